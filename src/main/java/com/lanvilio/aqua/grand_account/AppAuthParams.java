/*
 * Carries the four strings used to authenticate an app, mutable through chained setters, with a
 * toString that hides the secret.
 */
package com.lanvilio.aqua.grand_account;

/**
 * app 认证参数。
 */
public final class AppAuthParams
{
    // appId
    private String mAppId;
    // appSecret
    private String mAppSecret;
    // 接入方应用版本号
    private String mVersion;
    // 平台
    private String mPlatform;

    /**
     * All four fields start as empty strings, not null.
     */
    public AppAuthParams()
    {
        mAppId = "";
        mAppSecret = "";
        mVersion = "";
        mPlatform = "";
    }

    public AppAuthParams(String appId, String appSecret, String version, String platform)
    {
        mAppId = appId;
        mAppSecret = appSecret;
        mVersion = version;
        mPlatform = platform;
    }

    /**
     * Masks the secret: any non-null value prints as four asterisks and a null one as null, so the
     * output shows whether a secret is set without its characters; getAppSecret still returns the
     * real value.
     */
    @Override
    public String toString() {
        return "AppAuthParams{" +
                "appId=" + mAppId + "," +
                "appSecret=" + (mAppSecret == null ? null : "****") + "," +
                "version=" + mVersion + "," +
                "platform=" + mPlatform + "," +
                "}";
    }


    public String getAppId() {
        return mAppId;
    }

    public AppAuthParams setAppId (String appId) {
        mAppId = appId;
        return this;
    }
    public String getAppSecret() {
        return mAppSecret;
    }

    public AppAuthParams setAppSecret (String appSecret) {
        mAppSecret = appSecret;
        return this;
    }
    public String getVersion() {
        return mVersion;
    }

    public AppAuthParams setVersion (String version) {
        mVersion = version;
        return this;
    }
    public String getPlatform() {
        return mPlatform;
    }

    public AppAuthParams setPlatform (String platform) {
        mPlatform = platform;
        return this;
    }

}
