/*
 * Holds the listing-level view of one meeting record: ids, number, title, join and leave times,
 * schedule fields, int and boolean attributes, and organizer name. Its fields are a subset of
 * MeetingRecordDetailEntity's. It lacks the password, organizer id, join duration, user count,
 * room and recording lists, file paths and attached info objects. Getters and setters store and
 * return values unchanged, and unset fields keep Java defaults. Its toString prints every field,
 * quoting the string fields so an empty string shows as '' in logs.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingRecordSummaryEntity {
    private String mRecordId;
    private String mMeetingId;

    private String mMeetingNumber;
    private String mTitle;
    /**
     * Join and leave times default to 0. Unlike the detail class, there is no stored duration
     * field here.
     */
    private long mJoinTime;
    private long mLeaveTime;

    /**
     * The schedule and attribute fields have the same names, types and accessors as in
     * MeetingRecordDetailEntity, so copying between the two is one setter call per field. Nothing
     * in this class does that copying.
     */
    private long mMeetingStartTime;
    private long mMeetingEndTime;
    private String mConferencePlanId;
    private int mSequence;
    private boolean mIsRecurrence;
    /**
     * The int codes are stored raw, with no mapping to the enums in this package.
     */
    private int mConferenceType;
    private boolean mHasRtmp;
    private int mWebinarType;
    private int mConfRole;
    private int mMeetingProfile;
    private long mMeetingStopTime;
    private String mOrganizerName;
    private boolean mAcceptInvitation;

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
     * The doubled Is prefix comes from the field name; JavaBeans introspection sees a property
     * named isRecurrence.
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

    public String getOrganizerName() {
        return mOrganizerName;
    }

    public void setOrganizerName(String mOrganizerName) {
        this.mOrganizerName = mOrganizerName;
    }

    public boolean isAcceptInvitation() {
        return mAcceptInvitation;
    }

    public void setAcceptInvitation(boolean mAcceptInvitation) {
        this.mAcceptInvitation = mAcceptInvitation;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while numbers and booleans are printed bare,
        // so a null string appears as 'null'.
        return "MeetingRecordSummaryEntity{" +
                "mRecordId='" + mRecordId + '\'' +
                ", mMeetingId='" + mMeetingId + '\'' +
                ", mMeetingNumber='" + mMeetingNumber + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mJoinTime=" + mJoinTime +
                ", mLeaveTime=" + mLeaveTime +
                ", mMeetingStartTime=" + mMeetingStartTime +
                ", mMeetingEndTime=" + mMeetingEndTime +
                ", mConferencePlanId='" + mConferencePlanId + '\'' +
                ", mSequence=" + mSequence +
                ", mIsRecurrence=" + mIsRecurrence +
                ", mConferenceType=" + mConferenceType +
                ", mHasRtmp=" + mHasRtmp +
                ", mWebinarType=" + mWebinarType +
                ", mConfRole=" + mConfRole +
                ", mMeetingProfile=" + mMeetingProfile +
                ", mMeetingStopTime=" + mMeetingStopTime +
                ", mOrganizerName='" + mOrganizerName + '\'' +
                ", mAcceptInvitation=" + mAcceptInvitation +
                '}';
    }
}
