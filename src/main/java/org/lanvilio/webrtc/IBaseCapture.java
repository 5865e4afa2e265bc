package org.lanvilio.webrtc;

import org.lanvilio.ICaptureEvent;
import org.lanvilio.camera.CaptureSize;

public interface IBaseCapture {
    boolean isCapturing();

    void initialize(CaptureSize captureSize, int frameRate);

    void unInitialize();

    boolean isInit();

    boolean startCapture();

    void stopCapture();

    void addCaptureEvent(ICaptureEvent event);

    void removeCaptureEvent(ICaptureEvent event);
}
