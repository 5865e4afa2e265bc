/*
 * Pairs a LoginUri with a free-form data string; NetDiskAccount.getNetDiskLoginUrl hands one back
 * inside its Response.
 */
package com.lanvilio.aqua.net_disk_account;

public final class LoginUriEx {
    private LoginUri mUri;
    private String mData;

    /**
     * Defaults to a fresh empty LoginUri and an empty data string, so getUri gives a non-null
     * value until a caller sets null.
     */
    public LoginUriEx() {
        this.mUri = new LoginUri();
        this.mData = "";
    }

    public LoginUriEx(LoginUri uri, String data) {
        this.mUri = uri;
        this.mData = data;
    }

    @Override
    public String toString() {
        // Nests the LoginUri's own text, e.g. a default instance prints
        // LoginUriEx{uri=LoginUri{intraUri=,extraUri=,},data=,}.
        StringBuilder ret = new StringBuilder();
        ret.append("LoginUriEx{");
        ret.append("uri=").append(mUri).append(",");
        ret.append("data=").append(mData).append(",");
        ret.append("}");
        return ret.toString();
    }

    public LoginUri getUri() {
        return mUri;
    }

    public LoginUriEx setUri(LoginUri uri) {
        this.mUri = uri;
        return this;
    }

    public String getData() {
        return mData;
    }

    public LoginUriEx setData(String data) {
        this.mData = data;
        return this;
    }
}
