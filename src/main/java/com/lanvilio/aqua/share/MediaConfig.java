/*
 * Holds four separate on/off switches for audio and video, each split into a sending flag and a
 * device flag. Share.upgradeShareToMeeting takes this object when it moves a share-code viewing
 * session into a meeting. All four flags default to false, and the setters return this for
 * chaining.
 */
package com.lanvilio.aqua.share;

public final class MediaConfig {

    /**
     * 是否发送音频
     **/
    private boolean mAudioSendOn = false;

    /**
     * 是否开启音频设备
     **/
    private boolean mAudioDeviceOn = false;

    /**
     * 是否发送视频
     **/
    private boolean mVideoSendOn = false;

    /**
     * 是否开启视频设备
     **/
    private boolean mVideoDeviceOn = false;

    public MediaConfig() {
    }

    /**
     * Parameters go audio-send, audio-device, video-send, video-device. Because all four are
     * booleans, a swapped pair compiles without error, so the chained setters are the clearer way
     * to build one.
     */
    public MediaConfig(boolean aAudioSendOn, boolean aAudioDeviceOn, boolean aVideoSendOn, boolean aVideoDeviceOn) {
        mAudioSendOn = aAudioSendOn;
        mAudioDeviceOn = aAudioDeviceOn;
        mVideoSendOn = aVideoSendOn;
        mVideoDeviceOn = aVideoDeviceOn;
    }

    @Override
    public String toString() {
        // For a default instance this gives
        // MediaConfig{audioSendOn=false,audioDeviceOn=false,videoSendOn=false,videoDeviceOn=false,}.
        return "MediaConfig{" +
            "audioSendOn=" + mAudioSendOn + "," +
            "audioDeviceOn=" + mAudioDeviceOn + "," +
            "videoSendOn=" + mVideoSendOn + "," +
            "videoDeviceOn=" + mVideoDeviceOn + "," +
        "}";
    }

    public boolean getAudioSendOn() {
        return mAudioSendOn;
    }
    public MediaConfig setAudioSendOn(boolean aAudioSendOn) {
        mAudioSendOn = aAudioSendOn;
        return this;
    }

    public boolean getAudioDeviceOn() {
        return mAudioDeviceOn;
    }
    public MediaConfig setAudioDeviceOn(boolean aAudioDeviceOn) {
        mAudioDeviceOn = aAudioDeviceOn;
        return this;
    }

    public boolean getVideoSendOn() {
        return mVideoSendOn;
    }
    public MediaConfig setVideoSendOn(boolean aVideoSendOn) {
        mVideoSendOn = aVideoSendOn;
        return this;
    }

    public boolean getVideoDeviceOn() {
        return mVideoDeviceOn;
    }
    public MediaConfig setVideoDeviceOn(boolean aVideoDeviceOn) {
        mVideoDeviceOn = aVideoDeviceOn;
        return this;
    }
}
