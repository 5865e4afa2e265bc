/*
 * Carries a mask description passed as plain numbers: a validity flag, a data address kept in a
 * long, its length, and the mask's width, height and stride in pixels. The class only stores what
 * is set and never checks the fields against each other.
 */
package com.lanvilio.aqua.video;

public final class MaskInfo {
    // 是否包含有效信息
    // 0: 不包含有效信息
    // 1：包含有效信息
    private boolean mHasValidInfo = false;
    // 掩码数据u64指针
    private long mData = 0;
    // 掩码数据长度
    private int mDataLen = 0;
    // 掩码信息宽 单位：像素
    private int mWidth = 0;
    // 掩码信息高 单位：像素
    private int mHeight = 0;
    // 掩码信息stride
    private int mStride = 0;

    public MaskInfo() {}

    /**
     * Stores each argument as given; hasValidInfo true corresponds to the 1 in the field comment
     * and false to 0.
     */
    public MaskInfo(boolean hasValidInfo, long data, int dataLen, int width, int height, int stride) {
        mHasValidInfo = hasValidInfo;
        mData = data;
        mDataLen = dataLen;
        mWidth = width;
        mHeight = height;
        mStride = stride;
    }

    @Override
    public String toString() {
        return "MaskInfo{" +
        "hasValidInfo=" + mHasValidInfo + "," +
        "data=" + mData + "," +
        "dataLen=" + mDataLen + "," +
        "width=" + mWidth + "," +
        "height=" + mHeight + "," +
        "stride=" + mStride + "," +
        "}";
    }

    public boolean getHasValidInfo() {
        return mHasValidInfo;
    }

    public MaskInfo setHasValidInfo(boolean value) {
        mHasValidInfo = value;
        return this;
    }

    /**
     * The field comment calls this a u64 pointer, but a Java long is signed, so an address at or
     * above 2^63 reads back and prints as a negative number.
     */
    public long getData() {
        return mData;
    }

    public MaskInfo setData(long value) {
        mData = value;
        return this;
    }

    public int getDataLen() {
        return mDataLen;
    }

    public MaskInfo setDataLen(int value) {
        mDataLen = value;
        return this;
    }

    public int getWidth() {
        return mWidth;
    }

    public MaskInfo setWidth(int value) {
        mWidth = value;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public MaskInfo setHeight(int value) {
        mHeight = value;
        return this;
    }

    /**
     * Stride is kept apart from width, and any combination is accepted, so callers must keep
     * dataLen, height and stride consistent themselves.
     */
    public int getStride() {
        return mStride;
    }

    public MaskInfo setStride(int value) {
        mStride = value;
        return this;
    }
}
