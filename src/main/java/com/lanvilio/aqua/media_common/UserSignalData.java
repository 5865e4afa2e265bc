/*
 * Pairs a user id with a signal bar value, set by the two-argument constructor or by chained
 * setters.
 */
package com.lanvilio.aqua.media_common;

public final class UserSignalData {

    private int mUserId = 0;
    /**
     * Defaults to 3, not 0; neither the constructor nor setSignalBar limits the range, so any int
     * is kept as given.
     */
    private int mSignalBar = 3;

    public UserSignalData () {

    }

    public  UserSignalData (
        int userId,
        int signalBar
    ){
        this.mUserId = userId;
        this.mSignalBar = signalBar;
    }


    @Override
    public String toString() {
        return "UserSignalData{" +
            "userId=" + mUserId + "," +
            "signalBar=" + mSignalBar + "," +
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
    public UserSignalData setSignalBar(int signalBar) {
        mSignalBar = signalBar;
        return this;
    }

}
