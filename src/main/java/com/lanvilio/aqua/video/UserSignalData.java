/*
 * Pairs a user id with a signal-bar value and compares instances by both fields. Two instances
 * with equal fields therefore count as the same entry in hash-based collections.
 */
package com.lanvilio.aqua.video;

import java.util.Objects;

public final class UserSignalData { 
    /**
     * userId
    */
    private int mUserId;
    /**
     * 信号强度
    */
    private int mSignalBar;

    /**
     * The default signal bar is 3 rather than 0.
     */
    public UserSignalData() {
        this.mUserId                                = 0;
        this.mSignalBar                             = 3;
    }

    public UserSignalData(int userId, int signalBar) {
        this.mUserId                                = userId;
        this.mSignalBar                             = signalBar;
    }

    @Override
    public String toString() {
        return "UserSignalData{" +
            "userId=" + mUserId +
            "," + "signalBar=" + mSignalBar +
            "," + "}";
    }

    public int getUserId() {
        return mUserId;
    }
    
    public UserSignalData setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

    public int getSignalBar() {
        return mSignalBar;
    }
    
    public UserSignalData setSignalBar(int signalBar) {
        this.mSignalBar = signalBar;
        return this;
    }

    /**
     * The class is final, so the getClass check accepts only UserSignalData; Objects.equals boxes
     * each int field and compares the boxed values.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final UserSignalData objData = (UserSignalData)obj;
        if(!Objects.equals(this.mUserId, objData.mUserId)) {
            return false;
        }
        if(!Objects.equals(this.mSignalBar, objData.mSignalBar)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme; for userId 2 and signalBar 3,
        // h becomes 2 and then 2*31+3 = 65.
        int h = 0;
        h = h*31 + Objects.hashCode(mUserId);
        h = h*31 + Objects.hashCode(mSignalBar);
        return h;
    }

}
