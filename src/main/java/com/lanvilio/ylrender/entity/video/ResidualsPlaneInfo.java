/*
 * Describes one residuals plane as its row stride, buffer length and a native buffer address held
 * in a long. ImageResiduals keeps a list of these, and a new instance starts with all three at
 * zero.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.Keep;

@SuppressWarnings("unused")
@Keep
public final class ResidualsPlaneInfo {

    private int                 mStride;
    private int                 mBufferLen;
    private long                mBuffer;                                     //struct _tag_residue_buffer_ * buffer

    public ResidualsPlaneInfo() {
        mStride = 0;
        mBufferLen = 0;
        mBuffer = 0;
    }

    public int getStride() {
        return mStride;
    }

    public void setStride(int mStride) {
        this.mStride = mStride;
    }

    public int getBufferLen() {
        return mBufferLen;
    }

    public void setBufferLen(int mBufferLen) {
        this.mBufferLen = mBufferLen;
    }

    public long getBuffer() {
        return mBuffer;
    }

    /**
     * Takes the address as is, with no check against mBufferLen; toString prints it as a decimal
     * number.
     */
    public void setBuffer(long mBuffer) {
        this.mBuffer = mBuffer;
    }

    @Override
    public String toString() {
        return "ResidualsPlaneInfo{" +
                "mStride=" + mStride +
                ", mBufferLen=" + mBufferLen +
                ", mBuffer=" + mBuffer +
                '}';
    }
}
