/*
 * Extends the WebRTC VideoFrame with two extra tags, an int vid and a BaseVideoSession.VideoType.
 * The constructor passes buffer, rotation and timestamp to the parent unchanged, and the tags stay
 * 0 and null until set.
 */
package com.lanvilio.service.meeting.ylservice.model;

import org.lanvilio.webrtc.VideoFrame;

public class ExVideoFrame extends VideoFrame {

    public ExVideoFrame(Buffer buffer, int rotation, long timestampNs) {
        super(buffer, rotation, timestampNs);
    }

    private int vid;
    private BaseVideoSession.VideoType videoType;

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public BaseVideoSession.VideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(BaseVideoSession.VideoType videoType) {
        this.videoType = videoType;
    }
}
