/*
 * Carries one joined-meeting history entry as an IModel: title, number, start, join and leave
 * times, head info, password, meeting type and invite type. The getters for title, number and head
 * turn null into an empty string. Password and invite type are returned as stored and may be null.
 * Numeric fields are 0 until set.
 */
package com.lanvilio.service.meeting.ylservice.account.bean;

import com.lanvilio.ylservice.model.IModel;
import com.lanvilio.ylservice.model.MeetingInviteType;

/**
 * 会议入会历史
 */
public class MeetingHistoryModel implements IModel {

    /** 会议主题 */
    private String mMeetingTitle;

    /** 会议号 */
    private String mMeetingNumber;

    /** 会议开始时间 */
    private long mMeetingStartTime;

    /** 会议离开时间 */
    private long mMeetingLeaveTime;

    /** 会议加入时间 */
    private long mMeetingJoinTime;

    /** 头像信息 */
    private String mHead;

    private String mPassword;

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    /**
     * Returns the raw int passed to setMeetingType, or 0 if it was never set.
     */
    public int getMeetingType() {// 会议类型
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    private int meetingType;

    private MeetingInviteType mInviteType;

    public String getHead() {
        // Null becomes "" so callers can use the result without a null check; setHead still stores
        // null as given.
        return mHead == null ? "" :mHead;
    }

    public void setHead(String head) {
        this.mHead = head;
    }

    public String getMeetingTitle() {
        return mMeetingTitle == null ? "" : mMeetingTitle;
    }

    public void setMeetingTitle(String meetingTitle) {
        this.mMeetingTitle = meetingTitle;
    }

    public String getMeetingNumber() {
        return mMeetingNumber == null ? "" : mMeetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.mMeetingNumber = meetingNumber;
    }

    /**
     * Times are kept as raw longs, with no unit conversion and no check that start, join and leave
     * are in order.
     */
    public long getMeetingStartTime() {
        return mMeetingStartTime;
    }

    public void setMeetingStartTime(long startTime) {
        this.mMeetingStartTime = startTime;
    }

    public long getMeetingLeaveTime() {
        return mMeetingLeaveTime;
    }

    public void setMeetingLeaveTime(long leaveTime) {
        this.mMeetingLeaveTime = leaveTime;
    }

    public long getMeetingJoinTime() {
        return mMeetingJoinTime;
    }

    public void setMeetingJoinTime(long joinTime) {
        this.mMeetingJoinTime = joinTime;
    }

    public MeetingInviteType getInviteType() {
        return mInviteType;
    }

    public void setInviteType(MeetingInviteType inviteType) {
        mInviteType = inviteType;
    }

    @Override
    public String toString() {
        // Prints every field as stored, so a null title, number or head shows as null here, unlike
        // the getters.
        return "MeetingHistoryModel{" +
                "mMeetingTitle='" + mMeetingTitle + '\'' +
                ", mMeetingNumber='" + mMeetingNumber + '\'' +
                ", mMeetingStartTime=" + mMeetingStartTime +
                ", mMeetingLeaveTime=" + mMeetingLeaveTime +
                ", mMeetingJoinTime=" + mMeetingJoinTime +
                ", mHead='" + mHead + '\'' +
                ", mPassword='" + mPassword + '\'' +
                ", meetingType=" + meetingType +
                ", mInviteType=" + mInviteType +
                '}';
    }
}
