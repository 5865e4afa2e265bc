/*
 * Holds a flat set of scheduling settings in mutable fields. Each get method returns its field and
 * each set method stores its argument unchanged. There is no constructor, validation or
 * cross-field logic, so a new instance starts with every int at 0, every boolean false and both
 * password strings null until a caller fills them in. Related fields, such as a password and its
 * enable flag, are kept apart, and any code that reads the object has to combine them itself.
 * equals and hashCode are not overridden, so two instances holding the same values still compare
 * unequal.
 */
package com.lanvilio.model.schedule;

public class SchedulePlanConfig {

    /**
     * Stored as a plain int with no range check. Which values mean something is decided by the
     * code that reads it.
     */
    private int mCreateType;

    /**
     * 0 is both the default and a value a caller can store, so a reader cannot tell an unset limit
     * from an explicit 0.
     */
    private int mMaxVideoResolutionLimit;

    /**
     * This flag and the other boolean flags below are independent of one another and of the
     * numeric limits. For example, setting this flag to false does not clear
     * mMaxVideoResolutionLimit.
     */
    private boolean mEnableMaxSecondaryFlowResolutionLimit;

    private boolean mEnableDeviceManage;

    private boolean mEnableCooperation;

    private boolean mEnableInspect;

    private boolean mEnableSfb;

    private boolean mEnableTeachingProfile;

    private boolean mEnableOpenApi;

    /**
     * The limit fields from here on are plain ints that nothing in this class enforces against a
     * plan. Negative values are accepted and stored as given.
     */
    private int mMaxScheduledConfDuration;

    private int mMaxScheduledConfStartTime;

    private int mMaxRecurrenceConfAmount;

    private int mMaxRecurrenceConfEndTime;

    private int mMaxRecurrenceConfRemarkLength;

    private int mMaxRecurrenceConfParticipantAmount;

    private boolean mEnableJoinAutoMute;

    /**
     * This field and mVoicePromptMode are plain ints with no enumeration in this class, so a set
     * call accepts any value.
     */
    private int mTextNotificationMode;

    private int mVoicePromptMode;

    /**
     * Stored exactly as received, with no unit conversion or bounds applied here.
     */
    private int mForwardMeetingTime;

    /**
     * Both password fields are plain String references that stay null until set. An empty string
     * is stored as is and stays distinct from null.
     */
    private String mMeetNowPassword;

    private String mScheduledPassword;

    /**
     * This flag is separate from mMeetNowPassword. Turning it on does not require a password, and
     * setting a password does not turn it on. The scheduled-password pair below behaves the same
     * way.
     */
    private boolean mEnableMeetNowPassword;

    private boolean mEnableScheduledPassword;

    private boolean mEnableLoginOpt;

    private boolean mEnableDnd;

    private boolean mEnableChatByWebrtc;

    private boolean mEnableAutoRecord;

    /**
     * This field is separate from mMaxScheduledConfDuration, and neither setter reads or adjusts
     * the other.
     */
    private int mMaxConferenceTime;

    private boolean mEnableJoinForwardModerator;

    /**
     * The waiting-room flag and mWaitingRoomMode are stored independently. A mode can be set while
     * the room is disabled, and it is kept if the flag changes later.
     */
    private boolean mEnableWaitingRoom;

    private int mWaitingRoomMode;

    private int mSpeakMode;

    private boolean mEnableScreenShareWatermark;

    private boolean mEnableOnlyLoginUserJoin;

    /**
     * Each getter returns the field directly, so if a value is set twice only the last write is
     * seen.
     */
    public int getCreateType() {
        return mCreateType;
    }

    public void setCreateType(int createType) {
        this.mCreateType = createType;
    }

    public int getMaxVideoResolutionLimit() {
        return mMaxVideoResolutionLimit;
    }

    public void setMaxVideoResolutionLimit(int maxVideoResolutionLimit) {
        this.mMaxVideoResolutionLimit = maxVideoResolutionLimit;
    }

    public boolean getEnableMaxSecondaryFlowResolutionLimit() {
        return mEnableMaxSecondaryFlowResolutionLimit;
    }

    public void setEnableMaxSecondaryFlowResolutionLimit(boolean enableMaxSecondaryFlowResolutionLimit) {
        this.mEnableMaxSecondaryFlowResolutionLimit = enableMaxSecondaryFlowResolutionLimit;
    }

    public boolean getEnableDeviceManage() {
        return mEnableDeviceManage;
    }

    public void setEnableDeviceManage(boolean enableDeviceManage) {
        this.mEnableDeviceManage = enableDeviceManage;
    }

    public boolean getEnableCooperation() {
        return mEnableCooperation;
    }

    public void setEnableCooperation(boolean enableCooperation) {
        this.mEnableCooperation = enableCooperation;
    }

    public boolean getEnableInspect() {
        return mEnableInspect;
    }

    public void setEnableInspect(boolean enableInspect) {
        this.mEnableInspect = enableInspect;
    }

    public boolean getEnableSfb() {
        return mEnableSfb;
    }

    public void setEnableSfb(boolean enableSfb) {
        this.mEnableSfb = enableSfb;
    }

    public boolean getEnableTeachingProfile() {
        return mEnableTeachingProfile;
    }

    public void setEnableTeachingProfile(boolean enableTeachingProfile) {
        this.mEnableTeachingProfile = enableTeachingProfile;
    }

    public boolean getEnableOpenApi() {
        return mEnableOpenApi;
    }

    public void setEnableOpenApi(boolean enableOpenApi) {
        this.mEnableOpenApi = enableOpenApi;
    }

    public int getMaxScheduledConfDuration() {
        return mMaxScheduledConfDuration;
    }

    public void setMaxScheduledConfDuration(int maxScheduledConfDuration) {
        this.mMaxScheduledConfDuration = maxScheduledConfDuration;
    }

    public int getMaxScheduledConfStartTime() {
        return mMaxScheduledConfStartTime;
    }

    public void setMaxScheduledConfStartTime(int maxScheduledConfStartTime) {
        this.mMaxScheduledConfStartTime = maxScheduledConfStartTime;
    }

    public int getMaxRecurrenceConfAmount() {
        return mMaxRecurrenceConfAmount;
    }

    public void setMaxRecurrenceConfAmount(int maxRecurrenceConfAmount) {
        this.mMaxRecurrenceConfAmount = maxRecurrenceConfAmount;
    }

    public int getMaxRecurrenceConfEndTime() {
        return mMaxRecurrenceConfEndTime;
    }

    public void setMaxRecurrenceConfEndTime(int maxRecurrenceConfEndTime) {
        this.mMaxRecurrenceConfEndTime = maxRecurrenceConfEndTime;
    }

    public int getMaxRecurrenceConfRemarkLength() {
        return mMaxRecurrenceConfRemarkLength;
    }

    public void setMaxRecurrenceConfRemarkLength(int maxRecurrenceConfRemarkLength) {
        this.mMaxRecurrenceConfRemarkLength = maxRecurrenceConfRemarkLength;
    }

    public int getMaxRecurrenceConfParticipantAmount() {
        return mMaxRecurrenceConfParticipantAmount;
    }

    public void setMaxRecurrenceConfParticipantAmount(int maxRecurrenceConfParticipantAmount) {
        this.mMaxRecurrenceConfParticipantAmount = maxRecurrenceConfParticipantAmount;
    }

    public boolean getEnableJoinAutoMute() {
        return mEnableJoinAutoMute;
    }

    public void setEnableJoinAutoMute(boolean enableJoinAutoMute) {
        this.mEnableJoinAutoMute = enableJoinAutoMute;
    }

    public int getTextNotificationMode() {
        return mTextNotificationMode;
    }

    public void setTextNotificationMode(int textNotificationMode) {
        this.mTextNotificationMode = textNotificationMode;
    }

    public int getVoicePromptMode() {
        return mVoicePromptMode;
    }

    public void setVoicePromptMode(int voicePromptMode) {
        this.mVoicePromptMode = voicePromptMode;
    }

    public int getForwardMeetingTime() {
        return mForwardMeetingTime;
    }

    public void setForwardMeetingTime(int forwardMeetingTime) {
        this.mForwardMeetingTime = forwardMeetingTime;
    }

    public String getMeetNowPassword() {
        return mMeetNowPassword;
    }

    public void setMeetNowPassword(String meetNowPassword) {
        this.mMeetNowPassword = meetNowPassword;
    }

    public String getScheduledPassword() {
        return mScheduledPassword;
    }

    public void setScheduledPassword(String scheduledPassword) {
        this.mScheduledPassword = scheduledPassword;
    }

    public boolean getEnableMeetNowPassword() {
        return mEnableMeetNowPassword;
    }

    public void setEnableMeetNowPassword(boolean enableMeetNowPassword) {
        this.mEnableMeetNowPassword = enableMeetNowPassword;
    }

    public boolean getEnableScheduledPassword() {
        return mEnableScheduledPassword;
    }

    public void setEnableScheduledPassword(boolean enableScheduledPassword) {
        this.mEnableScheduledPassword = enableScheduledPassword;
    }

    public boolean getEnableLoginOpt() {
        return mEnableLoginOpt;
    }

    public void setEnableLoginOpt(boolean enableLoginOpt) {
        this.mEnableLoginOpt = enableLoginOpt;
    }

    public boolean getEnableDnd() {
        return mEnableDnd;
    }

    public void setEnableDnd(boolean enableDnd) {
        this.mEnableDnd = enableDnd;
    }

    public boolean getEnableChatByWebrtc() {
        return mEnableChatByWebrtc;
    }

    public void setEnableChatByWebrtc(boolean enableChatByWebrtc) {
        this.mEnableChatByWebrtc = enableChatByWebrtc;
    }

    public boolean getEnableAutoRecord() {
        return mEnableAutoRecord;
    }

    public void setEnableAutoRecord(boolean enableAutoRecord) {
        this.mEnableAutoRecord = enableAutoRecord;
    }

    public int getMaxConferenceTime() {
        return mMaxConferenceTime;
    }

    public void setMaxConferenceTime(int maxConferenceTime) {
        this.mMaxConferenceTime = maxConferenceTime;
    }

    /**
     * Reads the flag as last stored. No other field in this class changes it.
     */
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

    /**
     * Returns the mode even when mEnableWaitingRoom is false, so callers that care about the flag
     * have to check it themselves.
     */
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
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field. Without it the parameter would be assigned to itself and
     * mSpeakMode would keep its previous value.
     */
    public void setSpeakMode(int mSpeakMode) {
        this.mSpeakMode = mSpeakMode;
    }

    public boolean getEnableScreenShareWatermark() {
        return mEnableScreenShareWatermark;
    }

    public void setEnableScreenShareWatermark(boolean enableScreenShareWatermark) {
        this.mEnableScreenShareWatermark = enableScreenShareWatermark;
    }

    /**
     * Like every getter here, this returns false on a fresh instance until the setter is called.
     */
    public boolean getEnableOnlyLoginUserJoin() {
        return mEnableOnlyLoginUserJoin;
    }

    public void setEnableOnlyLoginUserJoin(boolean enableOnlyLoginUserJoin) {
        this.mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
    }
}
