/*
 * Carries service feature settings: two integer slot values, a party number length and two enum
 * modes, each behind a plain getter and setter. The fields have no initializers, so the ints read
 * 0 and both modes read null, not Invalid, until a setter runs. The class is Serializable and kept
 * from shrinking like its sibling beans.
 */
package com.lanvilio.ylservice.account.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ServiceFeatureModel implements Serializable {
    private int mSlotStep;
    private int mSlotOffset;
    /**
     * Defaults to null rather than SeparatorMode.Invalid. A switch on the value throws
     * NullPointerException if nothing was set, so callers must check for null first.
     */
    private SeparatorMode mSeparatorMode;
    private TenantMode mTenantMode;
    private int mPartyNumberLength;
    /**
     * Invalid is declared first, so its ordinal is 0, with Yms at 1 and Cloud at 2.
     */
    public enum SeparatorMode{
        Invalid,
        Yms,
        Cloud
    }
    public enum TenantMode{
        Invalid,
        Single,
        Multi
    }

    public int getSlotStep() {
        return mSlotStep;
    }

    public void setSlotStep(int mSlotStep) {
        this.mSlotStep = mSlotStep;
    }

    public int getSlotOffset() {
        return mSlotOffset;
    }

    public void setSlotOffset(int mSlotOffset) {
        this.mSlotOffset = mSlotOffset;
    }

    public SeparatorMode getSeparatorMode() {
        return mSeparatorMode;
    }

    public void setSeparatorMode(SeparatorMode mSeparatorMode) {
        this.mSeparatorMode = mSeparatorMode;
    }

    public TenantMode getTenantMode() {
        return mTenantMode;
    }

    public void setTenantMode(TenantMode mTenantMode) {
        this.mTenantMode = mTenantMode;
    }

    public int getPartyNumberLength() {
        return mPartyNumberLength;
    }

    public void setPartyNumberLength(int mPartyNumberLength) {
        this.mPartyNumberLength = mPartyNumberLength;
    }

    /**
     * Prints enum values by name, or "null" when a mode was never set.
     */
    @Override
    public String toString() {
        return "ServiceFeatureModel{" +
                "mSlotStep=" + mSlotStep +
                ", mSlotOffset=" + mSlotOffset +
                ", mSeparatorMode=" + mSeparatorMode +
                ", mTenantMode=" + mTenantMode +
                ", mPartyNumberLength=" + mPartyNumberLength +
                '}';
    }
}
