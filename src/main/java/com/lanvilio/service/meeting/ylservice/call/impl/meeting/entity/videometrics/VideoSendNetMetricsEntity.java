/*
 * Holds one snapshot of send-side video network metrics as eleven plain int fields. It has a
 * constructor that zeroes every field, a constructor that takes all of them, a getter and setter
 * per field, and value-based equals, hashCode and toString. No value is checked or derived: each
 * setter stores its argument as given, so ranges and units depend on whoever fills the object.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.videometrics;

public class VideoSendNetMetricsEntity {
    /**< <em>RTP</em> media stream identifier. */
    private int mSsrc;

    /**< The round-trip time. */
    private int mRtt;

    /**< Jitter. */
    private int mJitter;

    /**< The loss rate. */
    private int mLossRate;

    /**< Bandwidth estimated value. */
    private int mBandwidthEstimation;

    /**< Bandwidth allocation. */
    private int mAllocateBitrate;

    /**< Bandwidth value estimated remotely. */
    private int mBandwidthFromReceiver;

    /**< Current network send-out bandwidth. */
    private int mSendBitrate;

    /**< Bandwidth used by FEC. */
    private int mFecBitrate;

    /**< Bandwidth used by NACK. */
    private int mNackBitrate;

    /**< Paced send delay. */
    private int mPacedSendDelay;

    /**
     * Setting each field to 0 matches the values Java would assign anyway, so any two default
     * instances are equal and print all zeros.
     */
    public VideoSendNetMetricsEntity() {
        mSsrc = 0;
        mRtt = 0;
        mJitter = 0;
        mLossRate = 0;
        mBandwidthEstimation = 0;
        mAllocateBitrate = 0;
        mBandwidthFromReceiver = 0;
        mSendBitrate = 0;
        mFecBitrate = 0;
        mNackBitrate = 0;
        mPacedSendDelay = 0;
    }

    /**
     * Takes all eleven values by position in field order. Every parameter is an int, so the
     * compiler cannot catch two swapped arguments such as rtt and jitter.
     */
    public VideoSendNetMetricsEntity(int ssrc, int rtt, int jitter, int lossRate, int bandwidthEstimation, int allocateBitrate, int bandwidthFromReceiver, int sendBitrate, int fecBitrate, int nackBitrate, int pacedSendDelay) {
        mSsrc = ssrc;
        mRtt = rtt;
        mJitter = jitter;
        mLossRate = lossRate;
        mBandwidthEstimation = bandwidthEstimation;
        mAllocateBitrate = allocateBitrate;
        mBandwidthFromReceiver = bandwidthFromReceiver;
        mSendBitrate = sendBitrate;
        mFecBitrate = fecBitrate;
        mNackBitrate = nackBitrate;
        mPacedSendDelay = pacedSendDelay;
    }

    public int getSsrc() {
        return mSsrc;
    }

    public void setSsrc(int ssrc) {
        mSsrc = ssrc;
    }

    public int getRtt() {
        return mRtt;
    }

    public void setRtt(int rtt) {
        mRtt = rtt;
    }

    public int getJitter() {
        return mJitter;
    }

    public void setJitter(int jitter) {
        mJitter = jitter;
    }

    public int getLossRate() {
        return mLossRate;
    }

    public void setLossRate(int lossRate) {
        mLossRate = lossRate;
    }

    public int getBandwidthEstimation() {
        return mBandwidthEstimation;
    }

    public void setBandwidthEstimation(int bandwidthEstimation) {
        mBandwidthEstimation = bandwidthEstimation;
    }

    public int getAllocateBitrate() {
        return mAllocateBitrate;
    }

    public void setAllocateBitrate(int allocateBitrate) {
        mAllocateBitrate = allocateBitrate;
    }

    public int getBandwidthFromReceiver() {
        return mBandwidthFromReceiver;
    }

    public void setBandwidthFromReceiver(int bandwidthFromReceiver) {
        mBandwidthFromReceiver = bandwidthFromReceiver;
    }

    public int getSendBitrate() {
        return mSendBitrate;
    }

    public void setSendBitrate(int sendBitrate) {
        mSendBitrate = sendBitrate;
    }

    public int getFecBitrate() {
        return mFecBitrate;
    }

    public void setFecBitrate(int fecBitrate) {
        mFecBitrate = fecBitrate;
    }

    public int getNackBitrate() {
        return mNackBitrate;
    }

    public void setNackBitrate(int nackBitrate) {
        mNackBitrate = nackBitrate;
    }

    public int getPacedSendDelay() {
        return mPacedSendDelay;
    }

    public void setPacedSendDelay(int pacedSendDelay) {
        mPacedSendDelay = pacedSendDelay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain instance, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        VideoSendNetMetricsEntity that = (VideoSendNetMetricsEntity) o;

        // Every field takes part, in declaration order, and the first mismatch returns false. A
        // new field must also be added to hashCode and toString to keep the three in step.
        if (mSsrc != that.mSsrc) return false;
        if (mRtt != that.mRtt) return false;
        if (mJitter != that.mJitter) return false;
        if (mLossRate != that.mLossRate) return false;
        if (mBandwidthEstimation != that.mBandwidthEstimation)
            return false;
        if (mAllocateBitrate != that.mAllocateBitrate) return false;
        if (mBandwidthFromReceiver != that.mBandwidthFromReceiver)
            return false;
        if (mSendBitrate != that.mSendBitrate) return false;
        if (mFecBitrate != that.mFecBitrate) return false;
        if (mNackBitrate != that.mNackBitrate) return false;
        return mPacedSendDelay == that.mPacedSendDelay;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 31 at each step and letting
        // int overflow wrap silently. For example, with only mNackBitrate = 1 and mPacedSendDelay
        // = 2 set, the value stays 0 until mNackBitrate makes it 1, and the last step gives 31 * 1
        // + 2 = 33.
        int result = mSsrc;
        result = 31 * result + mRtt;
        result = 31 * result + mJitter;
        result = 31 * result + mLossRate;
        result = 31 * result + mBandwidthEstimation;
        result = 31 * result + mAllocateBitrate;
        result = 31 * result + mBandwidthFromReceiver;
        result = 31 * result + mSendBitrate;
        result = 31 * result + mFecBitrate;
        result = 31 * result + mNackBitrate;
        result = 31 * result + mPacedSendDelay;
        return result;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order under their m-prefixed names, for example mSsrc=0.
        return "VideoSendNetMetricsEntity{" +
                "mSsrc=" + mSsrc +
                ", mRtt=" + mRtt +
                ", mJitter=" + mJitter +
                ", mLossRate=" + mLossRate +
                ", mBandwidthEstimation=" + mBandwidthEstimation +
                ", mAllocateBitrate=" + mAllocateBitrate +
                ", mBandwidthFromReceiver=" + mBandwidthFromReceiver +
                ", mSendBitrate=" + mSendBitrate +
                ", mFecBitrate=" + mFecBitrate +
                ", mNackBitrate=" + mNackBitrate +
                ", mPacedSendDelay=" + mPacedSendDelay +
                '}';
    }
}
