/*
 * Holds a breakout meeting's bid, subject and numeric session id as plain get/set fields with a
 * toString for logging.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class BoMeetingInfoDataEntity {
    private String mBid;
    private String mSubject;
    private long mSessionId;

    public String getBid() {
        return mBid;
    }

    public void setBid(String bid) {
        mBid = bid;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public long getSessionId() {
        return mSessionId;
    }

    public void setSessionId(long sessionId) {
        mSessionId = sessionId;
    }

    /**
     * Wraps the long session id in quotes like the strings, so the output reads as text even
     * though the field is numeric.
     */
    @Override
    public String toString() {
        return "BoMeetingInfoDataEntity{" +
                "mBid='" + mBid + '\'' +
                ", mSubject='" + mSubject + '\'' +
                ", mSessionId='" + mSessionId + '\'' +
                '}';
    }
}
