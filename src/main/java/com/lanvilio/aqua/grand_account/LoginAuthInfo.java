/*
 * Holds the authentication fields of a login as five strings: principle, realm, type, algorithm
 * and credential. Each setter returns the same instance, so calls can be chained while building
 * one object.
 */
package com.lanvilio.aqua.grand_account;

/**
 * 登录参数
 */
public final class LoginAuthInfo {
    private String mPrinciple;
    private String mRealm;
    private String mType;
    /**
     * 算法
     */
    private String mAlgorithm;
    private String mCredential;

    /**
     * Starts every field as an empty string, so getters on a fresh object return "" rather than
     * null.
     */
    public LoginAuthInfo() {
        mPrinciple = "";
        mRealm = "";
        mType = "";
        mAlgorithm = "";
        mCredential = "";
    }

    /**
     * Stores the arguments as given; a null argument is kept and prints as "null" in toString.
     */
    public LoginAuthInfo(String principle, String realm, String type, String algorithm, String credential) {
        mPrinciple = principle;
        mRealm = realm;
        mType = type;
        mAlgorithm = algorithm;
        mCredential = credential;
    }

    @Override
    public String toString() {
        // Prints each field in declaration order with a trailing comma. For example, with only
        // realm set to "r" it gives
        // LoginAuthInfo{principle=,realm=r,type=,algorithm=,credential=,}.
        return "LoginAuthInfo{" +
                "principle=" + mPrinciple +
                ",realm=" + mRealm +
                ",type=" + mType +
                ",algorithm=" + mAlgorithm +
                ",credential=" + mCredential +
                ",}";
    }

    public String getPrinciple() {
        return mPrinciple;
    }

    public LoginAuthInfo setPrinciple(String principle) {
        mPrinciple = principle;
        return this;
    }

    public String getRealm() {
        return mRealm;
    }

    public LoginAuthInfo setRealm(String realm) {
        mRealm = realm;
        return this;
    }

    public String getType() {
        return mType;
    }

    public LoginAuthInfo setType(String type) {
        mType = type;
        return this;
    }

    public String getAlgorithm() {
        return mAlgorithm;
    }

    public LoginAuthInfo setAlgorithm(String algorithm) {
        mAlgorithm = algorithm;
        return this;
    }

    public String getCredential() {
        return mCredential;
    }

    public LoginAuthInfo setCredential(String credential) {
        mCredential = credential;
        return this;
    }
}
