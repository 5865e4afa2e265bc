package com.lanvilio.aqua.login_scan_controller;

/**
 * 用户部署成功后的信息。
 */
public final class AccountDeployConfirmedInfo {

    /**
     * 完整refresh token
     */
    private java.lang.String mRefreshToken = "";


    /**
     * The token stays the empty string, so the getter returns empty rather than null until a value
     * is set.
     */
    public AccountDeployConfirmedInfo() {
    }

    /**
     * Stores the argument as given, with no check. A null is kept and toString prints it as
     * "null".
     */
    public AccountDeployConfirmedInfo(java.lang.String refreshToken) {
        mRefreshToken = refreshToken;
    }

    @Override
    public java.lang.String toString() {
        // Every field is followed by a comma, including the last, e.g.
        // "AccountDeployConfirmedInfo{refreshToken=****,}".
        StringBuilder sb = new StringBuilder();
        sb.append("AccountDeployConfirmedInfo{");
        sb.append("refreshToken=").append(mRefreshToken == null ? null : "****").append(",");
        sb.append("}");
        return sb.toString();
    }

    /**
     * 完整refresh token
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getRefreshToken() {
        // Returns "" on a default-built object, never null, unless null was passed in.
        return mRefreshToken;
    }

    /**
     * 完整refresh token
     *
     * @param refreshToken value type: java.lang.String
     */
    public AccountDeployConfirmedInfo setRefreshToken(java.lang.String refreshToken) {
        // Returns this so setters can be chained, and overwrites any earlier value without
        // checking.
        this.mRefreshToken = refreshToken;
        return this;
    }

}
