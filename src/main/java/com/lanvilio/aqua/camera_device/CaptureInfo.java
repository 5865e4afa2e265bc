package com.lanvilio.aqua.camera_device;

/**
 * Mutable holder; every setter returns this so calls can be chained, and no setter validates its
 * argument.
 */
public final class CaptureInfo {

    /**
     * @cond
    */

    public CaptureInfo() {
        // The no-argument form starts with an empty device id and every limit at zero, and format
        // zero is CaptureFormat.None.
        mDeviceId = "";
        mFormat = 0;
        mMaxWidth = 0;
        mMaxHeight = 0;
        mMaxFps = 0;
    }

    /**
     * Arguments are stored exactly as given; a null deviceId is kept and prints as "null" in
     * toString.
     */
    public CaptureInfo(String deviceId, int format, int maxWidth, int maxHeight, int maxFps) {
        mDeviceId = deviceId;
        mFormat = format;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mMaxFps = maxFps;
    }

    @Override
    public String toString() {
        // The text ends with a trailing ",}", so anything parsing this output must accept it.
        return "CaptureInfo{deviceId=" + mDeviceId +
                ",format=" + mFormat +
                ",maxWidth=" + mMaxWidth +
                ",maxHeight=" + mMaxHeight +
                ",maxFps=" + mMaxFps +
                ",}";
    }
    /**
     * @endcond
    */

    /**
     * 设备ID
     * @return String 获取设备ID
    */
    public String getDeviceId() {
        return mDeviceId;
    }

    /**
     * 设备ID
     * @param deviceId 设备ID
     * @return CaptureInfo
    */
    public CaptureInfo setDeviceId(String deviceId) {
        mDeviceId = deviceId;
        return this;
    }

    /**
     * 抓拍的数据格式
     * @return int 获取抓拍的数据格式
    */
    public int getFormat() {
        return mFormat;
    }

    /**
     * 抓拍的数据格式
     * @param format 抓拍的数据格式
     * @return CaptureInfo
    */
    public CaptureInfo setFormat(int format) {
        mFormat = format;
        return this;
    }

    /**
     * 抓拍的图片最大宽度
     * @return int 获取抓拍的图片最大宽度
    */
    public int getMaxWidth() {
        return mMaxWidth;
    }

    /**
     * 抓拍的图片最大宽度
     * @param maxWidth 抓拍的图片最大宽度
     * @return CaptureInfo
    */
    public CaptureInfo setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        return this;
    }

    /**
     * 抓拍的图片最大高度
     * @return int 获取抓拍的图片最大高度
    */
    public int getMaxHeight() {
        return mMaxHeight;
    }

    /**
     * 抓拍的图片最大高度
     * @param maxHeight 抓拍的图片最大高度
     * @return CaptureInfo
    */
    public CaptureInfo setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        return this;
    }

    /**
     * 抓拍的帧率
     * @return int 获取抓拍的帧率
    */
    public int getMaxFps() {
        return mMaxFps;
    }

    /**
     * 抓拍的帧率
     * @param maxFps 抓拍的帧率
     * @return CaptureInfo
    */
    public CaptureInfo setMaxFps(int maxFps) {
        mMaxFps = maxFps;
        return this;
    }
    /**
     * @cond
    */

    private String mDeviceId;
    private int mFormat;
    private int mMaxWidth;
    private int mMaxHeight;
    private int mMaxFps;

    /**
     * @endcond
    */
}
