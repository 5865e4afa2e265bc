/*
 * Holds the details of one scheduled meeting as a mutable bean: the organizer, a remark,
 * participant and room lists, live-stream (RTMP) settings, join and registration links, and a set
 * of on/off meeting options. Each getter returns its field as stored and each setter overwrites
 * it, with no checks, copying or side effects. Fields are therefore independent of one another and
 * can be set in any order. Unset fields keep Java defaults: null for objects and lists, false for
 * booleans and 0 for ints.
 */
package com.lanvilio.model.schedule;

import com.lanvilio.ylservice.schedule.bean.RoomInfoEntity;
import java.util.ArrayList;

/**
 * equals and hashCode are not overridden, so two instances holding the same values still compare
 * by identity.
 */
public class ScheduleDetailInfo {
    /**
     * The organizer is kept apart from the participant list; nothing here adds it to mParticipants
     * or removes it from that list.
     */
    private ScheduleMemberInfo mOrganizer;
    private String mRemark;

    /**
     * Both lists start as null rather than empty, so callers must check for null before iterating.
     */
    private ArrayList<ScheduleMemberInfo> mParticipants;
    private ArrayList<RoomInfoEntity> mRooms;

    /**
     * 机器直播Logo地址
     **/
    private String mRtmpLogoUrl;
    /**
     * 机器直播观看限制类型
     **/
    private int mRtmpWatchLimitType;
    /**
     * 机器直播观看密码
     **/
    private String mRtmpWatchPwd;
    /**
     * 机器直播观看地址
     **/
    private String mRtmpWatchUrl;
    /**
     * 机器直播是否自动开始录制
     **/
    private boolean mRtmpAutoRecord;

    private String mMailId;

    /**
     * 会议加入后自动静音
     **/
    private boolean mEnableJoinAutoMute;

    /**
     * 随机会议号
     **/
    private boolean mRandomConferenceNo;

    /**
     * 转发主持人
     **/
    private boolean mEnableJoinForwardModerator;

    /**
     * 等候室
     **/
    private boolean mEnableWaitingRoom;
    /**
     * 入会成员等待室模式
     **/
    private int mWaitingRoomMode;

    /**
     * 全员禁言
     **/
    private int mSpeakMode;

    /**
     * 开启水印
     **/
    private boolean mEnableScreenShareWatermark;

    /**
     * 仅登录用户加入
     **/
    private boolean mEnableOnlyLoginUserJoin;

    /**
     * 入会链接
     **/
    private String mJoinUrl;

    /**
     * 内网入会链接
     **/
    private String mIntranetJoinUrl;

    /**
     * 问答
     **/
    private boolean mEnableQuestionAnswer;
    /**
     * 与会者可见聊天记录
     **/
    private boolean mEnableAudienceViewChatHistory;

    /**
     * 演练模式
     **/
    private boolean mEnablePracticeSession;

    /**
     * 与会者验证注册
     **/
    private boolean mEnableAudienceRegister;
    /**
     * 限制一个终端入会
     **/
    private boolean mEnableAudienceDeviceLimit;

    /**
     * 直播链接
     **/
    private String mJoinLink;

    /**
     * 报名页面地址
     **/
    private String mWebinarRegisterLink;

    /**
     * 自动字幕转换
     **/
    private boolean mEnableRealtimeSubtitle;

    /**
     * 智能纪要
     **/
    private boolean mEnableIntelligentSummary;

    /**
     * This is a separate field from mRtmpLogoUrl; setting either one leaves the other unchanged.
     */
    private String mRtmpLogoFileName;

    public ScheduleMemberInfo getOrganizer() {
        return mOrganizer;
    }

    public void setOrganizer(ScheduleMemberInfo organizer) {
        this.mOrganizer = organizer;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        this.mRemark = remark;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's participants.
     */
    public ArrayList<ScheduleMemberInfo> getParticipants() {
        return mParticipants;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
     * show up here; passing null clears the participants.
     */
    public void setParticipants(ArrayList<ScheduleMemberInfo> participants) {
        this.mParticipants = participants;
    }

    /**
     * Returns the same list instance that was set, not a copy.
     */
    public ArrayList<RoomInfoEntity> getRooms() {
        return mRooms;
    }

    /**
     * Stores the reference as given; a null argument leaves no rooms.
     */
    public void setRooms(ArrayList<RoomInfoEntity> rooms) {
        this.mRooms = rooms;
    }

    public String getRtmpLogoUrl() {
        return mRtmpLogoUrl;
    }

    public void setRtmpLogoUrl(String rtmpLogoUrl) {
        this.mRtmpLogoUrl = rtmpLogoUrl;
    }

    /**
     * Returns the raw int; this class defines no constants for it and does not check its range.
     */
    public int getRtmpWatchLimitType() {
        return mRtmpWatchLimitType;
    }

    public void setRtmpWatchLimitType(int rtmpWatchLimitType) {
        this.mRtmpWatchLimitType = rtmpWatchLimitType;
    }

    /**
     * Returned exactly as it was set, with no encoding or masking applied here.
     */
    public String getRtmpWatchPwd() {
        return mRtmpWatchPwd;
    }

    public void setRtmpWatchPwd(String rtmpWatchPwd) {
        this.mRtmpWatchPwd = rtmpWatchPwd;
    }

    public boolean getRtmpAutoRecord() {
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

    /**
     * The parameter is named id, but this setter writes only mMailId.
     */
    public void setMailId(String id) {
        this.mMailId = id;
    }

    public boolean getEnableJoinAutoMute() {
        return mEnableJoinAutoMute;
    }

    public void setEnableJoinAutoMute(boolean enableJoinAutoMute) {
        this.mEnableJoinAutoMute = enableJoinAutoMute;
    }

    /**
     * Although it lacks the Enable prefix, this is an on/off flag like the others and defaults to
     * false.
     */
    public boolean getRandomConferenceNo() {
        return mRandomConferenceNo;
    }

    public void setRandomConferenceNo(boolean enableRandomConferenceNo) {
        this.mRandomConferenceNo = enableRandomConferenceNo;
    }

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
     * The mode is a raw int. It is kept even when mEnableWaitingRoom is false, because no setter
     * links the two.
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
     * The argument, named muteOtherMode, is stored as mSpeakMode with no translation between the
     * two names.
     */
    public void setSpeakMode(int muteOtherMode) {
        this.mSpeakMode = muteOtherMode;
    }

    public boolean getEnableScreenShareWatermark() {
        return mEnableScreenShareWatermark;
    }

    public void setEnableScreenShareWatermark(boolean enableScreenShareWatermark) {
        this.mEnableScreenShareWatermark = enableScreenShareWatermark;
    }

    public boolean getEnableOnlyLoginUserJoin() {
        return mEnableOnlyLoginUserJoin;
    }

    public void setEnableOnlyLoginUserJoin(boolean enableOnlyLoginUserJoin) {
        this.mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
    }

    public String getJoinUrl() {
        return mJoinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.mJoinUrl = joinUrl;
    }

    /**
     * The intranet link is a separate field from mJoinUrl, so the two can hold different values at
     * once.
     */
    public String getIntranetJoinUrl() {
        return mIntranetJoinUrl;
    }

    public void setIntranetJoinUrl(String joinUrl) {
        this.mIntranetJoinUrl = joinUrl;
    }

    public boolean getEnableQuestionAnswer() {
        return mEnableQuestionAnswer;
    }

    public void setEnableQuestionAnswer(boolean enableQuestionAnswer) {
        this.mEnableQuestionAnswer = enableQuestionAnswer;
    }

    public boolean getEnableAudienceViewChatHistory() {
        return mEnableAudienceViewChatHistory;
    }

    public void setEnableAudienceViewChatHistory(boolean enableAudienceViewChatHistory) {
        this.mEnableAudienceViewChatHistory = enableAudienceViewChatHistory;
    }

    public boolean getEnablePracticeSession() {
        return mEnablePracticeSession;
    }

    public void setEnablePracticeSession(boolean enablePracticeSession) {
        this.mEnablePracticeSession = enablePracticeSession;
    }

    public boolean getEnableAudienceRegister() {
        return mEnableAudienceRegister;
    }

    public void setEnableAudienceRegister(boolean enableAudienceRegister) {
        this.mEnableAudienceRegister = enableAudienceRegister;
    }

    public boolean getEnableAudienceDeviceLimit() {
        return mEnableAudienceDeviceLimit;
    }

    public void setEnableAudienceDeviceLimit(boolean enableAudienceDeviceLimit) {
        this.mEnableAudienceDeviceLimit = enableAudienceDeviceLimit;
    }

    /**
     * mJoinLink is a different field from mJoinUrl, and neither setter touches the other field.
     */
    public String getJoinLink() {
        return mJoinLink;
    }

    public void setJoinLink(String joinLink) {
        this.mJoinLink = joinLink;
    }

    /**
     * Returns null until setWebinarRegisterLink is called, whatever the other link fields hold.
     */
    public String getWebinarRegisterLink() {
        return mWebinarRegisterLink;
    }

    public void setWebinarRegisterLink(String webinarRegisterLink) {
        this.mWebinarRegisterLink = webinarRegisterLink;
    }

    public boolean getEnableRealtimeSubtitle() {
        return mEnableRealtimeSubtitle;
    }

    public void setEnableRealtimeSubtitle(boolean enableRealtimeSubtitle) {
        this.mEnableRealtimeSubtitle = enableRealtimeSubtitle;
    }

    public boolean getEnableIntelligentSummary() {
        return mEnableIntelligentSummary;
    }

    public void setEnableIntelligentSummary(boolean enableIntelligentSummary) {
        this.mEnableIntelligentSummary = enableIntelligentSummary;
    }

    /**
     * Returns only what setRtmpLogoFileName stored; it is never derived from mRtmpLogoUrl.
     */
    public String getRtmpLogoFileName() {
        return mRtmpLogoFileName;
    }

    public void setRtmpLogoFileName(String rtmpLogoFileName) {
        this.mRtmpLogoFileName = rtmpLogoFileName;
    }
}
