/*
 * Groups the audio, video and screen-share settings into one object. The default constructor
 * builds a fresh default of each part, while the full constructor and the setters store the given
 * objects by reference; toString nests each part's own string.
 */
package com.lanvilio.aqua.meeting_setting;

public final class MediaSetting {
    // 音频设置
    private AudioSetting mAudio;
    // 视频设置
    private VideoSetting mVideo;
    // 屏幕共享设置
    private ShareSetting mShare;

    public MediaSetting() {
        this.mAudio = new AudioSetting();
        this.mVideo = new VideoSetting();
        this.mShare = new ShareSetting();
    }

    /**
     * There are no null checks, so a null part is kept and prints as null.
     */
    public MediaSetting(AudioSetting audio, VideoSetting video, ShareSetting share) {
        this.mAudio = audio;
        this.mVideo = video;
        this.mShare = share;
    }

    @Override
    public String toString() {
        return "MediaSetting{"
                + "audio="
                + mAudio
                + ",video="
                + mVideo
                + ",share="
                + mShare
                + ",}";
    }

    /**
     * Returns the shared AudioSetting, so a chain such as getAudio().setMuteOnJoin(false) edits
     * this media setting directly.
     */
    public AudioSetting getAudio() {
        return mAudio;
    }

    public MediaSetting setAudio(AudioSetting val) {
        this.mAudio = val;
        return this;
    }

    public VideoSetting getVideo() {
        return mVideo;
    }

    public MediaSetting setVideo(VideoSetting val) {
        this.mVideo = val;
        return this;
    }

    public ShareSetting getShare() {
        return mShare;
    }

    public MediaSetting setShare(ShareSetting val) {
        this.mShare = val;
        return this;
    }
}
