/*
 * Float counterpart of CPoint with the same chainable setters and an origin default; toString
 * prints floats in Java's default form, so a point at 1,2 appears as "CPointF{x=1.0,y=2.0,}".
 */
package com.lanvilio.aqua.annotation;

public final class CPointF {
    private float mX;
    private float mY;

    public CPointF() {
        mX = 0;
        mY = 0;
    }

    public CPointF(float x, float y) {
        mX = x;
        mY = y;
    }

    @Override
    public String toString() {
        return "CPointF{"
                + "x=" + mX
                + ",y=" + mY
                + ",}";
    }

    public float getX() {
        return mX;
    }

    public CPointF setX(float value) {
        mX = value;
        return this;
    }

    public float getY() {
        return mY;
    }

    public CPointF setY(float value) {
        mY = value;
        return this;
    }
}
