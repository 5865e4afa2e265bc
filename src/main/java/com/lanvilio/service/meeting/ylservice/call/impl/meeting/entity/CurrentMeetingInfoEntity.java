/*
 * Holds the details of one meeting: identity, title, times, number and password, rooms, type and
 * role codes, organizer, series id and links. Each getter and setter returns or stores its field
 * unchanged, so the object enforces no rules of its own. Object fields, including the room list,
 * start null rather than empty, unlike the lists in the breakout room entities.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.ylservice.schedule.bean.RoomInfoEntity;

import java.util.ArrayList;

public class CurrentMeetingInfoEntity {
    /**
     * Starts null like every String field here, so callers must check for null before use.
     */
    private String mMeetingId;
    // 主题
    private String mTitle;
    /**
     * mStartTime and mEndTime default to 0, and no check keeps the end after the start; the unit
     * is whatever the code that fills them uses.
     */
    private long mStartTime;
    private long mEndTime;
    // 会议号码
    private String mMeetingNumber;
    // 密码
    private String mPassword;
    /**
     * The list starts null, not empty. The setter keeps the caller's list by reference, so later
     * changes the caller makes to that list show here.
     */
    private ArrayList<RoomInfoEntity> mRoomInfos;
    // 是否为周期会议
    private boolean mIsRecurrence;
    // 会议类别
    private int mConferenceType;
    // 是否已配置Rtmp服务器
    private boolean mHasRtmp;
    // 会议类型
    private int mWebinarType;
    // 自己的用户角色
    private int mConfRole;
    // 会议模式
    private int mMeetingProfile;
    // 组织者昵称
    private String mOrganizerName;
    // 组织者id
    private String mOrganizerId;

    // 会议的id(会议系列ID)
    private String mConferencePlanId;

    // 会议email的序号
    private int mSequence;
    // 是否自动接受此次会议的邀请
    private boolean mAcceptInvitation;
    /**
     * mShareLink and mJoinLink are separate strings, both null until set; nothing here derives one
     * from the other.
     */
    private String mShareLink;
    private String mJoinLink;

    public String getMeetingId() {
        return mMeetingId;
    }

    public void setMeetingId(String meetingId) {
        mMeetingId = meetingId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public String getMeetingNumber() {
        return mMeetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        mMeetingNumber = meetingNumber;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public ArrayList<RoomInfoEntity> getRoomInfos() {
        return mRoomInfos;
    }

    public void setRoomInfos(ArrayList<RoomInfoEntity> roomInfos) {
        mRoomInfos = roomInfos;
    }

    public boolean isIsRecurrence() {
        return mIsRecurrence;
    }

    public void setIsRecurrence(boolean isRecurrence) {
        mIsRecurrence = isRecurrence;
    }

    /**
     * Returns the raw int code. This class defines no constants for it, and neither do the webinar
     * type, role and profile getters below; none of them checks the range.
     */
    public int getConferenceType() {
        return mConferenceType;
    }

    public void setConferenceType(int conferenceType) {
        mConferenceType = conferenceType;
    }

    public boolean isHasRtmp() {
        return mHasRtmp;
    }

    public void setHasRtmp(boolean hasRtmp) {
        mHasRtmp = hasRtmp;
    }

    public int getWebinarType() {
        return mWebinarType;
    }

    public void setWebinarType(int webinarType) {
        mWebinarType = webinarType;
    }

    public int getConfRole() {
        return mConfRole;
    }

    public void setConfRole(int confRole) {
        mConfRole = confRole;
    }

    public int getMeetingProfile() {
        return mMeetingProfile;
    }

    public void setMeetingProfile(int meetingProfile) {
        mMeetingProfile = meetingProfile;
    }

    public String getOrganizerName() {
        return mOrganizerName;
    }

    public void setOrganizerName(String organizerName) {
        mOrganizerName = organizerName;
    }

    /**
     * The organizer id is a String, unlike the int user ids in the breakout entities, so compare
     * it as text.
     */
    public String getOrganizerId() {
        return mOrganizerId;
    }

    public void setOrganizerId(String organizerId) {
        mOrganizerId = organizerId;
    }

    public String getConferencePlanId() {
        return mConferencePlanId;
    }

    public void setConferencePlanId(String conferencePlanId) {
        mConferencePlanId = conferencePlanId;
    }

    /**
     * Defaults to 0 and is stored unchanged; nothing here increments it.
     */
    public int getSequence() {
        return mSequence;
    }

    public void setSequence(int sequence) {
        mSequence = sequence;
    }

    public boolean isAcceptInvitation() {
        return mAcceptInvitation;
    }

    /**
     * Defaults to false, so a fresh object does not accept the invitation until it is set to true.
     */
    public void setAcceptInvitation(boolean acceptInvitation) {
        mAcceptInvitation = acceptInvitation;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public void setShareLink(String shareLink) {
        mShareLink = shareLink;
    }

    public String getJoinLink() {
        return mJoinLink;
    }

    public void setJoinLink(String joinLink) {
        mJoinLink = joinLink;
    }

    @Override
    public String toString() {
        // Lists all twenty fields in declaration order. Strings are quoted, a null field prints as
        // null, and the room list prints each element through that element's toString.
        return "CurrentMeetingInfoEntity{" +
                "mMeetingId='" + mMeetingId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                ", mMeetingNumber='" + mMeetingNumber + '\'' +
                ", mPassword='" + mPassword + '\'' +
                ", mRoomInfos=" + mRoomInfos +
                ", mIsRecurrence=" + mIsRecurrence +
                ", mConferenceType=" + mConferenceType +
                ", mHasRtmp=" + mHasRtmp +
                ", mWebinarType=" + mWebinarType +
                ", mConfRole=" + mConfRole +
                ", mMeetingProfile=" + mMeetingProfile +
                ", mOrganizerName='" + mOrganizerName + '\'' +
                ", mOrganizerId='" + mOrganizerId + '\'' +
                ", mConferencePlanId='" + mConferencePlanId + '\'' +
                ", mSequence=" + mSequence +
                ", mAcceptInvitation=" + mAcceptInvitation +
                ", mShareLink='" + mShareLink + '\'' +
                ", mJoinLink='" + mJoinLink + '\'' +
                '}';
    }
}
