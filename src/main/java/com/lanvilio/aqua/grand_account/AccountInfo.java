/*
 * A mutable record of an account's identity and credential flags: short number, uid, principle,
 * encrypted credential, an int type and three booleans. It is built either empty and then filled
 * through chained setters, or all at once through the eight-argument constructor. Neither path
 * applies checks or conversions, and toString prints every field exactly as stored.
 */
package com.lanvilio.aqua.grand_account;

/**
 * This class represents the account info
 */
public final class AccountInfo {

    /**
     * Short number
     */
    private String mShortNumber;

    /**
     * Uid
     */
    private String mUid;

    /**
     * Principle
     */
    private String mPrinciple;

    /**
     * Encrypted credential
     */
    private String mEncryptedCredential;

    /**
     * Type of account
     */
    private int mType;

    /**
     * Whether the number is invalid
     */
    private boolean mNumberIsInvalid;

    /**
     * Whether password expires soon
     */
    private boolean mPasswordExpiredRemind;

    /**
     * Whether has password
     */
    private boolean mHasPassword;

    /**
     * Strings start empty and type starts at 0, the same value as AccountInfoType.Invalid.
     * hasPassword defaults to true while the other two flags default to false, so a fresh instance
     * reports that a password exists.
     */
    public AccountInfo() {
        mShortNumber = "";
        mUid = "";
        mPrinciple = "";
        mEncryptedCredential = "";
        mType = 0;
        mNumberIsInvalid = false;
        mPasswordExpiredRemind = false;
        mHasPassword = true;
    }

    /**
     * Assigns all eight arguments in order without validation; null strings are kept as null.
     */
    public AccountInfo(String shortNumber, String uid, String principle, String encryptedCredential, int type, boolean numberIsInvalid, boolean passwordExpiredRemind, boolean hasPassword) {
        this.mShortNumber = shortNumber;
        this.mUid = uid;
        this.mPrinciple = principle;
        this.mEncryptedCredential = encryptedCredential;
        this.mType = type;
        this.mNumberIsInvalid = numberIsInvalid;
        this.mPasswordExpiredRemind = passwordExpiredRemind;
        this.mHasPassword = hasPassword;
    }

    @Override
    public String toString() {
        // Concatenates all eight fields in declaration order with their raw values, ending in a
        // trailing comma before the brace; a default instance ends with ,hasPassword=true,}.
        return "AccountInfo{" +
                "shortNumber=" + mShortNumber +
                ",uid=" + mUid +
                ",principle=" + mPrinciple +
                ",encryptedCredential=" + mEncryptedCredential +
                ",type=" + mType +
                ",numberIsInvalid=" + mNumberIsInvalid +
                ",passwordExpiredRemind=" + mPasswordExpiredRemind +
                ",hasPassword=" + mHasPassword +
                ",}";
    }

    public String getShortNumber() {
        return mShortNumber;
    }

    /**
     * Each setter stores its argument and returns this, so calls can be chained.
     */
    public AccountInfo setShortNumber(String val) {
        mShortNumber = val;
        return this;
    }

    public String getUid() {
        return mUid;
    }

    public AccountInfo setUid(String val) {
        mUid = val;
        return this;
    }

    public String getPrinciple() {
        return mPrinciple;
    }

    public AccountInfo setPrinciple(String val) {
        mPrinciple = val;
        return this;
    }

    public String getEncryptedCredential() {
        return mEncryptedCredential;
    }

    public AccountInfo setEncryptedCredential(String val) {
        mEncryptedCredential = val;
        return this;
    }

    public int getType() {
        return mType;
    }

    public AccountInfo setType(int val) {
        mType = val;
        return this;
    }

    public boolean getNumberIsInvalid() {
        return mNumberIsInvalid;
    }

    public AccountInfo setNumberIsInvalid(boolean val) {
        mNumberIsInvalid = val;
        return this;
    }

    public boolean getPasswordExpiredRemind() {
        return mPasswordExpiredRemind;
    }

    public AccountInfo setPasswordExpiredRemind(boolean val) {
        mPasswordExpiredRemind = val;
        return this;
    }

    public boolean getHasPassword() {
        return mHasPassword;
    }

    public AccountInfo setHasPassword(boolean val) {
        mHasPassword = val;
        return this;
    }

}
