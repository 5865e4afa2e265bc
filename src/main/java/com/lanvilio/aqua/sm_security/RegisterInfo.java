/*
 * Carries a registration state code, system and device secret level codes, and a list of supported
 * auth types. It is returned by SmSecurity.getRegisterInfo and passed to onRegisterInfoChange. The
 * int fields are not annotated with RegisterState or SecretLevel, so lint does not check the
 * values stored in them.
 */
package com.lanvilio.aqua.sm_security;

import java.util.ArrayList;

public final class RegisterInfo {

    /**
     * All three codes default to Invalid, which is 0 in both RegisterState and SecretLevel.
     */
    private int mState = RegisterState.Invalid;
    private int mSystemSecretLevel = SecretLevel.Invalid;
    private int mDeviceSecretLevel = SecretLevel.Invalid;
    /**
     * The list starts empty. The constructor and setSupportAuthTypes store the caller's list
     * itself, so later changes made by either side are seen by both.
     */
    private ArrayList<AuthType.Data> mSupportAuthTypes = new ArrayList<>();

    public RegisterInfo() {
    }

    public RegisterInfo(int mState, int mSystemSecretLevel, int mDeviceSecretLevel, ArrayList<AuthType.Data> mSupportAuthTypes) {
        this.mState = mState;
        this.mSystemSecretLevel = mSystemSecretLevel;
        this.mDeviceSecretLevel = mDeviceSecretLevel;
        this.mSupportAuthTypes = mSupportAuthTypes;
    }

    @Override
    public String toString() {
        return "RegisterInfo{" +
                "state=" + mState + "," +
                "systemSecretLevel=" + mSystemSecretLevel + "," +
                "deviceSecretLevel=" + mDeviceSecretLevel + "," +
                "supportAuthTypes=" + mSupportAuthTypes + "," +
                "}";
    }

    public int getState() {
        return mState;
    }

    public RegisterInfo setState(int mState) {
        this.mState = mState;
        return this;
    }

    public int getSystemSecretLevel() {
        return mSystemSecretLevel;
    }

    public RegisterInfo setSystemSecretLevel(int mSystemSecretLevel) {
        this.mSystemSecretLevel = mSystemSecretLevel;
        return this;
    }

    public int getDeviceSecretLevel() {
        return mDeviceSecretLevel;
    }

    public RegisterInfo setDeviceSecretLevel(int mDeviceSecretLevel) {
        this.mDeviceSecretLevel = mDeviceSecretLevel;
        return this;
    }

    /**
     * Returns the stored list, not a copy, so adding to it changes this object.
     */
    public ArrayList<AuthType.Data> getSupportAuthTypes() {
        return mSupportAuthTypes;
    }

    public RegisterInfo setSupportAuthTypes(ArrayList<AuthType.Data> mSupportAuthTypes) {
        this.mSupportAuthTypes = mSupportAuthTypes;
        return this;
    }
}
