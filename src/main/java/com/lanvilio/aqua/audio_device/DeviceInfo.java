/*
 * Mutable record of an audio device with three string fields: friendly name, deviceId and id.
 * Lists of it pass to and from the native Device calls and DeviceObserver callbacks. Setters
 * return this for chaining.
 */
package com.lanvilio.aqua.audio_device;

public final class DeviceInfo {
    /**
     * friendlyName
     */
    private String mFriendlyName;

    /**
     * deviceId
     */
    private String mDeviceId;

    /**
     * id
     */
    private String mId;

    /**
     * Constructor
     */
    public DeviceInfo() {
        // All fields start as empty strings, so a default instance holds no nulls.
        mFriendlyName = "";
        mDeviceId = "";
        mId = "";
    }

    /**
     * Constructor
     */
    public DeviceInfo(String friendlyName, String deviceId, String id) {
        mFriendlyName = friendlyName;
        mDeviceId = deviceId;
        mId = id;
    }

    /**
     * toString
     */
    @Override
    public String toString() {
        // A trailing comma stays before the brace: values "Mic", "d1", "7" print as
        // DeviceInfo{friendlyName=Mic,deviceId=d1,id=7,}.
        return new StringBuilder("DeviceInfo").append("{")
                .append("friendlyName").append("=").append(mFriendlyName).append(",")
                .append("deviceId").append("=").append(mDeviceId).append(",")
                .append("id").append("=").append(mId).append(",")
                .append("}").toString();
    }

    /**
     * friendlyName
     */
    public String getFriendlyName() {
        return mFriendlyName;
    }
    /**
     * Stores the value unchecked, null included, and returns this for chaining.
     */
    public DeviceInfo setFriendlyName(String friendlyName) {
        mFriendlyName = friendlyName;
        return this;
    }

    /**
     * deviceId
     */
    public String getDeviceId() {
        return mDeviceId;
    }
    public DeviceInfo setDeviceId(String deviceId) {
        mDeviceId = deviceId;
        return this;
    }

    /**
     * id
     */
    public String getId() {
        return mId;
    }
    public DeviceInfo setId(String id) {
        mId = id;
        return this;
    }
}
