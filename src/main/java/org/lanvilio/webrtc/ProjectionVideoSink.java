package org.lanvilio.webrtc;

/**
 * A sink for projection frames that also learns which projection device sent them.
 */
public interface ProjectionVideoSink extends VideoSink {
    void onFrame(VideoFrame frame, String deviceId);
}
