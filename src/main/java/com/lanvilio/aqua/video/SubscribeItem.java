/*
 * Describes one video subscription entry: a video id, a size and frame rate, a separate display
 * size and a pre-subscribe flag. All fields are plain values, set by the full constructor or by
 * setters that return this so calls can be chained. toString lists every field for logging.
 */
package com.lanvilio.aqua.video;

public final class SubscribeItem {
    private int mVideoId;
    private int mWidth;
    private int mHeight;
    private int mFps;
    /**
     * The display size is stored apart from width and height, and nothing here ties the two pairs
     * together, so one item can hold width 1280, height 720 and a display size of 640x360 at once.
     */
    private int mDisplayWidth;
    private int mDisplayHeight;
    private boolean mIsPreSubscribe;

    /**
     * The defaults are all zero and false, so an unset item reads as video 0, size 0x0, at 0 fps.
     */
    public SubscribeItem() {
        mVideoId = 0;
        mWidth = 0;
        mHeight = 0;
        mFps = 0;
        mDisplayWidth = 0;
        mDisplayHeight = 0;
        mIsPreSubscribe = false;
    }

    /**
     * The parameter order is videoId, width, height, fps, displayWidth, displayHeight, flag. The
     * six ints share one type, so swapping two of them still compiles.
     */
    public SubscribeItem(int videoId,
                        int width,
                        int height,
                        int fps,
                        int displayWidth,
                        int displayHeight,
                        boolean isPreSubscribe) {
        mVideoId = videoId;
        mWidth = width;
        mHeight = height;
        mFps = fps;
        mDisplayWidth = displayWidth;
        mDisplayHeight = displayHeight;
        mIsPreSubscribe = isPreSubscribe;
    }

    public String toString() {
        return "SubscribeItem{" +
               "videoId=" + mVideoId + ',' +
               "width=" + mWidth + ',' +
               "height=" + mHeight + ',' +
               "fps=" + mFps + ',' +
               "displayWidth=" + mDisplayWidth + ',' +
               "displayHeight=" + mDisplayHeight + ',' +
               "isPreSubscribe=" + mIsPreSubscribe + ',' +
               '}';
    }

    public int getVideoId() {
        return mVideoId;
    }

    public SubscribeItem setVideoId(int videoId) {
        mVideoId = videoId;
        return this;
    }

    public int getWidth() {
        return mWidth;
    }

    public SubscribeItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public SubscribeItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    public int getFps() {
        return mFps;
    }

    public SubscribeItem setFps(int fps) {
        mFps = fps;
        return this;
    }

    public int getDisplayWidth() {
        return mDisplayWidth;
    }

    public SubscribeItem setDisplayWidth(int displayWidth) {
        mDisplayWidth = displayWidth;
        return this;
    }

    public int getDisplayHeight() {
        return mDisplayHeight;
    }

    public SubscribeItem setDisplayHeight(int displayHeight) {
        mDisplayHeight = displayHeight;
        return this;
    }

    public boolean getIsPreSubscribe() {
        return mIsPreSubscribe;
    }

    public SubscribeItem setIsPreSubscribe(boolean isPreSubscribe) {
        mIsPreSubscribe = isPreSubscribe;
        return this;
    }
}
