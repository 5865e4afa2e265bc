package org.lanvilio.adm.voiceengine;

/**
 * Audio settings that the native audio device module reads when it opens the device.
 */
public class AdmAudioManager {
    private static boolean blacklistDeviceForOpenSLESUsage = false;

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }

    public static synchronized boolean isDeviceBlacklistedForOpenSLESUsage() {
        return blacklistDeviceForOpenSLESUsage;
    }
}
