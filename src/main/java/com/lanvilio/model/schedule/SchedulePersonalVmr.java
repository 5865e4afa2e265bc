/*
 * Holds one record of meeting settings as a mutable bean: naming and identity strings, group and
 * organizer, streaming, video-wall layout, media limits, moderation timers and feature flags, plus
 * a participant list. Each private field has exactly one public getter and one public setter, and
 * every accessor only reads or writes that single field, with no validation, conversion or side
 * effect. No field is derived from another, so callers may set them in any order, and related
 * values such as an enable flag and its time are never kept consistent here. Unset fields keep
 * Java defaults: null for strings and lists, false for flags, 0 for numbers.
 */
package com.lanvilio.model.schedule;

import java.util.ArrayList;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field at its default.
 * With no equals or hashCode override, two instances holding the same values still compare
 * unequal.
 */
public class SchedulePersonalVmr {
    /**
     * Identifiers are held as opaque strings; nothing here checks their format, emptiness or
     * uniqueness.
     */
    private String mVmrId;
    private String mPartyId;
    private String mName;
    /**
     * The two pinyin fields are stored apart from mName, so calling setName never recomputes them;
     * a caller that renames must also set both pinyin values or they go stale.
     */
    private String mNamePinyin;
    private String mNamePinyinForSearch;
    private String mNumber;
    private String mExtension;
    /**
     * Kept exactly as passed in, including null, and returned unchanged by getPassword.
     */
    private String mPassword;
    private String mProfile;

    private String mGroupId;
    private String mGroupName;
    private String mOrganizerId;
    private String mOrganizerName;

    /**
     * Every flag in this group starts false until its setter is called.
     */
    private boolean mEnableRtmp ;
    private boolean mBind;
    private boolean mSyncDirectory;
    private boolean mEnableChatByWebrtc;

    /**
     * The int fields accept any value, negative included; no range is enforced in this class.
     */
    private int mTotalPortNumber;
    private int mVisibleType;
    private int mSpecValues;
    /**
     * Null until setParticipants is called; the getter then hands back that same list object
     * rather than a copy.
     */
    private ArrayList<ScheduleMemberInfo> mParticipants;

    private boolean mEnableJoinAutoMute;
    /**
     * Mode values are plain ints whose meanings are not defined in this class, so any int is
     * stored as given.
     */
    private int mTextNotificationMode;
    private int mVoicePromptMode;

    // 电视墙模式
    private int mDefaultLayout;
    /**
     * The divide and one-plus-N settings each have their own interval and tour-round fields below;
     * nothing here chooses which set applies, so both may hold values at once.
     */
    private int mVideoDivideMode;
    private int mVideoOnePlusNMode;
    /**
     * 电视墙切分场景下，布局轮询间隔。
     */
    private int mIntervalForDividedMode;
    /**
     * 电视墙1+N场景下，布局轮询间隔。
     */
    private int mIntervalForOnePlusNMode;
    /**
     * 电视墙切分场景下，布局轮询轮次。
     */
    private int mTourRoundForDividedMode;
    /**
     * 电视墙1+N场景下，布局轮询轮次。
     */
    private int mTourRoundForOnePlusNMode;
    /**
     * 电视墙1+N场景下，布局显示图片个数。
     */
    private int mNumberOfPicForOnePlusNMode;
    /**
     * 切分模式下，声音最新布局的轮询时间
     */
    private int mNumberOfVoiceActiveTime;

    /**
     * Video resolution is an int while secondary-flow resolution and bandwidth are strings; no
     * parsing or unit conversion happens, so callers must keep each in the form its consumer
     * expects.
     */
    private int mMaxVideoResolution;
    private String mMaxSecondaryFlowResolution;
    private String mMaxBandwidth;
    private int mMaxInteractiveVideoCount;

    /**
     * This time and its enable flag on the next line are set separately; turning the flag off
     * leaves the stored time intact, and a time of 0 is still returned if the flag is on.
     */
    private int mUniqueParticipantResidenceTime;
    private boolean mEnableUniqueParticipantResidenceTime;

    /**
     * Same pairing rule as the residence time: mNoModeratorTime keeps its value whatever
     * mEnableNoModeratorTime says.
     */
    private boolean mEnableNoModeratorTime;
    private int mNoModeratorTime;

    private boolean mEnableShowRoomName;
    private boolean mEnableShowRoomCount;
    private boolean mEnableShowRoomStateIcon;
    private boolean mEnableAudioParticipantDisplay;
    /**
     * Stored independently of mBind; setting or clearing the flag does not touch this id.
     */
    private String mBindingObjectId;
    private boolean mEnableSelfView;

    /**
     * The streaming details below are kept whether or not mEnableRtmp is true; clearing that flag
     * does not blank them.
     */
    private String mRtmpLogoFileName;
    private String mRtmpLogoUrl;
    private int mRtmpWatchLimitType;
    private String mRtmpWatchPwd;
    private String mRtmpDescription;
    private String mRtmpRichTextRemark;

    private boolean mEnableAutoRecord;

    /**
     * Like mParticipants, this list is null until set and is shared by reference with whoever
     * passed it in.
     */
    private ArrayList<String> mServiceTicketIds;

    /**
     * Held separately from mTotalPortNumber; nothing checks that this value stays at or below the
     * total.
     */
    private int mPortNumber;

    private boolean mEnableJoinForwardModerator;

    private boolean mEnableWaitingRoom;   // 是否开启等候室，默认为false。
    /**
     * Stored even while mEnableWaitingRoom is false, so an earlier mode survives toggling the room
     * off and on.
     */
    private int mWaitingRoomMode;         // 等候室模式
    private int mSpeakMode;               // 发言模式

    private boolean mEnableScreenShareWatermark;  // 是否开启屏幕共享水印，默认为false。
    private boolean mEnableOnlyLoginUserJoin;     // 是否仅登录用户可以入会，默认为false。
    private boolean mEnableQuestionAnswer;        // 是否开启问答，默认为false。
    private boolean mEnableAudienceViewChatHistory;// 是否开启观众查看聊天记录，默认为false
    private boolean mEnableVoiceAi;               // 是否开启声智能，默认为false。
    private boolean mEnableRealtimeSubtitle;      // 是否开启实时字幕，默认为false。
    private boolean mEnableIntelligentSummary;     // 是否开启智能纪要，默认为false。

    /**
     * Getters return the stored field directly, so a getter called before its setter yields the
     * default value.
     */
    public String getVmrId() {
        return mVmrId;
    }

    public void setVmrId(String vmrId) {
        this.mVmrId = vmrId;
    }

    public String getPartyId() {
        return mPartyId;
    }

    public void setPartyId(String partyId) {
        this.mPartyId = partyId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getNamePinyin() {
        return mNamePinyin;
    }

    /**
     * The parameter shares the field's name, so the this qualifier is what makes the assignment
     * reach the field; without it the parameter would just be assigned to itself.
     */
    public void setNamePinyin(String mNamePinyin) {
        this.mNamePinyin = mNamePinyin;
    }

    public String getNamePinyinForSearch() {
        return mNamePinyinForSearch;
    }

    public void setNamePinyinForSearch(String namePinyinForSearch) {
        this.mNamePinyinForSearch = namePinyinForSearch;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }

    public String getExtension() {
        return mExtension;
    }

    public void setExtension(String extension) {
        this.mExtension = extension;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public String getProfile() {
        return mProfile;
    }

    public void setProfile(String profile) {
        this.mProfile = profile;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        this.mGroupName = groupName;
    }

    public String getOrganizerId() {
        return mOrganizerId;
    }

    public void setOrganizerId(String organizerId) {
        this.mOrganizerId = organizerId;
    }

    public String getOrganizerName() {
        return mOrganizerName;
    }

    public void setOrganizerName(String organizerName) {
        this.mOrganizerName = organizerName;
    }

    /**
     * Flag getters use the get prefix rather than is; code or tools that look up accessors by name
     * must use these exact method names.
     */
    public boolean getEnableRtmp() {
        return mEnableRtmp;
    }

    /**
     * Only the flag changes; the stream logo, password and description fields keep whatever they
     * held.
     */
    public void setEnableRtmp(boolean isEnableRtmp) {
        this.mEnableRtmp = isEnableRtmp;
    }

    public boolean getBind() { return mBind; }

    public void setBind(boolean mBind) { this.mBind = mBind; }

    public int getTotalPortNumber() {
        return mTotalPortNumber;
    }

    public void setTotalPortNumber(int mTotalPortNumber) { this.mTotalPortNumber = mTotalPortNumber; }

    public int getVisibleType() {
        return mVisibleType;
    }

    public void setVisibleType(int mVisibleType) {
        this.mVisibleType = mVisibleType;
    }

    public int getSpecValues() {
        return mSpecValues;
    }

    public void setSpecValues(int mSpecValues) {
        this.mSpecValues = mSpecValues;
    }

    public boolean getSyncDirectory() {
        return mSyncDirectory;
    }

    public void setSyncDirectory(boolean syncDirectory) {
        this.mSyncDirectory = syncDirectory;
    }

    /**
     * Returns the live list, or null if none was set; adding or removing entries through it
     * changes this object's participants.
     */
    public ArrayList<ScheduleMemberInfo> getParticipants() {
        return mParticipants;
    }

    /**
     * Stores the caller's list reference without copying, and null is accepted, clearing the
     * participants.
     */
    public void setParticipants(ArrayList<ScheduleMemberInfo> participants) {
        this.mParticipants = participants;
    }

    public boolean getEnableJoinAutoMute() {
        return mEnableJoinAutoMute;
    }

    public void setEnableJoinAutoMute(boolean mEnableJoinAutoMute) {
        this.mEnableJoinAutoMute = mEnableJoinAutoMute;
    }

    public int getTextNotificationMode() {
        return mTextNotificationMode;
    }

    public void setTextNotificationMode(int mTextNotificationMode) {
        this.mTextNotificationMode = mTextNotificationMode;
    }

    public int getVoicePromptMode() {
        return mVoicePromptMode;
    }

    public void setVoicePromptMode(int mVoicePromptMode) {
        this.mVoicePromptMode = mVoicePromptMode;
    }

    public boolean getEnableChatByWebrtc() {
        return mEnableChatByWebrtc;
    }

    public void setEnableChatByWebrtc(boolean enable) {
        this.mEnableChatByWebrtc = enable;
    }

    /**
     * Independent of the divide and one-plus-N mode fields; setting one never adjusts the others.
     */
    public int getDefaultLayout() {
        return mDefaultLayout;
    }

    public void setDefaultLayout(int mDefaultLayout) {
        this.mDefaultLayout = mDefaultLayout;
    }

    public int getVideoDivideMode() {
        return mVideoDivideMode;
    }

    public void setVideoDivideMode(int mVideoDivideMode) {
        this.mVideoDivideMode = mVideoDivideMode;
    }

    public int getVideoOnePlusNMode() {
        return mVideoOnePlusNMode;
    }

    public void setVideoOnePlusNMode(int mVideoOnePlusNMode) {
        this.mVideoOnePlusNMode = mVideoOnePlusNMode;
    }

    /**
     * The unit of the interval is not fixed here; the number passes through unchanged.
     */
    public int getIntervalForDividedMode() {
        return mIntervalForDividedMode;
    }

    public void setIntervalForDividedMode(int mIntervalForDividedMode) {
        this.mIntervalForDividedMode = mIntervalForDividedMode;
    }

    public int getIntervalForOnePlusNMode() {
        return mIntervalForOnePlusNMode;
    }

    public void setIntervalForOnePlusNMode(int mIntervalForOnePlusNMode) {
        this.mIntervalForOnePlusNMode = mIntervalForOnePlusNMode;
    }

    public int getTourRoundForDividedMode() {
        return mTourRoundForDividedMode;
    }

    public void setTourRoundForDividedMode(int mTourRoundForDividedMode) {
        this.mTourRoundForDividedMode = mTourRoundForDividedMode;
    }

    public int getTourRoundForOnePlusNMode() {
        return mTourRoundForOnePlusNMode;
    }

    public void setTourRoundForOnePlusNMode(int mTourRoundForOnePlusNMode) {
        this.mTourRoundForOnePlusNMode = mTourRoundForOnePlusNMode;
    }

    /**
     * No link is enforced between this picture count and the one-plus-N mode value.
     */
    public int getNumberOfPicForOnePlusNMode() {
        return mNumberOfPicForOnePlusNMode;
    }

    public void setNumberOfPicForOnePlusNMode(int mNumberOfPicForOnePlusNMode) {
        this.mNumberOfPicForOnePlusNMode = mNumberOfPicForOnePlusNMode;
    }

    public int getNumberOfVoiceActiveTime() {
        return mNumberOfVoiceActiveTime;
    }

    public void setNumberOfVoiceActiveTime(int mNumberOfVoiceActiveTime) {
        this.mNumberOfVoiceActiveTime = mNumberOfVoiceActiveTime;
    }

    /**
     * Returns the int as stored; 0 means only that it was never set or was set to 0.
     */
    public int getMaxVideoResolution() {
        return mMaxVideoResolution;
    }

    public void setMaxVideoResolution(int mMaxVideoResolution) {
        this.mMaxVideoResolution = mMaxVideoResolution;
    }

    /**
     * The string is returned unparsed, so an empty or malformed value reaches the caller as is.
     */
    public String getMaxSecondaryFlowResolution() {
        return mMaxSecondaryFlowResolution;
    }

    public void setMaxSecondaryFlowResolution(String mMaxSecondaryFlowResolution) {
        this.mMaxSecondaryFlowResolution = mMaxSecondaryFlowResolution;
    }

    public String getMaxBandwidth() {
        return mMaxBandwidth;
    }

    public void setMaxBandwidth(String mMaxBandwidth) {
        this.mMaxBandwidth = mMaxBandwidth;
    }

    public int getMaxInteractiveVideoCount() {
        return mMaxInteractiveVideoCount;
    }

    public void setMaxInteractiveVideoCount(int mMaxInteractiveVideoCount) {
        this.mMaxInteractiveVideoCount = mMaxInteractiveVideoCount;
    }

    public int getUniqueParticipantResidenceTime() {
        return mUniqueParticipantResidenceTime;
    }

    /**
     * Negative or zero times are stored without complaint.
     */
    public void setUniqueParticipantResidenceTime(int mUniqueParticipantResidenceTime) {
        this.mUniqueParticipantResidenceTime = mUniqueParticipantResidenceTime;
    }

    public boolean getEnableUniqueParticipantResidenceTime() {
        return mEnableUniqueParticipantResidenceTime;
    }

    public void setEnableUniqueParticipantResidenceTime(boolean mEnableUniqueParticipantResidenceTime) {
        this.mEnableUniqueParticipantResidenceTime = mEnableUniqueParticipantResidenceTime;
    }

    public boolean getEnableNoModeratorTime() {
        return mEnableNoModeratorTime;
    }

    public void setEnableNoModeratorTime(boolean mEnableNoModeratorTime) {
        this.mEnableNoModeratorTime = mEnableNoModeratorTime;
    }

    public int getNoModeratorTime() {
        return mNoModeratorTime;
    }

    /**
     * Setting a time does not switch mEnableNoModeratorTime on; callers set both when enabling the
     * timer.
     */
    public void setNoModeratorTime(int mNoModeratorTime) {
        this.mNoModeratorTime = mNoModeratorTime;
    }

    public boolean getEnableShowRoomName() {
        return mEnableShowRoomName;
    }

    public void setEnableShowRoomName(boolean mEnableShowRoomName) {
        this.mEnableShowRoomName = mEnableShowRoomName;
    }

    public boolean getEnableShowRoomCount() {
        return mEnableShowRoomCount;
    }

    public void setEnableShowRoomCount(boolean mEnableShowRoomCount) {
        this.mEnableShowRoomCount = mEnableShowRoomCount;
    }

    public boolean getEnableShowRoomStateIcon() {
        return mEnableShowRoomStateIcon;
    }

    public void setEnableShowRoomStateIcon(boolean mEnableShowRoomStateIcon) {
        this.mEnableShowRoomStateIcon = mEnableShowRoomStateIcon;
    }

    public boolean getEnableAudioParticipantDisplay() {
        return mEnableAudioParticipantDisplay;
    }

    public void setEnableAudioParticipantDisplay(boolean mEnableAudioParticipantDisplay) {
        this.mEnableAudioParticipantDisplay = mEnableAudioParticipantDisplay;
    }

    /**
     * One-line accessor pair, same pass-through behaviour as the others.
     */
    public String getBindingObjectId() { return mBindingObjectId; }

    public void  setBindingObjectId(String bindingObjectId) { this.mBindingObjectId = bindingObjectId; }

    public boolean getEnableSelfView() {
        return mEnableSelfView;
    }

    public void setEnableSelfView(boolean mEnableSelfView) {
        this.mEnableSelfView = mEnableSelfView;
    }

    public String getRtmpLogoFileName() {
        return mRtmpLogoFileName;
    }

    public void setRtmpLogoFileName(String mRtmpLogoFileName) {
        this.mRtmpLogoFileName = mRtmpLogoFileName;
    }

    public String getRtmpLogoUrl() {
        return mRtmpLogoUrl;
    }

    public void setRtmpLogoUrl(String mRtmpLogoUrl) {
        this.mRtmpLogoUrl = mRtmpLogoUrl;
    }

    public int getRtmpWatchLimitType() {
        return mRtmpWatchLimitType;
    }

    /**
     * The limit type and the watch password are separate fields; choosing a type that needs no
     * password does not clear mRtmpWatchPwd.
     */
    public void setRtmpWatchLimitType(int rtmpWatchLimitType) {
        this.mRtmpWatchLimitType = rtmpWatchLimitType;
    }

    public String getRtmpWatchPwd() {
        return mRtmpWatchPwd;
    }

    /**
     * Kept as given and returned unchanged, regardless of mRtmpWatchLimitType.
     */
    public void setRtmpWatchPwd(String mRtmpWatchPwd) {
        this.mRtmpWatchPwd = mRtmpWatchPwd;
    }

    public String getRtmpDescription() {
        return mRtmpDescription;
    }

    public void setRtmpDescription(String mRtmpDescription) {
        this.mRtmpDescription = mRtmpDescription;
    }

    public String getRtmpRichTextRemark() {
        return mRtmpRichTextRemark;
    }

    public void setRtmpRichTextRemark(String mRtmpRichTextRemark) {
        this.mRtmpRichTextRemark = mRtmpRichTextRemark;
    }

    public boolean getEnableAutoRecord() {
        return mEnableAutoRecord;
    }

    public void setEnableAutoRecord(boolean mEnableAutoRecord) {
        this.mEnableAutoRecord = mEnableAutoRecord;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public ArrayList<String> getServiceTicketIds() {
        return mServiceTicketIds;
    }

    /**
     * Stores the passed list by reference; a later change to that list by the caller shows up
     * here.
     */
    public void setServiceTicketIds(ArrayList<String> mServiceTicketIds) {
        this.mServiceTicketIds = mServiceTicketIds;
    }

    public int getPortNumber() {
        return mPortNumber;
    }

    /**
     * Same as setTotalPortNumber in that any int is accepted, but the two values are never
     * compared.
     */
    public void setPortNumber(int mPortNumber) {
        this.mPortNumber = mPortNumber;
    }

    public boolean getEnableJoinForwardModerator() {
        return mEnableJoinForwardModerator;
    }

    public void setEnableJoinForwardModerator(boolean mEnableJoinForwardModerator) {
        this.mEnableJoinForwardModerator = mEnableJoinForwardModerator;
    }

    public boolean getEnableWaitingRoom() {
        return mEnableWaitingRoom;
    }

    /**
     * Turning the waiting room off does not reset mWaitingRoomMode.
     */
    public void setEnableWaitingRoom(boolean mEnableWaitingRoom) {
        this.mEnableWaitingRoom = mEnableWaitingRoom;
    }

    public int getWaitingRoomMode() {
        return mWaitingRoomMode;
    }

    /**
     * Any int is kept; mode meanings are defined outside this class.
     */
    public void setWaitingRoomMode(int mWaitingRoomMode) {
        this.mWaitingRoomMode = mWaitingRoomMode;
    }

    public int getSpeakMode() {
        return mSpeakMode;
    }

    /**
     * Stored independently of the waiting room settings.
     */
    public void setSpeakMode(int mSpeakMode) {
        this.mSpeakMode = mSpeakMode;
    }

    public boolean getEnableScreenShareWatermark() {
        return mEnableScreenShareWatermark;
    }

    public void setEnableScreenShareWatermark(boolean mEnableScreenShareWatermark) {
        this.mEnableScreenShareWatermark = mEnableScreenShareWatermark;
    }

    public boolean getEnableOnlyLoginUserJoin() {
        return mEnableOnlyLoginUserJoin;
    }

    public void setEnableOnlyLoginUserJoin(boolean mEnableOnlyLoginUserJoin) {
        this.mEnableOnlyLoginUserJoin = mEnableOnlyLoginUserJoin;
    }

    public boolean getEnableQuestionAnswer() {
        return mEnableQuestionAnswer;
    }

    public void setEnableQuestionAnswer(boolean mEnableQuestionAnswer) {
        this.mEnableQuestionAnswer = mEnableQuestionAnswer;
    }

    public boolean getEnableAudienceViewChatHistory() {
        return mEnableAudienceViewChatHistory;
    }

    public void setEnableAudienceViewChatHistory(boolean mEnableAudienceViewChatHistory) {
        this.mEnableAudienceViewChatHistory = mEnableAudienceViewChatHistory;
    }


    public boolean getEnableVoiceAi() {
        return mEnableVoiceAi;
    }

    /**
     * Same pass-through rule as the other flag setters, written on one line.
     */
    public void setEnableVoiceAi(boolean mEnableVoiceAi) { this.mEnableVoiceAi = mEnableVoiceAi; }

    public boolean getEnableRealtimeSubtitle() {
        return mEnableRealtimeSubtitle;
    }

    public void setEnableRealtimeSubtitle(boolean mEnableRealtimeSubtitle) {
        this.mEnableRealtimeSubtitle = mEnableRealtimeSubtitle;
    }

    /**
     * Returns false until setEnableIntelligentSummary(true) is called.
     */
    public boolean getEnableIntelligentSummary() { return mEnableIntelligentSummary; }

    /**
     * Last accessor; like every other setter it only writes its one field.
     */
    public void setEnableIntelligentSummary(boolean mEnableIntelligentSummary) {
        this.mEnableIntelligentSummary = mEnableIntelligentSummary;
    }
}
