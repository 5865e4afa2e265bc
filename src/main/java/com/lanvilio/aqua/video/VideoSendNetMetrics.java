/*
 * Records eleven int figures for the send side of one stream, keyed by ssrc: round-trip time,
 * jitter and loss rate, three bandwidth figures (estimate, allocated bitrate, bandwidth from the
 * receiver), three bitrates actually sent (total, fec, nack) and the paced send queue delay.
 * Values are kept exactly as supplied with no unit conversion, clamping or cross-check, so for
 * example fecBitrate plus nackBitrate is never compared with sendBitrate. Setters return this for
 * chaining and can be called in any order.
 */
package com.lanvilio.aqua.video;

public final class VideoSendNetMetrics {
    private int mSsrc;
    // 往返时间
    private int mRtt;
    // 抖动
    private int mJitter;
    // 丢包率
    private int mLossRate;
    // 带宽预估
    private int mBandwidthEstimation;
    // 分配码率
    private int mAllocateBitrate;
    // 接收端带宽
    private int mBandwidthFromReceiver;
    // 发送码率
    private int mSendBitrate;
    // Fec码率
    private int mFecBitrate;
    // nack码率
    private int mNackBitrate;
    // paced send队列延迟
    private int mPacedSendDelay;

    /**
     * All eleven fields start at zero, so a zero cannot be told apart from a value that was never
     * set.
     */
    public VideoSendNetMetrics() {
        this.mSsrc = 0;
        this.mRtt = 0;
        this.mJitter = 0;
        this.mLossRate = 0;
        this.mBandwidthEstimation = 0;
        this.mAllocateBitrate = 0;
        this.mBandwidthFromReceiver = 0;
        this.mSendBitrate = 0;
        this.mFecBitrate = 0;
        this.mNackBitrate = 0;
        this.mPacedSendDelay = 0;
    }

    /**
     * Arguments are positional and all int, so swapping two of them compiles without error; the
     * order matches field and toString order: ssrc, rtt, jitter, lossRate, bandwidthEstimation,
     * allocateBitrate, bandwidthFromReceiver, sendBitrate, fecBitrate, nackBitrate,
     * pacedSendDelay.
     */
    public VideoSendNetMetrics(int ssrc, int rtt, int jitter, int lossRate, int bandwidthEstimation, int allocateBitrate, int bandwidthFromReceiver, int sendBitrate, int fecBitrate, int nackBitrate, int pacedSendDelay) {
        this.mSsrc = ssrc;
        this.mRtt = rtt;
        this.mJitter = jitter;
        this.mLossRate = lossRate;
        this.mBandwidthEstimation = bandwidthEstimation;
        this.mAllocateBitrate = allocateBitrate;
        this.mBandwidthFromReceiver = bandwidthFromReceiver;
        this.mSendBitrate = sendBitrate;
        this.mFecBitrate = fecBitrate;
        this.mNackBitrate = nackBitrate;
        this.mPacedSendDelay = pacedSendDelay;
    }

    /**
     * Prints every field in declaration order with a comma after each, so a default object ends in
     * pacedSendDelay=0,}.
     */
    public final String toString() {
        return "VideoSendNetMetrics{ssrc=" + this.mSsrc + ",rtt=" + this.mRtt + ",jitter=" + this.mJitter + ",lossRate=" + this.mLossRate + ",bandwidthEstimation=" + this.mBandwidthEstimation + ",allocateBitrate=" + this.mAllocateBitrate + ",bandwidthFromReceiver=" + this.mBandwidthFromReceiver + ",sendBitrate=" + this.mSendBitrate + ",fecBitrate=" + this.mFecBitrate + ",nackBitrate=" + this.mNackBitrate + ",pacedSendDelay=" + this.mPacedSendDelay + ",}";
    }

    public int getSsrc() {
        return this.mSsrc;
    }

    /**
     * Like every setter here, stores the value and returns the same instance, as in new
     * VideoSendNetMetrics().setSsrc(5).setRtt(40).
     */
    public VideoSendNetMetrics setSsrc(int ssrc) {
        this.mSsrc = ssrc;
        return this;
    }

    public int getRtt() {
        return this.mRtt;
    }

    public VideoSendNetMetrics setRtt(int rtt) {
        this.mRtt = rtt;
        return this;
    }

    public int getJitter() {
        return this.mJitter;
    }

    public VideoSendNetMetrics setJitter(int jitter) {
        this.mJitter = jitter;
        return this;
    }

    public int getLossRate() {
        return this.mLossRate;
    }

    public VideoSendNetMetrics setLossRate(int lossRate) {
        this.mLossRate = lossRate;
        return this;
    }

    public int getBandwidthEstimation() {
        return this.mBandwidthEstimation;
    }

    public VideoSendNetMetrics setBandwidthEstimation(int bandwidthEstimation) {
        this.mBandwidthEstimation = bandwidthEstimation;
        return this;
    }

    public int getAllocateBitrate() {
        return this.mAllocateBitrate;
    }

    public VideoSendNetMetrics setAllocateBitrate(int allocateBitrate) {
        this.mAllocateBitrate = allocateBitrate;
        return this;
    }

    public int getBandwidthFromReceiver() {
        return this.mBandwidthFromReceiver;
    }

    public VideoSendNetMetrics setBandwidthFromReceiver(int bandwidthFromReceiver) {
        this.mBandwidthFromReceiver = bandwidthFromReceiver;
        return this;
    }

    public int getSendBitrate() {
        return this.mSendBitrate;
    }

    public VideoSendNetMetrics setSendBitrate(int sendBitrate) {
        this.mSendBitrate = sendBitrate;
        return this;
    }

    public int getFecBitrate() {
        return this.mFecBitrate;
    }

    public VideoSendNetMetrics setFecBitrate(int fecBitrate) {
        this.mFecBitrate = fecBitrate;
        return this;
    }

    public int getNackBitrate() {
        return this.mNackBitrate;
    }

    public VideoSendNetMetrics setNackBitrate(int nackBitrate) {
        this.mNackBitrate = nackBitrate;
        return this;
    }

    public int getPacedSendDelay() {
        return this.mPacedSendDelay;
    }

    /**
     * Last field in both constructor and toString order; a field added after it appears in the
     * full constructor and in toString only if it is added to both by hand.
     */
    public VideoSendNetMetrics setPacedSendDelay(int pacedSendDelay) {
        this.mPacedSendDelay = pacedSendDelay;
        return this;
    }
}
