/*
 * Holds a bid, subject and session id as a mutable value whose setters return this for chaining.
 * MeetingInfo.getBoMeetingInfo hands it out wrapped in a Response.
 */
package com.lanvilio.aqua.meeting_info;

public final class BoMeetingInfoData {
    private String mBid;
    private String mSubject;
    private long mSessionId;

    /**
     * Defaults are empty strings rather than null, and -1 for the session id, so a fresh instance
     * differs from any record carrying session 0.
     */
    public BoMeetingInfoData() {
        mBid = "";
        mSubject = "";
        mSessionId = -1L;
    }

    /**
     * Stores the arguments as given, with no null or range checks.
     */
    public BoMeetingInfoData(String bid, String subject, long sessionId) {
        mBid = bid;
        mSubject = subject;
        mSessionId = sessionId;
    }

    public String toString() {
        return "BoMeetingInfoData{bid=" + mBid + ",subject=" + mSubject + ",sessionId=" + mSessionId + ",}";
    }

    public String getBid() {
        return mBid;
    }

    public BoMeetingInfoData setBid(String data) {
        mBid = data;
        return this;
    }

    public String getSubject() {
        return mSubject;
    }

    public BoMeetingInfoData setSubject(String data) {
        mSubject = data;
        return this;
    }

    public long getSessionId() {
        return mSessionId;
    }

    public BoMeetingInfoData setSessionId(long data) {
        mSessionId = data;
        return this;
    }

};
