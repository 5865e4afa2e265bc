/*
 * Declares the device service provider reached through the router at PATH, covering setup, camera
 * mute, screen capture state and audio control.
 */
package com.lanvilio.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDeviceServiceRouter extends IProvider {

    String PATH = "/device/service";

    void initialize();

    //是否处于mute状态
    boolean isCameraMute();

    boolean isScreenCaptureStarting();

    void updateAudioSource();

    void stopAudioDump();

    void unInitializeCameraCapture();
}
