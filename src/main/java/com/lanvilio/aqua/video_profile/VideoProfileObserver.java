/*
 * Base observer for VideoProfile whose callback does nothing until a subclass overrides it.
 */
package com.lanvilio.aqua.video_profile;

public class VideoProfileObserver {
    @SuppressWarnings("unused")
    public void onShareModeConfigChanged(int shareModeConfig) { }
}
