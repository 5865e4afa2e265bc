// Stand-in for the capturer observer interface of the relocated WebRTC Java API (org.lanvilio.webrtc).
package org.lanvilio.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
