/*
 * Mutable parameters for starting a meeting at once through LocalMeeting.meetingNow: a title
 * string and a local_meeting MediaConfig. Setters return this for chaining.
 */
package com.lanvilio.aqua.local_meeting;

public final class MeetingNowParams {

    private String mTitle;

    private MediaConfig mMediaConfig;

    /**
     * Defaults to an empty title and a new default MediaConfig, so neither getter returns null
     * until a setter stores null.
     */
    public MeetingNowParams() {
        mTitle = "";
        mMediaConfig = new MediaConfig();
    }

    public MeetingNowParams(String title, MediaConfig mediaConfig) {
        mTitle = title;
        mMediaConfig = mediaConfig;
    }

    /**
     * A default instance renders as MeetingNowParams{title=,mediaConfig=MediaConfig{...},}, with
     * the nested config's own text in place of the dots.
     */
    @Override
    public String toString() {
        return "MeetingNowParams{" +
                "title=" +
                mTitle +
                "," +
                "mediaConfig=" +
                mMediaConfig +
                "," +
                "}";
    }

    public String getTitle() {
        return mTitle;
    }

    public MeetingNowParams setTitle(String title) {
        mTitle = title;
        return this;
    }

    public MediaConfig getMediaConfig() {
        return mMediaConfig;
    }

    public MeetingNowParams setMediaConfig(MediaConfig mediaConfig) {
        mMediaConfig = mediaConfig;
        return this;
    }


}
