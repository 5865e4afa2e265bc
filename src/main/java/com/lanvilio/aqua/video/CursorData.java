/*
 * Pairs a long data value with an int size for a cursor shape buffer, as held by CursorFrame. Both
 * are stored unchanged and never checked, so the caller keeps them consistent.
 */
package com.lanvilio.aqua.video;

public final class CursorData {
    private long mData;
    private int mSize;

    public CursorData() {
        mData = 0;
        mSize = 0;
    }

    public CursorData(long data, int size) {
        this.mData = data;
        this.mSize = size;
    }

    @Override
    public String toString() {
        return "CursorData{" +
                "data=" + mData +
                "," + "size=" + mSize +
                "," + "}";
    }

    public long getData() {
        return mData;
    }

    public CursorData setData(long data) {
        this.mData = data;
        return this;
    }

    public int getSize() {
        return mSize;
    }

    public CursorData setSize(int size) {
        this.mSize = size;
        return this;
    }
}
