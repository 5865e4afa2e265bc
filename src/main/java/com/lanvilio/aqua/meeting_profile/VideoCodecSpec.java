/*
 * Mutable width, height and frame rate triple that describes a maximum encode or decode capability
 * inside VideoCodecConfig. It is zeroed by default and changed through chaining setters.
 */
package com.lanvilio.aqua.meeting_profile;

/**
 * 编解码规格
 */
public final class VideoCodecSpec {
    /**
     * 宽度
     */
    private int mWidth;
    /**
     * 高度
     */
    private int mHeight;
    /**
     * 帧率
     */
    private int mFps;

    public VideoCodecSpec(){
        mWidth = 0;
        mHeight = 0;
        mFps = 0;
    }

    /**
     * Argument order is width, height, fps; e.g. new VideoCodecSpec(1280, 720, 30) prints
     * VideoCodecSpec{width=1280,height=720,fps=30,}.
     */
    public VideoCodecSpec(int width,
                          int height,
                          int fps){
        mWidth = width;
        mHeight = height;
        mFps = fps;
    }

    @Override
    public String toString() {
        return "VideoCodecSpec{"
                + "width=" + mWidth + ","
                + "height=" + mHeight + ","
                + "fps=" + mFps + ","
                + "}";
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * No validation is done; zero or negative sizes are stored as given.
     */
    public VideoCodecSpec setWidth(int width) {
        mWidth = width;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public VideoCodecSpec setHeight(int height) {
        mHeight = height;
        return this;
    }

    public int getFps() {
        return mFps;
    }

    /**
     * Returns this, so a spec can be filled as new
     * VideoCodecSpec().setWidth(w).setHeight(h).setFps(f).
     */
    public VideoCodecSpec setFps(int fps) {
        mFps = fps;
        return this;
    }
}
