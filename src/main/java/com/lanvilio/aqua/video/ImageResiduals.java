/*
 * Groups residual data for an image: an int residual type, a plane count and a list of
 * ResidualsPlaneInfo entries. The count is stored on its own and never compared with the list
 * size, so whoever changes one must keep the other in step. The constructor and
 * setResidualsInfoArry keep the given list reference, and setters return this for chaining.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class ImageResiduals {

    /**
     * 参照残差类型
     */
    private int mResidualsType = 0;

    /**
     * 残差平面数组数量
     */
    private int mResidualsPlaneArryNum = 0;

    /**
     * 残差信息数组
     */
    private ArrayList<ResidualsPlaneInfo> mResidualsInfoArry = new ArrayList<ResidualsPlaneInfo>();

    public ImageResiduals() {
    }

    /**
     * @param residualsType          参照残差类型
     * @param residualsPlaneArryNum  残差平面数组数量
     * @param residualsInfoArry      残差信息数组
     */
    public ImageResiduals(int residualsType, int residualsPlaneArryNum, ArrayList<ResidualsPlaneInfo> residualsInfoArry) {
        mResidualsType = residualsType;
        // Taken as given: a two-entry list paired with a count of 3 is stored without complaint.
        mResidualsPlaneArryNum = residualsPlaneArryNum;
        mResidualsInfoArry = residualsInfoArry;
    }

    @Override
    public String toString() {
        return "ImageResiduals{" + "residualsType=" + mResidualsType + "," + "residualsPlaneArryNum=" + mResidualsPlaneArryNum + "," + "residualsInfoArry="
                + mResidualsInfoArry + "," + "}";
    }

    public int getResidualsType() {
        return mResidualsType;
    }

    public ImageResiduals setResidualsType(int value) {
        mResidualsType = value;
        return this;
    }

    public int getResidualsPlaneArryNum() {
        return mResidualsPlaneArryNum;
    }

    public ImageResiduals setResidualsPlaneArryNum(int value) {
        mResidualsPlaneArryNum = value;
        return this;
    }

    public ArrayList<ResidualsPlaneInfo> getResidualsInfoArry() {
        return mResidualsInfoArry;
    }

    public ImageResiduals setResidualsInfoArry(ArrayList<ResidualsPlaneInfo> value) {
        mResidualsInfoArry = value;
        return this;
    }
}
