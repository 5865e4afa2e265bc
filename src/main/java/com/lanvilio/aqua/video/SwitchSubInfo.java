/*
 * Holds a width, height and frame rate as plain ints, with setters that return this for chaining.
 * SwitchSubscribeItem keeps a list of these.
 */
package com.lanvilio.aqua.video;

public final class SwitchSubInfo {
    private int mWidth;
    private int mHeight;
    private int mFps;

    /**
     * All three start at zero, so a default instance reads as 0x0 at 0 fps.
     */
    public SwitchSubInfo() {
        mWidth = 0;
        mHeight = 0;
        mFps = 0;
    }

    public SwitchSubInfo(int width,
                        int height,
                        int fps) {
        mWidth = width;
        mHeight = height;
        mFps = fps;
    }

    public String toString() {
        return "SwitchSubInfo{" +
               "width=" + mWidth + ',' +
               "height=" + mHeight + ',' +
               "fps=" + mFps + ',' +
               '}';
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * No check is made, so a zero or negative size is stored as given.
     */
    public SwitchSubInfo setWidth(int width) {
        mWidth = width;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public SwitchSubInfo setHeight(int height) {
        mHeight = height;
        return this;
    }

    public int getFps() {
        return mFps;
    }

    public SwitchSubInfo setFps(int fps) {
        mFps = fps;
        return this;
    }
}
