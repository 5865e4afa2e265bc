/*
 * Mutable holder for one PSTN account, as PstnAccount.getPstnAccounts and getAccountInfo return
 * it. Each setter stores its value and returns this so calls chain; for example, new
 * PstnAccountInfo().setAccountId(3).setName("a") yields accountId 3, name a and state 0.
 */
package com.lanvilio.aqua.pstn_account;

public final class PstnAccountInfo {
    private int mAccountId = 0;//PSTN账号id
    private String mName = "";//PSTN账号名称
    private int mState = 0;//状态

    public PstnAccountInfo() {
    }

    public PstnAccountInfo(int accountId, String name, int state) {
        this.mAccountId = accountId;
        this.mName = name;
        this.mState = state;
    }
    @Override
    public String toString() {
        // Each field is followed by a comma, so the text always ends with ",}".
        return "PstnAccountInfo{accountId=" + mAccountId + ",name=" + mName + ",state=" + mState + ",}";
    }

    public int getAccountId() {
        return this.mAccountId;
    }

    public PstnAccountInfo setAccountId(int accountId) {
        this.mAccountId = accountId;
        return this;
    }

    public String getName() {
        return this.mName;
    }

    public PstnAccountInfo setName(String name) {
        this.mName = name;
        return this;
    }

    public int getState() {
        return this.mState;
    }

    public PstnAccountInfo setState(int state) {
        this.mState = state;
        return this;
    }
}
