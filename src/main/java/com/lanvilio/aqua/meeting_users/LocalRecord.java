/*
 * Mutable record of one int status, 0 after the no-argument constructor; setStatus returns this
 * for chaining, and toString prints LocalRecord{status=N,}.
 */
package com.lanvilio.aqua.meeting_users;

public final class LocalRecord {

    private int mStatus;

    public LocalRecord() {
        mStatus = 0;
    }

    public LocalRecord(int status) {
        this.mStatus = status;
    }

    @Override
    public String toString() {
        return "LocalRecord{" + "status=" + mStatus + "," + "}";
    }

    public int getStatus() {
        return mStatus;
    }

    public LocalRecord setStatus(int status) {
        this.mStatus = status;
        return this;
    }
};
