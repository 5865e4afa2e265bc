/*
 * Describes one image plane held outside the Java heap by its native address, the number of valid
 * bytes and the stride of each row. The constructor zeroes all three, and nothing here reads the
 * memory.
 */
package com.lanvilio.ylrender.entity.video;

@SuppressWarnings("unused")
public final class PlaneData {

    private long                mData;                                       //native struct _tag_plane_data_* address
    private int                 mLen;                                        //valid data length
    private int                 mStride;                                     //stride of each single line

    public PlaneData() {
        mData        = 0;
        mLen         = 0;
        mStride      = 0;
    }

    public long getData() {
        return mData;
    }

    /**
     * Stores the address as given; a zero address is the constructor's default and is not
     * rejected.
     */
    public void setData(long mData) {
        this.mData = mData;
    }

    public int getLen() {
        return mLen;
    }

    public void setLen(int mLen) {
        this.mLen = mLen;
    }

    public int getStride() {
        return mStride;
    }

    public void setStride(int mStride) {
        this.mStride = mStride;
    }

    @Override
    public String toString() {
        return "PlaneData{" +
                "mData=" + mData +
                ", mLen=" + mLen +
                ", mStride=" + mStride +
                '}';
    }
}
