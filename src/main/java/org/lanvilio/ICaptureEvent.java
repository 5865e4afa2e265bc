/*
 * Callbacks reporting a capturer's start result, each captured frame and its stop, keyed by
 * capture id.
 */
package org.lanvilio;

import org.lanvilio.webrtc.VideoFrame;

public interface ICaptureEvent{
    void onCapturerStarted(String captureId,boolean success);
    void onFrameCaptured(String captureId,VideoFrame frame);
    void onCapturerStopped(String captureId);
}
