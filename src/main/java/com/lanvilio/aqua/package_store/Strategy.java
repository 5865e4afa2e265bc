/*
 * Update policy for a release holding one force-update flag; it defaults to false, and a default
 * instance prints Strategy{forceUpdate=false,}.
 */
package com.lanvilio.aqua.package_store;

public final class Strategy {
    private boolean mForceUpdate;

    public Strategy() {
        this.mForceUpdate = false;
    }

    public Strategy(boolean forceUpdate) {
        this.mForceUpdate = forceUpdate;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("Strategy{");
        ret.append("forceUpdate=").append(mForceUpdate).append(",");
        ret.append("}");
        return ret.toString();
    }

    /**
     * Uses the get prefix for a boolean, like the other classes' getters, instead of is.
     */
    public boolean getForceUpdate() {
        return mForceUpdate;
    }

    public Strategy setForceUpdate(boolean forceUpdate) {
        this.mForceUpdate = forceUpdate;
        return this;
    }
}
