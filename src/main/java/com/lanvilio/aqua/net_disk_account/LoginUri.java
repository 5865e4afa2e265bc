/*
 * Holds a pair of login address strings, an intra one and an extra one, as a mutable value with
 * chained setters; LoginUriEx wraps it, and NetDiskLoginUrlStateObserver.onWaitingScan receives
 * it.
 */
package com.lanvilio.aqua.net_disk_account;

public final class LoginUri {
    private String mIntraUri;
    private String mExtraUri;

    /**
     * Starts both fields as empty strings rather than null, so the getters and toString show ""
     * until a setter runs.
     */
    public LoginUri() {
        this.mIntraUri = "";
        this.mExtraUri = "";
    }

    public LoginUri(String intraUri, String extraUri) {
        this.mIntraUri = intraUri;
        this.mExtraUri = extraUri;
    }

    @Override
    public String toString() {
        // Builds text such as LoginUri{intraUri=a,extraUri=b,} for intra "a" and extra "b"; a null
        // field prints as null.
        StringBuilder ret = new StringBuilder();
        ret.append("LoginUri{");
        ret.append("intraUri=").append(mIntraUri).append(",");
        ret.append("extraUri=").append(mExtraUri).append(",");
        ret.append("}");
        return ret.toString();
    }

    public String getIntraUri() {
        return mIntraUri;
    }

    /**
     * Returns this so calls chain, e.g. new LoginUri().setIntraUri(a).setExtraUri(b).
     */
    public LoginUri setIntraUri(String intraUri) {
        this.mIntraUri = intraUri;
        return this;
    }

    public String getExtraUri() {
        return mExtraUri;
    }

    public LoginUri setExtraUri(String extraUri) {
        this.mExtraUri = extraUri;
        return this;
    }
}
