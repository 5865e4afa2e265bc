/*
 * Holds a Wi-Fi network name and password with chained setters. SystemDevice uses it to read and
 * set Wi-Fi settings.
 */
package com.lanvilio.aqua.system_device;

public final class WifiInfo {

    private String mNetName = "";
    private String mPassword = "";

    public WifiInfo() {
    }

    public WifiInfo(String mNetName, String mPassword) {
        this.mNetName = mNetName;
        this.mPassword = mPassword;
    }

    @Override
    public String toString() {
        // A non-null password, even an empty one, prints as ****, and a null one prints as null,
        // so this string never contains the password.
        return "WifiInfo{" +
                "netName=" + mNetName + "," +
                "password=" + (mPassword == null ? null : "****") + "," +
                "}";
    }

    public String getNetName() {
        return mNetName;
    }

    public WifiInfo setNetName(String mNetName) {
        this.mNetName = mNetName;
        return this;
    }

    /**
     * Returns the plain password, unlike toString.
     */
    public String getPassword() {
        return mPassword;
    }

    public WifiInfo setPassword(String mPassword) {
        this.mPassword = mPassword;
        return this;
    }
}
