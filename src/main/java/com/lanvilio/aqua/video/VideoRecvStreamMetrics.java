/*
 * Wraps the list of per-stream decode metrics for the receive side, starting from an empty list.
 * The list is stored and returned by reference, so a caller adding to the result of the getter
 * changes this object directly.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class VideoRecvStreamMetrics {
    // 接收链路
    private ArrayList<VideoDecodeMetrics> mVideoDecodeInfos;

    public VideoRecvStreamMetrics() {
        this.mVideoDecodeInfos = new ArrayList();
    }

    public VideoRecvStreamMetrics(ArrayList<VideoDecodeMetrics> videoDecodeInfos) {
        this.mVideoDecodeInfos = videoDecodeInfos;
    }

    public final String toString() {
        return "VideoRecvStreamMetrics{videoDecodeInfos=" + this.mVideoDecodeInfos + ",}";
    }

    public ArrayList<VideoDecodeMetrics> getVideoDecodeInfos() {
        return this.mVideoDecodeInfos;
    }

    public VideoRecvStreamMetrics setVideoDecodeInfos(ArrayList<VideoDecodeMetrics> videoDecodeInfos) {
        this.mVideoDecodeInfos = videoDecodeInfos;
        return this;
    }
}
