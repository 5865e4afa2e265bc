/*
 * Holds a residuals type code and a list of ResidualsPlaneInfo entries, each giving one plane's
 * stride, length and buffer address, plus a separate plane count.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.Keep;

import java.util.ArrayList;

@SuppressWarnings("unused")
@Keep
public final class ImageResiduals {

    /**
     * Starts at 0, which equals ImgResidualsType.ImgResidualsTypeUnknow, though the field is a
     * plain int.
     */
    private int                         mResidualsType;
    /**
     * Stored apart from the list: nothing here ties it to mResidualsInfoArry.size(), and adding
     * planes to the list leaves it at its old value.
     */
    private int                         mResidualsPlaneArryNum;
    private ArrayList<ResidualsPlaneInfo> mResidualsInfoArry;

    public ImageResiduals() {
        mResidualsType = 0;
        mResidualsPlaneArryNum = 0;
        mResidualsInfoArry = new ArrayList<>();
    }

    public int getResidualsType() {
        return mResidualsType;
    }

    public void setResidualsType(int mResidualsType) {
        this.mResidualsType = mResidualsType;
    }

    public int getResidualsPlaneArryNum() {
        return mResidualsPlaneArryNum;
    }

    public void setResidualsPlaneArryNum(int mResidualsPlaneArryNum) {
        this.mResidualsPlaneArryNum = mResidualsPlaneArryNum;
    }

    /**
     * Returns the live list, so additions through the result change this object directly.
     */
    public ArrayList<ResidualsPlaneInfo> getResidualsInfoArry() {
        return mResidualsInfoArry;
    }

    public void setResidualsInfoArry(ArrayList<ResidualsPlaneInfo> mResidualsInfoArry) {
        this.mResidualsInfoArry = mResidualsInfoArry;
    }


    @Override
    public String toString() {
        return "ImageResiduals{" +
                "mResidualsType=" + mResidualsType +
                ", mResidualsPlaneArryNum=" + mResidualsPlaneArryNum +
                ", mResidualsInfoArry=" + mResidualsInfoArry +
                '}';
    }
}
