/*
 * Holds one enterprise's conference settings as plain mutable fields: on/off flags, integer limits
 * and modes, force-lock flags, and two lists of DeviceType.Data entries. An instance starts from
 * one of two constructors. The no-argument one fills fixed defaults, and the positional one copies
 * each argument into its field. After that, the getters read fields directly and each setter
 * overwrites exactly one field and returns the same instance, so setter calls can be chained in
 * any order. No method checks ranges, ties related fields together or synchronizes access, and
 * toString renders every field as name=value text.
 */
package com.lanvilio.aqua.schedule;

import java.util.ArrayList;

/**
 * 企业配置参数
 *
 */
public final class EnterpriseConfig {

    /**Gk开关*/
    private boolean mEnableGk;

    /**最大分辨率限制*/
    private int mMaxVideoResolutionLimit;

    /**是否开启桌面共享分辨率限制*/
    private boolean mEnableMaxSecondaryFlowResolutionLimit;

    /**是否开启无主持人离开倒计时*/
    private boolean mEnableNoModeratorTime;

    /**是否开启the second stream max value*/
    private boolean mEnableSecondary;

    /**是否开启参会显示时长*/
    private boolean mEnableUniqueParticipantResidenceTime;

    /**IVR语言*/
    private int mIvrLanguage;

    /**最大通话带宽*/
    private int mMaxBandwidth;

    /**桌面共享的最大分辨率*/
    private int mMaxSecondaryFlowResolution;

    /**最大主流分辨率*/
    private int mMaxVideoResolution;

    /**主持人离开后的倒计时时间*/
    private int mNoModeratorTime;

    /**参会显示时长*/
    private int mUniqueParticipantResidenceTime;

    /**最大会议时长*/
    private int mMaxConferenceTime;

    /**瓦片设置*/
    private int mRtmpLayout;

    /**是否开启push live to pip流分辨率*/
    private boolean mEnablePushLiveFlowResolution;

    /**是否开启is site name*/
    private boolean mIsSiteName;

    /**视频QoS*/
    private int mQosForVideo;

    /**音频QoS*/
    private int mQosForAudio;

    /**是否开启自动呼叫*/
    private boolean mEnableAutoCall;

    /**
     * Like every getter here it returns the stored field as is, with no computation. On an
     * instance from the no-argument constructor this is false until setEnableGk or the positional
     * constructor supplies true.
     */
    public boolean getEnableGk() {
        return mEnableGk;
    }

    /**
     * Returns whatever int was last stored. The class attaches no unit or range to it, and a
     * default instance reports 0.
     */
    public int getMaxVideoResolutionLimit() {
        return mMaxVideoResolutionLimit;
    }

    /**
     * This flag and the value read by getMaxSecondaryFlowResolution are stored separately and
     * change only through their own setters. A caller that applies the limit has to read both,
     * because a true flag can sit next to a 0 resolution and the other way round.
     */
    public boolean getEnableMaxSecondaryFlowResolutionLimit() {
        return mEnableMaxSecondaryFlowResolutionLimit;
    }

    /**
     * Read together with getNoModeratorTime. The flag defaults to false while the time defaults to
     * -1, and no method keeps the pair consistent. For example, setEnableNoModeratorTime(true) on
     * a default instance leaves the time at -1.
     */
    public boolean getEnableNoModeratorTime() {
        return mEnableNoModeratorTime;
    }

    /**
     * Plain boolean field, false on a default instance; no other field is derived from it.
     */
    public boolean getEnableSecondary() {
        return mEnableSecondary;
    }

    /**
     * Paired with getUniqueParticipantResidenceTime, which defaults to -1. As with the
     * no-moderator pair, the flag and the value are independent fields, so enabling one does not
     * set the other.
     */
    public boolean getEnableUniqueParticipantResidenceTime() {
        return mEnableUniqueParticipantResidenceTime;
    }

    /**
     * Default 0. The int passes through untouched, so any mapping from this number to an actual
     * language happens outside this class.
     */
    public int getIvrLanguage() {
        return mIvrLanguage;
    }

    /**
     * Default 0. Here 0 is only what the no-argument constructor stores; nothing in this class
     * treats it as a special value.
     */
    public int getMaxBandwidth() {
        return mMaxBandwidth;
    }

    /**
     * Default 0, the same as the main-flow resolution read by getMaxVideoResolution. Both come
     * back exactly as last set.
     */
    public int getMaxSecondaryFlowResolution() {
        return mMaxSecondaryFlowResolution;
    }

    /**
     * Default 0. It is stored apart from getMaxVideoResolutionLimit, so the two ints can hold
     * unrelated values.
     */
    public int getMaxVideoResolution() {
        return mMaxVideoResolution;
    }

    /**
     * Default -1, one of the ints that start at -1 rather than 0. A caller cannot tell an explicit
     * setNoModeratorTime(-1) from the untouched default.
     */
    public int getNoModeratorTime() {
        return mNoModeratorTime;
    }

    /**
     * Also starts at -1. It reads the same way whether or not its enable flag is true.
     */
    public int getUniqueParticipantResidenceTime() {
        return mUniqueParticipantResidenceTime;
    }

    /**
     * Starts at -1 like the other time-style ints set in the no-argument constructor. Any value a
     * caller sets, negative or not, is returned unchanged.
     */
    public int getMaxConferenceTime() {
        return mMaxConferenceTime;
    }

    /**
     * Default 0; the int is returned without interpretation.
     */
    public int getRtmpLayout() {
        return mRtmpLayout;
    }

    public boolean getEnablePushLiveFlowResolution() {
        return mEnablePushLiveFlowResolution;
    }

    /**
     * Boolean despite the get prefix and the "Is" in its name; it defaults to false.
     */
    public boolean getIsSiteName() {
        return mIsSiteName;
    }

    /**
     * Video and audio QoS both start at -1, so a default instance reports -1 for each. Each has
     * its own setter and neither affects the other.
     */
    public int getQosForVideo() {
        return mQosForVideo;
    }

    public int getQosForAudio() {
        return mQosForAudio;
    }

    /**
     * Only the on/off state. The devices it concerns come from getEnableAutoCallDeviceList, and
     * the flag and the list are set independently, so the flag can be true with an empty list.
     */
    public boolean getEnableAutoCall() {
        return mEnableAutoCall;
    }

    /**
     * Returns the list object itself, not a copy. Adding or removing entries through the result
     * changes this config. On a default instance the list starts empty, while null passed to the
     * positional constructor or setEnableAutoCallDeviceList is returned as null.
     */
    public ArrayList<DeviceType.Data> getEnableAutoCallDeviceList() {
        return mEnableAutoCallDeviceList;
    }

    /**开启自动呼叫设备列表*/
    private ArrayList<DeviceType.Data> mEnableAutoCallDeviceList;

    /**是否开启离线重连*/
    private boolean mEnableOfflineReconnect;

    /**开启离线重连设备列表*/
    private ArrayList<DeviceType.Data> mEnableOfflineReconnectDeviceList;

    /**
     * Offline reconnect follows the same shape as auto call: a flag here, plus a device list read
     * by getEnableOfflineReconnectDeviceList. The two are kept as separate fields.
     */
    public boolean getEnableOfflineReconnect() {
        return mEnableOfflineReconnect;
    }

    /**
     * Same sharing rule as the auto-call list: the caller gets the stored reference, so edits land
     * in this config. The result is empty by default and null if null was stored.
     */
    public ArrayList<DeviceType.Data> getEnableOfflineReconnectDeviceList() {
        return mEnableOfflineReconnectDeviceList;
    }

    public boolean getEnableH264Svc() {
        return mEnableH264Svc;
    }

    /**
     * Default 0; returned as stored.
     */
    public int getDefaultLayout() {
        return mDefaultLayout;
    }

    /**
     * The display flags from here through getEnableShowRoomStateIcon all default to false. Each is
     * read and written on its own.
     */
    public boolean getEnableSelfView() {
        return mEnableSelfView;
    }

    public boolean getEnableShowRoomCount() {
        return mEnableShowRoomCount;
    }

    public boolean getEnableShowRoomName() {
        return mEnableShowRoomName;
    }

    public boolean getEnableShowRoomStateIcon() {
        return mEnableShowRoomStateIcon;
    }

    /**
     * The interval, picture-count and voice-count getters default to -1, while the two tour-round
     * getters default to 0. All of them return the stored int unchanged.
     */
    public int getIntervalForDividedMode() {
        return mIntervalForDividedMode;
    }

    public int getIntervalForOnePlusNMode() {
        return mIntervalForOnePlusNMode;
    }

    /**
     * Starts at -1. No method compares it with the chosen one-plus-N mode or limits it to any
     * count of pictures.
     */
    public int getNumberOfPicForOnePlusNMode() {
        return mNumberOfPicForOnePlusNMode;
    }

    public int getNumberOfVoiceActiveTime() {
        return mNumberOfVoiceActiveTime;
    }

    /**
     * Starts at 0, unlike the neighbouring interval fields that start at -1. A test for the
     * default value therefore differs between these two groups.
     */
    public int getTourRoundForDividedMode() {
        return mTourRoundForDividedMode;
    }

    public int getTourRoundForOnePlusNMode() {
        return mTourRoundForOnePlusNMode;
    }

    /**
     * Both mode getters, this one and getVideoOnePlusNMode, default to -1. The class does not
     * translate the ints into named modes.
     */
    public int getVideoDivideMode() {
        return mVideoDivideMode;
    }

    public int getVideoOnePlusNMode() {
        return mVideoOnePlusNMode;
    }

    /**
     * Default false; returned as stored.
     */
    public boolean getPipEnableSmallView() {
        return mPipEnableSmallView;
    }

    public boolean getEnableCooperation() {
        return mEnableCooperation;
    }

    /**
     * Returns only the watermark on/off state. Its lock counterpart is read by
     * getEnableScreenShareWatermarkForceLock and is stored in a separate field.
     */
    public boolean getEnableScreenShareWatermark() {
        return mEnableScreenShareWatermark;
    }

    public boolean getEnableOnlyLoginUserJoin() {
        return mEnableOnlyLoginUserJoin;
    }

    /**
     * Each ForceLock getter from here on returns one independent boolean, and all of them start
     * false in the no-argument constructor. None of them is computed from the matching feature
     * flag.
     */
    public boolean getEnableYoutubeLiveStreamingForceLock() {
        return mEnableYoutubeLiveStreamingForceLock;
    }

    public boolean getEnableWaitingRoomForceLock() {
        return mEnableWaitingRoomForceLock;
    }

    public boolean getEnableJoinForwardModeratorForceLock() {
        return mEnableJoinForwardModeratorForceLock;
    }

    public boolean getEnableScreenShareWatermarkForceLock() {
        return mEnableScreenShareWatermarkForceLock;
    }

    public boolean getEnableOnlyLoginUserJoinForceLock() {
        return mEnableOnlyLoginUserJoinForceLock;
    }

    public boolean getEnableJoinAutoMuteForceLock() {
        return mEnableJoinAutoMuteForceLock;
    }

    /**
     * Plain boolean, false by default, stored apart from getEnableJoinAutoMuteForceLock.
     */
    public boolean getJoinAutoMuteModeForceLock() {
        return mJoinAutoMuteModeForceLock;
    }

    public boolean getEnableVoiceBroadcastByHostEndMeetingForceLock() {
        return mEnableVoiceBroadcastByHostEndMeetingForceLock;
    }

    public boolean getEnableAttendeesAvatarForceLock() {
        return mEnableAttendeesAvatarForceLock;
    }

    public boolean getEnableRenamePermissionsForceLock() {
        return mEnableRenamePermissionsForceLock;
    }

    public boolean getEnableUnmuteRequiresUserConsentForceLock() {
        return mEnableUnmuteRequiresUserConsentForceLock;
    }

    public boolean getEnableLocalRecordingForceLock() {
        return mEnableLocalRecordingForceLock;
    }

    public boolean getEnableAutoRecordForceLock() {
        return mEnableAutoRecordForceLock;
    }

    /**
     * Interpretation has three separate flags: this meeting-level switch, its force lock and the
     * enterprise-level ability from getEnableInterpretationAbility. The class does not make the
     * meeting switch depend on the ability flag.
     */
    public boolean getEnableInterpretation() {
        return mEnableInterpretation;
    }

    public boolean getEnableInterpretationForceLock() {
        return mEnableInterpretationForceLock;
    }

    /**
     * Enterprise-level flag, default false. It is read independently of the two meeting-level
     * interpretation flags.
     */
    public boolean getEnableInterpretationAbility() {
        return mEnableInterpretationAbility;
    }

    /**
     * Default false; returned as stored.
     */
    public boolean getEnableConferenceRoomManager() {
        return mEnableConferenceRoomManager;
    }

    /**
     * This is the only boolean whose no-argument default is true, so a default instance reports
     * meeting transfer as enabled.
     */
    public boolean getEnableMeetingTransfer() {
        return mEnableMeetingTransfer;
    }

    /**
     * The on/off state of the evaluation. The sampling value is a separate int read by
     * getMeetingQualityEvaluationProbability.
     */
    public boolean getEnableMeetingQualityEvaluation() {
        return mEnableMeetingQualityEvaluation;
    }

    /**
     * An int stored without bounds; the default is 0. The class neither converts it to a fraction
     * nor checks it against any range, so callers must apply their own interpretation.
     */
    public int getMeetingQualityEvaluationProbability() {
        return mMeetingQualityEvaluationProbability;
    }

    /**是否开启H264svc*/
    private boolean mEnableH264Svc;

    /**默认布局*/
    private int mDefaultLayout;

    /**是否开启磁贴模式下自视频*/
    private boolean mEnableSelfView;

    /**是否开启显示room count*/
    private boolean mEnableShowRoomCount;

    /**是否开启显示room name (什么时候显示room name)*/
    private boolean mEnableShowRoomName;

    /**是否开启显示room status icon*/
    private boolean mEnableShowRoomStateIcon;

    /**分屏模式下轮询间隔*/
    private int mIntervalForDividedMode;

    /**滚动模式下轮询间隔*/
    private int mIntervalForOnePlusNMode;

    /**滚动模式下画面可呈现的视频个数*/
    private int mNumberOfPicForOnePlusNMode;

    /**主持人可见语音激励整个会议中参会者说话的次数*/
    private int mNumberOfVoiceActiveTime;

    /**分屏模式下第N屏开始轮询的轮数*/
    private int mTourRoundForDividedMode;

    /**滚动模式下第N屏开始轮询的轮数*/
    private int mTourRoundForOnePlusNMode;

    /**分屏模式*/
    private int mVideoDivideMode;

    /**滚动模式*/
    private int mVideoOnePlusNMode;

    /**在画中画窗口中是否显示小WINDOWS*/
    private boolean mPipEnableSmallView;

    /**是否开启接入文档*/
    private boolean mEnableCooperation;

    /**是否开启屏幕共享水印*/
    private boolean mEnableScreenShareWatermark;

    /**是否只允许已登录用户加会*/
    private boolean mEnableOnlyLoginUserJoin;

    /**youtube直播功能是否强制锁定*/
    private boolean mEnableYoutubeLiveStreamingForceLock;

    /**是否开启等候室强制锁定*/
    private boolean mEnableWaitingRoomForceLock;

    /**参会者是否允许码流转发强制锁定*/
    private boolean mEnableJoinForwardModeratorForceLock;

    /**屏幕共享水印强制锁定*/
    private boolean mEnableScreenShareWatermarkForceLock;

    /**
     * This getter sits apart from the other force-lock getters but behaves the same way: it
     * returns the field, which defaults to false.
     */
    public boolean getEnableCloudRecordingForceLock() {
        return mEnableCloudRecordingForceLock;
    }

    /**是否只允许已登录用户加会强制锁定*/
    private boolean mEnableOnlyLoginUserJoinForceLock;

    /**新参会默认静音强制锁定*/
    private boolean mEnableJoinAutoMuteForceLock;

    /**新参会默认静音模式强制锁定*/
    private boolean mJoinAutoMuteModeForceLock;

    /**主持人结束会议可广播语音强制锁定*/
    private boolean mEnableVoiceBroadcastByHostEndMeetingForceLock;

    /**参会头像是否对所有参会者可见强制锁定*/
    private boolean mEnableAttendeesAvatarForceLock;

    /**是否允许参会者重命名强制锁定*/
    private boolean mEnableRenamePermissionsForceLock;

    /**参会者解除静音是否需要询问强制锁定*/
    private boolean mEnableUnmuteRequiresUserConsentForceLock;

    /**是否开启本地录制强制锁定*/
    private boolean mEnableLocalRecordingForceLock;

    /**是否开启云录制强制锁定*/
    private boolean mEnableCloudRecordingForceLock;

    /**会议自动录制强制锁定*/
    private boolean mEnableAutoRecordForceLock;

    /**会议是否开启同传*/
    private boolean mEnableInterpretation;

    /**会议是否开启同传强制锁定*/
    private boolean mEnableInterpretationForceLock;

    /**企业是否开启同传功能*/
    private boolean mEnableInterpretationAbility;

    /**企业是否开启会议室管理*/
    private boolean mEnableConferenceRoomManager;

    /**是否开启会议转移*/
    private boolean mEnableMeetingTransfer;

    /**是否开启会议结束后调查问卷*/
    private boolean mEnableMeetingQualityEvaluation;

    /**会议体验调查抽样率*/
    private int mMeetingQualityEvaluationProbability;

    /**
     * Gives every field a fixed starting value. Booleans get false except meeting transfer, ints
     * get 0 or -1 depending on the field, and both device lists get fresh empty ArrayLists. Fields
     * whose value matches Java's own default are still assigned here.
     */
    public EnterpriseConfig() {
        mEnableGk = false;
        mMaxVideoResolutionLimit = 0;
        mEnableMaxSecondaryFlowResolutionLimit = false;
        mEnableNoModeratorTime = false;
        mEnableSecondary = false;
        mEnableUniqueParticipantResidenceTime = false;
        mIvrLanguage = 0;
        mMaxBandwidth = 0;
        mMaxSecondaryFlowResolution = 0;
        mMaxVideoResolution = 0;
        // From here on several ints start at -1 instead of 0. Code that compares against the
        // default must use -1 for these fields and 0 for the rest.
        mNoModeratorTime = -1;
        mUniqueParticipantResidenceTime = -1;
        mMaxConferenceTime = -1;
        mRtmpLayout = 0;
        mEnablePushLiveFlowResolution = false;
        mIsSiteName = false;
        // Both QoS ints start at -1, matching the time-style fields above rather than the 0-valued
        // resolution and bandwidth fields.
        mQosForVideo = -1;
        mQosForAudio = -1;
        mEnableAutoCall = false;

        // Each constructor call creates new list objects, so the getters return a non-null, empty
        // list, and two default configs never share device entries.
        mEnableAutoCallDeviceList = new ArrayList<>();
        mEnableOfflineReconnect = false;
        mEnableOfflineReconnectDeviceList = new ArrayList<>();
        mEnableH264Svc = false;
        mDefaultLayout = 0;
        mEnableSelfView = false;
        mEnableShowRoomCount = false;
        mEnableShowRoomName = false;
        mEnableShowRoomStateIcon = false;
        // Interval, picture count, voice count and both mode ints get -1; only the two tour-round
        // ints just below get 0.
        mIntervalForDividedMode = -1;
        mIntervalForOnePlusNMode = -1;
        mNumberOfPicForOnePlusNMode = -1;
        mNumberOfVoiceActiveTime = -1;
        // These two ints start at 0, not -1.
        mTourRoundForDividedMode = 0;
        mTourRoundForOnePlusNMode = 0;
        mVideoDivideMode = -1;
        mVideoOnePlusNMode = -1;
        mPipEnableSmallView = false;
        mEnableCooperation = false;
        mEnableScreenShareWatermark = false;
        mEnableOnlyLoginUserJoin = false;
        mEnableYoutubeLiveStreamingForceLock = false;
        mEnableWaitingRoomForceLock = false;
        mEnableJoinForwardModeratorForceLock = false;
        mEnableScreenShareWatermarkForceLock = false;
        mEnableOnlyLoginUserJoinForceLock = false;
        mEnableJoinAutoMuteForceLock = false;
        mJoinAutoMuteModeForceLock = false;
        mEnableVoiceBroadcastByHostEndMeetingForceLock = false;
        mEnableAttendeesAvatarForceLock = false;
        mEnableRenamePermissionsForceLock = false;
        mEnableUnmuteRequiresUserConsentForceLock = false;
        mEnableLocalRecordingForceLock = false;
        mEnableCloudRecordingForceLock = false;
        mEnableAutoRecordForceLock = false;
        mEnableInterpretation = false;
        mEnableInterpretationForceLock = false;
        mEnableInterpretationAbility = false;
        mEnableConferenceRoomManager = false;
        // The single true default among the flags; every other boolean in this constructor gets
        // false.
        mEnableMeetingTransfer = true;
        mEnableMeetingQualityEvaluation = false;
        mMeetingQualityEvaluationProbability = 0;
    }

    /**
     * Arguments map one to one onto fields in the order listed, which is also the order toString
     * prints. Long runs of adjacent boolean and int parameters mean that swapping two of the same
     * type still compiles, so callers must match positions against this list. No argument is
     * checked or adjusted.
     */
    public EnterpriseConfig(boolean enableGk,
                            int maxVideoResolutionLimit,
                            boolean enableMaxSecondaryFlowResolutionLimit,
                            boolean enableNoModeratorTime,
                            boolean enableSecondary,
                            boolean enableUniqueParticipantResidenceTime,
                            int ivrLanguage,
                            int maxBandwidth,
                            int maxSecondaryFlowResolution,
                            int maxVideoResolution,
                            int noModeratorTime,
                            int uniqueParticipantResidenceTime,
                            int maxConferenceTime,
                            int rtmpLayout,
                            boolean enablePushLiveFlowResolution,
                            boolean isSiteName,
                            int qosForVideo,
                            int qosForAudio,
                            boolean enableAutoCall,
                            ArrayList<DeviceType.Data> enableAutoCallDeviceList,
                            boolean enableOfflineReconnect,
                            ArrayList<DeviceType.Data> enableOfflineReconnectDeviceList,
                            boolean enableH264Svc,
                            int defaultLayout,
                            boolean enableSelfView,
                            boolean enableShowRoomCount,
                            boolean enableShowRoomName,
                            boolean enableShowRoomStateIcon,
                            int intervalForDividedMode,
                            int intervalForOnePlusNMode,
                            int numberOfPicForOnePlusNMode,
                            int numberOfVoiceActiveTime,
                            int tourRoundForDividedMode,
                            int tourRoundForOnePlusNMode,
                            int videoDivideMode,
                            int videoOnePlusNMode,
                            boolean pipEnableSmallView,
                            boolean enableCooperation,
                            boolean enableScreenShareWatermark,
                            boolean enableOnlyLoginUserJoin,
                            boolean enableYoutubeLiveStreamingForceLock,
                            boolean enableWaitingRoomForceLock,
                            boolean enableJoinForwardModeratorForceLock,
                            boolean enableScreenShareWatermarkForceLock,
                            boolean enableOnlyLoginUserJoinForceLock,
                            boolean enableJoinAutoMuteForceLock,
                            boolean joinAutoMuteModeForceLock,
                            boolean enableVoiceBroadcastByHostEndMeetingForceLock,
                            boolean enableAttendeesAvatarForceLock,
                            boolean enableRenamePermissionsForceLock,
                            boolean enableUnmuteRequiresUserConsentForceLock,
                            boolean enableLocalRecordingForceLock,
                            boolean enableCloudRecordingForceLock,
                            boolean enableAutoRecordForceLock,
                            boolean enableInterpretation,
                            boolean enableInterpretationForceLock,
                            boolean enableInterpretationAbility,
                            boolean enableConferenceRoomManager,
                            boolean enableMeetingTransfer,
                            boolean enableMeetingQualityEvaluation,
                            int meetingQualityEvaluationProbability) {

        // Unlike the no-argument constructor, no default is applied here. A caller that wants the
        // -1 starting values or a true meeting-transfer flag must pass them explicitly.
        mEnableGk = enableGk;
        mMaxVideoResolutionLimit = maxVideoResolutionLimit;
        mEnableMaxSecondaryFlowResolutionLimit = enableMaxSecondaryFlowResolutionLimit;
        mEnableNoModeratorTime = enableNoModeratorTime;
        mEnableSecondary = enableSecondary;
        mEnableUniqueParticipantResidenceTime = enableUniqueParticipantResidenceTime;
        mIvrLanguage = ivrLanguage;
        mMaxBandwidth = maxBandwidth;
        mMaxSecondaryFlowResolution = maxSecondaryFlowResolution;
        mMaxVideoResolution = maxVideoResolution;
        mNoModeratorTime = noModeratorTime;
        mUniqueParticipantResidenceTime = uniqueParticipantResidenceTime;
        mMaxConferenceTime = maxConferenceTime;
        mRtmpLayout = rtmpLayout;
        mEnablePushLiveFlowResolution = enablePushLiveFlowResolution;
        mIsSiteName = isSiteName;
        mQosForVideo = qosForVideo;
        mQosForAudio = qosForAudio;
        mEnableAutoCall = enableAutoCall;
        // The list reference is stored as given, so the caller and this config share one list, and
        // later changes made through either are seen by both. A null argument is kept as null.
        mEnableAutoCallDeviceList = enableAutoCallDeviceList;
        mEnableOfflineReconnect = enableOfflineReconnect;
        // Shares the caller's list in the same way as the auto-call list above; null is stored as
        // null.
        mEnableOfflineReconnectDeviceList = enableOfflineReconnectDeviceList;
        mEnableH264Svc = enableH264Svc;
        mDefaultLayout = defaultLayout;
        mEnableSelfView = enableSelfView;
        mEnableShowRoomCount = enableShowRoomCount;
        mEnableShowRoomName = enableShowRoomName;
        mEnableShowRoomStateIcon = enableShowRoomStateIcon;
        mIntervalForDividedMode = intervalForDividedMode;
        mIntervalForOnePlusNMode = intervalForOnePlusNMode;
        mNumberOfPicForOnePlusNMode = numberOfPicForOnePlusNMode;
        mNumberOfVoiceActiveTime = numberOfVoiceActiveTime;
        mTourRoundForDividedMode = tourRoundForDividedMode;
        mTourRoundForOnePlusNMode = tourRoundForOnePlusNMode;
        mVideoDivideMode = videoDivideMode;
        mVideoOnePlusNMode = videoOnePlusNMode;
        mPipEnableSmallView = pipEnableSmallView;
        mEnableCooperation = enableCooperation;
        mEnableScreenShareWatermark = enableScreenShareWatermark;
        mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
        mEnableYoutubeLiveStreamingForceLock = enableYoutubeLiveStreamingForceLock;
        mEnableWaitingRoomForceLock = enableWaitingRoomForceLock;
        mEnableJoinForwardModeratorForceLock = enableJoinForwardModeratorForceLock;
        mEnableScreenShareWatermarkForceLock = enableScreenShareWatermarkForceLock;
        mEnableOnlyLoginUserJoinForceLock = enableOnlyLoginUserJoinForceLock;
        mEnableJoinAutoMuteForceLock = enableJoinAutoMuteForceLock;
        mJoinAutoMuteModeForceLock = joinAutoMuteModeForceLock;
        mEnableVoiceBroadcastByHostEndMeetingForceLock = enableVoiceBroadcastByHostEndMeetingForceLock;
        mEnableAttendeesAvatarForceLock = enableAttendeesAvatarForceLock;
        mEnableRenamePermissionsForceLock = enableRenamePermissionsForceLock;
        mEnableUnmuteRequiresUserConsentForceLock = enableUnmuteRequiresUserConsentForceLock;
        mEnableLocalRecordingForceLock = enableLocalRecordingForceLock;
        mEnableCloudRecordingForceLock = enableCloudRecordingForceLock;
        mEnableAutoRecordForceLock = enableAutoRecordForceLock;
        mEnableInterpretation = enableInterpretation;
        mEnableInterpretationForceLock = enableInterpretationForceLock;
        mEnableInterpretationAbility = enableInterpretationAbility;
        mEnableConferenceRoomManager = enableConferenceRoomManager;
        // Passing false here turns meeting transfer off, even though the no-argument constructor
        // starts it as true.
        mEnableMeetingTransfer = enableMeetingTransfer;
        mEnableMeetingQualityEvaluation = enableMeetingQualityEvaluation;
        mMeetingQualityEvaluationProbability = meetingQualityEvaluationProbability;
    }

    @Override
    public String toString(){
        // Builds one line of text. It starts with the class name and then gives every field as
        // name=value, with the m prefix dropped and in the same order as the positional
        // constructor. A default instance begins
        // EnterpriseConfig{enableGk=false,maxVideoResolutionLimit=0,enableMaxSecondaryFlowResolutionLimit=false
        // and continues through every field.
        StringBuilder builder = new StringBuilder();
        builder.append("EnterpriseConfig");
        builder.append("{");
        builder.append("enableGk=");
        // StringBuilder.append(boolean) writes true or false, and append(int) writes the decimal
        // value, so -1 defaults show up as -1.
        builder.append(mEnableGk);
        builder.append(",");
        builder.append("maxVideoResolutionLimit=");
        builder.append(mMaxVideoResolutionLimit);
        builder.append(",");
        builder.append("enableMaxSecondaryFlowResolutionLimit=");
        builder.append(mEnableMaxSecondaryFlowResolutionLimit);
        builder.append(",");
        builder.append("enableNoModeratorTime=");
        builder.append(mEnableNoModeratorTime);
        builder.append(",");
        builder.append("enableSecondary=");
        builder.append(mEnableSecondary);
        builder.append(",");
        builder.append("enableUniqueParticipantResidenceTime=");
        builder.append(mEnableUniqueParticipantResidenceTime);
        builder.append(",");
        builder.append("ivrLanguage=");
        builder.append(mIvrLanguage);
        builder.append(",");
        builder.append("maxBandwidth=");
        builder.append(mMaxBandwidth);
        builder.append(",");
        builder.append("maxSecondaryFlowResolution=");
        builder.append(mMaxSecondaryFlowResolution);
        builder.append(",");
        builder.append("maxVideoResolution=");
        builder.append(mMaxVideoResolution);
        builder.append(",");
        builder.append("noModeratorTime=");
        builder.append(mNoModeratorTime);
        builder.append(",");
        builder.append("uniqueParticipantResidenceTime=");
        builder.append(mUniqueParticipantResidenceTime);
        builder.append(",");
        builder.append("maxConferenceTime=");
        builder.append(mMaxConferenceTime);
        builder.append(",");
        builder.append("rtmpLayout=");
        builder.append(mRtmpLayout);
        builder.append(",");
        builder.append("enablePushLiveFlowResolution=");
        builder.append(mEnablePushLiveFlowResolution);
        builder.append(",");
        builder.append("isSiteName=");
        builder.append(mIsSiteName);
        builder.append(",");
        builder.append("qosForVideo=");
        builder.append(mQosForVideo);
        builder.append(",");
        builder.append("qosForAudio=");
        builder.append(mQosForAudio);
        builder.append(",");
        builder.append("enableAutoCall=");
        builder.append(mEnableAutoCall);
        builder.append(",");
        builder.append("enableAutoCallDeviceList=");
        // StringBuilder.append(Object) uses the list's toString, which prints each DeviceType.Data
        // through its own toString inside brackets. A default instance prints [], and a null list
        // prints the text null.
        builder.append(mEnableAutoCallDeviceList);
        builder.append(",");
        builder.append("enableOfflineReconnect=");
        builder.append(mEnableOfflineReconnect);
        builder.append(",");
        builder.append("enableOfflineReconnectDeviceList=");
        // Same rendering as the auto-call list: [] when empty, null when the stored reference is
        // null.
        builder.append(mEnableOfflineReconnectDeviceList);
        builder.append(",");
        builder.append("enableH264Svc=");
        builder.append(mEnableH264Svc);
        builder.append(",");
        builder.append("defaultLayout=");
        builder.append(mDefaultLayout);
        builder.append(",");
        builder.append("enableSelfView=");
        builder.append(mEnableSelfView);
        builder.append(",");
        builder.append("enableShowRoomCount=");
        builder.append(mEnableShowRoomCount);
        builder.append(",");
        builder.append("enableShowRoomName=");
        builder.append(mEnableShowRoomName);
        builder.append(",");
        builder.append("enableShowRoomStateIcon=");
        builder.append(mEnableShowRoomStateIcon);
        builder.append(",");
        builder.append("intervalForDividedMode=");
        builder.append(mIntervalForDividedMode);
        builder.append(",");
        builder.append("intervalForOnePlusNMode=");
        builder.append(mIntervalForOnePlusNMode);
        builder.append(",");
        builder.append("numberOfPicForOnePlusNMode=");
        builder.append(mNumberOfPicForOnePlusNMode);
        builder.append(",");
        builder.append("numberOfVoiceActiveTime=");
        builder.append(mNumberOfVoiceActiveTime);
        builder.append(",");
        builder.append("tourRoundForDividedMode=");
        builder.append(mTourRoundForDividedMode);
        builder.append(",");
        builder.append("tourRoundForOnePlusNMode=");
        builder.append(mTourRoundForOnePlusNMode);
        builder.append(",");
        builder.append("videoDivideMode=");
        builder.append(mVideoDivideMode);
        builder.append(",");
        builder.append("videoOnePlusNMode=");
        builder.append(mVideoOnePlusNMode);
        builder.append(",");
        builder.append("pipEnableSmallView=");
        builder.append(mPipEnableSmallView);
        builder.append(",");
        builder.append("enableCooperation=");
        builder.append(mEnableCooperation);
        builder.append(",");
        builder.append("enableScreenShareWatermark=");
        builder.append(mEnableScreenShareWatermark);
        builder.append(",");
        builder.append("enableOnlyLoginUserJoin=");
        builder.append(mEnableOnlyLoginUserJoin);
        builder.append(",");
        builder.append("enableYoutubeLiveStreamingForceLock=");
        builder.append(mEnableYoutubeLiveStreamingForceLock);
        builder.append(",");
        builder.append("enableWaitingRoomForceLock=");
        builder.append(mEnableWaitingRoomForceLock);
        builder.append(",");
        builder.append("enableJoinForwardModeratorForceLock=");
        builder.append(mEnableJoinForwardModeratorForceLock);
        builder.append(",");
        builder.append("enableScreenShareWatermarkForceLock=");
        builder.append(mEnableScreenShareWatermarkForceLock);
        builder.append(",");
        builder.append("enableOnlyLoginUserJoinForceLock=");
        builder.append(mEnableOnlyLoginUserJoinForceLock);
        builder.append(",");
        builder.append("enableJoinAutoMuteForceLock=");
        builder.append(mEnableJoinAutoMuteForceLock);
        builder.append(",");
        builder.append("joinAutoMuteModeForceLock=");
        builder.append(mJoinAutoMuteModeForceLock);
        builder.append(",");
        builder.append("enableVoiceBroadcastByHostEndMeetingForceLock=");
        builder.append(mEnableVoiceBroadcastByHostEndMeetingForceLock);
        builder.append(",");
        builder.append("enableAttendeesAvatarForceLock=");
        builder.append(mEnableAttendeesAvatarForceLock);
        builder.append(",");
        builder.append("enableRenamePermissionsForceLock=");
        builder.append(mEnableRenamePermissionsForceLock);
        builder.append(",");
        builder.append("enableUnmuteRequiresUserConsentForceLock=");
        builder.append(mEnableUnmuteRequiresUserConsentForceLock);
        builder.append(",");
        builder.append("enableLocalRecordingForceLock=");
        builder.append(mEnableLocalRecordingForceLock);
        builder.append(",");
        builder.append("enableCloudRecordingForceLock=");
        builder.append(mEnableCloudRecordingForceLock);
        builder.append(",");
        builder.append("enableAutoRecordForceLock=");
        builder.append(mEnableAutoRecordForceLock);
        builder.append(",");
        builder.append("enableInterpretation=");
        builder.append(mEnableInterpretation);
        builder.append(",");
        builder.append("enableInterpretationForceLock=");
        builder.append(mEnableInterpretationForceLock);
        builder.append(",");
        builder.append("enableInterpretationAbility=");
        builder.append(mEnableInterpretationAbility);
        builder.append(",");
        builder.append("enableConferenceRoomManager=");
        builder.append(mEnableConferenceRoomManager);
        builder.append(",");
        builder.append("enableMeetingTransfer=");
        builder.append(mEnableMeetingTransfer);
        builder.append(",");
        builder.append("enableMeetingQualityEvaluation=");
        builder.append(mEnableMeetingQualityEvaluation);
        builder.append(",");
        builder.append("meetingQualityEvaluationProbability=");
        builder.append(mMeetingQualityEvaluationProbability);
        builder.append(",");
        builder.append("}");
        // A fresh String each call, so the result reflects field values at the moment of the call.
        return builder.toString();
    }

    /**开启Gk*/
    public EnterpriseConfig setEnableGk(boolean enableGk) {
        // Each setter assigns one field and returns this, so calls chain. For example, new
        // EnterpriseConfig().setEnableGk(true).setEnableAutoCall(true) leaves every other field at
        // its no-argument default.
        mEnableGk = enableGk;
        return this;
    }

    /**设置最大分辨率限制*/
    public EnterpriseConfig setMaxVideoResolutionLimit(int maxVideoResolutionLimit) {
        // No range check; any int, including a negative one, is stored.
        mMaxVideoResolutionLimit = maxVideoResolutionLimit;
        return this;
    }

    /**开启桌面共享分辨率限制*/
    public EnterpriseConfig setEnableMaxSecondaryFlowResolutionLimit(boolean enableMaxSecondaryFlowResolutionLimit) {
        mEnableMaxSecondaryFlowResolutionLimit = enableMaxSecondaryFlowResolutionLimit;
        return this;
    }

    /**开启无主持人离开倒计时*/
    public EnterpriseConfig setEnableNoModeratorTime(boolean enableNoModeratorTime) {
        // Changes only the flag. The countdown set by setNoModeratorTime stays as it was, which is
        // -1 on a default instance.
        mEnableNoModeratorTime = enableNoModeratorTime;
        return this;
    }

    public EnterpriseConfig setEnableSecondary(boolean enableSecondary) {
        // Overwrites the flag only; no other field is changed.
        mEnableSecondary = enableSecondary;
        return this;
    }

    public EnterpriseConfig setEnableUniqueParticipantResidenceTime(boolean enableUniqueParticipantResidenceTime) {
        // Only the flag changes; the time value set by setUniqueParticipantResidenceTime is left
        // alone.
        mEnableUniqueParticipantResidenceTime = enableUniqueParticipantResidenceTime;
        return this;
    }

    public EnterpriseConfig setIvrLanguage(int ivrLanguage) {
        // Stored without a check against any list of languages.
        mIvrLanguage = ivrLanguage;
        return this;
    }

    public EnterpriseConfig setMaxBandwidth(int maxBandwidth) {
        // Stored as given; zero and negative values are accepted.
        mMaxBandwidth = maxBandwidth;
        return this;
    }

    public EnterpriseConfig setMaxSecondaryFlowResolution(int maxSecondaryFlowResolution) {
        // This is independent of setEnableMaxSecondaryFlowResolutionLimit: setting a value does
        // not switch the limit flag on.
        mMaxSecondaryFlowResolution = maxSecondaryFlowResolution;
        return this;
    }

    public EnterpriseConfig setMaxVideoResolution(int maxVideoResolution) {
        // Stored as given; nothing compares it with the limit from setMaxVideoResolutionLimit.
        mMaxVideoResolution = maxVideoResolution;
        return this;
    }

    public EnterpriseConfig setNoModeratorTime(int noModeratorTime) {
        // Any int is accepted. Storing -1 makes the value look exactly like the no-argument
        // default.
        mNoModeratorTime = noModeratorTime;
        return this;
    }

    public EnterpriseConfig setUniqueParticipantResidenceTime(int uniqueParticipantResidenceTime) {
        // Stored as given, whether or not the matching enable flag is true.
        mUniqueParticipantResidenceTime = uniqueParticipantResidenceTime;
        return this;
    }

    public EnterpriseConfig setMaxConferenceTime(int maxConferenceTime) {
        // Stored as given; -1 returns the field to its no-argument value.
        mMaxConferenceTime = maxConferenceTime;
        return this;
    }

    public EnterpriseConfig setRtmpLayout(int rtmpLayout) {
        // Stored as given without validation.
        mRtmpLayout = rtmpLayout;
        return this;
    }

    /**开启push live to pip流分辨率*/
    public EnterpriseConfig setEnablePushLiveFlowResolution(boolean enablePushLiveFlowResolution) {
        mEnablePushLiveFlowResolution = enablePushLiveFlowResolution;
        return this;
    }

    /**开启is site name*/
    public EnterpriseConfig setIsSiteName(boolean isSiteName) {
        // Overwrites the boolean only.
        mIsSiteName = isSiteName;
        return this;
    }

    public EnterpriseConfig setQosForVideo(int qosForVideo) {
        // Both QoS setters store the int unchecked; -1 matches the default.
        mQosForVideo = qosForVideo;
        return this;
    }

    public EnterpriseConfig setQosForAudio(int qosForAudio) {
        // Independent of the video QoS value; setting one leaves the other as it was.
        mQosForAudio = qosForAudio;
        return this;
    }

    /**开启自动呼叫*/
    public EnterpriseConfig setEnableAutoCall(boolean enableAutoCall) {
        // Switching the flag on does not fill the device list, which stays empty on a default
        // instance.
        mEnableAutoCall = enableAutoCall;
        return this;
    }

    public EnterpriseConfig setEnableAutoCallDeviceList(ArrayList<DeviceType.Data> enableAutoCallDeviceList) {
        // Replaces the stored list object instead of copying entries into it. Any holder of the
        // old list keeps the old entries, the new list is shared with the caller, and null is
        // accepted.
        mEnableAutoCallDeviceList = enableAutoCallDeviceList;
        return this;
    }

    /**开启离线重连*/
    public EnterpriseConfig setEnableOfflineReconnect(boolean enableOfflineReconnect) {
        // Flag only; the offline-reconnect device list is left as it was.
        mEnableOfflineReconnect = enableOfflineReconnect;
        return this;
    }

    public EnterpriseConfig setEnableOfflineReconnectDeviceList(ArrayList<DeviceType.Data> enableOfflineReconnectDeviceList) {
        // Same replacement rule as the auto-call list: the reference is stored as given, shared
        // with the caller, and null is allowed.
        mEnableOfflineReconnectDeviceList = enableOfflineReconnectDeviceList;
        return this;
    }

    public EnterpriseConfig setEnableH264Svc(boolean enableH264Svc) {
        // Overwrites the boolean only.
        mEnableH264Svc = enableH264Svc;
        return this;
    }

    public EnterpriseConfig setDefaultLayout(int defaultLayout) {
        // Stored as given without validation.
        mDefaultLayout = defaultLayout;
        return this;
    }

    /**开启自视频*/
    public EnterpriseConfig setEnableSelfView(boolean enableSelfView) {
        mEnableSelfView = enableSelfView;
        return this;
    }

    /**开启显示room count*/
    public EnterpriseConfig setEnableShowRoomCount(boolean enableShowRoomCount) {
        mEnableShowRoomCount = enableShowRoomCount;
        return this;
    }

    /**开启显示room name*/
    public EnterpriseConfig setEnableShowRoomName(boolean enableShowRoomName) {
        mEnableShowRoomName = enableShowRoomName;
        return this;
    }

    /**开启显示room status icon*/
    public EnterpriseConfig setEnableShowRoomStateIcon(boolean enableShowRoomStateIcon) {
        mEnableShowRoomStateIcon = enableShowRoomStateIcon;
        return this;
    }

    public EnterpriseConfig setIntervalForDividedMode(int intervalForDividedMode) {
        // Interval and count setters store any int; none is checked against the mode set by
        // setVideoDivideMode or setVideoOnePlusNMode.
        mIntervalForDividedMode = intervalForDividedMode;
        return this;
    }

    public EnterpriseConfig setIntervalForOnePlusNMode(int intervalForOnePlusNMode) {
        mIntervalForOnePlusNMode = intervalForOnePlusNMode;
        return this;
    }

    public EnterpriseConfig setNumberOfPicForOnePlusNMode(int numberOfPicForOnePlusNMode) {
        mNumberOfPicForOnePlusNMode = numberOfPicForOnePlusNMode;
        return this;
    }

    public EnterpriseConfig setNumberOfVoiceActiveTime(int numberOfVoiceActiveTime) {
        mNumberOfVoiceActiveTime = numberOfVoiceActiveTime;
        return this;
    }

    public EnterpriseConfig setTourRoundForDividedMode(int tourRoundForDividedMode) {
        // Stored as given; 0 matches the no-argument default for both tour-round fields.
        mTourRoundForDividedMode = tourRoundForDividedMode;
        return this;
    }

    public EnterpriseConfig setTourRoundForOnePlusNMode(int tourRoundForOnePlusNMode) {
        mTourRoundForOnePlusNMode = tourRoundForOnePlusNMode;
        return this;
    }

    public EnterpriseConfig setVideoDivideMode(int videoDivideMode) {
        // Mode ints are stored without checking them against any list of known modes; -1 matches
        // the default.
        mVideoDivideMode = videoDivideMode;
        return this;
    }

    public EnterpriseConfig setVideoOnePlusNMode(int videoOnePlusNMode) {
        mVideoOnePlusNMode = videoOnePlusNMode;
        return this;
    }

    public EnterpriseConfig setPipEnableSmallView(boolean pipEnableSmallView) {
        mPipEnableSmallView = pipEnableSmallView;
        return this;
    }

    /**开启接入文档*/
    public EnterpriseConfig setEnableCooperation(boolean enableCooperation) {
        mEnableCooperation = enableCooperation;
        return this;
    }

    /**开启屏幕共享水印*/
    public EnterpriseConfig setEnableScreenShareWatermark(boolean enableScreenShareWatermark) {
        // Does not touch the watermark lock; that flag changes only through
        // setEnableScreenShareWatermarkForceLock.
        mEnableScreenShareWatermark = enableScreenShareWatermark;
        return this;
    }

    /**是否只允许已登录用户加会*/
    public EnterpriseConfig setEnableOnlyLoginUserJoin(boolean enableOnlyLoginUserJoin) {
        // Changes only this flag; its lock flag is set by setEnableOnlyLoginUserJoinForceLock.
        mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
        return this;
    }

    /**youtube直播功能强制锁定*/
    public EnterpriseConfig setEnableYoutubeLiveStreamingForceLock(boolean enableYoutubeLiveStreamingForceLock) {
        // Each ForceLock setter sets only its own lock flag. The feature flag, where one exists in
        // this class, is untouched.
        mEnableYoutubeLiveStreamingForceLock = enableYoutubeLiveStreamingForceLock;
        return this;
    }

    /**是否开启等候室强制锁定*/
    public EnterpriseConfig setEnableWaitingRoomForceLock(boolean enableWaitingRoomForceLock) {
        mEnableWaitingRoomForceLock = enableWaitingRoomForceLock;
        return this;
    }

    /**参会者是否允许码流转发强制锁定*/
    public EnterpriseConfig setEnableJoinForwardModeratorForceLock(boolean enableJoinForwardModeratorForceLock) {
        mEnableJoinForwardModeratorForceLock = enableJoinForwardModeratorForceLock;
        return this;
    }

    /**屏幕共享水印强制锁定*/
    public EnterpriseConfig setEnableScreenShareWatermarkForceLock(boolean enableScreenShareWatermarkForceLock) {
        // This is independent of setEnableScreenShareWatermark. Locking does not turn the
        // watermark on, and turning the watermark off does not clear the lock.
        mEnableScreenShareWatermarkForceLock = enableScreenShareWatermarkForceLock;
        return this;
    }

    /**是否只允许已登录用户加会强制锁定*/
    public EnterpriseConfig setEnableOnlyLoginUserJoinForceLock(boolean enableOnlyLoginUserJoinForceLock) {
        // Lock and feature flag stay separate, as with the watermark pair above.
        mEnableOnlyLoginUserJoinForceLock = enableOnlyLoginUserJoinForceLock;
        return this;
    }

    /**新参会默认静音强制锁定*/
    public EnterpriseConfig setEnableJoinAutoMuteForceLock(boolean enableJoinAutoMuteForceLock) {
        mEnableJoinAutoMuteForceLock = enableJoinAutoMuteForceLock;
        return this;
    }

    /**新参会默认静音模式强制锁定*/
    public EnterpriseConfig setJoinAutoMuteModeForceLock(boolean joinAutoMuteModeForceLock) {
        // Stored apart from setEnableJoinAutoMuteForceLock; setting one leaves the other
        // unchanged.
        mJoinAutoMuteModeForceLock = joinAutoMuteModeForceLock;
        return this;
    }

    /**主持人结束会议可广播语音强制锁定*/
    public EnterpriseConfig setEnableVoiceBroadcastByHostEndMeetingForceLock(boolean enableVoiceBroadcastByHostEndMeetingForceLock) {
        mEnableVoiceBroadcastByHostEndMeetingForceLock = enableVoiceBroadcastByHostEndMeetingForceLock;
        return this;
    }

    /**参会头像是否对所有参会者可见强制锁定*/
    public EnterpriseConfig setEnableAttendeesAvatarForceLock(boolean enableAttendeesAvatarForceLock) {
        mEnableAttendeesAvatarForceLock = enableAttendeesAvatarForceLock;
        return this;
    }

    /**是否允许参会者重命名强制锁定*/
    public EnterpriseConfig setEnableRenamePermissionsForceLock(boolean enableRenamePermissionsForceLock) {
        mEnableRenamePermissionsForceLock = enableRenamePermissionsForceLock;
        return this;
    }

    /**参会者解除静音是否需要询问强制锁定*/
    public EnterpriseConfig setEnableUnmuteRequiresUserConsentForceLock(boolean enableUnmuteRequiresUserConsentForceLock) {
        mEnableUnmuteRequiresUserConsentForceLock = enableUnmuteRequiresUserConsentForceLock;
        return this;
    }

    /**是否开启本地录制强制锁定*/
    public EnterpriseConfig setEnableLocalRecordingForceLock(boolean enableLocalRecordingForceLock) {
        mEnableLocalRecordingForceLock = enableLocalRecordingForceLock;
        return this;
    }

    /**是否开启云录制强制锁定*/
    public EnterpriseConfig setEnableCloudRecordingForceLock(boolean enableCloudRecordingForceLock) {
        // Overwrites only the cloud-recording lock; the local-recording and auto-record locks keep
        // their values.
        mEnableCloudRecordingForceLock = enableCloudRecordingForceLock;
        return this;
    }

    /**会议自动录制强制锁定*/
    public EnterpriseConfig setEnableAutoRecordForceLock(boolean enableAutoRecordForceLock) {
        mEnableAutoRecordForceLock = enableAutoRecordForceLock;
        return this;
    }

    /**会议是否开启同传*/
    public EnterpriseConfig setEnableInterpretation(boolean enableInterpretation) {
        // Setting the meeting-level switch does not consult the enterprise ability flag, so a
        // caller can enable it while the ability stays false. Any rule between the two must be
        // applied by the caller.
        mEnableInterpretation = enableInterpretation;
        return this;
    }

    /**会议是否开启同传强制锁定*/
    public EnterpriseConfig setEnableInterpretationForceLock(boolean enableInterpretationForceLock) {
        // Sets only the lock. The meeting-level interpretation flag keeps its value.
        mEnableInterpretationForceLock = enableInterpretationForceLock;
        return this;
    }

    /**企业是否开启同传功能*/
    public EnterpriseConfig setEnableInterpretationAbility(boolean enableInterpretationAbility) {
        // Changing the ability leaves both meeting-level interpretation flags as they were.
        mEnableInterpretationAbility = enableInterpretationAbility;
        return this;
    }

    /**企业是否开启会议室管理*/
    public EnterpriseConfig setEnableConferenceRoomManager(boolean enableConferenceRoomManager) {
        mEnableConferenceRoomManager = enableConferenceRoomManager;
        return this;
    }

    /**是否开启会议转移*/
    public EnterpriseConfig setEnableMeetingTransfer(boolean enableMeetingTransfer) {
        // Accepts false to switch off the one feature that a default instance starts with enabled.
        mEnableMeetingTransfer = enableMeetingTransfer;
        return this;
    }

    /**是否开启会议结束后调查问卷*/
    public EnterpriseConfig setEnableMeetingQualityEvaluation(boolean enableMeetingQualityEvaluation) {
        // Changes only the flag; the sampling value set by setMeetingQualityEvaluationProbability
        // is untouched.
        mEnableMeetingQualityEvaluation = enableMeetingQualityEvaluation;
        return this;
    }

    /**会议体验调查抽样率*/
    public EnterpriseConfig setMeetingQualityEvaluationProbability(int meetingQualityEvaluationProbability) {
        // Stored as given, with no bounds or scaling check, so callers must keep it within
        // whatever range their own code expects.
        mMeetingQualityEvaluationProbability = meetingQualityEvaluationProbability;
        return this;
    }

}
