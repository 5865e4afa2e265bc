/*
 * Carries five int figures for the receive side of one stream, keyed by ssrc: round-trip time,
 * jitter, loss rate and received bitrate. Values are stored exactly as given, with no unit
 * conversion or range check, and setters return this so several can be chained in one expression.
 */
package com.lanvilio.aqua.video;

public final class VideoRecvNetMetrics {
    private int mSsrc;
    // 往返时间
    private int mRtt;
    // 抖动
    private int mJitter;
    // 丢包率
    private int mLossRate;
    // 接收码率
    private int mRecvBitrate;


    public VideoRecvNetMetrics() {
        this.mSsrc = 0;
        this.mRtt = 0;
        this.mJitter = 0;
        this.mLossRate = 0;
        this.mRecvBitrate = 0;
    }

    public VideoRecvNetMetrics(int ssrc, int rtt, int jitter, int lossRate, int recvBitrate) {
        this.mSsrc = ssrc;
        this.mRtt = rtt;
        this.mJitter = jitter;
        this.mLossRate = lossRate;
        this.mRecvBitrate = recvBitrate;
    }

    /**
     * Lists fields in declaration order, each followed by a comma, so the text ends in ",}"; a
     * default object prints ssrc=0,rtt=0,jitter=0,lossRate=0,recvBitrate=0.
     */
    public final String toString() {
        return "VideoRecvNetMetrics{ssrc=" + this.mSsrc + ",rtt=" + this.mRtt + ",jitter=" + this.mJitter + ",lossRate=" + this.mLossRate + ",recvBitrate=" + this.mRecvBitrate + ",}";
    }

    public int getSsrc() {
        return this.mSsrc;
    }

    public VideoRecvNetMetrics setSsrc(int ssrc) {
        this.mSsrc = ssrc;
        return this;
    }

    public int getRtt() {
        return this.mRtt;
    }

    public VideoRecvNetMetrics setRtt(int rtt) {
        this.mRtt = rtt;
        return this;
    }

    public int getJitter() {
        return this.mJitter;
    }

    public VideoRecvNetMetrics setJitter(int jitter) {
        this.mJitter = jitter;
        return this;
    }

    public int getLossRate() {
        return this.mLossRate;
    }

    public VideoRecvNetMetrics setLossRate(int lossRate) {
        this.mLossRate = lossRate;
        return this;
    }

    public int getRecvBitrate() {
        return this.mRecvBitrate;
    }

    public VideoRecvNetMetrics setRecvBitrate(int recvBitrate) {
        this.mRecvBitrate = recvBitrate;
        return this;
    }
}
