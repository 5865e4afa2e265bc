/*
 * Callback receiver for audio engine notifications. Every method has an empty body, so a listener
 * subclasses it and overrides only the events it cares about, and any callback left alone does
 * nothing when invoked.
 */
package com.lanvilio.aqua.audio;

import java.util.ArrayList;

/**
 * The class is concrete rather than abstract, so even an instance with no overrides is a valid
 * no-op observer.
 */
public class AudioObserver {

    public void onMute(boolean isMute) {};

    public void onSpkMute(boolean isMute) {};

    public void onEvent(int code, int errorCode) {}; //code不使用，具体错误码参考errorCode

    /**
     * The samples arrive as boxed Short values in an ArrayList, together with the channel id and
     * its level.
     */
    public void onMicData(int channelId, int audioLevel, ArrayList<Short> data) {};

    public void onSpkData(int channelId, int audioLevel, ArrayList<Short> data) {};

    public void onMuteDetection() {};

    public void onMicrophoneNormal() {};

    public void onNoMicPermission() {};

    public void onSpeakerNormal() {};

    public void onAudioFocusStatus(boolean hasFocus) {};

    public void onAudioOccupied(int occupancy) {};

    public void onMicDeviceVolume(int volume) {};

    public void onAudioPlayOutConnectStatusChanged(int userId, boolean bConnect) {};

    public void onAudioRecordConnectStatusChanged(int userId, boolean bConnect) {};

    public void onOutputDeviceVolumeTooLow(String device, int volume) {};

    public void onMicDeviceOpenFailed(String device) {};

    public void onSpkDeviceOpenFailed(String device) {};

    public void onMicDeviceError(String device) {};

    public void onSpkDeviceError(String device) {};

    public void onRenderDeviceSetDone() {};

    public void onSetRecvChannelFailed(int channelId) {};

    public void onIncentiveId(int userId, int id) {};

    public void onDirectionUpdate(int userId, int direction) {};

    public void onIpvpSwitchToRns(int param, long code) {};

    public void onDecoderVolumeChange(int num, int volume) {};

    /**
     * The refresh flag arrives with the id list as a plain int.
     */
    public void onSpeakerIds(int refresh, ArrayList<Integer> ids) {};

    public void onNotifyWhetherStartSoundShare() {};

    public void onRtspAudioStream(RtspAudioInfo info, int port) {}

}
