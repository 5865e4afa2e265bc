/*
 * Holds one Teams call record, the item type that getTeamsHistory returns: join time, meeting
 * number, record id and title, each with a plain getter and setter.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.joinrecord;

public class TeamsCallRecordEntity {

    private long mJoinTime;

    /**
     * Both text fields start as empty strings, so their getters return non-null values until a
     * setter stores null.
     */
    private String mMeetingNumber = "";

    private int mRecordId;

    private String mTitle = "";

    public long getJoinTime() {
        return mJoinTime;
    }

    public void setJoinTime(long joinTime) {
        mJoinTime = joinTime;
    }

    public String getMeetingNumber() {
        return mMeetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        mMeetingNumber = meetingNumber;
    }

    public int getRecordId() {
        return mRecordId;
    }

    public void setRecordId(int recordId) {
        mRecordId = recordId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
