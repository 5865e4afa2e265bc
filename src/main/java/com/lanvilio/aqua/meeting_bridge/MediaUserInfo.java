/*
 * Mutable record of a user and one media type with width, height and frame rate, sent in the added
 * and removed lists of MeetingBridge.updateMediaStream; each setter returns this so calls can be
 * chained.
 */
package com.lanvilio.aqua.meeting_bridge;

public final class MediaUserInfo {
    /**
     * Unlike MediaStreamInfo, it has no StreamId or string stream id, only the user id and the
     * fields below.
     */
    private int mUserId = 0;
    private int mMediaType = 0;
    /**
     * Width, height and fps default to 0 and are stored unchecked, so zero or negative values
     * reach the native call unchanged.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private int mFps = 0;

    public MediaUserInfo() { }

    public MediaUserInfo(
        int userId,
        int mediaType,
        int width,
        int height,
        int fps
    ) {
        mUserId = userId;
        mMediaType = mediaType;
        mWidth = width;
        mHeight = height;
        mFps = fps;
    }

    @Override
    public String toString() {
        return "MediaUserInfo{" + "userId=" + mUserId + "," + "mediaType=" + mMediaType + "," + "width=" + mWidth + "," + "height=" + mHeight + "," + "fps=" + mFps + "," + "}";
    }

    public int getUserId() {
        return this.mUserId;
    }

    public MediaUserInfo setUserId(int userId) {
        this.mUserId = userId;

        return this;
    }

    public int getMediaType() {
        return this.mMediaType;
    }

    public MediaUserInfo setMediaType(int mediaType) {
        this.mMediaType = mediaType;

        return this;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public MediaUserInfo setWidth(int width) {
        this.mWidth = width;

        return this;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public MediaUserInfo setHeight(int height) {
        this.mHeight = height;

        return this;
    }

    public int getFps() {
        return this.mFps;
    }

    public MediaUserInfo setFps(int fps) {
        this.mFps = fps;

        return this;
    }

};
