/*
 * Holds a crop rectangle and an on/off flag for a face picture-in-picture window. The four edges
 * are doubles, all 0 by default, and no setter checks their range or order.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * 若mEnable为true，则图像将被裁剪在mLeft到mRight，mTop到mBottom的范围内显示
 * mTop/mBottom是0到1之间的百分比，左上为原点
 */
public class FacePipWindowInfoEntity {
    private double mTop;
    /**
     * mLeft and mRight are stored like mTop and mBottom, with no clamping, so values outside 0 to
     * 1, or a left edge greater than the right, pass through unchanged.
     */
    private double mLeft;
    private double mRight;
    private double mBottom;
    /**
     * Defaults to false, so a fresh object applies no crop until setEnable(true) is called.
     */
    private boolean mEnable;

    public double getTop() {
        return mTop;
    }

    public void setTop(double top) {
        this.mTop = top;
    }

    public double getLeft() {
        return mLeft;
    }

    public void setLeft(double left) {
        this.mLeft = left;
    }

    public double getRight() {
        return mRight;
    }

    public void setRight(double right) {
        this.mRight = right;
    }

    public double getBottom() {
        return mBottom;
    }

    public void setBottom(double bottom) {
        this.mBottom = bottom;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    @Override
    public String toString() {
        return "FacePipWindowInfoEntity{" +
                "mTop=" + mTop +
                ", mLeft=" + mLeft +
                ", mRight=" + mRight +
                ", mBottom=" + mBottom +
                ", mEnable=" + mEnable +
                '}';
    }
}
