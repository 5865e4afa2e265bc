/*
 * Describes one device taking part in a meeting: a client id, integer state, activity and device
 * type, and that device's DeviceMeetingDataModel. The no-argument constructor keeps the field
 * defaults, while the five-argument one stores each argument as given.
 */
package com.lanvilio.schedule.model;

public class MeetingDevicesModel {
    /**
     * The zero defaults equal the Invalid constants of PresenceStateModel, PresenceActivityModel
     * and DeviceTypeModel.
     */
    private String mClientId = "";
    private int mState = 0;
    private int mActivity = 0;
    private int mDeviceType = 0;
    private DeviceMeetingDataModel mMeetingData = new DeviceMeetingDataModel();

    public MeetingDevicesModel() {
    }

    public MeetingDevicesModel(String clientId, int state, int activity, int deviceType, DeviceMeetingDataModel deviceMeetingData) {
        mClientId = clientId;
        mState = state;
        mActivity = activity;
        mDeviceType = deviceType;
        // A null argument replaces the default instance, so getMeetingData can then return null.
        mMeetingData = deviceMeetingData;
    }

    @Override
    public String toString() {
        // The output ends with a comma before the closing brace, and meetingData prints through
        // its own toString.
        return "OnMeetingDevice{" +
                "clientId=" + mClientId +
                ",state=" + mState +
                ",activity=" + mActivity +
                ",deviceType=" + mDeviceType +
                ",meetingData=" + mMeetingData +
                ',' +
                '}';
    }

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getActivity() {
        return mActivity;
    }

    public void setActivity(int activity) {
        mActivity = activity;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(int deviceType) {
        mDeviceType = deviceType;
    }

    public DeviceMeetingDataModel getMeetingData() {
        return mMeetingData;
    }

    public void setMeetingData(DeviceMeetingDataModel meetingData) {
        mMeetingData = meetingData;
    }
}
