package com.lanvilio.aqua.video;

/**
 * the rect which need to be clipped, in pixel
 */
public final class ClipRect {
    /**
     * (left, top) is left-top corner, the point don't include in clip region.
     */
    private int mLeft;

    /**
     * mTop pairs with mLeft to form the excluded left-top corner.
     */
    private int mTop;

    /**
     * (right, bottom) is right-bottom corner, the points don't include in clip region.
     */
    private int mRight;

    /**
     * mBottom pairs with mRight to form the excluded right-bottom corner.
     */
    private int mBottom;

    /**
     * The default is an all-zero rectangle.
     */
    public ClipRect() {
        mLeft = 0;
        mTop = 0;
        mRight = 0;
        mBottom = 0;
    }

    /**
     * The argument order is left, top, right, bottom. Nothing checks that right >= left or bottom
     * >= top.
     */
    public ClipRect(int left, int top, int right, int bottom) {
        this.mLeft = left;
        this.mTop = top;
        this.mRight = right;
        this.mBottom = bottom;
    }

    @Override
    public String toString() {
        return "ClipRect{" +
                "left=" + mLeft +
                "," + "top=" + mTop +
                "," + "right=" + mRight +
                "," + "bottom=" + mBottom +
                "," + "}";
    }

    public int getLeft() {
        return mLeft;
    }

    public ClipRect setLeft(int left) {
        this.mLeft = left;
        return this;
    }

    public int getTop() {
        return mTop;
    }

    public ClipRect setTop(int top) {
        this.mTop = top;
        return this;
    }

    public int getRight() {
        return mRight;
    }

    public ClipRect setRight(int right) {
        this.mRight = right;
        return this;
    }

    public int getBottom() {
        return mBottom;
    }

    public ClipRect setBottom(int bottom) {
        this.mBottom = bottom;
        return this;
    }
}
