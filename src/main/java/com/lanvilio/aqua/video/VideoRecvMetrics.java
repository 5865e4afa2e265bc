/*
 * Holds one snapshot of receive-side video quality: an int average frozen rate, a float average
 * grade, and two nested objects for receive network data and per-stream receive data. Instances
 * are filled either through the full constructor or through chained setters, each of which returns
 * the same object. Nested objects are held by reference, so a getter hands back the live object,
 * and changes made to it show up here and in toString.
 */
package com.lanvilio.aqua.video;

public final class VideoRecvMetrics {
    // 画面卡顿率
    private int mAvgFrozenRate;
    // 画面质量
    private float mAvgEvaGrade;
    // 接收网络信息
    private VideoRecvNetMetrics mRecvNetInfo;
    // 接收多路源信息
    private VideoRecvStreamMetrics mRecvStreamInfo;

    /**
     * Starts with zero rates and fresh empty nested objects, so a default instance never returns
     * null from a getter until a setter or constructor stores one.
     */
    public VideoRecvMetrics() {
        this.mAvgFrozenRate = 0;
        this.mAvgEvaGrade = 0;
        this.mRecvNetInfo = new VideoRecvNetMetrics();
        this.mRecvStreamInfo = new VideoRecvStreamMetrics();
    }

    public VideoRecvMetrics(int avgFrozenRate, float avgEvaGrade, VideoRecvNetMetrics recvNetInfo, VideoRecvStreamMetrics recvStreamInfo) {
        this.mAvgFrozenRate = avgFrozenRate;
        this.mAvgEvaGrade = avgEvaGrade;
        this.mRecvNetInfo = recvNetInfo;
        this.mRecvStreamInfo = recvStreamInfo;
    }

    public final String toString() {
        return "VideoRecvMetrics{avgFrozenRate=" + this.mAvgFrozenRate + ",avgEvaGrade=" + this.mAvgEvaGrade + ",recvNetInfo=" + this.mRecvNetInfo + ",recvStreamInfo=" + this.mRecvStreamInfo + ",}";
    }

    public int getAvgFrozenRate() {
        return this.mAvgFrozenRate;
    }

    public VideoRecvMetrics setAvgFrozenRate(int avgFrozenRate) {
        this.mAvgFrozenRate = avgFrozenRate;
        return this;
    }

    public float getAvgEvaGrade() {
        return this.mAvgEvaGrade;
    }

    public VideoRecvMetrics setAvgEvaGrade(float avgEvaGrade) {
        this.mAvgEvaGrade = avgEvaGrade;
        return this;
    }

    public VideoRecvNetMetrics getRecvNetInfo() {
        return this.mRecvNetInfo;
    }

    public VideoRecvMetrics setRecvNetInfo(VideoRecvNetMetrics recvNetInfo) {
        this.mRecvNetInfo = recvNetInfo;
        return this;
    }

    public VideoRecvStreamMetrics getRecvStreamInfo() {
        return this.mRecvStreamInfo;
    }

    public VideoRecvMetrics setRecvStreamInfo(VideoRecvStreamMetrics recvStreamInfo) {
        this.mRecvStreamInfo = recvStreamInfo;
        return this;
    }
}
