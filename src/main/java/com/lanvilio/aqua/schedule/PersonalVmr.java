/*
 * Holds the settings of one personal virtual meeting room as a mutable value object: identity and
 * name strings, feature switches, numeric mode and limit codes, and three lists of participants,
 * service ticket ids and interpreters. An instance is built either empty through the no-argument
 * constructor, which gives each field a fixed starting value, or complete through the all-argument
 * constructor. It is then read and changed one field at a time through getter and chained setter
 * pairs. No method reads any field other than its own or checks a value, so related settings such
 * as a switch and its mode stay consistent only if callers keep them so, and toString renders the
 * whole state as one string.
 */
package com.lanvilio.aqua.schedule;

import java.util.ArrayList;

/**
 * Final, so it cannot be subclassed. It overrides neither equals nor hashCode, so two instances
 * holding identical settings are still unequal and hash differently; ArrayList.contains, indexOf
 * or a HashMap lookup keyed on PersonalVmr finds only the very same object. Every field is a
 * plain, unsynchronized field with no volatile, so an instance read and written from more than one
 * thread needs locking supplied by the callers.
 */
public final class PersonalVmr {
	/**
	 * Unlike the fields below it has no description of its own; like every String here it starts
	 * as an empty string on a default instance and is never derived from any other field.
	 */
	private String mVmrId;

	// 房间在云会议中的标识
	private String mPartyId;

	// 房间名称
	private String mName;

	// 房间名称拼音
	private String mNamePinyin;

	// 会议名称汉字首字母
	private String mNamePinyinForSearch;

	// 房间号码
	private String mNumber;

	// 分机号码
	private String mExtensionNumber;

	// 房间密码
	private String mPassword;

	// 简介
	private String mProfile;

	// 群组id
	private String mGroupId;

	// 群组名称
	private String mGroupName;

	// 创建者id
	private String mOrganizerId;

	// 创建者名称
	private String mOrganizerName;

	// 是否开启rtmp推流，true启用，false禁用
	private boolean mEnableRtmp;

	// 房间是否已经绑定用户，true已绑定，false 未绑定
	private boolean mBind;

	// 所用总端口个数
	private int mTotalPortNumber;

	// 可见类型
	private int mVisibleType;

	// 房间特殊类型
	private int mSpecValues;

	// 是否同步共享联系人至终端
	private boolean mSyncDirectory;

	// 固定参会者的列表
	private ArrayList<MemberInfo> mParticipants;

	// 进入会议是否需要静音
	private boolean mEnableJoinAutoMute;

	// 进入会议静音方式
	private int mJoinAutoMuteMode;

	// 人员变化通知消息模式
	private int mTextNotificationMode;

	// 人员变化语音提示
	private int mVoicePromptMode;

	// 是否支持网页端（webrtc客户端）参会内聊消息功能
	private boolean mEnableChatByWebrtc;

	// 召开会议的默认布局
	private int mDefaultLayout;

	// 视频分割模式
	private int mVideoDivideMode;

	// 1+N视频模式
	private int mVideoOnePlusNMode;

	// 等分模式轮询间隔
	private int mIntervalForDividedMode;

	// 混合模式轮询间隔
	private int mIntervalForOnePlusNMode;

	// 等分模式轮询轮数
	private int mTourRoundForDividedMode;

	// 混合模式轮询轮数
	private int mTourRoundForOnePlusNMode;

	// 1+N模式的画面数
	private int mNumberOfPicForOnePlusNMode;

	// 轮询会场发言时长
	private int mNumberOfVoiceActiveTime;

	// 会议最大视频分辨率
	private int mMaxVideoResolution;

	// 会议最大双流分辨率
	private String mMaxSecondaryFlowResolution;

	// 会场的最大带宽
	private String mMaxBandwidth;

	// 最大互动视频数
	private int mMaxInteractiveVideoCount;

	// 同一参会者驻场时长
	private int mUniqueParticipantResidenceTime;

	// 是否启用同一参会者驻场时长
	private boolean mEnableUniqueParticipantResidenceTime;

	// 是否启用无主持人自动结束
	private boolean mEnableNoModeratorTime;

	// 无主持人提前结束会议的时长
	private int mNoModeratorTime;

	// 是否显示会议名称
	private boolean mEnableShowRoomName;

	// 是否显示会议人数
	private boolean mEnableShowRoomCount;

	// 是否显示会议状态图标
	private boolean mEnableShowRoomStateIcon;

	// 是否显示音频参会者
	private boolean mEnableAudioParticipantDisplay;

	// 绑定用户id
	private String mBindingObjectId;

	// 是否显示本地会场画面
	private boolean mEnableSelfView;

	// rtmp直播logo文件名
	private String mRtmpLogoFileName;

	// rtmp直播logo地址
	private String mRtmpLogoUrl;

	// rtmp直播观看权限
	private int mRtmpWatchLimitType;

	// rtmp直播观看密码
	private String mRtmpWatchPwd;

	// rtmp直播描述
	private String mRtmpDescription;

	// rtmp直播对应的富文本信息
	private String mRtmpRichTextRemark;

	// 会议是否自动录制
	private boolean mEnableAutoRecord;

	// 服务票据id列表
	private ArrayList<String> mServiceTicketIds;

	// 端口数量
	private int mPortNumber;

	// 入会是否转给主持人
	private boolean mEnableJoinForwardModerator;

	// 是否启用等候入会
	private boolean mEnableWaitingRoom;

	// 等候模式
	private int mWaitingRoomMode;

	// 发言模式
	private int mSpeakMode;

	// 是否开启共享屏幕水印，true开启，false关闭
	private boolean mEnableScreenShareWatermark;

	// 是否限制仅登录用户可以入会，true启用，false禁用
	private boolean mEnableOnlyLoginUserJoin;

	// 是否启用提问与回答功能，true启用，false禁用
	private boolean mEnableQuestionAnswer;

	// 是否允许观众查看聊天历史记录
	private boolean mEnableAudienceViewChatHistory;

	// 是否会议开启智能助手
	private boolean mEnableVoiceAi;

	// 是否开启实时字幕
	private boolean mEnableRealtimeSubtitle;

	// 是否开启智能纪要
	private boolean mEnableIntelligentSummary;

	// 是否开启云录制
	private boolean mEnableCloudRecording;

	// 是否开启会议翻译
	private boolean mEnableInterpretation;

	// 会议翻译译员列表
	private ArrayList<InterpreterInfo> mInterpreters;

	// 是否开启主持人密钥，true开启，false禁用
	private boolean mEnableHostKey;

	// 主持人密钥
	private String mHostKey;

	/**
	 * Leaves no reference field null: each String becomes an empty string and each of the three
	 * lists a fresh empty ArrayList. A caller can therefore call getName().length() or
	 * getParticipants().add(member) on a new instance straight away without a null check.
	 */
	public PersonalVmr() {
		// Empty strings rather than null make toString print vmrId= with nothing after it, instead
		// of vmrId=null, for text that was never set.
		mVmrId = "";
		mPartyId = "";
		mName = "";
		mNamePinyin = "";
		mNamePinyinForSearch = "";
		mNumber = "";
		mExtensionNumber = "";
		mPassword = "";
		mProfile = "";
		mGroupId = "";
		mGroupName = "";
		mOrganizerId = "";
		mOrganizerName = "";
		// Assigning false repeats the Java field default, but listing each field here keeps every
		// starting value in one place. A field added to the class without a line here still gets
		// false, 0 or null from the language, and a null String or list there would break the
		// no-null rule the rest of this constructor keeps.
		mEnableRtmp = false;
		mBind = false;
		// Most int settings start at -1, and getters return -1 until a setter or the full
		// constructor replaces it. So code that treats -1 as "not given" works on these fields.
		mTotalPortNumber = -1;
		mVisibleType = -1;
		mSpecValues = -1;
		mSyncDirectory = false;
		// Each instance gets its own list, so adding members to one newly built room never shows
		// up in another.
		mParticipants = new ArrayList<MemberInfo>();
		mEnableJoinAutoMute = false;
		// Starts at 0, not -1. The same holds for mMaxVideoResolution, mWaitingRoomMode and
		// mSpeakMode below. On a default instance a test for -1 never matches these four fields,
		// while a test for 0 does.
		mJoinAutoMuteMode = 0;
		mTextNotificationMode = -1;
		mVoicePromptMode = -1;
		mEnableChatByWebrtc = false;
		mDefaultLayout = -1;
		mVideoDivideMode = -1;
		mVideoOnePlusNMode = -1;
		mIntervalForDividedMode = -1;
		mIntervalForOnePlusNMode = -1;
		mTourRoundForDividedMode = -1;
		mTourRoundForOnePlusNMode = -1;
		mNumberOfPicForOnePlusNMode = -1;
		mNumberOfVoiceActiveTime = -1;
		// The three media limits differ in type and starting value: this int starts at 0, while
		// mMaxSecondaryFlowResolution and mMaxBandwidth are Strings that start empty. Code reading
		// them must test each in its own way.
		mMaxVideoResolution = 0;
		mMaxSecondaryFlowResolution = "";
		mMaxBandwidth = "";
		mMaxInteractiveVideoCount = -1;
		mUniqueParticipantResidenceTime = -1;
		mEnableUniqueParticipantResidenceTime = false;
		mEnableNoModeratorTime = false;
		mNoModeratorTime = -1;
		mEnableShowRoomName = false;
		mEnableShowRoomCount = false;
		mEnableShowRoomStateIcon = false;
		mEnableAudioParticipantDisplay = false;
		mBindingObjectId = "";
		mEnableSelfView = false;
		mRtmpLogoFileName = "";
		mRtmpLogoUrl = "";
		mRtmpWatchLimitType = -1;
		mRtmpWatchPwd = "";
		mRtmpDescription = "";
		mRtmpRichTextRemark = "";
		mEnableAutoRecord = false;
		// A fresh empty list owned by this instance until setServiceTicketIds swaps in a list
		// supplied by a caller.
		mServiceTicketIds = new ArrayList<String>();
		mPortNumber = -1;
		mEnableJoinForwardModerator = false;
		mEnableWaitingRoom = false;
		// Starts at 0 while mEnableWaitingRoom starts false. The class never links the mode to the
		// switch, so setting either one leaves the other unchanged.
		mWaitingRoomMode = 0;
		mSpeakMode = 0;
		mEnableScreenShareWatermark = false;
		mEnableOnlyLoginUserJoin = false;
		mEnableQuestionAnswer = false;
		mEnableAudienceViewChatHistory = false;
		mEnableVoiceAi = false;
		mEnableRealtimeSubtitle = false;
		mEnableIntelligentSummary = false;
		mEnableCloudRecording = false;
		mEnableInterpretation = false;
		// The third list; like the other two it starts empty, so getInterpreters() on a default
		// instance returns an empty list rather than null.
		mInterpreters = new ArrayList<InterpreterInfo>();
		mEnableHostKey = false;
		// mHostKey starts empty and mEnableHostKey starts false. Nothing in the class keeps the
		// key and its switch in step.
		mHostKey = "";
	}

	/**
	 * Assigns each argument to its matching field with no check, default or copy: a null String or
	 * list is stored as null, and ints such as -1 or 0 are stored exactly as passed. Many
	 * neighbouring parameters share a type, so swapping two of them, for example
	 * enableShowRoomName and enableShowRoomCount or intervalForDividedMode and
	 * intervalForOnePlusNMode, still compiles and silently mixes the settings. Check each position
	 * by name when adding or moving a parameter.
	 */
	public PersonalVmr(String vmrId, String partyId, String name, String namePinyin, String namePinyinForSearch, String number, String extensionNumber, String password,
			String profile, String groupId, String groupName, String organizerId, String organizerName, boolean enableRtmp, boolean bind, int totalPortNumber, int visibleType,
			int specValues, boolean syncDirectory, ArrayList<MemberInfo> participants, boolean enableJoinAutoMute, int joinAutoMuteMode, int textNotificationMode, int voicePromptMode,
			boolean enableChatByWebrtc, int defaultLayout, int videoDivideMode, int videoOnePlusNMode, int intervalForDividedMode, int intervalForOnePlusNMode, int tourRoundForDividedMode,
			int tourRoundForOnePlusNMode, int numberOfPicForOnePlusNMode, int numberOfVoiceActiveTime, int maxVideoResolution, String maxSecondaryFlowResolution, String maxBandwidth,
			int maxInteractiveVideoCount, int uniqueParticipantResidenceTime, boolean enableUniqueParticipantResidenceTime, boolean enableNoModeratorTime, int noModeratorTime,
			boolean enableShowRoomName, boolean enableShowRoomCount, boolean enableShowRoomStateIcon, boolean enableAudioParticipantDisplay, String bindingObjectId,
			boolean enableSelfView, String rtmpLogoFileName, String rtmpLogoUrl, int rtmpWatchLimitType, String rtmpWatchPwd, String rtmpDescription, String rtmpRichTextRemark,
			boolean enableAutoRecord, ArrayList<String> serviceTicketIds, int portNumber, boolean enableJoinForwardModerator, boolean enableWaitingRoom, int waitingRoomMode,
			int speakMode, boolean enableScreenShareWatermark, boolean enableOnlyLoginUserJoin, boolean enableQuestionAnswer, boolean enableAudienceViewChatHistory, boolean enableVoiceAi,
			boolean enableRealtimeSubtitle, boolean enableIntelligentSummary, boolean enableCloudRecording, boolean enableInterpretation, ArrayList<InterpreterInfo> interpreters,
			boolean enableHostKey, String hostKey) {
		this.mVmrId = vmrId;
		this.mPartyId = partyId;
		this.mName = name;
		this.mNamePinyin = namePinyin;
		this.mNamePinyinForSearch = namePinyinForSearch;
		this.mNumber = number;
		this.mExtensionNumber = extensionNumber;
		this.mPassword = password;
		this.mProfile = profile;
		this.mGroupId = groupId;
		this.mGroupName = groupName;
		this.mOrganizerId = organizerId;
		this.mOrganizerName = organizerName;
		this.mEnableRtmp = enableRtmp;
		this.mBind = bind;
		this.mTotalPortNumber = totalPortNumber;
		this.mVisibleType = visibleType;
		this.mSpecValues = specValues;
		this.mSyncDirectory = syncDirectory;
		// Keeps the list that the caller passed in, not a copy. Later add or remove calls on that
		// list, by the caller or through getParticipants, change this room as well. The same
		// sharing applies to serviceTicketIds and interpreters below.
		this.mParticipants = participants;
		this.mEnableJoinAutoMute = enableJoinAutoMute;
		this.mJoinAutoMuteMode = joinAutoMuteMode;
		this.mTextNotificationMode = textNotificationMode;
		this.mVoicePromptMode = voicePromptMode;
		this.mEnableChatByWebrtc = enableChatByWebrtc;
		this.mDefaultLayout = defaultLayout;
		this.mVideoDivideMode = videoDivideMode;
		this.mVideoOnePlusNMode = videoOnePlusNMode;
		this.mIntervalForDividedMode = intervalForDividedMode;
		this.mIntervalForOnePlusNMode = intervalForOnePlusNMode;
		this.mTourRoundForDividedMode = tourRoundForDividedMode;
		this.mTourRoundForOnePlusNMode = tourRoundForOnePlusNMode;
		this.mNumberOfPicForOnePlusNMode = numberOfPicForOnePlusNMode;
		this.mNumberOfVoiceActiveTime = numberOfVoiceActiveTime;
		this.mMaxVideoResolution = maxVideoResolution;
		this.mMaxSecondaryFlowResolution = maxSecondaryFlowResolution;
		this.mMaxBandwidth = maxBandwidth;
		this.mMaxInteractiveVideoCount = maxInteractiveVideoCount;
		this.mUniqueParticipantResidenceTime = uniqueParticipantResidenceTime;
		this.mEnableUniqueParticipantResidenceTime = enableUniqueParticipantResidenceTime;
		this.mEnableNoModeratorTime = enableNoModeratorTime;
		this.mNoModeratorTime = noModeratorTime;
		this.mEnableShowRoomName = enableShowRoomName;
		this.mEnableShowRoomCount = enableShowRoomCount;
		this.mEnableShowRoomStateIcon = enableShowRoomStateIcon;
		this.mEnableAudioParticipantDisplay = enableAudioParticipantDisplay;
		this.mBindingObjectId = bindingObjectId;
		this.mEnableSelfView = enableSelfView;
		this.mRtmpLogoFileName = rtmpLogoFileName;
		this.mRtmpLogoUrl = rtmpLogoUrl;
		this.mRtmpWatchLimitType = rtmpWatchLimitType;
		this.mRtmpWatchPwd = rtmpWatchPwd;
		this.mRtmpDescription = rtmpDescription;
		this.mRtmpRichTextRemark = rtmpRichTextRemark;
		this.mEnableAutoRecord = enableAutoRecord;
		this.mServiceTicketIds = serviceTicketIds;
		this.mPortNumber = portNumber;
		this.mEnableJoinForwardModerator = enableJoinForwardModerator;
		this.mEnableWaitingRoom = enableWaitingRoom;
		this.mWaitingRoomMode = waitingRoomMode;
		this.mSpeakMode = speakMode;
		this.mEnableScreenShareWatermark = enableScreenShareWatermark;
		this.mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
		this.mEnableQuestionAnswer = enableQuestionAnswer;
		this.mEnableAudienceViewChatHistory = enableAudienceViewChatHistory;
		this.mEnableVoiceAi = enableVoiceAi;
		this.mEnableRealtimeSubtitle = enableRealtimeSubtitle;
		this.mEnableIntelligentSummary = enableIntelligentSummary;
		this.mEnableCloudRecording = enableCloudRecording;
		this.mEnableInterpretation = enableInterpretation;
		this.mInterpreters = interpreters;
		this.mEnableHostKey = enableHostKey;
		this.mHostKey = hostKey;
	}

	/**
	 * Builds its result in one concatenation, so a field added to the class is absent from the
	 * output until it is added to this expression by hand.
	 */
	@Override
	public String toString() {
		// Writes each field as name=value inside PersonalVmr{...}, in field declaration order,
		// with the m prefix dropped from each label. Booleans print as true or false, ints as
		// decimal digits, and a null String as null. Each list prints through ArrayList.toString,
		// so the text shown for participants and interpreters comes from MemberInfo and
		// InterpreterInfo. Example: a default instance starts PersonalVmr{vmrId=,partyId=, and
		// later shows totalPortNumber=-1 and participants=[].
		return "PersonalVmr{" + "vmrId=" + mVmrId + "," + "partyId=" + mPartyId + "," + "name=" + mName + "," + "namePinyin=" + mNamePinyin + "," + "namePinyinForSearch="
				+ mNamePinyinForSearch + "," + "number=" + mNumber + "," + "extensionNumber=" + mExtensionNumber + "," + "password=" + mPassword + "," + "profile=" + mProfile + ","
				+ "groupId=" + mGroupId + "," + "groupName=" + mGroupName + "," + "organizerId=" + mOrganizerId + "," + "organizerName=" + mOrganizerName + "," + "enableRtmp="
				+ mEnableRtmp + "," + "bind=" + mBind + "," + "totalPortNumber=" + mTotalPortNumber + "," + "visibleType=" + mVisibleType + "," + "specValues=" + mSpecValues + ","
				+ "syncDirectory=" + mSyncDirectory + "," + "participants=" + mParticipants + "," + "enableJoinAutoMute=" + mEnableJoinAutoMute + "," + "joinAutoMuteMode="
				+ mJoinAutoMuteMode + "," + "textNotificationMode=" + mTextNotificationMode + "," + "voicePromptMode=" + mVoicePromptMode + "," + "enableChatByWebrtc="
				+ mEnableChatByWebrtc + "," + "defaultLayout=" + mDefaultLayout + "," + "videoDivideMode=" + mVideoDivideMode + "," + "videoOnePlusNMode=" + mVideoOnePlusNMode + ","
				+ "intervalForDividedMode=" + mIntervalForDividedMode + "," + "intervalForOnePlusNMode=" + mIntervalForOnePlusNMode + "," + "tourRoundForDividedMode="
				+ mTourRoundForDividedMode + "," + "tourRoundForOnePlusNMode=" + mTourRoundForOnePlusNMode + "," + "numberOfPicForOnePlusNMode=" + mNumberOfPicForOnePlusNMode + ","
				+ "numberOfVoiceActiveTime=" + mNumberOfVoiceActiveTime + "," + "maxVideoResolution=" + mMaxVideoResolution + "," + "maxSecondaryFlowResolution="
				+ mMaxSecondaryFlowResolution + "," + "maxBandwidth=" + mMaxBandwidth + "," + "maxInteractiveVideoCount=" + mMaxInteractiveVideoCount + ","
				+ "uniqueParticipantResidenceTime=" + mUniqueParticipantResidenceTime + "," + "enableUniqueParticipantResidenceTime=" + mEnableUniqueParticipantResidenceTime + ","
				+ "enableNoModeratorTime=" + mEnableNoModeratorTime + "," + "noModeratorTime=" + mNoModeratorTime + "," + "enableShowRoomName=" + mEnableShowRoomName + ","
				+ "enableShowRoomCount=" + mEnableShowRoomCount + "," + "enableShowRoomStateIcon=" + mEnableShowRoomStateIcon + "," + "enableAudioParticipantDisplay="
				+ mEnableAudioParticipantDisplay + "," + "bindingObjectId=" + mBindingObjectId + "," + "enableSelfView=" + mEnableSelfView + "," + "rtmpLogoFileName=" + mRtmpLogoFileName
				+ "," + "rtmpLogoUrl=" + mRtmpLogoUrl + "," + "rtmpWatchLimitType=" + mRtmpWatchLimitType + "," + "rtmpWatchPwd=" + mRtmpWatchPwd + "," + "rtmpDescription="
				+ mRtmpDescription + "," + "rtmpRichTextRemark=" + mRtmpRichTextRemark + "," + "enableAutoRecord=" + mEnableAutoRecord + "," + "serviceTicketIds=" + mServiceTicketIds + ","
				+ "portNumber=" + mPortNumber + "," + "enableJoinForwardModerator=" + mEnableJoinForwardModerator + "," + "enableWaitingRoom=" + mEnableWaitingRoom + ","
				+ "waitingRoomMode=" + mWaitingRoomMode + "," + "speakMode=" + mSpeakMode + "," + "enableScreenShareWatermark=" + mEnableScreenShareWatermark + ","
				+ "enableOnlyLoginUserJoin=" + mEnableOnlyLoginUserJoin + "," + "enableQuestionAnswer=" + mEnableQuestionAnswer + "," + "enableAudienceViewChatHistory="
				+ mEnableAudienceViewChatHistory + "," + "enableVoiceAi=" + mEnableVoiceAi + "," + "enableRealtimeSubtitle=" + mEnableRealtimeSubtitle + ","
				+ "enableIntelligentSummary=" + mEnableIntelligentSummary + "," + "enableCloudRecording=" + mEnableCloudRecording + "," + "enableInterpretation=" + mEnableInterpretation
				+ "," + "interpreters=" + mInterpreters + "," + "enableHostKey=" + mEnableHostKey + "," + "hostKey=" + mHostKey + "," + "}";
	}

	/**
	 * Returns the field exactly as stored. No getter in this class replaces null with a default,
	 * so after setVmrId(null), or the full constructor with null, this returns null.
	 */
	public String getVmrId() {
		return this.mVmrId;
	}

	/**
	 * Every setter in this class assigns without checking and returns this, so calls chain: new
	 * PersonalVmr().setVmrId("v1").setName("Room A").setNumber("100") builds and fills one object
	 * in a single expression.
	 */
	public PersonalVmr setVmrId(String value) {
		this.mVmrId = value;
		return this;
	}

	public String getPartyId() {
		return this.mPartyId;
	}

	public PersonalVmr setPartyId(String value) {
		this.mPartyId = value;
		return this;
	}

	public String getName() {
		return this.mName;
	}

	/**
	 * Changes only mName. The setter does not recompute mNamePinyin or mNamePinyinForSearch, so a
	 * caller renaming a room must set all three or the search fields keep describing the old name.
	 */
	public PersonalVmr setName(String value) {
		this.mName = value;
		return this;
	}

	public String getNamePinyin() {
		return this.mNamePinyin;
	}

	public PersonalVmr setNamePinyin(String value) {
		this.mNamePinyin = value;
		return this;
	}

	public String getNamePinyinForSearch() {
		return this.mNamePinyinForSearch;
	}

	public PersonalVmr setNamePinyinForSearch(String value) {
		this.mNamePinyinForSearch = value;
		return this;
	}

	public String getNumber() {
		return this.mNumber;
	}

	public PersonalVmr setNumber(String value) {
		this.mNumber = value;
		return this;
	}

	public String getExtensionNumber() {
		return this.mExtensionNumber;
	}

	public PersonalVmr setExtensionNumber(String value) {
		this.mExtensionNumber = value;
		return this;
	}

	public String getPassword() {
		return this.mPassword;
	}

	/**
	 * Stores the value as given; nothing here compares it with mHostKey or mRtmpWatchPwd, which
	 * are separate fields with their own setters.
	 */
	public PersonalVmr setPassword(String value) {
		this.mPassword = value;
		return this;
	}

	public String getProfile() {
		return this.mProfile;
	}

	public PersonalVmr setProfile(String value) {
		this.mProfile = value;
		return this;
	}

	public String getGroupId() {
		return this.mGroupId;
	}

	public PersonalVmr setGroupId(String value) {
		this.mGroupId = value;
		return this;
	}

	public String getGroupName() {
		return this.mGroupName;
	}

	public PersonalVmr setGroupName(String value) {
		this.mGroupName = value;
		return this;
	}

	public String getOrganizerId() {
		return this.mOrganizerId;
	}

	public PersonalVmr setOrganizerId(String value) {
		this.mOrganizerId = value;
		return this;
	}

	public String getOrganizerName() {
		return this.mOrganizerName;
	}

	public PersonalVmr setOrganizerName(String value) {
		this.mOrganizerName = value;
		return this;
	}

	public boolean getEnableRtmp() {
		return this.mEnableRtmp;
	}

	public PersonalVmr setEnableRtmp(boolean value) {
		this.mEnableRtmp = value;
		return this;
	}

	public boolean getBind() {
		return this.mBind;
	}

	/**
	 * Independent of mBindingObjectId: setBind(false) leaves the bound id unchanged, and
	 * setBindingObjectId does not set this flag.
	 */
	public PersonalVmr setBind(boolean value) {
		this.mBind = value;
		return this;
	}

	/**
	 * Separate from mPortNumber, which getPortNumber reads. The class never relates the two
	 * counts, and both start at -1 on a default instance.
	 */
	public int getTotalPortNumber() {
		return this.mTotalPortNumber;
	}

	public PersonalVmr setTotalPortNumber(int value) {
		this.mTotalPortNumber = value;
		return this;
	}

	public int getVisibleType() {
		return this.mVisibleType;
	}

	public PersonalVmr setVisibleType(int value) {
		this.mVisibleType = value;
		return this;
	}

	public int getSpecValues() {
		return this.mSpecValues;
	}

	public PersonalVmr setSpecValues(int value) {
		this.mSpecValues = value;
		return this;
	}

	public boolean getSyncDirectory() {
		return this.mSyncDirectory;
	}

	public PersonalVmr setSyncDirectory(boolean value) {
		this.mSyncDirectory = value;
		return this;
	}

	/**
	 * Returns the live list, not a copy. Adding a MemberInfo to the result changes this room, and
	 * when the list came from the full constructor or setParticipants, it also changes the
	 * caller's list.
	 */
	public ArrayList<MemberInfo> getParticipants() {
		return this.mParticipants;
	}

	/**
	 * Replaces the list reference without copying. Null is accepted and makes getParticipants
	 * return null, unlike on a default instance, where it returns an empty list.
	 */
	public PersonalVmr setParticipants(ArrayList<MemberInfo> value) {
		this.mParticipants = value;
		return this;
	}

	public boolean getEnableJoinAutoMute() {
		return this.mEnableJoinAutoMute;
	}

	/**
	 * Changes only the switch. mJoinAutoMuteMode keeps its value, which starts at 0, so enabling
	 * auto mute does not choose a mute mode.
	 */
	public PersonalVmr setEnableJoinAutoMute(boolean value) {
		this.mEnableJoinAutoMute = value;
		return this;
	}

	public int getJoinAutoMuteMode() {
		return this.mJoinAutoMuteMode;
	}

	public PersonalVmr setJoinAutoMuteMode(int value) {
		this.mJoinAutoMuteMode = value;
		return this;
	}

	public int getTextNotificationMode() {
		return this.mTextNotificationMode;
	}

	public PersonalVmr setTextNotificationMode(int value) {
		this.mTextNotificationMode = value;
		return this;
	}

	public int getVoicePromptMode() {
		return this.mVoicePromptMode;
	}

	public PersonalVmr setVoicePromptMode(int value) {
		this.mVoicePromptMode = value;
		return this;
	}

	public boolean getEnableChatByWebrtc() {
		return this.mEnableChatByWebrtc;
	}

	public PersonalVmr setEnableChatByWebrtc(boolean value) {
		this.mEnableChatByWebrtc = value;
		return this;
	}

	public int getDefaultLayout() {
		return this.mDefaultLayout;
	}

	public PersonalVmr setDefaultLayout(int value) {
		this.mDefaultLayout = value;
		return this;
	}

	public int getVideoDivideMode() {
		return this.mVideoDivideMode;
	}

	/**
	 * The divided and 1+N layouts each have their own interval and tour-round fields. Changing
	 * this mode does not touch those values or mDefaultLayout.
	 */
	public PersonalVmr setVideoDivideMode(int value) {
		this.mVideoDivideMode = value;
		return this;
	}

	public int getVideoOnePlusNMode() {
		return this.mVideoOnePlusNMode;
	}

	public PersonalVmr setVideoOnePlusNMode(int value) {
		this.mVideoOnePlusNMode = value;
		return this;
	}

	public int getIntervalForDividedMode() {
		return this.mIntervalForDividedMode;
	}

	public PersonalVmr setIntervalForDividedMode(int value) {
		this.mIntervalForDividedMode = value;
		return this;
	}

	public int getIntervalForOnePlusNMode() {
		return this.mIntervalForOnePlusNMode;
	}

	public PersonalVmr setIntervalForOnePlusNMode(int value) {
		this.mIntervalForOnePlusNMode = value;
		return this;
	}

	public int getTourRoundForDividedMode() {
		return this.mTourRoundForDividedMode;
	}

	public PersonalVmr setTourRoundForDividedMode(int value) {
		this.mTourRoundForDividedMode = value;
		return this;
	}

	public int getTourRoundForOnePlusNMode() {
		return this.mTourRoundForOnePlusNMode;
	}

	public PersonalVmr setTourRoundForOnePlusNMode(int value) {
		this.mTourRoundForOnePlusNMode = value;
		return this;
	}

	public int getNumberOfPicForOnePlusNMode() {
		return this.mNumberOfPicForOnePlusNMode;
	}

	public PersonalVmr setNumberOfPicForOnePlusNMode(int value) {
		this.mNumberOfPicForOnePlusNMode = value;
		return this;
	}

	public int getNumberOfVoiceActiveTime() {
		return this.mNumberOfVoiceActiveTime;
	}

	public PersonalVmr setNumberOfVoiceActiveTime(int value) {
		this.mNumberOfVoiceActiveTime = value;
		return this;
	}

	public int getMaxVideoResolution() {
		return this.mMaxVideoResolution;
	}

	public PersonalVmr setMaxVideoResolution(int value) {
		this.mMaxVideoResolution = value;
		return this;
	}

	public String getMaxSecondaryFlowResolution() {
		return this.mMaxSecondaryFlowResolution;
	}

	/**
	 * Takes a String, unlike the int maximum video resolution. The text is stored as given and is
	 * never parsed or range-checked here.
	 */
	public PersonalVmr setMaxSecondaryFlowResolution(String value) {
		this.mMaxSecondaryFlowResolution = value;
		return this;
	}

	public String getMaxBandwidth() {
		return this.mMaxBandwidth;
	}

	/**
	 * Also a String; a bandwidth written as text is stored unchanged, so any unit or format is the
	 * caller's concern.
	 */
	public PersonalVmr setMaxBandwidth(String value) {
		this.mMaxBandwidth = value;
		return this;
	}

	public int getMaxInteractiveVideoCount() {
		return this.mMaxInteractiveVideoCount;
	}

	public PersonalVmr setMaxInteractiveVideoCount(int value) {
		this.mMaxInteractiveVideoCount = value;
		return this;
	}

	public int getUniqueParticipantResidenceTime() {
		return this.mUniqueParticipantResidenceTime;
	}

	public PersonalVmr setUniqueParticipantResidenceTime(int value) {
		this.mUniqueParticipantResidenceTime = value;
		return this;
	}

	public boolean getEnableUniqueParticipantResidenceTime() {
		return this.mEnableUniqueParticipantResidenceTime;
	}

	/**
	 * Turning the switch on leaves mUniqueParticipantResidenceTime unchanged, which is -1 on a
	 * default instance. Callers enabling the feature set the time as well.
	 */
	public PersonalVmr setEnableUniqueParticipantResidenceTime(boolean value) {
		this.mEnableUniqueParticipantResidenceTime = value;
		return this;
	}

	public boolean getEnableNoModeratorTime() {
		return this.mEnableNoModeratorTime;
	}

	/**
	 * The same pairing as residence time: setEnableNoModeratorTime(true) on a default instance
	 * leaves mNoModeratorTime at -1 until setNoModeratorTime is called.
	 */
	public PersonalVmr setEnableNoModeratorTime(boolean value) {
		this.mEnableNoModeratorTime = value;
		return this;
	}

	public int getNoModeratorTime() {
		return this.mNoModeratorTime;
	}

	public PersonalVmr setNoModeratorTime(int value) {
		this.mNoModeratorTime = value;
		return this;
	}

	public boolean getEnableShowRoomName() {
		return this.mEnableShowRoomName;
	}

	public PersonalVmr setEnableShowRoomName(boolean value) {
		this.mEnableShowRoomName = value;
		return this;
	}

	public boolean getEnableShowRoomCount() {
		return this.mEnableShowRoomCount;
	}

	public PersonalVmr setEnableShowRoomCount(boolean value) {
		this.mEnableShowRoomCount = value;
		return this;
	}

	public boolean getEnableShowRoomStateIcon() {
		return this.mEnableShowRoomStateIcon;
	}

	public PersonalVmr setEnableShowRoomStateIcon(boolean value) {
		this.mEnableShowRoomStateIcon = value;
		return this;
	}

	public boolean getEnableAudioParticipantDisplay() {
		return this.mEnableAudioParticipantDisplay;
	}

	public PersonalVmr setEnableAudioParticipantDisplay(boolean value) {
		this.mEnableAudioParticipantDisplay = value;
		return this;
	}

	public String getBindingObjectId() {
		return this.mBindingObjectId;
	}

	/**
	 * Sets the bound id only; mBind is not updated to match, so the two can disagree if only one
	 * is set.
	 */
	public PersonalVmr setBindingObjectId(String value) {
		this.mBindingObjectId = value;
		return this;
	}

	public boolean getEnableSelfView() {
		return this.mEnableSelfView;
	}

	public PersonalVmr setEnableSelfView(boolean value) {
		this.mEnableSelfView = value;
		return this;
	}

	public String getRtmpLogoFileName() {
		return this.mRtmpLogoFileName;
	}

	/**
	 * The RTMP logo, watch and description fields are stored whether or not mEnableRtmp is true.
	 * Disabling RTMP clears none of them.
	 */
	public PersonalVmr setRtmpLogoFileName(String value) {
		this.mRtmpLogoFileName = value;
		return this;
	}

	public String getRtmpLogoUrl() {
		return this.mRtmpLogoUrl;
	}

	public PersonalVmr setRtmpLogoUrl(String value) {
		this.mRtmpLogoUrl = value;
		return this;
	}

	public int getRtmpWatchLimitType() {
		return this.mRtmpWatchLimitType;
	}

	/**
	 * Int code starting at -1. The matching watch password in mRtmpWatchPwd is set separately and
	 * is not checked against this type.
	 */
	public PersonalVmr setRtmpWatchLimitType(int value) {
		this.mRtmpWatchLimitType = value;
		return this;
	}

	public String getRtmpWatchPwd() {
		return this.mRtmpWatchPwd;
	}

	public PersonalVmr setRtmpWatchPwd(String value) {
		this.mRtmpWatchPwd = value;
		return this;
	}

	public String getRtmpDescription() {
		return this.mRtmpDescription;
	}

	public PersonalVmr setRtmpDescription(String value) {
		this.mRtmpDescription = value;
		return this;
	}

	public String getRtmpRichTextRemark() {
		return this.mRtmpRichTextRemark;
	}

	public PersonalVmr setRtmpRichTextRemark(String value) {
		this.mRtmpRichTextRemark = value;
		return this;
	}

	public boolean getEnableAutoRecord() {
		return this.mEnableAutoRecord;
	}

	public PersonalVmr setEnableAutoRecord(boolean value) {
		this.mEnableAutoRecord = value;
		return this;
	}

	/**
	 * Returns the live list. Edits to it change this room and any list shared with a caller
	 * through the constructor or setServiceTicketIds.
	 */
	public ArrayList<String> getServiceTicketIds() {
		return this.mServiceTicketIds;
	}

	/**
	 * Stores the given reference as is, with no copy and no null check; a null here makes
	 * getServiceTicketIds return null.
	 */
	public PersonalVmr setServiceTicketIds(ArrayList<String> value) {
		this.mServiceTicketIds = value;
		return this;
	}

	public int getPortNumber() {
		return this.mPortNumber;
	}

	/**
	 * Does not change mTotalPortNumber; the two port counts are set and read independently.
	 */
	public PersonalVmr setPortNumber(int value) {
		this.mPortNumber = value;
		return this;
	}

	public boolean getEnableJoinForwardModerator() {
		return this.mEnableJoinForwardModerator;
	}

	public PersonalVmr setEnableJoinForwardModerator(boolean value) {
		this.mEnableJoinForwardModerator = value;
		return this;
	}

	public boolean getEnableWaitingRoom() {
		return this.mEnableWaitingRoom;
	}

	/**
	 * Leaves mWaitingRoomMode as it is, which is 0 on a default instance, so enabling the waiting
	 * room selects no mode by itself.
	 */
	public PersonalVmr setEnableWaitingRoom(boolean value) {
		this.mEnableWaitingRoom = value;
		return this;
	}

	public int getWaitingRoomMode() {
		return this.mWaitingRoomMode;
	}

	public PersonalVmr setWaitingRoomMode(int value) {
		this.mWaitingRoomMode = value;
		return this;
	}

	public int getSpeakMode() {
		return this.mSpeakMode;
	}

	public PersonalVmr setSpeakMode(int value) {
		this.mSpeakMode = value;
		return this;
	}

	public boolean getEnableScreenShareWatermark() {
		return this.mEnableScreenShareWatermark;
	}

	public PersonalVmr setEnableScreenShareWatermark(boolean value) {
		this.mEnableScreenShareWatermark = value;
		return this;
	}

	public boolean getEnableOnlyLoginUserJoin() {
		return this.mEnableOnlyLoginUserJoin;
	}

	public PersonalVmr setEnableOnlyLoginUserJoin(boolean value) {
		this.mEnableOnlyLoginUserJoin = value;
		return this;
	}

	public boolean getEnableQuestionAnswer() {
		return this.mEnableQuestionAnswer;
	}

	public PersonalVmr setEnableQuestionAnswer(boolean value) {
		this.mEnableQuestionAnswer = value;
		return this;
	}

	public boolean getEnableAudienceViewChatHistory() {
		return this.mEnableAudienceViewChatHistory;
	}

	public PersonalVmr setEnableAudienceViewChatHistory(boolean value) {
		this.mEnableAudienceViewChatHistory = value;
		return this;
	}

	public boolean getEnableVoiceAi() {
		return this.mEnableVoiceAi;
	}

	public PersonalVmr setEnableVoiceAi(boolean value) {
		this.mEnableVoiceAi = value;
		return this;
	}

	public boolean getEnableRealtimeSubtitle() {
		return this.mEnableRealtimeSubtitle;
	}

	public PersonalVmr setEnableRealtimeSubtitle(boolean value) {
		this.mEnableRealtimeSubtitle = value;
		return this;
	}

	public boolean getEnableIntelligentSummary() {
		return this.mEnableIntelligentSummary;
	}

	public PersonalVmr setEnableIntelligentSummary(boolean value) {
		this.mEnableIntelligentSummary = value;
		return this;
	}

	public boolean getEnableCloudRecording() {
		return this.mEnableCloudRecording;
	}

	public PersonalVmr setEnableCloudRecording(boolean value) {
		this.mEnableCloudRecording = value;
		return this;
	}

	public boolean getEnableInterpretation() {
		return this.mEnableInterpretation;
	}

	/**
	 * Changes only the flag; the interpreter list is neither filled nor cleared, so turning
	 * interpretation off keeps any InterpreterInfo entries already present.
	 */
	public PersonalVmr setEnableInterpretation(boolean value) {
		this.mEnableInterpretation = value;
		return this;
	}

	/**
	 * Live list, like getParticipants: changes made through the result are changes to this room.
	 */
	public ArrayList<InterpreterInfo> getInterpreters() {
		return this.mInterpreters;
	}

	/**
	 * Keeps the reference that the caller passed in; later changes to that list show through
	 * getInterpreters, and null is stored as null.
	 */
	public PersonalVmr setInterpreters(ArrayList<InterpreterInfo> value) {
		this.mInterpreters = value;
		return this;
	}

	public boolean getEnableHostKey() {
		return this.mEnableHostKey;
	}

	/**
	 * Independent of mHostKey: switching the key on does not create a key, and switching it off
	 * does not clear one.
	 */
	public PersonalVmr setEnableHostKey(boolean value) {
		this.mEnableHostKey = value;
		return this;
	}

	public String getHostKey() {
		return this.mHostKey;
	}

	/**
	 * Stores the key unchanged and leaves mEnableHostKey as it was; callers set both when a room
	 * should use a host key.
	 */
	public PersonalVmr setHostKey(String value) {
		this.mHostKey = value;
		return this;
	}
}
