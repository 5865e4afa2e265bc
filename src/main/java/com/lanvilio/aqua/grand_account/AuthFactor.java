/*
 * Holds one authentication factor as an int type and a String principle;
 * GrandAccountObserver.onNeedTwoFactorAuth receives a list of these. Setters return the same
 * instance so calls chain, and the no-argument constructor gives type 0 and an empty principle.
 */
package com.lanvilio.aqua.grand_account;

public final class AuthFactor {
    private int mType;
    private String mPrinciple;

    public AuthFactor() {
        mType = 0;
        mPrinciple = "";
    }

    public AuthFactor(int type, String principle) {
        mType = type;
        mPrinciple = principle;
    }

    @Override
    public String toString() {
        return "AuthFactor{type=" + mType +
            ",principle=" + mPrinciple +
            ",}";
    }

    public int getType() {
        return mType;
    }

    public AuthFactor setType(int type) {
        mType = type;
        return this;
    }

    public String getPrinciple() {
        return mPrinciple;
    }

    public AuthFactor setPrinciple(String principle) {
        mPrinciple = principle;
        return this;
    }

}
