/*
 * Carries push-binding settings, mostly Strings plus a bind flag and an int status, to
 * GrandAccount.bindPushToken and GrandAccount.setBindPushInfo. Each setter returns this, so a
 * caller can start from the no-argument constructor's defaults and change only some fields through
 * a chain of setters.
 */
package com.lanvilio.aqua.grand_account;

public final class BindPushInfo {
    private boolean mBind;
    private String mLanguage;
    private String mApnsToken;
    private String mEnv;
    private String mThirdPartyToken;
    private String mService;
    /**
     * Held as a String, not a boolean, so its value is free text and not limited to true or false.
     */
    private String mVoipEnable;
    private String mAppId;
    private int mStatus;

    public BindPushInfo() {
        // Starts as true, so a default-built instance has bind set unless setBind(false) is
        // called.
        mBind = true;
        // Every String starts empty, so getters return null only if null is passed in through the
        // full constructor or a setter.
        mLanguage = "";
        mApnsToken = "";
        mEnv = "";
        mThirdPartyToken = "";
        mService = "";
        mVoipEnable = "";
        mAppId = "";
        // Status starts at -1, unlike the 0 that AuthFactor, DeviceInfo and GatewayInfo use for
        // their int type fields.
        mStatus = -1;
    }

    /**
     * Stores each argument as given, with no null or format checks; the argument order matches the
     * field order.
     */
    public BindPushInfo(boolean bind, String language, String apnsToken,
                        String env, String thirdPartyToken, String service,
                        String voipEnable, String appId, int status) {
        mBind = bind;
        mLanguage = language;
        mApnsToken = apnsToken;
        mEnv = env;
        mThirdPartyToken = thirdPartyToken;
        mService = service;
        mVoipEnable = voipEnable;
        mAppId = appId;
        mStatus = status;
    }

    @Override
    public String toString() {
        // Prints every field, both tokens included, with a trailing comma before the closing
        // brace.
        return "BindPushInfo{bind=" + mBind +
            ",language=" + mLanguage +
            ",apnsToken=" + mApnsToken +
            ",env=" + mEnv +
            ",thirdPartyToken=" + mThirdPartyToken +
            ",service=" + mService +
            ",voipEnable=" + mVoipEnable +
            ",appId=" + mAppId +
            ",status=" + mStatus +
            ",}";
    }

    public boolean getBind() {
        return mBind;
    }

    public BindPushInfo setBind(boolean bind) {
        mBind = bind;
        return this;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public BindPushInfo setLanguage(String language) {
        mLanguage = language;
        return this;
    }

    public String getApnsToken() {
        return mApnsToken;
    }

    public BindPushInfo setApnsToken(String apnsToken) {
        mApnsToken = apnsToken;
        return this;
    }

    public String getEnv() {
        return mEnv;
    }

    public BindPushInfo setEnv(String env) {
        mEnv = env;
        return this;
    }

    public String getThirdPartyToken() {
        return mThirdPartyToken;
    }

    public BindPushInfo setThirdPartyToken(String thirdPartyToken) {
        mThirdPartyToken = thirdPartyToken;
        return this;
    }

    public String getService() {
        return mService;
    }

    public BindPushInfo setService(String service) {
        mService = service;
        return this;
    }

    public String getVoipEnable() {
        return mVoipEnable;
    }

    public BindPushInfo setVoipEnable(String voipEnable) {
        mVoipEnable = voipEnable;
        return this;
    }

    public String getAppId() {
        return mAppId;
    }

    public BindPushInfo setAppId(String appId) {
        mAppId = appId;
        return this;
    }

    public int getStatus() {
        return mStatus;
    }

    public BindPushInfo setStatus(int status) {
        mStatus = status;
        return this;
    }

}
