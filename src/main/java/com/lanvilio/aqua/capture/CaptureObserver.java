package com.lanvilio.aqua.capture;

import com.lanvilio.aqua.video.VideoFrame;

/**
 * Empty defaults; a subclass overrides only the callbacks it needs.
 */
public class CaptureObserver {

    /**
     * onCaptureFrame
     * @param width
     * @param height
     * @param data
    */
    public void onCaptureFrame(int width, int height, VideoFrame data) {
    }

    /**
     * onKeepAliveTimeOut
    */
    public void onKeepAliveTimeOut() {
    }
}
