/*
 * Holds one int user id for a RecordInfo. The default is 0, printed as RecordOperator{userId=0,},
 * and the setter returns this for chaining.
 */
package com.lanvilio.aqua.meeting_control;

public final class RecordOperator {
    private int mUserId;

    public RecordOperator() {
        mUserId = 0;
    }

    public RecordOperator(int userId) {
        mUserId = userId;
    }

    @Override
    public String toString() {
        return "RecordOperator{" + "userId=" + mUserId + "," + "}";
    }

    public int getUserId() {
        return mUserId;
    }

    public RecordOperator setUserId(int userId) {
        mUserId = userId;
        return this;
    }
}
