/*
 * Mutable holder for one plane's stride, buffer length and buffer, where the buffer is a long
 * value rather than a Java array. Setters return this for chaining.
 */
package com.lanvilio.aqua.video;

public final class ResidualsPlaneInfo {
    private int mStride;
    private int mBufferLen;
    private long mBuffer;
    /**
     * Every field starts at 0, including the buffer value.
     */
    public ResidualsPlaneInfo() {
        mStride = 0;
        mBufferLen = 0;
        mBuffer = 0L;
    }

    public ResidualsPlaneInfo(int stride, int bufferLen, long buffer) {
        this.mStride = stride;
        this.mBufferLen = bufferLen;
        this.mBuffer = buffer;
    }

    @Override
    public String toString() {
        // Prints the buffer as a decimal long, not its contents.
        return "ResidualsPlaneInfo{"
                + "stride=" + mStride + ","
                + "bufferLen=" + mBufferLen + ","
                + "buffer=" + mBuffer + ","
                + "}";
    }

    public int getStride() {return mStride;}
    public ResidualsPlaneInfo setStride(int value) {mStride = value; return this;}
    public int getBufferLen() {return mBufferLen;}
    public ResidualsPlaneInfo setBufferLen(int value) {mBufferLen = value; return this;}
    public long getBuffer() {return mBuffer;}
    public ResidualsPlaneInfo setBuffer(long value) {mBuffer = value; return this;}

}
