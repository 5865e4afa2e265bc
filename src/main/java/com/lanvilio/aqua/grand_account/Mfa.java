/*
 * Holds second-factor data: a list of AuthFactor entries and a uuid string, with chaining setters.
 */
package com.lanvilio.aqua.grand_account;

import java.util.ArrayList;

/**
 * 二次认证验证信息
 */
public final class Mfa {
    private ArrayList<AuthFactor> mAuthFactors;
    private String mUuid;

    /**
     * Starts with an empty list and an empty uuid, so neither getter returns null on a new object.
     */
    public Mfa() {
        mAuthFactors = new ArrayList<>();
        mUuid = "";
    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    public Mfa(ArrayList<AuthFactor> authFactors, String uuid) {
        mAuthFactors = authFactors;
        mUuid = uuid;
    }

    @Override
    public String toString() {
        return "Mfa{" +
                "authFactors=" + mAuthFactors +
                ",uuid=" + mUuid +
                ",}";
    }

    public ArrayList<AuthFactor> getAuthFactors() {
        return mAuthFactors;
    }

    public Mfa setAuthFactors(ArrayList<AuthFactor> authFactors) {
        mAuthFactors = authFactors;
        return this;
    }

    public String getUuid() {
        return mUuid;
    }

    public Mfa setUuid(String uuid) {
        mUuid = uuid;
        return this;
    }
}
