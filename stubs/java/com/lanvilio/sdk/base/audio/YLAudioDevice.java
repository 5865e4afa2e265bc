// Stand-in for the device platform's audio SDK (system service "com.lanvilio.android.SDK_SERVICE", outside code): an audio device entry.
package com.lanvilio.sdk.base.audio;

public class YLAudioDevice {
    public String name;
    public boolean isActivated;

    public YLAudioDevice(String name, boolean isActivated) {
        this.name = name;
        this.isActivated = isActivated;
    }
}
