/*
 * Holds one conference room's settings as a mutable bean. The settings cover scheduling limits,
 * check-in and check-out, sensor-driven automation, what the panel shows, a management password,
 * call rules, quick buttons, screens and SVC/AVC visual quality. The no-argument constructor fills
 * every field with a default, and the full constructor takes every value from the caller. After
 * that, chained setters change single fields in place. toString gives a one-line dump in which the
 * password is masked.
 */
package com.lanvilio.aqua.schedule;

import com.lanvilio.aqua.dss_key.CustomizeButton;

import java.util.ArrayList;

/**
 * Declared final, so it cannot be subclassed. It has no equals, hashCode or synchronization, so
 * instances compare by identity, and a caller that shares one across threads must guard it.
 */
public final class ConferenceRoomConfig {
    // 会议室 id
    private String mRoomId;
    // 是否支持日程安排
    private boolean mEnableScheduled;
    // 日程安排模式
    private int mScheduledMode;
    // 支持安排多少天以内的会议
    private int mMaxStartDateDays;
    // 是否限制会议时长
    private boolean mEnableScheduledDurationLimit;
    // 会议最大时长
    private int mMaxScheduledDurationMinutes;
    // 是否允许循环会议
    private boolean mEnableScheduledRecurrenceConf;
    // 是否允许签到
    private boolean mEnableCheckIn;
    // 最多支持开会时间前几分钟签到
    private int mMaxCheckInMinsBeforeStartTime;
    // 最多支持开会时间后几分钟签到
    private int mMaxCheckInMinsAfterStartTime;
    // 是否允许签退
    private boolean mEnableCheckOut;
    // 是否允许取消会议
    private boolean mEnableCanceledConf;
    // 是否允许自动释放会议室
    private boolean mEnableAutoReleaseConf;
    // 是否允许会议室即时预定
    private boolean mEnablePanelScheduled;
    // 是否开启传感器自动预定会议
    private boolean mEnableSensorAutoScheduled;
    // 传感器自动预定会议检测时长
    private int mSensorAutoScheduledCheckDuration;
    // 传感器自动预定会议后会议时长
    private int mSensorAutoScheduledDuration;
    // 是否开启传感器自动签到
    private boolean mEnableSensorAutoCheckIn;
    // 传感器自动签到检测时长
    private int mSensorAutoCheckInCheckDuration;
    // 是否开启传感器自动签退
    private boolean mEnableSensorAutoCheckOut;
    // 传感器自动签退检测时长
    private int mSensorAutoCheckOutCheckDuration;
    // 是否显示主题
    private boolean mEnableShowSubject;
    // 是否显示组织者
    private boolean mEnableShowOrganizer;
    // 是否需要设置会议室管理密码
    private boolean mEnableRoomManagePassword;
    // 会议室管理密码
    private String mRoomManagePassword;
    // 是否显示升级提示
    private boolean mEnableRoomUpgradePrompt;
    // 呼叫规则集
    private ArrayList<CallRule> mCallRules;
    // 快捷按键集合
    private ArrayList<CustomizeButton> mCustomizeButtons;
    // 是否有快捷按键
    private boolean mHasCustomizeButtons;
    // 显示器集合
    private ArrayList<ScreenDisplay> mScreenDisplays;
    // 是否启用轮询呼叫
    private boolean mEnablePollingCall;
    // SVC 会议视觉质量配置
    private SvcVisualConfig mSvcVisualConfig;
    // AVC 会议视觉质量配置
    private AvcVisualConfig mAvcVisualConfig;

    /**
     * Builds a config that is safe to read before any value arrives. Strings start empty, lists
     * and visual configs start as fresh empty objects, and numeric limits start at -1. Each
     * boolean starts either false or true as set below.
     */
    public ConferenceRoomConfig() {
        mRoomId = "";
        mEnableScheduled = false;
        mScheduledMode = 0;
        // Every int limit and sensor duration starts at -1 rather than 0. Code that reads these
        // values can therefore tell "never set" apart from a real zero, as long as it checks for
        // -1 before using the number.
        mMaxStartDateDays = -1;
        mEnableScheduledDurationLimit = false;
        mMaxScheduledDurationMinutes = -1;
        mEnableScheduledRecurrenceConf = false;
        mEnableCheckIn = false;
        mMaxCheckInMinsBeforeStartTime = -1;
        mMaxCheckInMinsAfterStartTime = -1;
        mEnableCheckOut = false;
        mEnableCanceledConf = false;
        mEnableAutoReleaseConf = false;
        // Panel booking, subject, organizer, management password, upgrade prompt, quick buttons
        // and polling call all default to true. Scheduling, check-in, check-out, cancel,
        // auto-release and all sensor features default to false.
        mEnablePanelScheduled = true;
        mEnableSensorAutoScheduled = false;
        mSensorAutoScheduledCheckDuration = -1;
        mSensorAutoScheduledDuration = -1;
        mEnableSensorAutoCheckIn = false;
        mSensorAutoCheckInCheckDuration = -1;
        mEnableSensorAutoCheckOut = false;
        mSensorAutoCheckOutCheckDuration = -1;
        mEnableShowSubject = true;
        mEnableShowOrganizer = true;
        // The password feature starts enabled while the password itself is an empty string. Any
        // code that needs a real password must check the string as well as this flag.
        mEnableRoomManagePassword = true;
        mRoomManagePassword = "";
        mEnableRoomUpgradePrompt = true;
        // Each new instance gets its own empty lists, so two default configs never share a list.
        mCallRules = new ArrayList<>();
        mCustomizeButtons = new ArrayList<>();
        // This flag defaults to true even though mCustomizeButtons starts empty. The flag and the
        // list are stored separately, and nothing in this class keeps them in step.
        mHasCustomizeButtons = true;
        mScreenDisplays = new ArrayList<>();
        mEnablePollingCall = true;
        // The default visual configs come from those classes' own no-argument constructors. This
        // class adds no defaults of its own to them.
        mSvcVisualConfig = new SvcVisualConfig();
        mAvcVisualConfig = new AvcVisualConfig();
    }

    /**
     * Takes all 33 settings in field order and stores each one as given. Nothing is checked, and a
     * null or -1 argument is kept as is. Because many neighbouring parameters share a type,
     * swapping two of them still compiles. Call sites must follow this exact order.
     */
    public ConferenceRoomConfig(String roomId, boolean enableScheduled, int scheduledMode,
                                int maxStartDateDays, boolean enableScheduledDurationLimit,
                                int maxScheduledDurationMinutes, boolean enableScheduledRecurrenceConf,
                                boolean enableCheckIn, int maxCheckInMinsBeforeStartTime,
                                int maxCheckInMinsAfterStartTime, boolean enableCheckOut,
                                boolean enableCanceledConf, boolean enableAutoReleaseConf,
                                boolean enablePanelScheduled, boolean enableSensorAutoScheduled,
                                int sensorAutoScheduledCheckDuration, int sensorAutoScheduledDuration,
                                boolean enableSensorAutoCheckIn, int sensorAutoCheckInCheckDuration,
                                boolean enableSensorAutoCheckOut, int sensorAutoCheckOutCheckDuration,
                                boolean enableShowSubject, boolean enableShowOrganizer,
                                boolean enableRoomManagePassword, String roomManagePassword,
                                boolean enableRoomUpgradePrompt, ArrayList<CallRule> callRules,
                                ArrayList<CustomizeButton> customizeButtons, boolean hasCustomizeButtons,
                                ArrayList<ScreenDisplay> screenDisplays, boolean enablePollingCall,
                                SvcVisualConfig svcVisualConfig, AvcVisualConfig avcVisualConfig) {
        // Plain assignment only, so no value is trimmed, clamped or defaulted. For example,
        // passing a maxStartDateDays of -5 stores -5 unchanged.
        mRoomId = roomId;
        mEnableScheduled = enableScheduled;
        mScheduledMode = scheduledMode;
        mMaxStartDateDays = maxStartDateDays;
        mEnableScheduledDurationLimit = enableScheduledDurationLimit;
        mMaxScheduledDurationMinutes = maxScheduledDurationMinutes;
        mEnableScheduledRecurrenceConf = enableScheduledRecurrenceConf;
        mEnableCheckIn = enableCheckIn;
        mMaxCheckInMinsBeforeStartTime = maxCheckInMinsBeforeStartTime;
        mMaxCheckInMinsAfterStartTime = maxCheckInMinsAfterStartTime;
        mEnableCheckOut = enableCheckOut;
        mEnableCanceledConf = enableCanceledConf;
        mEnableAutoReleaseConf = enableAutoReleaseConf;
        mEnablePanelScheduled = enablePanelScheduled;
        mEnableSensorAutoScheduled = enableSensorAutoScheduled;
        mSensorAutoScheduledCheckDuration = sensorAutoScheduledCheckDuration;
        mSensorAutoScheduledDuration = sensorAutoScheduledDuration;
        mEnableSensorAutoCheckIn = enableSensorAutoCheckIn;
        mSensorAutoCheckInCheckDuration = sensorAutoCheckInCheckDuration;
        mEnableSensorAutoCheckOut = enableSensorAutoCheckOut;
        mSensorAutoCheckOutCheckDuration = sensorAutoCheckOutCheckDuration;
        mEnableShowSubject = enableShowSubject;
        mEnableShowOrganizer = enableShowOrganizer;
        mEnableRoomManagePassword = enableRoomManagePassword;
        mRoomManagePassword = roomManagePassword;
        mEnableRoomUpgradePrompt = enableRoomUpgradePrompt;
        // The caller's lists and visual-config objects are stored by reference, not copied. A
        // change the caller makes to its list afterwards shows up in this config.
        mCallRules = callRules;
        mCustomizeButtons = customizeButtons;
        mHasCustomizeButtons = hasCustomizeButtons;
        mScreenDisplays = screenDisplays;
        mEnablePollingCall = enablePollingCall;
        mSvcVisualConfig = svcVisualConfig;
        mAvcVisualConfig = avcVisualConfig;
    }

    /**
     * Produces a debug string listing each field as name=value, in the same order as the fields
     * are declared.
     */
    @Override
    public String toString() {
        // String concatenation turns null references into "null". Lists print through
        // ArrayList.toString, and that calls each element's own toString. Only the password is
        // hidden: a null password prints as null, while any non-null value, even "", prints as
        // ****. For example, "abc" appears as roomManagePassword=****.
        return "ConferenceRoomConfig{"
                + "roomId=" + mRoomId
                + ",enableScheduled=" + mEnableScheduled
                + ",scheduledMode=" + mScheduledMode
                + ",maxStartDateDays=" + mMaxStartDateDays
                + ",enableScheduledDurationLimit=" + mEnableScheduledDurationLimit
                + ",maxScheduledDurationMinutes=" + mMaxScheduledDurationMinutes
                + ",enableScheduledRecurrenceConf=" + mEnableScheduledRecurrenceConf
                + ",enableCheckIn=" + mEnableCheckIn
                + ",maxCheckInMinsBeforeStartTime=" + mMaxCheckInMinsBeforeStartTime
                + ",maxCheckInMinsAfterStartTime=" + mMaxCheckInMinsAfterStartTime
                + ",enableCheckOut=" + mEnableCheckOut
                + ",enableCanceledConf=" + mEnableCanceledConf
                + ",enableAutoReleaseConf=" + mEnableAutoReleaseConf
                + ",enablePanelScheduled=" + mEnablePanelScheduled
                + ",enableSensorAutoScheduled=" + mEnableSensorAutoScheduled
                + ",sensorAutoScheduledCheckDuration=" + mSensorAutoScheduledCheckDuration
                + ",sensorAutoScheduledDuration=" + mSensorAutoScheduledDuration
                + ",enableSensorAutoCheckIn=" + mEnableSensorAutoCheckIn
                + ",sensorAutoCheckInCheckDuration=" + mSensorAutoCheckInCheckDuration
                + ",enableSensorAutoCheckOut=" + mEnableSensorAutoCheckOut
                + ",sensorAutoCheckOutCheckDuration=" + mSensorAutoCheckOutCheckDuration
                + ",enableShowSubject=" + mEnableShowSubject
                + ",enableShowOrganizer=" + mEnableShowOrganizer
                + ",enableRoomManagePassword=" + mEnableRoomManagePassword
                + ",roomManagePassword=" + (mRoomManagePassword == null ? null : "****")
                + ",enableRoomUpgradePrompt=" + mEnableRoomUpgradePrompt
                + ",callRules=" + mCallRules
                + ",customizeButtons=" + mCustomizeButtons
                + ",hasCustomizeButtons=" + mHasCustomizeButtons
                + ",screenDisplays=" + mScreenDisplays
                + ",enablePollingCall=" + mEnablePollingCall
                + ",svcVisualConfig=" + mSvcVisualConfig
                + ",avcVisualConfig=" + mAvcVisualConfig
                + ",}";

    }

    /**
     * Returns the stored id. It is "" on a default instance, and it can be null if a constructor
     * argument or a setter call stored null.
     */
    public String getRoomId() {
        return mRoomId;
    }

    /**
     * Every setter stores its argument without checks and returns this, so calls can be chained.
     * For example, new ConferenceRoomConfig().setRoomId("r1").setEnableCheckIn(true) yields one
     * object with both values set.
     */
    public ConferenceRoomConfig setRoomId(String roomId) {
        mRoomId = roomId;
        return this;
    }

    public boolean getEnableScheduled() {
        return mEnableScheduled;
    }

    public ConferenceRoomConfig setEnableScheduled(boolean enable) {
        mEnableScheduled = enable;
        return this;
    }

    public int getScheduledMode() {
        return mScheduledMode;
    }

    /**
     * The mode is an int stored as given. This class defines no allowed range for it, and the
     * default is 0.
     */
    public ConferenceRoomConfig setScheduledMode(int mode) {
        mScheduledMode = mode;
        return this;
    }

    public int getMaxStartDateDays() {
        return mMaxStartDateDays;
    }

    /**
     * Stored as given, including negatives. The default -1 stays in place until this setter or the
     * full constructor supplies a value.
     */
    public ConferenceRoomConfig setMaxStartDateDays(int days) {
        mMaxStartDateDays = days;
        return this;
    }

    public boolean getEnableScheduledDurationLimit() {
        return mEnableScheduledDurationLimit;
    }

    public ConferenceRoomConfig setEnableScheduledDurationLimit(boolean enable) {
        mEnableScheduledDurationLimit = enable;
        return this;
    }

    public int getMaxScheduledDurationMinutes() {
        return mMaxScheduledDurationMinutes;
    }

    /**
     * Kept separately from the duration-limit flag, and neither setter touches the other field.
     * Turning the limit on does not replace a -1 here.
     */
    public ConferenceRoomConfig setMaxScheduledDurationMinutes(int minutes) {
        mMaxScheduledDurationMinutes = minutes;
        return this;
    }

    public boolean getEnableScheduledRecurrenceConf() {
        return mEnableScheduledRecurrenceConf;
    }

    public ConferenceRoomConfig setEnableScheduledRecurrenceConf(boolean enable) {
        mEnableScheduledRecurrenceConf = enable;
        return this;
    }

    public boolean getEnableCheckIn() {
        return mEnableCheckIn;
    }

    public ConferenceRoomConfig setEnableCheckIn(boolean enable) {
        mEnableCheckIn = enable;
        return this;
    }

    public int getMaxCheckInMinsBeforeStartTime() {
        return mMaxCheckInMinsBeforeStartTime;
    }

    /**
     * This setter and setMaxCheckInMinsAfterStartTime each hold one side of the check-in window.
     * They are set one at a time, and no check ties either value to the check-in flag.
     */
    public ConferenceRoomConfig setMaxCheckInMinsBeforeStartTime(int minutes) {
        mMaxCheckInMinsBeforeStartTime = minutes;
        return this;
    }

    public int getMaxCheckInMinsAfterStartTime() {
        return mMaxCheckInMinsAfterStartTime;
    }

    public ConferenceRoomConfig setMaxCheckInMinsAfterStartTime(int minutes) {
        mMaxCheckInMinsAfterStartTime = minutes;
        return this;
    }

    public boolean getEnableCheckOut() {
        return mEnableCheckOut;
    }

    public ConferenceRoomConfig setEnableCheckOut(boolean enable) {
        mEnableCheckOut = enable;
        return this;
    }

    public boolean getEnableCanceledConf() {
        return mEnableCanceledConf;
    }

    public ConferenceRoomConfig setEnableCanceledConf(boolean enable) {
        mEnableCanceledConf = enable;
        return this;
    }

    public boolean getEnableAutoReleaseConf() {
        return mEnableAutoReleaseConf;
    }

    public ConferenceRoomConfig setEnableAutoReleaseConf(boolean enable) {
        mEnableAutoReleaseConf = enable;
        return this;
    }

    public boolean getEnablePanelScheduled() {
        return mEnablePanelScheduled;
    }

    public ConferenceRoomConfig setEnablePanelScheduled(boolean enable) {
        mEnablePanelScheduled = enable;
        return this;
    }

    public boolean getEnableSensorAutoScheduled() {
        return mEnableSensorAutoScheduled;
    }

    public ConferenceRoomConfig setEnableSensorAutoScheduled(boolean enable) {
        mEnableSensorAutoScheduled = enable;
        return this;
    }

    public int getSensorAutoScheduledCheckDuration() {
        return mSensorAutoScheduledCheckDuration;
    }

    /**
     * The parameter is named minutes, but the stored value is a plain int with no unit conversion.
     */
    public ConferenceRoomConfig setSensorAutoScheduledCheckDuration(int minutes) {
        mSensorAutoScheduledCheckDuration = minutes;
        return this;
    }

    public int getSensorAutoScheduledDuration() {
        return mSensorAutoScheduledDuration;
    }

    /**
     * Kept apart from the check duration above. Both default to -1 and are set independently.
     */
    public ConferenceRoomConfig setSensorAutoScheduledDuration(int minutes) {
        mSensorAutoScheduledDuration = minutes;
        return this;
    }

    public boolean getEnableSensorAutoCheckIn() {
        return mEnableSensorAutoCheckIn;
    }

    public ConferenceRoomConfig setEnableSensorAutoCheckIn(boolean enable) {
        mEnableSensorAutoCheckIn = enable;
        return this;
    }

    public int getSensorAutoCheckInCheckDuration() {
        return mSensorAutoCheckInCheckDuration;
    }

    /**
     * The value is stored as given with no unit conversion, and it defaults to -1 like the other
     * sensor durations.
     */
    public ConferenceRoomConfig setSensorAutoCheckInCheckDuration(int minute) {
        mSensorAutoCheckInCheckDuration = minute;
        return this;
    }

    public boolean getEnableSensorAutoCheckOut() {
        return mEnableSensorAutoCheckOut;
    }

    public ConferenceRoomConfig setEnableSensorAutoCheckOut(boolean enable) {
        mEnableSensorAutoCheckOut = enable;
        return this;
    }

    public int getSensorAutoCheckOutCheckDuration() {
        return mSensorAutoCheckOutCheckDuration;
    }

    /**
     * Stored as given. Nothing here compares it with the check-in duration or the check-out flag.
     */
    public ConferenceRoomConfig setSensorAutoCheckOutCheckDuration(int minutes) {
        mSensorAutoCheckOutCheckDuration = minutes;
        return this;
    }

    public boolean getEnableShowSubject() {
        return mEnableShowSubject;
    }

    public ConferenceRoomConfig setEnableShowSubject(boolean enable) {
        mEnableShowSubject = enable;
        return this;
    }

    public boolean getEnableShowOrganizer() {
        return mEnableShowOrganizer;
    }

    public ConferenceRoomConfig setEnableShowOrganizer(boolean enable) {
        mEnableShowOrganizer = enable;
        return this;
    }

    /**
     * Reports only the flag. Whether a password is actually present has to be read through
     * getRoomManagePassword.
     */
    public boolean getEnableRoomManagePassword() {
        return mEnableRoomManagePassword;
    }

    public ConferenceRoomConfig setEnableRoomManagePassword(boolean enable) {
        mEnableRoomManagePassword = enable;
        return this;
    }

    /**
     * Returns the unmasked password string. The masking applies only inside toString, so callers
     * that log this value directly expose it.
     */
    public String getRoomManagePassword() {
        return mRoomManagePassword;
    }

    /**
     * Stores the string unchanged. A null here makes toString print null instead of ****.
     */
    public ConferenceRoomConfig setRoomManagePassword(String password) {
        mRoomManagePassword = password;
        return this;
    }

    public boolean getEnableRoomUpgradePrompt() {
        return mEnableRoomUpgradePrompt;
    }

    public ConferenceRoomConfig setEnableRoomUpgradePrompt(boolean enable) {
        mEnableRoomUpgradePrompt = enable;
        return this;
    }

    /**
     * Returns the live list, not a copy. Adding or removing rules through the returned list
     * changes this config directly.
     */
    public ArrayList<CallRule> getCallRules() {
        return mCallRules;
    }

    /**
     * Replaces the whole list reference. Any earlier reference a caller still holds now points to
     * the old list.
     */
    public ConferenceRoomConfig setCallRules(ArrayList<CallRule> callRules) {
        mCallRules = callRules;
        return this;
    }

    /**
     * Returns the live list. Changing its contents does not update mHasCustomizeButtons.
     */
    public ArrayList<CustomizeButton> getCustomizeButtons() {
        return mCustomizeButtons;
    }

    public ConferenceRoomConfig setCustomizeButtons(ArrayList<CustomizeButton> customizeButtons) {
        mCustomizeButtons = customizeButtons;
        return this;
    }

    public boolean getHasCustomizeButtons() {
        return mHasCustomizeButtons;
    }

    /**
     * Sets the flag only. The button list is left as it is.
     */
    public ConferenceRoomConfig setHasCustomizeButtons(boolean enable) {
        mHasCustomizeButtons = enable;
        return this;
    }

    /**
     * Returns the live list of screens, and callers can change it in place.
     */
    public ArrayList<ScreenDisplay> getScreenDisplays() {
        return mScreenDisplays;
    }

    /**
     * Stores the reference given. A null is accepted, and toString then prints
     * screenDisplays=null.
     */
    public ConferenceRoomConfig setScreenDisplays(ArrayList<ScreenDisplay> screenDisplays) {
        mScreenDisplays = screenDisplays;
        return this;
    }

    public boolean getEnablePollingCall() {
        return mEnablePollingCall;
    }

    public ConferenceRoomConfig setEnablePollingCall(boolean enable) {
        mEnablePollingCall = enable;
        return this;
    }

    /**
     * Returns the stored object itself, so changes made through it affect this config.
     */
    public SvcVisualConfig getSvcVisualConfig() {
        return mSvcVisualConfig;
    }

    /**
     * Replaces the reference with no copy and no null check.
     */
    public ConferenceRoomConfig setSvcVisualConfig(SvcVisualConfig svcVisualConfig) {
        mSvcVisualConfig = svcVisualConfig;
        return this;
    }

    /**
     * Returns the stored object itself. It is a fresh AvcVisualConfig on a default instance.
     */
    public AvcVisualConfig getAvcVisualConfig() {
        return mAvcVisualConfig;
    }

    /**
     * Replaces the reference as given. A null makes toString print avcVisualConfig=null.
     */
    public ConferenceRoomConfig setAvcVisualConfig(AvcVisualConfig avcVisualConfig) {
        mAvcVisualConfig = avcVisualConfig;
        return this;
    }
}
