/*
 * Mutable media setup made of one VideoConfig for video, a second VideoConfig for sharing, and a
 * MediaSetting. JoinMeetingParams and MeetingNowParams each carry one. This type is separate from
 * meeting_common.MediaConfig, which shares its simple name.
 */
package com.lanvilio.aqua.local_meeting;

import com.lanvilio.aqua.meeting_setting.MediaSetting;

/**
 * 媒体配置
 */
public final class MediaConfig {

    private VideoConfig mVideoConfig;

    private VideoConfig mShareConfig;

    private MediaSetting mMediaSetting;

    /**
     * Each default builds its own VideoConfig, so the video and share configs start as separate
     * objects and changing one leaves the other alone.
     */
    public MediaConfig() {
        mVideoConfig = new VideoConfig();
        mShareConfig = new VideoConfig();
        mMediaSetting = new MediaSetting();
    }

    /**
     * Arguments are stored by reference, so passing the same VideoConfig for both video and share
     * makes them one shared object.
     */
    public MediaConfig(VideoConfig videoConfig, VideoConfig shareConfig, MediaSetting mediaSetting) {
        mVideoConfig = videoConfig;
        mShareConfig = shareConfig;
        mMediaSetting = mediaSetting;
    }

    @Override
    public String toString() {
        return "MediaConfig{" +
                "videoConfig=" +
                mVideoConfig +
                "," +
                "shareConfig=" +
                mShareConfig +
                "," +
                "mediaSetting=" +
                mMediaSetting +
                "," +
                "}";
    }

    public VideoConfig getVideoConfig() {
        return mVideoConfig;
    }

    public MediaConfig setVideoConfig(VideoConfig videoConfig) {
        mVideoConfig = videoConfig;
        return this;
    }

    public VideoConfig getShareConfig() {
        return mShareConfig;
    }

    public MediaConfig setShareConfig(VideoConfig shareConfig) {
        mShareConfig = shareConfig;
        return this;
    }

    public MediaSetting getMediaSetting() {
        return mMediaSetting;
    }

    public MediaConfig setMediaSetting(MediaSetting mediaSetting) {
        mMediaSetting = mediaSetting;
        return this;
    }


}
