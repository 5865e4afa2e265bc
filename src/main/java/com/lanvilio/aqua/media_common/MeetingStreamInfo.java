/*
 * Holds one stream's description within a meeting as a mutable value object: a meeting id, a user
 * id, a direction code, a frame size and a share-smoothing flag. Callers fill it either through
 * the six-argument constructor or through chained setters, each of which returns the same
 * instance, and read it back through matching getters. Nothing is validated or derived, so the
 * object keeps exactly what it was given.
 */
package com.lanvilio.aqua.media_common;

public final class MeetingStreamInfo {

    /**
     * Starts as an empty string rather than null, so getMeetingId returns non-null unless a caller
     * stores null through the constructor or setter.
     */
    private String mMeetingId = "";
    private int mUserId = 0;
    private int mDirection = 0;
    /**
     * Width and height are stored as given; no check keeps them positive or ties them to the
     * direction code.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private boolean mShareSmooth = false;

    public MeetingStreamInfo () {

    }

    public  MeetingStreamInfo (
        String meetingId,
        int userId,
        int direction,
        int width,
        int height,
        boolean shareSmooth
    ){
        this.mMeetingId = meetingId;
        this.mUserId = userId;
        this.mDirection = direction;
        this.mWidth = width;
        this.mHeight = height;
        this.mShareSmooth = shareSmooth;
    }


    @Override
    public String toString() {
        return "MeetingStreamInfo{" +
            "meetingId=" + mMeetingId + "," +
            "userId=" + mUserId + "," +
            "direction=" + mDirection + "," +
            "width=" + mWidth + "," +
            "height=" + mHeight + "," +
            "shareSmooth=" + mShareSmooth + "," +
        "}";
    }

    public String getMeetingId() {
    return mMeetingId;
    }
    public MeetingStreamInfo setMeetingId(String meetingId) {
        mMeetingId = meetingId;
        return this;
    }
    public int getUserId() {
    return mUserId;
    }
    public MeetingStreamInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }
    public int getDirection() {
    return mDirection;
    }
    public MeetingStreamInfo setDirection(int direction) {
        mDirection = direction;
        return this;
    }
    public int getWidth() {
    return mWidth;
    }
    public MeetingStreamInfo setWidth(int width) {
        mWidth = width;
        return this;
    }
    public int getHeight() {
    return mHeight;
    }
    public MeetingStreamInfo setHeight(int height) {
        mHeight = height;
        return this;
    }
    public boolean getShareSmooth() {
    return mShareSmooth;
    }
    public MeetingStreamInfo setShareSmooth(boolean shareSmooth) {
        mShareSmooth = shareSmooth;
        return this;
    }

}
