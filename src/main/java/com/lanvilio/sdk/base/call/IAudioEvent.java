package com.lanvilio.sdk.base.call;

/**
 * Audio events of the meeting, handed to the host app through MeetingService.addAudioEvent.
 */
public interface IAudioEvent {
    void onMicphoneMuteChangeEvent(boolean mute);
}
