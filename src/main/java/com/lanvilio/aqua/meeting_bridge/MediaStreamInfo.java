/*
 * Mutable description of one media stream: the owning user, the media type, a StreamId pair, a
 * string stream id, and width, height and frame rate. Instances are held in MediaStreamInfos,
 * which MeetingBridgeObserver.onMediaStreamInfoUpdate receives; each setter returns this so calls
 * can be chained.
 */
package com.lanvilio.aqua.meeting_bridge;

public final class MediaStreamInfo {
    private int mUserId = 0;
    /**
     * Plain int that is not checked against the MediaType constants, so any value set is kept.
     */
    private int mMediaType = 0;
    /**
     * Defaults to a fresh StreamId with both ids at 0. The constructor and setStreamId keep the
     * passed object itself, so changing the object returned by getStreamId also changes this info.
     */
    private StreamId mStreamId = new StreamId();
    /**
     * A string id kept separately from the numeric StreamId above; it stays empty until set.
     */
    private String mMediaStreamId = "";
    /**
     * Width, height and fps all default to 0 and accept any int, including negatives, because no
     * setter checks the range.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private int mFps = 0;

    public MediaStreamInfo() { }

    public MediaStreamInfo(
        int userId,
        int mediaType,
        StreamId streamId,
        String mediaStreamId,
        int width,
        int height,
        int fps
    ) {
        mUserId = userId;
        mMediaType = mediaType;
        mStreamId = streamId;
        mMediaStreamId = mediaStreamId;
        mWidth = width;
        mHeight = height;
        mFps = fps;
    }

    @Override
    public String toString() {
        return "MediaStreamInfo{" + "userId=" + mUserId + "," + "mediaType=" + mMediaType + "," + "streamId=" + mStreamId + "," + "mediaStreamId=" + mMediaStreamId + "," + "width=" + mWidth + "," + "height=" + mHeight + "," + "fps=" + mFps + "," + "}";
    }

    public int getUserId() {
        return this.mUserId;
    }

    public MediaStreamInfo setUserId(int userId) {
        this.mUserId = userId;

        return this;
    }

    public int getMediaType() {
        return this.mMediaType;
    }

    public MediaStreamInfo setMediaType(int mediaType) {
        this.mMediaType = mediaType;

        return this;
    }

    public StreamId getStreamId() {
        return this.mStreamId;
    }

    public MediaStreamInfo setStreamId(StreamId streamId) {
        this.mStreamId = streamId;

        return this;
    }

    public String getMediaStreamId() {
        return this.mMediaStreamId;
    }

    public MediaStreamInfo setMediaStreamId(String mediaStreamId) {
        this.mMediaStreamId = mediaStreamId;

        return this;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public MediaStreamInfo setWidth(int width) {
        this.mWidth = width;

        return this;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public MediaStreamInfo setHeight(int height) {
        this.mHeight = height;

        return this;
    }

    public int getFps() {
        return this.mFps;
    }

    public MediaStreamInfo setFps(int fps) {
        this.mFps = fps;

        return this;
    }

};
