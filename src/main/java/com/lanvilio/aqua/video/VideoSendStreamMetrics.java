/*
 * Groups send-side stream data: a list of per-stream encode metrics plus a capture frame rate and
 * an average capture time as plain ints. The list is kept by reference in both the constructor and
 * the setter and returned as is by the getter, so edits made through any of them are shared.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class VideoSendStreamMetrics {
    // 发送链路
    private ArrayList<VideoEncodeMetrics> mVideoEncodeInfos;
    /**
     * No range check; zero is the default.
     */
    private int mCaptureFps;
    /**
     * Stored as a whole int, so any fractional average must be rounded by the caller before it is
     * set.
     */
    private int mDataCapAvgTime;

    public VideoSendStreamMetrics() {
        this.mVideoEncodeInfos = new ArrayList();
        this.mCaptureFps = 0;
        this.mDataCapAvgTime = 0;
    }

    public VideoSendStreamMetrics(ArrayList<VideoEncodeMetrics> videoEncodeInfos, int captureFps, int dataCapAvgTime) {
        this.mVideoEncodeInfos = videoEncodeInfos;
        this.mCaptureFps = captureFps;
        this.mDataCapAvgTime = dataCapAvgTime;
    }

    public final String toString() {
        return "VideoSendStreamMetrics{videoEncodeInfos=" + this.mVideoEncodeInfos + ",captureFps=" + this.mCaptureFps + ",dataCapAvgTime=" + this.mDataCapAvgTime + ",}";
    }

    public ArrayList<VideoEncodeMetrics> getVideoEncodeInfos() {
        return this.mVideoEncodeInfos;
    }

    public VideoSendStreamMetrics setVideoEncodeInfos(ArrayList<VideoEncodeMetrics> videoEncodeInfos) {
        this.mVideoEncodeInfos = videoEncodeInfos;
        return this;
    }

    public int getCaptureFps() {
        return this.mCaptureFps;
    }

    public VideoSendStreamMetrics setCaptureFps(int captureFps) {
        this.mCaptureFps = captureFps;
        return this;
    }

    public int getDataCapAvgTime() {
        return this.mDataCapAvgTime;
    }

    public VideoSendStreamMetrics setDataCapAvgTime(int dataCapAvgTime) {
        this.mDataCapAvgTime = dataCapAvgTime;
        return this;
    }
}
