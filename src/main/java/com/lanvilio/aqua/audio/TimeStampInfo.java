/*
 * Records a timestamp for one user and channel: a timestamp, a play timestamp and a sync state.
 * The two timestamps are long and the ids and state are int. Fields are set through the full
 * constructor or chaining setters, and TotalTimeStampInfo collects these records in a list.
 */
package com.lanvilio.aqua.audio;

/**
 * 时间戳信息
 */
public final class TimeStampInfo {

    /**
     * All fields start at 0, and the sync state of 0 equals SyncState.Normal.
     */
    public TimeStampInfo() {
        mUserId = 0;
        mTimeStamp = 0;
        mPlayTimeStamp = 0;
        mSyncState = 0;
        mChannelId = 0;
    }

    /**
     * The parameter order is userId, timeStamp, playTimeStamp, syncState, channelId. The two longs
     * sit between the ints, so swapping userId and channelId still compiles.
     */
    public TimeStampInfo(int userId, long timeStamp, long playTimeStamp, int syncState, int channelId) {
        mUserId = userId;
        mTimeStamp = timeStamp;
        mPlayTimeStamp = playTimeStamp;
        mSyncState = syncState;
        mChannelId = channelId;
    }

    @Override
    public String toString() {
        return "TimeStampInfo{" +
                "userId=" + mUserId +
                "," +
                "timeStamp=" + mTimeStamp +
                "," +
                "playTimeStamp=" + mPlayTimeStamp +
                "," +
                "syncState=" + mSyncState +
                "," +
                "channelId=" + mChannelId +
                "," +
                "}";
    }

    public int getUserId() {
        return mUserId;
    }

    public TimeStampInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public TimeStampInfo setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
        return this;
    }

    public long getPlayTimeStamp() {
        return mPlayTimeStamp;
    }

    public TimeStampInfo setPlayTimeStamp(long playTimeStamp) {
        mPlayTimeStamp = playTimeStamp;
        return this;
    }

    public int getSyncState() {
        return mSyncState;
    }

    /**
     * Takes a plain int rather than a checked SyncState value, so any number is stored.
     */
    public TimeStampInfo setSyncState(int syncState) {
        mSyncState = syncState;
        return this;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public TimeStampInfo setChannelId(int channelId) {
        mChannelId = channelId;
        return this;
    }

    /**
     * Only the two timestamps are long, so passing a long where an id is expected needs an
     * explicit cast.
     */
    private int mUserId;
    private long mTimeStamp;
    private long mPlayTimeStamp;
    private int mSyncState;
    private int mChannelId;

}
