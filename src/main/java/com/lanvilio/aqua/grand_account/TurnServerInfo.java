/*
 * Holds a relay server username and password. toString hides the password, and the setters return
 * this for chaining.
 */
package com.lanvilio.aqua.grand_account;

public final class TurnServerInfo {

    /**
     * @brief 中继服务器用户名
     */
    private String mUsername;

    /**
     * @brief 中继服务器密码
     */
    private String mPassword;

    /**
     * @brief 构造函数
     */
    public TurnServerInfo() {
        // Both strings start empty, so the NonNull getters return non-null values on a
        // default-built instance.
        mUsername = "";
        mPassword = "";
    }

    /**
     * @brief 构造函数
     *
     * @param username 中继服务器用户名
     * @param password 中继服务器密码
     */
    public TurnServerInfo(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    /**
     * @brief 打印所有参数信息
     */
    @androidx.annotation.NonNull
    @Override
    public String toString() {
        // A non-null password prints as "****", even when it is empty; a null one prints as
        // "null", which shows that no password was set.
        return "TurnServerInfo{" + "username=" + mUsername + "," + "password=" + (mPassword == null ? null : "****") + "," + "}";
    }

    /**
     * @brief 中继服务器用户名
     */
    @androidx.annotation.NonNull
    public String getUsername() {
        return mUsername;
    }

    /**
     * @brief 中继服务器用户名
     */
    public TurnServerInfo setUsername(String username) {
        mUsername = username;
        return this;
    }

    /**
     * @brief 中继服务器密码
     */
    @androidx.annotation.NonNull
    public String getPassword() {
        // Returns the real password, not the masked form used by toString.
        return mPassword;
    }

    /**
     * @brief 中继服务器密码
     */
    public TurnServerInfo setPassword(String password) {
        mPassword = password;
        return this;
    }
}
