/*
 * Mutable bundle of five string parameters for a websocket push connection: url, token, client id,
 * business type and platform. Setters return this for chaining. toString masks the token so the
 * object can be logged without printing it.
 */
package com.lanvilio.aqua.websocket_push_service;

public final class ConnectParam {
    private String mUrl;
    private String mToken;
    private String mClientId;
    private String mBizType;
    private String mPlatform;

    /**
     * All fields start as empty strings, not null. With these defaults, toString already prints
     * token=****.
     */
    public ConnectParam() {
        mUrl = "";
        mToken = "";
        mClientId = "";
        mBizType = "";
        mPlatform = "";
    }

    /**
     * References are stored as passed; any argument may be null.
     */
    public ConnectParam(final String url,
                        final String token,
                        final String clientId,
                        final String bizType,
                        final String platform) {
        this.mUrl = url;
        this.mToken = token;
        this.mClientId = clientId;
        this.mBizType = bizType;
        this.mPlatform = platform;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConnectParam{");
        sb.append("url=");
        sb.append(this.mUrl);
        sb.append(",");
        sb.append("token=");
        // Any non-null token, even an empty one, prints as ****. A null token prints as null,
        // because StringBuilder.append of a null String writes the four letters null. For example,
        // a token "abc" renders as token=****.
        sb.append(this.mToken == null ? null : "****");
        sb.append(",");
        sb.append("clientId=");
        sb.append(this.mClientId);
        sb.append(",");
        sb.append("bizType=");
        sb.append(this.mBizType);
        sb.append(",");
        sb.append("platform=");
        sb.append(this.mPlatform);
        sb.append(",");
        sb.append("}");
        return sb.toString();
    }

    public String getUrl() {
        return mUrl;
    }
    public ConnectParam setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    /**
     * Returns the real unmasked token; only toString hides it.
     */
    public String getToken() {
        return mToken;
    }
    public ConnectParam setToken(String token) {
        this.mToken = token;
        return this;
    }

    public String getClientId() {
        return mClientId;
    }
    public ConnectParam setClientId(String clientId) {
        this.mClientId = clientId;
        return this;
    }

    public String getBizType() {
        return mBizType;
    }
    public ConnectParam setBizType(String bizType) {
        this.mBizType = bizType;
        return this;
    }

    public String getPlatform() {
        return mPlatform;
    }
    public ConnectParam setPlatform(String platform) {
        this.mPlatform = platform;
        return this;
    }
}
