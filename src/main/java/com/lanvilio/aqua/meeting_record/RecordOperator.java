/*
 * Holds the user id of the operator of the current recording, 0 unless set, with a setter that
 * returns this for chaining.
 */
package com.lanvilio.aqua.meeting_record;

/**
 * <p>The recorder in the current recording state.</p>
 */
public final class RecordOperator {
    private int mUserId;

    public RecordOperator() {
        mUserId = 0;
    }

    public RecordOperator(int userId) {
        mUserId = userId;
    }

    public RecordOperator setUserId (int userId) {
        mUserId = userId;
        return this;
    }

    public int getUserId() {
        return mUserId;
    }

    @Override
    public String toString() {
        return "RecordOperator{" +
        "userId=" + mUserId +  "," +
        "}";
    }
}
