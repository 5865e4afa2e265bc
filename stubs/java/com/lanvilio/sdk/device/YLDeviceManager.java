// Stand-in for the device platform's device SDK (outside code): the device information that the system reports.
package com.lanvilio.sdk.device;

import android.os.Build;

public class YLDeviceManager {
    private static final YLDeviceManager INSTANCE = new YLDeviceManager();

    public static YLDeviceManager getInstance() {
        return INSTANCE;
    }

    public DeviceInformation getDeviceInformation() {
        return new DeviceInformation(Build.DISPLAY);
    }

    public static class DeviceInformation {
        private final String firmwareVersion;

        public DeviceInformation(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }
    }
}
