/*
 * Stores a rectangle as four short edges in pixels. Left and right are both measured from the
 * display area's left boundary, and top and bottom from its top boundary.
 */
package com.lanvilio.aqua.video;

public final class RecPosition {
    // @param left  矩形左边距离显示区域左边边界的距离（像素值）.
    private short mLeft = 0;
    // @param right 矩形右边距离显示区域左边边界的距离（像素值）.
    private short mRight = 0;
    // @param top   矩形上边距离显示区域上边边界的距离（像素值）.
    private short mTop = 0;
    // @param bottom矩形下边距离显示区域上边边界的距离（像素值）.
    private short mBottom = 0;

    public RecPosition() {}

    /**
     * Arguments come in the order left, right, top, bottom. Width is right - left, so left 100 and
     * right 132 give 32 pixels.
     */
    public RecPosition(short left, short right, short top, short bottom) {
        mLeft = left;
        mRight = right;
        mTop = top;
        mBottom = bottom;
    }

    @Override
    public String toString() {
        return "RecPosition{" +
        "left=" + mLeft + "," +
        "right=" + mRight + "," +
        "top=" + mTop + "," +
        "bottom=" + mBottom + "," +
        "}";
    }

    public short getLeft() {
        return mLeft;
    }

    public RecPosition setLeft(short value) {
        mLeft = value;
        return this;
    }

    /**
     * Subtracting two shorts promotes them to int, so right - left cannot wrap even at the ends of
     * the range.
     */
    public short getRight() {
        return mRight;
    }

    public RecPosition setRight(short value) {
        mRight = value;
        return this;
    }

    public short getTop() {
        return mTop;
    }

    public RecPosition setTop(short value) {
        mTop = value;
        return this;
    }

    public short getBottom() {
        return mBottom;
    }

    public RecPosition setBottom(short value) {
        mBottom = value;
        return this;
    }
}
