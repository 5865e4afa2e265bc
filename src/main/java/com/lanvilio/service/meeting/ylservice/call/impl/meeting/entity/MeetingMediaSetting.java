/*
 * Bundles the audio, share and video settings of a meeting into one model implementing IModel. The
 * constructor builds a default object for each, so getters return non-null values until a setter
 * replaces one with null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.ylservice.model.IModel;

public class MeetingMediaSetting implements IModel {
    private MeetingAudioSetting audioSetting;
    private MeetingShareSetting shareSetting;
    private MeetingVideoSetting videoSetting;

    public MeetingMediaSetting() {
        audioSetting = new MeetingAudioSetting();
        shareSetting = new MeetingShareSetting();
        videoSetting = new MeetingVideoSetting();
    }

    public MeetingAudioSetting getAudioSetting() {
        return audioSetting;
    }

    public void setAudioSetting(MeetingAudioSetting audioSetting) {
        this.audioSetting = audioSetting;
    }

    public MeetingShareSetting getShareSetting() {
        return shareSetting;
    }

    public void setShareSetting(MeetingShareSetting shareSetting) {
        this.shareSetting = shareSetting;
    }

    public MeetingVideoSetting getVideoSetting() {
        return videoSetting;
    }

    public void setVideoSetting(MeetingVideoSetting videoSetting) {
        this.videoSetting = videoSetting;
    }

    /**
     * Builds the log text from each nested setting's own toString, so it shows as much detail as
     * those classes print.
     */
    @Override
    public String toString() {
        return "MeetingMediaSetting{" +
                "audioSetting=" + audioSetting +
                ", shareSetting=" + shareSetting +
                ", videoSetting=" + videoSetting +
                '}';
    }
}
