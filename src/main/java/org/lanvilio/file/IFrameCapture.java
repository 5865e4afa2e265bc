/*
 * Contract for an object that stores a video frame and hands it back.
 */
package org.lanvilio.file;

import org.lanvilio.webrtc.VideoFrame;

public interface IFrameCapture {
    /**
     * 获取视频帧
     */
    VideoFrame getFrame();

    /**
     * 设置视频帧
     */
    void setFrame(VideoFrame frame);
}
