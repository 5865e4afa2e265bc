/*
 * Mutable parameters for joining a meeting: an int meeting id and a local_meeting MediaConfig.
 * LocalMeeting.join takes one alongside a LocalMeetingConfig. Setters return this for chaining.
 */
package com.lanvilio.aqua.local_meeting;

/**
 * 入会
 */
public final class JoinMeetingParams {

    private int mMeetingId;

    private MediaConfig mMediaConfig;

    /**
     * Defaults to id 0 and a new default MediaConfig, so getMediaConfig is non-null until a setter
     * stores null.
     */
    public JoinMeetingParams() {
        mMeetingId = 0;
        mMediaConfig = new MediaConfig();
    }

    /**
     * Keeps the given MediaConfig by reference, so the caller's later edits to it are seen here.
     */
    public JoinMeetingParams(int meetingId, MediaConfig mediaConfig) {
        mMeetingId = meetingId;
        mMediaConfig = mediaConfig;
    }

    @Override
    public String toString() {
        return "JoinMeetingParams{" +
                "meetingId=" +
                mMeetingId +
                "," +
                "mediaConfig=" +
                mMediaConfig +
                "," +
                "}";
    }

    public int getMeetingId() {
        return mMeetingId;
    }

    public JoinMeetingParams setMeetingId(int meetingId) {
        mMeetingId = meetingId;
        return this;
    }

    public MediaConfig getMediaConfig() {
        return mMediaConfig;
    }

    public JoinMeetingParams setMediaConfig(MediaConfig mediaConfig) {
        mMediaConfig = mediaConfig;
        return this;
    }


}
