/*
 * Mutable holder of two ints, a meeting id and a talk id, that LocalMeeting.getLocalMeetingInfo
 * returns inside a Response. Setters return this for chaining.
 */
package com.lanvilio.aqua.local_meeting;

public final class LocalMeetingInfoData {

    private int mMeetingId;

    private int mTalkId;

    /**
     * Both ids default to 0.
     */
    public LocalMeetingInfoData() {
        mMeetingId = 0;
        mTalkId = 0;
    }

    public LocalMeetingInfoData(int meetingId, int talkId) {
        mMeetingId = meetingId;
        mTalkId = talkId;
    }

    /**
     * For meeting 5 and talk 7 the text is LocalMeetingInfoData{meetingId=5,talkId=7,}, trailing
     * comma included.
     */
    @Override
    public String toString() {
        return "LocalMeetingInfoData{" +
                "meetingId=" +
                mMeetingId +
                "," +
                "talkId=" +
                mTalkId +
                "," +
                "}";
    }

    public int getMeetingId() {
        return mMeetingId;
    }

    public LocalMeetingInfoData setMeetingId(int meetingId) {
        mMeetingId = meetingId;
        return this;
    }

    public int getTalkId() {
        return mTalkId;
    }

    public LocalMeetingInfoData setTalkId(int talkId) {
        mTalkId = talkId;
        return this;
    }


}
