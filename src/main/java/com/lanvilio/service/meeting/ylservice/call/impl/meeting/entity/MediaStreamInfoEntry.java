/*
 * Describes one media stream: the user id, a numeric media type, a StreamIdEntry, and the width,
 * height and frame rate. It is a mutable bean; the int fields read as 0 and the stream id as null
 * until set.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MediaStreamInfoEntry {

    private int mUserId;
    private int mMediaType;
    /**
     * Held by reference; setStreamId stores the given object, and toString reads only its user id.
     */
    private StreamIdEntry mStreamId;
    private int mWidth;
    private int mHeight;
    private int mFps;

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public void setMediaType(int mediaType) {
        this.mMediaType = mediaType;
    }

    public StreamIdEntry getStreamId() {
        return mStreamId;
    }

    public void setStreamId(StreamIdEntry streamId) {
        this.mStreamId = streamId;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public int getFps() {
        return mFps;
    }

    public void setFps(int fps) {
        this.mFps = fps;
    }

    @Override
    public String toString() {
        // Prints the stream id as its user id, or as null when no StreamIdEntry is set. Width,
        // height and fps are not printed.
        return "MediaStreamInfoEntry{" +
                "mUserId=" + mUserId +
                ", mMediaType=" + mMediaType +
                ", mStreamId=" + (mStreamId == null ? null : mStreamId.getUserId()) +
                '}';
    }
}
