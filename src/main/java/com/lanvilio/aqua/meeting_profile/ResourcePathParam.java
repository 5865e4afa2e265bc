/*
 * Holds a meeting's start time, title and number, which getResourceSaveFilePath2 uses to build
 * save paths; it is also nested in ResourceFileNameParam. Setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_profile;

/**
 * 会议资料路径参数
 */
public final class ResourcePathParam {
    /**
     * 会议开始时间
     */
    private long mStartTime;
    /**
     * 会议主题
     */
    private String mTitle;
    /**
     * 会议号
     */
    private String mMeetingNumber;

    /**
     * Starts with empty strings rather than null for title and number, and zero for the start
     * time.
     */
    public ResourcePathParam(){
        mStartTime = 0;
        mTitle = "";
        mMeetingNumber = "";
    }

    /**
     * No null check is made; a null title or number is stored, and toString then prints null.
     */
    public ResourcePathParam(long startTime,
                             String title,
                             String meetingNumber){
        mStartTime = startTime;
        mTitle = title;
        mMeetingNumber = meetingNumber;
    }

    @Override
    public String toString() {
        return "ResourcePathParam{"
                + "startTime=" + mStartTime + ","
                + "title=" + mTitle + ","
                + "meetingNumber=" + mMeetingNumber + ","
                + "}";
    }

    public long getStartTime() {
        return mStartTime;
    }

    public ResourcePathParam setStartTime(long startTime) {
        mStartTime = startTime;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Stores the reference as given; Strings are immutable, so the caller cannot change it
     * afterwards.
     */
    public ResourcePathParam setTitle(String title) {
        mTitle = title;
        return this;
    }

    public String getMeetingNumber() {
        return mMeetingNumber;
    }

    public ResourcePathParam setMeetingNumber(String meetingNumber) {
        mMeetingNumber = meetingNumber;
        return this;
    }
}
