/*
 * Holds an auth URL, a simple URL and an int type as one value object; setters return this so
 * several can be chained on one instance.
 */
package com.lanvilio.aqua.grand_account;

public final class GatewayInfo {
    private String mAuthUrl;
    private String mSimpleUrl;
    private int mType;

    public GatewayInfo() {
        mAuthUrl = "";
        mSimpleUrl = "";
        // Both URLs default to empty strings and type to 0, so a default instance carries no URL
        // until one is set.
        mType = 0;
    }

    public GatewayInfo(String authUrl, String simpleUrl, int type) {
        mAuthUrl = authUrl;
        mSimpleUrl = simpleUrl;
        mType = type;
    }

    @Override
    public String toString() {
        return "GatewayInfo{authUrl=" + mAuthUrl +
            ",simpleUrl=" + mSimpleUrl +
            ",type=" + mType +
            ",}";
    }

    public String getAuthUrl() {
        return mAuthUrl;
    }

    public GatewayInfo setAuthUrl(String authUrl) {
        mAuthUrl = authUrl;
        return this;
    }

    public String getSimpleUrl() {
        return mSimpleUrl;
    }

    public GatewayInfo setSimpleUrl(String simpleUrl) {
        mSimpleUrl = simpleUrl;
        return this;
    }

    public int getType() {
        return mType;
    }

    public GatewayInfo setType(int type) {
        mType = type;
        return this;
    }

}
