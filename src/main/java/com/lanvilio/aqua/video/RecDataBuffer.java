/*
 * Pairs an address stored in a long with a length. The length travels with the data so the
 * receiver knows how much to read; RecCursorData uses this class for its image.
 */
package com.lanvilio.aqua.video;

public final class RecDataBuffer {
    // 媒体流帧数据，传递过去时，会附带一个长度
    private long mData = 0;
    // 传递过来的buffer的长度
    private int mLen = 0;

    public RecDataBuffer() {}

    public RecDataBuffer(long data, int len) {
        mData = data;
        mLen = len;
    }

    @Override
    public String toString() {
        return "RecDataBuffer{" +
        "data=" + mData + "," +
        "len=" + mLen + "," +
        "}";
    }

    public long getData() {
        return mData;
    }

    public RecDataBuffer setData(long value) {
        mData = value;
        return this;
    }

    public int getLen() {
        return mLen;
    }

    public RecDataBuffer setLen(int value) {
        mLen = value;
        return this;
    }
}
