/*
 * Result of the company base-info query: a display flag and a staff count, with setters that
 * return this for chaining.
 */
package com.lanvilio.aqua.contact;

public final class CompanyBaseInfoResult {
    private boolean mShowStaffAmountEnable;
    private int mStaffAmount;

    /**
     * Defaults are false and zero, the same values Java already gives these primitives.
     */
    public CompanyBaseInfoResult() {
        mShowStaffAmountEnable = false;
        mStaffAmount = 0;
    }

    public CompanyBaseInfoResult(
            boolean show_staff_amount_enable,
            int staff_amount
    ) {
        mShowStaffAmountEnable = show_staff_amount_enable;
        mStaffAmount = staff_amount;
    }

    @Override
    public String toString() {
        // The trailing comma after the last field means the text ends in ",}", as in the other
        // value classes.
        return "CompanyBaseInfoResult{" +
                "showStaffAmountEnable=" + mShowStaffAmountEnable + ',' +
                "staffAmount=" + mStaffAmount + ',' +
                "}";
    }

    public boolean getShowStaffAmountEnable() {
        return mShowStaffAmountEnable;
    }

    public CompanyBaseInfoResult setShowStaffAmountEnable(boolean showStaffAmountEnable) {
        this.mShowStaffAmountEnable = showStaffAmountEnable;
        return this;
    }

    public int getStaffAmount() {
        return mStaffAmount;
    }

    public CompanyBaseInfoResult setStaffAmount(int staffAmount) {
        this.mStaffAmount = staffAmount;
        return this;
    }
}
