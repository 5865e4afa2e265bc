/*
 * Holds an app version string and a system version string, with chained setters and a toString for
 * logging.
 */
package com.lanvilio.aqua.pairing_guest;

/** 版本信息 */
public final class VersionInfo {

    public VersionInfo(String appVersion, String systemVersion) {
        mAppVersion = appVersion;
        mSystemVersion = systemVersion;
    }
    /**
     * Leaves both fields at their empty-string defaults, so the getters return "" rather than null
     * until a value is set.
     */
    public VersionInfo(){

    }

    @Override
    public String toString() {
        // Example: app 1.2 and system 11 give VersionInfo{appVersion=1.2,systemVersion=11,}, with
        // a comma before the closing brace.
        return "VersionInfo{" + "appVersion=" + mAppVersion + "," + "systemVersion=" + mSystemVersion + "," + '}';
    }

    /**
     * app版本号
     */
    public String getAppVersion() {
        return mAppVersion;
    }

    public VersionInfo setAppVersion(String appVersion) {
        mAppVersion = appVersion;
        return this;
    }

    /**
     * 系统版本号
     */
    public String getSystemVersion() {
        return mSystemVersion;
    }

    public VersionInfo setSystemVersion(String systemVersion) {
        mSystemVersion = systemVersion;
        return this;
    }

    private String mAppVersion = "";

    private String mSystemVersion = "";
}
