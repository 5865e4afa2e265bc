/*
 * Carries the input of a third-party login: username, password, party id, two URLs, an enterprise
 * domain and a cloud speedup flag. Setters return this for chaining, and toString masks the
 * password.
 */
package com.lanvilio.aqua.grand_account;

/**
 * 第三方登录入参
 */
public final class LoginThirdPartyParams {
    /**
     * 第三方登录密钥
     */
    private String mUsername;
    /**
     * Printed as **** by toString whenever it is non-null.
     */
    private String mPassword;
    /**
     * su参数值(用于私有化对接第三方)
     * <p>
     * 区分企业id对接第三方
     * </p>
     */
    private String mPartyId;
    private String mAuthUrl;
    private String mSimpleUrl;
    private String mEnterpriseDomain;
    /**
     * 是否启用云加速
     */
    private boolean mCloudSpeedup;

    /**
     * Starts every string empty and the flag false, so no getter returns null until a setter or
     * the full constructor stores one.
     */
    public LoginThirdPartyParams() {
        mUsername = "";
        mPassword = "";
        mPartyId = "";
        mAuthUrl = "";
        mSimpleUrl = "";
        mEnterpriseDomain = "";
        mCloudSpeedup = false;
    }

    /**
     * Stores the seven arguments as given, in the same order as the fields are declared.
     */
    public LoginThirdPartyParams(String username, String password, String partyId, String authUrl, String simpleUrl, String enterpriseDomain, boolean cloudSpeedup) {
        mUsername = username;
        mPassword = password;
        mPartyId = partyId;
        mAuthUrl = authUrl;
        mSimpleUrl = simpleUrl;
        mEnterpriseDomain = enterpriseDomain;
        mCloudSpeedup = cloudSpeedup;
    }

    @Override
    public String toString() {
        // A non-null password, even "", prints as ****, and a null one prints as null. A default
        // object prints
        // LoginThirdPartyParams{username=,password=****,partyId=,authUrl=,simpleUrl=,enterpriseDomain=,cloudSpeedup=false,}.
        return "LoginThirdPartyParams{" +
                "username=" + mUsername +
                ",password=" + (mPassword == null ? null : "****") +
                ",partyId=" + mPartyId +
                ",authUrl=" + mAuthUrl +
                ",simpleUrl=" + mSimpleUrl +
                ",enterpriseDomain=" + mEnterpriseDomain +
                ",cloudSpeedup=" + mCloudSpeedup +
                ",}";
    }

    public String getUsername() {
        return mUsername;
    }

    /**
     * Each setter returns this, so new LoginThirdPartyParams().setUsername(u).setPassword(p)
     * builds one object in a single expression.
     */
    public LoginThirdPartyParams setUsername(String username) {
        mUsername = username;
        return this;
    }

    public String getPassword() {
        return mPassword;
    }

    public LoginThirdPartyParams setPassword(String password) {
        mPassword = password;
        return this;
    }

    public String getPartyId() {
        return mPartyId;
    }

    public LoginThirdPartyParams setPartyId(String partyId) {
        mPartyId = partyId;
        return this;
    }

    public String getAuthUrl() {
        return mAuthUrl;
    }

    public LoginThirdPartyParams setAuthUrl(String authUrl) {
        mAuthUrl = authUrl;
        return this;
    }

    public String getSimpleUrl() {
        return mSimpleUrl;
    }

    public LoginThirdPartyParams setSimpleUrl(String simpleUrl) {
        mSimpleUrl = simpleUrl;
        return this;
    }

    public String getEnterpriseDomain() {
        return mEnterpriseDomain;
    }

    public LoginThirdPartyParams setEnterpriseDomain(String enterpriseDomain) {
        mEnterpriseDomain = enterpriseDomain;
        return this;
    }

    public boolean getCloudSpeedup() {
        return mCloudSpeedup;
    }

    public LoginThirdPartyParams setCloudSpeedup(boolean cloudSpeedup) {
        mCloudSpeedup = cloudSpeedup;
        return this;
    }
}
