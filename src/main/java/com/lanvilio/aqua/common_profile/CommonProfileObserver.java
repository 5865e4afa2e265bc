/*
 * Base observer whose audio-device-type hook does nothing, so subclasses override only what they
 * need.
 */
package com.lanvilio.aqua.common_profile;

public class CommonProfileObserver {
    public void onAudioDeviceTypeChanged() {
    }
}
