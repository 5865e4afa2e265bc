/*
 * Mutable pair of a talk id and a user id, returned by MeetingBridge.getPostMediaStreamInfo and
 * embedded in MediaStreamInfo; both ids default to 0 and each setter returns this.
 */
package com.lanvilio.aqua.meeting_bridge;

public final class StreamId {
    private int mTalkId = 0;
    private int mUserId = 0;

    public StreamId() { }

    public StreamId(
        int talkId,
        int userId
    ) {
        mTalkId = talkId;
        mUserId = userId;
    }

    /**
     * Prints both ids; for example, talkId 3 and userId 7 give StreamId{talkId=3,userId=7,}.
     */
    @Override
    public String toString() {
        return "StreamId{" + "talkId=" + mTalkId + "," + "userId=" + mUserId + "," + "}";
    }

    public int getTalkId() {
        return this.mTalkId;
    }

    public StreamId setTalkId(int talkId) {
        this.mTalkId = talkId;

        return this;
    }

    public int getUserId() {
        return this.mUserId;
    }

    public StreamId setUserId(int userId) {
        this.mUserId = userId;

        return this;
    }

};
