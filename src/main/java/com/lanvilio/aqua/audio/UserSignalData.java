/*
 * Pairs a user id with a signal bar count and prints both in toString. The setters return this so
 * calls can be chained.
 */
package com.lanvilio.aqua.audio;

/**
 * 信号数据
 */
public final class UserSignalData {

    /**
     * The signal bar count starts at 3 while the user id starts at 0, so a default object does not
     * read as an all-zero record.
     */
    public UserSignalData() {
        mUserId = 0;
        mSignalBar = 3;
    }

    public UserSignalData(int userId, int signalBar) {
        mUserId = userId;
        mSignalBar = signalBar;
    }

    @Override
    public String toString() {
        return "UserSignalData{" +
                "userId=" + mUserId +
                "," +
                "signalBar=" + mSignalBar +
                "," +
                "}";
    }

    public int getUserId() {
        return mUserId;
    }

    public UserSignalData setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public int getSignalBar() {
        return mSignalBar;
    }

    /**
     * Stores any int, with no limit to a fixed range of bars.
     */
    public UserSignalData setSignalBar(int signalBar) {
        mSignalBar = signalBar;
        return this;
    }

    private int mUserId;
    private int mSignalBar;

}
