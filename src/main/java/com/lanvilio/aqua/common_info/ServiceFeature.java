/*
 * Groups five integer service settings (slot step, slot offset, separator mode, tenant mode and
 * party number length), created all zero or from a full argument list. Chainable setters return
 * the same instance. Nothing checks ranges, so negative or out-of-set values are stored as given.
 */
package com.lanvilio.aqua.common_info;

public final class ServiceFeature {
    /**
     * All five settings start at 0, matching Java's default for int fields.
     */
    public ServiceFeature() {
        mSlotStep = 0;
        mSlotOffset = 0;
        mSeparatorMode = 0;
        mTenantMode = 0;
        mPartyNumberLength = 0;
    }
    /**
     * Parameter order matches the field order in toString; the five ints share one type, so
     * swapped arguments compile without warning.
     */
    public ServiceFeature(int slotStep, int slotOffset, int separatorMode, int tenantMode, int partyNumberLength) {
        mSlotStep = slotStep;
        mSlotOffset = slotOffset;
        mSeparatorMode = separatorMode;
        mTenantMode = tenantMode;
        mPartyNumberLength = partyNumberLength;
    }

    public String toString() {
        return "ServiceFeature{slotStep=" + mSlotStep    + ",slotOffset=" + mSlotOffset    + ",separatorMode=" + mSeparatorMode    + ",tenantMode=" + mTenantMode    + ",partyNumberLength=" + mPartyNumberLength    + ",}";
    }

    public int getSlotStep( ) {
        return mSlotStep;
    }
    public ServiceFeature setSlotStep(int slotStep ) {
        mSlotStep = slotStep;
        return this;
    }

    public int getSlotOffset( ) {
        return mSlotOffset;
    }
    public ServiceFeature setSlotOffset(int slotOffset ) {
        mSlotOffset = slotOffset;
        return this;
    }

    public int getSeparatorMode( ) {
        return mSeparatorMode;
    }
    public ServiceFeature setSeparatorMode(int separatorMode ) {
        mSeparatorMode = separatorMode;
        return this;
    }

    public int getTenantMode( ) {
        return mTenantMode;
    }
    public ServiceFeature setTenantMode(int tenantMode ) {
        mTenantMode = tenantMode;
        return this;
    }

    public int getPartyNumberLength( ) {
        return mPartyNumberLength;
    }
    public ServiceFeature setPartyNumberLength(int partyNumberLength ) {
        mPartyNumberLength = partyNumberLength;
        return this;
    }

    private int mSlotStep;
    private int mSlotOffset;
    private int mSeparatorMode;
    private int mTenantMode;
    private int mPartyNumberLength;
}
