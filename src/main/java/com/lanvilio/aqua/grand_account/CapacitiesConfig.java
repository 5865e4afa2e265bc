/*
 * Pairs a business code with an enabled flag; GrandAccount.queryCapacitiesConfigList returns a
 * list of these, and setters return this for chaining.
 */
package com.lanvilio.aqua.grand_account;

public final class CapacitiesConfig {
    private int mBusiness;
    private boolean mEnable;

    public CapacitiesConfig() {
        // Starts at -1, the same number as BusinessType.Invalid, with enable false, so a default
        // instance names no business and is not enabled.
        mBusiness = -1;
        mEnable = false;
    }

    public CapacitiesConfig(int business, boolean enable) {
        mBusiness = business;
        mEnable = enable;
    }

    @Override
    public String toString() {
        return "CapacitiesConfig{business=" + mBusiness +
            ",enable=" + mEnable +
            ",}";
    }

    public int getBusiness() {
        return mBusiness;
    }

    public CapacitiesConfig setBusiness(int business) {
        mBusiness = business;
        return this;
    }

    public boolean getEnable() {
        return mEnable;
    }

    public CapacitiesConfig setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

}
