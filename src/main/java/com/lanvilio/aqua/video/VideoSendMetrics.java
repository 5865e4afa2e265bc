/*
 * Top-level send-side snapshot that pairs network figures with per-stream capture and encode data;
 * it has no fields beyond those two references. Both are held as given, so the full constructor
 * accepts null and toString then prints null for that part.
 */
package com.lanvilio.aqua.video;

public final class VideoSendMetrics {
    // 发送网络信息
    private VideoSendNetMetrics mSendNetInfo;
    // 发送多路源信息
    private VideoSendStreamMetrics mSendStreamInfo;

    /**
     * Fresh nested objects keep both getters non-null for a default instance.
     */
    public VideoSendMetrics() {
        this.mSendNetInfo = new VideoSendNetMetrics();
        this.mSendStreamInfo = new VideoSendStreamMetrics();
    }

    public VideoSendMetrics(VideoSendNetMetrics sendNetInfo, VideoSendStreamMetrics sendStreamInfo) {
        this.mSendNetInfo = sendNetInfo;
        this.mSendStreamInfo = sendStreamInfo;
    }

    public final String toString() {
        return "VideoSendMetrics{sendNetInfo=" + this.mSendNetInfo + ",sendStreamInfo=" + this.mSendStreamInfo + ",}";
    }

    public VideoSendNetMetrics getSendNetInfo() {
        return this.mSendNetInfo;
    }

    public VideoSendMetrics setSendNetInfo(VideoSendNetMetrics sendNetInfo) {
        this.mSendNetInfo = sendNetInfo;
        return this;
    }

    public VideoSendStreamMetrics getSendStreamInfo() {
        return this.mSendStreamInfo;
    }

    public VideoSendMetrics setSendStreamInfo(VideoSendStreamMetrics sendStreamInfo) {
        this.mSendStreamInfo = sendStreamInfo;
        return this;
    }
}
