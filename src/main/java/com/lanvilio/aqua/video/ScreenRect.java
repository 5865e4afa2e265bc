/*
 * Mutable rectangle given by four int edges, left, top, right and bottom, all 0 by default. Its
 * setters return this for chaining.
 */
package com.lanvilio.aqua.video;

public final class ScreenRect {
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;
    public ScreenRect() {
        mLeft = 0;
        mTop = 0;
        mRight = 0;
        mBottom = 0;
    }

    /**
     * Stores the edges exactly as given and does not order them. A caller deriving width as right
     * minus left gets 100 from left 20 and right 120, and gets -100 if the two are swapped.
     */
    public ScreenRect(int left, int top, int right, int bottom) {
        this.mLeft = left;
        this.mTop = top;
        this.mRight = right;
        this.mBottom = bottom;
    }

    @Override
    public String toString() {
        return "ScreenRect{"
                + "left=" + mLeft + ","
                + "top=" + mTop + ","
                + "right=" + mRight + ","
                + "bottom=" + mBottom + ","
                + "}";
    }

    public int getLeft() {return mLeft;}
    public ScreenRect setLeft(int value) {mLeft = value; return this;}
    public int getTop() {return mTop;}
    public ScreenRect setTop(int value) {mTop = value; return this;}
    public int getRight() {return mRight;}
    public ScreenRect setRight(int value) {mRight = value; return this;}
    public int getBottom() {return mBottom;}
    public ScreenRect setBottom(int value) {mBottom = value; return this;}

}
