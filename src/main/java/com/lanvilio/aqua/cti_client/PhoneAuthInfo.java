/*
 * Username and password passed to CtiClient.setPhoneAuthInfo for phone authentication. The setters
 * return this for chaining, and the default constructor sets both fields to empty strings rather
 * than null.
 */
package com.lanvilio.aqua.cti_client;

public final class PhoneAuthInfo {
    /**
     * @~english Username.
     * @~chinese 用户名.
     */
    private String mUsername;

    /**
     * @~english Password.
     * @~chinese 密码.
     */
    private String mPassword;

    public PhoneAuthInfo(){
        mUsername = "";
        mPassword = "";
    }

    public PhoneAuthInfo(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    @Override
    public String toString() {
        return "PhoneAuthInfo{"
                + "username=" + mUsername
                + ","
                + "password=" + (mPassword == null ? null : "****")
                + ","
                + "}";
    }

    public String getUsername() {
        return mUsername;
    }

    public PhoneAuthInfo setUsername(String username) {
        mUsername = username;
        return this;
    }

    public String getPassword() {
        return mPassword;
    }

    public PhoneAuthInfo setPassword(String password) {
        mPassword = password;
        return this;
    }
}
