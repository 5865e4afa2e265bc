/*
 * Pairs a newRoiDatas flag with a long roiDatas value, which are false and 0 by default. Setters
 * return this for chaining.
 */
package com.lanvilio.aqua.video;

public final class RoiDatas {
    private boolean mNewRoiDatas;
    private long mRoiDatas;
    public RoiDatas() {
        mNewRoiDatas = false;
        mRoiDatas = 0L;
    }

    public RoiDatas(boolean newRoiDatas, long roiDatas) {
        this.mNewRoiDatas = newRoiDatas;
        this.mRoiDatas = roiDatas;
    }

    @Override
    public String toString() {
        // The flag is printed as the word true or false, and the long as a decimal number.
        return "RoiDatas{"
                + "newRoiDatas=" + (mNewRoiDatas ? "true" : "false") + ","
                + "roiDatas=" + mRoiDatas + ","
                + "}";
    }

    public boolean getNewRoiDatas() {return mNewRoiDatas;}
    public RoiDatas setNewRoiDatas(boolean value) {mNewRoiDatas = value; return this;}
    public long getRoiDatas() {return mRoiDatas;}
    public RoiDatas setRoiDatas(long value) {mRoiDatas = value; return this;}

}
