/*
 * Carries a device's friendly name and ID as a plain mutable pair; each getter and setter reads or
 * replaces one field directly.
 */
package com.lanvilio.ylservice.device.bean;

public class DeviceInfoModel {

    private String mFriendlyName;// 设备友好名
    private String mDeviceId;

    /**
     * Both fields start as empty strings, so the getters return empty text rather than null until
     * a setter runs.
     */
    public DeviceInfoModel() {
        mFriendlyName = new String();
        mDeviceId = new String();
    }

    /**
     * Stores the arguments as given; a null argument is kept and prints as null in toString.
     */
    public DeviceInfoModel(String friendlyName, String deviceId) {
        mFriendlyName = friendlyName;
        mDeviceId = deviceId;
    }

    @Override
    public String toString() {
        return "DeviceInfo{"
                + "friendlyName=" + mFriendlyName
                + ",deviceId=" + mDeviceId
                + ",}";
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        mFriendlyName = friendlyName;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }
}
