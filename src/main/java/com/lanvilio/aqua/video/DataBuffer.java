/*
 * Holds a long pointer value and an int length for a buffer, both stored and returned unchanged.
 * The class never reads the memory. Both fields start at 0. The length is an int, unlike
 * DataBuffer1's long size, so it tops out at 2,147,483,647.
 */
package com.lanvilio.aqua.video;

public final class DataBuffer {
    /**
     * pointer to buffer
     */
    private long mDataPtr;
    /**
     * buffer length
     */
    private int mDataLen;

    public DataBuffer() {
        mDataPtr = 0;
        mDataLen = 0;
    }

    /**
     * No check is made that dataLen is non-negative or that dataPtr is non-zero when dataLen is
     * above 0.
     */
    public DataBuffer(long dataPtr, int dataLen) {
        this.mDataPtr = dataPtr;
        this.mDataLen = dataLen;
    }

    @Override
    public String toString() {
        return "DataBuffer{" +
                "dataPtr=" + mDataPtr +
                "," + "dataLen=" + mDataLen +
                "," + "}";
    }

    public long getDataPtr() {
        return mDataPtr;
    }

    public DataBuffer setDataPtr(long dataPtr) {
        this.mDataPtr = dataPtr;
        return this;
    }

    public int getDataLen() {
        return mDataLen;
    }

    public DataBuffer setDataLen(int dataLen) {
        this.mDataLen = dataLen;
        return this;
    }
}
