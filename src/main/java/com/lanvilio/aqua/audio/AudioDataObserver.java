/*
 * Base class with empty handlers for audio data events; register a subclass through
 * Audio.addDataObserver and override only the events it needs.
 */
package com.lanvilio.aqua.audio;

public class AudioDataObserver {
    public void onSendAudioNetData(int dataType, byte[] blob, int size, AudioRtpExtendInfo audioRtpExtendInfo) {
    }

    public void onAudioRecordConnectStatusChanged(int dataType, boolean result) {
    }

    public void onAudioPlayOutConnectStatusChanged(int dataType, boolean result) {
    }

    public void onRecvData(int channel, int userId, long timeStamp, byte[] data) {
    }

    public void onRecvSignal(int channel, byte[] data) {
    }
}
