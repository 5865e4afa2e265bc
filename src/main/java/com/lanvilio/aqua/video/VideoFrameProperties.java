/*
 * Tags a frame with two int codes, video type and source, plus a picture flag, defaulting to zero
 * and false. The three-argument constructor and the chained setters store values as given, without
 * checks. toString prints a default instance as
 * VideoFrameProperties{videoType=0,videoSource=0,isPicture=false,}.
 */
package com.lanvilio.aqua.video;

public final class VideoFrameProperties {
    private int mVideoType = 0;
    private int mVideoSource = 0;
    private boolean mIsPicture = false;
    // the constructor with full parameters
    public VideoFrameProperties(int videoType, int videoSource, boolean isPicture) {
        this.mVideoType = videoType;
        this.mVideoSource = videoSource;
        this.mIsPicture = isPicture;
    }

    // the constructor with default parameters
    public VideoFrameProperties() {
    }

    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();

        builder.append("VideoFrameProperties{");

        builder.append("videoType=");
        builder.append(mVideoType);
        builder.append(',');

        builder.append("videoSource=");
        builder.append(mVideoSource);
        builder.append(',');

        builder.append("isPicture=");
        builder.append(mIsPicture);
        builder.append(',');

        builder.append('}');

        return builder.toString();
    }

    public int getVideoType() {
        return mVideoType;
    }

    public VideoFrameProperties setVideoType(int videoType) {
        this.mVideoType = videoType;

        return this;
    }

    public int getVideoSource() {
        return mVideoSource;
    }

    public VideoFrameProperties setVideoSource(int videoSource) {
        this.mVideoSource = videoSource;

        return this;
    }

    /**
     * The boolean getter keeps the get prefix, so callers use getIsPicture rather than isPicture.
     */
    public boolean getIsPicture() {
        return mIsPicture;
    }

    public VideoFrameProperties setIsPicture(boolean isPicture) {
        this.mIsPicture = isPicture;

        return this;
    }

}
