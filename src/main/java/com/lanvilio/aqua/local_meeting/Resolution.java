/*
 * Mutable width and height pair of ints, used by SubscribeConfig for its maximum sizes. Setters
 * return this for chaining.
 */
package com.lanvilio.aqua.local_meeting;

public final class Resolution {

    private int mWidth;
    
    private int mHeight;

    /**
     * Defaults to 0 by 0; nothing checks for negative values.
     */
    public Resolution() {
        mWidth = 0;
        mHeight = 0;
    }

    public Resolution(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * A 640 by 360 value prints as Resolution{width=640,height=360,}.
     */
    @Override
    public String toString() {
        return "Resolution{"+
                "width="+
                mWidth+","+
                "height="+
                mHeight+","+
                "}";
    }

    public int getWidth() {
        return mWidth;
    }

    public Resolution setWidth(int width) {
        mWidth = width;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public Resolution setHeight(int height) {
        mHeight = height;
        return this;
    }
}
