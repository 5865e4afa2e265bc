/*
 * Declares lifecycle, mute toggling, a capture-state query and receiver registration;
 * YppVideoManager implements it and needs initialize first.
 */
package org.lanvilio.camera.capture;

import org.lanvilio.camera.frame.IFrameReceiver;

public interface ICaptureVideoManager {
    void initialize();

    void unInitialize();

    void setVideoMute(boolean mute);

    boolean isCapturing();

    void addFrameSink(IFrameReceiver sink);

    void removeFrameSink(IFrameReceiver sink);
}
