/*
 * Holds one set of meeting and scheduling options as a mutable bag of ints, booleans and strings,
 * which the class stores and returns but never interprets or checks. An instance starts in one of
 * two ways. The no-argument constructor fills every field with a fixed default, and the positional
 * constructor copies all 37 arguments as given. After that, each field has its own getter and a
 * setter that returns the same instance, so updates can be chained in any order. toString renders
 * all fields on one line, and there is no validation, cross-field rule or locking anywhere.
 */
package com.lanvilio.aqua.schedule;

/**
 * Declared final so nothing can subclass it, which keeps the chained setters' PlanConfig return
 * type exact. equals and hashCode are not overridden, so two instances holding identical values
 * still compare unequal and hash by identity. To test value equality, compare getter results or
 * toString output.
 */
public final class PlanConfig {
    /**
     * 会议创建方式
     */
    private int mCreateType;
    /**
     * 最大视频分辨率限制
     */
    private int mMaxVideoResolutionLimit;
    /**
     * 是否打开最大辅流分辨率限制
     */
    private boolean mEnableMaxSecondaryFlowResolutionLimit;
    /**
     * 是否允许设备连接
     */
    private boolean mEnableDeviceManage;
    /**
     * 会议是否可预约协同
     */
    private boolean mEnableCooperation;
    /**
     * 是否允许会议监控
     */
    private boolean mEnableInspect;
    /**
     * 是否允许 Skype For Business
     */
    private boolean mEnableSfb;
    /**
     * 是否允许教学模式
     */
    private boolean mEnableTeachingProfile;
    /**
     * 是否允许 OpenApi
     */
    private boolean mEnableOpenApi;
    /**
     * 最大预约会议时长
     */
    private int mMaxScheduledConfDuration;
    /**
     * 创建预约会议 允许的最晚开始时间
     */
    private int mMaxScheduledConfStartTime;
    /**
     * 周期性会议同时存在的最大会议数量
     */
    private int mMaxRecurrenceConfAmount;
    /**
     * 周期性会议内的会议的最晚结束时
     */
    private int mMaxRecurrenceConfEndTime;
    /**
     * 周期性会议会议备注能输入的最多字符数
     */
    private int mMaxRecurrenceConfRemarkLength;
    /**
     * 周期性会议会议能添加的最多参会人数量
     */
    private int mMaxRecurrenceConfParticipantAmount;
    /**
     * 是否允许自动静音入会
     */
    private boolean mEnableJoinAutoMute;
    /**
     * 参会者是否可自行解除入会自动静音
     */
    private int mJoinAutoMuteMode;
    /**
     * 文字通知
     */
    private int mTextNotificationMode;
    /**
     * 语音播报
     */
    private int mVoicePromptMode;
    /**
     * 转移会议的最大时间
     */
    private int mForwardMeetingTime;
    /**
     * 显示会议密码按钮是否打开
     */
    private boolean mEnableMeetNowPassword;
    /**
     * 显示会议密码按钮是否打开
     */
    private boolean mEnableScheduledPassword;
    /**
     * 密码框 & 密码规则展示内容
     */
    private String mMeetNowPassword;
    /**
     * 密码框 & 密码规则展示内容
     */
    private String mScheduledPassword;
    /**
     * 是否可显示登录入口
     */
    private boolean mEnableLoginOpt;
    /**
     * 是否可显示免打扰开关
     */
    private boolean mEnableDnd;
    /**
     * 会中聊天是否走 WebRtc 的通道
     */
    private boolean mEnableChatByWebrtc;
    /**
     * 是否允许自动录制
     */
    private boolean mEnableAutoRecord;
    /**
     * 会议最长持续时间
     */
    private int mMaxConferenceTime;
    /**
     * 转会是否允许加入会议时填写为主持人
     */
    private boolean mEnableJoinForwardModerator;

    /**
     * 是否开启等候室
     */
    private boolean mEnableWaitingRoom;
    /**
     * 等候室模式
     */
    private int mWaitingRoomMode;
    /**
     * 发言模式
     */
    private int mSpeakMode;
    /**
     * 屏幕共享水印
     */
    private boolean mEnableScreenShareWatermark;
    /**
     * 仅特定用户入会
     */
    private boolean mEnableOnlyLoginUserJoin;
    /**
     * 主持人口令
     */
    private boolean mEnableHostKey;
    /**
     * Paired with mEnableHostKey above but stored separately, and nothing ties the two: the flag
     * can be false while a key is set, or true with an empty key. Starts as "" from the
     * no-argument constructor, and can become null through the positional constructor or
     * setHostKey.
     */
    private String mHostKey;

    /**
     * Produces a neutral configuration: every boolean is false and every String is empty.
     * mCreateType, mMaxVideoResolutionLimit and the five mode fields start at 0, and the remaining
     * eight ints start at -1. Callers that start here and chain setters only need to set the
     * fields they care about.
     */
    public PlanConfig() {
        mCreateType = 0;
        mMaxVideoResolutionLimit = 0;
        mEnableMaxSecondaryFlowResolutionLimit = false;
        mEnableDeviceManage = false;
        mEnableCooperation = false;
        mEnableInspect = false;
        mEnableSfb = false;
        mEnableTeachingProfile = false;
        mEnableOpenApi = false;
        // These eight ints start at -1 rather than 0, so a reader can tell an unset value from an
        // explicit zero. This class gives -1 no further meaning, so any code reading these fields
        // must handle it itself. For example, a fresh instance returns -1 from
        // getMaxConferenceTime and from getMaxRecurrenceConfAmount, but 0 from
        // getMaxVideoResolutionLimit.
        mMaxScheduledConfDuration = -1;
        mMaxScheduledConfStartTime = -1;
        mMaxRecurrenceConfAmount = -1;
        mMaxRecurrenceConfEndTime = -1;
        mMaxRecurrenceConfRemarkLength = -1;
        mMaxRecurrenceConfParticipantAmount = -1;
        mEnableJoinAutoMute = false;
        // Although the field note reads like a yes/no question, this is an int code that starts at
        // 0 like the other mode fields, and the class accepts any int here.
        mJoinAutoMuteMode = 0;
        mTextNotificationMode = 0;
        mVoicePromptMode = 0;
        mForwardMeetingTime = -1;
        // Strings start as "" rather than null, so a default instance prints and concatenates
        // without null checks. Only the positional constructor and the setters can put null here.
        mMeetNowPassword = "";
        mScheduledPassword = "";
        mEnableMeetNowPassword = false;
        mEnableScheduledPassword = false;
        mEnableLoginOpt = false;
        mEnableDnd = false;
        mEnableChatByWebrtc = false;
        mEnableAutoRecord = false;
        mMaxConferenceTime = -1;
        mEnableJoinForwardModerator = false;

        // Fields declared after the blank line get their defaults in the same pattern: flags
        // false, modes 0, the key empty. mWaitingRoomMode and mSpeakMode are set without regard to
        // mEnableWaitingRoom, since no field is checked against another.
        mEnableWaitingRoom = false;
        mWaitingRoomMode = 0;
        mSpeakMode = 0;
        mEnableScreenShareWatermark = false;
        mEnableOnlyLoginUserJoin = false;
        mEnableHostKey = false;
        mHostKey = "";
    }

    /**
     * Copies each argument into its field with no checks, so negative limits, unknown codes and
     * null strings are stored as given. The parameter order mostly follows the field order, except
     * that the two password strings come before their two enable flags, while the fields declare
     * the flags first. Many neighbouring parameters share a type, so a swapped pair such as
     * enableMeetNowPassword and enableScheduledPassword still compiles. Match names carefully when
     * calling this or reordering parameters.
     */
    public PlanConfig(int createType, int maxVideoResolutionLimit, boolean enableMaxSecondaryFlowResolutionLimit,
                      boolean enableDeviceManage, boolean enableCooperation, boolean enableInspect,
                      boolean enableSfb, boolean enableTeachingProfile, boolean enableOpenApi,
                      int maxScheduledConfDuration, int maxScheduledConfStartTime, int maxRecurrenceConfAmount,
                      int maxRecurrenceConfEndTime, int maxRecurrenceConfRemarkLength,
                      int maxRecurrenceConfParticipantAmount,
                      boolean enableJoinAutoMute, int joinAutoMuteMode, int textNotificationMode,
                      int voicePromptMode, int forwardMeetingTime, String meetNowPassword, String scheduledPassword,
                      boolean enableMeetNowPassword, boolean enableScheduledPassword, boolean enableLoginOpt,
                      boolean enableDnd, boolean enableChatByWebrtc, boolean enableAutoRecord,
                      int maxConferenceTime, boolean enableJoinForwardModerator, boolean enableWaitingRoom,
                      int waitingRoomMode, int speakMode, boolean enableScreenShareWatermark,
                      boolean enableOnlyLoginUserJoin, boolean enableHostKey, String hostKey ) {
        mCreateType = createType;
        mMaxVideoResolutionLimit = maxVideoResolutionLimit;
        mEnableMaxSecondaryFlowResolutionLimit = enableMaxSecondaryFlowResolutionLimit;
        mEnableDeviceManage = enableDeviceManage;
        mEnableCooperation = enableCooperation;
        mEnableInspect = enableInspect;
        mEnableSfb = enableSfb;
        mEnableTeachingProfile = enableTeachingProfile;
        mEnableOpenApi = enableOpenApi;
        mMaxScheduledConfDuration = maxScheduledConfDuration;
        mMaxScheduledConfStartTime = maxScheduledConfStartTime;
        mMaxRecurrenceConfAmount = maxRecurrenceConfAmount;
        mMaxRecurrenceConfEndTime = maxRecurrenceConfEndTime;
        mMaxRecurrenceConfRemarkLength = maxRecurrenceConfRemarkLength;
        mMaxRecurrenceConfParticipantAmount = maxRecurrenceConfParticipantAmount;
        mEnableJoinAutoMute = enableJoinAutoMute;
        mJoinAutoMuteMode = joinAutoMuteMode;
        mTextNotificationMode = textNotificationMode;
        mVoicePromptMode = voicePromptMode;
        mForwardMeetingTime = forwardMeetingTime;
        // String references are stored directly. Because String is immutable, nothing done
        // elsewhere afterwards can change the text this instance holds.
        mMeetNowPassword = meetNowPassword;
        mScheduledPassword = scheduledPassword;
        mEnableMeetNowPassword = enableMeetNowPassword;
        mEnableScheduledPassword = enableScheduledPassword;
        mEnableLoginOpt = enableLoginOpt;
        mEnableDnd = enableDnd;
        mEnableChatByWebrtc = enableChatByWebrtc;
        mEnableAutoRecord = enableAutoRecord;
        mMaxConferenceTime = maxConferenceTime;
        mEnableJoinForwardModerator = enableJoinForwardModerator;

        mEnableWaitingRoom = enableWaitingRoom;
        mWaitingRoomMode = waitingRoomMode;
        mSpeakMode = speakMode;
        mEnableScreenShareWatermark = enableScreenShareWatermark;
        mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
        mEnableHostKey = enableHostKey;
        // Adding a field means updating this constructor, the no-argument constructor and
        // toString, and adding a getter and setter. Nothing links these places, so a missed one
        // still compiles.
        mHostKey = hostKey;
    }

    @Override
    public String toString() {
        // Builds "PlanConfig{" followed by name=value pairs joined by commas, using the field
        // names without the m prefix, and ends with ",}". String concatenation prints booleans as
        // true or false, ints in decimal, and null strings as the word null. For example, a
        // default instance begins
        // PlanConfig{createType=0,maxVideoResolutionLimit=0,enableMaxSecondaryFlowResolutionLimit=false.
        // It later shows maxScheduledConfDuration=-1, and hostKey= with nothing after the equals
        // sign.
        return "PlanConfig{"
               + "createType=" + mCreateType
               + ",maxVideoResolutionLimit=" + mMaxVideoResolutionLimit
               + ",enableMaxSecondaryFlowResolutionLimit=" + mEnableMaxSecondaryFlowResolutionLimit
               + ",enableDeviceManage=" + mEnableDeviceManage
               + ",enableCooperation=" + mEnableCooperation
               + ",enableInspect=" + mEnableInspect
               + ",enableSfb=" + mEnableSfb
               + ",enableTeachingProfile=" + mEnableTeachingProfile
               + ",enableOpenApi=" + mEnableOpenApi
               + ",maxScheduledConfDuration=" + mMaxScheduledConfDuration
               + ",maxScheduledConfStartTime=" + mMaxScheduledConfStartTime
               + ",maxRecurrenceConfAmount=" + mMaxRecurrenceConfAmount
               + ",maxRecurrenceConfEndTime=" + mMaxRecurrenceConfEndTime
               + ",maxRecurrenceConfRemarkLength=" + mMaxRecurrenceConfRemarkLength
               + ",maxRecurrenceConfParticipantAmount=" + mMaxRecurrenceConfParticipantAmount
               + ",enableJoinAutoMute=" + mEnableJoinAutoMute
               + ",joinAutoMuteMode=" + mJoinAutoMuteMode
               + ",textNotificationMode=" + mTextNotificationMode
               + ",voicePromptMode=" + mVoicePromptMode
               + ",forwardMeetingTime=" + mForwardMeetingTime
               + ",meetNowPassword=" + mMeetNowPassword
               + ",scheduledPassword=" + mScheduledPassword
               + ",enableMeetNowPassword=" + mEnableMeetNowPassword
               + ",enableScheduledPassword=" + mEnableScheduledPassword
               + ",enableLoginOpt=" + mEnableLoginOpt
               + ",enableDnd=" + mEnableDnd
               + ",enableChatByWebrtc=" + mEnableChatByWebrtc
               + ",enableAutoRecord=" + mEnableAutoRecord
               + ",maxConferenceTime=" + mMaxConferenceTime
               + ",enableJoinForwardModerator=" + mEnableJoinForwardModerator
               + ",enableWaitingRoom=" + mEnableWaitingRoom
               + ",waitingRoomMode=" + mWaitingRoomMode
               + ",speakMode=" + mSpeakMode
               + ",enableScreenShareWatermark=" + mEnableScreenShareWatermark
               + ",enableOnlyLoginUserJoin=" + mEnableOnlyLoginUserJoin
               + ",enableHostKey=" + mEnableHostKey
               + ",hostKey=" + mHostKey
               + ",}";
    }

    /**
     * Each getter returns the stored value unchanged, including -1 defaults and any null string.
     * Boolean getters use the get prefix rather than is.
     */
    public int getCreateType() {
        return mCreateType;
    }

    /**
     * Each setter assigns without checks and returns this, so calls chain. For example, new
     * PlanConfig().setCreateType(1).setSpeakMode(2) yields one instance with those two fields
     * changed and every other field at its default.
     */
    public PlanConfig setCreateType(int createType) {
        mCreateType = createType;
        return this;
    }

    public int getMaxVideoResolutionLimit() {
        return mMaxVideoResolutionLimit;
    }

    public PlanConfig setMaxVideoResolutionLimit(int maxVideoResolutionLimit) {
        mMaxVideoResolutionLimit = maxVideoResolutionLimit;
        return this;
    }

    public boolean getEnableMaxSecondaryFlowResolutionLimit() {
        return mEnableMaxSecondaryFlowResolutionLimit;
    }

    public PlanConfig setEnableMaxSecondaryFlowResolutionLimit(boolean enableMaxSecondaryFlowResolutionLimit) {
        mEnableMaxSecondaryFlowResolutionLimit = enableMaxSecondaryFlowResolutionLimit;
        return this;
    }

    public boolean getEnableDeviceManage() {
        return mEnableDeviceManage;
    }

    public PlanConfig setEnableDeviceManage(boolean enableDeviceManage) {
        mEnableDeviceManage = enableDeviceManage;
        return this;
    }

    public boolean getEnableCooperation() {
        return mEnableCooperation;
    }

    public PlanConfig setEnableCooperation(boolean enableCooperation) {
        mEnableCooperation = enableCooperation;
        return this;
    }

    public boolean getEnableInspect() {
        return mEnableInspect;
    }

    public PlanConfig setEnableInspect(boolean enableInspect) {
        mEnableInspect = enableInspect;
        return this;
    }

    public boolean getEnableSfb() {
        return mEnableSfb;
    }

    public PlanConfig setEnableSfb(boolean enableSfb) {
        mEnableSfb = enableSfb;
        return this;
    }

    public boolean getEnableTeachingProfile() {
        return mEnableTeachingProfile;
    }

    public PlanConfig setEnableTeachingProfile(boolean enableTeachingProfile) {
        mEnableTeachingProfile = enableTeachingProfile;
        return this;
    }

    public boolean getEnableOpenApi() {
        return mEnableOpenApi;
    }

    public PlanConfig setEnableOpenApi(boolean enableOpenApi) {
        mEnableOpenApi = enableOpenApi;
        return this;
    }

    public int getMaxScheduledConfDuration() {
        return mMaxScheduledConfDuration;
    }

    /**
     * Accepts any int, including -1, the value a fresh instance starts with. No range or ordering
     * is enforced against mMaxScheduledConfStartTime or the other limits.
     */
    public PlanConfig setMaxScheduledConfDuration(int maxScheduledConfDuration) {
        mMaxScheduledConfDuration = maxScheduledConfDuration;
        return this;
    }

    public int getMaxScheduledConfStartTime() {
        return mMaxScheduledConfStartTime;
    }

    public PlanConfig setMaxScheduledConfStartTime(int maxScheduledConfStartTime) {
        mMaxScheduledConfStartTime = maxScheduledConfStartTime;
        return this;
    }

    public int getMaxRecurrenceConfAmount() {
        return mMaxRecurrenceConfAmount;
    }

    public PlanConfig setMaxRecurrenceConfAmount(int maxRecurrenceConfAmount) {
        mMaxRecurrenceConfAmount = maxRecurrenceConfAmount;
        return this;
    }

    public int getMaxRecurrenceConfEndTime() {
        return mMaxRecurrenceConfEndTime;
    }

    public PlanConfig setMaxRecurrenceConfEndTime(int maxRecurrenceConfEndTime) {
        mMaxRecurrenceConfEndTime = maxRecurrenceConfEndTime;
        return this;
    }

    public int getMaxRecurrenceConfRemarkLength() {
        return mMaxRecurrenceConfRemarkLength;
    }

    public PlanConfig setMaxRecurrenceConfRemarkLength(int maxRecurrenceConfRemarkLength) {
        mMaxRecurrenceConfRemarkLength = maxRecurrenceConfRemarkLength;
        return this;
    }

    public int getMaxRecurrenceConfParticipantAmount() {
        return mMaxRecurrenceConfParticipantAmount;
    }

    public PlanConfig setMaxRecurrenceConfParticipantAmount(int maxRecurrenceConfParticipantAmount) {
        mMaxRecurrenceConfParticipantAmount = maxRecurrenceConfParticipantAmount;
        return this;
    }

    public boolean getEnableJoinAutoMute() {
        return mEnableJoinAutoMute;
    }

    public PlanConfig setEnableJoinAutoMute(boolean enableJoinAutoMute) {
        mEnableJoinAutoMute = enableJoinAutoMute;
        return this;
    }

    public int getJoinAutoMuteMode() {
        return mJoinAutoMuteMode;
    }

    /**
     * Independent of mEnableJoinAutoMute: setting a mode here leaves the flag as it was.
     */
    public PlanConfig setJoinAutoMuteMode(int joinAutoMuteMode) {
        mJoinAutoMuteMode = joinAutoMuteMode;
        return this;
    }

    public int getTextNotificationMode() {
        return mTextNotificationMode;
    }

    public PlanConfig setTextNotificationMode(int textNotificationMode) {
        mTextNotificationMode = textNotificationMode;
        return this;
    }

    public int getVoicePromptMode() {
        return mVoicePromptMode;
    }

    public PlanConfig setVoicePromptMode(int voicePromptMode) {
        mVoicePromptMode = voicePromptMode;
        return this;
    }

    public int getForwardMeetingTime() {
        return mForwardMeetingTime;
    }

    public PlanConfig setForwardMeetingTime(int forwardMeetingTime) {
        mForwardMeetingTime = forwardMeetingTime;
        return this;
    }

    public String getMeetNowPassword() {
        return mMeetNowPassword;
    }

    /**
     * Stores the text without touching mEnableMeetNowPassword, so turning the option on and
     * supplying its text are two separate calls. Null is accepted and later appears as null in
     * toString.
     */
    public PlanConfig setMeetNowPassword(String meetNowPassword) {
        mMeetNowPassword = meetNowPassword;
        return this;
    }

    public String getScheduledPassword() {
        return mScheduledPassword;
    }

    public PlanConfig setScheduledPassword(String scheduledPassword) {
        mScheduledPassword = scheduledPassword;
        return this;
    }

    public boolean getEnableMeetNowPassword() {
        return mEnableMeetNowPassword;
    }

    public PlanConfig setEnableMeetNowPassword(boolean enableMeetNowPassword) {
        mEnableMeetNowPassword = enableMeetNowPassword;
        return this;
    }

    public boolean getEnableScheduledPassword() {
        return mEnableScheduledPassword;
    }

    public PlanConfig setEnableScheduledPassword(boolean enableScheduledPassword) {
        mEnableScheduledPassword = enableScheduledPassword;
        return this;
    }

    public boolean getEnableLoginOpt() {
        return mEnableLoginOpt;
    }

    public PlanConfig setEnableLoginOpt(boolean enableLoginOpt) {
        mEnableLoginOpt = enableLoginOpt;
        return this;
    }

    public boolean getEnableDnd() {
        return mEnableDnd;
    }

    public PlanConfig setEnableDnd(boolean enableDnd) {
        mEnableDnd = enableDnd;
        return this;
    }

    public boolean getEnableChatByWebrtc() {
        return mEnableChatByWebrtc;
    }

    public PlanConfig setEnableChatByWebrtc(boolean enableChatByWebrtc) {
        mEnableChatByWebrtc = enableChatByWebrtc;
        return this;
    }

    public boolean getEnableAutoRecord() {
        return mEnableAutoRecord;
    }

    public PlanConfig setEnableAutoRecord(boolean enableAutoRecord) {
        mEnableAutoRecord = enableAutoRecord;
        return this;
    }

    public int getMaxConferenceTime() {
        return mMaxConferenceTime;
    }

    /**
     * Passing -1 restores the value a fresh instance starts with.
     */
    public PlanConfig setMaxConferenceTime(int maxConferenceTime) {
        mMaxConferenceTime = maxConferenceTime;
        return this;
    }

    public boolean getEnableJoinForwardModerator() {
        return mEnableJoinForwardModerator;
    }

    public PlanConfig setEnableJoinForwardModerator(boolean enableJoinForwardModerator) {
        mEnableJoinForwardModerator = enableJoinForwardModerator;
        return this;
    }

    public boolean getEnableWaitingRoom() {
        return mEnableWaitingRoom;
    }

    public PlanConfig setEnableWaitingRoom(boolean enableWaitingRoom) {
        mEnableWaitingRoom = enableWaitingRoom;
        return this;
    }

    public int getWaitingRoomMode() {
        return mWaitingRoomMode;
    }

    /**
     * Stored regardless of mEnableWaitingRoom, so code that needs the two to agree must read both.
     */
    public PlanConfig setWaitingRoomMode(int waitingRoomMode) {
        mWaitingRoomMode = waitingRoomMode;
        return this;
    }

    public int getSpeakMode() {
        return mSpeakMode;
    }

    public PlanConfig setSpeakMode(int speakMode) {
        mSpeakMode = speakMode;
        return this;
    }

    public boolean getEnableScreenShareWatermark() {
        return mEnableScreenShareWatermark;
    }

    public PlanConfig setEnableScreenShareWatermark(boolean enableScreenShareWatermark) {
        mEnableScreenShareWatermark = enableScreenShareWatermark;
        return this;
    }

    public boolean getEnableOnlyLoginUserJoin() {
        return mEnableOnlyLoginUserJoin;
    }

    public PlanConfig setEnableOnlyLoginUserJoin(boolean enableOnlyLoginUserJoin) {
        mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
        return this;
    }

    public boolean getEnableHostKey() {
        return mEnableHostKey;
    }

    /**
     * Changes only the flag; mHostKey keeps whatever value it had.
     */
    public PlanConfig setEnableHostKey(boolean enableHostKey) {
        mEnableHostKey = enableHostKey;
        return this;
    }

    public String getHostKey() {
        return mHostKey;
    }

    /**
     * Accepts null or "", and leaves mEnableHostKey unchanged.
     */
    public PlanConfig setHostKey(String hostKey) {
        mHostKey = hostKey;
        return this;
    }
}
