/*
 * Carries the detailed settings of one scheduled meeting: organizer, remark, participants and
 * rooms, live-stream options, join links, webinar and audience switches, interpretation and
 * host-key settings, third-party video info and the join auto-mute entity. It is a passive bean in
 * which each field is written and read only through its own setter and getter. No setter validates
 * or derives anything, and no field is filled from another inside this class. Lists and nested
 * entities are stored by reference, so a caller that changes a list after passing it in changes
 * what this entity holds.
 */
package com.lanvilio.ylservice.schedule.bean;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;

import java.util.ArrayList;

/**
 * Every getter returns the stored field directly and every setter overwrites it, so an entity
 * reports null, false or 0 for anything never set.
 */
public class DetailInfoEntity {
    /**
     * The organizer has the same type as each participant, so it carries an identifier, role,
     * type, show name and extension number.
     */
    private MemberInfoEntity            mOrganizer;
    private String                      mRemark;
    /**
     * Null until set; getParticipants returns this same list, not a copy, so adding to the
     * returned list edits the entity.
     */
    private ArrayList<MemberInfoEntity> mParticipants;
    /**
     * Like the participants, the rooms stay null until setRooms is called.
     */
    private ArrayList<RoomInfoEntity>   mRooms;
    //直播
    private String                      mRtmpLogoUrl;
    /**
     * A plain int with no constants or range check in this class, and 0 for an entity that was
     * never set.
     */
    private int                         mRtmpWatchLimitType;
    private String                      mRtmpWatchPwd;
    private boolean                     mRtmpAutoRecord;
    private String                      mRtmpWatchUrl;
    private String                      mMailId;
    /**
     * This is separate from mJoinAutoMuteModeEntity below; the two are set independently and
     * nothing here keeps them consistent.
     */
    private boolean                     mEnableJoinAutoMute;
    private boolean                     mRandomConferenceNo;
    private boolean                     mEnableJoinForwardModerator;
    private boolean                     mEnableWaitingRoom;
    /**
     * Stored as a raw int, so the setter accepts any number, and the value is kept even when
     * mEnableWaitingRoom is false.
     */
    private int                         mWaitingRoomMode; // WaitingRoomMode
    /**
     * Like the waiting room mode, this is a raw int holding a SpeakMode value with no range check.
     */
    private int                         mSpeakMode;       //SpeakMode
    private boolean                     mEnableScreenShareWatermark;
    private boolean                     mEnableOnlyLoginUserJoin;
    /**
     * The general and intranet join URLs are stored side by side, and neither is derived from the
     * other.
     */
    private String                      mJoinUrl;
    private String                      mIntranetJoinUrl;
    /**
     * These webinar switches are plain booleans that default to false; each has its own setter and
     * none implies another here.
     */
    private boolean                     mEnableQuestionAnswer;
    private boolean                     mEnableAudienceViewChatHistory;
    private boolean                     mEnablePracticeSession;
    private boolean                     mEnableAudienceRegister;
    private boolean                     mEnableAudienceDeviceLimit;
    /**
     * The join link and the webinar register link are separate strings from mJoinUrl and
     * mIntranetJoinUrl, and none of the four is computed from another.
     */
    private String                      mJoinLink;
    private String                      mWebinarRegisterLink;
    private boolean                     mEnableRealtimeSubtitle;
    private boolean                     mEnableIntelligentSummary;
    /**
     * Set separately from mRtmpLogoUrl, so the logo file name and the logo URL are not kept in
     * step by this class.
     */
    private String                      mRtmpLogoFileName;
    private boolean                     mIsVideo;
    //同声传译
    private boolean                     mEnableInterpretation;
    /**
     * Each entry pairs an interpreter's identity and type with a source and target language.
     */
    private ArrayList<InterpreterInfoEntity> mInterpreters;
    /**
     * Unlike most fields it has no m prefix, and its getter isReady shares the field's name; it
     * defaults to false.
     */
    private boolean                     isReady;

    // 主持人委托码
    private boolean                     mHostKeyEnable;
    private String                      mHostKey;

    /**
     * The flag and the info object are set separately, so thirdVideoInfo may be null while
     * isThirdVideo is true, or the reverse.
     */
    private boolean                      isThirdVideo;
    private ThirdVideoInfo               thirdVideoInfo;



    /**
     * 入会自动静音
     */
    private JoinAutoMuteModeEntity               mJoinAutoMuteModeEntity;

    /**
     * Returns the stored entity, which is null until setJoinAutoMuteModeEntity runs; it is not
     * rebuilt from mEnableJoinAutoMute.
     */
    public JoinAutoMuteModeEntity getJoinAutoMuteModeEntity() {
        return mJoinAutoMuteModeEntity;
    }

    /**
     * The parameter has the same name as the field, so this. is needed to reach the field; without
     * it the assignment would only set the parameter to itself.
     */
    public void setJoinAutoMuteModeEntity(JoinAutoMuteModeEntity mJoinAutoMuteModeEntity) {
        this.mJoinAutoMuteModeEntity = mJoinAutoMuteModeEntity;
    }


    public MemberInfoEntity getOrganizer() {
        return mOrganizer;
    }

    public void setOrganizer(MemberInfoEntity organizer) {
        this.mOrganizer = organizer;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        this.mRemark = remark;
    }

    /**
     * Returns the live list or null, so callers that iterate it must check for null first.
     */
    public ArrayList<MemberInfoEntity> getParticipants() {
        return mParticipants;
    }

    public void setParticipants(ArrayList<MemberInfoEntity> participants) {
        this.mParticipants = participants;
    }

    public ArrayList<RoomInfoEntity> getRooms() {
        return mRooms;
    }

    public void setRooms(ArrayList<RoomInfoEntity> rooms) {
        this.mRooms = rooms;
    }

    public String getRtmpLogoUrl() {
        return mRtmpLogoUrl;
    }

    public void setRtmpLogoUrl(String rtmpLogoUrl) {
        this.mRtmpLogoUrl = rtmpLogoUrl;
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

    public boolean isRtmpAutoRecord() {
        return mRtmpAutoRecord;
    }

    public void setRtmpAutoRecord(boolean rtmpAutoRecord) {
        this.mRtmpAutoRecord = rtmpAutoRecord;
    }

    public String getRtmpWatchUrl() {
        return mRtmpWatchUrl;
    }

    public void setRtmpWatchUrl(String rtmpWatchUrl) {
        this.mRtmpWatchUrl = rtmpWatchUrl;
    }

    public String getMailId() {
        return mMailId;
    }

    public void setMailId(String mailId) {
        this.mMailId = mailId;
    }

    public boolean isEnableJoinAutoMute() {
        return mEnableJoinAutoMute;
    }

    public void setEnableJoinAutoMute(boolean isEableJoinAutoMute) {
        this.mEnableJoinAutoMute = isEableJoinAutoMute;
    }

    public boolean isRandomConferenceNo() {
        return mRandomConferenceNo;
    }

    public void setRandomConferenceNo(boolean randomConferenceNo) {
        this.mRandomConferenceNo = randomConferenceNo;
    }

    public boolean isEnableJoinForwardModerator() {
        return mEnableJoinForwardModerator;
    }

    public void setEnableJoinForwardModerator(boolean eableJoinForwardModerator) {
        this.mEnableJoinForwardModerator = eableJoinForwardModerator;
    }

    public boolean isEnableWaitingRoom() {
        return mEnableWaitingRoom;
    }

    public void setEnableWaitingRoom(boolean enableWaitingRoom) {
        mEnableWaitingRoom = enableWaitingRoom;
    }

    public int getWaitingRoomMode() {
        return mWaitingRoomMode;
    }

    public void setWaitingRoomMode(int waitingRoomMode) {
        mWaitingRoomMode = waitingRoomMode;
    }

    public int getSpeakMode() {
        return mSpeakMode;
    }

    public void setSpeakMode(int speakMode) {
        mSpeakMode = speakMode;
    }

    public boolean isEnableScreenShareWatermark() {
        return mEnableScreenShareWatermark;
    }

    /**
     * The parameter is named for watermark display but writes mEnableScreenShareWatermark, which
     * is the only watermark field in the class.
     */
    public void setEnableScreenShareWatermark(boolean enableWatermarkDisplay) {
        mEnableScreenShareWatermark = enableWatermarkDisplay;
    }

    public boolean isEnableOnlyLoginUserJoin() {
        return mEnableOnlyLoginUserJoin;
    }

    public void setEnableOnlyLoginUserJoin(boolean enableOnlyLoginUserJoin) {
        mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
    }

    public String getJoinUrl() {
        return mJoinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        mJoinUrl = joinUrl;
    }

    public String getIntranetJoinUrl() {
        return mIntranetJoinUrl;
    }

    public void setIntranetJoinUrl(String intranetJoinUrl) {
        mIntranetJoinUrl = intranetJoinUrl;
    }

    public boolean isEnableQuestionAnswer() {
        return mEnableQuestionAnswer;
    }

    public void setEnableQuestionAnswer(boolean enableQuestionAnswer) {
        mEnableQuestionAnswer = enableQuestionAnswer;
    }

    public boolean isEnableAudienceViewChatHistory() {
        return mEnableAudienceViewChatHistory;
    }

    public void setEnableAudienceViewChatHistory(boolean enableAudienceViewChatHistory) {
        mEnableAudienceViewChatHistory = enableAudienceViewChatHistory;
    }

    public boolean isEnablePracticeSession() {
        return mEnablePracticeSession;
    }

    public void setEnablePracticeSession(boolean enablePracticeSession) {
        mEnablePracticeSession = enablePracticeSession;
    }

    public boolean isEnableAudienceRegister() {
        return mEnableAudienceRegister;
    }

    /**
     * The parameter is called registerForm, yet it sets mEnableAudienceRegister, the only
     * audience-register field.
     */
    public void setEnableAudienceRegister(boolean registerForm) {
        mEnableAudienceRegister = registerForm;
    }

    public boolean isEnableAudienceDeviceLimit() {
        return mEnableAudienceDeviceLimit;
    }

    public void setEnableAudienceDeviceLimit(boolean enableAudienceDeviceLimit) {
        mEnableAudienceDeviceLimit = enableAudienceDeviceLimit;
    }

    public String getJoinLink() {
        return mJoinLink;
    }

    public void setJoinLink(String joinLink) {
        mJoinLink = joinLink;
    }

    public String getWebinarRegisterLink() {
        return mWebinarRegisterLink;
    }

    public void setWebinarRegisterLink(String webinarRegisterLink) {
        mWebinarRegisterLink = webinarRegisterLink;
    }

    public boolean isEnableRealtimeSubtitle() {
        return mEnableRealtimeSubtitle;
    }

    public void setEnableRealtimeSubtitle(boolean enableRealtimeSubtitle) {
        mEnableRealtimeSubtitle = enableRealtimeSubtitle;
    }

    public boolean isEnableIntelligentSummary() {
        return mEnableIntelligentSummary;
    }

    public void setEnableIntelligentSummary(boolean enableIntelligentSummary) {
        mEnableIntelligentSummary = enableIntelligentSummary;
    }

    public String getRtmpLogoFileName() {
        return mRtmpLogoFileName;
    }

    public void setRtmpLogoFileName(String rtmpLogoFileName) {
        mRtmpLogoFileName = rtmpLogoFileName;
    }

    public boolean isIsVideo() {
        return mIsVideo;
    }

    public void setIsVideo(boolean isVideo) {
        mIsVideo = isVideo;
    }

    public boolean isEnableInterpretation() {
        return mEnableInterpretation;
    }

    public void setEnableInterpretation(boolean enableInterpretation) {
        mEnableInterpretation = enableInterpretation;
    }

    public ArrayList<InterpreterInfoEntity> getInterpreters() {
        return mInterpreters;
    }

    public void setInterpreters(ArrayList<InterpreterInfoEntity> interpreters) {
        mInterpreters = interpreters;
    }

    public boolean isReady() {
        return isReady;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public boolean getHostKeyEnable() {
        return mHostKeyEnable;
    }

    public void setHostKeyEnable(boolean hostKeyEnable) {
        mHostKeyEnable = hostKeyEnable;
    }

    public String getHostKey() {
        return mHostKey;
    }

    public void setHostKey(String hostKey) {
        mHostKey = hostKey;
    }

    public boolean isThirdVideo() {
        return isThirdVideo;
    }

    public void setThirdVideo(boolean thirdVideo) {
        isThirdVideo = thirdVideo;
    }

    public ThirdVideoInfo getThirdVideoInfo() {
        return thirdVideoInfo;
    }

    public void setThirdVideoInfo(ThirdVideoInfo thirdVideoInfo) {
        this.thirdVideoInfo = thirdVideoInfo;
    }

    /**
     * Builds one line from every field in declaration order, and nested lists print through their
     * elements' own toString. InterpreterInfoEntity declares no toString, so each interpreter
     * prints as the default class name and hash.
     */
    @Override
    public String toString() {
        return "DetailInfoEntity{" +
                "mOrganizer=" + mOrganizer +
                ", mRemark='" + mRemark + '\'' +
                ", mParticipants=" + mParticipants +
                ", mRooms=" + mRooms +
                ", mRtmpLogoUrl='" + mRtmpLogoUrl + '\'' +
                ", mRtmpWatchLimitType=" + mRtmpWatchLimitType +
                ", mRtmpWatchPwd='" + mRtmpWatchPwd + '\'' +
                ", mRtmpAutoRecord=" + mRtmpAutoRecord +
                ", mRtmpWatchUrl='" + mRtmpWatchUrl + '\'' +
                ", mMailId='" + mMailId + '\'' +
                ", mEnableJoinAutoMute=" + mEnableJoinAutoMute +
                ", mRandomConferenceNo=" + mRandomConferenceNo +
                ", mEnableJoinForwardModerator=" + mEnableJoinForwardModerator +
                ", mEnableWaitingRoom=" + mEnableWaitingRoom +
                ", mWaitingRoomMode=" + mWaitingRoomMode +
                ", mSpeakMode=" + mSpeakMode +
                ", mEnableScreenShareWatermark=" + mEnableScreenShareWatermark +
                ", mEnableOnlyLoginUserJoin=" + mEnableOnlyLoginUserJoin +
                ", mJoinUrl='" + mJoinUrl + '\'' +
                ", mIntranetJoinUrl='" + mIntranetJoinUrl + '\'' +
                ", mEnableQuestionAnswer=" + mEnableQuestionAnswer +
                ", mEnableAudienceViewChatHistory=" + mEnableAudienceViewChatHistory +
                ", mEnablePracticeSession=" + mEnablePracticeSession +
                ", mEnableAudienceRegister=" + mEnableAudienceRegister +
                ", mEnableAudienceDeviceLimit=" + mEnableAudienceDeviceLimit +
                ", mJoinLink='" + mJoinLink + '\'' +
                ", mWebinarRegisterLink='" + mWebinarRegisterLink + '\'' +
                ", mEnableRealtimeSubtitle=" + mEnableRealtimeSubtitle +
                ", mEnableIntelligentSummary=" + mEnableIntelligentSummary +
                ", mRtmpLogoFileName='" + mRtmpLogoFileName + '\'' +
                ", mIsVideo=" + mIsVideo +
                ", mEnableInterpretation=" + mEnableInterpretation +
                ", mInterpreters=" + mInterpreters +
                ", isReady=" + isReady +
                ", mHostKeyEnable=" + mHostKeyEnable +
                ", mHostKey=" + mHostKey +
                ", isThirdVideo=" + isThirdVideo +
                ", thirdVideoInfo=" + thirdVideoInfo +
                '}';
    }
}
