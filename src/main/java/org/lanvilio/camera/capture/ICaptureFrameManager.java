/*
 * Declares a frame manager that takes a source video frame, mutes it on behalf of a named caller,
 * and hands frames to registered receivers.
 */
package org.lanvilio.camera.capture;

import org.lanvilio.camera.frame.IFrameReceiver;
import org.lanvilio.webrtc.VideoFrame;

public interface ICaptureFrameManager {
    void initialize();

    void unInitialize();

    void setVideoFrameSrc(VideoFrame frame);

    void setFrameMute(boolean mute, String from);

    void addFrameSink(IFrameReceiver sink);

    void removeFrameSink(IFrameReceiver sink);

    boolean isFrameExist();
}
