// Stand-in for the frame sink interface of the relocated WebRTC Java API (org.lanvilio.webrtc).
package org.lanvilio.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
