/*
 * Holds one meeting's settings in a single mutable object. It combines nested setting objects
 * (media, lobby, IVR, chat, record, Q&A, vote, site name, ASR, AI face, watermark, audience) with
 * flags and ints for lock state, join rules, remote control, speaker switching and safe mode. The
 * same items are queried by MeetingSetting and reported by MeetingSettingObserver. An instance is
 * created empty with defaults or filled through the full constructor, then read through getters
 * and changed through setters that return this. No method here validates or copies its input.
 */
package com.lanvilio.aqua.meeting_setting;

import com.lanvilio.aqua.talk_common.WatermarkSetting;
import com.lanvilio.aqua.video.AiFaceSetting;

public final class MeetingSettingData {
    /**
     * Nested settings start as fresh default objects, so an instance from the no-argument
     * constructor returns non-null settings from every getter until a setter or the full
     * constructor stores null.
     */
    private MediaSetting mMediaSetting = new MediaSetting();
    /**
     * Whether the meeting is locked against joining; false by default.
     */
    private boolean mLock = false;
    private LobbySetting mLobbySetting = new LobbySetting();
    private IvrSetting mIvrSetting = new IvrSetting();
    private ChatSetting mChatSetting = new ChatSetting();
    private RecordSetting mRecordSetting = new RecordSetting();
    private QaSetting mQaSetting = new QaSetting();
    private VoteSetting mVoteSetting = new VoteSetting();
    private SiteNameSetting mSiteNameSetting = new SiteNameSetting();
    private AsrSetting mAsrSetting = new AsrSetting();
    private boolean mAllowRenameSelf = false;
    private boolean mShowAvatar = false;
    /**
     * Speaker switch duration, 0 by default; MeetingSetting documents the matching value as a
     * number of seconds of speech.
     */
    private int mSpeakerSwitchDuration = 0;
    private boolean mInterpretationStarted = false;
    private AiFaceSetting mAiFaceSetting = new AiFaceSetting();
    private WatermarkSetting mWatermarkSetting = new WatermarkSetting();
    private AudienceSetting mAudienceSetting = new AudienceSetting();
    private boolean mOnlyAuthUserCanJoin = false;
    /**
     * Holds one of the SafeMode constants, defaulting to Invalid (0), which marks safe mode as not
     * configured.
     */
    private int mSafeMode = SafeMode.Invalid;
    private boolean mAllowRemoteControl = false;
    /**
     * Kept separately from mAllowRemoteControl; nothing in this class keeps the flag and its lock
     * consistent with each other.
     */
    private boolean mAllowRemoteControlLock = false;
    /**
     * Lock state for mOnlyAuthUserCanJoin, stored independently of that flag.
     */
    private boolean mOnlyAuthUserCanJoinLock = false;
    private boolean mAllowShowOfflineMembers = false;

    /**
     * Leaves every field at its declared default: new nested settings, false flags, a zero
     * duration and SafeMode.Invalid.
     */
    public MeetingSettingData() {
    }

    /**
     * Arguments follow the field declaration order. Several booleans are adjacent, for example the
     * last four (allowRemoteControl, allowRemoteControlLock, onlyAuthUserCanJoinLock,
     * allowShowOfflineMembers), so swapped arguments still compile.
     */
    public MeetingSettingData(
            MediaSetting mediaSetting,
            boolean lock,
            LobbySetting lobbySetting,
            IvrSetting ivrSetting,
            ChatSetting chatSetting,
            RecordSetting recordSetting,
            QaSetting qaSetting,
            VoteSetting voteSetting,
            SiteNameSetting siteNameSetting,
            AsrSetting asrSetting,
            boolean allowRenameSelf,
            boolean showAvatar,
            int speakerSwitchDuration,
            boolean interpretationStarted,
            AiFaceSetting aiFaceSetting,
            WatermarkSetting watermarkSetting,
            AudienceSetting audienceSetting,
            boolean onlyAuthUserCanJoin,
            int safeMode,
            boolean allowRemoteControl,
            boolean allowRemoteControlLock,
            boolean onlyAuthUserCanJoinLock,
            boolean allowShowOfflineMembers) {
        // Each argument is stored as given, with no null check or copy. A null nested setting
        // therefore replaces the default object, and later changes made through a passed-in object
        // are visible through this one.
        this.mMediaSetting = mediaSetting;
        this.mLock = lock;
        this.mLobbySetting = lobbySetting;
        this.mIvrSetting = ivrSetting;
        this.mChatSetting = chatSetting;
        this.mRecordSetting = recordSetting;
        this.mQaSetting = qaSetting;
        this.mVoteSetting = voteSetting;
        this.mSiteNameSetting = siteNameSetting;
        this.mAsrSetting = asrSetting;
        this.mAllowRenameSelf = allowRenameSelf;
        this.mShowAvatar = showAvatar;
        this.mSpeakerSwitchDuration = speakerSwitchDuration;
        this.mInterpretationStarted = interpretationStarted;
        this.mAiFaceSetting = aiFaceSetting;
        this.mWatermarkSetting = watermarkSetting;
        this.mAudienceSetting = audienceSetting;
        this.mOnlyAuthUserCanJoin = onlyAuthUserCanJoin;
        this.mSafeMode = safeMode;
        this.mAllowRemoteControl = allowRemoteControl;
        this.mAllowRemoteControlLock = allowRemoteControlLock;
        this.mOnlyAuthUserCanJoinLock = onlyAuthUserCanJoinLock;
        this.mAllowShowOfflineMembers = allowShowOfflineMembers;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null" and calls each nested setting's own
        // toString. Every entry, the last one included, ends with a comma, for example
        // "...allowShowOfflineMembers=false,}".
        return "MeetingSettingData{" +
        "mediaSetting=" + mMediaSetting + "," +
        "lock=" + mLock + "," +
        "lobbySetting=" + mLobbySetting + "," +
        "ivrSetting=" + mIvrSetting + "," +
        "chatSetting=" + mChatSetting + "," +
        "recordSetting=" + mRecordSetting + "," +
        "qaSetting=" + mQaSetting + "," +
        "voteSetting=" + mVoteSetting + "," +
        "siteNameSetting=" + mSiteNameSetting + "," +
        "asrSetting=" + mAsrSetting + "," +
        "allowRenameSelf=" + mAllowRenameSelf + "," +
        "showAvatar=" + mShowAvatar + "," +
        "speakerSwitchDuration=" + mSpeakerSwitchDuration + "," +
        "interpretationStarted=" + mInterpretationStarted + "," +
        "aiFaceSetting=" + mAiFaceSetting + "," +
        "watermarkSetting=" + mWatermarkSetting + "," +
        "audienceSetting=" + mAudienceSetting + "," +
        "onlyAuthUserCanJoin=" + mOnlyAuthUserCanJoin + "," +
        "safeMode=" + mSafeMode + "," +
        "allowRemoteControl=" + mAllowRemoteControl + "," +
        "allowRemoteControlLock=" + mAllowRemoteControlLock + "," +
        "onlyAuthUserCanJoinLock=" + mOnlyAuthUserCanJoinLock + "," +
        "allowShowOfflineMembers=" + mAllowShowOfflineMembers + "," +
        "}";
    }

    /**
     * Returns the stored reference, so changing the returned MediaSetting also changes this
     * object's state.
     */
    public MediaSetting getMediaSetting() {
        return mMediaSetting;
    }

    /**
     * Setters store the value and return this, which allows chains such as new
     * MeetingSettingData().setLock(true).setShowAvatar(true).
     */
    public MeetingSettingData setMediaSetting(MediaSetting mediaSetting) {
        this.mMediaSetting = mediaSetting;
        return this;
    }

    /**
     * True when the meeting is locked so users cannot join.
     */
    public boolean getLock() {
        return mLock;
    }

    public MeetingSettingData setLock(boolean lock) {
        this.mLock = lock;
        return this;
    }

    /**
     * Returns the stored object, which is null only if null was passed in.
     */
    public LobbySetting getLobbySetting() {
        return mLobbySetting;
    }

    public MeetingSettingData setLobbySetting(LobbySetting lobbySetting) {
        this.mLobbySetting = lobbySetting;
        return this;
    }

    public IvrSetting getIvrSetting() {
        return mIvrSetting;
    }

    public MeetingSettingData setIvrSetting(IvrSetting ivrSetting) {
        this.mIvrSetting = ivrSetting;
        return this;
    }

    public ChatSetting getChatSetting() {
        return mChatSetting;
    }

    public MeetingSettingData setChatSetting(ChatSetting chatSetting) {
        this.mChatSetting = chatSetting;
        return this;
    }

    public RecordSetting getRecordSetting() {
        return mRecordSetting;
    }

    public MeetingSettingData setRecordSetting(RecordSetting recordSetting) {
        this.mRecordSetting = recordSetting;
        return this;
    }

    public QaSetting getQaSetting() {
        return mQaSetting;
    }

    public MeetingSettingData setQaSetting(QaSetting qaSetting) {
        this.mQaSetting = qaSetting;
        return this;
    }

    public VoteSetting getVoteSetting() {
        return mVoteSetting;
    }

    public MeetingSettingData setVoteSetting(VoteSetting voteSetting) {
        this.mVoteSetting = voteSetting;
        return this;
    }

    public SiteNameSetting getSiteNameSetting() {
        return mSiteNameSetting;
    }

    public MeetingSettingData setSiteNameSetting(SiteNameSetting siteNameSetting) {
        this.mSiteNameSetting = siteNameSetting;
        return this;
    }

    public AsrSetting getAsrSetting() {
        return mAsrSetting;
    }

    public MeetingSettingData setAsrSetting(AsrSetting asrSetting) {
        this.mAsrSetting = asrSetting;
        return this;
    }

    public boolean getAllowRenameSelf() {
        return mAllowRenameSelf;
    }

    public MeetingSettingData setAllowRenameSelf(boolean allowRenameSelf) {
        this.mAllowRenameSelf = allowRenameSelf;
        return this;
    }

    public boolean getShowAvatar() {
        return mShowAvatar;
    }

    public MeetingSettingData setShowAvatar(boolean showAvatar) {
        this.mShowAvatar = showAvatar;
        return this;
    }

    /**
     * Returns the duration exactly as stored; the value is neither clamped nor converted.
     */
    public int getSpeakerSwitchDuration() {
        return mSpeakerSwitchDuration;
    }

    /**
     * Accepts any int, including zero or negative values.
     */
    public MeetingSettingData setSpeakerSwitchDuration(int speakerSwitchDuration) {
        this.mSpeakerSwitchDuration = speakerSwitchDuration;
        return this;
    }

    public boolean getInterpretationStarted() {
        return mInterpretationStarted;
    }

    public MeetingSettingData setInterpretationStarted(boolean interpretationStarted) {
        this.mInterpretationStarted = interpretationStarted;
        return this;
    }

    public AiFaceSetting getAiFaceSetting() {
        return mAiFaceSetting;
    }

    public MeetingSettingData setAiFaceSetting(AiFaceSetting aiFaceSetting) {
        this.mAiFaceSetting = aiFaceSetting;
        return this;
    }

    public WatermarkSetting getWatermarkSetting() {
        return mWatermarkSetting;
    }

    public MeetingSettingData setWatermarkSetting(WatermarkSetting watermarkSetting) {
        this.mWatermarkSetting = watermarkSetting;
        return this;
    }

    public AudienceSetting getAudienceSetting() {
        return mAudienceSetting;
    }

    public MeetingSettingData setAudienceSetting(AudienceSetting audienceSetting) {
        this.mAudienceSetting = audienceSetting;
        return this;
    }

    /**
     * Reports only the join rule; whether that rule is locked is read separately through
     * getOnlyAuthUserCanJoinLock.
     */
    public boolean getOnlyAuthUserCanJoin() {
        return mOnlyAuthUserCanJoin;
    }

    public MeetingSettingData setOnlyAuthUserCanJoin(boolean onlyAuthUserCanJoin) {
        this.mOnlyAuthUserCanJoin = onlyAuthUserCanJoin;
        return this;
    }

    /**
     * Returns the raw int, which is compared against SafeMode constants, for example 2 for
     * Teaching.
     */
    public int getSafeMode() {
        return mSafeMode;
    }

    /**
     * Stores any int without checking it against the SafeMode values 0 to 3.
     */
    public MeetingSettingData setSafeMode(int safeMode) {
        this.mSafeMode = safeMode;
        return this;
    }

    public boolean getAllowRemoteControl() {
        return mAllowRemoteControl;
    }

    public MeetingSettingData setAllowRemoteControl(boolean allowRemoteControl) {
        this.mAllowRemoteControl = allowRemoteControl;
        return this;
    }

    /**
     * Reads only the stored lock flag; it does not depend on getAllowRemoteControl.
     */
    public boolean getAllowRemoteControlLock() {
        return mAllowRemoteControlLock;
    }

    public MeetingSettingData setAllowRemoteControlLock(boolean allowRemoteControlLock) {
        this.mAllowRemoteControlLock = allowRemoteControlLock;
        return this;
    }

    public boolean getOnlyAuthUserCanJoinLock() {
        return mOnlyAuthUserCanJoinLock;
    }

    /**
     * Changes the lock flag alone and leaves mOnlyAuthUserCanJoin untouched.
     */
    public MeetingSettingData setOnlyAuthUserCanJoinLock(boolean onlyAuthUserCanJoinLock) {
        this.mOnlyAuthUserCanJoinLock = onlyAuthUserCanJoinLock;
        return this;
    }

    public boolean getAllowShowOfflineMembers() {
        return mAllowShowOfflineMembers;
    }

    /**
     * Last setter in the chain; like the others, it only stores the value and returns this.
     */
    public MeetingSettingData setAllowShowOfflineMembers(boolean allowShowOfflineMembers) {
        this.mAllowShowOfflineMembers = allowShowOfflineMembers;
        return this;
    }
}
