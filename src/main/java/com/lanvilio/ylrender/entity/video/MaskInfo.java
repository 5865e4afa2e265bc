/*
 * Describes a mask image kept outside the Java heap: a flag saying whether the rest is meaningful,
 * the buffer's address and byte length, and its width, height and row stride. The constructor
 * zeroes all of it and clears the flag. The setters change fields one at a time without checking
 * them against each other.
 */
package com.lanvilio.ylrender.entity.video;

public final class MaskInfo {

    private boolean             mHasValidInfo;                               //whether the other fields hold valid data
    private long                mData;                                       //native heap memory
    private int                 mDataLen;
    private int                 mWidth;
    private int                 mHeight;
    /**
     * Row stride is kept apart from width, and nothing here compares stride or height with
     * mDataLen.
     */
    private int                 mStride;

    public MaskInfo() {
        mHasValidInfo = false;
        mData = 0;
        mDataLen = 0;
        mWidth = mHeight = mStride = 0;
    }

    public boolean isHasValidInfo() {
        return mHasValidInfo;
    }

    public void setHasValidInfo(boolean mHasValidInfo) {
        this.mHasValidInfo = mHasValidInfo;
    }

    public long getData() {
        return mData;
    }

    public void setData(long mData) {
        this.mData = mData;
    }

    public int getDataLen() {
        return mDataLen;
    }

    public void setDataLen(int mDataLen) {
        this.mDataLen = mDataLen;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public int getStride() {
        return mStride;
    }

    public void setStride(int mStride) {
        this.mStride = mStride;
    }

    @Override
    public String toString() {
        return "MaskInfo{" +
                "mHasValidInfo=" + mHasValidInfo +
                ", mData=" + mData +
                ", mDataLen=" + mDataLen +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mStride=" + mStride +
                '}';
    }
}
