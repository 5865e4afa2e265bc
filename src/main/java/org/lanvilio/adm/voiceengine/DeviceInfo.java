package org.lanvilio.adm.voiceengine;

import java.util.Objects;

/**
 * An audio input or output as the native audio device module lists it.
 */
public class DeviceInfo {
    public String deviceName;
    public int deviceType;
    public int deviceId;
    public String deviceDescription;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo that = (DeviceInfo) o;
        return deviceType == that.deviceType && deviceId == that.deviceId
                && Objects.equals(deviceName, that.deviceName)
                && Objects.equals(deviceDescription, that.deviceDescription);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceName, deviceType, deviceId, deviceDescription);
    }
}
