// Stand-in for the capturer interface of the relocated WebRTC Java API (org.lanvilio.webrtc), in the form this code calls it.
package org.lanvilio.webrtc;

import android.content.Context;

public interface VideoCapturer {
    void initialize(ISurfaceHelper surfaceHelper, Context applicationContext, CapturerObserver capturerObserver);

    boolean startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void changeCaptureFormat(int width, int height, int framerate);

    void dispose();

    boolean isScreencast();

    default Object getReference() {
        return null;
    }
}
