/*
 * Base class of empty callbacks for audio device changes; a subclass overrides only the events it
 * needs, and any event it leaves alone is ignored. Register instances with Device.addObserver.
 */
package com.lanvilio.aqua.audio_device;

import java.util.ArrayList;

public class DeviceObserver {
    /**
     * Audio output device list changed.
     */
    public void onOutputDeviceListChanged(ArrayList<MobileAudioDevice.Data> list){}
    /**
     * Running output device changed.
     */
    public void onOutputDeviceChanged(int deviceType){}
    /**
     * Output device status changed.
     */
    public void onOutputDeviceStatusChanged(int status){}
    public void onMicrophonesChanged(ArrayList<DeviceInfo> deviceList){}
    public void onSpeakersChanged(ArrayList<DeviceInfo> deviceList){}
    public void onCurrentUsedMicrophoneChanged(String deviceId){}
    public void onCurrentUsedSpeakerChanged(String deviceId){}
    /**
     * operateReason arrives as a plain int; the deviceId is the string form used by the speaker
     * and microphone setters.
     */
    public void onMicrophoneSet(String deviceId, int operateReason){}
    public void onSpeakerSet(String deviceId, int operateReason){}
    public void onBluetoothDeviceConnectFailed(){}
    public void onSelectSpeakerChanged(String deviceId){}
    public void onSelectMicrophoneChanged(String deviceId){}
}
