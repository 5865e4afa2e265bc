/*
 * Bundles three native addresses held in longs, for user data, ROI data and mask data. All start
 * at zero, and the setters store any value unchecked. Nothing here allocates, reads or frees the
 * memory they point to.
 */
package com.lanvilio.ylrender.entity.video;

public final class UserDatas {

    private long                mUserDatas;                                  //struct _tag_user_data_frame_* buffer
    private long                mRoiDatas;                                   //struct _tag_roi_data_frame_* buffer
    private long                mMaskData;                                   //struct _tag_mask_info_*

    public UserDatas() {
        mUserDatas = 0;
        mRoiDatas = 0;
        mMaskData = 0;
    }

    public long getUserDatas() {
        return mUserDatas;
    }

    public void setUserDatas(long mUserDatas) {
        this.mUserDatas = mUserDatas;
    }

    public long getRoiDatas() {
        return mRoiDatas;
    }

    public void setRoiDatas(long mRoiDatas) {
        this.mRoiDatas = mRoiDatas;
    }

    public long getMaskData() {
        return mMaskData;
    }

    /**
     * Holds only an address; the Java MaskInfo class is a separate object and is not linked to
     * this value here.
     */
    public void setMaskData(long mMaskData) {
        this.mMaskData = mMaskData;
    }

    @Override
    public String toString() {
        return "UserDatas{" +
                "mUserDatas=" + mUserDatas +
                ", mRoiDatas=" + mRoiDatas +
                ", mMaskData=" + mMaskData +
                '}';
    }
}
