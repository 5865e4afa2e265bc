/*
 * Carries the input of a login request: account, password, algorithm, the third-party and
 * enterprise domains, a login type code and two flags. It is a mutable holder whose setters return
 * this for chaining, and whose toString hides the password.
 */
package com.lanvilio.aqua.grand_account;

/**
 * 登录入参
 */
public final class LoginParams {
    /**
     * 用户账号
     * <p>
     * 用户输入的账号（邮箱或手机号）
     * </p>
     */
    private String mUsername;
    /**
     * 用户密码
     * <p>
     * 用户输入的密码
     * </p>
     */
    private String mPassword;
    /**
     * 算法
     */
    private String mAlgorithm;
    /**
     * 三方域名
     * <p>
     * 第三方登录时填第三方的域名；普通账号登录时填空
     * </p>
     */
    private String mThirdPartyDomain;
    private String mEnterpriseDomain;
    /**
     * 登录类型
     * <ul>
     *     <li>0: null</li>
     *     <li>1: 普通账号登录</li>
     *     <li>2: 第三方账号登录</li>
     * </ul>
     */
    private int mType;
    /**
     * 用户是否使用了默认企业名
     */
    private boolean mUseDefaultEnterprise;
    /**
     * 是否启用云加速
     */
    private boolean mCloudSpeedup;

    /**
     * Defaults give empty strings, type 0 and both flags false, so a new object has no login type
     * selected and no field null.
     */
    public LoginParams() {
        mUsername = "";
        mPassword = "";
        mAlgorithm = "";
        mThirdPartyDomain = "";
        mEnterpriseDomain = "";
        mType = 0;
        mUseDefaultEnterprise = false;
        mCloudSpeedup = false;
    }

    /**
     * Stores all eight arguments as given. The two trailing booleans are easy to swap, so
     * useDefaultEnterprise must come before cloudSpeedup.
     */
    public LoginParams(String username, String password, String algorithm, String thirdPartyDomain, String enterpriseDomain, int type, boolean useDefaultEnterprise, boolean cloudSpeedup) {
        mUsername = username;
        mPassword = password;
        mAlgorithm = algorithm;
        mThirdPartyDomain = thirdPartyDomain;
        mEnterpriseDomain = enterpriseDomain;
        mType = type;
        mUseDefaultEnterprise = useDefaultEnterprise;
        mCloudSpeedup = cloudSpeedup;
    }

    @Override
    public String toString() {
        // Masks the password: any non-null value, even an empty one, prints as ****, while a null
        // password prints as null. With username "u" and the other defaults, the text begins
        // LoginParams{username=u,password=****,algorithm=, and continues in field order.
        return "LoginParams{" +
                "username=" + mUsername +
                ",password=" + (mPassword == null ? null : "****") +
                ",algorithm=" + mAlgorithm +
                ",thirdPartyDomain=" + mThirdPartyDomain +
                ",enterpriseDomain=" + mEnterpriseDomain +
                ",type=" + mType +
                ",useDefaultEnterprise=" + mUseDefaultEnterprise +
                ",cloudSpeedup=" + mCloudSpeedup +
                ",}";
    }

    public String getUsername() {
        return mUsername;
    }

    public LoginParams setUsername(String username) {
        mUsername = username;
        return this;
    }

    public String getPassword() {
        return mPassword;
    }

    public LoginParams setPassword(String password) {
        mPassword = password;
        return this;
    }

    public String getAlgorithm() {
        return mAlgorithm;
    }

    public LoginParams setAlgorithm(String algorithm) {
        mAlgorithm = algorithm;
        return this;
    }

    public String getThirdPartyDomain() {
        return mThirdPartyDomain;
    }

    public LoginParams setThirdPartyDomain(String thirdPartyDomain) {
        mThirdPartyDomain = thirdPartyDomain;
        return this;
    }

    public String getEnterpriseDomain() {
        return mEnterpriseDomain;
    }

    public LoginParams setEnterpriseDomain(String enterpriseDomain) {
        mEnterpriseDomain = enterpriseDomain;
        return this;
    }

    public int getType() {
        return mType;
    }

    /**
     * Accepts any int. The documented codes 0, 1 and 2 match LastLoginType's None, Common and
     * ThirdParty, but nothing in this class enforces that.
     */
    public LoginParams setType(int type) {
        mType = type;
        return this;
    }

    public boolean getUseDefaultEnterprise() {
        return mUseDefaultEnterprise;
    }

    /**
     * Only records whether the default enterprise was used; within this class, only the getter and
     * toString read it.
     */
    public LoginParams setUseDefaultEnterprise(boolean useDefaultEnterprise) {
        mUseDefaultEnterprise = useDefaultEnterprise;
        return this;
    }

    public boolean getCloudSpeedup() {
        return mCloudSpeedup;
    }

    public LoginParams setCloudSpeedup(boolean cloudSpeedup) {
        mCloudSpeedup = cloudSpeedup;
        return this;
    }
}
