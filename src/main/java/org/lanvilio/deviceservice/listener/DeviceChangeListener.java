/*
 * No-op adapter for IDeviceChangeListener: every callback has an empty body, so a subclass
 * overrides only the events it needs and the rest do nothing when BaseDeviceHandler delivers them.
 */
package org.lanvilio.deviceservice.listener;

import com.lanvilio.ylservice.device.bean.DeviceInfoModel;

import java.util.List;

public class DeviceChangeListener implements IDeviceChangeListener{
    public void onSpeakersChanged(List<DeviceInfoModel> infoList) {

    }

    public void onMicrophonesChanged(List<DeviceInfoModel> infoList) {
    }

    public void onCurrentUsedMicrophoneChanged(String microphone) {
    }

    public void onCurrentUsedSpeakerChanged(String speaker) {
    }

    public void onMicrophoneSet(String microphone, int reason) {
    }

    public void onSpeakerSet(String speaker, int reason) {
    }

    public void onSiteNameChanged(String siteName) {
    }

    public void onBluetoothDeviceConnectFailed() {
    }

    public void onAudioOccupyChange(boolean isOccupied) {
    }


    @Override
    public void onAudioFocusStatus(boolean needFocus) {

    }
}
