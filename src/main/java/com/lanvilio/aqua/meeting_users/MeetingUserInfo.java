/*
 * Holds one meeting participant's state as a plain mutable record: identity, role, lobby and
 * hand-up flags, four media streams, capability and permission objects, avatar data,
 * translation-channel data and more. The no-argument constructor leaves no reference field null,
 * while the all-argument constructor stores exactly what it is passed. Every field has a getter
 * and a setter, and every setter returns this so updates can be chained. Nested objects are held
 * and returned by reference, never copied, and toString prints every field in declaration order.
 */
package com.lanvilio.aqua.meeting_users;

/**
 * "SameReturnValue" is suppressed because every setter returns this; "unused" silences warnings
 * for members that have no callers.
 */
@SuppressWarnings({"unused", "SameReturnValue"})
public final class MeetingUserInfo {
    // Field order matches the full constructor's parameter order and the key order in toString, so
    // adding a field means updating the declarations, the default constructor, the full
    // constructor, toString and a new getter/setter pair.
    private int mUserId; /* 用户ID，主持人断开等极端情况下可能会改变 */
    private int mParentUserId; /* 父用户ID */
    private String mDisplayName; /* 显示名称 */
    private String mAccount; /* 账号 */
    private String mSubjectId; /* subject id */
    private int mEndpointType; /* 终端类型。TalkMeetingEndpointType */
    // Like every reference field here, this starts non-null under the default constructor; the
    // full constructor and its setter store null if given it, so code reading a record built that
    // way must check.
    private LocalRecord mLocalRecord; /* 本地录制信息 */
    private int mRole; /* 用户角色。TalkMeetingRole */
    private boolean mIsInLobby; /* 是否在 waiting room */
    private boolean mIsHandUp; /* 是否举手中 */
    private boolean mIsSpotlight; /* 是否被聚焦 */
    private boolean mAudioOnly; /* 用户是否只有语音，参考 TALK_FLAG_USER_AUDIO_ONLY */
    private boolean mIsNameChanged; /* 用户名称是否被修改过 */
    // The default constructor gives each of the four stream fields its own MediaStream; the full
    // constructor can be handed one instance for several of them, and those fields then share
    // state.
    private MediaStream mAudio; /* 音频 */
    private MediaStream mVideo; /* 视频 */
    private MediaStream mShare; /* 共享 */
    private MediaStream mWhiteboard; /* 白板 */
    private long mJoinTime; /* 入会时间 */
    private long mHandUpTime; /* 举手时间 */
    private UserCapability mCaps; /* 用户能力 */
    private UserPermission mPerm; /* 权限 */
    private int mFeedback; /* 用户反馈。值参考TalkMeetingUserFeedbackType */
    private int mAudioOccupancy; /* 占用人数 */
    private boolean mIsInterpreter; /* 是否为走地同传的译员 */
    private String mActiveLanguage; /* 当前订阅的语言 */
    private boolean mIsRollcall; /* 点名与会状态位，1入会 0点名中 */
    private boolean mIsFaceFocus; /* 是否在画中画 */
    private boolean mIsInJoinBlackList; /* 是否在入会黑名单 */
    private int mJoinType; /* 参考{@link com.lanvilio.aqua.enumeration.JoinType} 0 普通入会 1 被邀请 2 语音呼叫 */
    private int mGender; /* 性别 参考{@link com.lanvilio.aqua.enumeration.Gender} */
    private String mAvatarUrl; /* 头像url */
    private String mAvatarPath; /* 头像本地存储路径 */
    private int mSmLevel; /* 相对于服务器智能闪连等级 */
    private int mDeviceSmLevel; /* 相对于设备智能闪连等级 */
    private String mDeviceName; /* 设备名称 */
    private String mBid; /* 对象记录号*/
    private RosterStatus mRosterStatus; /* 名册状态 */
    private String mTranslationChannel; /* 用户的互传频道号 */
    private int mTranslationChannelId; /* 用户的互传频道 ID */
    // The three translation fields are independent: no setter updates one when another changes, so
    // channel, id and time are kept consistent only by the caller.
    private long mTranslationTime; /* 用户进入互传频道的时间戳*/


    // Builds an empty user: ints and longs 0, strings "", booleans false, and fresh nested
    // objects, with the exceptions noted below.
    public MeetingUserInfo() {
        mUserId = 0;
        mParentUserId = 0;
        mDisplayName = "";
        // Empty strings rather than null, so string fields of a default-built record can be
        // compared or measured without null checks.
        mAccount = "";
        mSubjectId = "";
        mEndpointType = 0;
        // Each record gets new instances, so two default-built users never share a LocalRecord,
        // MediaStream, capability, permission or roster object.
        mLocalRecord = new LocalRecord();
        mRole = 0;
        mIsInLobby = false;
        mIsHandUp = false;
        mIsSpotlight = false;
        mAudioOnly = false;
        mIsNameChanged = false;
        mAudio = new MediaStream();
        mVideo = new MediaStream();
        mShare = new MediaStream();
        mWhiteboard = new MediaStream();
        mJoinTime = 0;
        mHandUpTime = 0;
        mCaps = new UserCapability();
        mPerm = new UserPermission();
        mFeedback = 0;
        mAudioOccupancy = 0;
        mIsInterpreter = false;
        mActiveLanguage = "";
        mIsRollcall = false;
        // This is the only boolean that defaults to true; a fresh record reports face focus on
        // until setIsFaceFocus(false) is called.
        mIsFaceFocus = true;
        mIsInJoinBlackList = false;
        mJoinType = 0;
        mGender = 0;
        mAvatarUrl = "";
        mAvatarPath = "";
        // Both level fields start at -1, while every other int starts at 0; code that tests a
        // level against 0 will not treat a fresh record as level 0.
        mSmLevel = -1;
        mDeviceSmLevel = -1;
        mDeviceName = "";
        mBid = "";
        mRosterStatus = new RosterStatus();
        mTranslationChannel = "";
        mTranslationChannelId = 0;
        // All three translation fields start empty or zero, so a fresh record carries no
        // translation-channel data.
        mTranslationTime = 0L;
    }

    // Stores each argument as given, with no null checks, range checks or copying; because the
    // order follows the field declarations, swapping two adjacent int or boolean arguments still
    // compiles and silently mixes up fields.
    public MeetingUserInfo(int userId, int parentUserId, String displayName, String account, String subjectId, int endpointType, LocalRecord localRecord, int role, boolean isInLobby, boolean isHandUp, boolean isSpotlight, boolean audioOnly, boolean isNameChanged, MediaStream audio, MediaStream video, MediaStream share, MediaStream whiteboard, long joinTime, long handUpTime, UserCapability caps, UserPermission perm, int feedback, int audioOccupancy, boolean isInterpreter, String activeLanguage, boolean isRollcall, boolean isFaceFocus, boolean isInJoinBlackList, int joinType, int gender, String avatarUrl, String avatarPath, int smLevel, int deviceSmLevel, String deviceName, String bid, RosterStatus rosterStatus, String translationChannel, int translationChannelId, long translationTime) {
        this.mUserId = userId;
        this.mParentUserId = parentUserId;
        this.mDisplayName = displayName;
        this.mAccount = account;
        this.mSubjectId = subjectId;
        this.mEndpointType = endpointType;
        this.mLocalRecord = localRecord;
        this.mRole = role;
        this.mIsInLobby = isInLobby;
        this.mIsHandUp = isHandUp;
        this.mIsSpotlight = isSpotlight;
        this.mAudioOnly = audioOnly;
        this.mIsNameChanged = isNameChanged;
        this.mAudio = audio;
        this.mVideo = video;
        this.mShare = share;
        this.mWhiteboard = whiteboard;
        this.mJoinTime = joinTime;
        this.mHandUpTime = handUpTime;
        this.mCaps = caps;
        // caps and perm are kept by reference, so a caller that later changes the UserCapability
        // or UserPermission it passed in also changes this record.
        this.mPerm = perm;
        this.mFeedback = feedback;
        this.mAudioOccupancy = audioOccupancy;
        this.mIsInterpreter = isInterpreter;
        this.mActiveLanguage = activeLanguage;
        this.mIsRollcall = isRollcall;
        this.mIsFaceFocus = isFaceFocus;
        this.mIsInJoinBlackList = isInJoinBlackList;
        this.mJoinType = joinType;
        this.mGender = gender;
        this.mAvatarUrl = avatarUrl;
        this.mAvatarPath = avatarPath;
        this.mSmLevel = smLevel;
        this.mDeviceSmLevel = deviceSmLevel;
        this.mDeviceName = deviceName;
        this.mBid = bid;
        this.mRosterStatus = rosterStatus;
        this.mTranslationChannel = translationChannel;
        this.mTranslationChannelId = translationChannelId;
        this.mTranslationTime = translationTime;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so null fields print as "null" and nested objects print
        // through their own toString; keys drop the m prefix, and the text closes with ",}" after
        // the last field.
        return "MeetingUserInfo{" +
                "userId=" + mUserId +
                ",parentUserId=" + mParentUserId +
                ",displayName=" + mDisplayName +
                ",account=" + mAccount +
                ",subjectId=" + mSubjectId +
                ",endpointType=" + mEndpointType +
                ",localRecord=" + mLocalRecord +
                ",role=" + mRole +
                ",isInLobby=" + mIsInLobby +
                ",isHandUp=" + mIsHandUp +
                ",isSpotlight=" + mIsSpotlight +
                ",audioOnly=" + mAudioOnly +
                ",isNameChanged=" + mIsNameChanged +
                ",audio=" + mAudio +
                ",video=" + mVideo +
                ",share=" + mShare +
                ",whiteboard=" + mWhiteboard +
                ",joinTime=" + mJoinTime +
                ",handUpTime=" + mHandUpTime +
                ",caps=" + mCaps +
                ",perm=" + mPerm +
                ",feedback=" + mFeedback +
                ",audioOccupancy=" + mAudioOccupancy +
                ",isInterpreter=" + mIsInterpreter +
                ",activeLanguage=" + mActiveLanguage +
                ",isRollcall=" + mIsRollcall +
                ",isFaceFocus=" + mIsFaceFocus +
                ",isInJoinBlackList=" + mIsInJoinBlackList +
                ",joinType=" + mJoinType +
                ",gender=" + mGender +
                ",avatarUrl=" + mAvatarUrl +
                ",avatarPath=" + mAvatarPath +
                ",smLevel=" + mSmLevel +
                ",deviceSmLevel=" + mDeviceSmLevel +
                ",deviceName=" + mDeviceName +
                ",bid=" + mBid +
                ",rosterStatus=" + mRosterStatus +
                ",translationChannel=" + mTranslationChannel +
                ",translationChannelId=" + mTranslationChannelId +
                ",translationTime=" + mTranslationTime +
                ",}";
    }

    /*
     * 用户ID，主持人断开等极端情况下可能会改变
     */
    public int getUserId() {
        return mUserId;
    }

    // Like every setter here, this writes the field and returns this so calls chain; for example
    // new MeetingUserInfo().setUserId(5).setRole(1) yields a record with userId 5 and role 1.
    public MeetingUserInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    /*
     * 父用户ID
     */
    public int getParentUserId() {
        return mParentUserId;
    }

    public MeetingUserInfo setParentUserId(int parentUserId) {
        mParentUserId = parentUserId;
        return this;
    }

    /*
     * 显示名称
     */
    public String getDisplayName() {
        return mDisplayName;
    }

    public MeetingUserInfo setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }

    /*
     * 账号
     */
    public String getAccount() {
        return mAccount;
    }

    public MeetingUserInfo setAccount(String account) {
        mAccount = account;
        return this;
    }

    /*
     * subject id
     */
    public String getSubjectId() {
        return mSubjectId;
    }

    public MeetingUserInfo setSubjectId(String subjectId) {
        mSubjectId = subjectId;
        return this;
    }

    /*
     * 终端类型。TalkMeetingEndpointType
     */
    public int getEndpointType() {
        return mEndpointType;
    }

    public MeetingUserInfo setEndpointType(int endpointType) {
        mEndpointType = endpointType;
        return this;
    }

    /*
     * 本地录制信息
     */
    public LocalRecord getLocalRecord() {
        // Returns the stored object itself, not a copy, as every nested-object getter does;
        // changes made through it show up in this record.
        return mLocalRecord;
    }

    // Replaces the reference without a null check; the previous LocalRecord is no longer reachable
    // from this record.
    public MeetingUserInfo setLocalRecord(LocalRecord localRecord) {
        mLocalRecord = localRecord;
        return this;
    }

    /*
     * 用户角色。TalkMeetingRole
     */
    public int getRole() {
        return mRole;
    }

    public MeetingUserInfo setRole(int role) {
        mRole = role;
        return this;
    }

    /*
     * 是否在 waiting room
     */
    public boolean getIsInLobby() {
        return mIsInLobby;
    }

    // Only the lobby flag changes; no other field, such as mIsHandUp, is reset here.
    public MeetingUserInfo setIsInLobby(boolean isInLobby) {
        mIsInLobby = isInLobby;
        return this;
    }

    /*
     * 是否举手中
     */
    public boolean getIsHandUp() {
        return mIsHandUp;
    }

    // Only the flag changes: mHandUpTime keeps its old value and is set separately through
    // setHandUpTime.
    public MeetingUserInfo setIsHandUp(boolean isHandUp) {
        mIsHandUp = isHandUp;
        return this;
    }

    /*
     * 是否被聚焦
     */
    public boolean getIsSpotlight() {
        return mIsSpotlight;
    }

    public MeetingUserInfo setIsSpotlight(boolean isSpotlight) {
        mIsSpotlight = isSpotlight;
        return this;
    }

    /*
     * 用户是否只有语音，参考 TALK_FLAG_USER_AUDIO_ONLY
     */
    public boolean getAudioOnly() {
        return mAudioOnly;
    }

    public MeetingUserInfo setAudioOnly(boolean audioOnly) {
        mAudioOnly = audioOnly;
        return this;
    }

    /*
     * 用户名称是否被修改过
     */
    public boolean getIsNameChanged() {
        return mIsNameChanged;
    }

    public MeetingUserInfo setIsNameChanged(boolean isNameChanged) {
        mIsNameChanged = isNameChanged;
        return this;
    }

    /*
     * 音频
     */
    public MediaStream getAudio() {
        return mAudio;
    }

    public MeetingUserInfo setAudio(MediaStream audio) {
        mAudio = audio;
        return this;
    }

    /*
     * 视频
     */
    public MediaStream getVideo() {
        return mVideo;
    }

    public MeetingUserInfo setVideo(MediaStream video) {
        mVideo = video;
        return this;
    }

    /*
     * 共享
     */
    public MediaStream getShare() {
        return mShare;
    }

    public MeetingUserInfo setShare(MediaStream share) {
        mShare = share;
        return this;
    }

    /*
     * 白板
     */
    public MediaStream getWhiteboard() {
        return mWhiteboard;
    }

    public MeetingUserInfo setWhiteboard(MediaStream whiteboard) {
        mWhiteboard = whiteboard;
        return this;
    }

    /*
     * 入会时间
     */
    public long getJoinTime() {
        return mJoinTime;
    }

    public MeetingUserInfo setJoinTime(long joinTime) {
        mJoinTime = joinTime;
        return this;
    }

    /*
     * 举手时间
     */
    public long getHandUpTime() {
        return mHandUpTime;
    }

    public MeetingUserInfo setHandUpTime(long handUpTime) {
        mHandUpTime = handUpTime;
        return this;
    }

    /*
     * 用户能力
     */
    public UserCapability getCaps() {
        return mCaps;
    }

    public MeetingUserInfo setCaps(UserCapability caps) {
        mCaps = caps;
        return this;
    }

    /*
     * 权限
     */
    public UserPermission getPerm() {
        return mPerm;
    }

    public MeetingUserInfo setPerm(UserPermission perm) {
        mPerm = perm;
        return this;
    }

    /*
     * 用户反馈。值参考TalkMeetingUserFeedbackType
     */
    public int getFeedback() {
        return mFeedback;
    }

    public MeetingUserInfo setFeedback(int feedback) {
        mFeedback = feedback;
        return this;
    }

    /*
     * 占用人数
     */
    public int getAudioOccupancy() {
        return mAudioOccupancy;
    }

    public MeetingUserInfo setAudioOccupancy(int audioOccupancy) {
        mAudioOccupancy = audioOccupancy;
        return this;
    }

    /*
     * 是否为走地同传的译员
     */
    public boolean getIsInterpreter() {
        return mIsInterpreter;
    }

    public MeetingUserInfo setIsInterpreter(boolean isInterpreter) {
        mIsInterpreter = isInterpreter;
        return this;
    }

    /*
     * 当前订阅的语言
     */
    public String getActiveLanguage() {
        return mActiveLanguage;
    }

    public MeetingUserInfo setActiveLanguage(String activeLanguage) {
        mActiveLanguage = activeLanguage;
        return this;
    }

    /*
     * 点名与会状态位，1入会 0点名中
     */
    public boolean getIsRollcall() {
        return mIsRollcall;
    }

    public MeetingUserInfo setIsRollcall(boolean isRollcall) {
        mIsRollcall = isRollcall;
        return this;
    }

    /*
     * 是否在画中画
     */
    public boolean getIsFaceFocus() {
        return mIsFaceFocus;
    }

    public MeetingUserInfo setIsFaceFocus(boolean isFaceFocus) {
        mIsFaceFocus = isFaceFocus;
        return this;
    }

    /*
     * 是否在入会黑名单
     */
    public boolean getIsInJoinBlackList() {
        return mIsInJoinBlackList;
    }

    public MeetingUserInfo setIsInJoinBlackList(boolean isInJoinBlackList) {
        mIsInJoinBlackList = isInJoinBlackList;
        return this;
    }

    /*
     * 参考{@link com.lanvilio.aqua.enumeration.JoinType} 0 普通入会 1 被邀请 2 语音呼叫
     */
    public int getJoinType() {
        return mJoinType;
    }

    // Stores any int; the value is not checked against JoinType, and setGender likewise does not
    // check against Gender.
    public MeetingUserInfo setJoinType(int joinType) {
        mJoinType = joinType;
        return this;
    }

    /*
     * 性别 参考{@link com.lanvilio.aqua.enumeration.Gender}
     */
    public int getGender() {
        return mGender;
    }

    public MeetingUserInfo setGender(int gender) {
        mGender = gender;
        return this;
    }

    /*
     * 头像url
     */
    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public MeetingUserInfo setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
        return this;
    }

    /*
     * 头像本地存储路径
     */
    public String getAvatarPath() {
        return mAvatarPath;
    }

    public MeetingUserInfo setAvatarPath(String avatarPath) {
        mAvatarPath = avatarPath;
        return this;
    }

    /*
     * 相对于服务器智能闪连等级
     */
    public int getSmLevel() {
        return mSmLevel;
    }

    // Accepts any int, including the -1 default, with no range check.
    public MeetingUserInfo setSmLevel(int smLevel) {
        mSmLevel = smLevel;
        return this;
    }

    /*
     * 相对于设备智能闪连等级
     */
    public int getDeviceSmLevel() {
        return mDeviceSmLevel;
    }

    public MeetingUserInfo setDeviceSmLevel(int deviceSmLevel) {
        mDeviceSmLevel = deviceSmLevel;
        return this;
    }

    /*
     * 设备名称
     */
    public String getDeviceName() {
        return mDeviceName;
    }

    public MeetingUserInfo setDeviceName(String deviceName) {
        mDeviceName = deviceName;
        return this;
    }

    /*
     * 对象记录号
     */
    public String getBid() {
        return mBid;
    }

    public MeetingUserInfo setBid(String bid) {
        mBid = bid;
        return this;
    }

    /*
     * 名册状态
     */
    public RosterStatus getRosterStatus() {
        return mRosterStatus;
    }

    public MeetingUserInfo setRosterStatus(RosterStatus rosterStatus) {
        mRosterStatus = rosterStatus;
        return this;
    }

    /*
     * 用户的互传频道号
     */
    public String getTranslationChannel() {
        return mTranslationChannel;
    }

    public MeetingUserInfo setTranslationChannel(String translationChannel) {
        mTranslationChannel = translationChannel;
        return this;
    }

    /*
     * 用户的互传频道 ID
     */
    public int getTranslationChannelId() {
        return mTranslationChannelId;
    }

    // Independent of setTranslationChannel, so changing the channel string leaves this id as it
    // was.
    public MeetingUserInfo setTranslationChannelId(int translationChannelId) {
        mTranslationChannelId = translationChannelId;
        return this;
    }

    /*
     * 用户进入互传频道的时间戳
     */
    public long getTranslationTime() {
        return mTranslationTime;
    }

    public MeetingUserInfo setTranslationTime(long translationTime) {
        mTranslationTime = translationTime;
        return this;
    }


}
