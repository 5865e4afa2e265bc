package com.lanvilio.aqua.presence;

/**
 * One entry of the list from Presence.getOnMeetingDevices: client id, state, activity, device type
 * and meeting details.
 */
public final class OnMeetingDevice {
    private String clientId;
    private int state;
    private int activity;
    private int deviceType;
    private DeviceMeetingData meetingData;

    /**
     * 构造函数
     */
    public OnMeetingDevice(){
        this.clientId = "";
        // state defaults to a raw 0, not a named constant. activity and deviceType default to
        // their Invalid values.
        this.state = 0;
        this.activity = DeviceActivity.Invalid;
        this.deviceType = DeviceType.Invalid;
        // The default meetingData is a fresh empty object, so it stays non-null until a caller
        // sets it otherwise.
        this.meetingData = new DeviceMeetingData();
    }

    /**
     *构造函数
     *
     * @param clientId  字符串
     * @param state  DeviceState
     * @param activity  DeviceActivity
     * @param deviceType  DeviceType
     * @param meetingData  DeviceMeetingData
     */
    public OnMeetingDevice(String clientId, int state, int activity, int deviceType, DeviceMeetingData meetingData){
        this.clientId = clientId;
        this.state = state;
        this.activity = activity;
        this.deviceType = deviceType;
        // Keeps the given meetingData object itself, so changes made through either reference are
        // shared.
        this.meetingData = meetingData;
    }


    @Override
    public String toString() {
        // meetingData prints through its own toString, e.g. meetingData=DeviceMeetingData{...,},
        // nested before the final ",}".
        return "OnMeetingDevice{" +
                "clientId=" + clientId +"," +
                "state=" + state +"," +
                "activity=" + activity +"," +
                "deviceType=" + deviceType +"," +
                "meetingData=" + meetingData +"," +
                "}";
    }

    /**
     * 获取字符串
     *
     * @return 字符串
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * @param clientId 字符串
    * @return OnMeetingDevice
     */
    public OnMeetingDevice setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    /**
     * 获取设备状态类型
     *
     * @return DeviceState
     */
    public int getState() {
        return state;
    }

    /**
     * @param state 设备状态类型
    * @return OnMeetingDevice
     */
    public OnMeetingDevice setState(int state) {
        this.state = state;
        return this;
    }

    /**
     * 获取设备活动类型
     *
     * @return DeviceActivity
     */
    public int getActivity() {
        // activity holds DeviceActivity values, whose numbering differs from PresenceActivity.
        return activity;
    }

    /**
     * @param activity 设备活动类型
    * @return OnMeetingDevice
     */
    public OnMeetingDevice setActivity(int activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 获取设备类型
     *
     * @return DeviceType
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * @param deviceType 设备类型
    * @return OnMeetingDevice
     */
    public OnMeetingDevice setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    /**
     * 获取DeviceMeetingData
     *
     * @return DeviceMeetingData
     */
    public DeviceMeetingData getMeetingData() {
        return meetingData;
    }

    /**
     * @param meetingData DeviceMeetingData
    * @return OnMeetingDevice
     */
    public OnMeetingDevice setMeetingData(DeviceMeetingData meetingData) {
        this.meetingData = meetingData;
        return this;
    }
}
