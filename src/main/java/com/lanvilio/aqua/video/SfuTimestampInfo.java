/*
 * Carries a user id, two long timestamps, a sync state and a channel id as one mutable record with
 * chaining setters. The fields are plain values with no checks or links between them, so keeping
 * the two timestamps consistent is up to the caller.
 */
package com.lanvilio.aqua.video;

public final class SfuTimestampInfo 
{
    public SfuTimestampInfo()
    {
        mUserId = 0;
        mTimestamp = 0L;
        mPlayTimestamp = 0L;
        // Zero is the same value as SfuSyncState.Normal, though the field is a plain int and
        // accepts any value.
        mSyncState = 0;
        mChannelId = 0;
    }
    public SfuTimestampInfo(int UserId, long Timestamp, long PlayTimestamp, int SyncState, int ChannelId)
    {
        mUserId = UserId;
        mTimestamp = Timestamp;
        mPlayTimestamp = PlayTimestamp;
        mSyncState = SyncState;
        mChannelId = ChannelId;
    }

    /**
     * Builds the text one field at a time. A default instance gives
     * "SfuTimestampInfo{userId=0,timestamp=0,playTimestamp=0,syncState=0,channelId=0,}", trailing
     * comma included.
     */
    public String toString()
    {
        String jstr = String.format("SfuTimestampInfo{userId=%s",mUserId);
        jstr += String.format(",timestamp=%s",mTimestamp);
        jstr += String.format(",playTimestamp=%s",mPlayTimestamp);
        jstr += String.format(",syncState=%s",mSyncState);
        jstr += String.format(",channelId=%s",mChannelId);
        jstr += ",}";
        return jstr;
    }
    public int getUserId() {return mUserId;}
    public SfuTimestampInfo setUserId(int UserId) {mUserId = UserId; return this;}
    private int mUserId;
    public long getTimestamp() {return mTimestamp;}
    public SfuTimestampInfo setTimestamp(long Timestamp) {mTimestamp = Timestamp; return this;}
    private long mTimestamp;
    public long getPlayTimestamp() {return mPlayTimestamp;}
    public SfuTimestampInfo setPlayTimestamp(long PlayTimestamp) {mPlayTimestamp = PlayTimestamp; return this;}
    private long mPlayTimestamp;
    public int getSyncState() {return mSyncState;}
    public SfuTimestampInfo setSyncState(int SyncState) {mSyncState = SyncState; return this;}
    private int mSyncState;
    public int getChannelId() {return mChannelId;}
    public SfuTimestampInfo setChannelId(int ChannelId) {mChannelId = ChannelId; return this;}
    private int mChannelId;
}
