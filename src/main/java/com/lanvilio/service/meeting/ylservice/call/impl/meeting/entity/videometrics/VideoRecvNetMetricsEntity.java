/*
 * Carries five int network figures for one received video stream, keyed by an SSRC value, with
 * plain accessors, all-field equals and hashCode, and a toString.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics;

/**
 * @description 视频接收网络数据
 */
public class VideoRecvNetMetricsEntity {
    /**
     * 流id
     */
    private int mSsrc = 0;

    /**
     * 往返时延
     */
    private int mRtt = 0;

    /**
     * 抖动
     */
    private int mJitter = 0;

    /**
     * 丢包率
     */
    private int mLossRate = 0;

    /**
     * 接收码率
     */
    private int mRecvBitrate = 0;

    /**
     * A default instance has all five fields at 0.
     */
    public VideoRecvNetMetricsEntity() {
    }

    /**
     * Takes its arguments in the order ssrc, rtt, jitter, loss rate, receive bitrate. All are
     * ints, so a swapped pair compiles unnoticed, and no value is range-checked.
     */
    public VideoRecvNetMetricsEntity(int mSsrc, int mRtt, int mJitter, int mLossRate, int mRecvBitrate) {
        this.mSsrc = mSsrc;
        this.mRtt = mRtt;
        this.mJitter = mJitter;
        this.mLossRate = mLossRate;
        this.mRecvBitrate = mRecvBitrate;
    }

    public int getSsrc() {
        return mSsrc;
    }

    public void setSsrc(int mSsrc) {
        this.mSsrc = mSsrc;
    }

    public int getRtt() {
        return mRtt;
    }

    public void setRtt(int mRtt) {
        this.mRtt = mRtt;
    }

    public int getJitter() {
        return mJitter;
    }

    public void setJitter(int mJitter) {
        this.mJitter = mJitter;
    }

    public int getLossRate() {
        return mLossRate;
    }

    public void setLossRate(int mLossRate) {
        this.mLossRate = mLossRate;
    }

    public int getRecvBitrate() {
        return mRecvBitrate;
    }

    public void setRecvBitrate(int mRecvBitrate) {
        this.mRecvBitrate = mRecvBitrate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoRecvNetMetricsEntity that = (VideoRecvNetMetricsEntity) o;
        // Equal only when all five ints match exactly; there is no tolerance for near values.
        return mSsrc == that.mSsrc &&
                mRtt == that.mRtt &&
                mJitter == that.mJitter &&
                mLossRate == that.mLossRate &&
                mRecvBitrate == that.mRecvBitrate;
    }

    @Override
    public int hashCode() {
        // Folds the fields in with the 31 multiplier. For ssrc 1 and every other field 0, the
        // result goes 1, 31, 961, 29791, 923521.
        int result = mSsrc;
        result = 31 * result + mRtt;
        result = 31 * result + mJitter;
        result = 31 * result + mLossRate;
        result = 31 * result + mRecvBitrate;
        return result;
    }

    @Override
    public String toString() {
        // Prints the fields under their m-prefixed names in declaration order.
        return "VideoRecvNetMetricsEntity{" +
                "mSsrc=" + mSsrc +
                ", mRtt=" + mRtt +
                ", mJitter=" + mJitter +
                ", mLossRate=" + mLossRate +
                ", mRecvBitrate=" + mRecvBitrate +
                '}';
    }
}
