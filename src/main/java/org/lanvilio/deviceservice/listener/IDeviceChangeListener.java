/*
 * Callbacks for device changes: the speaker and microphone lists, the device in use, set commands
 * with a reason code, the site name, a Bluetooth connect failure, audio occupancy and audio focus.
 * BaseDeviceHandler runs them on its listeners through runOnUiThread.
 */
package org.lanvilio.deviceservice.listener;

import com.lanvilio.ylservice.device.bean.DeviceInfoModel;

import java.util.List;

public interface IDeviceChangeListener {
    void onSpeakersChanged(List<DeviceInfoModel> list);

    void onMicrophonesChanged(List<DeviceInfoModel> list);

    /**
     * 当前使用麦克风发生变化回调
     */
    void onCurrentUsedMicrophoneChanged(String microphone);

    /**
     * 当前喇叭发生变化
     */
    void onCurrentUsedSpeakerChanged(String speaker);

    /**
     * 麦克风指令下发
     */
    void onMicrophoneSet(String microphone, int reason);

    /**
     * 扬声器指令下发
     */
    void onSpeakerSet(String speaker, int reason);

    void onSiteNameChanged(String siteName);

    void onBluetoothDeviceConnectFailed();

    void onAudioOccupyChange(boolean isOccupied);

    void onAudioFocusStatus(boolean needFocus);
}
