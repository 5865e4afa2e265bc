/*
 * Holds a set of conference settings as one mutable value object: on/off switches, integer limits
 * and modes, password and key strings, and a list of waiting-room modes. A caller either passes
 * every value to the all-field constructor or starts from the no-argument defaults and chains
 * setters, each of which returns the same instance. No method checks a value's range or links one
 * field to another, so each switch and its related value can be set on its own. toString renders
 * every field in declaration order.
 */
package com.lanvilio.aqua.common_info;

import java.util.ArrayList;

/**
 * Declared final, so every instance is exactly this class. Its fields are not final and can change
 * at any time after construction, and no method synchronizes, so an instance shared between
 * threads needs coordination outside this class.
 */
public final class PersonalConferenceConfig {

    /**
     * 个人设置 会议创建方式
     */
    private int mCreateType;

    /**
     * 最大视频分辨率限制
     */
    private String mMaxVideoResolutionLimit;

    /**
     * 是否开启辅流最大分辨率限制
     */
    private boolean mEnableMaxSecondaryFlowResolutionLimit;

    /**
     * 是否开启设备管理
     */
    private boolean mEnableDeviceManage;

    /**
     * 是否开启协作
     */
    private boolean mEnableCooperation;

    /**
     * 是否开启巡检
     */
    private boolean mEnableInspect;

    /**
     * 是否开启Sfb
     */
    private boolean mEnableSfb;

    /**
     * 是否开启教学配置
     */
    private boolean mEnableTeachingProfile;

    /**
     * 是否开启API集成
     */
    private boolean mEnableOpenApi;

    /**
     * 最大预约会议时长
     */
    private int mMaxScheduledConfDuration;

    /**
     * 最大预约会议开始时间
     */
    private int mMaxScheduledConfStartTime;

    /**
     * 最大周期会议数量
     */
    private int mMaxRecurrenceConfAmount;

    /**
     * 最大周期会议结束时间
     */
    private int mMaxRecurrenceConfEndTime;

    /**
     * 周期会议备注长度上限
     */
    private int mMaxRecurrenceConfRemarkLength;

    /**
     * 周期会议成员上限
     */
    private int mMaxRecurrenceConfParticipantAmount;

    /**
     * 是否开启入会自动静音
     */
    private boolean mEnableJoinAutoMute;

    /**
     * 入会自动静音类型
     */
    private int mJoinAutoMuteMode;

    /**
     * 文字通知类型
     */
    private int mTextNotificationMode;

    /**
     * 语音提示类型
     */
    private int mVoicePromptMode;

    /**
     * 转发会议时间
     */
    private int mForwardMeetingTime;

    /**
     * 立即会议密码
     */
    private String mMeetNowPassword;

    /**
     * 预约会议密码
     */
    private String mScheduledPassword;

    /**
     * 是否开启即时会议密码功能
     */
    private boolean mEnableMeetNowPassword;

    /**
     * 是否开启预约会议密码功能
     */
    private boolean mEnableScheduledPassword;

    /**
     * Like every other switch, this one defaults to false. It changes only through the full
     * constructor or setEnableLoginOpt, and nothing else in the class reads it except its getter
     * and toString.
     */
    private boolean mEnableLoginOpt;

    /**
     * 是否开启勿扰模式
     */
    private boolean mEnableDnd;

    /**
     * 是否开启会议聊天
     */
    private boolean mEnableChatByWebrtc;

    /**
     * 是否开启自动录制
     */
    private boolean mEnableAutoRecord;

    /**
     * 是否开启云录制
     */
    private boolean mEnableCloudRecording;

    /**
     * 最大会议时间
     */
    private int mMaxConferenceTime;

    /**
     * 是否启用实时字幕
     */
    private boolean mEnableRealtimeSubtitle;

    /**
     * 是否启用智能纪要
     */
    private boolean mEnableIntelligentSummary;

    /**
     * 是否启用同声传译
     */
    private boolean mEnableInterpretation;

    /**
     * 是否启用同声传译功能
     */
    private boolean mEnableInterpretationAbility;

    /**
     * 是否开启主持人KEY
     */
    private boolean mEnableHostKey;

    /**
     * 主持人KEY
     */
    private String mHostKey;

    /**
     * 等候室模式列表
     */
    private ArrayList<WaitingRoomMode2.Data> mWaitingRoomModeList;

    /**
     * Builds the default state. Every boolean is off, the create type and the three mode fields
     * are 0, and each numeric limit and the forward meeting time is -1. Every string is empty and
     * a new empty waiting-room list is attached, so on a default object no getter returns null
     * until a caller passes null in.
     */
    public PersonalConferenceConfig() {
        // 0 equals PersonalConferenceCreateType.EnterpriseReg.
        this.mCreateType = 0;
        // An empty string rather than null, so toString prints nothing after the equals sign for
        // it, and string methods called on the getter's result do not fail on a fresh object.
        this.mMaxVideoResolutionLimit = "";
        this.mEnableMaxSecondaryFlowResolutionLimit = false;
        this.mEnableDeviceManage = false;
        this.mEnableCooperation = false;
        this.mEnableInspect = false;
        this.mEnableSfb = false;
        this.mEnableTeachingProfile = false;
        this.mEnableOpenApi = false;
        // -1 differs from 0 and from every positive value, so a reader of the getters can tell an
        // untouched default from an explicit zero. This class gives -1 no meaning of its own and
        // never compares against it.
        this.mMaxScheduledConfDuration = -1;
        this.mMaxScheduledConfStartTime = -1;
        this.mMaxRecurrenceConfAmount = -1;
        this.mMaxRecurrenceConfEndTime = -1;
        this.mMaxRecurrenceConfRemarkLength = -1;
        this.mMaxRecurrenceConfParticipantAmount = -1;
        this.mEnableJoinAutoMute = false;
        this.mJoinAutoMuteMode = 0;
        // 0 equals Close in both PersonalConferenceTextNotificationMode and
        // PersonalConferenceVoicePromptMode, so a default object holds that constant for both
        // modes.
        this.mTextNotificationMode = 0;
        this.mVoicePromptMode = 0;
        this.mForwardMeetingTime = -1;
        // The passwords and the host key start empty while their enable switches start false. Each
        // string and its switch are separate fields, so storing a password does not turn its
        // switch on.
        this.mMeetNowPassword = "";
        this.mScheduledPassword = "";
        this.mEnableMeetNowPassword = false;
        this.mEnableScheduledPassword = false;
        this.mEnableLoginOpt = false;
        this.mEnableDnd = false;
        this.mEnableChatByWebrtc = false;
        this.mEnableAutoRecord = false;
        this.mEnableCloudRecording = false;
        this.mMaxConferenceTime = -1;
        this.mEnableRealtimeSubtitle = false;
        this.mEnableIntelligentSummary = false;
        this.mEnableInterpretation = false;
        this.mEnableInterpretationAbility = false;
        this.mEnableHostKey = false;
        this.mHostKey = "";
        // A fresh list per instance, so two default objects never share one list and adding to one
        // leaves the other empty.
        this.mWaitingRoomModeList = new ArrayList<>();
    }

    /**
     * Copies each argument into the matching field in parameter order, with no checks. Nulls,
     * negative limits and mode numbers outside the annotation constants are all kept as given.
     * Many neighbouring parameters share a type, such as runs of booleans and runs of ints, so two
     * swapped arguments still compile; the named setters make each assignment explicit.
     */
    public PersonalConferenceConfig(int createType, String maxVideoResolutionLimit, boolean enableMaxSecondaryFlowResolutionLimit, boolean enableDeviceManage, boolean enableCooperation, boolean enableInspect, boolean enableSfb, boolean enableTeachingProfile, boolean enableOpenApi, int maxScheduledConfDuration, int maxScheduledConfStartTime, int maxRecurrenceConfAmount, int maxRecurrenceConfEndTime, int maxRecurrenceConfRemarkLength, int maxRecurrenceConfParticipantAmount, boolean enableJoinAutoMute, int joinAutoMuteMode, int textNotificationMode, int voicePromptMode, int forwardMeetingTime, String meetNowPassword, String scheduledPassword, boolean enableMeetNowPassword, boolean enableScheduledPassword, boolean enableLoginOpt, boolean enableDnd, boolean enableChatByWebrtc, boolean enableAutoRecord, boolean enableCloudRecording, int maxConferenceTime, boolean enableRealtimeSubtitle, boolean enableIntelligentSummary, boolean enableInterpretation, boolean enableInterpretationAbility, boolean enableHostKey, String hostKey, ArrayList<WaitingRoomMode2.Data> waitingRoomModeList) {
        this.mCreateType = createType;
        this.mMaxVideoResolutionLimit = maxVideoResolutionLimit;
        this.mEnableMaxSecondaryFlowResolutionLimit = enableMaxSecondaryFlowResolutionLimit;
        this.mEnableDeviceManage = enableDeviceManage;
        this.mEnableCooperation = enableCooperation;
        this.mEnableInspect = enableInspect;
        this.mEnableSfb = enableSfb;
        this.mEnableTeachingProfile = enableTeachingProfile;
        this.mEnableOpenApi = enableOpenApi;
        this.mMaxScheduledConfDuration = maxScheduledConfDuration;
        this.mMaxScheduledConfStartTime = maxScheduledConfStartTime;
        this.mMaxRecurrenceConfAmount = maxRecurrenceConfAmount;
        this.mMaxRecurrenceConfEndTime = maxRecurrenceConfEndTime;
        this.mMaxRecurrenceConfRemarkLength = maxRecurrenceConfRemarkLength;
        this.mMaxRecurrenceConfParticipantAmount = maxRecurrenceConfParticipantAmount;
        this.mEnableJoinAutoMute = enableJoinAutoMute;
        this.mJoinAutoMuteMode = joinAutoMuteMode;
        this.mTextNotificationMode = textNotificationMode;
        this.mVoicePromptMode = voicePromptMode;
        this.mForwardMeetingTime = forwardMeetingTime;
        this.mMeetNowPassword = meetNowPassword;
        this.mScheduledPassword = scheduledPassword;
        this.mEnableMeetNowPassword = enableMeetNowPassword;
        this.mEnableScheduledPassword = enableScheduledPassword;
        this.mEnableLoginOpt = enableLoginOpt;
        this.mEnableDnd = enableDnd;
        this.mEnableChatByWebrtc = enableChatByWebrtc;
        this.mEnableAutoRecord = enableAutoRecord;
        this.mEnableCloudRecording = enableCloudRecording;
        this.mMaxConferenceTime = maxConferenceTime;
        this.mEnableRealtimeSubtitle = enableRealtimeSubtitle;
        this.mEnableIntelligentSummary = enableIntelligentSummary;
        this.mEnableInterpretation = enableInterpretation;
        this.mEnableInterpretationAbility = enableInterpretationAbility;
        this.mEnableHostKey = enableHostKey;
        this.mHostKey = hostKey;
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes to
        // that list show up in this object and in toString.
        this.mWaitingRoomModeList = waitingRoomModeList;
    }

    /**
     * Builds a single-line description listing every field as name=value, in declaration order and
     * without the m prefix. For a default object it begins
     * PersonalConferenceConfig{createType=0,maxVideoResolutionLimit=,enableMaxSecondaryFlowResolutionLimit=false
     * and ends waitingRoomModeList=[],}. A null string or list prints as null. The list part comes
     * from ArrayList.toString, which renders each element through that element's own toString.
     */
    @Override
    public String toString() {
        return "PersonalConferenceConfig{"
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
               + ",enableCloudRecording=" + mEnableCloudRecording
               + ",maxConferenceTime=" + mMaxConferenceTime
               + ",enableRealtimeSubtitle=" + mEnableRealtimeSubtitle
               + ",enableIntelligentSummary=" + mEnableIntelligentSummary
               + ",enableInterpretation=" + mEnableInterpretation
               + ",enableInterpretationAbility=" + mEnableInterpretationAbility
               + ",enableHostKey=" + mEnableHostKey
               + ",hostKey=" + mHostKey
               + ",waitingRoomModeList=" + mWaitingRoomModeList
               + ",}";
    }

    public int getCreateType() {
        return mCreateType;
    }

    /**
     * Like every setter here, assigns without validation and returns this, so calls chain. For
     * example, new
     * PersonalConferenceConfig().setCreateType(PersonalConferenceCreateType.PersonalReg).setEnableDnd(true)
     * yields one object with create type 1 and the Dnd switch on, with every other field at its
     * default.
     */
    public PersonalConferenceConfig setCreateType(int createType) {
        this.mCreateType = createType;
        return this;
    }

    public String getMaxVideoResolutionLimit() {
        return mMaxVideoResolutionLimit;
    }

    /**
     * Accepts any string, including null or empty. Empty is the default, and this class never
     * parses the value.
     */
    public PersonalConferenceConfig setMaxVideoResolutionLimit(String maxVideoResolutionLimit) {
        this.mMaxVideoResolutionLimit = maxVideoResolutionLimit;
        return this;
    }

    public boolean getEnableMaxSecondaryFlowResolutionLimit() {
        return mEnableMaxSecondaryFlowResolutionLimit;
    }

    public PersonalConferenceConfig setEnableMaxSecondaryFlowResolutionLimit(boolean enableMaxSecondaryFlowResolutionLimit) {
        this.mEnableMaxSecondaryFlowResolutionLimit = enableMaxSecondaryFlowResolutionLimit;
        return this;
    }

    public boolean getEnableDeviceManage() {
        return mEnableDeviceManage;
    }

    public PersonalConferenceConfig setEnableDeviceManage(boolean enableDeviceManage) {
        this.mEnableDeviceManage = enableDeviceManage;
        return this;
    }

    public boolean getEnableCooperation() {
        return mEnableCooperation;
    }

    public PersonalConferenceConfig setEnableCooperation(boolean enableCooperation) {
        this.mEnableCooperation = enableCooperation;
        return this;
    }

    public boolean getEnableInspect() {
        return mEnableInspect;
    }

    public PersonalConferenceConfig setEnableInspect(boolean enableInspect) {
        this.mEnableInspect = enableInspect;
        return this;
    }

    public boolean getEnableSfb() {
        return mEnableSfb;
    }

    public PersonalConferenceConfig setEnableSfb(boolean enableSfb) {
        this.mEnableSfb = enableSfb;
        return this;
    }

    public boolean getEnableTeachingProfile() {
        return mEnableTeachingProfile;
    }

    public PersonalConferenceConfig setEnableTeachingProfile(boolean enableTeachingProfile) {
        this.mEnableTeachingProfile = enableTeachingProfile;
        return this;
    }

    public boolean getEnableOpenApi() {
        return mEnableOpenApi;
    }

    public PersonalConferenceConfig setEnableOpenApi(boolean enableOpenApi) {
        this.mEnableOpenApi = enableOpenApi;
        return this;
    }

    /**
     * Returns -1 on a default object. This class treats -1 like any other number, so a caller
     * comparing against this limit decides for itself how to handle it.
     */
    public int getMaxScheduledConfDuration() {
        return mMaxScheduledConfDuration;
    }

    /**
     * Any int is stored, including 0 or a negative number. Setting -1 returns the limit to the
     * value the no-argument constructor uses.
     */
    public PersonalConferenceConfig setMaxScheduledConfDuration(int maxScheduledConfDuration) {
        this.mMaxScheduledConfDuration = maxScheduledConfDuration;
        return this;
    }

    public int getMaxScheduledConfStartTime() {
        return mMaxScheduledConfStartTime;
    }

    public PersonalConferenceConfig setMaxScheduledConfStartTime(int maxScheduledConfStartTime) {
        this.mMaxScheduledConfStartTime = maxScheduledConfStartTime;
        return this;
    }

    public int getMaxRecurrenceConfAmount() {
        return mMaxRecurrenceConfAmount;
    }

    /**
     * Same rules as the other limit setters: no range check, and -1 matches the untouched default.
     */
    public PersonalConferenceConfig setMaxRecurrenceConfAmount(int maxRecurrenceConfAmount) {
        this.mMaxRecurrenceConfAmount = maxRecurrenceConfAmount;
        return this;
    }

    public int getMaxRecurrenceConfEndTime() {
        return mMaxRecurrenceConfEndTime;
    }

    public PersonalConferenceConfig setMaxRecurrenceConfEndTime(int maxRecurrenceConfEndTime) {
        this.mMaxRecurrenceConfEndTime = maxRecurrenceConfEndTime;
        return this;
    }

    public int getMaxRecurrenceConfRemarkLength() {
        return mMaxRecurrenceConfRemarkLength;
    }

    public PersonalConferenceConfig setMaxRecurrenceConfRemarkLength(int maxRecurrenceConfRemarkLength) {
        this.mMaxRecurrenceConfRemarkLength = maxRecurrenceConfRemarkLength;
        return this;
    }

    public int getMaxRecurrenceConfParticipantAmount() {
        return mMaxRecurrenceConfParticipantAmount;
    }

    public PersonalConferenceConfig setMaxRecurrenceConfParticipantAmount(int maxRecurrenceConfParticipantAmount) {
        this.mMaxRecurrenceConfParticipantAmount = maxRecurrenceConfParticipantAmount;
        return this;
    }

    public boolean getEnableJoinAutoMute() {
        return mEnableJoinAutoMute;
    }

    /**
     * This switch and the auto-mute mode are separate fields. Turning the switch off leaves the
     * stored mode unchanged, and setting a mode does not turn the switch on.
     */
    public PersonalConferenceConfig setEnableJoinAutoMute(boolean enableJoinAutoMute) {
        this.mEnableJoinAutoMute = enableJoinAutoMute;
        return this;
    }

    public int getJoinAutoMuteMode() {
        return mJoinAutoMuteMode;
    }

    /**
     * Stores any int. No constant set for this mode appears alongside the other mode types here,
     * so 0, the default, is the only value this class itself assigns.
     */
    public PersonalConferenceConfig setJoinAutoMuteMode(int joinAutoMuteMode) {
        this.mJoinAutoMuteMode = joinAutoMuteMode;
        return this;
    }

    public int getTextNotificationMode() {
        return mTextNotificationMode;
    }

    /**
     * The PersonalConferenceTextNotificationMode constants cover 0 to 3. The parameter is a plain
     * int with no annotation, so other numbers are stored as well, and toString prints them
     * unchanged.
     */
    public PersonalConferenceConfig setTextNotificationMode(int textNotificationMode) {
        this.mTextNotificationMode = textNotificationMode;
        return this;
    }

    public int getVoicePromptMode() {
        return mVoicePromptMode;
    }

    /**
     * Mirrors the text notification setter: the PersonalConferenceVoicePromptMode constants span 0
     * to 3, but any int is kept.
     */
    public PersonalConferenceConfig setVoicePromptMode(int voicePromptMode) {
        this.mVoicePromptMode = voicePromptMode;
        return this;
    }

    public int getForwardMeetingTime() {
        return mForwardMeetingTime;
    }

    /**
     * Defaults to -1 like the numeric limits and is stored without a check.
     */
    public PersonalConferenceConfig setForwardMeetingTime(int forwardMeetingTime) {
        this.mForwardMeetingTime = forwardMeetingTime;
        return this;
    }

    public String getMeetNowPassword() {
        return mMeetNowPassword;
    }

    /**
     * Stored as given, including null. The value is independent of the meet-now password switch.
     */
    public PersonalConferenceConfig setMeetNowPassword(String meetNowPassword) {
        this.mMeetNowPassword = meetNowPassword;
        return this;
    }

    public String getScheduledPassword() {
        return mScheduledPassword;
    }

    public PersonalConferenceConfig setScheduledPassword(String scheduledPassword) {
        this.mScheduledPassword = scheduledPassword;
        return this;
    }

    /**
     * Read independently of getMeetNowPassword, so a true switch with an empty password is a state
     * this class allows and does not detect.
     */
    public boolean getEnableMeetNowPassword() {
        return mEnableMeetNowPassword;
    }

    public PersonalConferenceConfig setEnableMeetNowPassword(boolean enableMeetNowPassword) {
        this.mEnableMeetNowPassword = enableMeetNowPassword;
        return this;
    }

    public boolean getEnableScheduledPassword() {
        return mEnableScheduledPassword;
    }

    /**
     * Changes only the switch; the scheduled password string keeps whatever value it had.
     */
    public PersonalConferenceConfig setEnableScheduledPassword(boolean enableScheduledPassword) {
        this.mEnableScheduledPassword = enableScheduledPassword;
        return this;
    }

    public boolean getEnableLoginOpt() {
        return mEnableLoginOpt;
    }

    public PersonalConferenceConfig setEnableLoginOpt(boolean enableLoginOpt) {
        this.mEnableLoginOpt = enableLoginOpt;
        return this;
    }

    public boolean getEnableDnd() {
        return mEnableDnd;
    }

    public PersonalConferenceConfig setEnableDnd(boolean enableDnd) {
        this.mEnableDnd = enableDnd;
        return this;
    }

    public boolean getEnableChatByWebrtc() {
        return mEnableChatByWebrtc;
    }

    public PersonalConferenceConfig setEnableChatByWebrtc(boolean enableChatByWebrtc) {
        this.mEnableChatByWebrtc = enableChatByWebrtc;
        return this;
    }

    public boolean getEnableAutoRecord() {
        return mEnableAutoRecord;
    }

    public PersonalConferenceConfig setEnableAutoRecord(boolean enableAutoRecord) {
        this.mEnableAutoRecord = enableAutoRecord;
        return this;
    }

    public boolean getEnableCloudRecording() {
        return mEnableCloudRecording;
    }

    public PersonalConferenceConfig setEnableCloudRecording(boolean enableCloudRecording) {
        this.mEnableCloudRecording = enableCloudRecording;
        return this;
    }

    public int getMaxConferenceTime() {
        return mMaxConferenceTime;
    }

    /**
     * -1 on a default object, like the other numeric limits, and stored without a check.
     */
    public PersonalConferenceConfig setMaxConferenceTime(int maxConferenceTime) {
        this.mMaxConferenceTime = maxConferenceTime;
        return this;
    }

    public boolean getEnableRealtimeSubtitle() {
        return mEnableRealtimeSubtitle;
    }

    public PersonalConferenceConfig setEnableRealtimeSubtitle(boolean enableRealtimeSubtitle) {
        this.mEnableRealtimeSubtitle = enableRealtimeSubtitle;
        return this;
    }

    public boolean getEnableIntelligentSummary() {
        return mEnableIntelligentSummary;
    }

    public PersonalConferenceConfig setEnableIntelligentSummary(boolean enableIntelligentSummary) {
        this.mEnableIntelligentSummary = enableIntelligentSummary;
        return this;
    }

    public boolean getEnableInterpretation() {
        return mEnableInterpretation;
    }

    /**
     * This switch and the interpretation-ability switch are distinct fields. Setting one never
     * changes the other, so any combination of the two can be held.
     */
    public PersonalConferenceConfig setEnableInterpretation(boolean enableInterpretation) {
        this.mEnableInterpretation = enableInterpretation;
        return this;
    }

    public boolean getEnableInterpretationAbility() {
        return mEnableInterpretationAbility;
    }

    public PersonalConferenceConfig setEnableInterpretationAbility(boolean enableInterpretationAbility) {
        this.mEnableInterpretationAbility = enableInterpretationAbility;
        return this;
    }

    public boolean getEnableHostKey() {
        return mEnableHostKey;
    }

    /**
     * Independent of the stored host key: turning this off leaves the key string in place, and
     * getHostKey still returns it.
     */
    public PersonalConferenceConfig setEnableHostKey(boolean enableHostKey) {
        this.mEnableHostKey = enableHostKey;
        return this;
    }

    public String getHostKey() {
        return mHostKey;
    }

    /**
     * Accepts any string, including null or empty, and does not touch the host-key switch.
     */
    public PersonalConferenceConfig setHostKey(String hostKey) {
        this.mHostKey = hostKey;
        return this;
    }

    /**
     * Returns the held list itself, not a copy, so adding to or clearing the result changes this
     * object's list. It returns null only if null was passed to the full constructor or to
     * setWaitingRoomModeList.
     */
    public ArrayList<WaitingRoomMode2.Data> getWaitingRoomModeList() {
        return mWaitingRoomModeList;
    }

    /**
     * Replaces the held reference. The earlier list is no longer held here but is not cleared, so
     * any other holder of it keeps its contents.
     */
    public PersonalConferenceConfig setWaitingRoomModeList(ArrayList<WaitingRoomMode2.Data> waitingRoomModeList) {
        this.mWaitingRoomModeList = waitingRoomModeList;
        return this;
    }
}
