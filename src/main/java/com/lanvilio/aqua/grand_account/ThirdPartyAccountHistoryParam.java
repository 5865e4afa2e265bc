/*
 * Mutable holder for a third-party account's connection and login settings: hosts, proxy, domain,
 * credentials, auth URL, a timestamp and a refresh token. The no-argument constructor sets every
 * field to an empty or zero value, and the full constructor stores each argument as given. Each
 * setter returns this, so calls can be chained, for example new
 * ThirdPartyAccountHistoryParam().setUsername("u").setProxyPort(8080). toString prints every field
 * but hides the secrets. The object does no validation and has no locking, so callers must keep
 * values consistent and limit it to one thread or add their own locking.
 */
package com.lanvilio.aqua.grand_account;

import java.util.ArrayList;

/**
 * @brief 第三方账号历史参数
 */
public final class ThirdPartyAccountHistoryParam {

    /**
     * @brief 分发服务器
     */
    private String mDispatcherHost;

    /**
     * @brief 多个分发服务器
     */
    private ArrayList<String> mDispatcherHostList;

    /**
     * @brief 代理服务器
     */
    private String mProxyHost;

    /**
     * @brief 代理服务器端口号
     */
    private int mProxyPort;

    /**
     * @brief 域名
     */
    private String mDomain;

    /**
     * @brief 企业号码
     */
    private String mEnterpriseNumber;

    /**
     * @brief 用户名
     */
    private String mUsername;

    /**
     * @brief 原则
     */
    private String mPrinciple;

    /**
     * @brief 密码
     */
    private String mPassword;

    /**
     * @brief 算法
     */
    private String mAlgorithm;

    /**
     * @brief 加密密码
     */
    private String mEncPassword;

    /**
     * @brief 第三方会议类型
     */
    private String mPartyId;

    /**
     * @brief 认证 url
     */
    private String mAuthUrl;

    /**
     * @brief 用户路径
     */
    private String mUserPath;

    /**
     * @brief 用户信息
     */
    private String mUserInfo;

    /**
     * @brief 时间戳
     */
    private long mTimeStamp;

    /**
     * @brief 令牌
     */
    private String mRefreshToken;

    /**
     * @brief 构造函数
     */
    public ThirdPartyAccountHistoryParam() {
        // Strings start empty rather than null, so the NonNull getters hold on an object made with
        // this constructor.
        mDispatcherHost = "";
        // Each instance gets its own empty list, so default-built objects never share one host
        // list.
        mDispatcherHostList = new ArrayList<>();
        mProxyHost = "";
        // A port of 0 marks that no proxy port has been set; nothing here treats it specially.
        mProxyPort = 0;
        mDomain = "";
        mEnterpriseNumber = "";
        mUsername = "";
        mPrinciple = "";
        mPassword = "";
        mAlgorithm = "";
        mEncPassword = "";
        mPartyId = "";
        mAuthUrl = "";
        mUserPath = "";
        mUserInfo = "";
        // A timestamp of 0 means none has been recorded; the unit is not fixed by this class.
        mTimeStamp = 0L;
        mRefreshToken = "";
    }

    /**
     * @brief 构造函数
     *
     * @param dispatcherHost 分发服务器
     * @param dispatcherHostList 多个分发服务器
     * @param proxyHost 代理服务器
     * @param proxyPort 代理服务器端口号
     * @param domain 域名
     * @param enterpriseNumber 企业号码
     * @param username 用户名
     * @param principle 原则
     * @param password 密码
     * @param algorithm 算法
     * @param encPassword 加密密码
     * @param partyId 第三方会议类型
     * @param authUrl 认证 url
     * @param userPath 用户路径
     * @param userInfo 用户信息
     * @param timeStamp 时间戳
     * @param refreshToken 令牌
     */
    public ThirdPartyAccountHistoryParam(String dispatcherHost, ArrayList<String> dispatcherHostList, String proxyHost, int proxyPort, String domain, String enterpriseNumber, String username, String principle, String password, String algorithm, String encPassword, String partyId, String authUrl, String userPath, String userInfo, long timeStamp, String refreshToken) {
        // Arguments are stored without null checks, so callers must pass non-null values to keep
        // the NonNull getter contract.
        mDispatcherHost = dispatcherHost;
        // The list reference is kept, not copied, so later changes the caller makes to that list
        // show up in this object.
        mDispatcherHostList = dispatcherHostList;
        mProxyHost = proxyHost;
        mProxyPort = proxyPort;
        mDomain = domain;
        mEnterpriseNumber = enterpriseNumber;
        mUsername = username;
        mPrinciple = principle;
        mPassword = password;
        mAlgorithm = algorithm;
        mEncPassword = encPassword;
        mPartyId = partyId;
        mAuthUrl = authUrl;
        mUserPath = userPath;
        mUserInfo = userInfo;
        mTimeStamp = timeStamp;
        mRefreshToken = refreshToken;
    }

    /**
     * @brief 打印所有参数信息
     */
    @androidx.annotation.NonNull
    @Override
    public String toString() {
        // password, encPassword and refreshToken always print as "***", even when they are empty,
        // while username, userInfo and the other fields print in full. A default object therefore
        // prints "...password=***,...refreshToken=***,}".
        return "ThirdPartyAccountHistoryParam{" + "dispatcherHost=" + mDispatcherHost + "," + "dispatcherHostList=" + mDispatcherHostList + "," + "proxyHost=" + mProxyHost + "," + "proxyPort=" + mProxyPort + "," + "domain=" + mDomain + "," + "enterpriseNumber=" + mEnterpriseNumber + "," + "username=" + mUsername + "," + "principle=" + mPrinciple + "," + "password=" + "***" + "," + "algorithm=" + mAlgorithm + "," + "encPassword=" + "***" + "," + "partyId=" + mPartyId + "," + "authUrl=" + mAuthUrl + "," + "userPath=" + mUserPath + "," + "userInfo=" + mUserInfo + "," + "timeStamp=" + mTimeStamp + "," + "refreshToken=" + "***" + "," + "}";
    }

    /**
     * @brief 分发服务器
     */
    @androidx.annotation.NonNull
    public String getDispatcherHost() {
        return mDispatcherHost;
    }

    /**
     * @brief 分发服务器
     */
    public ThirdPartyAccountHistoryParam setDispatcherHost(String dispatcherHost) {
        mDispatcherHost = dispatcherHost;
        return this;
    }

    /**
     * @brief 多个分发服务器
     */
    @androidx.annotation.NonNull
    public ArrayList<String> getDispatcherHostList() {
        // Returns the internal list itself, so adding or removing hosts through it changes this
        // object directly.
        return mDispatcherHostList;
    }

    /**
     * @brief 多个分发服务器
     */
    public ThirdPartyAccountHistoryParam setDispatcherHostList(ArrayList<String> dispatcherHostList) {
        // Replaces the whole list reference; a null argument would break the NonNull contract of
        // the getter.
        mDispatcherHostList = dispatcherHostList;
        return this;
    }

    /**
     * @brief 代理服务器
     */
    @androidx.annotation.NonNull
    public String getProxyHost() {
        return mProxyHost;
    }

    /**
     * @brief 代理服务器
     */
    public ThirdPartyAccountHistoryParam setProxyHost(String proxyHost) {
        mProxyHost = proxyHost;
        return this;
    }

    /**
     * @brief 代理服务器端口号
     */
    public int getProxyPort() {
        return mProxyPort;
    }

    /**
     * @brief 代理服务器端口号
     */
    public ThirdPartyAccountHistoryParam setProxyPort(int proxyPort) {
        // The value is not range-checked, so any int, including negative numbers or numbers above
        // 65535, is stored unchanged.
        mProxyPort = proxyPort;
        return this;
    }

    /**
     * @brief 域名
     */
    @androidx.annotation.NonNull
    public String getDomain() {
        return mDomain;
    }

    /**
     * @brief 域名
     */
    public ThirdPartyAccountHistoryParam setDomain(String domain) {
        mDomain = domain;
        return this;
    }

    /**
     * @brief 企业号码
     */
    @androidx.annotation.NonNull
    public String getEnterpriseNumber() {
        return mEnterpriseNumber;
    }

    /**
     * @brief 企业号码
     */
    public ThirdPartyAccountHistoryParam setEnterpriseNumber(String enterpriseNumber) {
        mEnterpriseNumber = enterpriseNumber;
        return this;
    }

    /**
     * @brief 用户名
     */
    @androidx.annotation.NonNull
    public String getUsername() {
        return mUsername;
    }

    /**
     * @brief 用户名
     */
    public ThirdPartyAccountHistoryParam setUsername(String username) {
        mUsername = username;
        return this;
    }

    /**
     * @brief 原则
     */
    @androidx.annotation.NonNull
    public String getPrinciple() {
        return mPrinciple;
    }

    /**
     * @brief 原则
     */
    public ThirdPartyAccountHistoryParam setPrinciple(String principle) {
        mPrinciple = principle;
        return this;
    }

    /**
     * @brief 密码
     */
    @androidx.annotation.NonNull
    public String getPassword() {
        // Returns the plain password, unlike toString, which masks it; do not log this value.
        return mPassword;
    }

    /**
     * @brief 密码
     */
    public ThirdPartyAccountHistoryParam setPassword(String password) {
        mPassword = password;
        return this;
    }

    /**
     * @brief 算法
     */
    @androidx.annotation.NonNull
    public String getAlgorithm() {
        return mAlgorithm;
    }

    /**
     * @brief 算法
     */
    public ThirdPartyAccountHistoryParam setAlgorithm(String algorithm) {
        mAlgorithm = algorithm;
        return this;
    }

    /**
     * @brief 加密密码
     */
    @androidx.annotation.NonNull
    public String getEncPassword() {
        // Returns the stored encrypted password unmasked; only toString hides it.
        return mEncPassword;
    }

    /**
     * @brief 加密密码
     */
    public ThirdPartyAccountHistoryParam setEncPassword(String encPassword) {
        mEncPassword = encPassword;
        return this;
    }

    /**
     * @brief 第三方会议类型
     */
    @androidx.annotation.NonNull
    public String getPartyId() {
        return mPartyId;
    }

    /**
     * @brief 第三方会议类型
     */
    public ThirdPartyAccountHistoryParam setPartyId(String partyId) {
        mPartyId = partyId;
        return this;
    }

    /**
     * @brief 认证 url
     */
    @androidx.annotation.NonNull
    public String getAuthUrl() {
        return mAuthUrl;
    }

    /**
     * @brief 认证 url
     */
    public ThirdPartyAccountHistoryParam setAuthUrl(String authUrl) {
        mAuthUrl = authUrl;
        return this;
    }

    /**
     * @brief 用户路径
     */
    @androidx.annotation.NonNull
    public String getUserPath() {
        return mUserPath;
    }

    /**
     * @brief 用户路径
     */
    public ThirdPartyAccountHistoryParam setUserPath(String userPath) {
        mUserPath = userPath;
        return this;
    }

    /**
     * @brief 用户信息
     */
    @androidx.annotation.NonNull
    public String getUserInfo() {
        return mUserInfo;
    }

    /**
     * @brief 用户信息
     */
    public ThirdPartyAccountHistoryParam setUserInfo(String userInfo) {
        mUserInfo = userInfo;
        return this;
    }

    /**
     * @brief 时间戳
     */
    public long getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * @brief 时间戳
     */
    public ThirdPartyAccountHistoryParam setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
        return this;
    }

    /**
     * @brief 令牌
     */
    @androidx.annotation.NonNull
    public String getRefreshToken() {
        // Returns the raw token; toString is the only member that hides it.
        return mRefreshToken;
    }

    /**
     * @brief 令牌
     */
    public ThirdPartyAccountHistoryParam setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
        return this;
    }
}
