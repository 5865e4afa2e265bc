/*
 * Describes one plane of an image, such as the Y, U or V component: its address as a long, its
 * content length and its stride. One instance covers a single component.
 */
package com.lanvilio.aqua.video;

public final class PlaneData {
    // data单数据(YUV中的一个分量，Y/U/V)段的地址
    private long mData = 0;
    // data单数据(YUV中的一个分量，Y/U/V)内容长度
    private int mLen = 0;
    // data单数据(YUV中的一个分量，Y/U/V)stride值
    private int mStride = 0;

    public PlaneData() {}

    /**
     * Stride is the per-row figure for the plane and len the total content length; neither is
     * checked against the other.
     */
    public PlaneData(long data, int len, int stride) {
        mData = data;
        mLen = len;
        mStride = stride;
    }

    @Override
    public String toString() {
        return "PlaneData{" +
        "data=" + mData + "," +
        "len=" + mLen + "," +
        "stride=" + mStride + "," +
        "}";
    }

    public long getData() {
        return mData;
    }

    public PlaneData setData(long value) {
        mData = value;
        return this;
    }

    public int getLen() {
        return mLen;
    }

    public PlaneData setLen(int value) {
        mLen = value;
        return this;
    }

    public int getStride() {
        return mStride;
    }

    public PlaneData setStride(int value) {
        mStride = value;
        return this;
    }
}
