/*
 * Callback that receives one frame together with the id of the camera it came from.
 */
package org.lanvilio.camera.frame;

import org.lanvilio.webrtc.VideoFrame;

public interface IFrameReceiver {
    void onFrame(String cameraId, VideoFrame videoFrame);
}
