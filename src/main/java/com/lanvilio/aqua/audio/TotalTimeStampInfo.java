/*
 * Groups a list of TimeStampInfo records with a separate list of user ids. The lists are stored
 * and returned by reference, and nothing in the class keeps their sizes or contents in step.
 */
package com.lanvilio.aqua.audio;

import java.util.ArrayList;

/**
 * 时间戳信息
 */
public final class TotalTimeStampInfo {

    /**
     * Starts both lists empty rather than null, so callers can add to them at once.
     */
    public TotalTimeStampInfo() {
        mTimeStamps = new ArrayList<>();
        mUserIds = new ArrayList<>();
    }

    /**
     * Keeps the caller's list objects, so later edits to those lists change this object too.
     */
    public TotalTimeStampInfo(ArrayList<TimeStampInfo> timeStamps, ArrayList<Integer> userIds) {
        mTimeStamps = timeStamps;
        mUserIds = userIds;
    }

    @Override
    public String toString() {
        return "TotalTimeStampInfo{" +
                "timeStamps=" + mTimeStamps +
                "," +
                "userIds=" + mUserIds +
                "," +
                "}";
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object.
     */
    public ArrayList<TimeStampInfo> getTimeStamps() {
        return mTimeStamps;
    }

    public TotalTimeStampInfo setTimeStamps(ArrayList<TimeStampInfo> timeStamps) {
        mTimeStamps = timeStamps;
        return this;
    }

    /**
     * Also returns the stored list itself, and the boxed Integer entries may be null.
     */
    public ArrayList<Integer> getUserIds() {
        return mUserIds;
    }

    public TotalTimeStampInfo setUserIds(ArrayList<Integer> userIds) {
        mUserIds = userIds;
        return this;
    }

    private ArrayList<TimeStampInfo> mTimeStamps;
    private ArrayList<Integer> mUserIds;

}
