/*
 * Holds a flat set of per-account feature switches, two domain strings, three lists and one nested
 * config object as a mutable value holder with no logic of its own. It is filled either by the
 * no-argument constructor or by the positional constructor taking all 24 values in declaration
 * order, and afterwards by chained setters that each return the same instance. Nothing here
 * validates or links fields, so the old and fresh domains, or the two pairs of recording flags,
 * can hold any combination. Getters hand out the stored references, so list contents are shared
 * with whoever holds them.
 */
package com.lanvilio.aqua.grand_account;

import java.util.ArrayList;

/**
 * 额外信息
 */
public final class AdditionalInfo
{
    // 是否为视讯管家
    private boolean mIsPartyManager;
    // 是否升级版
    private boolean mUpgraded;
    // 是否开启AI空间
    private boolean mEnableVoiceAi;
    // 是否开启即刻会议
    private boolean mEnableMeetingNow;
    // 是否开启通话振铃
    private boolean mEnableCallNotify;
    // 是否开启手动录制设置
    private boolean mEnableManualRecord;
    // 是否开启自动录制设置
    private boolean mEnableAutoRecord;
    // 是否开启免打扰专注呼叫
    private boolean mEnableFocusCallWithDnd;
    // 是否开启手动录制
    private boolean mEnableManualRecording;
    // 是否开启自动录制
    private boolean mEnableAutomaticRecording;
    // 是否开启企业自定义域名
    private boolean mEnableEnterpriseCustomizeDomain;
    // 迁移前域名
    private String mOldDomain;
    // 迁移后域名
    private String mFreshDomain;
    // 可跳转Key
    private ArrayList<String> mClientJumpLinkKeys;
    // uhd配置
    private UhdConfig mUhdConfig;
    // 是否开启4K主流
    private boolean mEnable4kMainStream;
    // 是否开启日程提醒
    private boolean mEnableScheduleRemind;
    // 是否展示快速登出
    private boolean mEnableShowFastLogout;
    // 设备类型
    private ArrayList<DeviceType.Data> mDeviceTypes;
    // 是否开启视讯会议权限
    private boolean mEnableVideoConferencePermission;
    // 是否开语音会议议权限
    private boolean mEnableAudioConferencePermission;
    // 默认会议类型
    private int mDefaultConferenceProfile;
    // 是否启动多呼权限
    private boolean mEnableMultipleCall;
    // 会议规则
    private ArrayList<MeetingRule> mMeetingRules;

    /**
     * Starts from a neutral state: every boolean false, the profile 0, both domains empty strings,
     * and fresh empty lists plus a new UhdConfig, so no getter returns null right after
     * construction.
     */
    public AdditionalInfo()
    {
        mIsPartyManager = false;
        mUpgraded = false;
        mEnableVoiceAi = false;
        mEnableMeetingNow = false;
        mEnableCallNotify = false;
        mEnableManualRecord = false;
        mEnableAutoRecord = false;
        mEnableFocusCallWithDnd = false;
        mEnableManualRecording = false;
        mEnableAutomaticRecording = false;
        mEnableEnterpriseCustomizeDomain = false;
        // Empty rather than null, so callers reading the domains after default construction get a
        // usable string; the setters and the full constructor may still put null here.
        mOldDomain = "";
        mFreshDomain = "";
        // Each instance gets its own list, so adding to one default-built object's keys never
        // affects another's.
        mClientJumpLinkKeys = new ArrayList<>();
        mUhdConfig = new UhdConfig();
        mEnable4kMainStream = false;
        mEnableScheduleRemind = false;
        mEnableShowFastLogout = false;
        mDeviceTypes = new ArrayList<>();
        mEnableVideoConferencePermission = false;
        mEnableAudioConferencePermission = false;
        // Zero is only the starting value; the class sets no range on the profile, and any int
        // passed to the setter or constructor is kept as is.
        mDefaultConferenceProfile = 0;
        mEnableMultipleCall = false;
        mMeetingRules = new ArrayList<>();
    }

    /**
     * Assigns every argument straight to its field in parameter order; nothing is checked or
     * copied, so a null list or string is stored as null and the passed lists stay shared with the
     * caller. The many booleans are positional, so swapping two adjacent flags in a call still
     * compiles and silently sets the wrong switches.
     */
    public AdditionalInfo(boolean isPartyManager, boolean upgraded, boolean enableVoiceAi, boolean enableMeetingNow, boolean enableCallNotify,
            boolean enableManualRecord, boolean enableAutoRecord, boolean enableFocusCallWithDnd, boolean enableManualRecording, boolean enableAutomaticRecording,
            boolean enableEnterpriseCustomizeDomain, String oldDomain, String freshDomain, ArrayList<String> clientJumpLinkKeys, UhdConfig uhdConfig,
            boolean enable4KMainStream, boolean enableScheduleRemind, boolean enableShowFastLogout, ArrayList<DeviceType.Data> deviceTypes,
            boolean enableVideoConferencePermission, boolean enableAudioConferencePermission, int defaultConferenceProfile, boolean enableMultipleCall, ArrayList<MeetingRule> meetingRules)
    {
        mIsPartyManager = isPartyManager;
        mUpgraded = upgraded;
        mEnableVoiceAi = enableVoiceAi;
        mEnableMeetingNow = enableMeetingNow;
        mEnableCallNotify = enableCallNotify;
        mEnableManualRecord = enableManualRecord;
        mEnableAutoRecord = enableAutoRecord;
        mEnableFocusCallWithDnd = enableFocusCallWithDnd;
        mEnableManualRecording = enableManualRecording;
        mEnableAutomaticRecording = enableAutomaticRecording;
        mEnableEnterpriseCustomizeDomain = enableEnterpriseCustomizeDomain;
        mOldDomain = oldDomain;
        mFreshDomain = freshDomain;
        mClientJumpLinkKeys = clientJumpLinkKeys;
        mUhdConfig = uhdConfig;
        mEnable4kMainStream = enable4KMainStream;
        mEnableScheduleRemind = enableScheduleRemind;
        mEnableShowFastLogout = enableShowFastLogout;
        mDeviceTypes = deviceTypes;
        mEnableVideoConferencePermission = enableVideoConferencePermission;
        mEnableAudioConferencePermission = enableAudioConferencePermission;
        mDefaultConferenceProfile = defaultConferenceProfile;
        mEnableMultipleCall = enableMultipleCall;
        mMeetingRules = meetingRules;
    }

    /**
     * Builds a debug string naming every field in declaration order, joined by commas; the lists
     * and the nested config print through their own toString, and a null reference prints as the
     * word null instead of throwing.
     */
    @Override
    public String toString() {
        return "AdditionalInfo{" +
                "isPartyManager=" + mIsPartyManager + "," +
                "upgraded=" + mUpgraded + "," +
                "enableVoiceAi=" + mEnableVoiceAi + "," +
                "enableMeetingNow=" + mEnableMeetingNow + "," +
                "enableCallNotify=" + mEnableCallNotify + "," +
                "enableManualRecord=" + mEnableManualRecord + "," +
                "enableAutoRecord=" + mEnableAutoRecord + "," +
                "enableFocusCallWithDnd=" + mEnableFocusCallWithDnd + "," +
                "enableManualRecording=" + mEnableManualRecording + "," +
                "enableAutomaticRecording=" + mEnableAutomaticRecording + "," +
                "enableEnterpriseCustomizeDomain=" + mEnableEnterpriseCustomizeDomain + "," +
                "oldDomain=" + mOldDomain + "," +
                "freshDomain=" + mFreshDomain + "," +
                "clientJumpLinkKeys=" + mClientJumpLinkKeys + "," +
                "uhdConfig=" + mUhdConfig + "," +
                "enable4KMainStream=" + mEnable4kMainStream + "," +
                "enableScheduleRemind=" + mEnableScheduleRemind + "," +
                "enableShowFastLogout=" + mEnableShowFastLogout + "," +
                "deviceTypes=" + mDeviceTypes + "," +
                "enableVideoConferencePermission=" + mEnableVideoConferencePermission + "," +
                "enableAudioConferencePermission=" + mEnableAudioConferencePermission + "," +
                "defaultConferenceProfile=" + mDefaultConferenceProfile + "," +
                "enableMultipleCall=" + mEnableMultipleCall + "," +
                "meetingRules=" + mMeetingRules + "," +
                "}";
    }


    public boolean getIsPartyManager() {
        return mIsPartyManager;
    }

    /**
     * Each setter stores the value and returns this, so calls chain: new
     * AdditionalInfo().setUpgraded(true).setEnableVoiceAi(true) yields one object with both flags
     * on and the rest still false.
     */
    public AdditionalInfo setIsPartyManager (boolean isPartyManager) {
        mIsPartyManager = isPartyManager;
        return this;
    }
    public boolean getUpgraded() {
        return mUpgraded;
    }

    public AdditionalInfo setUpgraded (boolean upgraded) {
        mUpgraded = upgraded;
        return this;
    }
    public boolean getEnableVoiceAi() {
        return mEnableVoiceAi;
    }

    public AdditionalInfo setEnableVoiceAi (boolean enableVoiceAi) {
        mEnableVoiceAi = enableVoiceAi;
        return this;
    }
    public boolean getEnableMeetingNow() {
        return mEnableMeetingNow;
    }

    public AdditionalInfo setEnableMeetingNow (boolean enableMeetingNow) {
        mEnableMeetingNow = enableMeetingNow;
        return this;
    }
    public boolean getEnableCallNotify() {
        return mEnableCallNotify;
    }

    public AdditionalInfo setEnableCallNotify (boolean enableCallNotify) {
        mEnableCallNotify = enableCallNotify;
        return this;
    }
    /**
     * This flag and the one behind getEnableManualRecording are separate fields; no method keeps
     * them in step, and the same holds for the two automatic recording flags.
     */
    public boolean getEnableManualRecord() {
        return mEnableManualRecord;
    }

    public AdditionalInfo setEnableManualRecord (boolean enableManualRecord) {
        mEnableManualRecord = enableManualRecord;
        return this;
    }
    public boolean getEnableAutoRecord() {
        return mEnableAutoRecord;
    }

    public AdditionalInfo setEnableAutoRecord (boolean enableAutoRecord) {
        mEnableAutoRecord = enableAutoRecord;
        return this;
    }
    public boolean getEnableFocusCallWithDnd() {
        return mEnableFocusCallWithDnd;
    }

    public AdditionalInfo setEnableFocusCallWithDnd (boolean enableFocusCallWithDnd) {
        mEnableFocusCallWithDnd = enableFocusCallWithDnd;
        return this;
    }
    public boolean getEnableManualRecording() {
        return mEnableManualRecording;
    }

    public AdditionalInfo setEnableManualRecording (boolean enableManualRecording) {
        mEnableManualRecording = enableManualRecording;
        return this;
    }
    public boolean getEnableAutomaticRecording() {
        return mEnableAutomaticRecording;
    }

    public AdditionalInfo setEnableAutomaticRecording (boolean enableAutomaticRecording) {
        mEnableAutomaticRecording = enableAutomaticRecording;
        return this;
    }
    public boolean getEnableEnterpriseCustomizeDomain() {
        return mEnableEnterpriseCustomizeDomain;
    }

    public AdditionalInfo setEnableEnterpriseCustomizeDomain (boolean enableEnterpriseCustomizeDomain) {
        mEnableEnterpriseCustomizeDomain = enableEnterpriseCustomizeDomain;
        return this;
    }
    public String getOldDomain() {
        return mOldDomain;
    }

    /**
     * Accepts null or any string without trimming or checking; nothing here compares it with the
     * fresh domain.
     */
    public AdditionalInfo setOldDomain (String oldDomain) {
        mOldDomain = oldDomain;
        return this;
    }
    public String getFreshDomain() {
        return mFreshDomain;
    }

    public AdditionalInfo setFreshDomain (String freshDomain) {
        mFreshDomain = freshDomain;
        return this;
    }
    /**
     * Returns the stored list itself, not a copy, so adding or removing keys through the result
     * changes this object's state.
     */
    public ArrayList<String> getClientJumpLinkKeys() {
        return mClientJumpLinkKeys;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here;
     * passing null makes the getter return null.
     */
    public AdditionalInfo setClientJumpLinkKeys (ArrayList<String> clientJumpLinkKeys) {
        mClientJumpLinkKeys = clientJumpLinkKeys;
        return this;
    }
    /**
     * Returns the same UhdConfig reference that was stored, not a new object.
     */
    public UhdConfig getUhdConfig() {
        return mUhdConfig;
    }

    public AdditionalInfo setUhdConfig (UhdConfig uhdConfig) {
        mUhdConfig = uhdConfig;
        return this;
    }
    public boolean getEnable4kMainStream() {
        return mEnable4kMainStream;
    }

    public AdditionalInfo setEnable4kMainStream (boolean enable4kMainStream) {
        mEnable4kMainStream = enable4kMainStream;
        return this;
    }
    public boolean getEnableScheduleRemind() {
        return mEnableScheduleRemind;
    }

    public AdditionalInfo setEnableScheduleRemind (boolean enableScheduleRemind) {
        mEnableScheduleRemind = enableScheduleRemind;
        return this;
    }
    public boolean getEnableShowFastLogout() {
        return mEnableShowFastLogout;
    }

    public AdditionalInfo setEnableShowFastLogout (boolean enableShowFastLogout) {
        mEnableShowFastLogout = enableShowFastLogout;
        return this;
    }
    /**
     * Same sharing rule as the jump-link keys: the live list of device type entries is returned.
     */
    public ArrayList<DeviceType.Data> getDeviceTypes() {
        return mDeviceTypes;
    }

    public AdditionalInfo setDeviceTypes (ArrayList<DeviceType.Data> deviceTypes) {
        mDeviceTypes = deviceTypes;
        return this;
    }
    public boolean getEnableVideoConferencePermission() {
        return mEnableVideoConferencePermission;
    }

    public AdditionalInfo setEnableVideoConferencePermission (boolean enableVideoConferencePermission) {
        mEnableVideoConferencePermission = enableVideoConferencePermission;
        return this;
    }
    public boolean getEnableAudioConferencePermission() {
        return mEnableAudioConferencePermission;
    }

    public AdditionalInfo setEnableAudioConferencePermission (boolean enableAudioConferencePermission) {
        mEnableAudioConferencePermission = enableAudioConferencePermission;
        return this;
    }
    public int getDefaultConferenceProfile() {
        return mDefaultConferenceProfile;
    }

    /**
     * Any int is stored, negative values included.
     */
    public AdditionalInfo setDefaultConferenceProfile (int defaultConferenceProfile) {
        mDefaultConferenceProfile = defaultConferenceProfile;
        return this;
    }
    public boolean getEnableMultipleCall() {
        return mEnableMultipleCall;
    }

    public AdditionalInfo setEnableMultipleCall (boolean enableMultipleCall) {
        mEnableMultipleCall = enableMultipleCall;
        return this;
    }
    /**
     * Returns the live rules list in whatever order it was built; nothing here sorts it or removes
     * duplicates.
     */
    public ArrayList<MeetingRule> getMeetingRules() {
        return mMeetingRules;
    }

    public AdditionalInfo setMeetingRules (ArrayList<MeetingRule> meetingRules) {
        mMeetingRules = meetingRules;
        return this;
    }

}
