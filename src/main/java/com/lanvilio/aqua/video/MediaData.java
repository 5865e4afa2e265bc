/*
 * Describes one segment of a frame: the segment's address stored in a long, the length of its
 * contents, and a separate handle value. MediaDataFrame lists one or more of these for each frame.
 */
package com.lanvilio.aqua.video;

public final class MediaData {
    // 当前帧数据段的地址
    private long mData = 0;
    // 当前帧数据内容长度
    private int mSize = 0;
    // 当前帧数据的handle
    private long mHandle = 0;

    public MediaData() {}

    /**
     * Stores the values as given; zero in all three fields is the default-constructed state.
     */
    public MediaData(long data, int size, long handle) {
        mData = data;
        mSize = size;
        mHandle = handle;
    }

    @Override
    public String toString() {
        return "MediaData{" +
        "data=" + mData + "," +
        "size=" + mSize + "," +
        "handle=" + mHandle + "," +
        "}";
    }

    public long getData() {
        return mData;
    }

    public MediaData setData(long value) {
        mData = value;
        return this;
    }

    public int getSize() {
        return mSize;
    }

    public MediaData setSize(int value) {
        mSize = value;
        return this;
    }

    public long getHandle() {
        return mHandle;
    }

    public MediaData setHandle(long value) {
        mHandle = value;
        return this;
    }
}
