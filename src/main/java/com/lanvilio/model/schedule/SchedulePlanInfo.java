/*
 * Carries one meeting plan as mutable fields: subject, time-zone and start date/time strings, a
 * duration split into hours and minutes, recurrence settings, participants, rooms, streaming
 * options and many feature flags. Every set method stores its argument unchanged and every get
 * method returns the stored field, so lists passed in are shared with the caller rather than
 * copied. Nothing here parses the date and time strings or checks the numbers. Fields start at 0,
 * false or null until set. Several settings share names with SchedulePlanConfig, but nothing shown
 * copies values between the two classes.
 */
package com.lanvilio.model.schedule;

import com.lanvilio.ylservice.schedule.bean.RoomInfoEntity;
import java.util.ArrayList;

public class SchedulePlanInfo {

    /**
     * A plain int with no range check, 0 by default.
     */
    private int	mProfile;

    private String	mSubject;

    private String	mZoneId;

    /**
     * mStartDate and mStartTime are separate strings with no format check. Combining them with
     * mZoneId into an actual moment is left to the code that reads them, and if any of the three
     * is null the start is unknown.
     */
    private String	mStartDate;

    private String	mStartTime;

    /**
     * The duration is two ints with no normalization. Setting 1 hour and 90 minutes stores exactly
     * 1 and 90, not 2 and 30. Total minutes still come out as 1*60+90 = 150, but code that shows
     * the fields as they are would display 90 minutes.
     */
    private int	mDurationHour;

    private int	mDurationMinute;

    /**
     * Any int is accepted for the type, and the interval below is not checked either, so an
     * interval of 0 or a negative one is stored as is.
     */
    private int	mRecurrenceType;

    private int	mRecurrenceInterval;

    /**
     * Null until set. ArrayList allows null elements and duplicates, so a list such as [1, 1]
     * keeps both entries.
     */
    private ArrayList<Integer> mDayOfWeek;

    /**
     * Not compared with mStartDate, so an end date earlier than the start is stored without
     * complaint.
     */
    private String	mRangeEndDate;

    private String	mRemark;

    /**
     * Holds the caller's list itself. Elements added to that list after the set call show up
     * through getParticipants.
     */
    private ArrayList<ScheduleMemberInfo> mParticipants;

    private int mExtensionType;

    private String mRtmpLogoFileName;

    /**
     * The limit type and mRtmpWatchPwd are stored independently; setting one does not change the
     * other.
     */
    private int mRtmpWatchLimitType;

    private String	mRtmpWatchPwd;

    private boolean mEnableAutoRecord;

    /**
     * Held by reference in the same way as mParticipants.
     */
    private ArrayList<RoomInfoEntity> mRooms;

    private boolean mEnableJoinAutoMute;

    private boolean	mAutoSendMail;

    private boolean	mRandomConferenceNo;

    /**
     * The password string and mEnableConferencePwd are independent. A password can be present
     * while the flag is false, and the reverse.
     */
    private String	mConferencePwd;

    private boolean	mEnableConferencePwd;

    private boolean	mEnableJoinForwardModerator;

    private boolean	mEnableWaitingRoom;

    private int mWaitingRoomMode;

    private int mSpeakMode;

    /**
     * A separate flag from mEnableAutoRecord, and mInvokeJoinAutoMute is likewise separate from
     * mEnableJoinAutoMute. Setting one leaves its partner as it was, so readers have to decide how
     * each pair combines.
     */
    private boolean mInvokeAutoRecord;

    private boolean mInvokeJoinAutoMute;

    private boolean mEnableScreenShareWatermark;

    private boolean mEnableOnlyLoginUserJoin;

    /**
     * The audience and session flags from here on are independent booleans, each defaulting to
     * false.
     */
    private boolean	mEnableQuestionAnswer;

    private boolean	mEnableAudienceViewChatHistory;

    private boolean	mEnablePracticeSession;

    private boolean	mEnableAudienceRegister;

    private boolean mEnableAudienceDeviceLimit;

    private boolean mEnableRealtimeSubtitle;

    private boolean mEnableIntelligentSummary;

    public int getProfile() {
        return mProfile;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field; the same applies to the other setters whose parameters start
     * with m.
     */
    public void setProfile(int mProfile) {
        this.mProfile = mProfile;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String mSubject) {
        this.mSubject = mSubject;
    }

    public String getZoneId() {
        return mZoneId;
    }

    public void setZoneId(String mZoneId) {
        this.mZoneId = mZoneId;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String mStartDate) {
        this.mStartDate = mStartDate;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public int getDurationHour() {
        return mDurationHour;
    }

    public void setDurationHour(int mDurationHour) {
        this.mDurationHour = mDurationHour;
    }

    public int getDurationMinute() {
        return mDurationMinute;
    }

    public void setDurationMinute(int mDurationMinute) {
        this.mDurationMinute = mDurationMinute;
    }

    public int getRecurrenceType() {
        return mRecurrenceType;
    }

    public void setRecurrenceType(int mRecurrenceType) {
        this.mRecurrenceType = mRecurrenceType;
    }

    public int getRecurrenceInterval() {
        return mRecurrenceInterval;
    }

    public void setRecurrenceInterval(int mRecurrenceInterval) {
        this.mRecurrenceInterval = mRecurrenceInterval;
    }

    public ArrayList<Integer> getDayOfWeek() {
        return mDayOfWeek;
    }

    /**
     * Stores the reference, so later changes to the caller's list show through getDayOfWeek. The
     * getter also returns that same list, so callers can alter the plan's days without calling the
     * setter.
     */
    public void setDayOfWeek(ArrayList<Integer> mDayOfWeek) {
        this.mDayOfWeek = mDayOfWeek;
    }

    public String getRangeEndDate() {
        return mRangeEndDate;
    }

    public void setRangeEndDate(String mRangeEndDate) {
        this.mRangeEndDate = mRangeEndDate;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String mRemark) {
        this.mRemark = mRemark;
    }

    public ArrayList<ScheduleMemberInfo> getParticipants() {
        return mParticipants;
    }

    public void setParticipants(ArrayList<ScheduleMemberInfo> mParticipants) {
        this.mParticipants = mParticipants;
    }

    public int getExtensionType() {
        return mExtensionType;
    }

    public void setExtensionType(int mExtensionType) {
        this.mExtensionType = mExtensionType;
    }

    public String getRtmpLogoFileName() {
        return mRtmpLogoFileName;
    }

    public void setRtmpLogoFileName(String mRtmpLogoFileName) {
        this.mRtmpLogoFileName = mRtmpLogoFileName;
    }

    public int getRtmpWatchLimitType() {
        return mRtmpWatchLimitType;
    }

    public void setRtmpWatchLimitType(int mRtmpWatchLimitType) {
        this.mRtmpWatchLimitType = mRtmpWatchLimitType;
    }

    public String getRtmpWatchPwd() {
        return mRtmpWatchPwd;
    }

    public void setRtmpWatchPwd(String mRtmpWatchPwd) {
        this.mRtmpWatchPwd = mRtmpWatchPwd;
    }

    public boolean getEnableAutoRecord() {
        return mEnableAutoRecord;
    }

    public void setEnableAutoRecord(boolean enableAutoRecord) {
        this.mEnableAutoRecord = enableAutoRecord;
    }

    public ArrayList<RoomInfoEntity> getRooms() {
        return mRooms;
    }

    /**
     * Holds the caller's list itself, and getRooms returns that same object.
     */
    public void setRooms(ArrayList<RoomInfoEntity> mRooms) {
        this.mRooms = mRooms;
    }

    public boolean getEnableJoinAutoMute() {
        return mEnableJoinAutoMute;
    }

    public void setEnableJoinAutoMute(boolean enableJoinAutoMute) {
        this.mEnableJoinAutoMute = enableJoinAutoMute;
    }

    public boolean getAutoSendMail() {
        return mAutoSendMail;
    }

    public void setAutoSendMail(boolean autoSendMail) {
        this.mAutoSendMail = autoSendMail;
    }

    public boolean getRandomConferenceNo() {
        return mRandomConferenceNo;
    }

    public void setRandomConferenceNo(boolean randomConferenceNo) {
        this.mRandomConferenceNo = randomConferenceNo;
    }

    public String getConferencePwd() {
        return mConferencePwd;
    }

    public void setConferencePwd(String conferencePwd) {
        this.mConferencePwd = conferencePwd;
    }

    public boolean getEnableConferencePwd() {
        return mEnableConferencePwd;
    }

    public void setEnableConferencePwd(boolean enableConferencePwd) {
        this.mEnableConferencePwd = enableConferencePwd;
    }

    public boolean getEnableJoinForwardModerator() {
        return mEnableJoinForwardModerator;
    }

    public void setEnableJoinForwardModerator(boolean enableJoinForwardModerator) {
        this.mEnableJoinForwardModerator = enableJoinForwardModerator;
    }

    public boolean getEnableWaitingRoom() {
        return mEnableWaitingRoom;
    }

    public void setEnableWaitingRoom(boolean enableWaitingRoom) {
        this.mEnableWaitingRoom = enableWaitingRoom;
    }

    public int getWaitingRoomMode() {
        return mWaitingRoomMode;
    }

    public void setWaitingRoomMode(int waitingRoomMode) {
        this.mWaitingRoomMode = waitingRoomMode;
    }

    public int getSpeakMode() {
        return mSpeakMode;
    }

    /**
     * The this qualifier is required because the parameter has the same name as the field.
     */
    public void setSpeakMode(int mSpeakMode) {
        this.mSpeakMode = mSpeakMode;
    }

    public boolean getInvokeAutoRecord() {
        return mInvokeAutoRecord;
    }

    public void setInvokeAutoRecord(boolean mInvokeAutoRecord) {
        this.mInvokeAutoRecord = mInvokeAutoRecord;
    }

    public boolean getInvokeJoinAutoMute() {
        return mInvokeJoinAutoMute;
    }

    public void setInvokeJoinAutoMute(boolean mInvokeJoinAutoMute) {
        this.mInvokeJoinAutoMute = mInvokeJoinAutoMute;
    }

    public boolean getEnableScreenShareWatermark() {
        return mEnableScreenShareWatermark;
    }

    public void setEnableScreenShareWatermark(boolean enableScreenShareWatermark) {
        this.mEnableScreenShareWatermark = enableScreenShareWatermark;
    }

    public boolean getEnableOnlyLoginUserJoin() {
        return mEnableOnlyLoginUserJoin;
    }

    public void setEnableOnlyLoginUserJoin(boolean enableOnlyLoginUserJoin) {
        this.mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
    }

    public boolean getEnableQuestionAnswer() {
        return mEnableQuestionAnswer;
    }

    public void setEnableQuestionAnswer(boolean enableQuestionAnswer) {
        this.mEnableQuestionAnswer = enableQuestionAnswer;
    }

    public boolean getEnableAudienceViewChatHistory() {
        return mEnableAudienceViewChatHistory;
    }

    public void setEnableAudienceViewChatHistory(boolean enableAudienceViewChatHistory) {
        this.mEnableAudienceViewChatHistory = enableAudienceViewChatHistory;
    }

    public boolean getEnablePracticeSession() {
        return mEnablePracticeSession;
    }

    public void setEnablePracticeSession(boolean enablePracticeSession) {
        this.mEnablePracticeSession = enablePracticeSession;
    }

    public boolean getEnableAudienceRegister() {
        return mEnableAudienceRegister;
    }

    public void setEnableAudienceRegister(boolean enableAudienceRegister) {
        this.mEnableAudienceRegister = enableAudienceRegister;
    }

    public boolean getEnableAudienceDeviceLimit() {
        return mEnableAudienceDeviceLimit;
    }

    public void setEnableAudienceDeviceLimit(boolean enableAudienceDeviceLimit) {
        this.mEnableAudienceDeviceLimit = enableAudienceDeviceLimit;
    }

    public boolean getEnableRealtimeSubtitle() {
        return mEnableRealtimeSubtitle;
    }

    public void setEnableRealtimeSubtitle(boolean enableRealtimeSubtitle) {
        this.mEnableRealtimeSubtitle = enableRealtimeSubtitle;
    }

    public boolean getEnableIntelligentSummary() {
        return mEnableIntelligentSummary;
    }

    public void setEnableIntelligentSummary(boolean enableIntelligentSummary) {
        this.mEnableIntelligentSummary = enableIntelligentSummary;
    }
}
