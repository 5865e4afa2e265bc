/*
 * Stores a colour as four separate int channels. Setters return this for chaining, and toString
 * prints red, green, blue and alpha in that order.
 */
package com.lanvilio.aqua.annotation;

/**
 * RGBA颜色
 */
public final class RgbaColor {
    private int mRed;
    private int mGreen;
    private int mBlue;
    private int mAlpha;

    /**
     * All four channels start at 0, including alpha, so the default is (0,0,0,0) rather than
     * opaque black.
     */
    public RgbaColor() {
        this.mRed = 0;
        this.mGreen = 0;
        this.mBlue = 0;
        this.mAlpha = 0;
    }

    /**
     * Values are stored as given: nothing clamps them to 0–255, so (300, -1, 0, 255) is kept
     * unchanged.
     */
    public RgbaColor(int red, int green, int blue, int alpha) {
        this.mRed = red;
        this.mGreen = green;
        this.mBlue = blue;
        this.mAlpha = alpha;
    }

    /**
     * Output looks like "RgbaColor{red=0,green=0,blue=0,alpha=0,}", with a trailing comma before
     * the brace.
     */
    @Override
    public String toString() {
        return "RgbaColor{" +
                "red=" + mRed + "," +
                "green=" + mGreen + "," +
                "blue=" + mBlue + "," +
                "alpha=" + mAlpha + "," +
                "}";
    }

    public int getRed() {
        return mRed;
    }

    public RgbaColor setRed(int red) {
        this.mRed = red;
        return this;
    }

    public int getGreen() {
        return mGreen;
    }

    public RgbaColor setGreen(int green) {
        this.mGreen = green;
        return this;
    }

    public int getBlue() {
        return mBlue;
    }

    public RgbaColor setBlue(int blue) {
        this.mBlue = blue;
        return this;
    }

    public int getAlpha() {
        return mAlpha;
    }

    public RgbaColor setAlpha(int alpha) {
        this.mAlpha = alpha;
        return this;
    }
}
