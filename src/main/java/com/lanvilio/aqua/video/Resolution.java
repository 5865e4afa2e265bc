/*
 * Mutable pair of int width and height, both 0 by default. Setters return this, so a value can be
 * built as new Resolution().setWidth(1280).setHeight(720).
 */
package com.lanvilio.aqua.video;

public final class Resolution {
    private int mWidth;
    private int mHeight;
    public Resolution() {
        mWidth = 0;
        mHeight = 0;
    }

    public Resolution(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public String toString() {
        // That example prints as Resolution{width=1280,height=720,}.
        return "Resolution{"
                + "width=" + mWidth + ","
                + "height=" + mHeight + ","
                + "}";
    }

    public int getWidth() {return mWidth;}
    public Resolution setWidth(int value) {mWidth = value; return this;}
    public int getHeight() {return mHeight;}
    public Resolution setHeight(int value) {mHeight = value; return this;}

}
