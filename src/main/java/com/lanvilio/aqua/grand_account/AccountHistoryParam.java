/*
 * A mutable value holder for one saved login record: dispatcher hosts, proxy address, user
 * identity, plain and encrypted passwords with their algorithm, account and password type codes, a
 * remember flag, a timestamp and a refresh token. It is filled either by the no-argument
 * constructor followed by chained setters, or all at once by the eighteen-argument constructor.
 * Nothing is validated or copied on the way in. toString is the only method that transforms data,
 * and it masks the three secret fields.
 */
package com.lanvilio.aqua.grand_account;

import java.util.ArrayList;

/**
 * This class represents the account history param
 */
public final class AccountHistoryParam {

    /**
     * Dispatch host
     */
    private String mDispatcherHost;

    /**
     * Dispatch host list
     */
    private ArrayList<String> mDispatcherHostList;

    /**
     * Proxy host
     */
    private String mProxyHost;

    /**
     * Proxy port
     */
    private int mProxyPort;

    /**
     * Username
     */
    private String mUsername;

    /**
     * Principle
     */
    private String mPrinciple;

    /**
     * Plain password
     */
    private String mOriPassword;

    /**
     * Encrypted password
     */
    private String mEncPassword;

    /**
     * Algorithm of encrypting password
     */
    private String mAlgorithm;

    /**
     * Account ID
     */
    private String mAccountId;

    /**
     * User path
     */
    private String mUserPath;

    /**
     * User info
     */
    private String mUserInfo;

    /**
     * Third party domain
     */
    private String mThirdPartyDomain;

    /**
     * Account type
     */
    private int mAccountType;

    /**
     * Password type
     */
    private int mPasswordType;

    /**
     * Whether to remember account and password
     */
    private boolean mRemember;

    /**
     * Timestamp
     */
    private long mTimeStamp;

    /**
     * The token used to refresh the expired access token
     */
    private String mRefreshToken;

    /**
     * Starts every field at an empty or zero value: strings become "", the host list a new empty
     * ArrayList, numbers 0 and remember false. Getters on a fresh instance therefore return
     * non-null values until a setter or the other constructor stores null.
     */
    public AccountHistoryParam() {
        mDispatcherHost = "";
        mDispatcherHostList = new ArrayList<String>();
        mProxyHost = "";
        mProxyPort = 0;
        mUsername = "";
        mPrinciple = "";
        mOriPassword = "";
        mEncPassword = "";
        mAlgorithm = "";
        mAccountId = "";
        mUserPath = "";
        mUserInfo = "";
        mThirdPartyDomain = "";
        mAccountType = 0;
        mPasswordType = 0;
        mRemember = false;
        mTimeStamp = 0;
        mRefreshToken = "";
    }

    /**
     * Stores each argument directly, with no null or range checks. The list argument is kept by
     * reference, so later changes the caller makes to it show through getDispatcherHostList.
     * Arguments must be passed in the exact parameter order, since many neighbouring parameters
     * are all of type String and a swap would not be caught.
     */
    public AccountHistoryParam(String dispatcherHost, ArrayList<String> dispatcherHostList, String proxyHost, int proxyPort, String username, String principle, String oriPassword, String encPassword, String algorithm, String accountId, String userPath, String userInfo, String thirdPartyDomain, int accountType, int passwordType, boolean remember, long timeStamp, String refreshToken) {
        this.mDispatcherHost = dispatcherHost;
        this.mDispatcherHostList = dispatcherHostList;
        this.mProxyHost = proxyHost;
        this.mProxyPort = proxyPort;
        this.mUsername = username;
        this.mPrinciple = principle;
        this.mOriPassword = oriPassword;
        this.mEncPassword = encPassword;
        this.mAlgorithm = algorithm;
        this.mAccountId = accountId;
        this.mUserPath = userPath;
        this.mUserInfo = userInfo;
        this.mThirdPartyDomain = thirdPartyDomain;
        this.mAccountType = accountType;
        this.mPasswordType = passwordType;
        this.mRemember = remember;
        this.mTimeStamp = timeStamp;
        this.mRefreshToken = refreshToken;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. The plain password, encrypted password and
        // refresh token appear as **** whenever they are non-null, including the empty string, and
        // as null only when null; for example, a default instance ends with refreshToken=****,}.
        // The host list is rendered through ArrayList's own toString, e.g. [a, b].
        return "AccountHistoryParam{" +
                "dispatcherHost=" + mDispatcherHost +
                ",dispatcherHostList=" + mDispatcherHostList +
                ",proxyHost=" + mProxyHost +
                ",proxyPort=" + mProxyPort +
                ",username=" + mUsername +
                ",principle=" + mPrinciple +
                ",oriPassword=" + (mOriPassword == null ? null : "****") +
                ",encPassword=" + (mEncPassword == null ? null : "****") +
                ",algorithm=" + mAlgorithm +
                ",accountId=" + mAccountId +
                ",userPath=" + mUserPath +
                ",userInfo=" + mUserInfo +
                ",thirdPartyDomain=" + mThirdPartyDomain +
                ",accountType=" + mAccountType +
                ",passwordType=" + mPasswordType +
                ",remember=" + mRemember +
                ",timeStamp=" + mTimeStamp +
                ",refreshToken=" + (mRefreshToken == null ? null : "****") +
                ",}";
    }

    public String getDispatcherHost() {
        return mDispatcherHost;
    }

    /**
     * Every setter assigns its field and returns this, so calls can be chained as new
     * AccountHistoryParam().setUsername(u).setRemember(true); none of them rejects null or odd
     * values.
     */
    public AccountHistoryParam setDispatcherHost(String val) {
        mDispatcherHost = val;
        return this;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made by the caller change this
     * object's state.
     */
    public ArrayList<String> getDispatcherHostList() {
        return mDispatcherHostList;
    }

    /**
     * Keeps the given list by reference; passing null replaces the empty default list and makes
     * getDispatcherHostList return null.
     */
    public AccountHistoryParam setDispatcherHostList(ArrayList<String> val) {
        mDispatcherHostList = val;
        return this;
    }

    public String getProxyHost() {
        return mProxyHost;
    }

    public AccountHistoryParam setProxyHost(String val) {
        mProxyHost = val;
        return this;
    }

    public int getProxyPort() {
        return mProxyPort;
    }

    /**
     * Any int is accepted, including negative numbers; 0 is the value the default constructor
     * leaves.
     */
    public AccountHistoryParam setProxyPort(int val) {
        mProxyPort = val;
        return this;
    }

    public String getUsername() {
        return mUsername;
    }

    public AccountHistoryParam setUsername(String val) {
        mUsername = val;
        return this;
    }

    public String getPrinciple() {
        return mPrinciple;
    }

    public AccountHistoryParam setPrinciple(String val) {
        mPrinciple = val;
        return this;
    }

    public String getOriPassword() {
        return mOriPassword;
    }

    /**
     * The plain text is held here exactly as given; only toString hides it.
     */
    public AccountHistoryParam setOriPassword(String val) {
        mOriPassword = val;
        return this;
    }

    public String getEncPassword() {
        return mEncPassword;
    }

    public AccountHistoryParam setEncPassword(String val) {
        mEncPassword = val;
        return this;
    }

    public String getAlgorithm() {
        return mAlgorithm;
    }

    public AccountHistoryParam setAlgorithm(String val) {
        mAlgorithm = val;
        return this;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public AccountHistoryParam setAccountId(String val) {
        mAccountId = val;
        return this;
    }

    public String getUserPath() {
        return mUserPath;
    }

    public AccountHistoryParam setUserPath(String val) {
        mUserPath = val;
        return this;
    }

    public String getUserInfo() {
        return mUserInfo;
    }

    public AccountHistoryParam setUserInfo(String val) {
        mUserInfo = val;
        return this;
    }

    public String getThirdPartyDomain() {
        return mThirdPartyDomain;
    }

    public AccountHistoryParam setThirdPartyDomain(String val) {
        mThirdPartyDomain = val;
        return this;
    }

    public int getAccountType() {
        return mAccountType;
    }

    /**
     * The value is stored unchanged, with no check against any set of constants.
     */
    public AccountHistoryParam setAccountType(int val) {
        mAccountType = val;
        return this;
    }

    public int getPasswordType() {
        return mPasswordType;
    }

    public AccountHistoryParam setPasswordType(int val) {
        mPasswordType = val;
        return this;
    }

    public boolean getRemember() {
        return mRemember;
    }

    public AccountHistoryParam setRemember(boolean val) {
        mRemember = val;
        return this;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * Stored as a long with no unit conversion; the default is 0.
     */
    public AccountHistoryParam setTimeStamp(long val) {
        mTimeStamp = val;
        return this;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public AccountHistoryParam setRefreshToken(String val) {
        mRefreshToken = val;
        return this;
    }

}
