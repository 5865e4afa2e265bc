/*
 * Holds a video width, height and frame rate as ints, each 0 by default, with chained setters and
 * no validation, so negative values are accepted.
 */
package com.lanvilio.aqua.common_info;

public final class VideoCodecSpec {
    private int mFps;
    private int mHeight;
    private int mWidth;

    public VideoCodecSpec() {
        this.mWidth = 0;
        this.mHeight = 0;
        this.mFps = 0;
    }

    public VideoCodecSpec(int width, int height, int fps) {
        this.mWidth = width;
        this.mHeight = height;
        this.mFps = fps;
    }

    @Override
    public String toString() {
        // Example: new VideoCodecSpec(1280, 720, 30) prints
        // "VideoCodecSpec{width=1280,height=720,fps=30,}".
        return "VideoCodecSpec{width=" + this.mWidth + ",height=" + this.mHeight + ",fps=" + this.mFps + ",}";
    }

    public int getWidth() {
        return this.mWidth;
    }

    public VideoCodecSpec setWidth(int width) {
        this.mWidth = width;
        return this;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public VideoCodecSpec setHeight(int height) {
        this.mHeight = height;
        return this;
    }

    public int getFps() {
        return this.mFps;
    }

    public VideoCodecSpec setFps(int fps) {
        this.mFps = fps;
        return this;
    }
}
