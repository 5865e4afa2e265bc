/*
 * Mutable integer point whose setters return this, so new CPoint().setX(4).setY(7) yields x=4,
 * y=7; the default is the origin, and any holder of a reference can change it.
 */
package com.lanvilio.aqua.annotation;

public final class CPoint {
    private int mX;
    private int mY;

    public CPoint() {
        mX = 0;
        mY = 0;
    }

    public CPoint(int x, int y) {
        mX = x;
        mY = y;
    }

    @Override
    public String toString() {
        return "CPoint{"
                + "x=" + mX
                + ",y=" + mY
                + ",}";
    }

    public int getX() {
        return mX;
    }

    public CPoint setX(int value) {
        mX = value;
        return this;
    }

    public int getY() {
        return mY;
    }

    public CPoint setY(int value) {
        mY = value;
        return this;
    }
}
