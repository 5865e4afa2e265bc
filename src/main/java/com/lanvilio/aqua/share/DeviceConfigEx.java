/*
 * Extends the sharing device settings with touch control, camera id, session id, timestamp and
 * device type. Share.setShareDeviceInfoEx takes a list of these, Share.getShareDeviceInfoEx
 * returns one, and Share.notifyShareDeviceConnectedEx takes a single entry. Each field starts at
 * an empty string, false or zero, and every setter returns this for chaining.
 */
package com.lanvilio.aqua.share;

/**
 * 扩展的分享设备配置
 **/
public final class DeviceConfigEx {

    /**
     * 设备名称
     **/
    private String mDeviceName = "";

    /**
     * 推流分辨率
     * @see Resolution 分辨率
     **/
    private int mResolution = 0;

    /**
     * 启用标注回显
     **/
    private boolean mEnableAnnotationEcho = false;

    /**
     * 启用触控
     **/
    private boolean mEnableTouchControl = false;

    /**
     * 摄像头ID
     **/
    private String mCameraId = "";

    /**
     * 会话ID
     **/
    private int mSessionId = 0;

    /**
     * 时间戳
     **/
    private long mTimeStamp = 0;

    /**
     * 设备类型
     **/
    private int mType = 0;

    /**
     * Leaves every field at its default: empty strings, false flags and zero numbers.
     */
    public DeviceConfigEx() {
    }

    /**
     * Takes all eight fields by position. Resolution, sessionId and type are all ints, so swapping
     * them still compiles, and the timestamp is a long.
     */
    public DeviceConfigEx(String aDeviceName, int aResolution, boolean aEnableAnnotationEcho, boolean aEnableTouchControl, String aCameraId, int aSessionId, long aTimeStamp, int aType) {
        mDeviceName = aDeviceName;
        mResolution = aResolution;
        mEnableAnnotationEcho = aEnableAnnotationEcho;
        mEnableTouchControl = aEnableTouchControl;
        mCameraId = aCameraId;
        mSessionId = aSessionId;
        mTimeStamp = aTimeStamp;
        mType = aType;
    }

    @Override
    public String toString() {
        // Lists all eight fields in declaration order, each followed by a comma, so a default
        // instance ends with ...,type=0,}.
        return "DeviceConfigEx{" +
            "deviceName=" + mDeviceName + "," +
            "resolution=" + mResolution + "," +
            "enableAnnotationEcho=" + mEnableAnnotationEcho + "," +
            "enableTouchControl=" + mEnableTouchControl + "," +
            "cameraId=" + mCameraId + "," +
            "sessionId=" + mSessionId + "," +
            "timeStamp=" + mTimeStamp + "," +
            "type=" + mType + "," +
        "}";
    }

    public String getDeviceName() {
        return mDeviceName;
    }
    public DeviceConfigEx setDeviceName(String aDeviceName) {
        mDeviceName = aDeviceName;
        return this;
    }

    public int getResolution() {
        return mResolution;
    }
    /**
     * No range check is made; the value is meant to be one of the Resolution codes, with 0 being
     * Resolution.Invalid.
     */
    public DeviceConfigEx setResolution(int aResolution) {
        mResolution = aResolution;
        return this;
    }

    public boolean getEnableAnnotationEcho() {
        return mEnableAnnotationEcho;
    }
    public DeviceConfigEx setEnableAnnotationEcho(boolean aEnableAnnotationEcho) {
        mEnableAnnotationEcho = aEnableAnnotationEcho;
        return this;
    }

    public boolean getEnableTouchControl() {
        return mEnableTouchControl;
    }
    public DeviceConfigEx setEnableTouchControl(boolean aEnableTouchControl) {
        mEnableTouchControl = aEnableTouchControl;
        return this;
    }

    public String getCameraId() {
        return mCameraId;
    }
    public DeviceConfigEx setCameraId(String aCameraId) {
        mCameraId = aCameraId;
        return this;
    }

    public int getSessionId() {
        return mSessionId;
    }
    public DeviceConfigEx setSessionId(int aSessionId) {
        mSessionId = aSessionId;
        return this;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }
    /**
     * The timestamp is kept as a long, wider than the int session id and type, so values above
     * 2147483647 fit without overflow.
     */
    public DeviceConfigEx setTimeStamp(long aTimeStamp) {
        mTimeStamp = aTimeStamp;
        return this;
    }

    public int getType() {
        return mType;
    }
    public DeviceConfigEx setType(int aType) {
        mType = aType;
        return this;
    }
}
