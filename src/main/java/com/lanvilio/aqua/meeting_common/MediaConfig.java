/*
 * Holds six on/off flags for audio, video, share and whiteboard media in one mutable object. Each
 * flag has a getter and a setter, and each setter returns this, so calls chain, as in new
 * MediaConfig().setAudioSendOn(true).setVideoSendOn(true). No setter reads or changes any other
 * flag, so the order of the calls does not change the result.
 */
package com.lanvilio.aqua.meeting_common;

public final class MediaConfig {
    private boolean mAudioSendOn;
    private boolean mAudioDeviceOn;
    private boolean mVideoSendOn;
    private boolean mVideoDeviceOn;
    private boolean mShareRecvOn;
    private boolean mWhiteboardRecvOn;

    /**
     * Starts with every flag false, which matches the Java default for boolean fields; switch
     * media on afterwards with the setters.
     */
    public MediaConfig(){
        mAudioSendOn = false;
        mAudioDeviceOn = false;
        mVideoSendOn = false;
        mVideoDeviceOn = false;
        mShareRecvOn = false;
        mWhiteboardRecvOn = false;

    }

    /**
     * Arguments follow field order: audio send, audio device, video send, video device, share
     * receive, whiteboard receive. All six are booleans, so two swapped arguments still compile
     * and silently set the wrong flags.
     */
    public MediaConfig(boolean audioSendOn,boolean audioDeviceOn,boolean videoSendOn,boolean videoDeviceOn,boolean shareRecvOn,boolean whiteboardRecvOn){
        mAudioSendOn = audioSendOn;
        mAudioDeviceOn = audioDeviceOn;
        mVideoSendOn = videoSendOn;
        mVideoDeviceOn = videoDeviceOn;
        mShareRecvOn = shareRecvOn;
        mWhiteboardRecvOn = whiteboardRecvOn;

    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MediaConfig{");
        stringBuilder.append("audioSendOn=");
        stringBuilder.append(mAudioSendOn);
        stringBuilder.append(",");

        stringBuilder.append("audioDeviceOn=");
        stringBuilder.append(mAudioDeviceOn);
        stringBuilder.append(",");

        stringBuilder.append("videoSendOn=");
        stringBuilder.append(mVideoSendOn);
        stringBuilder.append(",");

        stringBuilder.append("videoDeviceOn=");
        stringBuilder.append(mVideoDeviceOn);
        stringBuilder.append(",");

        stringBuilder.append("shareRecvOn=");
        stringBuilder.append(mShareRecvOn);
        stringBuilder.append(",");

        stringBuilder.append("whiteboardRecvOn=");
        stringBuilder.append(mWhiteboardRecvOn);
        stringBuilder.append(",");

        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Boolean getters here use the get prefix rather than is, so tools that look for isXxx
     * accessors will not find them.
     */
    public boolean getAudioSendOn(){
        return mAudioSendOn;
    }
    public MediaConfig setAudioSendOn(boolean audioSendOn){
        mAudioSendOn = audioSendOn;
        return this;
    }
    public boolean getAudioDeviceOn(){
        return mAudioDeviceOn;
    }
    public MediaConfig setAudioDeviceOn(boolean audioDeviceOn){
        mAudioDeviceOn = audioDeviceOn;
        return this;
    }
    public boolean getVideoSendOn(){
        return mVideoSendOn;
    }
    public MediaConfig setVideoSendOn(boolean videoSendOn){
        mVideoSendOn = videoSendOn;
        return this;
    }
    public boolean getVideoDeviceOn(){
        return mVideoDeviceOn;
    }
    public MediaConfig setVideoDeviceOn(boolean videoDeviceOn){
        mVideoDeviceOn = videoDeviceOn;
        return this;
    }
    public boolean getShareRecvOn(){
        return mShareRecvOn;
    }
    public MediaConfig setShareRecvOn(boolean shareRecvOn){
        mShareRecvOn = shareRecvOn;
        return this;
    }
    public boolean getWhiteboardRecvOn(){
        return mWhiteboardRecvOn;
    }
    public MediaConfig setWhiteboardRecvOn(boolean whiteboardRecvOn){
        mWhiteboardRecvOn = whiteboardRecvOn;
        return this;
    }

}
