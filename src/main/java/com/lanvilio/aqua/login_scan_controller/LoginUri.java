/*
 * Mutable holder for an intra and an extra QR code URI, both empty by default. Setters return this
 * so calls chain, and LoginUriEx nests one of these with its carried data.
 */
package com.lanvilio.aqua.login_scan_controller;

/**
 * 二维码URI数据
 */
public final class LoginUri {

    /**
     * 私有URI
     */
    private java.lang.String mIntraUri = "";

    /**
     * 公有URI
     */
    private java.lang.String mExtraUri = "";


    public LoginUri() {
    }

    /**
     * Stores the arguments as given, so a null replaces the empty default.
     */
    public LoginUri(java.lang.String intraUri, java.lang.String extraUri) {
        mIntraUri = intraUri;
        mExtraUri = extraUri;
    }

    /**
     * Prints both URIs unmasked, each followed by a comma, e.g. LoginUri{intraUri=a,extraUri=b,},
     * and a null field prints as null.
     */
    @Override
    public java.lang.String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginUri{");
        sb.append("intraUri=").append(mIntraUri).append(",");
        sb.append("extraUri=").append(mExtraUri).append(",");
        sb.append("}");
        return sb.toString();
    }

    /**
     * 私有URI
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getIntraUri() {
        return mIntraUri;
    }

    /**
     * 私有URI
     *
     * @param intraUri value type: java.lang.String
     */
    public LoginUri setIntraUri(java.lang.String intraUri) {
        // There is no null check, so getIntraUri can then return null.
        this.mIntraUri = intraUri;
        return this;
    }

    /**
     * 公有URI
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getExtraUri() {
        return mExtraUri;
    }

    /**
     * 公有URI
     *
     * @param extraUri value type: java.lang.String
     */
    public LoginUri setExtraUri(java.lang.String extraUri) {
        this.mExtraUri = extraUri;
        return this;
    }

}
