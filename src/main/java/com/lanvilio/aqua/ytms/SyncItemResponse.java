/*
 * Mutable holder of four values, a sender String, an int sequence number, a content String and a
 * long time value, with chaining setters and a toString for logging.
 */
package com.lanvilio.aqua.ytms;

public final class SyncItemResponse {

    private String mSender;
    /**
     * An int, so it wraps past 2147483647 if a caller increments it; nothing here orders items by
     * it.
     */
    private int mSeqId;
    private String mContent;
    /**
     * A long; nothing here fixes its unit or epoch.
     */
    private long mSyncTime;

    /**
     * Defaults are empty Strings and zero numbers, so a fresh instance cannot be told apart from
     * one really set to seqId 0 and syncTime 0.
     */
    public SyncItemResponse() {
        super();
        mSender = "";
        mSeqId = 0;
        mContent = "";
        mSyncTime = 0;
    }

    public SyncItemResponse(String sender, int seqId, String content, long syncTime) {
        super();
        this.mSender = sender;
        this.mSeqId = seqId;
        this.mContent = content;
        this.mSyncTime = syncTime;
    }

    @Override
    public String toString() {
        return "SyncItemResponse{" +
        "sender=" + mSender + "," +
        "seqId=" + mSeqId + "," +
        "content=" + mContent + "," +
        "syncTime=" + mSyncTime + "," +
        "}";
    }

    public String getSender() {
        return mSender;
    }
    public SyncItemResponse setSender(String sender) {
        this.mSender = sender;
        return this;
    }

    public int getSeqId() {
        return mSeqId;
    }
    public SyncItemResponse setSeqId(int seqId) {
        this.mSeqId = seqId;
        return this;
    }

    public String getContent() {
        return mContent;
    }
    public SyncItemResponse setContent(String content) {
        this.mContent = content;
        return this;
    }

    public long getSyncTime() {
        return mSyncTime;
    }
    public SyncItemResponse setSyncTime(long syncTime) {
        this.mSyncTime = syncTime;
        return this;
    }
}
