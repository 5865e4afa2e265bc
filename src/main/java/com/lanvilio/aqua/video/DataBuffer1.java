/*
 * Holds the same pointer-and-length pair as DataBuffer, but the length is a long named size, so
 * values past 2,147,483,647 fit. Values are stored as given, both start at 0, and the setters
 * return this.
 */
package com.lanvilio.aqua.video;

public final class DataBuffer1 {
    /**
     * pointer to buffer
     */
    private long mDataPtr;
    /**
     * buffer length
     */
    private long mSize;

    public DataBuffer1() {
        mDataPtr = 0;
        mSize = 0;
    }

    /**
     * Both arguments are assigned without any check.
     */
    public DataBuffer1(long dataPtr, long Size) {
        this.mDataPtr = dataPtr;
        this.mSize = Size;
    }

    @Override
    public String toString() {
        return "DataBuffer1{" +
                "dataPtr=" + mDataPtr +
                "," + "size=" + mSize +
                "," + "}";
    }

    public long getDataPtr() {
        return mDataPtr;
    }

    public DataBuffer1 setDataPtr(long DataPtr) {
        this.mDataPtr = DataPtr;
        return this;
    }

    public long getSize() {
        return mSize;
    }

    public DataBuffer1 setSize(long Size) {
        this.mSize = Size;
        return this;
    }
}
