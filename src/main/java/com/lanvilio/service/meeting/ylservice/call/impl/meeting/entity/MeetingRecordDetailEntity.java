/*
 * Holds the full data for one meeting record: ids, number, password and title, join, leave and
 * stay times, organizer details, schedule fields, several int and boolean attributes, room and
 * local recording lists, transcript and chat paths, and cloud recording and app info objects.
 * Every member is a private field with a getter and setter that store and return the value as
 * given, with no checks, conversion or derived values. Unset fields keep Java defaults, so a fresh
 * instance has null references, zero numbers and false flags. Unlike MeetingRecordSummaryEntity it
 * has no toString override, so printing it shows only the class name and hash code.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.ylservice.schedule.bean.CloudRecordingInfoEntity;
import com.lanvilio.ylservice.schedule.bean.LocalRecordingInfoEntity;
import com.lanvilio.ylservice.schedule.bean.RoomInfoEntity;
import com.lanvilio.ylservice.schedule.bean.ScheduleAppInfoEntity;

import java.util.ArrayList;

public class MeetingRecordDetailEntity {
    private String mRecordId;
    private String mMeetingId;

    private String mMeetingNumber;
    private String mPassword;
    private String mTitle;

    /**
     * Join time, leave time and join duration are three separate longs. No code here computes the
     * duration from the two times, so whoever fills this object must set all three consistently,
     * and a value never set reads as 0.
     */
    private long mJoinTime;
    private long mLeaveTime;
    private long mJoinDuration;
    private String mOrganizerId;
    private String mOrganizerName;

    /**
     * Meeting start, end and stop times are separate from the join and leave times above and
     * default to 0. The setters check no ordering between any of them.
     */
    private long mMeetingStartTime;
    private long mMeetingEndTime;
    private String mConferencePlanId;
    private int mSequence;
    private boolean mIsRecurrence;
    /**
     * The int codes from here on are stored raw. This class maps none of them to the enums or int
     * constants in this package, so their meaning comes from whoever sets them.
     */
    private int mConferenceType;
    private boolean mHasRtmp;
    private int mWebinarType;
    private int mConfRole;
    private int mMeetingProfile;
    private long mMeetingStopTime;
    private boolean mAcceptInvitation;
    private int mMeetingUserCount;

    /**
     * Both lists start null rather than empty, so callers must null-check before iterating. The
     * setters keep the passed list object itself, so a change made through either reference is
     * seen through the other.
     */
    private ArrayList<RoomInfoEntity> mRoomInfos;
    private ArrayList<LocalRecordingInfoEntity> mLocalRecordingInfos;
    private String mTranscriptPath;
    private String mChatPath;

    /**
     * The cloud recording and app info objects are held by reference and start null until their
     * setters are called.
     */
    private CloudRecordingInfoEntity mCloudRecordingInfo;
    private ScheduleAppInfoEntity mAppInfo;

    public String getRecordId() {
        return mRecordId;
    }

    public void setRecordId(String mRecordId) {
        this.mRecordId = mRecordId;
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    public void setMeetingId(String mMeetingId) {
        this.mMeetingId = mMeetingId;
    }

    public String getMeetingNumber() {
        return mMeetingNumber;
    }

    public void setMeetingNumber(String mMeetingNumber) {
        this.mMeetingNumber = mMeetingNumber;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public long getJoinTime() {
        return mJoinTime;
    }

    public void setJoinTime(long mJoinTime) {
        this.mJoinTime = mJoinTime;
    }

    public long getLeaveTime() {
        return mLeaveTime;
    }

    public void setLeaveTime(long mLeaveTime) {
        this.mLeaveTime = mLeaveTime;
    }

    public String getOrganizerId() {
        return mOrganizerId;
    }

    public void setOrganizerId(String mOrganizerId) {
        this.mOrganizerId = mOrganizerId;
    }

    public String getOrganizerName() {
        return mOrganizerName;
    }

    public void setOrganizerName(String mOrganizerName) {
        this.mOrganizerName = mOrganizerName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this entity.
     */
    public ArrayList<RoomInfoEntity> getRoomInfos() {
        return mRoomInfos;
    }

    public void setRoomInfos(ArrayList<RoomInfoEntity> mRoomInfos) {
        this.mRoomInfos = mRoomInfos;
    }

    public ArrayList<LocalRecordingInfoEntity> getLocalRecordingInfos() {
        return mLocalRecordingInfos;
    }

    public void setLocalRecordingInfos(ArrayList<LocalRecordingInfoEntity> mLocalRecordingInfos) {
        this.mLocalRecordingInfos = mLocalRecordingInfos;
    }

    public String getTranscriptPath() {
        return mTranscriptPath;
    }

    public void setTranscriptPath(String mTranscriptPath) {
        this.mTranscriptPath = mTranscriptPath;
    }

    public String getChatPath() {
        return mChatPath;
    }

    public void setChatPath(String mChatPath) {
        this.mChatPath = mChatPath;
    }

    public long getMeetingStartTime() {
        return mMeetingStartTime;
    }

    public void setMeetingStartTime(long mMeetingStartTime) {
        this.mMeetingStartTime = mMeetingStartTime;
    }

    public long getMeetingEndTime() {
        return mMeetingEndTime;
    }

    public void setMeetingEndTime(long mMeetingEndTime) {
        this.mMeetingEndTime = mMeetingEndTime;
    }

    public String getConferencePlanId() {
        return mConferencePlanId;
    }

    public void setConferencePlanId(String mConferencePlanId) {
        this.mConferencePlanId = mConferencePlanId;
    }

    public int getSequence() {
        return mSequence;
    }

    public void setSequence(int mSequence) {
        this.mSequence = mSequence;
    }

    /**
     * The doubled Is prefix comes from the field name mIsRecurrence. JavaBeans introspection of
     * this getter and setIsRecurrence sees one property named isRecurrence.
     */
    public boolean isIsRecurrence() {
        return mIsRecurrence;
    }

    public void setIsRecurrence(boolean mIsRecurrence) {
        this.mIsRecurrence = mIsRecurrence;
    }

    public int getConferenceType() {
        return mConferenceType;
    }

    public void setConferenceType(int mConferenceType) {
        this.mConferenceType = mConferenceType;
    }

    public boolean isHasRtmp() {
        return mHasRtmp;
    }

    public void setHasRtmp(boolean mHasRtmp) {
        this.mHasRtmp = mHasRtmp;
    }

    public int getWebinarType() {
        return mWebinarType;
    }

    public void setWebinarType(int mWebinarType) {
        this.mWebinarType = mWebinarType;
    }

    public int getConfRole() {
        return mConfRole;
    }

    public void setConfRole(int mConfRole) {
        this.mConfRole = mConfRole;
    }

    public int getMeetingProfile() {
        return mMeetingProfile;
    }

    public void setMeetingProfile(int mMeetingProfile) {
        this.mMeetingProfile = mMeetingProfile;
    }

    public long getMeetingStopTime() {
        return mMeetingStopTime;
    }

    public void setMeetingStopTime(long mMeetingStopTime) {
        this.mMeetingStopTime = mMeetingStopTime;
    }

    public boolean isAcceptInvitation() {
        return mAcceptInvitation;
    }

    public void setAcceptInvitation(boolean mAcceptInvitation) {
        this.mAcceptInvitation = mAcceptInvitation;
    }

    public int getMeetingUserCount() {
        return mMeetingUserCount;
    }

    public void setMeetingUserCount(int mMeetingUserCount) {
        this.mMeetingUserCount = mMeetingUserCount;
    }

    public CloudRecordingInfoEntity getCloudRecordingInfo() {
        return mCloudRecordingInfo;
    }

    public void setCloudRecordingInfo(CloudRecordingInfoEntity mCloudRecordingInfo) {
        this.mCloudRecordingInfo = mCloudRecordingInfo;
    }

    public ScheduleAppInfoEntity getAppInfo() {
        return mAppInfo;
    }

    public void setAppInfo(ScheduleAppInfoEntity mAppInfo) {
        this.mAppInfo = mAppInfo;
    }

    /**
     * Returns the stored value as last set; it is not recomputed from the leave time minus the
     * join time.
     */
    public long getJoinDuration() {
        return mJoinDuration;
    }

    public void setJoinDuration(long mJoinDuration) {
        this.mJoinDuration = mJoinDuration;
    }
}
