/*
 * Stores a camera's maximum width, height and frame rate as three ints, each zero until set, with
 * chained setters and identity-based equality from Object.
 */
package com.lanvilio.aqua.video;

public final class CameraInfo {
    private int mMaxWidth = 0;//[Initial value is 0]

    private int mMaxHeight = 0;//[Initial value is 0]

    private int mMaxFps = 0;//[Initial value is 0]



    public CameraInfo() {
    }

    /**
     * Takes width, height and fps in that order; any int is stored as given.
     */
    public CameraInfo(
            int max_width,
            int max_height,
            int max_fps
    ) {
        this.mMaxWidth = max_width;
        this.mMaxHeight = max_height;
        this.mMaxFps = max_fps;
    }

    @Override
    public String toString() {
        // For 1280, 720 and 30 this gives CameraInfo{maxWidth=1280,maxHeight=720,maxFps=30,}, with
        // a comma before the brace.
        StringBuilder s = new StringBuilder();
        s.append("CameraInfo{");
        s.append("maxWidth=").append(mMaxWidth).append(",");
        s.append("maxHeight=").append(mMaxHeight).append(",");
        s.append("maxFps=").append(mMaxFps).append(",");
        s.append("}");
        return s.toString();
    }

    public int getMaxWidth() {
        return this.mMaxWidth;
    }

    /**
     * Returns this, so calls chain.
     */
    public CameraInfo setMaxWidth(int max_width) {
        this.mMaxWidth = max_width;
        return this;
    }

    public int getMaxHeight() {
        return this.mMaxHeight;
    }

    public CameraInfo setMaxHeight(int max_height) {
        this.mMaxHeight = max_height;
        return this;
    }

    public int getMaxFps() {
        return this.mMaxFps;
    }

    public CameraInfo setMaxFps(int max_fps) {
        this.mMaxFps = max_fps;
        return this;
    }
}
