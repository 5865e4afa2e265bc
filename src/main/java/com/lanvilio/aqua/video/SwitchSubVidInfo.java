/*
 * Holds width, height, frame rate and bit rate as plain ints, read and set through setters that
 * return this for chaining. SwitchSubscribeUnit keeps a list of these. It differs from
 * SwitchSubInfo only by the added bit rate.
 */
package com.lanvilio.aqua.video;

public final class SwitchSubVidInfo {
    private int mWidth;
    private int mHeight;
    private int mFps;
    private int mBitRate;

    /**
     * All four values default to zero.
     */
    public SwitchSubVidInfo() {
        mWidth = 0;
        mHeight = 0;
        mFps = 0;
        mBitRate = 0;
    }

    /**
     * The argument order is width, height, fps, bitRate. All are int, so the compiler does not
     * catch a swap.
     */
    public SwitchSubVidInfo(int width,
                        int height,
                        int fps,
                        int bitRate) {
        mWidth = width;
        mHeight = height;
        mFps = fps;
        mBitRate = bitRate;
    }

    public String toString() {
        return "SwitchSubVidInfo{" +
               "width=" + mWidth + ',' +
               "height=" + mHeight + ',' +
               "fps=" + mFps + ',' +
               "bitRate=" + mBitRate + ',' +
               '}';
    }

    public int getWidth() {
        return mWidth;
    }

    public SwitchSubVidInfo setWidth(int width) {
        mWidth = width;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public SwitchSubVidInfo setHeight(int height) {
        mHeight = height;
        return this;
    }

    public int getFps() {
        return mFps;
    }

    public SwitchSubVidInfo setFps(int fps) {
        mFps = fps;
        return this;
    }

    public int getBitRate() {
        return mBitRate;
    }

    /**
     * Stored as given, with no unit or range check.
     */
    public SwitchSubVidInfo setBitRate(int bitRate) {
        mBitRate = bitRate;
        return this;
    }
}
