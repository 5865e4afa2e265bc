/*
 * Collects the settings for joining a meeting: display name, invite transaction id, and four
 * switches for sending audio, microphone, sending video and camera. Each switch is set and read on
 * its own; the class does not tie audio sending to the microphone or video sending to the camera.
 */
package com.lanvilio.service.meeting.ylservice.model;

public class JoinParamModel implements com.lanvilio.ylservice.model.IModel {

    /**
     * Both strings start as null and every flag as false until set.
     */
    private String displayName;
    private String inviteTransId;
    private boolean audioSendOn;
    private boolean micOn;
    private boolean videoSendOn;
    private boolean cameraOn;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getInviteTransId() {
        return inviteTransId;
    }

    public void setInviteTransId(String inviteTransId) {
        this.inviteTransId = inviteTransId;
    }

    public boolean isAudioSendOn() {
        return audioSendOn;
    }

    public void setAudioSendOn(boolean audioSendOn) {
        this.audioSendOn = audioSendOn;
    }

    public boolean isMicOn() {
        return micOn;
    }

    public void setMicOn(boolean micOn) {
        this.micOn = micOn;
    }

    public boolean isVideoSendOn() {
        return videoSendOn;
    }

    public void setVideoSendOn(boolean videoSendOn) {
        this.videoSendOn = videoSendOn;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }
}
