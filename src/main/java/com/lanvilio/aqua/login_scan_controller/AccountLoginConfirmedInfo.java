package com.lanvilio.aqua.login_scan_controller;

/**
 * 用户登录成功后的信息。
 */
public final class AccountLoginConfirmedInfo {

    /**
     * 用户名
     */
    private java.lang.String mUsername = "";

    /**
     * 加密的密码
     */
    private java.lang.String mEncPassword = "";

    /**
     * 算法
     */
    private java.lang.String mAlgorithm = "";


    /**
     * All three fields start as the empty string, so the getters return "" rather than null until
     * set.
     */
    public AccountLoginConfirmedInfo() {
    }

    /**
     * Parameter order is username, encPassword, algorithm. All three are strings, so swapped
     * arguments still compile and go unnoticed.
     */
    public AccountLoginConfirmedInfo(java.lang.String username, java.lang.String encPassword, java.lang.String algorithm) {
        mUsername = username;
        mEncPassword = encPassword;
        mAlgorithm = algorithm;
    }

    @Override
    public java.lang.String toString() {
        // Fields print in declaration order, each followed by a comma, e.g.
        // "AccountLoginConfirmedInfo{username=u,encPassword=****,algorithm=a,}".
        StringBuilder sb = new StringBuilder();
        sb.append("AccountLoginConfirmedInfo{");
        sb.append("username=").append(mUsername).append(",");
        sb.append("encPassword=").append(mEncPassword == null ? null : "****").append(",");
        sb.append("algorithm=").append(mAlgorithm).append(",");
        sb.append("}");
        return sb.toString();
    }

    /**
     * 用户名
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getUsername() {
        return mUsername;
    }

    /**
     * 用户名
     *
     * @param username value type: java.lang.String
     */
    public AccountLoginConfirmedInfo setUsername(java.lang.String username) {
        // Each setter returns this for chaining and stores the value unchanged, null included.
        this.mUsername = username;
        return this;
    }

    /**
     * 加密的密码
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getEncPassword() {
        return mEncPassword;
    }

    /**
     * 加密的密码
     *
     * @param encPassword value type: java.lang.String
     */
    public AccountLoginConfirmedInfo setEncPassword(java.lang.String encPassword) {
        // The value is kept exactly as given, and this class never encrypts or decodes it.
        this.mEncPassword = encPassword;
        return this;
    }

    /**
     * 算法
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getAlgorithm() {
        return mAlgorithm;
    }

    /**
     * 算法
     *
     * @param algorithm value type: java.lang.String
     */
    public AccountLoginConfirmedInfo setAlgorithm(java.lang.String algorithm) {
        // Stored as free text. Nothing here checks the name against a known list.
        this.mAlgorithm = algorithm;
        return this;
    }

}
