/*
 * Holds meeting scheduling configuration as a flat set of flags, numeric limits, password strings
 * and enum-typed modes, each read and written through its own accessor with no validation or
 * cross-field checks. Fields without initializers start as false, 0 or null, and only
 * scheduleWaitingRoom has an explicit default of 1. The String getters turn null into an empty
 * string, while the enum, list and entity getters return null when unset. Nested enums name the
 * allowed modes and kinds.
 */
package com.lanvilio.ylservice.account.bean;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;

import java.util.List;

public class ScheduleConfigModel {
    private static final String TAG = ScheduleConfigModel.class.getSimpleName();
    /**
     * Only scheduleWaitingRoom has an initializer, so an instance built by the no-arg constructor
     * reports every flag false, every other int 0 and every object null until set.
     */
    private boolean enableAutoRecord;
    /**
     * Null until setAutoRecordTypeList runs; the setter stores the caller's list itself, so later
     * changes to that list show through the getter.
     */
    private List<AutoRecordType> autoRecordTypeList;
    private boolean enableChatByWebrtc;
    private boolean enableCloudRecording;
    private boolean enableIntelligentSummary;
    private boolean enableRealtimeSubtitle;
    private boolean enableCooperation;
    private boolean enableDeviceManage;
    private boolean enableDnd;
    private boolean enableInspect;
    private boolean enableLoginOpt;
    private boolean enableMeetNowPassword;
    private boolean enableJoinAutoMute;
    private boolean enableJoinForwardModerator;
    private boolean needLogin;
    private boolean enableMaxSecondaryFlowResolutionLimit;
    private boolean enableOpenApi;
    private boolean enableSfb;
    private boolean enableScheduledPassword;
    private boolean enableTeachingProfile;
    private boolean enableWaitingRoom;
    private boolean speakNeedApplyConfig;
    private boolean screenShareWatermark;
    /**
     * Null until set; a switch on getCreateType must handle null, because switching on a null enum
     * throws NullPointerException.
     */
    private CreateType createType;
    /**
     * The only field with an explicit default, so it reads 1 rather than 0 when never set; nothing
     * in this class ties this int to the ScheduleWaitingRoom enum.
     */
    private int scheduleWaitingRoom = 1;
    private int forwardMeetingTime;
    private int maxConferenceTime;
    private int maxRecurrenceConfAmount;
    private int maxRecurrenceConfEndTime;
    private int maxRecurrenceConfParticipantAmount;
    private int maxRecurrenceConfRemarkLength;
    private int maxScheduledConfDuration;
    private int maxScheduledConfStartTime;
    /**
     * The three String fields may hold null; their getters return "" instead, so callers can use
     * string methods without a null check.
     */
    private String maxVideoResolutionLimit;
    private String scheduledPassword;
    private String meetNowPassword;
    /**
     * Both mode fields are null until set, unlike the boolean and int fields.
     */
    private TextNotificationMode textNotificationMode;
    private VoicePromptMode voicePromptMode;
    /**
     * Mute mode entity from the meeting package, returned as stored and null when never set.
     */
    private JoinAutoMuteModeEntity muteMode;

    /**
     * The boolean accessors here and below read false until their setter runs; setters apply no
     * checks and have no side effects.
     */
    public boolean isEnableCloudRecording() {
        return enableCloudRecording;
    }

    public void setEnableCloudRecording(boolean enableCloudRecording) {
        this.enableCloudRecording = enableCloudRecording;
    }

    public boolean isEnableIntelligentSummary() {
        return enableIntelligentSummary;
    }

    public void setEnableIntelligentSummary(boolean enableIntelligentSummary) {
        this.enableIntelligentSummary = enableIntelligentSummary;
    }

    public boolean isEnableRealtimeSubtitle() {
        return enableRealtimeSubtitle;
    }

    public void setEnableRealtimeSubtitle(boolean enableRealtimeSubtitle) {
        this.enableRealtimeSubtitle = enableRealtimeSubtitle;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isScreenShareWatermark() {
        return screenShareWatermark;
    }

    public void setScreenShareWatermark(boolean screenShareWatermark) {
        this.screenShareWatermark = screenShareWatermark;
    }

    /**
     * Returns the stored int unchanged, which is 1 if the setter was never called.
     */
    public int getScheduleWaitingRoom() {
        return scheduleWaitingRoom;
    }

    /**
     * Accepts any int; it is not mapped to or checked against an enum constant here.
     */
    public void setScheduleWaitingRoom(int scheduleWaitingRoom) {
        this.scheduleWaitingRoom = scheduleWaitingRoom;
    }

    public boolean isSpeakNeedApplyConfig() {
        return speakNeedApplyConfig;
    }

    public void setSpeakNeedApplyConfig(boolean speakNeedApplyConfig) {
        this.speakNeedApplyConfig = speakNeedApplyConfig;
    }

    public boolean isEnableJoinForwardModerator() {
        return enableJoinForwardModerator;
    }

    public void setEnableJoinForwardModerator(boolean enableJoinForwardModerator) {
        this.enableJoinForwardModerator = enableJoinForwardModerator;
    }

    /**
     * Set independently of scheduleWaitingRoom, so this flag can be true while that int still
     * holds its default, or the reverse.
     */
    public boolean isEnableWaitingRoom() {
        return enableWaitingRoom;
    }

    public void setEnableWaitingRoom(boolean enableWaitingRoom) {
        this.enableWaitingRoom = enableWaitingRoom;
    }

    public CreateType getCreateType() {
        return createType;
    }

    public void setCreateType(CreateType createType) {
        this.createType = createType;
    }

    /**
     * 最大视频分辨率限制
     */
    public String getMaxVideoResolutionLimit() {
        // Null becomes an empty string, so a caller testing isEmpty() treats unset and empty
        // alike.
        return null == maxVideoResolutionLimit ? "" : maxVideoResolutionLimit;
    }

    /**
     * Stores null unchanged; only the getter substitutes the empty string.
     */
    public void setMaxVideoResolutionLimit(String maxVideoResolutionLimit) {
        this.maxVideoResolutionLimit = maxVideoResolutionLimit;
    }

    /**
     * Only a boolean is kept for this limit; unlike the video resolution limit, no accompanying
     * value is stored.
     */
    public boolean isEnableMaxSecondaryFlowResolutionLimit() {
        return enableMaxSecondaryFlowResolutionLimit;
    }

    public void setEnableMaxSecondaryFlowResolutionLimit(boolean enableMaxSecondaryFlowResolutionLimit) {
        this.enableMaxSecondaryFlowResolutionLimit = enableMaxSecondaryFlowResolutionLimit;
    }


    public boolean isEnableDeviceManage() {
        return enableDeviceManage;
    }

    public void setEnableDeviceManage(boolean enableDeviceManage) {
        this.enableDeviceManage = enableDeviceManage;
    }

    public boolean isEnableCooperation() {
        return enableCooperation;
    }

    public void setEnableCooperation(boolean enableCooperation) {
        this.enableCooperation = enableCooperation;
    }

    public boolean isEnableInspect() {
        return enableInspect;
    }

    public void setEnableInspect(boolean enableInspect) {
        this.enableInspect = enableInspect;
    }

    public boolean isEnableSfb() {
        return enableSfb;
    }

    public void setEnableSfb(boolean enableSfb) {
        this.enableSfb = enableSfb;
    }

    public boolean isEnableTeachingProfile() {
        return enableTeachingProfile;
    }

    public void setEnableTeachingProfile(boolean enableTeachingProfile) {
        this.enableTeachingProfile = enableTeachingProfile;
    }

    public boolean isEnableOpenApi() {
        return enableOpenApi;
    }

    public void setEnableOpenApi(boolean enableOpenApi) {
        this.enableOpenApi = enableOpenApi;
    }

    /**
     * 最大预约会议时长
     */
    public int getMaxScheduledConfDuration() {
        // Returned unchanged, 0 when never set.
        return maxScheduledConfDuration;
    }

    public void setMaxScheduledConfDuration(int maxScheduledConfDuration) {
        this.maxScheduledConfDuration = maxScheduledConfDuration;
    }

    /**
     * 最晚预约会议开始时间
     */
    public int getMaxScheduledConfStartTime() {
        // Returned unchanged, 0 when never set; no check relates it to maxScheduledConfDuration.
        return maxScheduledConfStartTime;
    }

    public void setMaxScheduledConfStartTime(int maxScheduledConfStartTime) {
        this.maxScheduledConfStartTime = maxScheduledConfStartTime;
    }

    /**
     * 周期型会议最大数量
     */
    public int getMaxRecurrenceConfAmount() {
        // Like the other recurrence limits, an int returned unchanged and 0 when never set; no
        // relation among the four recurrence limits is enforced here.
        return maxRecurrenceConfAmount;
    }

    public void setMaxRecurrenceConfAmount(int maxRecurrenceConfAmount) {
        this.maxRecurrenceConfAmount = maxRecurrenceConfAmount;
    }

    /**
     * 周期型会议截止时间
     */
    public int getMaxRecurrenceConfEndTime() {
        return maxRecurrenceConfEndTime;
    }

    public void setMaxRecurrenceConfEndTime(int maxRecurrenceConfEndTime) {
        this.maxRecurrenceConfEndTime = maxRecurrenceConfEndTime;
    }

    /**
     * 周期型会议最大标题大小
     */
    public int getMaxRecurrenceConfRemarkLength() {
        return maxRecurrenceConfRemarkLength;
    }

    public void setMaxRecurrenceConfRemarkLength(int maxRecurrenceConfRemarkLength) {
        this.maxRecurrenceConfRemarkLength = maxRecurrenceConfRemarkLength;
    }

    /**
     * 周期型会议中单个会议支持的最大用户数量
     */

    public int getMaxRecurrenceConfParticipantAmount() {
        return maxRecurrenceConfParticipantAmount;
    }

    public void setMaxRecurrenceConfParticipantAmount(int maxRecurrenceConfParticipantAmount) {
        this.maxRecurrenceConfParticipantAmount = maxRecurrenceConfParticipantAmount;
    }

    /**
     * 是否开启入会自动静音
     */
    public boolean isEnableJoinAutoMute() {
        // Flag only; the mode to apply is kept separately in muteMode, and nothing here keeps the
        // two consistent.
        return enableJoinAutoMute;
    }

    public void setEnableJoinAutoMute(boolean enableJoinAutoMute) {
        this.enableJoinAutoMute = enableJoinAutoMute;
    }

    /**
     * 文本提醒
     */
    public TextNotificationMode getTextNotificationMode() {
        // Null when unset; the nested enum has four constants: Close, OnlyAttendee,
        // AttendeeAndHost and All.
        return textNotificationMode;
    }

    public void setTextNotificationMode(TextNotificationMode textNotificationMode) {
        this.textNotificationMode = textNotificationMode;
    }

    /**
     * 语音提示
     */
    public VoicePromptMode getVoicePromptMode() {
        // Same four constants as TextNotificationMode but a distinct type, so a value of one
        // cannot be assigned to the other.
        return voicePromptMode;
    }

    public void setVoicePromptMode(VoicePromptMode voicePromptMode) {
        this.voicePromptMode = voicePromptMode;
    }

    /**
     * 入会自动静音方式
     */
    public JoinAutoMuteModeEntity getMuteMode() {
        // Returned as stored, and null when unset even if enableJoinAutoMute is true.
        return muteMode;
    }

    public void setMuteMode(JoinAutoMuteModeEntity muteMode) {
        this.muteMode = muteMode;
    }

    /**
     * 即时会议转发时间
     */
    public int getForwardMeetingTime() {
        return forwardMeetingTime;
    }

    public void setForwardMeetingTime(int forwardMeetingTime) {
        this.forwardMeetingTime = forwardMeetingTime;
    }

    /**
     * 即时会议密码
     */
    public String getMeetNowPassword() {
        // Null becomes an empty string; enableMeetNowPassword is not consulted, so a password can
        // be returned while that flag is false.
        return null == meetNowPassword ? "" : meetNowPassword;
    }

    /**
     * Stores null as given; only the getter substitutes an empty string.
     */
    public void setMeetNowPassword(String meetNowPassword) {
        this.meetNowPassword = meetNowPassword;
    }

    public String getScheduledPassword() {
        // Same null-to-empty rule as getMeetNowPassword, and independent of
        // enableScheduledPassword.
        return null == scheduledPassword ? "" : scheduledPassword;
    }

    public void setScheduledPassword(String scheduledPassword) {
        this.scheduledPassword = scheduledPassword;
    }

    /**
     * 是否开启即时会议密码
     */
    public boolean isEnableMeetNowPassword() {
        // Returns the flag alone; it is not derived from whether meetNowPassword is empty.
        return enableMeetNowPassword;
    }

    public void setEnableMeetNowPassword(boolean enableMeetNowPassword) {
        this.enableMeetNowPassword = enableMeetNowPassword;
    }

    /**
     * 是否开启预约会议密码
     */
    public boolean isEnableScheduledPassword() {
        return enableScheduledPassword;
    }

    public void setEnableScheduledPassword(boolean enableScheduledPassword) {
        this.enableScheduledPassword = enableScheduledPassword;
    }

    /**
     * 是否关闭微信登录
     */
    public boolean isEnableLoginOpt() {
        return enableLoginOpt;
    }

    public void setEnableLoginOpt(boolean enableLoginOpt) {
        this.enableLoginOpt = enableLoginOpt;
    }

    public boolean isEnableDnd() {
        return enableDnd;
    }

    public void setEnableDnd(boolean enableDnd) {
        this.enableDnd = enableDnd;
    }

    /**
     * 入会后是否启动座席
     */
    public boolean isEnableChatByWebrtc() {
        return enableChatByWebrtc;
    }

    public void setEnableChatByWebrtc(boolean enableChatByWebrtc) {
        this.enableChatByWebrtc = enableChatByWebrtc;
    }

    /**
     * 是否打开开启自动录制
     */
    public boolean isEnableAutoRecord() {
        // Flag alone; which meeting kinds it covers is held in autoRecordTypeList, which may be
        // null even when this is true.
        return enableAutoRecord;
    }

    public void setEnableAutoRecord(boolean enableAutoRecord) {
        this.enableAutoRecord = enableAutoRecord;
    }

    /**
     * 会议最大时长
     *
     * @return 0 不限制 单位：分钟
     */
    public int getMaxConferenceTime() {
        // Because int fields default to 0, an instance where this was never set reports no limit.
        return maxConferenceTime;
    }

    public void setMaxConferenceTime(int maxConferenceTime) {
        this.maxConferenceTime = maxConferenceTime;
    }

    /**
     * May return null, since no empty list is ever created; check before iterating.
     */
    public List<AutoRecordType> getAutoRecordTypeList() {
        return autoRecordTypeList;
    }

    /**
     * Keeps the given reference, so passing null here makes getAutoRecordTypeList return null
     * again.
     */
    public void setAutoRecordTypeList(List<AutoRecordType> autoRecordTypeList) {
        this.autoRecordTypeList = autoRecordTypeList;
    }

    @Override
    public String toString() {
        // Prints raw fields, so null strings show as null rather than the empty string the getters
        // give; enableCloudRecording, enableIntelligentSummary, enableRealtimeSubtitle and
        // muteMode are not included.
        return "ScheduleConfigModel{" +
                "createType=" + createType +
                ", maxVideoResolutionLimit='" + maxVideoResolutionLimit + '\'' +
                ", enableMaxSecondaryFlowResolutionLimit=" + enableMaxSecondaryFlowResolutionLimit +
                ", enableDeviceManage=" + enableDeviceManage +
                ", enableCooperation=" + enableCooperation +
                ", enableInspect=" + enableInspect +
                ", enableSfb=" + enableSfb +
                ", enableTeachingProfile=" + enableTeachingProfile +
                ", enableOpenApi=" + enableOpenApi +
                ", maxScheduledConfDuration=" + maxScheduledConfDuration +
                ", maxScheduledConfStartTime=" + maxScheduledConfStartTime +
                ", maxRecurrenceConfAmount=" + maxRecurrenceConfAmount +
                ", maxRecurrenceConfEndTime=" + maxRecurrenceConfEndTime +
                ", maxRecurrenceConfRemarkLength=" + maxRecurrenceConfRemarkLength +
                ", maxRecurrenceConfParticipantAmount=" + maxRecurrenceConfParticipantAmount +
                ", enableJoinAutoMute=" + enableJoinAutoMute +
                ", textNotificationMode=" + textNotificationMode +
                ", voicePromptMode=" + voicePromptMode +
                ", forwardMeetingTime=" + forwardMeetingTime +
                ", meetNowPassword='" + meetNowPassword + '\'' +
                ", scheduledPassword='" + scheduledPassword + '\'' +
                ", enableMeetNowPassword=" + enableMeetNowPassword +
                ", enableScheduledPassword=" + enableScheduledPassword +
                ", enableLoginOpt=" + enableLoginOpt +
                ", enableDnd=" + enableDnd +
                ", enableChatByWebrtc=" + enableChatByWebrtc +
                ", enableAutoRecord=" + enableAutoRecord +
                ", maxConferenceTime=" + maxConferenceTime +
                ", enableJoinForwardModerator=" + enableJoinForwardModerator +
                ", enableWaitingRoom=" + enableWaitingRoom +
                ", scheduleWaitingRoom=" + scheduleWaitingRoom +
                ", speakNeedApplyConfig=" + speakNeedApplyConfig +
                ", needLogin=" + needLogin +
                ", screenShareWatermark=" + screenShareWatermark +
                ", autoRecordTypeList=" + autoRecordTypeList +
                '}';
    }

    /**
     * Ordinals run INVALID 0, RESOLUTION_1080P 1, RESOLUTION_720P 2; inserting or reordering
     * constants shifts these for any code that relies on ordinal().
     */
    public enum ScheduleVideoResolutionLimit {
        /**
         * 当前无限制（高清）
         */
        INVALID,
        /**
         * 禁止1080P MP 入会（高清、超清）
         */
        RESOLUTION_1080P,
        /**
         * 禁止1080P MP, 720P MP 入会（流畅）
         */
        RESOLUTION_720P
    }

    /**
     * Five constants with ordinals 0 to 4 from INVALID to INVITED; the int scheduleWaitingRoom
     * field is a separate value and is not converted to this enum here.
     */
    public enum ScheduleWaitingRoom {
        /**
         * 无效
         */
        INVALID,
        /**
         * 所有参会人均进入等候室
         */
        ALL,
        /**
         * 仅主持人进入等候室，参会人直接入会
         */
        HOST,
        /**
         * 所有经邀请的参会人均进入等候室
         */
        ALL_INVITED,
        /**
         * 仅主持人邀请的参会人进入等候室，经转发邀请、分享链接邀请的参会人直接入会
         */
        INVITED
    }


    /*文本提醒*/
    public enum TextNotificationMode {
        /**
         * 0:关闭
         */
        Close, // 0

        /**
         * 仅参会人参与会议
         */
        OnlyAttendee, // 1

        /**
         * 主持人与参会人均参与会议
         */
        AttendeeAndHost, // 2

        /**
         * 所有用户
         */
        All, // 3
    }

    /*语音提示*/
    public enum VoicePromptMode {
        /**
         * 0:关闭
         */
        Close, // 0

        /**
         * 仅参会人参与会议
         */
        OnlyAttendee, // 1

        /**
         * 主持人与参会人均参与会议
         */
        AttendeeAndHost, // 2

        /**
         * 所有用户
         */
        All, // 3
    }

    /**
     * Three constants with ordinals 0 to 2; getCreateType returns one of them or null.
     */
    public enum CreateType {
        /**
         * 用户自行注册创建
         */
        EnterpriseReg,
        /**
         * 通过个人邀请链接自行注册创建
         */
        PersonalReg,
        /**
         * 管理员添加
         */
        AdministratorAdd,
    }

    /**
     * The meeting kinds that autoRecordTypeList can hold, several at once; nothing here checks
     * that list against the enableAutoRecord flag.
     */
    public enum AutoRecordType {
        /**
         * 虚拟会议室
         */
        Vmr,
        /**
         * 预约
         */
        Scheduled,
        /**
         * 即时会议
         */
        MeetingNow;
    }
}
