/*
 * Holds the full detail of a scheduled meeting as one mutable value: organizer, participants,
 * rooms, live-stream settings, join and audience options, interpretation, host key and third-party
 * video data. An instance is built either by the no-arg constructor, which fills in defaults, or
 * by the forty-argument constructor, and is then adjusted through setters that each return this so
 * calls can be chained. Getters return the stored references themselves, so lists and nested
 * objects are shared between this object and whoever passed them in or read them. toString prints
 * every field in constructor order.
 */
package com.lanvilio.aqua.schedule;

import java.util.ArrayList;

/**
 * The class is final, so it cannot be subclassed. It defines no equals or hashCode, so two
 * instances with equal fields still compare unequal under equals.
 */
public final class DetailInfo {

    // 主持人
    private MemberInfo mOrganizer;

    // 描述
    private String mRemark;

    // 与会成员列表
    private ArrayList<MemberInfo> mParticipants;

    // 会议室列表
    private ArrayList<RoomInfo> mRooms;

    // 直播logo url
    private String mRtmpLogoUrl;

    // 直播观看限制类型
    private int mRtmpWatchLimitType;

    // 直播密码
    private String mRtmpWatchPwd;

    // 直播是否自动录制
    private boolean mRtmpAutoRecord;

    // 直播观看url
    private String mRtmpWatchUrl;

    // 邮箱id
    private String mMailId;

    // 入会是否自动静音
    private boolean mEnableJoinAutoMute;

    // 自动静音模式
    private int mJoinAutoMuteMode;

    // 是否生成随机会议号
    private boolean mRandomConferenceNo;

    // 是否入会权限转移转主持人
    private boolean mEnableJoinForwardModerator;

    // 是否开启等候室
    private boolean mEnableWaitingRoom;

    // 等候室模式
    private int mWaitingRoomMode;

    // 发言模式
    private int mSpeakMode;

    // 共享屏幕水印
    private boolean mEnableScreenShareWatermark;

    // 只允许登录用户入会
    private boolean mEnableOnlyLoginUserJoin;

    // 入会链接 用外网用
    private String mJoinUrl;

    // 入会链接 用内网用
    private String mIntranetJoinUrl;

    // 问答功能
    private boolean mEnableQuestionAnswer;

    // 观众查看聊天记录
    private boolean mEnableAudienceViewChatHistory;

    // 排练环节
    private boolean mEnablePracticeSession;

    // 观众注册
    private boolean mEnableAudienceRegister;

    // 观众设备限制
    private boolean mEnableAudienceDeviceLimit;

    // 入会链接
    private String mJoinLink;

    // 发布会注册链接
    private String mWebinarRegisterLink;

    // 是否开启实时字幕
    private boolean mEnableRealtimeSubtitle;

    // 是否开启智能纪要
    private boolean mEnableIntelligentSummary;

    // 直播logo文件名
    private String mRtmpLogoFileName;

    // 是否视频会议
    private boolean mIsVideo;

    // 是否开启同声传译
    private boolean mEnableInterpretation;

    // 同传译员信息
    private ArrayList<InterpreterInfo> mInterpreters;

    // 是否开启主持人密钥
    private boolean mEnableHostKey;

    // 主持人密钥
    private String mHostKey;

    // 入会密级
    private int mSecretLevel;

    // 是否可在线编辑
    private boolean mOnlineEditFlag;

    // 是否是第三方视频会议
    private boolean mIsThirdVideo;

    // 第三方视频会议信息
    private ThirdVideoInfo mThirdVideoInfo;

    /**
     * Default state: strings are empty, and the lists, organizer and third-video info are freshly
     * built, so a new instance has no null field. Ints are 0 except the secret level, and booleans
     * are false except the two set below.
     */
    public  DetailInfo(){
        mOrganizer = new MemberInfo();
        mRemark = "";
        // Lists start empty rather than null, so callers can add participants and rooms straight
        // to what getParticipants and getRooms return.
        mParticipants = new ArrayList<MemberInfo>();
        mRooms = new ArrayList<RoomInfo>();
        mRtmpLogoUrl = "";
        mRtmpWatchLimitType = 0;
        mRtmpWatchPwd = "";
        mRtmpAutoRecord = false;
        mRtmpWatchUrl = "";
        mMailId = "";
        mEnableJoinAutoMute = false;
        mJoinAutoMuteMode = 0;
        mRandomConferenceNo = false;
        mEnableJoinForwardModerator = false;
        mEnableWaitingRoom = false;
        mWaitingRoomMode = 0;
        mSpeakMode = 0;
        mEnableScreenShareWatermark = false;
        mEnableOnlyLoginUserJoin = false;
        mJoinUrl = "";
        mIntranetJoinUrl = "";
        mEnableQuestionAnswer = false;
        mEnableAudienceViewChatHistory = false;
        mEnablePracticeSession = false;
        mEnableAudienceRegister = false;
        mEnableAudienceDeviceLimit = false;
        mJoinLink = "";
        mWebinarRegisterLink = "";
        // Realtime subtitle and intelligent summary are the only booleans that default to true; a
        // caller who wants them off must set them explicitly.
        mEnableRealtimeSubtitle = true;
        mEnableIntelligentSummary = true;
        mRtmpLogoFileName = "";
        mIsVideo = false;
        mEnableInterpretation = false;
        // Interpreters also start as an empty list, even though the interpretation flag above is
        // false.
        mInterpreters = new ArrayList<InterpreterInfo>();
        mEnableHostKey = false;
        mHostKey = "";
        // Secret level starts at -1, the one int field here with a non-zero default, so a default
        // instance never reads as level 0.
        mSecretLevel = -1;
        mOnlineEditFlag = false;
        mIsThirdVideo = false;
        // A ThirdVideoInfo object exists even while isThirdVideo is false; nothing in this class
        // ties the flag to the object.
        mThirdVideoInfo = new ThirdVideoInfo();
    }

    /**
     * Assigns each argument to its field by position, with no null check and no copy. Many
     * neighbouring parameters share a type (runs of booleans and strings), so two swapped
     * arguments still compile and land in the wrong fields. Lists passed in stay shared with the
     * caller.
     */
    public  DetailInfo(
            MemberInfo organizer,
            String      remark,
            ArrayList<MemberInfo> participants,
            ArrayList<RoomInfo> rooms,
            String      rtmpLogoUrl,
            int         rtmpWatchLimitType,
            String      rtmpWatchPwd,
            boolean     rtmpAutoRecord,
            String      rtmpWatchUrl,
            String      mailId,
            boolean     enableJoinAutoMute,
            int         joinAutoMuteMode,
            boolean     randomConferenceNo,
            boolean     enableJoinForwardModerator,
            boolean     enableWaitingRoom,
            int         waitingRoomMode,
            int         speakMode,
            boolean     enableScreenShareWatermark,
            boolean     enableOnlyLoginUserJoin,
            String      joinUrl,
            String      intranetJoinUrl,
            boolean     enableQuestionAnswer,
            boolean     enableAudienceViewChatHistory,
            boolean     enablePracticeSession,
            boolean     enableAudienceRegister,
            boolean     enableAudienceDeviceLimit,
            String      joinLink,
            String      webinarRegisterLink,
            boolean     enableRealtimeSubtitle,
            boolean     enableIntelligentSummary,
            String      rtmpLogoFileName,
            boolean     isVideo,
            boolean     enableInterpretation,
            ArrayList<InterpreterInfo> interpreters,
            boolean     enableHostKey,
            String      hostKey,
            int         secretLevel,
            boolean     onlineEditFlag,
            boolean     isThirdVideo,
            ThirdVideoInfo thirdVideoInfo){
                mOrganizer = organizer;
                mRemark = remark;
                mParticipants = participants;
                mRooms = rooms;
                mRtmpLogoUrl = rtmpLogoUrl;
                mRtmpWatchLimitType = rtmpWatchLimitType;
                mRtmpWatchPwd = rtmpWatchPwd;
                mRtmpAutoRecord = rtmpAutoRecord;
                mRtmpWatchUrl = rtmpWatchUrl;
                mMailId = mailId;
                mEnableJoinAutoMute = enableJoinAutoMute;
                mJoinAutoMuteMode = joinAutoMuteMode;
                mRandomConferenceNo = randomConferenceNo;
                mEnableJoinForwardModerator = enableJoinForwardModerator;
                mEnableWaitingRoom = enableWaitingRoom;
                mWaitingRoomMode = waitingRoomMode;
                mSpeakMode = speakMode;
                mEnableScreenShareWatermark = enableScreenShareWatermark;
                mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
                mJoinUrl = joinUrl;
                mIntranetJoinUrl = intranetJoinUrl;
                mEnableQuestionAnswer = enableQuestionAnswer;
                mEnableAudienceViewChatHistory = enableAudienceViewChatHistory;
                mEnablePracticeSession = enablePracticeSession;
                mEnableAudienceRegister = enableAudienceRegister;
                mEnableAudienceDeviceLimit = enableAudienceDeviceLimit;
                mJoinLink = joinLink;
                mWebinarRegisterLink = webinarRegisterLink;
                // Nothing defaults here: passing false turns subtitle and summary off, unlike the
                // no-arg constructor.
                mEnableRealtimeSubtitle = enableRealtimeSubtitle;
                mEnableIntelligentSummary = enableIntelligentSummary;
                mRtmpLogoFileName = rtmpLogoFileName;
                mIsVideo = isVideo;
                mEnableInterpretation = enableInterpretation;
                mInterpreters = interpreters;
                mEnableHostKey = enableHostKey;
                mHostKey = hostKey;
                // Stored as given; no range is checked, so -1 or any other int is accepted.
                mSecretLevel = secretLevel;
                mOnlineEditFlag = onlineEditFlag;
                mIsThirdVideo = isThirdVideo;
                mThirdVideoInfo = thirdVideoInfo;
    }

    @Override
    public String toString() {
        // Concatenates every field as name=value pairs in the same order as the constructor
        // parameters. A null field prints as null, and nested objects and lists use their own
        // toString. The text closes with a trailing ",}". For example, a default instance yields
        // ",remark=," because the remark string is empty.
        return "DetailInfo{" +
                "organizer=" + mOrganizer +
                ",remark=" + mRemark +
                ",participants=" + mParticipants +
                ",rooms=" + mRooms +
                ",rtmpLogoUrl=" + mRtmpLogoUrl +
                ",rtmpWatchLimitType=" + mRtmpWatchLimitType +
                ",rtmpWatchPwd=" + mRtmpWatchPwd +
                ",rtmpAutoRecord=" + mRtmpAutoRecord +
                ",rtmpWatchUrl=" + mRtmpWatchUrl +
                ",mailId=" + mMailId +
                ",enableJoinAutoMute=" + mEnableJoinAutoMute +
                ",joinAutoMuteMode=" + mJoinAutoMuteMode +
                ",randomConferenceNo=" + mRandomConferenceNo +
                ",enableJoinForwardModerator=" + mEnableJoinForwardModerator +
                ",enableWaitingRoom=" + mEnableWaitingRoom +
                ",waitingRoomMode=" + mWaitingRoomMode +
                ",speakMode=" + mSpeakMode +
                ",enableScreenShareWatermark=" + mEnableScreenShareWatermark +
                ",enableOnlyLoginUserJoin=" + mEnableOnlyLoginUserJoin +
                ",joinUrl=" + mJoinUrl +
                ",intranetJoinUrl=" + mIntranetJoinUrl +
                ",enableQuestionAnswer=" + mEnableQuestionAnswer +
                ",enableAudienceViewChatHistory=" + mEnableAudienceViewChatHistory +
                ",enablePracticeSession=" + mEnablePracticeSession +
                ",enableAudienceRegister=" + mEnableAudienceRegister +
                ",enableAudienceDeviceLimit=" + mEnableAudienceDeviceLimit +
                ",joinLink=" + mJoinLink +
                ",webinarRegisterLink=" + mWebinarRegisterLink +
                ",enableRealtimeSubtitle=" + mEnableRealtimeSubtitle +
                ",enableIntelligentSummary=" + mEnableIntelligentSummary +
                ",rtmpLogoFileName=" + mRtmpLogoFileName +
                ",isVideo=" + mIsVideo +
                ",enableInterpretation=" + mEnableInterpretation +
                ",interpreters=" + mInterpreters +
                ",enableHostKey=" + mEnableHostKey +
                ",hostKey=" + mHostKey +
                ",secretLevel=" + mSecretLevel +
                ",onlineEditFlag=" + mOnlineEditFlag +
                ",isThirdVideo=" + mIsThirdVideo +
                ",thirdVideoInfo=" + mThirdVideoInfo +
                ",}";
    }

    /**
     * Returns the stored MemberInfo itself, so edits made to it by the caller show up in this
     * object.
     */
    public MemberInfo getOrganizer(){
        return this.mOrganizer;
    }

    /**
     * Replaces the reference, and null is accepted. Like every setter here it returns this, so for
     * example new DetailInfo().setRemark(r).setIsVideo(true) builds an instance in one expression.
     */
    public DetailInfo setOrganizer(MemberInfo organizer){
        this.mOrganizer = organizer;

        return this;
    }

    public String getRemark(){
        return this.mRemark;
    }

    public DetailInfo setRemark(String remark){
        this.mRemark = remark;

        return this;
    }

    /**
     * Returns the live list rather than a copy; adding or removing members through it changes this
     * object.
     */
    public ArrayList<MemberInfo> getParticipants(){
        return this.mParticipants;
    }

    /**
     * Replaces the whole list reference rather than merging into it; later edits to the passed
     * list show up here.
     */
    public DetailInfo setParticipants(ArrayList<MemberInfo> participants){
        this.mParticipants = participants;

        return this;
    }

    /**
     * Shared the same way as participants: the returned list is the stored one.
     */
    public ArrayList<RoomInfo> getRooms(){
        return this.mRooms;
    }

    public DetailInfo setRooms(ArrayList<RoomInfo> rooms){
        this.mRooms = rooms;

        return this;
    }

    public String getRtmpLogoUrl(){
        return this.mRtmpLogoUrl;
    }

    public DetailInfo setRtmpLogoUrl(String rtmpLogoUrl){
        this.mRtmpLogoUrl = rtmpLogoUrl;

        return this;
    }

    public int getRtmpWatchLimitType(){
        return this.mRtmpWatchLimitType;
    }

    /**
     * Any int is stored; no range check is made.
     */
    public DetailInfo setRtmpWatchLimitType(int rtmpWatchLimitType){
        this.mRtmpWatchLimitType = rtmpWatchLimitType;

        return this;
    }

    public String getRtmpWatchPwd(){
        return this.mRtmpWatchPwd;
    }

    public DetailInfo setRtmpWatchPwd(String rtmpWatchPwd){
        this.mRtmpWatchPwd = rtmpWatchPwd;

        return this;
    }

    /**
     * Boolean getters in this class use the get prefix rather than is, for example
     * getRtmpAutoRecord.
     */
    public boolean getRtmpAutoRecord(){
        return this.mRtmpAutoRecord;
    }

    public DetailInfo setRtmpAutoRecord(boolean rtmpAutoRecord){
        this.mRtmpAutoRecord = rtmpAutoRecord;

        return this;
    }

    public String getRtmpWatchUrl(){
        return this.mRtmpWatchUrl;
    }

    public DetailInfo setRtmpWatchUrl(String rtmpWatchUrl){
        this.mRtmpWatchUrl = rtmpWatchUrl;

        return this;
    }

    public String getMailId(){
        return this.mMailId;
    }

    public DetailInfo setMailId(String mailId){
        this.mMailId = mailId;

        return this;
    }

    public boolean getEnableJoinAutoMute(){
        return this.mEnableJoinAutoMute;
    }

    /**
     * The auto-mute flag and its mode are separate fields; turning the flag off leaves the mode
     * value as it was.
     */
    public DetailInfo setEnableJoinAutoMute(boolean enableJoinAutoMute){
        this.mEnableJoinAutoMute = enableJoinAutoMute;

        return this;
    }

    public int getJoinAutoMuteMode(){
        return this.mJoinAutoMuteMode;
    }

    /**
     * Any int is stored as the mode, whatever the auto-mute flag holds.
     */
    public DetailInfo setJoinAutoMuteMode(int joinAutoMuteMode){
        this.mJoinAutoMuteMode = joinAutoMuteMode;

        return this;
    }

    public boolean getRandomConferenceNo(){
        return this.mRandomConferenceNo;
    }

    public DetailInfo setRandomConferenceNo(boolean randomConferenceNo){
        this.mRandomConferenceNo = randomConferenceNo;

        return this;
    }

    public boolean getEnableJoinForwardModerator(){
        return this.mEnableJoinForwardModerator;
    }

    public DetailInfo setEnableJoinForwardModerator(boolean enableJoinForwardModerator){
        this.mEnableJoinForwardModerator = enableJoinForwardModerator;

        return this;
    }

    public boolean getEnableWaitingRoom(){
        return this.mEnableWaitingRoom;
    }

    /**
     * The waiting-room flag and waiting-room mode are set independently; clearing the flag does
     * not reset the mode.
     */
    public DetailInfo setEnableWaitingRoom(boolean enableWaitingRoom){
        this.mEnableWaitingRoom = enableWaitingRoom;

        return this;
    }

    public int getWaitingRoomMode(){
        return this.mWaitingRoomMode;
    }

    /**
     * Any int is accepted; no range check is made.
     */
    public DetailInfo setWaitingRoomMode(int waitingRoomMode){
        this.mWaitingRoomMode = waitingRoomMode;

        return this;
    }

    public int getSpeakMode(){
        return this.mSpeakMode;
    }

    /**
     * Any int is stored as the speak mode; its default is 0.
     */
    public DetailInfo setSpeakMode(int speakMode){
        this.mSpeakMode = speakMode;

        return this;
    }

    public boolean getEnableScreenShareWatermark(){
        return this.mEnableScreenShareWatermark;
    }

    public DetailInfo setEnableScreenShareWatermark(boolean enableScreenShareWatermark){
        this.mEnableScreenShareWatermark = enableScreenShareWatermark;

        return this;
    }

    public boolean getEnableOnlyLoginUserJoin(){
        return this.mEnableOnlyLoginUserJoin;
    }

    public DetailInfo setEnableOnlyLoginUserJoin(boolean enableOnlyLoginUserJoin){
        this.mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;

        return this;
    }

    public String getJoinUrl(){
        return this.mJoinUrl;
    }

    /**
     * Join URL, intranet join URL and join link are three separate strings; setting one never
     * updates the others.
     */
    public DetailInfo setJoinUrl(String joinUrl){
        this.mJoinUrl = joinUrl;

        return this;
    }

    public String getIntranetJoinUrl(){
        return this.mIntranetJoinUrl;
    }

    /**
     * Kept apart from the join URL above; each must be set on its own.
     */
    public DetailInfo setIntranetJoinUrl(String intranetJoinUrl){
        this.mIntranetJoinUrl = intranetJoinUrl;

        return this;
    }

    public boolean getEnableQuestionAnswer(){
        return this.mEnableQuestionAnswer;
    }

    public DetailInfo setEnableQuestionAnswer(boolean enableQuestionAnswer){
        this.mEnableQuestionAnswer = enableQuestionAnswer;

        return this;
    }

    public boolean getEnableAudienceViewChatHistory(){
        return this.mEnableAudienceViewChatHistory;
    }

    public DetailInfo setEnableAudienceViewChatHistory(boolean enableAudienceViewChatHistory){
        this.mEnableAudienceViewChatHistory = enableAudienceViewChatHistory;

        return this;
    }

    public boolean getEnablePracticeSession(){
        return this.mEnablePracticeSession;
    }

    public DetailInfo setEnablePracticeSession(boolean enablePracticeSession){
        this.mEnablePracticeSession = enablePracticeSession;

        return this;
    }

    public boolean getEnableAudienceRegister(){
        return this.mEnableAudienceRegister;
    }

    public DetailInfo setEnableAudienceRegister(boolean enableAudienceRegister){
        this.mEnableAudienceRegister = enableAudienceRegister;

        return this;
    }

    public boolean getEnableAudienceDeviceLimit(){
        return this.mEnableAudienceDeviceLimit;
    }

    public DetailInfo setEnableAudienceDeviceLimit(boolean enableAudienceDeviceLimit){
        this.mEnableAudienceDeviceLimit = enableAudienceDeviceLimit;

        return this;
    }

    public String getJoinLink(){
        return this.mJoinLink;
    }

    /**
     * A third join string, distinct from both URLs above.
     */
    public DetailInfo setJoinLink(String joinLink){
        this.mJoinLink = joinLink;

        return this;
    }

    public String getWebinarRegisterLink(){
        return this.mWebinarRegisterLink;
    }

    public DetailInfo setWebinarRegisterLink(String webinarRegisterLink){
        this.mWebinarRegisterLink = webinarRegisterLink;

        return this;
    }

    public boolean getEnableRealtimeSubtitle(){
        return this.mEnableRealtimeSubtitle;
    }

    /**
     * Overrides the true default; passing false is the only way to switch subtitles off on a
     * default-built instance.
     */
    public DetailInfo setEnableRealtimeSubtitle(boolean enableRealtimeSubtitle){
        this.mEnableRealtimeSubtitle = enableRealtimeSubtitle;

        return this;
    }

    public boolean getEnableIntelligentSummary(){
        return this.mEnableIntelligentSummary;
    }

    /**
     * Overrides the true default in the same way as the subtitle setter.
     */
    public DetailInfo setEnableIntelligentSummary(boolean enableIntelligentSummary){
        this.mEnableIntelligentSummary = enableIntelligentSummary;

        return this;
    }

    public String getRtmpLogoFileName(){
        return this.mRtmpLogoFileName;
    }

    public DetailInfo setRtmpLogoFileName(String rtmpLogoFileName){
        this.mRtmpLogoFileName = rtmpLogoFileName;

        return this;
    }

    public boolean getIsVideo(){
        return this.mIsVideo;
    }

    public DetailInfo setIsVideo(boolean isVideo){
        this.mIsVideo = isVideo;

        return this;
    }

    public boolean getEnableInterpretation(){
        return this.mEnableInterpretation;
    }

    /**
     * The interpretation flag is independent of the interpreter list; enabling it does not fill
     * the list, and disabling it does not empty the list.
     */
    public DetailInfo setEnableInterpretation(boolean enableInterpretation){
        this.mEnableInterpretation = enableInterpretation;

        return this;
    }

    /**
     * Returns the stored list itself, so additions through it change this object.
     */
    public  ArrayList<InterpreterInfo> getInterpreters(){
        return this.mInterpreters;
    }

    /**
     * Replaces the list reference, and null is accepted; the passed list stays shared with the
     * caller.
     */
    public DetailInfo setInterpreters(ArrayList<InterpreterInfo> interpreters){
        this.mInterpreters = interpreters;

        return this;
    }

    public boolean getEnableHostKey(){
        return this.mEnableHostKey;
    }

    /**
     * The host-key flag and the key string are stored separately; turning the flag off keeps the
     * key.
     */
    public DetailInfo setEnableHostKey(boolean enableHostKey){
        this.mEnableHostKey = enableHostKey;

        return this;
    }

    public String getHostKey(){
        return this.mHostKey;
    }

    public DetailInfo setHostKey(String hostKey){
        this.mHostKey = hostKey;

        return this;
    }

    public int getSecretLevel(){
        return this.mSecretLevel;
    }

    /**
     * Stores any int with no range check; the no-arg default is -1.
     */
    public DetailInfo setSecretLevel(int secretLevel){
        this.mSecretLevel = secretLevel;

        return this;
    }

    public boolean getOnlineEditFlag(){
        return this.mOnlineEditFlag;
    }

    public DetailInfo setOnlineEditFlag(boolean onlineEditFlag){
        this.mOnlineEditFlag = onlineEditFlag;

        return this;
    }

    public boolean getIsThirdVideo(){
        return this.mIsThirdVideo;
    }

    /**
     * The flag is not kept in step with the third-video info; both must be set by the caller.
     */
    public DetailInfo setIsThirdVideo(boolean isThirdVideo){
        this.mIsThirdVideo = isThirdVideo;

        return this;
    }

    public ThirdVideoInfo getThirdVideoInfo(){
        return this.mThirdVideoInfo;
    }

    /**
     * Replaces the reference, and null is accepted, even though the no-arg constructor never
     * leaves this field null.
     */
    public DetailInfo setThirdVideoInfo(ThirdVideoInfo thirdVideoInfo){
        this.mThirdVideoInfo = thirdVideoInfo;

        return this;
    }


}
