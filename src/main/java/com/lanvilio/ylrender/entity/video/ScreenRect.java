/*
 * Models an integer rectangle by its four edges, with right and bottom as end coordinates, and
 * offers size, center, emptiness, shrink, containment and overlap checks on them. The no-argument
 * constructor leaves every edge at 0, which isEmpty reports as empty.
 */
package com.lanvilio.ylrender.entity.video;

public final class ScreenRect {

    private int mLeft, mTop, mRight, mBottom;

    public ScreenRect() {
    }

    public ScreenRect(int l, int t, int r, int b) {
        mLeft = l;
        mTop = t;
        mRight = r;
        mBottom = b;
    }

    public int getLeft() {
        return mLeft;
    }

    public void setLeft(int mLeft) {
        this.mLeft = mLeft;
    }

    public int getTop() {
        return mTop;
    }

    public void setTop(int mTop) {
        this.mTop = mTop;
    }

    public int getRight() {
        return mRight;
    }

    public void setRight(int mRight) {
        this.mRight = mRight;
    }

    public int getBottom() {
        return mBottom;
    }

    public void setBottom(int mBottom) {
        this.mBottom = mBottom;
    }

    public final int width() {
        return mRight - mLeft;
    }

    public final int height() {
        return mBottom - mTop;
    }

    public final int centerX() {
        // Integer division drops the half, so left 0 and right 5 give 2, and negative sums round
        // toward zero.
        return (mLeft + mRight) / 2;
    }

    public final int  centerY() {
        return (mBottom + mTop) / 2;
    }

    /**
     * A rect whose right is not past its left, or whose bottom is not past its top, counts as
     * empty, so 0,0,0,10 is empty.
     */
    public final boolean isEmpty() {
        return width() <= 0 || height() <= 0;
    }

    // returns a shrunk copy, this rect stays unchanged
    public ScreenRect inset(int dx, int dy) {
        ScreenRect r = new ScreenRect(mLeft, mTop, mRight, mBottom);
        r.mLeft += dx;
        r.mTop += dy;
        r.mRight -= dx;
        r.mBottom -= dy;
        return r;
    }

    public final ScreenRect insetHalf() {
        // Taking a quarter of the size off each side halves both dimensions: width 100 loses 25
        // per side and ends at 50, while width 10 insets by 2 per side to 6.
        return ScreenRect.this.inset(width() / 4, height() / 4);
    }

    public final boolean contains(ScreenRect r) {
        return mLeft < mRight && mTop < mBottom    // check for empty first
                && mLeft <= r.mLeft && mTop <= r.mTop
                && mRight >= r.mRight && mBottom >= r.mBottom;
    }

    public final boolean contains(final int x, final int y) {
        // Points on the right and bottom edges count as inside, so 10,10 lies in 0,0,10,10.
        return mLeft < mRight && mTop < mBottom
                && mLeft <= x && mRight >= x
                && mTop <= y && mBottom >= y;
    }

    public final boolean intersects(ScreenRect r) {
        return intersects(r.mLeft, r.mTop, r.mRight, r.mBottom);
    }

    public final boolean intersects(int l, int t, int r, int b) {
        // The comparisons are strict, so rects that only share an edge, such as 0 to 10 and 10 to
        // 20, do not intersect.
        return mLeft < r && l < mRight && mTop < b && t < mBottom;
    }

    @Override
    public String toString() {
        return "ScreenRect{" + "mLeft=" + mLeft + ", mTop=" + mTop + ", mRight=" + mRight + ", mBottom=" + mBottom + '}';
    }

}
