/*
 * Holds the settings of one virtual meeting room as a plain mutable bean: its ids, its name and
 * two pinyin forms, number, password and organizer name, a set of on/off feature switches and two
 * int modes. Each getter returns the stored field and each setter overwrites it without checks. As
 * a result, booleans start false, the modes start at 0 and strings start null. No member derives
 * one field from another, so related fields must be kept consistent by whoever fills the object.
 */
package com.lanvilio.model.schedule;

public class ScheduleVmrInfo {
    /**
     * Room id and party id are separate strings; nothing here links one to the other.
     */
    private String mVmrId;
    private String mPartyId;
    private String mName;
    /**
     * Both pinyin fields are set on their own; setName does not refresh them, so code that renames
     * the room must update these too to keep them matching the name.
     */
    private String mNamePinyin;
    private String mNamePinyinForSearch;
    private String mNumber;
    /**
     * The password is kept and returned exactly as the setter received it.
     */
    private String mPassword;

    private String mOrganizerName;

    /**
     * Every flag below defaults to false, so an object that was never filled reports each feature
     * as off.
     */
    private boolean mEnableJoinForwardModerator;
    private boolean mEnableWaitingRoom;
    /**
     * Waiting-room mode and speak mode are raw ints with no range check, and the mode is kept even
     * while mEnableWaitingRoom is false.
     */
    private int mWaitingRoomMode;
    private int mSpeakMode;
    private boolean mEnableAutoRecord;
    private boolean mEnableJoinAutoMute;
    private boolean mEnableScreenShareWatermark;
    private boolean mEnableOnlyLoginUserJoin;
    private boolean mEnableQuestionAnswer;
    private boolean mEnableAudienceViewChatHistory;
    private boolean mEnableVoiceAi;
    private boolean mEnableRealtimeSubtitle;
    private boolean mEnableIntelligentSummary;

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

    public void setNamePinyin(String namePinyin) {
        this.mNamePinyin = namePinyin;
    }

    public String getNamePinyinForSearch() {
        return mNamePinyinForSearch;
    }

    /**
     * The parameter shadows the field name, so this. is required for the value to reach the field
     * rather than being assigned back to the parameter.
     */
    public void setNamePinyinForSearch(String mNamePinyinForSearch) {
        this.mNamePinyinForSearch = mNamePinyinForSearch;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public String getOrganizerName() {
        return mOrganizerName;
    }

    public void setOrganizerName(String organizerName) {
        this.mOrganizerName = organizerName;
    }

    /**
     * Boolean accessors here use the get prefix, and no is-style variants exist, so callers must
     * use these names.
     */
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

    public int getWaitingRoomMode() {
        return mWaitingRoomMode;
    }

    public void setWaitingRoomMode(int waitingRoomMode) {
        this.mWaitingRoomMode = waitingRoomMode;
    }

    public int getSpeakMode() {
        return mSpeakMode;
    }

    public void setSpeakMode(int speakMode) {
        this.mSpeakMode = speakMode;
    }

    public boolean getEnableAutoRecord() {
        return mEnableAutoRecord;
    }

    public void setEnableAutoRecord(boolean enableAutoRecord) {
        this.mEnableAutoRecord = enableAutoRecord;
    }

    public boolean getEnableJoinAutoMute() {
        return mEnableJoinAutoMute;
    }

    public void setEnableJoinAutoMute(boolean enableJoinAutoMute) {
        this.mEnableJoinAutoMute = enableJoinAutoMute;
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

    public boolean getEnableVoiceAi() {
        return mEnableVoiceAi;
    }

    public void setEnableVoiceAi(boolean enableVoiceAi) {
        this.mEnableVoiceAi = enableVoiceAi;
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

    /**
     * Like every setter in this class, this only stores the value; no other flag changes and
     * nothing is notified.
     */
    public void setEnableIntelligentSummary(boolean enableIntelligentSummary) {
        this.mEnableIntelligentSummary = enableIntelligentSummary;
    }
}
