/*
 * Mutable rectangle stored as four int edges with setters that return this for chaining; the
 * default is all zeros.
 */
package com.lanvilio.aqua.annotation;

public final class CRect {
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    public CRect() {
        mLeft = 0;
        mTop = 0;
        mRight = 0;
        mBottom = 0;
    }

    /**
     * Edges are stored as given and never reordered, so CRect(100, 0, 10, 50) keeps left=100 and
     * right=10, and a width taken as right minus left would be -90.
     */
    public CRect(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public String toString() {
        // Prints the edges in left, top, right, bottom order, the same order as the constructor's
        // parameters.
        return "CRect{"
                + "left=" + mLeft
                + ",top=" + mTop
                + ",right=" + mRight
                + ",bottom=" + mBottom
                + ",}";
    }

    public int getLeft() {
        return mLeft;
    }

    public CRect setLeft(int value) {
        mLeft = value;
        return this;
    }

    public int getTop() {
        return mTop;
    }

    public CRect setTop(int value) {
        mTop = value;
        return this;
    }

    public int getRight() {
        return mRight;
    }

    public CRect setRight(int value) {
        mRight = value;
        return this;
    }

    public int getBottom() {
        return mBottom;
    }

    public CRect setBottom(int value) {
        mBottom = value;
        return this;
    }
}
