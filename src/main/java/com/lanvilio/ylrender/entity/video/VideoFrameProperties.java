/*
 * Mutable holder for a frame's type, source and picture flag. Type and source default to
 * VideoType.Video (0) and VideoSource.Local (0), the picture flag defaults to false, and the
 * setters accept any int without checking it.
 */
package com.lanvilio.ylrender.entity.video;

public final class VideoFrameProperties {

    private int mVideoType = VideoType.Video;

    private int mVideoSource = VideoSource.Local;

    private boolean mIsPicture = false;

    public int getVideoType() {
        return mVideoType;
    }

    public void setVideoType(int videoType) {
        mVideoType = videoType;
    }

    public int getVideoSource() {
        return mVideoSource;
    }

    public void setVideoSource(int videoSource) {
        mVideoSource = videoSource;
    }

    public boolean isIsPicture() {
        return mIsPicture;
    }

    public void setIsPicture(boolean isPicture) {
        mIsPicture = isPicture;
    }
}
