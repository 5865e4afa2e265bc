/*
 * Carries one user id and one video type as a mutable pair; MeetingView passes lists of these as
 * local play video info, and setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_view;

/**
 * <p>LocalPlayVideo request information
 * </p>
 *
 */
public final class LocalPlayVideo {
    /**
     * user id
     */
    private int mUserId;
    /**
     * video type
     */
    private int mVideoType;

    /**
     * Both fields default to 0.
     */
    public LocalPlayVideo() {
        mUserId = 0;
        mVideoType = 0;
    }

    public LocalPlayVideo(int userId, int videoType) {
        this.mUserId = userId;
        this.mVideoType = videoType;
    }

    @Override
    public String toString() {
        // Prints as LocalPlayVideo{userId=7,videoType=1,} for user 7 and type 1, trailing comma
        // included.
        return "LocalPlayVideo{" +
                "userId=" + mUserId +
                ",videoType=" + mVideoType +
                ",}";
    }

    public int getUserId() {
        return mUserId;
    }

    public LocalPlayVideo setUserId(int userid) {
        mUserId = userid;
        return this;
    }

    public int getVideoType() {
        return mVideoType;
    }

    public LocalPlayVideo setVideoType(int videotype) {
        mVideoType = videotype;
        return this;
    }

}
