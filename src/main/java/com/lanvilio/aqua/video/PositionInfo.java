/*
 * Places a rectangle for a data source: the source id, a device id string, the top-left corner and
 * a width and height. Unlike RecPosition, which stores far edges, this class stores a corner plus
 * an extent.
 */
package com.lanvilio.aqua.video;

public final class PositionInfo {
    // 数据源id
    private int mSourceId = 0;
    // 设备id
    private String mDeviceId = "";
    // 左上角坐标x
    private int mTopX = 0;
    // 左上角坐标y
    private int mTopY = 0;
    // 数据宽度
    private int mWidth = 0;
    // 数据高度
    private int mHeight = 0;

    public PositionInfo() {}

    /**
     * The rectangle covers x from topX to topX + width and y from topY to topY + height; topX 10
     * with width 100 ends at 110.
     */
    public PositionInfo(int sourceId, String deviceId, int topX, int topY, int width, int height) {
        mSourceId = sourceId;
        mDeviceId = deviceId;
        mTopX = topX;
        mTopY = topY;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public String toString() {
        return "PositionInfo{" +
        "sourceId=" + mSourceId + "," +
        "deviceId=" + mDeviceId + "," +
        "topX=" + mTopX + "," +
        "topY=" + mTopY + "," +
        "width=" + mWidth + "," +
        "height=" + mHeight + "," +
        "}";
    }

    public int getSourceId() {
        return mSourceId;
    }

    public PositionInfo setSourceId(int value) {
        mSourceId = value;
        return this;
    }

    /**
     * Defaults to the empty string; a null stored through the setter or the constructor is kept
     * and printed as "null".
     */
    public String getDeviceId() {
        return mDeviceId;
    }

    public PositionInfo setDeviceId(String value) {
        mDeviceId = value;
        return this;
    }

    public int getTopX() {
        return mTopX;
    }

    public PositionInfo setTopX(int value) {
        mTopX = value;
        return this;
    }

    public int getTopY() {
        return mTopY;
    }

    public PositionInfo setTopY(int value) {
        mTopY = value;
        return this;
    }

    public int getWidth() {
        return mWidth;
    }

    public PositionInfo setWidth(int value) {
        mWidth = value;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public PositionInfo setHeight(int value) {
        mHeight = value;
        return this;
    }
}
