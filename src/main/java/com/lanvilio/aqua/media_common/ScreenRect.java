/*
 * Stores a rectangle as four integer edges in left, top, right, bottom order, which is also the
 * order the four-argument constructor takes them. Setters return this so edges can be set in a
 * chain, for example new ScreenRect().setLeft(0).setRight(640).
 */
package com.lanvilio.aqua.media_common;

public final class ScreenRect {

    /**
     * Every edge defaults to 0, and no method enforces left <= right or top <= bottom or derives a
     * width or height.
     */
    private int mLeft = 0;
    private int mTop = 0;
    private int mRight = 0;
    private int mBottom = 0;

    public ScreenRect () {

    }

    public  ScreenRect (
        int left,
        int top,
        int right,
        int bottom
    ){
        this.mLeft = left;
        this.mTop = top;
        this.mRight = right;
        this.mBottom = bottom;
    }


    @Override
    public String toString() {
        return "ScreenRect{" +
            "left=" + mLeft + "," +
            "top=" + mTop + "," +
            "right=" + mRight + "," +
            "bottom=" + mBottom + "," +
        "}";
    }

    public int getLeft() {
    return mLeft;
    }
    public ScreenRect setLeft(int left) {
        mLeft = left;
        return this;
    }
    public int getTop() {
    return mTop;
    }
    public ScreenRect setTop(int top) {
        mTop = top;
        return this;
    }
    public int getRight() {
    return mRight;
    }
    public ScreenRect setRight(int right) {
        mRight = right;
        return this;
    }
    public int getBottom() {
    return mBottom;
    }
    public ScreenRect setBottom(int bottom) {
        mBottom = bottom;
        return this;
    }

}
