/*
 * Holds the settings of one personal VMR entry as a mutable bean: identity and naming strings,
 * group and organizer references, RTMP streaming details, layout and touring numbers, many feature
 * switches, and lists of members, interpreters and ids. Each field is private and reached only
 * through a getter and setter pair that stores or returns the value with no validation, conversion
 * or copying. No constructor is declared, so a new instance starts from Java defaults: false for
 * each boolean, 0 for each int and null for every String, list and the auto-mute mode object. No
 * setter reads or changes another field, so callers may fill an instance in any order and read it
 * back through the getters.
 */
package com.lanvilio.ylservice.schedule.bean;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;

import java.util.ArrayList;

/**
 * Neither equals, hashCode nor toString is overridden, so two instances holding identical values
 * still compare unequal under equals and hash by identity; one cannot stand in for another as a
 * map key or set member.
 */
public class PersonalVmrEntity {
    /**
     * Identifier strings such as this one, the party id, group id, organizer id and binding object
     * id are kept exactly as set, and any of them reads back as null until its setter is called.
     */
    private String mVmrId;
    private String mPartyId;
    private String mName;
    /**
     * The name is kept in three separate fields; setting the name leaves both pinyin forms
     * unchanged, so a caller that renames an entry must also set these two if they are to stay in
     * step.
     */
    private String mNamePinyin;
    private String mNamePinyinForSearch;
    /**
     * Number and extension number are Strings rather than ints, so leading zeros or non-digit
     * characters survive a set and get unchanged; no format is checked here.
     */
    private String mNumber;
    private String mExtensionNumber;
    /**
     * Stored exactly as passed in; nothing in this class masks, hashes or checks it, and the
     * getter returns the same value.
     */
    private String mPassword;
    private String mProfile;
    private String mGroupId;
    private String mGroupName;
    private String mOrganizerId;
    private String mOrganizerName;
    /**
     * This flag and the RTMP logo, watch-limit, password and description fields further down are
     * independent here: turning it off does not clear them, and setting them does not turn it on.
     */
    private boolean mEnableRtmp;
    private boolean mBind;
    /**
     * This total and the port number field further down are two separate ints; neither setter
     * updates or bounds the other, so, for example, a total of 10 with a port number of 12 is
     * accepted as is.
     */
    private int mTotalPortNumber;
    /**
     * Plain ints whose allowed values are defined elsewhere; the setters accept any int, including
     * negatives, without a range check.
     */
    private int mVisibleType;
    private int mSpecValues;
    private boolean mSyncDirectory;
    /**
     * Held by reference: the getter hands back this same list object, so changes made by a caller
     * through it are seen by every later reader of this instance.
     */
    private ArrayList<MemberInfoEntity> mParticipants;
    /**
     * This boolean and the auto-mute mode object at the end of the field list are stored
     * separately, so the flag can be true while the mode object is still null, or the reverse.
     */
    private boolean mEnableJoinAutoMute;
    private int mTextNotificationMode;
    private int mVoicePromptMode;
    private boolean mEnableChatByWebrtc;
    /**
     * The divided mode and the one-plus-N mode each have their own interval and tour-round fields;
     * setting the divided-mode interval to 30, for example, leaves the one-plus-N interval at
     * whatever it held, 0 if never set.
     */
    private int mDefaultLayout;
    private int mVideoDivideMode;
    private int mVideoOnePlusNMode;
    private int mIntervalForDividedMode;
    private int mIntervalForOnePlusNMode;
    private int mTourRoundForDividedMode;
    private int mTourRoundForOnePlusNMode;
    private int mNumberOfPicForOnePlusNMode;
    private int mNumberOfVoiceActiveTime;
    /**
     * Maximum video resolution is an int, while the secondary flow resolution and bandwidth just
     * below are Strings, so code moving values between them must convert; this class does none of
     * that.
     */
    private int mMaxVideoResolution;
    private String mMaxSecondaryFlowResolution;
    private String mMaxBandwidth;
    private int mMaxInteractiveVideoCount;
    /**
     * Each enable flag in this group is paired with a separate int time; the int keeps its value
     * whatever the flag says, so a time of 0 with the flag on, or a time of 60 with the flag off,
     * are both possible states.
     */
    private int mUniqueParticipantResidenceTime;
    private boolean mEnableUniqueParticipantResidenceTime;
    private boolean mEnableNoModeratorTime;
    private int mNoModeratorTime;
    private boolean mEnableShowRoomName;
    private boolean mEnableShowRoomCount;
    private boolean mEnableShowRoomStateIcon;
    private boolean mEnableAudioParticipantDisplay;
    private boolean mEnableSelfView;
    private boolean mEnableRealtimeSubtitle;
    private boolean mEnableIntelligentSummary;
    /**
     * The RTMP logo file name and logo URL are stored separately; setting one does not fill or
     * clear the other.
     */
    private String mBindingObjectId;
    private String mRtmpLogoFileName;
    private String mRtmpLogoUrl;
    private int mRtmpWatchLimitType;
    /**
     * Kept as a plain String next to the watch-limit type; nothing here ties whether it is set to
     * the limit type's value.
     */
    private String mRtmpWatchPwd;
    private String mRtmpDescription;
    private String mRtmpRichTextRemark;
    private boolean mEnableAutoRecord;
    /**
     * Like the participant list, this list is stored and returned by reference and stays null
     * until a setter runs.
     */
    private ArrayList<String> mServiceTicketIds;
    private int mPortNumber;
    private boolean mEnableJoinForwardModerator;
    private boolean mEnableWaitingRoom;
    private int mWaitingRoomMode;
    private int mSpeakMode;
    private boolean mEnableScreenShareWatermark;
    private boolean mEnableOnlyLoginUserJoin;
    private boolean mEnableQuestionAnswer;
    private boolean mEnableAudienceViewChatHistory;
    private boolean mEnableVoiceAi;
    private boolean mEnableCloudRecording;
    private boolean mEnableInterpretation;
    /**
     * Interpreter list, held by reference; the interpretation flag above does not create, clear or
     * check it.
     */
    private ArrayList<InterpreterInfoEntity> mInterpreters;
    /**
     * Null until the setter is called; no getter here substitutes a default mode object.
     */
    private JoinAutoMuteModeEntity mJoinAutoMuteModeEntity;

    /**
     * Returns the stored mode object itself, or null if none was set, so callers should check
     * before reading its fields.
     */
    public JoinAutoMuteModeEntity getJoinAutoMuteModeEntity() {
        return mJoinAutoMuteModeEntity;
    }

    /**
     * Replaces the stored mode object; passing null clears it, and the auto-mute flag keeps its
     * own value.
     */
    public void setJoinAutoMuteModeEntity(JoinAutoMuteModeEntity mJoinAutoMuteModeEntity) {
        this.mJoinAutoMuteModeEntity = mJoinAutoMuteModeEntity;
    }

    public String getVmrId() {
        return mVmrId;
    }

    /**
     * Overwrites the id with no check, so setting null or an empty string is accepted and replaces
     * any earlier value.
     */
    public void setVmrId(String mVmrId) {
        this.mVmrId = mVmrId;
    }

    public String getPartyId() {
        return mPartyId;
    }

    public void setPartyId(String mPartyId) {
        this.mPartyId = mPartyId;
    }

    public String getName() {
        return mName;
    }

    /**
     * Updates only the display name; both pinyin fields keep their old text until their own
     * setters are called.
     */
    public void setName(String mName) {
        this.mName = mName;
    }

    public String getNamePinyin() {
        return mNamePinyin;
    }

    public void setNamePinyin(String mNamePinyin) {
        this.mNamePinyin = mNamePinyin;
    }

    public String getNamePinyinForSearch() {
        return mNamePinyinForSearch;
    }

    public void setNamePinyinForSearch(String mNamePinyinForSearch) {
        this.mNamePinyinForSearch = mNamePinyinForSearch;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String mNumber) {
        this.mNumber = mNumber;
    }

    public String getExtensionNumber() {
        return mExtensionNumber;
    }

    public void setExtensionNumber(String mExtensionNumber) {
        this.mExtensionNumber = mExtensionNumber;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public String getProfile() {
        return mProfile;
    }

    public void setProfile(String mProfile) {
        this.mProfile = mProfile;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    public String getOrganizerId() {
        return mOrganizerId;
    }

    public void setOrganizerId(String mOrganizerId) {
        this.mOrganizerId = mOrganizerId;
    }

    public String getOrganizerName() {
        return mOrganizerName;
    }

    public void setOrganizerName(String mOrganizerName) {
        this.mOrganizerName = mOrganizerName;
    }

    public boolean isEnableRtmp() {
        return mEnableRtmp;
    }

    /**
     * Only changes this flag; the RTMP logo, watch-limit, password and description values stay as
     * they were.
     */
    public void setEnableRtmp(boolean mEnableRtmp) {
        this.mEnableRtmp = mEnableRtmp;
    }

    public boolean isBind() {
        return mBind;
    }

    public void setBind(boolean mBind) {
        this.mBind = mBind;
    }

    public int getTotalPortNumber() {
        return mTotalPortNumber;
    }

    /**
     * Any int is accepted, negative values included, and the port number field is left untouched.
     */
    public void setTotalPortNumber(int mTotalPortNumber) {
        this.mTotalPortNumber = mTotalPortNumber;
    }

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

    public boolean isSyncDirectory() {
        return mSyncDirectory;
    }

    public void setSyncDirectory(boolean mSyncDirectory) {
        this.mSyncDirectory = mSyncDirectory;
    }

    /**
     * Returns the live list, not a copy: calling add on the result grows the stored list, and a
     * null result means no list was ever set, so iteration must be guarded.
     */
    public ArrayList<MemberInfoEntity> getParticipants() {
        return mParticipants;
    }

    /**
     * Stores the caller's list object itself; later changes the caller makes to that list show
     * through this instance, and passing null drops the list.
     */
    public void setParticipants(ArrayList<MemberInfoEntity> mParticipants) {
        this.mParticipants = mParticipants;
    }

    public boolean isEnableJoinAutoMute() {
        return mEnableJoinAutoMute;
    }

    /**
     * Sets only the boolean; the auto-mute mode object is neither created nor cleared here.
     */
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

    public boolean isEnableChatByWebrtc() {
        return mEnableChatByWebrtc;
    }

    public void setEnableChatByWebrtc(boolean mEnableChatByWebrtc) {
        this.mEnableChatByWebrtc = mEnableChatByWebrtc;
    }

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

    public int getIntervalForDividedMode() {
        return mIntervalForDividedMode;
    }

    /**
     * Affects only the divided mode; the one-plus-N interval and both tour-round fields keep their
     * values.
     */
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

    public int getMaxVideoResolution() {
        return mMaxVideoResolution;
    }

    public void setMaxVideoResolution(int mMaxVideoResolution) {
        this.mMaxVideoResolution = mMaxVideoResolution;
    }

    public String getMaxSecondaryFlowResolution() {
        return mMaxSecondaryFlowResolution;
    }

    public void setMaxSecondaryFlowResolution(String mMaxSecondaryFlowResolution) {
        this.mMaxSecondaryFlowResolution = mMaxSecondaryFlowResolution;
    }

    public String getMaxBandwidth() {
        return mMaxBandwidth;
    }

    /**
     * Stored as text exactly as given; no unit or number parsing happens here.
     */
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
     * Any int is stored, whether or not the matching enable flag is currently true.
     */
    public void setUniqueParticipantResidenceTime(int mUniqueParticipantResidenceTime) {
        this.mUniqueParticipantResidenceTime = mUniqueParticipantResidenceTime;
    }

    public boolean isEnableUniqueParticipantResidenceTime() {
        return mEnableUniqueParticipantResidenceTime;
    }

    public void setEnableUniqueParticipantResidenceTime(boolean mEnableUniqueParticipantResidenceTime) {
        this.mEnableUniqueParticipantResidenceTime = mEnableUniqueParticipantResidenceTime;
    }

    public boolean isEnableNoModeratorTime() {
        return mEnableNoModeratorTime;
    }

    public void setEnableNoModeratorTime(boolean mEnableNoModeratorTime) {
        this.mEnableNoModeratorTime = mEnableNoModeratorTime;
    }

    public int getNoModeratorTime() {
        return mNoModeratorTime;
    }

    /**
     * The time is kept even while the no-moderator flag is false, so turning the flag back on
     * later finds the last value set.
     */
    public void setNoModeratorTime(int mNoModeratorTime) {
        this.mNoModeratorTime = mNoModeratorTime;
    }

    public boolean isEnableShowRoomName() {
        return mEnableShowRoomName;
    }

    public void setEnableShowRoomName(boolean mEnableShowRoomName) {
        this.mEnableShowRoomName = mEnableShowRoomName;
    }

    public boolean isEnableShowRoomCount() {
        return mEnableShowRoomCount;
    }

    public void setEnableShowRoomCount(boolean mEnableShowRoomCount) {
        this.mEnableShowRoomCount = mEnableShowRoomCount;
    }

    public boolean isEnableShowRoomStateIcon() {
        return mEnableShowRoomStateIcon;
    }

    public void setEnableShowRoomStateIcon(boolean mEnableShowRoomStateIcon) {
        this.mEnableShowRoomStateIcon = mEnableShowRoomStateIcon;
    }

    public boolean isEnableAudioParticipantDisplay() {
        return mEnableAudioParticipantDisplay;
    }

    public void setEnableAudioParticipantDisplay(boolean mEnableAudioParticipantDisplay) {
        this.mEnableAudioParticipantDisplay = mEnableAudioParticipantDisplay;
    }

    public String getBindingObjectId() {
        return mBindingObjectId;
    }

    public void setBindingObjectId(String mBindingObjectId) {
        this.mBindingObjectId = mBindingObjectId;
    }

    public boolean isEnableSelfView() {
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

    public void setRtmpWatchLimitType(int mRtmpWatchLimitType) {
        this.mRtmpWatchLimitType = mRtmpWatchLimitType;
    }

    public String getRtmpWatchPwd() {
        return mRtmpWatchPwd;
    }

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

    public boolean isEnableAutoRecord() {
        return mEnableAutoRecord;
    }

    public void setEnableAutoRecord(boolean mEnableAutoRecord) {
        this.mEnableAutoRecord = mEnableAutoRecord;
    }

    public ArrayList<String> getServiceTicketIds() {
        return mServiceTicketIds;
    }

    /**
     * Keeps a reference to the given list rather than a copy, with the same sharing behaviour as
     * the participant list.
     */
    public void setServiceTicketIds(ArrayList<String> mServiceTicketIds) {
        this.mServiceTicketIds = mServiceTicketIds;
    }

    public int getPortNumber() {
        return mPortNumber;
    }

    /**
     * Independent of the total port number: setting 5 here leaves the total at its previous value.
     */
    public void setPortNumber(int mPortNumber) {
        this.mPortNumber = mPortNumber;
    }

    public boolean isEnableJoinForwardModerator() {
        return mEnableJoinForwardModerator;
    }

    public void setEnableJoinForwardModerator(boolean mEnableJoinForwardModerator) {
        this.mEnableJoinForwardModerator = mEnableJoinForwardModerator;
    }

    public boolean isEnableWaitingRoom() {
        return mEnableWaitingRoom;
    }

    public void setEnableWaitingRoom(boolean mEnableWaitingRoom) {
        this.mEnableWaitingRoom = mEnableWaitingRoom;
    }

    public int getWaitingRoomMode() {
        return mWaitingRoomMode;
    }

    public void setWaitingRoomMode(int mWaitingRoomMode) {
        this.mWaitingRoomMode = mWaitingRoomMode;
    }

    public int getSpeakMode() {
        return mSpeakMode;
    }

    public void setSpeakMode(int mSpeakMode) {
        this.mSpeakMode = mSpeakMode;
    }

    public boolean isEnableScreenShareWatermark() {
        return mEnableScreenShareWatermark;
    }

    public void setEnableScreenShareWatermark(boolean mEnableScreenShareWatermark) {
        this.mEnableScreenShareWatermark = mEnableScreenShareWatermark;
    }

    public boolean isEnableOnlyLoginUserJoin() {
        return mEnableOnlyLoginUserJoin;
    }

    public void setEnableOnlyLoginUserJoin(boolean mEnableOnlyLoginUserJoin) {
        this.mEnableOnlyLoginUserJoin = mEnableOnlyLoginUserJoin;
    }

    public boolean isEnableQuestionAnswer() {
        return mEnableQuestionAnswer;
    }

    public void setEnableQuestionAnswer(boolean mEnableQuestionAnswer) {
        this.mEnableQuestionAnswer = mEnableQuestionAnswer;
    }

    public boolean isEnableAudienceViewChatHistory() {
        return mEnableAudienceViewChatHistory;
    }

    public void setEnableAudienceViewChatHistory(boolean mEnableAudienceViewChatHistory) {
        this.mEnableAudienceViewChatHistory = mEnableAudienceViewChatHistory;
    }

    public boolean isEnableVoiceAi() {
        return mEnableVoiceAi;
    }

    public void setEnableVoiceAi(boolean mEnableVoiceAi) {
        this.mEnableVoiceAi = mEnableVoiceAi;
    }

    public boolean isEnableRealtimeSubtitle() {
        return mEnableRealtimeSubtitle;
    }

    public void setEnableRealtimeSubtitle(boolean mEnableRealtimeSubtitle) {
        this.mEnableRealtimeSubtitle = mEnableRealtimeSubtitle;
    }

    public boolean isEnableIntelligentSummary() {
        return mEnableIntelligentSummary;
    }

    public void setEnableIntelligentSummary(boolean mEnableIntelligentSummary) {
        this.mEnableIntelligentSummary = mEnableIntelligentSummary;
    }

    public boolean isEnableCloudRecording() {
        return mEnableCloudRecording;
    }

    public void setEnableCloudRecording(boolean mEnableCloudRecording) {
        this.mEnableCloudRecording = mEnableCloudRecording;
    }

    public boolean isEnableInterpretation() {
        return mEnableInterpretation;
    }

    /**
     * Changes only the flag; the interpreter list is neither created nor emptied when
     * interpretation is switched on or off.
     */
    public void setEnableInterpretation(boolean mEnableInterpretation) {
        this.mEnableInterpretation = mEnableInterpretation;
    }

    /**
     * Returns the stored list itself, or null if none was set; adding to or removing from it
     * changes this instance's interpreter list directly.
     */
    public ArrayList<InterpreterInfoEntity> getInterpreters() {
        return mInterpreters;
    }

    /**
     * Stores the given list by reference, replacing any earlier one; null is accepted and leaves
     * the getter returning null.
     */
    public void setInterpreters(ArrayList<InterpreterInfoEntity> mInterpreters) {
        this.mInterpreters = mInterpreters;
    }
}
