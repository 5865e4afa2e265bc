package com.lanvilio.aqua.schedule;

import java.util.ArrayList;

/**
 * 计划信息
 */
public final class PlanInfo {
    /**
     * 会议模式，
     * {@link Profile}
     */
    private int mProfile;
    /**
     * 主题
     */
    private String mSubject;
    /**
     * 时区id
     */
    private String mZoneId;
    /**
     * 起始日期
     */
    private String mStartDate;
    /**
     * 起始时间
     */
    private String mStartTime;
    /**
     * 持续小时
     */
    private int mDurationHour;
    /**
     * 持续分钟
     */
    private int mDurationMinute;
    /**
     * 计划类型
     */
    private int mScheduledType;
    /**
     * 循环类型
     */
    private int mRecurrenceType;
    /**
     * 循环间隔
     */
    private int mRecurrenceInterval;
    /**
     * 代表星期几
     */
    private ArrayList<Integer> mDayOfWeek;
    /**
     * 循环结束日期
     */
    private String mRangeEndDate;
    /**
     * 备注
     */
    private String mRemark;
    /**
     * 参会人
     */
    private ArrayList<MemberInfo> mParticipants;
    /**
     * 扩展能力类型
     * {@link ExtensionType}
     */
    private int mExtensionType;
    /**
     * rtmp直播的logo名称
     */
    private String mRtmpLogoFileName;
    /**
     * rtmp直播的限制类型
     * {@link RtmpWatchLimitType}
     */
    private int mRtmpWatchLimitType;
    /** rtmp直播的观看密码 */
    private String mRtmpWatchPwd;
    /** 是否自动录制 */
    private boolean mEnableAutoRecord;
    /** 是否开启入会静音 */
    private boolean mEnableJoinAutoMute;
    /**
     * 入会静音模式
     * {@link JoinAutoMuteMode}
     */
    private int mJoinAutoMuteMode;
    /** 是否自动发送邮件，默认false */
    private boolean mAutoSendMail;
    /** 会议号是否随机生成 */
    private boolean mRandomConferenceNo;
    /** 会议密码 */
    private String mConferencePwd;

    /** 开启密码 */
    private boolean mEnableConferencePwd;
    /** 入会是否需要邀请 */
    private boolean mEnableJoinForwardModerator;
    /** 是否开启等候室 */
    private boolean mEnableWaitingRoom;
    /**
     * 等候室模式
     * {@link WaitingRoomMode}
     */
    private int mWaitingRoomMode;
    /**
     * 发言模式
     * {@link SpeakMode}
     */
    private int mSpeakMode;
    /**
     *  自启录制，对应创会中的入会自动录制，默认:false
     * true - 开启，false-不开启
     */
    private boolean mInvokeAutoRecord;
    /**
     * 自启静音，对应创会中的入会自动静音
     * true - 开启，false-不开启
     */
    private boolean mInvokeJoinAutoMute;
    /**
     * 共享水印，默认false
     * true - 开启，false-不开启
     */
    private boolean mEnableScreenShareWatermark;
    /**
     * 是否仅允许登录账号入会
     * true - 开启，false-不开启
     */
    private boolean mEnableOnlyLoginUserJoin;
    /**
     * 是否开启提问开关
     * true - 开启，false-不开启
     */
    private boolean mEnableQuestionAnswer;
    /**
     * 是否开启听众查看聊天开关
     * true - 开启，false-不开启
     */
    private boolean mEnableAudienceViewChatHistory;
    /**
     * 是否开启练习会议开关
     * 默认值：false
     */
    private boolean mEnablePracticeSession;
    /**
     * 是否开听众入会注册开关
     * 默认值：false
     */
    private boolean mEnableAudienceRegister;
    /**
     * 是否开启听众入会设备数量限制开关
     * 默认值：false
     */
    private boolean mEnableAudienceDeviceLimit;
    /**
     * 实时字幕开关
     * 默认值：false
     */
    private boolean mEnableRealtimeSubtitle;
    /**
     * 智能会议开关
     * 默认值：false
     */
    private boolean mEnableIntelligentSummary;
    /**
     * 是否启用视频
     * 默认值：false
     */
    private boolean mEnableVideo;
    /**
     * 实际发布信息的参会主机
     */
    private ArrayList<RoomInfo> mRooms;
    /**
     * 是否启用同声传译
     * 默认值：false
     */
    private boolean mEnableInterpretation;
    /** 口译员 */
    private ArrayList<InterpreterInfo> mInterpreters;
    /** 是否启用主持人密钥*/
    private boolean mEnableHostKey;
    /**
     * 主持人密码
     */
    private String mHostKey;
    /**
     * Every String field starts as an empty string and every list as its own new empty ArrayList,
     * so a default-built plan returns no null from any getter until a setter stores one. Int
     * fields start at 0, the Invalid value of Profile and RecurrenceType, and every boolean starts
     * false.
     */
    public PlanInfo() {
        mProfile = 0;
        mSubject = "";
        mZoneId = "";
        mStartDate = "";
        mStartTime = "";
        mDurationHour = 0;
        mDurationMinute = 0;
        mScheduledType = 0;
        mRecurrenceType = 0;
        mRecurrenceInterval = 0;
        // Each list is a fresh instance, so two default-built plans never share a list.
        mDayOfWeek = new ArrayList<>();
        mRangeEndDate = "";
        mRemark = "";
        mParticipants = new ArrayList<>();
        mExtensionType = 0;
        mRtmpLogoFileName = "";
        mRtmpWatchLimitType = 0;
        mRtmpWatchPwd = "";
        mEnableAutoRecord = false;
        mEnableJoinAutoMute = false;
        mJoinAutoMuteMode = 0;
        mAutoSendMail = false;
        mRandomConferenceNo = false;
        mConferencePwd = "";
        mEnableConferencePwd = false;
        mEnableJoinForwardModerator = false;
        mEnableWaitingRoom = false;
        mWaitingRoomMode = 0;
        mSpeakMode = 0;
        mInvokeAutoRecord = false;
        mInvokeJoinAutoMute = false;
        mEnableScreenShareWatermark = false;
        mEnableOnlyLoginUserJoin = false;
        mEnableQuestionAnswer = false;
        mEnableAudienceViewChatHistory = false;
        mEnablePracticeSession = false;
        mEnableAudienceRegister = false;
        mEnableAudienceDeviceLimit = false;
        mEnableRealtimeSubtitle = false;
        mEnableIntelligentSummary = false;
        mEnableVideo = false;
        mRooms = new ArrayList<>();
        mEnableInterpretation = false;
        mInterpreters = new ArrayList<>();
        mEnableHostKey = false;
        mHostKey = "";
    }
    /**
     * Stores each argument as passed, with no null check, range check or copy. A null String or
     * list stays null here, unlike in the default constructor. Many neighbouring parameters share
     * the type boolean or int, so two swapped arguments still compile; the parameter order follows
     * the field order.
     */
    public PlanInfo(int profile, String subject, String zoneId, String startDate, String startTime, int durationHour, int durationMinute, int scheduledType, int recurrenceType, int recurrenceInterval, ArrayList<Integer> dayOfWeek, String rangeEndDate, String remark, ArrayList<MemberInfo> participants, int extensionType, String rtmpLogoFileName, int rtmpWatchLimitType, String rtmpWatchPwd, boolean enableAutoRecord, boolean enableJoinAutoMute, int joinAutoMuteMode, boolean autoSendMail, boolean randomConferenceNo, String conferencePwd,
			 boolean enableConferencePwd , boolean enableJoinForwardModerator , boolean enableWaitingRoom , int waitingRoomMode ,
			 int speakMode , boolean invokeAutoRecord , boolean invokeJoinAutoMute , boolean enableScreenShareWatermark ,
			 boolean enableOnlyLoginUserJoin , boolean enableQuestionAnswer , boolean enableAudienceViewChatHistory , boolean enablePracticeSession ,
			 boolean enableAudienceRegister , boolean enableAudienceDeviceLimit , boolean enableRealtimeSubtitle, boolean enableIntelligentSummary, boolean enableVideo, ArrayList<RoomInfo> rooms, boolean enableInterpretation,
			 ArrayList<InterpreterInfo> interpreters, boolean enableHostKey, String hostKey) {
        mProfile = profile;
        mSubject = subject;
        mZoneId = zoneId;
        mStartDate = startDate;
        mStartTime = startTime;
        mDurationHour = durationHour;
        mDurationMinute = durationMinute;
        mScheduledType = scheduledType;
        mRecurrenceType = recurrenceType;
        mRecurrenceInterval = recurrenceInterval;
        // The caller's list object is kept, not copied, so later changes through either reference
        // show up both in the caller and in this plan.
        mDayOfWeek = dayOfWeek;
        mRangeEndDate = rangeEndDate;
        mRemark = remark;
        // Participants are shared with the caller the same way.
        mParticipants = participants;
        mExtensionType = extensionType;
        mRtmpLogoFileName = rtmpLogoFileName;
        mRtmpWatchLimitType = rtmpWatchLimitType;
        mRtmpWatchPwd = rtmpWatchPwd;
        mEnableAutoRecord = enableAutoRecord;
        mEnableJoinAutoMute = enableJoinAutoMute;
        mJoinAutoMuteMode = joinAutoMuteMode;
        mAutoSendMail = autoSendMail;
        mRandomConferenceNo = randomConferenceNo;
        mConferencePwd = conferencePwd;
		mEnableConferencePwd = enableConferencePwd;
		mEnableJoinForwardModerator = enableJoinForwardModerator;
		mEnableWaitingRoom = enableWaitingRoom;
		mWaitingRoomMode = waitingRoomMode;
		mSpeakMode = speakMode;
		mInvokeAutoRecord = invokeAutoRecord;
		mInvokeJoinAutoMute = invokeJoinAutoMute;
		mEnableScreenShareWatermark = enableScreenShareWatermark;
		mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
		mEnableQuestionAnswer = enableQuestionAnswer;
		mEnableAudienceViewChatHistory = enableAudienceViewChatHistory;
		mEnablePracticeSession = enablePracticeSession;
		mEnableAudienceRegister = enableAudienceRegister;
		mEnableAudienceDeviceLimit = enableAudienceDeviceLimit;
		mEnableRealtimeSubtitle = enableRealtimeSubtitle;
		mEnableIntelligentSummary = enableIntelligentSummary;
		mEnableVideo = enableVideo;
		// Rooms and interpreters are likewise kept by reference, not copied.
		mRooms = rooms;
		mEnableInterpretation = enableInterpretation;
		mInterpreters = interpreters;
		mEnableHostKey = enableHostKey;
		mHostKey = hostKey;
    }

    @Override
    public String toString() {
        // Builds one line from every field in declaration order. Lists print through their own
        // toString, and a null field prints as null instead of throwing. A field added to the
        // class appears here only if it is added by hand.
        return "PlanInfo{" +
                "profile=" + mProfile +
                ",subject=" + mSubject +
                ",zoneId=" + mZoneId +
                ",startDate=" + mStartDate +
                ",startTime=" + mStartTime +
                ",durationHour=" + mDurationHour +
                ",durationMinute=" + mDurationMinute +
                ",scheduledType=" + mScheduledType +
                ",recurrenceType=" + mRecurrenceType +
                ",recurrenceInterval=" + mRecurrenceInterval +
                ",dayOfWeek=" + mDayOfWeek +
                ",rangeEndDate=" + mRangeEndDate +
                ",remark=" + mRemark +
                ",participants=" + mParticipants +
                ",extensionType=" + mExtensionType +
                ",rtmpLogoFileName=" + mRtmpLogoFileName +
                ",rtmpWatchLimitType=" + mRtmpWatchLimitType +
                ",rtmpWatchPwd=" + mRtmpWatchPwd +
                ",enableAutoRecord=" + mEnableAutoRecord +
                ",enableJoinAutoMute=" + mEnableJoinAutoMute +
                ",joinAutoMuteMode=" + mJoinAutoMuteMode +
                ",autoSendMail=" + mAutoSendMail +
                ",randomConferenceNo=" + mRandomConferenceNo +
                ",conferencePwd=" + mConferencePwd +
				",enableConferencePwd=" + mEnableConferencePwd +
				",enableJoinForwardModerator=" + mEnableJoinForwardModerator +
				",enableWaitingRoom=" + mEnableWaitingRoom +
				",waitingRoomMode=" + mWaitingRoomMode +
				",speakMode=" + mSpeakMode +
				",invokeAutoRecord=" + mInvokeAutoRecord +
				",invokeJoinAutoMute=" + mInvokeJoinAutoMute +
				",enableScreenShareWatermark=" + mEnableScreenShareWatermark +
				",enableOnlyLoginUserJoin=" + mEnableOnlyLoginUserJoin +
				",enableQuestionAnswer=" + mEnableQuestionAnswer +
				",enableAudienceViewChatHistory=" + mEnableAudienceViewChatHistory +
				",enablePracticeSession=" + mEnablePracticeSession +
				",enableAudienceRegister=" + mEnableAudienceRegister +
				",enableAudienceDeviceLimit=" + mEnableAudienceDeviceLimit +
				",enableRealtimeSubtitle=" + mEnableRealtimeSubtitle +
				",enableIntelligentSummary=" + mEnableIntelligentSummary +
				",enableVideo=" + mEnableVideo +
				",rooms=" + mRooms +
				",enableInterpretation=" + mEnableInterpretation +
				",interpreters=" + mInterpreters +
				",enableHostKey=" + mEnableHostKey +
				",hostKey=" + mHostKey +
                ",}";
    }
    /**
     * @return 会议模式，
     * {@link Profile}
     */
    public int getProfile() {
        // Returns the stored int as is, which may lie outside the Profile constants if it was set
        // that way.
        return mProfile;
    }
    /**
     * @param profile 会议模式，
     * {@link Profile}
     * @return PlanInfo
     */
    public PlanInfo setProfile(int profile) {
        // Returns this so calls can be chained, for example new
        // PlanInfo().setProfile(Profile.Seminar).setSubject(s). The value is not checked against
        // the Profile constants; any int is stored.
        mProfile = profile;
        return this;
    }
    /**
     * @return 主题
     */
    public String getSubject() {
        return mSubject;
    }
    /**
     * @param subject 主题
     * @return PlanInfo
     */
    public PlanInfo setSubject(String subject) {
        // Null is accepted and stored, so getSubject can then return null although the default is
        // an empty string. The other String setters behave the same way.
        mSubject = subject;
        return this;
    }
    /**
     * @return 时区id
     */
    public String getZoneId() {
        return mZoneId;
    }
    /**
     * @param zoneId 时区id
     * @return PlanInfo
     */
    public PlanInfo setZoneId(String zoneId) {
        // Zone id, start date and start time are three separate strings that are neither parsed
        // nor checked here; a malformed value is stored unchanged.
        mZoneId = zoneId;
        return this;
    }
    /**
     * @return 起始日期
     */
    public String getStartDate() {
        return mStartDate;
    }
    /**
     * @param startDate 起始日期
     * @return PlanInfo
     */
    public PlanInfo setStartDate(String startDate) {
        mStartDate = startDate;
        return this;
    }
    /**
     * @return 起始时间
     */
    public String getStartTime() {
        return mStartTime;
    }
    /**
     * @param startTime 起始时间
     * @return PlanInfo
     */
    public PlanInfo setStartTime(String startTime) {
        mStartTime = startTime;
        return this;
    }
    /**
     * @return 持续小时
     */
    public int getDurationHour() {
        return mDurationHour;
    }
    /**
     * @param durationHour 持续小时
     * @return PlanInfo
     */
    public PlanInfo setDurationHour(int durationHour) {
        // Hours and minutes are kept apart with no carry: 0 hours and 90 minutes stays that way
        // rather than becoming 1 and 30. The total length in minutes is hour * 60 + minute, so 1
        // and 30 give 90.
        mDurationHour = durationHour;
        return this;
    }
    /**
     * @return 持续分钟
     */
    public int getDurationMinute() {
        return mDurationMinute;
    }
    /**
     * @param durationMinute 持续分钟
     * @return PlanInfo
     */
    public PlanInfo setDurationMinute(int durationMinute) {
        // No range check is made; negative values and values of 60 or more are stored as given.
        mDurationMinute = durationMinute;
        return this;
    }
    /**
     * @return 计划类型
     */
    public int getScheduledType() {
        return mScheduledType;
    }
    /**
     * @param scheduledType 计划类型
     * @return PlanInfo
     */
    public PlanInfo setScheduledType(int scheduledType) {
        mScheduledType = scheduledType;
        return this;
    }
    /**
     * @return 循环类型
     */
    public int getRecurrenceType() {
        return mRecurrenceType;
    }
    /**
     * @param recurrenceType 循环类型
     * @return PlanInfo
     */
    public PlanInfo setRecurrenceType(int recurrenceType) {
        // Not checked against RecurrenceType; the default 0 equals RecurrenceType.Invalid.
        mRecurrenceType = recurrenceType;
        return this;
    }
    /**
     * @return 循环间隔
     */
    public int getRecurrenceInterval() {
        return mRecurrenceInterval;
    }
    /**
     * @param recurrenceInterval 循环间隔
     * @return PlanInfo
     */
    public PlanInfo setRecurrenceInterval(int recurrenceInterval) {
        // Stored as given; the default 0 and negative values are not rejected here.
        mRecurrenceInterval = recurrenceInterval;
        return this;
    }
    /**
     * @return 代表星期几
     */
    public ArrayList<Integer> getDayOfWeek() {
        // Returns the live list, not a copy, so a caller's edits change this plan.
        return mDayOfWeek;
    }
    /**
     * @param dayOfWeek 代表星期几
     * @return PlanInfo
     */
    public PlanInfo setDayOfWeek(ArrayList<Integer> dayOfWeek) {
        // Keeps the passed list itself; passing null makes getDayOfWeek return null. Entries are
        // not checked for range or duplicates.
        mDayOfWeek = dayOfWeek;
        return this;
    }
    /**
     * @return 循环结束日期
     */
    public String getRangeEndDate() {
        return mRangeEndDate;
    }
    /**
     * @param rangeEndDate 循环结束日期
     * @return PlanInfo
     */
    public PlanInfo setRangeEndDate(String rangeEndDate) {
        mRangeEndDate = rangeEndDate;
        return this;
    }
    /**
     * @return 备注
     */
    public String getRemark() {
        return mRemark;
    }
    /**
     * @param remark 备注
     * @return PlanInfo
     */
    public PlanInfo setRemark(String remark) {
        mRemark = remark;
        return this;
    }
    /**
     * @return 参会人
     */
    public ArrayList<MemberInfo> getParticipants() {
        // Returns the live list, so adding or removing members through it changes this plan.
        return mParticipants;
    }
    /**
     * @param participants 参会人
     * @return PlanInfo
     */
    public PlanInfo setParticipants(ArrayList<MemberInfo> participants) {
        // Keeps the passed list itself, not a copy; null is stored as null.
        mParticipants = participants;
        return this;
    }
    /**
     * @return 扩展能力类型
     * {@link ExtensionType}
     */
    public int getExtensionType() {
        return mExtensionType;
    }
    /**
     * @param extensionType 扩展能力类型
     * {@link ExtensionType}
     * @return PlanInfo
     */
    public PlanInfo setExtensionType(int extensionType) {
        // Any int is stored; it is not checked against the ExtensionType constants.
        mExtensionType = extensionType;
        return this;
    }
    /**
     * @return rtmp直播的logo名称
     */
    public String getRtmpLogoFileName() {
        return mRtmpLogoFileName;
    }
    /**
     * @param rtmpLogoFileName rtmp直播的logo名称
     * @return PlanInfo
     */
    public PlanInfo setRtmpLogoFileName(String rtmpLogoFileName) {
        mRtmpLogoFileName = rtmpLogoFileName;
        return this;
    }
    /**
     * @return rtmp直播的限制类型
     * {@link RtmpWatchLimitType}
     */
    public int getRtmpWatchLimitType() {
        return mRtmpWatchLimitType;
    }
    /**
     * @param rtmpWatchLimitType rtmp直播的限制类型
     * {@link RtmpWatchLimitType}
     * @return PlanInfo
     */
    public PlanInfo setRtmpWatchLimitType(int rtmpWatchLimitType) {
        // The limit type and mRtmpWatchPwd are separate fields; setting one never changes the
        // other.
        mRtmpWatchLimitType = rtmpWatchLimitType;
        return this;
    }
    /**
     * @return rtmp直播的观看密码
     */
    public String getRtmpWatchPwd() {
        return mRtmpWatchPwd;
    }
    /**
     * @param rtmpWatchPwd rtmp直播的观看密码
     * @return PlanInfo
     */
    public PlanInfo setRtmpWatchPwd(String rtmpWatchPwd) {
        // Stored as given and independent of the limit type; null is accepted.
        mRtmpWatchPwd = rtmpWatchPwd;
        return this;
    }
    /**
     * @return 是否自动录制
     */
    public boolean getEnableAutoRecord() {
        return mEnableAutoRecord;
    }
    /**
     * @param enableAutoRecord 是否自动录制
     * @return PlanInfo
     */
    public PlanInfo setEnableAutoRecord(boolean enableAutoRecord) {
        // mEnableAutoRecord and mInvokeAutoRecord are separate fields; this setter changes only
        // the first.
        mEnableAutoRecord = enableAutoRecord;
        return this;
    }
    /**
     * @return 是否开启入会静音
     */
    public boolean getEnableJoinAutoMute() {
        return mEnableJoinAutoMute;
    }
    /**
     * @param enableJoinAutoMute 是否开启入会静音
     * @return PlanInfo
     */
    public PlanInfo setEnableJoinAutoMute(boolean enableJoinAutoMute) {
        // mEnableJoinAutoMute, mJoinAutoMuteMode and mInvokeJoinAutoMute are set independently;
        // none of these setters changes the others.
        mEnableJoinAutoMute = enableJoinAutoMute;
        return this;
    }
    /**
     * @return 入会静音模式
     * {@link JoinAutoMuteMode}
     */
    public int getJoinAutoMuteMode() {
        return mJoinAutoMuteMode;
    }
    /**
     * @param joinAutoMuteMode 入会静音模式
     * {@link JoinAutoMuteMode}
     * @return PlanInfo
     */
    public PlanInfo setJoinAutoMuteMode(int joinAutoMuteMode) {
        // Any int is stored without checking it against JoinAutoMuteMode.
        mJoinAutoMuteMode = joinAutoMuteMode;
        return this;
    }
    /**
     * @return 是否自动发送邮件，默认false
     */
    public boolean getAutoSendMail() {
        return mAutoSendMail;
    }
    /**
     * @param autoSendMail 是否自动发送邮件，默认false
     * @return PlanInfo
     */
    public PlanInfo setAutoSendMail(boolean autoSendMail) {
        mAutoSendMail = autoSendMail;
        return this;
    }
    /**
     * @return 会议号是否随机生成
     */
    public boolean getRandomConferenceNo() {
        return mRandomConferenceNo;
    }
    /**
     * @param randomConferenceNo 会议号是否随机生成
     * @return PlanInfo
     */
    public PlanInfo setRandomConferenceNo(boolean randomConferenceNo) {
        // Independent of mConferencePwd and its flag; setting it changes no other field.
        mRandomConferenceNo = randomConferenceNo;
        return this;
    }
    /**
     * @return 会议密码
     */
    public String getConferencePwd() {
        return mConferencePwd;
    }
    /**
     * @param conferencePwd 会议密码
     * @return PlanInfo
     */
    public PlanInfo setConferencePwd(String conferencePwd) {
        // The password and mEnableConferencePwd are separate fields, so a non-empty password can
        // sit beside a false flag; setting one never changes the other.
        mConferencePwd = conferencePwd;
        return this;
    }
	/**
	 * 开启密码
	 * @return 开启密码
	 */
	public boolean getEnableConferencePwd() {
		return mEnableConferencePwd;
	}

	/**
	 * 开启密码
	 * @param enableConferencePwd 开启密码
	 * @return PlanInfo
	 */
	public PlanInfo setEnableConferencePwd(boolean enableConferencePwd) {
		mEnableConferencePwd = enableConferencePwd;
		return this;
	}

	/**
	 *  入会是否需要邀请
	 * @return  入会是否需要邀请
	 */
	public boolean getEnableJoinForwardModerator() {
		return mEnableJoinForwardModerator;
	}

	/**
	 * 入会是否需要邀请
	 * @param enableJoinForwardModerator 入会是否需要邀请
	 * @return PlanInfo
	 */
	public PlanInfo setEnableJoinForwardModerator(boolean enableJoinForwardModerator) {
		mEnableJoinForwardModerator = enableJoinForwardModerator;
		return this;
	}

	/**
	 *  是否开启等候室
	 * @return  是否开启等候室
	 */
	public boolean getEnableWaitingRoom() {
		return mEnableWaitingRoom;
	}

	/**
	 * 是否开启等候室
	 * @param enableWaitingRoom 是否开启等候室
	 * @return PlanInfo
	 */
	public PlanInfo setEnableWaitingRoom(boolean enableWaitingRoom) {
		// The waiting-room flag and mWaitingRoomMode are independent; enabling the room does not
		// pick a mode.
		mEnableWaitingRoom = enableWaitingRoom;
		return this;
	}

	/**
	 *  等候室模式
	 * {@link WaitingRoomMode}
	 * @return  等候室模式
	 */
	public int getWaitingRoomMode() {
		return mWaitingRoomMode;
	}

	/**
	 * 等候室模式
	 * {@link WaitingRoomMode}
	 * @param waitingRoomMode 等候室模式
	 * @return PlanInfo
	 */
	public PlanInfo setWaitingRoomMode(int waitingRoomMode) {
		// Any int is stored without checking it against WaitingRoomMode.
		mWaitingRoomMode = waitingRoomMode;
		return this;
	}

	/**
	 *  发言模式
	 * {@link SpeakMode}
	 * @return  发言模式
	 */
	public int getSpeakMode() {
		return mSpeakMode;
	}

	/**
	 * 发言模式
	 * {@link SpeakMode}
	 * @param speakMode 发言模式
	 * @return PlanInfo
	 */
	public PlanInfo setSpeakMode(int speakMode) {
		// Any int is stored without checking it against SpeakMode.
		mSpeakMode = speakMode;
		return this;
	}

	/**
	 *  自启录制，对应创会中的入会自动录制，默认:false
	 *  true - 开启，false-不开启
	 * @return  自启录制，对应创会中的入会自动录制，默认:false
	 */
	public boolean getInvokeAutoRecord() {
		return mInvokeAutoRecord;
	}

	/**
	 * 自启录制，对应创会中的入会自动录制，默认:false
	 * true - 开启，false-不开启
	 * @param invokeAutoRecord 自启录制，对应创会中的入会自动录制，默认:false
	 * @return PlanInfo
	 */
	public PlanInfo setInvokeAutoRecord(boolean invokeAutoRecord) {
		// Changes only mInvokeAutoRecord; mEnableAutoRecord keeps its own value.
		mInvokeAutoRecord = invokeAutoRecord;
		return this;
	}

	/**
	 *  自启静音，对应创会中的入会自动静音
	 * true - 开启，false-不开启
	 * @return  自启静音，对应创会中的入会自动静音
	 */
	public boolean getInvokeJoinAutoMute() {
		return mInvokeJoinAutoMute;
	}

	/**
	 * 自启静音，对应创会中的入会自动静音
	 * true - 开启，false-不开启
	 * @param invokeJoinAutoMute 自启静音，对应创会中的入会自动静音
	 * @return PlanInfo
	 */
	public PlanInfo setInvokeJoinAutoMute(boolean invokeJoinAutoMute) {
		mInvokeJoinAutoMute = invokeJoinAutoMute;
		return this;
	}

	/**
	 *  共享水印，默认false
	 * true - 开启，false-不开启
	 * @return  共享水印，默认false
	 */
	public boolean getEnableScreenShareWatermark() {
		return mEnableScreenShareWatermark;
	}

	/**
	 * 共享水印，默认false
	 * true - 开启，false-不开启
	 * @param enableScreenShareWatermark 共享水印，默认false
	 * @return PlanInfo
	 */
	public PlanInfo setEnableScreenShareWatermark(boolean enableScreenShareWatermark) {
		mEnableScreenShareWatermark = enableScreenShareWatermark;
		return this;
	}

	/**
	 *  是否仅允许登录账号入会
	 * true - 开启，false-不开启
	 * @return  是否仅允许登录账号入会
	 */
	public boolean getEnableOnlyLoginUserJoin() {
		return mEnableOnlyLoginUserJoin;
	}

	/**
	 * 是否仅允许登录账号入会
	 * true - 开启，false-不开启
	 * @param enableOnlyLoginUserJoin 是否仅允许登录账号入会
	 * @return PlanInfo
	 */
	public PlanInfo setEnableOnlyLoginUserJoin(boolean enableOnlyLoginUserJoin) {
		mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
		return this;
	}

	/**
	 *  是否开启提问开关
	 * true - 开启，false-不开启
	 * @return  是否开启提问开关
	 */
	public boolean getEnableQuestionAnswer() {
		return mEnableQuestionAnswer;
	}

	/**
	 * 是否开启提问开关
	 * true - 开启，false-不开启
	 * @param enableQuestionAnswer 是否开启提问开关
	 * @return PlanInfo
	 */
	public PlanInfo setEnableQuestionAnswer(boolean enableQuestionAnswer) {
		mEnableQuestionAnswer = enableQuestionAnswer;
		return this;
	}

	/**
	 *  是否开启听众查看聊天开关
	 * true - 开启，false-不开启
	 * @return  是否开启听众查看聊天开关
	 */
	public boolean getEnableAudienceViewChatHistory() {
		return mEnableAudienceViewChatHistory;
	}

	/**
	 * 是否开启听众查看聊天开关
	 * true - 开启，false-不开启
	 * @param enableAudienceViewChatHistory 是否开启听众查看聊天开关
	 * @return PlanInfo
	 */
	public PlanInfo setEnableAudienceViewChatHistory(boolean enableAudienceViewChatHistory) {
		mEnableAudienceViewChatHistory = enableAudienceViewChatHistory;
		return this;
	}

	/**
	 *  是否开启练习会议开关
	 * 默认值：false
	 * @return  是否开启练习会议开关
	 */
	public boolean getEnablePracticeSession() {
		return mEnablePracticeSession;
	}

	/**
	 * 是否开启练习会议开关
	 * 默认值：false
	 * @param enablePracticeSession 是否开启练习会议开关
	 * @return PlanInfo
	 */
	public PlanInfo setEnablePracticeSession(boolean enablePracticeSession) {
		mEnablePracticeSession = enablePracticeSession;
		return this;
	}

	/**
	 *  是否开听众入会注册开关
	 * 默认值：false
	 * @return  是否开听众入会注册开关
	 */
	public boolean getEnableAudienceRegister() {
		return mEnableAudienceRegister;
	}

	/**
	 * 是否开听众入会注册开关
	 * 默认值：false
	 * @param enableAudienceRegister 是否开听众入会注册开关
	 * @return PlanInfo
	 */
	public PlanInfo setEnableAudienceRegister(boolean enableAudienceRegister) {
		mEnableAudienceRegister = enableAudienceRegister;
		return this;
	}

	/**
	 *  是否开启听众入会设备数量限制开关
	 * 默认值：false
	 * @return  是否开启听众入会设备数量限制开关
	 */
	public boolean getEnableAudienceDeviceLimit() {
		return mEnableAudienceDeviceLimit;
	}

	/**
	 * 是否开启听众入会设备数量限制开关
	 * 默认值：false
	 * @param enableAudienceDeviceLimit 是否开启听众入会设备数量限制开关
	 * @return PlanInfo
	 */
	public PlanInfo setEnableAudienceDeviceLimit(boolean enableAudienceDeviceLimit) {
		mEnableAudienceDeviceLimit = enableAudienceDeviceLimit;
		return this;
	}

	/**
	 *  实时字幕开关
	 * 默认值：false
	 * @return  实时字幕开关
	 */
	public boolean getEnableRealtimeSubtitle() {
		return mEnableRealtimeSubtitle;
	}

	/**
	 * 实时字幕开关
	 * 默认值：false
	 * @param enableRealtimeSubtitle 实时字幕开关
	 * @return PlanInfo
	 */
	public PlanInfo setEnableRealtimeSubtitle(boolean enableRealtimeSubtitle) {
		mEnableRealtimeSubtitle = enableRealtimeSubtitle;
		return this;
	}

	/**
	 *  智能会议开关
	 * 默认值：false
	 * @return  智能会议开关
	 */
	public boolean getEnableIntelligentSummary() {
		return mEnableIntelligentSummary;
	}

	/**
	 * 智能会议开关
	 * 默认值：false
	 * @param enableIntelligentSummary 智能会议开关
	 * @return PlanInfo
	 */
	public PlanInfo setEnableIntelligentSummary(boolean enableIntelligentSummary) {
		mEnableIntelligentSummary = enableIntelligentSummary;
		return this;
	}

	/**
	 *  是否启用视频
	 * 默认值：false
	 * @return  是否启用视频
	 */
	public boolean getEnableVideo() {
		return mEnableVideo;
	}

	/**
	 * 是否启用视频
	 * 默认值：false
	 * @param enableVideo 是否启用视频
	 * @return PlanInfo
	 */
	public PlanInfo setEnableVideo(boolean enableVideo) {
		mEnableVideo = enableVideo;
		return this;
	}

	/**
	 *  实际发布信息的参会主机
	 * @return  实际发布信息的参会主机
	 */
	public ArrayList<RoomInfo> getRooms() {
		// Returns the live list; edits by the caller change this plan.
		return mRooms;
	}

	/**
	 * 实际发布信息的参会主机
	 * @param rooms 实际发布信息的参会主机
	 * @return PlanInfo
	 */
	public PlanInfo setRooms(ArrayList<RoomInfo> rooms) {
		// Keeps the passed list itself, not a copy; null is stored as null.
		mRooms = rooms;
		return this;
	}

	/**
	 *  是否启用同声传译
	 * 默认值：false
	 * @return  是否启用同声传译
	 */
	public boolean getEnableInterpretation() {
		return mEnableInterpretation;
	}

	/**
	 * 是否启用同声传译
	 * 默认值：false
	 * @param enableInterpretation 是否启用同声传译
	 * @return PlanInfo
	 */
	public PlanInfo setEnableInterpretation(boolean enableInterpretation) {
		// Changing the flag does not add to or clear mInterpreters.
		mEnableInterpretation = enableInterpretation;
		return this;
	}

	/**
	 *  口译员
	 * @return  口译员
	 */
	public ArrayList<InterpreterInfo> getInterpreters() {
		// Returns the live list; a caller's edits change this plan.
		return mInterpreters;
	}

	/**
	 * 口译员
	 * @param interpreters 口译员
	 * @return PlanInfo
	 */
	public PlanInfo setInterpreters(ArrayList<InterpreterInfo> interpreters) {
		// Keeps the passed list itself, not a copy; the interpretation flag is left as it was.
		mInterpreters = interpreters;
		return this;
	}

	/**
	 *  是否启用主持人密钥
	 * @return  是否启用主持人密钥
	 */
	public boolean getEnableHostKey() {
		return mEnableHostKey;
	}

	/**
	 * 是否启用主持人密钥
	 * @param enableHostKey 是否启用主持人密钥
	 * @return PlanInfo
	 */
	public PlanInfo setEnableHostKey(boolean enableHostKey) {
		// The flag and mHostKey are separate fields; setting the flag neither sets nor clears the
		// key.
		mEnableHostKey = enableHostKey;
		return this;
	}

	/**
	 *  主持人密码
	 * @return  主持人密码
	 */
	public String getHostKey() {
		return mHostKey;
	}

	/**
	 * 主持人密码
	 * @param hostKey 主持人密码
	 * @return PlanInfo
	 */
	public PlanInfo setHostKey(String hostKey) {
		// Null is accepted; the key is stored as given, independent of mEnableHostKey.
		mHostKey = hostKey;
		return this;
	}
}
