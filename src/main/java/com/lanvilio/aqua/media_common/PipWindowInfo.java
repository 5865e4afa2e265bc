/*
 * Describes a picture-in-picture window as four double edges plus an on/off flag, in a mutable
 * object filled by the five-argument constructor or by chained setters that each return this. No
 * method checks the ranges or the ordering of the edges. The flag is kept apart from the edges, so
 * switching enable off leaves the coordinates in place.
 */
package com.lanvilio.aqua.media_common;

public final class PipWindowInfo {

    /**
     * All four edges default to 0.0, and nothing keeps top below bottom or left below right.
     */
    private double mTop = 0;
    private double mLeft = 0;
    private double mRight = 0;
    private double mBottom = 0;
    private boolean mEnable = false;

    public PipWindowInfo () {

    }

    public  PipWindowInfo (
        double top,
        double left,
        double right,
        double bottom,
        boolean enable
    ){
        this.mTop = top;
        this.mLeft = left;
        this.mRight = right;
        this.mBottom = bottom;
        this.mEnable = enable;
    }


    @Override
    public String toString() {
        return "PipWindowInfo{" +
            "top=" + mTop + "," +
            "left=" + mLeft + "," +
            "right=" + mRight + "," +
            "bottom=" + mBottom + "," +
            "enable=" + mEnable + "," +
        "}";
    }

    public double getTop() {
    return mTop;
    }
    public PipWindowInfo setTop(double top) {
        mTop = top;
        return this;
    }
    public double getLeft() {
    return mLeft;
    }
    public PipWindowInfo setLeft(double left) {
        mLeft = left;
        return this;
    }
    public double getRight() {
    return mRight;
    }
    public PipWindowInfo setRight(double right) {
        mRight = right;
        return this;
    }
    public double getBottom() {
    return mBottom;
    }
    public PipWindowInfo setBottom(double bottom) {
        mBottom = bottom;
        return this;
    }
    public boolean getEnable() {
    return mEnable;
    }
    public PipWindowInfo setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

}
