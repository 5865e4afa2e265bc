/*
 * Bundles a meeting's audio rules: mute on join, whether users may unmute themselves, a speaking
 * mode and a mute mode. The two booleans start false and the two enum fields start at their
 * invalid constants, so a fresh instance reads as unset. toString prints all four fields.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingAudioSetting {
    private boolean muteOnJoin;
    private boolean allowUnmuteSelf;
    /**
     * Starts at MeetingSpeakMode.INVALID instead of null, so a switch on it does not throw until a
     * setter stores null.
     */
    private MeetingSpeakMode speakingMode = MeetingSpeakMode.INVALID;
    /**
     * Uses the same invalid-not-null default, with MuteModeEntity.Invalid.
     */
    private MuteModeEntity muteModeEntity = MuteModeEntity.Invalid;

    public boolean isMuteOnJoin() {
        return muteOnJoin;
    }

    public void setMuteOnJoin(boolean muteOnJoin) {
        this.muteOnJoin = muteOnJoin;
    }

    public boolean isAllowUnmuteSelf() {
        return allowUnmuteSelf;
    }

    public void setAllowUnmuteSelf(boolean allowUnmuteSelf) {
        this.allowUnmuteSelf = allowUnmuteSelf;
    }

    public MeetingSpeakMode getSpeakingMode() {
        return speakingMode;
    }

    public void setSpeakingMode(MeetingSpeakMode speakingMode) {
        this.speakingMode = speakingMode;
    }

    public MuteModeEntity getMuteModeEntity() {
        return muteModeEntity;
    }

    public void setMuteModeEntity(MuteModeEntity muteModeEntity) {
        this.muteModeEntity = muteModeEntity;
    }

    @Override
    public String toString() {
        return "MeetingAudioSetting{" +
                "muteOnJoin=" + muteOnJoin +
                ", allowUnmuteSelf=" + allowUnmuteSelf +
                ", speakingMode=" + speakingMode +
                ", muteModeEntity=" + muteModeEntity +
                '}';
    }
}
