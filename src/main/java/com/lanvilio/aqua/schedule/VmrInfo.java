/*
 * Carries one VMR's identity and its meeting options: ids, the name in plain and pinyin forms,
 * number, call-in password, owner nickname, fourteen on/off switches, three int modes and a host
 * key. Instances are built either empty through the no-argument constructor or all at once through
 * the 26-argument one, then adjusted with setters that return the same object for chaining.
 * VmrPageList keeps lists of these, and VmrDetailInfo repeats the first eight fields. No method
 * checks that a mode int is in range or that a switch agrees with its paired value.
 */
package com.lanvilio.aqua.schedule;

/**
 * Final and without equals or hashCode, so two instances with equal fields still compare by
 * identity.
 */
public final class VmrInfo {
    /**
     * The first of nine string fields; each defaults to an empty string, and mHostKey is the only
     * one outside the opening eight.
     */
    private String mVmrId;

    /**
     * Kept separately from mVmrId; no method ties the two together.
     */
    private String mPartyId;

    /**
     * VMR名称
     */
    private String mName;

    /**
     * VMR名称的拼音
     */
    private String mNamePinyin;

    /**
     * VMR名称的拼音，用于搜索匹配
     */
    private String mNamePinyinForSearch;

    /**
     * 会议号
     */
    private String mNumber;

    /**
     * 呼入密码
     */
    private String mPassword;

    /**
     * VMR拥有者昵称
     */
    private String mOrganizerName;

    /**
     * One of fourteen boolean switches, each false in the default constructor, so a default object
     * has every option off.
     */
    private boolean mEnableJoinForwardModerator;

    /**
     * 是否启用等候室
     */
    private boolean mEnableWaitingRoom;

    /**
     * 等候室模式
     */
    private int mWaitingRoomMode;

    /**
     * 谁能发言
     */
    private int mSpeakMode;

    /**
     * 是否开启自动录制
     */
    private boolean mEnableAutoRecord;

    /**
     * 是否开启入会禁言
     */
    private boolean mEnableJoinAutoMute;

    /**
     * 入会禁言模式
     */
    private int mJoinAutoMuteMode;

    /**
     * 是否开启水印
     */
    private boolean mEnableScreenShareWatermark;

    /**
     * 是否仅允许登录用户入会
     */
    private boolean mEnableOnlyLoginUserJoin;

    /**
     * 是否允许提问
     */
    private boolean mEnableQuestionAnswer;

    /**
     * 是否允许观众查看聊天记录
     */
    private boolean mEnableAudienceViewChatHistory;

    /**
     * Toggled independently of the realtime subtitle and intelligent summary switches that follow;
     * no method makes one depend on another.
     */
    private boolean mEnableVoiceAi;

    /**
     * 是否开启实时字幕
     */
    private boolean mEnableRealtimeSubtitle;

    /**
     * 是否开启智能纪要
     */
    private boolean mEnableIntelligentSummary;

    /**
     * 是否开启云录制
     */
    private boolean mEnableCloudRecording;

    /**
     * 是否启用会议翻译
     */
    private boolean mEnableInterpretation;

    /**
     * 是否启用主持人密钥
     */
    private boolean mEnableHostKey;

    /**
     * 主持人密钥
     */
    private String mHostKey;

    /**
     * Produces a fully defined object: strings empty, switches false, modes 0, so no getter
     * returns null until null is passed to a setter.
     */
    public VmrInfo() {
        mVmrId = "";
        mPartyId = "";
        mName = "";
        mNamePinyin = "";
        mNamePinyinForSearch = "";
        mNumber = "";
        mPassword = "";
        mOrganizerName = "";
        mEnableJoinForwardModerator = false;
        mEnableWaitingRoom = false;
        // 0 is the value WaitingRoomMode names Invalid, so a default object reports no defined
        // waiting room mode.
        mWaitingRoomMode = 0;
        // Starts at 0 like the other two mode ints; neither here nor in its setter is the value
        // range checked.
        mSpeakMode = 0;
        mEnableAutoRecord = false;
        mEnableJoinAutoMute = false;
        mJoinAutoMuteMode = 0;
        mEnableScreenShareWatermark = false;
        mEnableOnlyLoginUserJoin = false;
        mEnableQuestionAnswer = false;
        mEnableAudienceViewChatHistory = false;
        mEnableVoiceAi = false;
        mEnableRealtimeSubtitle = false;
        mEnableIntelligentSummary = false;
        mEnableCloudRecording = false;
        mEnableInterpretation = false;
        // The host key switch and the key string below start off and empty together; later setters
        // can change either alone, so an enabled switch with an empty key is possible.
        mEnableHostKey = false;
        mHostKey = "";
    }

    /**
     * Takes all 26 values in field order and assigns them unchanged; because neighbouring
     * parameters share types, swapping two booleans such as enableAutoRecord and
     * enableJoinAutoMute compiles without error and sets the wrong options.
     */
    public VmrInfo(String vmrId,
            String partyId,
            String name,
            String namePinyin,
            String namePinyinForSearch,
            String number,
            String password,
            String organizerName,
            boolean enableJoinForwardModerator,
            boolean enableWaitingRoom,
            int waitingRoomMode,
            int speakMode,
            boolean enableAutoRecord,
            boolean enableJoinAutoMute,
            int joinAutoMuteMode,
            boolean enableScreenShareWatermark,
            boolean enableOnlyLoginUserJoin,
            boolean enableQuestionAnswer,
            boolean enableAudienceViewChatHistory,
            boolean enableVoiceAi,
            boolean enableRealtimeSubtitle,
            boolean enableIntelligentSummary,
            boolean enableCloudRecording,
            boolean enableInterpretation,
            boolean enableHostKey,
            String hostKey) {
        mVmrId = vmrId;
        mPartyId = partyId;
        mName = name;
        mNamePinyin = namePinyin;
        mNamePinyinForSearch = namePinyinForSearch;
        mNumber = number;
        mPassword = password;
        mOrganizerName = organizerName;
        // The fourteen switches and three modes are primitives, so later changes to the caller's
        // variables do not reach this object.
        mEnableJoinForwardModerator = enableJoinForwardModerator;
        mEnableWaitingRoom = enableWaitingRoom;
        mWaitingRoomMode = waitingRoomMode;
        mSpeakMode = speakMode;
        mEnableAutoRecord = enableAutoRecord;
        mEnableJoinAutoMute = enableJoinAutoMute;
        mJoinAutoMuteMode = joinAutoMuteMode;
        mEnableScreenShareWatermark = enableScreenShareWatermark;
        mEnableOnlyLoginUserJoin = enableOnlyLoginUserJoin;
        mEnableQuestionAnswer = enableQuestionAnswer;
        mEnableAudienceViewChatHistory = enableAudienceViewChatHistory;
        mEnableVoiceAi = enableVoiceAi;
        mEnableRealtimeSubtitle = enableRealtimeSubtitle;
        mEnableIntelligentSummary = enableIntelligentSummary;
        mEnableCloudRecording = enableCloudRecording;
        mEnableInterpretation = enableInterpretation;
        mEnableHostKey = enableHostKey;
        mHostKey = hostKey;
    }

    /**
     * Prints all 26 fields in declaration order as name=value pairs, each followed by a comma, so
     * the result ends with ",}" and the modes appear as raw numbers rather than constant names.
     */
    @Override
    public String toString() {
        return "VmrInfo{" +
                "vmrId=" + mVmrId + "," +
                "partyId=" + mPartyId + "," +
                "name=" + mName + "," +
                "namePinyin=" + mNamePinyin + "," +
                "namePinyinForSearch=" + mNamePinyinForSearch + "," +
                "number=" + mNumber + "," +
                "password=" + mPassword + "," +
                "organizerName=" + mOrganizerName + "," +
                "enableJoinForwardModerator=" + mEnableJoinForwardModerator + "," +
                "enableWaitingRoom=" + mEnableWaitingRoom + "," +
                "waitingRoomMode=" + mWaitingRoomMode + "," +
                "speakMode=" + mSpeakMode + "," +
                "enableAutoRecord=" + mEnableAutoRecord + "," +
                "enableJoinAutoMute=" + mEnableJoinAutoMute + "," +
                "joinAutoMuteMode=" + mJoinAutoMuteMode + "," +
                "enableScreenShareWatermark=" + mEnableScreenShareWatermark + "," +
                "enableOnlyLoginUserJoin=" + mEnableOnlyLoginUserJoin + "," +
                "enableQuestionAnswer=" + mEnableQuestionAnswer + "," +
                "enableAudienceViewChatHistory=" + mEnableAudienceViewChatHistory + "," +
                "enableVoiceAi=" + mEnableVoiceAi + "," +
                "enableRealtimeSubtitle=" + mEnableRealtimeSubtitle + "," +
                "enableIntelligentSummary=" + mEnableIntelligentSummary + "," +
                "enableCloudRecording=" + mEnableCloudRecording + "," +
                "enableInterpretation=" + mEnableInterpretation + "," +
                "enableHostKey=" + mEnableHostKey + "," +
                "hostKey=" + mHostKey + "," +
                "}";
    }

    public String getVmrId() {
        return mVmrId;
    }

    /**
     * Like every setter here, stores the argument without a null or empty check and returns this,
     * so calls chain, e.g. new VmrInfo().setVmrId(id).setName(name).
     */
    public VmrInfo setVmrId(String value) {
        mVmrId = value;
        return this;
    }

    public String getPartyId() {
        return mPartyId;
    }

    public VmrInfo setPartyId(String value) {
        mPartyId = value;
        return this;
    }

    public String getName() {
        return mName;
    }

    public VmrInfo setName(String value) {
        mName = value;
        return this;
    }

    public String getNamePinyin() {
        return mNamePinyin;
    }

    public VmrInfo setNamePinyin(String value) {
        mNamePinyin = value;
        return this;
    }

    public String getNamePinyinForSearch() {
        return mNamePinyinForSearch;
    }

    /**
     * Set independently of mNamePinyin and mName; changing the name does not refresh either pinyin
     * field.
     */
    public VmrInfo setNamePinyinForSearch(String value) {
        mNamePinyinForSearch = value;
        return this;
    }

    public String getNumber() {
        return mNumber;
    }

    public VmrInfo setNumber(String value) {
        mNumber = value;
        return this;
    }

    public String getPassword() {
        return mPassword;
    }

    /**
     * Stores the call-in password as given, with no length or format check.
     */
    public VmrInfo setPassword(String value) {
        mPassword = value;
        return this;
    }

    public String getOrganizerName() {
        return mOrganizerName;
    }

    public VmrInfo setOrganizerName(String value) {
        mOrganizerName = value;
        return this;
    }

    public boolean getEnableJoinForwardModerator() {
        return mEnableJoinForwardModerator;
    }

    public VmrInfo setEnableJoinForwardModerator(boolean value) {
        mEnableJoinForwardModerator = value;
        return this;
    }

    public boolean getEnableWaitingRoom() {
        return mEnableWaitingRoom;
    }

    /**
     * Independent of mWaitingRoomMode: turning the room off leaves the mode value as it was.
     */
    public VmrInfo setEnableWaitingRoom(boolean value) {
        mEnableWaitingRoom = value;
        return this;
    }

    /**
     * Returns the raw int with no mapping to a constant name; a stored 7 comes back as 7.
     */
    public int getWaitingRoomMode() {
        return mWaitingRoomMode;
    }

    /**
     * Accepts any int, including values outside the WaitingRoomMode constants 0 to 4.
     */
    public VmrInfo setWaitingRoomMode(int value) {
        mWaitingRoomMode = value;
        return this;
    }

    public int getSpeakMode() {
        return mSpeakMode;
    }

    /**
     * Accepts any int, as the other mode setters do.
     */
    public VmrInfo setSpeakMode(int value) {
        mSpeakMode = value;
        return this;
    }

    public boolean getEnableAutoRecord() {
        return mEnableAutoRecord;
    }

    /**
     * Set apart from mEnableCloudRecording; the two recording switches can be on together or
     * separately.
     */
    public VmrInfo setEnableAutoRecord(boolean value) {
        mEnableAutoRecord = value;
        return this;
    }

    public boolean getEnableJoinAutoMute() {
        return mEnableJoinAutoMute;
    }

    public VmrInfo setEnableJoinAutoMute(boolean value) {
        mEnableJoinAutoMute = value;
        return this;
    }

    public int getJoinAutoMuteMode() {
        return mJoinAutoMuteMode;
    }

    /**
     * Stored independently of mEnableJoinAutoMute; setting a mode does not turn that switch on.
     */
    public VmrInfo setJoinAutoMuteMode(int value) {
        mJoinAutoMuteMode = value;
        return this;
    }

    public boolean getEnableScreenShareWatermark() {
        return mEnableScreenShareWatermark;
    }

    public VmrInfo setEnableScreenShareWatermark(boolean value) {
        mEnableScreenShareWatermark = value;
        return this;
    }

    public boolean getEnableOnlyLoginUserJoin() {
        return mEnableOnlyLoginUserJoin;
    }

    public VmrInfo setEnableOnlyLoginUserJoin(boolean value) {
        mEnableOnlyLoginUserJoin = value;
        return this;
    }

    public boolean getEnableQuestionAnswer() {
        return mEnableQuestionAnswer;
    }

    public VmrInfo setEnableQuestionAnswer(boolean value) {
        mEnableQuestionAnswer = value;
        return this;
    }

    public boolean getEnableAudienceViewChatHistory() {
        return mEnableAudienceViewChatHistory;
    }

    public VmrInfo setEnableAudienceViewChatHistory(boolean value) {
        mEnableAudienceViewChatHistory = value;
        return this;
    }

    public boolean getEnableVoiceAi() {
        return mEnableVoiceAi;
    }

    public VmrInfo setEnableVoiceAi(boolean value) {
        mEnableVoiceAi = value;
        return this;
    }

    public boolean getEnableRealtimeSubtitle() {
        return mEnableRealtimeSubtitle;
    }

    public VmrInfo setEnableRealtimeSubtitle(boolean value) {
        mEnableRealtimeSubtitle = value;
        return this;
    }

    public boolean getEnableIntelligentSummary() {
        return mEnableIntelligentSummary;
    }

    public VmrInfo setEnableIntelligentSummary(boolean value) {
        mEnableIntelligentSummary = value;
        return this;
    }

    public boolean getEnableCloudRecording() {
        return mEnableCloudRecording;
    }

    public VmrInfo setEnableCloudRecording(boolean value) {
        mEnableCloudRecording = value;
        return this;
    }

    public boolean getEnableInterpretation() {
        return mEnableInterpretation;
    }

    /**
     * Same switch name as in VmrDetailInfo, but the two classes hold separate values and nothing
     * here copies between them.
     */
    public VmrInfo setEnableInterpretation(boolean value) {
        mEnableInterpretation = value;
        return this;
    }

    public boolean getEnableHostKey() {
        return mEnableHostKey;
    }

    /**
     * Does not touch mHostKey; clearing the switch leaves the key string in place.
     */
    public VmrInfo setEnableHostKey(boolean value) {
        mEnableHostKey = value;
        return this;
    }

    public String getHostKey() {
        return mHostKey;
    }

    /**
     * Stores the key as given, even while mEnableHostKey is false.
     */
    public VmrInfo setHostKey(String value) {
        mHostKey = value;
        return this;
    }
}
