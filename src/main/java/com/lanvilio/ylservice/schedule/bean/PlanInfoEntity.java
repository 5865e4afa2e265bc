/*
 * Carries the settings of one planned meeting as plain mutable state: subject, zone, start date
 * and time, duration, recurrence, participants, rooms, interpreters, many on/off features and
 * several codes kept as ints. Callers fill it through the setters and read it back through the
 * getters. Apart from addRoomId, each method only stores or returns its field. Nothing here parses
 * the date and time strings, checks the int codes or ties one field to another, so any such checks
 * fall to whoever fills or reads the object.
 */
package com.lanvilio.ylservice.schedule.bean;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;

import java.util.ArrayList;

/**
 * Fields that are never set keep Java defaults: 0 for the int codes, false for the flags and null
 * for the strings, lists and mute-mode entity. A reader must therefore handle a null list as well
 * as an empty one.
 */
public class PlanInfoEntity {

    private int mProfile;

    private String mSubject;

    private String mZoneId;

    /**
     * Start date and start time are separate strings in whatever format the caller supplies; this
     * class neither combines them nor applies mZoneId to them.
     */
    private String mStartDate;

    private String mStartTime;

    /**
     * Duration is two separate ints with no carrying between them, so setting 1 hour and 90
     * minutes stays as 1 and 90 rather than becoming 2 and 30.
     */
    private int mDurationHour;

    private int mDurationMinute;

    private int mScheduledType;

    /**
     * mRecurrenceType, mRecurrenceInterval, mDayOfWeek and mRangeEndDate are stored independently;
     * nothing here checks that they fit together or that mRangeEndDate comes after mStartDate.
     */
    private int mRecurrenceType;

    private int mRecurrenceInterval;

    /**
     * Any integers can be stored, in any order and with repeats; the list is neither sorted nor
     * deduplicated here.
     */
    private ArrayList<Integer> mDayOfWeek;

    private String mRangeEndDate;

    private String mRemark;

    /**
     * The list setters and getters pass the same ArrayList reference in and out. A change the
     * caller makes to a list after setting it, or to one obtained from a getter, therefore changes
     * this object too.
     */
    private ArrayList<MemberInfoEntity> mParticipants;

    private int mExtensionType;

    private String mRtmpLogoFileName;

    private int mRtmpWatchLimitType;

    /**
     * Kept whatever mRtmpWatchLimitType holds; it is not cleared when the limit type changes.
     */
    private String mRtmpWatchPwd;

    private boolean mEnableAutoRecord;

    /**
     * mEnableJoinAutoMute, mInvokeJoinAutoMute and mJoinAutoMuteModeEntity are set independently,
     * and no code here keeps them consistent. For example, a mode entity can be present while the
     * flag is false.
     */
    private boolean mEnableJoinAutoMute;

    private boolean mAutoSendMail;

    private boolean mRandomConferenceNo;

    private String mConferencePwd;

    /**
     * mEnableConferencePwd and mConferencePwd are independent: turning the flag on does not
     * require a password string, and a string stays stored while the flag is false.
     */
    private boolean mEnableConferencePwd;

    private boolean mEnableJoinForwardModerator;

    private boolean mEnableWaitingRoom;

    /**
     * Kept even while mEnableWaitingRoom is false, so the stored mode is still there if the flag
     * is turned back on.
     */
    private int mWaitingRoomMode;

    private int mSpeakMode;

    private boolean mInvokeAutoRecord;

    private boolean mInvokeJoinAutoMute;

    private boolean mEnableScreenShareWatermark;

    private boolean mEnableOnlyLoginUserJoin;

    private boolean mEnableQuestionAnswer;

    private boolean mEnableAudienceViewChatHistory;

    private boolean mEnablePracticeSession;

    private boolean mEnableAudienceRegister;

    private boolean mEnableAudienceDeviceLimit;

    private boolean mEnableRealtimeSubtitle;

    private boolean mEnableIntelligentSummary;

    /**
     * Filled either all at once by setRooms or one id at a time by addRoomId; both write to this
     * same list.
     */
    private ArrayList<RoomInfoEntity> mRooms;

    private boolean mEnableVideo;

    private boolean mEnableInterpretation;
    /**
     * Like the rooms list, this list is stored and returned by reference and may be null. It is
     * not emptied when mEnableInterpretation is false.
     */
    private ArrayList<InterpreterInfoEntity> mInterpreters;

    /**
     * mHostKeyEnable and mHostKey are independent; the key is kept as given even while the flag is
     * false.
     */
    private boolean mHostKeyEnable;
    private String mHostKey;

    private JoinAutoMuteModeEntity mJoinAutoMuteModeEntity;

    /**
     * Returns null until setJoinAutoMuteModeEntity is called. After that it returns the same
     * instance the caller passed in, so the object is shared, not copied.
     */
    public JoinAutoMuteModeEntity getJoinAutoMuteModeEntity() {
        return mJoinAutoMuteModeEntity;
    }

    public void setJoinAutoMuteModeEntity(JoinAutoMuteModeEntity entity) {
        this.mJoinAutoMuteModeEntity = entity;
    }

    public int getProfile() {
        return mProfile;
    }

    public void setProfile(int profile) {
        this.mProfile = profile;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    public String getZoneId() {
        return mZoneId;
    }

    public void setZoneId(String zoneId) {
        this.mZoneId = zoneId;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String startDate) {
        this.mStartDate = startDate;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }

    public int getDurationHour() {
        return mDurationHour;
    }

    public void setDurationHour(int durationHour) {
        this.mDurationHour = durationHour;
    }

    public int getDurationMinute() {
        return mDurationMinute;
    }

    public void setDurationMinute(int durationMinute) {
        this.mDurationMinute = durationMinute;
    }

    public int getScheduledType() {
        return mScheduledType;
    }

    public void setScheduledType(int scheduledType) {
        this.mScheduledType = scheduledType;
    }

    public int getRecurrenceType() {
        return mRecurrenceType;
    }

    public void setRecurrenceType(int recurrenceType) {
        this.mRecurrenceType = recurrenceType;
    }

    public int getRecurrenceInterval() {
        return mRecurrenceInterval;
    }

    public void setRecurrenceInterval(int recurrenceInterval) {
        this.mRecurrenceInterval = recurrenceInterval;
    }

    public ArrayList<Integer> getDayOfWeek() {
        return mDayOfWeek;
    }

    public void setDayOfWeek(ArrayList<Integer> dayOfWeek) {
        this.mDayOfWeek = dayOfWeek;
    }

    public String getRangeEndDate() {
        return mRangeEndDate;
    }

    public void setRangeEndDate(String rangeEndDate) {
        this.mRangeEndDate = rangeEndDate;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        this.mRemark = remark;
    }

    public ArrayList<MemberInfoEntity> getParticipants() {
        return mParticipants;
    }

    public void setParticipants(ArrayList<MemberInfoEntity> participants) {
        this.mParticipants = participants;
    }

    public int getExtensionType() {
        return mExtensionType;
    }

    public void setExtensionType(int extensionType) {
        this.mExtensionType = extensionType;
    }

    public String getRtmpLogoFileName() {
        return mRtmpLogoFileName;
    }

    public void setRtmpLogoFileName(String rtmpLogoFileName) {
        this.mRtmpLogoFileName = rtmpLogoFileName;
    }

    public int getRtmpWatchLimitType() {
        return mRtmpWatchLimitType;
    }

    public void setRtmpWatchLimitType(int rtmpWatchLimitType) {
        this.mRtmpWatchLimitType = rtmpWatchLimitType;
    }

    public String getRtmpWatchPwd() {
        return mRtmpWatchPwd;
    }

    public void setRtmpWatchPwd(String rtmpWatchPwd) {
        this.mRtmpWatchPwd = rtmpWatchPwd;
    }

    public boolean isEnableAutoRecord() {
        return mEnableAutoRecord;
    }

    public void setEnableAutoRecord(boolean enableAutoRecord) {
        this.mEnableAutoRecord = enableAutoRecord;
    }

    public boolean isEnableJoinAutoMute() {
        return mEnableJoinAutoMute;
    }

    public void setEnableJoinAutoMute(boolean enableJoinAutoMute) {
        this.mEnableJoinAutoMute = enableJoinAutoMute;
    }

    public boolean isAutoSendMail() {
        return mAutoSendMail;
    }

    public void setAutoSendMail(boolean autoSendMail) {
        this.mAutoSendMail = autoSendMail;
    }

    public boolean isRandomConferenceNo() {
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

    public boolean isEnableConferencePwd() {
        return mEnableConferencePwd;
    }

    public void setEnableConferencePwd(boolean enableConferencePwd) {
        this.mEnableConferencePwd = enableConferencePwd;
    }

    public boolean isEnableJoinForwardModerator() {
        return mEnableJoinForwardModerator;
    }

    public void setEnableJoinForwardModerator(boolean enableJoinForwardModerator) {
        this.mEnableJoinForwardModerator = enableJoinForwardModerator;
    }

    public boolean isEnableWaitingRoom() {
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

    public void setSpeakMode(int speakMode) {
        this.mSpeakMode = speakMode;
    }

    public boolean isInvokeAutoRecord() {
        return mInvokeAutoRecord;
    }

    public void setInvokeAutoRecord(boolean invokeAutoRecord) {
        this.mInvokeAutoRecord = invokeAutoRecord;
    }

    public boolean isInvokeJoinAutoMute() {
        return mInvokeJoinAutoMute;
    }

    public void setInvokeJoinAutoMute(boolean invokeJoinAutoMute) {
        this.mInvokeJoinAutoMute = invokeJoinAutoMute;
    }

    public boolean isEnableScreenShareWatermark() {
        return mEnableScreenShareWatermark;
    }

    public void setEnableScreenShareWatermark(boolean enableScreenShareWatermark) {
        this.mEnableScreenShareWatermark = enableScreenShareWatermark;
    }

    public boolean isEnableOnlyLoginUserJoin() {
        return mEnableOnlyLoginUserJoin;
    }

    public void setEnableOnlyLoginUserJoin(boolean enableOnlyLoginUserJoin) {
        this.mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
    }

    public boolean isEnableQuestionAnswer() {
        return mEnableQuestionAnswer;
    }

    public void setEnableQuestionAnswer(boolean enableQuestionAnswer) {
        this.mEnableQuestionAnswer = enableQuestionAnswer;
    }

    public boolean isEnableAudienceViewChatHistory() {
        return mEnableAudienceViewChatHistory;
    }

    public void setEnableAudienceViewChatHistory(boolean enableAudienceViewChatHistory) {
        this.mEnableAudienceViewChatHistory = enableAudienceViewChatHistory;
    }

    public boolean isEnablePracticeSession() {
        return mEnablePracticeSession;
    }

    public void setEnablePracticeSession(boolean enablePracticeSession) {
        this.mEnablePracticeSession = enablePracticeSession;
    }

    public boolean isEnableAudienceRegister() {
        return mEnableAudienceRegister;
    }

    public void setEnableAudienceRegister(boolean enableAudienceRegister) {
        this.mEnableAudienceRegister = enableAudienceRegister;
    }

    public boolean isEnableAudienceDeviceLimit() {
        return mEnableAudienceDeviceLimit;
    }

    public void setEnableAudienceDeviceLimit(boolean enableAudienceDeviceLimit) {
        this.mEnableAudienceDeviceLimit = enableAudienceDeviceLimit;
    }

    public boolean isEnableRealtimeSubtitle() {
        return mEnableRealtimeSubtitle;
    }

    public void setEnableRealtimeSubtitle(boolean enableRealtimeSubtitle) {
        this.mEnableRealtimeSubtitle = enableRealtimeSubtitle;
    }

    public boolean isEnableIntelligentSummary() {
        return this.mEnableIntelligentSummary;
    }

    public void setEnableIntelligentSummary(boolean enableIntelligentSummary) {
        this.mEnableIntelligentSummary = enableIntelligentSummary;
    }

    public ArrayList<RoomInfoEntity> getRooms() {
        return mRooms;
    }

    public void setRooms(ArrayList<RoomInfoEntity> rooms) {
        this.mRooms = rooms;
    }

    /**
     * Creates the list on first use, then appends a RoomInfoEntity that carries only the id. Its
     * name and number are therefore the empty strings RoomInfoEntity starts with, its int codes
     * are 0 and its locations are null. There is no duplicate check: calling addRoomId("A") twice
     * gives two entries. A null id is added as it is. If an earlier setRooms supplied a list, the
     * new entry goes into that caller's list.
     */
    public void addRoomId(String id) {
        if (mRooms == null) {
            mRooms = new ArrayList<>();
        }
        mRooms.add(new RoomInfoEntity(id));
    }

    public boolean isEnableVideo() {
        return mEnableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.mEnableVideo = enableVideo;
    }


    public boolean isEnableInterpretation() {
        return mEnableInterpretation;
    }

    public void setEnableInterpretation(boolean enableInterpretation) {
        this.mEnableInterpretation = enableInterpretation;
    }

    public ArrayList<InterpreterInfoEntity> getInterpreters() {
        return mInterpreters;
    }

    public void setInterpreters(ArrayList<InterpreterInfoEntity> interpreters) {
        this.mInterpreters = interpreters;
    }


    /**
     * Uses a get prefix rather than is, unlike the other boolean getters here, so callers must use
     * this exact name.
     */
    public boolean getHostKeyEnable() {
        return mHostKeyEnable;
    }

    public void setHostKeyEnable(boolean hostKeyEnable) {
        this.mHostKeyEnable = hostKeyEnable;
    }

    public String getHostKey() {
        return mHostKey;
    }

    public void setHostKey(String hostKey) {
        this.mHostKey = hostKey;
    }
}
