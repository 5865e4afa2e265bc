/*
 * Carries a cursor buffer held outside the Java heap as a raw address in a long, plus its byte
 * length. Nothing here allocates, reads or frees that memory, and toString prints the address as a
 * plain decimal number.
 */
package com.lanvilio.ylrender.entity.video;

public class CursorData {

    private long                mData;                                       //struct _cursor_buffer_ *, native heap memory
    private int                 mSize;                                       //in byte unit

    public long getData() {
        return mData;
    }

    public void setData(long mData) {
        this.mData = mData;
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int mSize) {
        this.mSize = mSize;
    }

    @Override
    public String toString() {
        return "CursorData{" +
                "mData=" + mData +
                ", mSize=" + mSize +
                '}';
    }

}
