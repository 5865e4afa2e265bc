// Stand-in for the device platform's audio SDK (system service "com.lanvilio.android.SDK_SERVICE", outside code): device lists and mic mute kept in memory.
package com.lanvilio.sdk.audio;

import android.os.Handler;

import com.lanvilio.sdk.base.audio.YLAudioDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YLAudioManager {
    public static final int GET_DEVICES_INPUTS = 1;
    public static final int GET_DEVICES_OUTPUTS = 2;

    public abstract static class DevicesChangeListener {
        public abstract void onAudioDeviceListChange(List<YLAudioDevice> addedDevices, int flags);
    }

    private static final YLAudioManager INSTANCE = new YLAudioManager();
    private final List<YLAudioDevice> inputs = new CopyOnWriteArrayList<>();
    private final List<YLAudioDevice> outputs = new CopyOnWriteArrayList<>();
    private final List<DevicesChangeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean inputMute;

    public static YLAudioManager getInstance() {
        return INSTANCE;
    }

    public List<YLAudioDevice> getDevices(int flags) {
        List<YLAudioDevice> devices = new ArrayList<>();
        if ((flags & GET_DEVICES_INPUTS) != 0) {
            devices.addAll(inputs);
        }
        if ((flags & GET_DEVICES_OUTPUTS) != 0) {
            devices.addAll(outputs);
        }
        return devices;
    }

    public void registerDevicesChangeListener(DevicesChangeListener listener, Handler handler) {
        listeners.add(listener);
    }

    public void unregisterDevicesChangeListener(DevicesChangeListener listener) {
        listeners.remove(listener);
    }

    public void setInputMute(boolean mute) {
        inputMute = mute;
    }
}
