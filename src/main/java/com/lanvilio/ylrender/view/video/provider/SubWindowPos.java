/*
 * Rectangle kept in two forms: absolute pixel edges, and fractions of a root area measured from a
 * base origin. Each int setter recomputes its fraction, and each float setter recomputes its pixel
 * edge. setRootSize and setBaseTopAndLeft must therefore be called before any edge setter, or
 * conversions use zeros. A zero root width or height makes the int setters divide by zero in
 * float, giving infinity or NaN rather than an exception.
 */
package com.lanvilio.ylrender.view.video.provider;

/**
 * description: 用来定位的空类，保存绘制坐标信息和父区域信息。
 * 这个类是用来做坐标转化的，流开发需要的是区域在目标屏幕上的左上右下的坐标，而大多数情况是只会给出解码图片上的坐标
 */

public class SubWindowPos {
    private int mRootWidth = 0;
    private int mRootHeight = 0;

    private int mLeft = 0;
    private int mTop = 0;
    private int mRight = 0;
    private int mBottom = 0;

    private float mLeftF = 0;
    private float mTopF = 0;
    private float mRightF = 0;
    private float mBottomF = 0;


    private int mBaseTop = 0;
    private int mBaseLeft = 0;

    public SubWindowPos setRootSize(int rootWidth, int rootHeight) {
        this.mRootWidth = rootWidth;
        this.mRootHeight = rootHeight;
        return this;
    }

    public SubWindowPos setBaseTopAndLeft(int baseTop, int baseLeft) {
        mBaseTop = baseTop;
        mBaseLeft = baseLeft;
        return this;
    }

    public SubWindowPos setLeft(int left) {
        mLeft = left;
        // Example: left 480 with baseLeft 0 and root width 1920 gives 0.25.
        mLeftF = (float) (mLeft - mBaseLeft) / mRootWidth;
        return this;
    }

    public SubWindowPos setTop(int top) {
        mTop = top;
        // Example: top 270 with baseTop 0 and root height 1080 gives 0.25.
        mTopF = (float) (mTop - mBaseTop) / mRootHeight;
        return this;
    }

    public SubWindowPos setRight(int right) {
        this.mRight = right;
        // Measured from baseLeft like the left edge, so the right fraction minus the left fraction
        // is the width fraction.
        mRightF = (float) (mRight - mBaseLeft) / mRootWidth;
        return this;
    }

    public SubWindowPos setBottom(int bottom) {
        mBottom = bottom;
        mBottomF = (float) (mBottom - mBaseTop) / mRootHeight;
        return this;
    }

    public int getLeft() {
        return mLeft;
    }

    public int getRight() {
        return mRight;
    }

    public int getTop() {
        return mTop;
    }

    public int getBottom() {
        return mBottom;
    }

    public float getLeftF() {
        return mLeftF;
    }

    public float getRightF() {
        return mRightF;
    }

    public float getTopF() {
        return mTopF;
    }

    public float getBottomF() {
        return mBottomF;
    }

    public SubWindowPos setLeftF(float leftF) {
        this.mLeftF = leftF;
        // Truncates toward zero: 0.25 of 1920 plus baseLeft 0 gives 480.
        this.mLeft = (int) (mLeftF * mRootWidth + mBaseLeft);
        return this;
    }


    public SubWindowPos setRightF(float rightF) {
        this.mRightF = rightF;
        // Adds one pixel before truncation, so 0.5 of 1920 gives 961, one more than setLeftF gives
        // for the same fraction.
        this.mRight = (int) (mRightF * mRootWidth + mBaseLeft + 1);
        return this;
    }

    public SubWindowPos setTopF(float topF) {
        this.mTopF = topF;
        this.mTop = (int) (mTopF * mRootHeight + mBaseTop);
        return this;
    }


    public SubWindowPos setBottomF(float bottomF) {
        this.mBottomF = bottomF;
        // Adds one pixel like setRightF: 0.5 of 1080 gives 541.
        this.mBottom = (int) (mBottomF * mRootHeight + mBaseTop + 1);
        return this;
    }


    @Override
    public String toString() {
        return "SubWindowPos(" +
                "mRootWidth=" + mRootWidth +
                ", mRootHeight=" + mRootHeight +
                ", mLeft=" + mLeft +
                ", mTop=" + mTop +
                ", mRight=" + mRight +
                ", mBottom=" + mBottom +
                ", mLeftF=" + mLeftF +
                ", mTopF=" + mTopF +
                ", mRightF=" + mRightF +
                ", mBottomF=" + mBottomF +
                ", mBaseTop=" + mBaseTop +
                ", mBaseLeft=" + mBaseLeft +
                ')';
    }
}
