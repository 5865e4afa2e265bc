/*
 * Carries one sharing device's name, stream resolution code and annotation-echo flag.
 * Share.setShareDeviceInfo and Share.notifyShareDeviceConnected take it, and
 * Share.getShareDeviceInfo returns it. Setters return this, so a config can be built in one
 * chained expression.
 */
package com.lanvilio.aqua.share;

/**
 * ShareDeviceInfo配置
 **/
public final class DeviceConfig {

    /**
     * 设备名
     **/
    private String mDeviceName = "";

    /**
     * 推流分辨率，参考{@link Resolution}
     **/
    private int mResolution = 0;

    /**
     * 是否开启启用标注回显
     **/
    private boolean mEnableAnnotationEcho = false;

    public DeviceConfig() {
    }

    public DeviceConfig(String aDeviceName, int aResolution, boolean aEnableAnnotationEcho) {
        mDeviceName = aDeviceName;
        mResolution = aResolution;
        mEnableAnnotationEcho = aEnableAnnotationEcho;
    }

    @Override
    public String toString() {
        // Yields, for example,
        // DeviceConfig{deviceName=Cam,resolution=1,enableAnnotationEcho=false,} with a comma after
        // every field.
        return "DeviceConfig{" +
            "deviceName=" + mDeviceName + "," +
            "resolution=" + mResolution + "," +
            "enableAnnotationEcho=" + mEnableAnnotationEcho + "," +
        "}";
    }

    public String getDeviceName() {
        return mDeviceName;
    }
    public DeviceConfig setDeviceName(String aDeviceName) {
        mDeviceName = aDeviceName;
        return this;
    }

    public int getResolution() {
        return mResolution;
    }
    /**
     * Stores any int without checking it against the Resolution constants; the default 0 matches
     * Resolution.Invalid, and 2 selects Pixel1080.
     */
    public DeviceConfig setResolution(int aResolution) {
        mResolution = aResolution;
        return this;
    }

    public boolean getEnableAnnotationEcho() {
        return mEnableAnnotationEcho;
    }
    public DeviceConfig setEnableAnnotationEcho(boolean aEnableAnnotationEcho) {
        mEnableAnnotationEcho = aEnableAnnotationEcho;
        return this;
    }
}
