/*
 * Holds the details of one meeting in a mutable bean: ids, title, time range, number and password,
 * two room lists, type and role codes, organizer and plan ids, and share and join links. An object
 * is built either empty, with the no-argument constructor giving every field a default, or in full
 * with the all-argument constructor. Setters then adjust it and return the same instance, so calls
 * can chain. Getters and setters read and write the fields directly, with no checks and no
 * copying, so any list passed in or handed out is shared with the caller.
 */
package com.lanvilio.aqua.meeting_history;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 当前会议信息
 */
public final class CurrentMeetingInfo {

    public CurrentMeetingInfo() {
        this.mMeetingId = "";
        this.mTitle = "";
        this.mStartTime = 0;
        this.mEndTime = 0;
        this.mMeetingNumber = "";
        this.mPassword = "";
        this.mRoomInfos = new ArrayList<>();
        this.mRoomInfos1 = new ArrayList<com.lanvilio.aqua.meeting_history.RoomInfo1>();
        this.mIsRecurrence = false;
        this.mConferenceType = 0;
        this.mHasRtmp = false;
        this.mWebinarType = -1;
        this.mConfRole = -1;
        this.mMeetingProfile = -1;
        this.mOrganizerName = "";
        this.mOrganizerId = "";
        this.mConferencePlanId = "";
        this.mSequence = 0;
        this.mAcceptInvitation = false;
        this.mShareLink = "";
        this.mJoinLink = "";
    }

    public CurrentMeetingInfo(String mMeetingId, String mTitle, long mStartTime,
                              long mEndTime, String mMeetingNumber, String mPassword,
                              java.util.ArrayList<com.lanvilio.aqua.meeting_history.RoomInfo> mRoomInfos,
                              java.util.ArrayList<com.lanvilio.aqua.meeting_history.RoomInfo1> mRoomInfos1,
                              boolean mIsRecurrence,
                              int mConferenceType,
                              boolean mHasRtmp,
                              int mWebinarType,
                              int mConfRole,
                              int mMeetingProfile,
                              String mOrganizerName,
                              String mOrganizerId,
                              String mConferencePlanId,
                              int mSequence,
                              boolean mAcceptInvitation,
                              String mShareLink,
                              String mJoinLink) {
        this.mMeetingId = mMeetingId;
        this.mTitle = mTitle;
        this.mStartTime = mStartTime;
        this.mEndTime = mEndTime;
        this.mMeetingNumber = mMeetingNumber;
        this.mPassword = mPassword;
        this.mRoomInfos = mRoomInfos;
        this.mRoomInfos1 = mRoomInfos1;
        this.mIsRecurrence = mIsRecurrence;
        this.mConferenceType = mConferenceType;
        this.mHasRtmp = mHasRtmp;
        this.mWebinarType = mWebinarType;
        this.mConfRole = mConfRole;
        this.mMeetingProfile = mMeetingProfile;
        this.mOrganizerName = mOrganizerName;
        this.mOrganizerId = mOrganizerId;
        this.mConferencePlanId = mConferencePlanId;
        this.mSequence = mSequence;
        this.mAcceptInvitation = mAcceptInvitation;
        this.mShareLink = mShareLink;
        this.mJoinLink = mJoinLink;
    }

    @Override
    public String toString() {
        // Joins every field into one line as name=value pairs, separated by commas. The two lists
        // print through ArrayList's own toString, so a fresh default object shows "roomInfos=[]"
        // and "roomInfos1=[]". Each element prints through its own class's toString.
        return "CurrentMeetingInfo{"
                + "meetingId=" + mMeetingId + ","
                + "title=" + mTitle + ","
                + "startTime=" + mStartTime + ","
                + "endTime=" + mEndTime + ","
                + "meetingNumber=" + mMeetingNumber + ","
                + "password=" + mPassword + ","
                + "roomInfos=" + mRoomInfos + ","
                + "roomInfos1=" + mRoomInfos1 + ","
                + "isRecurrence=" + mIsRecurrence + ","
                + "conferenceType=" + mConferenceType + ","
                + "hasRtmp=" + mHasRtmp + ","
                + "webinarType=" + mWebinarType + ","
                + "confRole=" + mConfRole + ","
                + "meetingProfile=" + mMeetingProfile + ","
                + "organizerName=" + mOrganizerName + ","
                + "organizerId=" + mOrganizerId + ","
                + "conferencePlanId=" + mConferencePlanId + ","
                + "sequence=" + mSequence + ","
                + "acceptInvitation=" + mAcceptInvitation + ","
                + "shareLink=" + mShareLink + ","
                + "joinLink=" + mJoinLink + ","
                + "}";
    }

    /**
     * 会议id
     */
    @NonNull
    private String mMeetingId;

    public @NonNull String getMeetingId() {
        return this.mMeetingId;
    }

    /**
     * Returns this instance so setters can chain, as in new
     * CurrentMeetingInfo().setMeetingId(id).setTitle(title). Every setter in the class follows
     * this pattern.
     */
    public CurrentMeetingInfo setMeetingId(@NonNull String value) {
        this.mMeetingId = value;
        return this;
    }

    /**
     * 会议标题
     */
    @NonNull
    private String mTitle;

    public @NonNull String getTitle() {
        return this.mTitle;
    }

    public CurrentMeetingInfo setTitle(@NonNull String value) {
        this.mTitle = value;
        return this;
    }

    /**
     * 开始时间
     */
    private long mStartTime;

    public long getStartTime() {
        return this.mStartTime;
    }

    /**
     * Stored as a raw long with no unit conversion. Nothing here checks it against the end time.
     */
    public CurrentMeetingInfo setStartTime(long value) {
        this.mStartTime = value;
        return this;
    }

    /**
     * 结束时间
     */
    private long mEndTime;

    public long getEndTime() {
        return this.mEndTime;
    }

    /**
     * Set independently of the start time, so an end earlier than the start is accepted as is.
     */
    public CurrentMeetingInfo setEndTime(long value) {
        this.mEndTime = value;
        return this;
    }

    /**
     * 会议号
     */
    @NonNull
    private String mMeetingNumber;

    public @NonNull String getMeetingNumber() {
        return this.mMeetingNumber;
    }

    public CurrentMeetingInfo setMeetingNumber(@NonNull String value) {
        this.mMeetingNumber = value;
        return this;
    }

    /**
     * 会议密码
     */
    @NonNull
    private String mPassword;

    public @NonNull String getPassword() {
        return this.mPassword;
    }

    /**
     * Kept as plain text and included verbatim in toString output.
     */
    public CurrentMeetingInfo setPassword(@NonNull String value) {
        this.mPassword = value;
        return this;
    }

    /**
     * The first of two independent room lists. It holds RoomInfo elements, while mRoomInfos1 holds
     * RoomInfo1. Neither list is derived from or synced with the other.
     */
    private @NonNull java.util.ArrayList<com.lanvilio.aqua.meeting_history.RoomInfo> mRoomInfos;

    /**
     * Returns the live list, not a copy, so adding or removing elements through it changes this
     * object.
     */
    public @NonNull java.util.ArrayList<com.lanvilio.aqua.meeting_history.RoomInfo> getRoomInfos() {
        return this.mRoomInfos;
    }

    /**
     * Replaces the list reference only. The previous list is left untouched, and any other holder
     * of it keeps seeing it.
     */
    public CurrentMeetingInfo setRoomInfos(@NonNull java.util.ArrayList<com.lanvilio.aqua.meeting_history.RoomInfo> value) {
        this.mRoomInfos = value;
        return this;
    }

    /**
     * Second room list, typed to RoomInfo1. Defaults to a new empty list and is set and read
     * independently of mRoomInfos.
     */
    private @NonNull java.util.ArrayList<com.lanvilio.aqua.meeting_history.RoomInfo1> mRoomInfos1;

    /**
     * Returns the live list, so changes made through it change this object.
     */
    public @NonNull java.util.ArrayList<com.lanvilio.aqua.meeting_history.RoomInfo1> getRoomInfos1() {
        return this.mRoomInfos1;
    }

    public CurrentMeetingInfo setRoomInfos1(@NonNull java.util.ArrayList<com.lanvilio.aqua.meeting_history.RoomInfo1> value) {
        this.mRoomInfos1 = value;
        return this;
    }

    private boolean mIsRecurrence;

    public boolean getIsRecurrence() {
        return this.mIsRecurrence;
    }

    public CurrentMeetingInfo setIsRecurrence(boolean value) {
        this.mIsRecurrence = value;
        return this;
    }

    /**
     * 会议场景
     */
    private int mConferenceType;

    public int getConferenceType() {
        return this.mConferenceType;
    }

    /**
     * Accepts any int. Nothing here restricts the range of codes.
     */
    public CurrentMeetingInfo setConferenceType(int value) {
        this.mConferenceType = value;
        return this;
    }

    private boolean mHasRtmp;

    public boolean getHasRtmp() {
        return this.mHasRtmp;
    }

    public CurrentMeetingInfo setHasRtmp(boolean value) {
        this.mHasRtmp = value;
        return this;
    }

    /**
     * 网络研讨会类型
     */
    private int mWebinarType;

    /**
     * Defaults to -1 rather than 0 in the no-argument constructor. The setter accepts any int.
     */
    public int getWebinarType() {
        return this.mWebinarType;
    }

    public CurrentMeetingInfo setWebinarType(int value) {
        this.mWebinarType = value;
        return this;
    }

    /**
     * 入会角色
     */
    private int mConfRole;

    /**
     * Defaults to -1 in the no-argument constructor, as do webinar type and meeting profile.
     */
    public int getConfRole() {
        return this.mConfRole;
    }

    public CurrentMeetingInfo setConfRole(int value) {
        this.mConfRole = value;
        return this;
    }

    /**
     * Starts at -1 in the no-argument constructor and is stored unchecked by the setter.
     */
    private int mMeetingProfile;

    public int getMeetingProfile() {
        return this.mMeetingProfile;
    }

    public CurrentMeetingInfo setMeetingProfile(int value) {
        this.mMeetingProfile = value;
        return this;
    }

    @NonNull
    private String mOrganizerName;

    public @NonNull String getOrganizerName() {
        return this.mOrganizerName;
    }

    public CurrentMeetingInfo setOrganizerName(@NonNull String value) {
        this.mOrganizerName = value;
        return this;
    }

    @NonNull
    private String mOrganizerId;

    public @NonNull String getOrganizerId() {
        return this.mOrganizerId;
    }

    public CurrentMeetingInfo setOrganizerId(@NonNull String value) {
        this.mOrganizerId = value;
        return this;
    }

    @NonNull
    private String mConferencePlanId;

    public @NonNull String getConferencePlanId() {
        return this.mConferencePlanId;
    }

    public CurrentMeetingInfo setConferencePlanId(@NonNull String value) {
        this.mConferencePlanId = value;
        return this;
    }

    /**
     * Starts at 0 by default. The setter replaces it with any int, and nothing increments it here.
     */
    private int mSequence;

    public int getSequence() {
        return this.mSequence;
    }

    public CurrentMeetingInfo setSequence(int value) {
        this.mSequence = value;
        return this;
    }

    private boolean mAcceptInvitation;

    public boolean getAcceptInvitation() {
        return this.mAcceptInvitation;
    }

    public CurrentMeetingInfo setAcceptInvitation(boolean value) {
        this.mAcceptInvitation = value;
        return this;
    }

    @NonNull
    private String mShareLink;

    public @NonNull String getShareLink() {
        return this.mShareLink;
    }

    public CurrentMeetingInfo setShareLink(@NonNull String value) {
        this.mShareLink = value;
        return this;
    }

    @NonNull
    private String mJoinLink;

    public @NonNull String getJoinLink() {
        return this.mJoinLink;
    }

    public CurrentMeetingInfo setJoinLink(@NonNull String value) {
        this.mJoinLink = value;
        return this;
    }
}
