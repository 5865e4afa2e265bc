package com.lanvilio.ylservice.schedule.bean;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.JoinAutoMuteModeEntity;

/**
 * Class: VmrInfoEntity
 * Description:个人会议室信息
 */
public class VmrInfoEntity {
    /**
     * Vmr ID
     */
    private String mVmrId;

    /**
     * Party ID
     */
    private String mPartyId;

    /**
     * Vmr name
     */
    private String mName;

    /**
     * Vmr name pinyin
     */
    private String mNamePinyin;

    /**
     * Vmr name pinyin for search
     */
    private String mNamePinyinForSearch;

    /**
     * Vmr conference number
     */
    private String mNumber;

    /**
     * Vmr password
     */
    private String mPassword;

    /**
     * Vmr organizer name
     */
    private String mOrganizerName;

    /**
     * Whether to allow the host to join quickly, do not need to wait for approval
     */
    private boolean mEnableJoinForwardModerator;

    /**
     * Whether to enable the waiting room
     */
    private boolean mEnableWaitingRoom;

    /**
     * Waiting room mode, only used when enable the waiting room<br>
     * See {@link com.lanvilio.ylservice.schedule.bean.annotation.WaitingRoomMode WaitingRoomMode}
     */
    private int mWaitingRoomMode;

    /**
     * Speaking mode<br>
     * See {@link com.lanvilio.ylservice.schedule.bean.annotation.SpeakMode SpeakMode}
     */
    private int mSpeakMode;

    /**
     * Whether to enable Auto start recording
     */
    private boolean mEnableAutoRecord;

    /**
     * Auto mute behavior mode of participants when joining
     */
    private JoinAutoMuteModeEntity mJoinAutoMuteModeEntity;

    /**
     * Whether to enable Mute all participants when joining
     */
    private boolean mEnableJoinAutoMute;

    /**
     * Whether to enable Display the watermark when sharing the screen
     */
    private boolean mEnableScreenShareWatermark;

    /**
     * Whether to enable only_login_user_join in webinar mode
     */
    private boolean mEnableOnlyLoginUserJoin;

    /**
     * Whether to enable Question and Answer in webinar mode, the default is off
     */
    private boolean mEnableQuestionAnswer;

    /**
     * Whether to enable the audience to view the chat history, the default is off
     */
    private boolean mEnableAudienceViewChatHistory;

    /**
     * Whether to enable Textmind AI Assistant
     */
    private boolean mEnableVoiceAi;

    /**
     * Whether to enable Textmind live subtitles
     */
    private boolean mEnableRealtimeSubtitle;

    /**
     * Whether to enable Textmind intelligent summary
     */
    private boolean mEnableIntelligentSummary;

    /**
     * Whether to enable  Enable cloud recording
     */
    private boolean mEnableCloudRecording;

    /**
     * Whether to enable Real-time AI interpretation
     */
    private boolean mEnableInterpretation;

    /**
     * Returns null until setJoinAutoMuteModeEntity is called, so check before reading the mode.
     * This object and the flag from isEnableJoinAutoMute are stored separately, and neither setter
     * updates the other.
     */
    public JoinAutoMuteModeEntity getJoinAutoMuteModeEntity() {
        return mJoinAutoMuteModeEntity;
    }

    /**
     * Keeps the given reference as it is, so later changes to that object show through the getter.
     * Null is accepted.
     */
    public void setJoinAutoMuteModeEntity(JoinAutoMuteModeEntity joinAutoMuteModeEntity) {
        mJoinAutoMuteModeEntity = joinAutoMuteModeEntity;
    }

    /**
     * Every String getter here returns null until its setter runs, because no empty default is
     * filled in.
     */
    public String getVmrId() {
        return mVmrId;
    }

    public void setVmrId(String vmrId) {
        mVmrId = vmrId;
    }

    public String getPartyId() {
        return mPartyId;
    }

    public void setPartyId(String partyId) {
        mPartyId = partyId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getNamePinyin() {
        return mNamePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        mNamePinyin = namePinyin;
    }

    public String getNamePinyinForSearch() {
        return mNamePinyinForSearch;
    }

    public void setNamePinyinForSearch(String namePinyinForSearch) {
        mNamePinyinForSearch = namePinyinForSearch;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

    /**
     * The password is returned exactly as it was set; this class does not transform it.
     */
    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getOrganizerName() {
        return mOrganizerName;
    }

    public void setOrganizerName(String organizerName) {
        mOrganizerName = organizerName;
    }

    /**
     * Every boolean flag in this class starts as false. A newly created entity reports each
     * feature as off until its setter is called.
     */
    public boolean isEnableJoinForwardModerator() {
        return mEnableJoinForwardModerator;
    }

    public void setEnableJoinForwardModerator(boolean enableJoinForwardModerator) {
        mEnableJoinForwardModerator = enableJoinForwardModerator;
    }

    public boolean isEnableWaitingRoom() {
        return mEnableWaitingRoom;
    }

    public void setEnableWaitingRoom(boolean enableWaitingRoom) {
        mEnableWaitingRoom = enableWaitingRoom;
    }

    /**
     * Returns 0, which is WaitingRoomMode.Invalid, if it was never set. The value comes back
     * whatever isEnableWaitingRoom says, so check that flag first.
     */
    public int getWaitingRoomMode() {
        return mWaitingRoomMode;
    }

    /**
     * Takes a plain int with no WaitingRoomMode annotation, so lint will not flag an out-of-range
     * value.
     */
    public void setWaitingRoomMode(int waitingRoomMode) {
        mWaitingRoomMode = waitingRoomMode;
    }

    /**
     * Returns 0, which is SpeakMode.Invalid, if it was never set. Treat 0 as no mode chosen, not
     * as a real speaking mode.
     */
    public int getSpeakMode() {
        return mSpeakMode;
    }

    /**
     * Values outside 0 to 2 are stored unchanged; nothing checks them against SpeakMode.
     */
    public void setSpeakMode(int speakMode) {
        mSpeakMode = speakMode;
    }

    public boolean isEnableAutoRecord() {
        return mEnableAutoRecord;
    }

    public void setEnableAutoRecord(boolean enableAutoRecord) {
        mEnableAutoRecord = enableAutoRecord;
    }

    /**
     * Independent of getJoinAutoMuteModeEntity. Code that reads only one of the two can disagree
     * with code that reads the other.
     */
    public boolean isEnableJoinAutoMute() {
        return mEnableJoinAutoMute;
    }

    public void setEnableJoinAutoMute(boolean enableJoinAutoMute) {
        mEnableJoinAutoMute = enableJoinAutoMute;
    }

    public boolean isEnableScreenShareWatermark() {
        return mEnableScreenShareWatermark;
    }

    public void setEnableScreenShareWatermark(boolean enableScreenShareWatermark) {
        mEnableScreenShareWatermark = enableScreenShareWatermark;
    }

    /**
     * The field comments tie this flag and the question-and-answer flag to webinar mode, but the
     * class never checks the meeting profile.
     */
    public boolean isEnableOnlyLoginUserJoin() {
        return mEnableOnlyLoginUserJoin;
    }

    public void setEnableOnlyLoginUserJoin(boolean enableOnlyLoginUserJoin) {
        mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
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

    public boolean isEnableVoiceAi() {
        return mEnableVoiceAi;
    }

    public void setEnableVoiceAi(boolean enableVoiceAi) {
        mEnableVoiceAi = enableVoiceAi;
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

    public boolean isEnableCloudRecording() {
        return mEnableCloudRecording;
    }

    public void setEnableCloudRecording(boolean enableCloudRecording) {
        mEnableCloudRecording = enableCloudRecording;
    }

    public boolean isEnableInterpretation() {
        return mEnableInterpretation;
    }

    public void setEnableInterpretation(boolean enableInterpretation) {
        mEnableInterpretation = enableInterpretation;
    }
}
