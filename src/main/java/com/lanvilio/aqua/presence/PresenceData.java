package com.lanvilio.aqua.presence;

/**
 * Presence of one subject: state, activity, custom text, expiry and device type. The defaults are
 * Invalid for each enum field, empty strings, and expireTime 0.
 */
public final class PresenceData {
    private String subjectId;
    private int presenceState;
    private int presenceActivity;
    private String customState;
    private long expireTime;
    private int deviceType;

    /**
     * 构造函数
     */
    public PresenceData(){
        this.subjectId = "";
        // PresenceState and PresenceActivity both start at Invalid (0) but diverge after Focus,
        // e.g. Offline is 7 versus 8.
        this.presenceState = PresenceState.Invalid;
        this.presenceActivity = PresenceActivity.Invalid;
        this.customState = "";
        this.expireTime = 0;
        this.deviceType = DeviceType.Invalid;
    }

    /**
     *构造函数
     *
     * @param subjectId  字符串
     * @param presenceState  PresenceState
     * @param presenceActivity  PresenceActivity
     * @param customState  字符串
     * @param expireTime  整型数据
     * @param deviceType  DeviceType
     */
    public PresenceData(String subjectId, int presenceState, int presenceActivity, String customState, long expireTime, int deviceType){
        this.subjectId = subjectId;
        this.presenceState = presenceState;
        this.presenceActivity = presenceActivity;
        // customState is stored apart from presenceState, and no check links it to
        // PresenceState.CustomState.
        this.customState = customState;
        // expireTime is a plain long with no unit or range check here. Its default is 0.
        this.expireTime = expireTime;
        this.deviceType = deviceType;
    }


    @Override
    public String toString() {
        // Enum fields print as numbers, e.g. presenceState=1 for Available, and the output ends
        // with ",}".
        return "PresenceData{" +
                "subjectId=" + subjectId +"," +
                "presenceState=" + presenceState +"," +
                "presenceActivity=" + presenceActivity +"," +
                "customState=" + customState +"," +
                "expireTime=" + expireTime +"," +
                "deviceType=" + deviceType +"," +
                "}";
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getSubjectId() {
        return subjectId;
    }

    /**
     * @param subjectId 字符串
    * @return PresenceData
     */
    public PresenceData setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        return this;
    }

    /**
     * 获取PresenceState
     *
     * @return PresenceState
     */
    public int getPresenceState() {
        return presenceState;
    }

    /**
     * @param presenceState PresenceState
    * @return PresenceData
     */
    public PresenceData setPresenceState(int presenceState) {
        this.presenceState = presenceState;
        return this;
    }

    /**
     * 获取PresenceActivity
     *
     * @return PresenceActivity
     */
    public int getPresenceActivity() {
        return presenceActivity;
    }

    /**
     * @param presenceActivity PresenceActivity
    * @return PresenceData
     */
    public PresenceData setPresenceActivity(int presenceActivity) {
        this.presenceActivity = presenceActivity;
        return this;
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getCustomState() {
        return customState;
    }

    /**
     * @param customState 字符串
    * @return PresenceData
     */
    public PresenceData setCustomState(String customState) {
        this.customState = customState;
        return this;
    }

    /**
     * 获取整型数据
     *
     * @return 整型数据
     */
    public long getExpireTime() {
        return expireTime;
    }

    /**
     * @param expireTime 整型数据
    * @return PresenceData
     */
    public PresenceData setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    /**
     * 获取DeviceType
     *
     * @return DeviceType
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * @param deviceType DeviceType
    * @return PresenceData
     */
    public PresenceData setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }
}
