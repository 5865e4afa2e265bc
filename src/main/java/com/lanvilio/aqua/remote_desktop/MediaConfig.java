/*
 * Carries two on/off flags, one for an audio device and one for a video device, and is the
 * configuration RemoteDesktop.joinRemoteControl takes next to a subject id. Setters return the
 * same instance for chaining, e.g. new MediaConfig().setAudioDeviceOn(true).
 */
package com.lanvilio.aqua.remote_desktop;

public final class MediaConfig {
    private boolean mAudioDeviceOn;
    private boolean mVideoDeviceOn;

    /**
     * Both flags start false; toString then yields
     * MediaConfig{audioDeviceOn=false,videoDeviceOn=false,}.
     */
    public MediaConfig() {
        this.mAudioDeviceOn = false;
        this.mVideoDeviceOn = false;
    }

    public MediaConfig(
        boolean audioDeviceOn,
        boolean videoDeviceOn
    ) {
        this.mAudioDeviceOn = audioDeviceOn;
        this.mVideoDeviceOn = videoDeviceOn;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MediaConfig");
        b.append("{audioDeviceOn=").append(String.valueOf(mAudioDeviceOn));
        b.append(",videoDeviceOn=").append(String.valueOf(mVideoDeviceOn));
        b.append(",}");
        return b.toString();
    }

    public boolean getAudioDeviceOn() {
        return mAudioDeviceOn;
    }

    public MediaConfig setAudioDeviceOn(boolean value) {
        this.mAudioDeviceOn = value;
        return this;
    }

    public boolean getVideoDeviceOn() {
        return mVideoDeviceOn;
    }

    public MediaConfig setVideoDeviceOn(boolean value) {
        this.mVideoDeviceOn = value;
        return this;
    }
}
