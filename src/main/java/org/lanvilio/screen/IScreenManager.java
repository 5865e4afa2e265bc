package org.lanvilio.screen;

import android.content.Context;
import android.content.Intent;

import org.lanvilio.camera.CaptureSize;
import org.lanvilio.webrtc.VideoFrame;
import org.lanvilio.webrtc.VideoSink;

/**
 * Controls screen capture. onScreenCaptureChanged and onFrame are callbacks from the capture side,
 * which the implementation forwards to registered events and sinks.
 */
public interface IScreenManager {

    /**
     * @param captureSize capture size
     * @param framerate   frame rate
     */
    void initialize(Context context, CaptureSize captureSize, int framerate);

    void unInitialize();

    void setScreenCaptureIntent(Intent intent);

    boolean startScreenCapture();

    void stopScreenCapture();

    /**
     * Whether it is in screen sharing
     */
    boolean isScreenCapturing();


    void setHardwareEnable(boolean enable);

    boolean isHardwareEnable();

    /**
     * Update screen resolution
     *
     * @param isLandscape Whether it is horizontal screen
     */
    void changeScreenCaptureFormat(boolean isLandscape);

    void addFrameSink(VideoSink sink);

    void removeFrameSink(VideoSink sink);

    void addScreenEvent(IScreenEvent sink);

    void removeScreenEvent(IScreenEvent sink);

    void onScreenCaptureChanged(boolean isCapturing);

    void onFrame(VideoFrame frame);

}
