/*
 * Stores a maximum width, height and frame rate as three ints, each zero until set, with chained
 * setters and identity-based equality from Object.
 */
package com.lanvilio.aqua.video;

public final class CaptureSpec {
    private int mMaxWidth = 0;//[Initial value is 0]

    private int mMaxHeight = 0;//[Initial value is 0]

    private int mMaxFps = 0;//[Initial value is 0]



    public CaptureSpec() {
    }

    /**
     * Takes width, height and fps in that order; any int is stored as given.
     */
    public CaptureSpec(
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
        // For 640, 480 and 15 this gives CaptureSpec{maxWidth=640,maxHeight=480,maxFps=15,}, with
        // a comma before the brace.
        StringBuilder s = new StringBuilder();
        s.append("CaptureSpec{");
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
    public CaptureSpec setMaxWidth(int max_width) {
        this.mMaxWidth = max_width;
        return this;
    }

    public int getMaxHeight() {
        return this.mMaxHeight;
    }

    public CaptureSpec setMaxHeight(int max_height) {
        this.mMaxHeight = max_height;
        return this;
    }

    public int getMaxFps() {
        return this.mMaxFps;
    }

    public CaptureSpec setMaxFps(int max_fps) {
        this.mMaxFps = max_fps;
        return this;
    }
}
