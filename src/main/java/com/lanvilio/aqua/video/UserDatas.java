/*
 * Holds three long values, user datas, roi datas and mask data, read through getters and set
 * through setters that return this for chaining.
 */
package com.lanvilio.aqua.video;

public final class UserDatas {
    private long mUserDatas;
    private long mRoiDatas;
    private long mMaskData;

    /**
     * All three values default to zero.
     */
    public UserDatas() {
        mUserDatas = 0;
        mRoiDatas = 0;
        mMaskData = 0;
    }

    /**
     * The order is userDatas, roiDatas, maskData. All are long, so swapped arguments compile
     * unnoticed.
     */
    public UserDatas(long userDatas,
                        long roiDatas,
                        long maskData) {
        mUserDatas = userDatas;
        mRoiDatas = roiDatas;
        mMaskData = maskData;
    }

    /**
     * Prints the three raw long values in field order.
     */
    public String toString() {
        return "UserDatas{" +
               "userDatas=" + mUserDatas + ',' +
               "roiDatas=" + mRoiDatas + ',' +
               "maskData=" + mMaskData + ',' +
               '}';
    }

    public long getUserDatas() {
        return mUserDatas;
    }

    public UserDatas setUserDatas(long userDatas) {
        mUserDatas = userDatas;
        return this;
    }

    public long getRoiDatas() {
        return mRoiDatas;
    }

    public UserDatas setRoiDatas(long roiDatas) {
        mRoiDatas = roiDatas;
        return this;
    }

    public long getMaskData() {
        return mMaskData;
    }

    public UserDatas setMaskData(long maskData) {
        mMaskData = maskData;
        return this;
    }
}
