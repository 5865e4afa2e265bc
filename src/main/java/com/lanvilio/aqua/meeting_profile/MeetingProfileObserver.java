/*
 * Listener base class whose callbacks all have empty bodies, so a subclass overrides only the
 * events it needs and registers through MeetingProfile.addObserver.
 */
package com.lanvilio.aqua.meeting_profile;

@SuppressWarnings({"unused", "WeakerAccess"})
public class MeetingProfileObserver {
    public void onAutoShareConfigChanged(boolean enable) { }
    public void onAudioDeviceTypeChanged() { }
    // Passes two flags, the new value and isRemember; the camera and mic default callbacks use the
    // same pair.
    public void onAutoAnswerChanged(boolean enable, boolean isRemember) { }
    public void onHideSelfViewChanged(boolean enable, boolean isSetValue) { }
    public void onMainStreamModeChanged(int streamMode) { }
    public void onDndConfigChanged(boolean enable, boolean isSetValue) { }
    public void onShowVoiceIncentiveChanged(boolean enable, boolean isSetValue) { }
    public void onCamEnabledByDefaultChanged(boolean enable, boolean isRemember) { }
    public void onMicEnabledByDefaultChanged(boolean enable, boolean isRemember) { }
    public void onJoinAndLeaveMeetingHintChanged(boolean enable, boolean isSetValue) { }
    // Carries the same type and status ints that getResourceSaveFilePath takes, plus the path
    // string.
    public void onResourcePathCreate(int type, int status, String path) { }
}
