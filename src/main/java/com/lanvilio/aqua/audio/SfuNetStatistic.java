/*
 * Carries one set of SFU network figures as seven int fields: loss rate, accumulated lost packets,
 * jitter, round-trip time, predicted round-trip time, bitrate and bandwidth estimate. Values are
 * set through the full constructor or through chaining setters, which store whatever int they get.
 * SfuChannelStatistic holds one record for each direction, and toString prints the fields in
 * declaration order.
 */
package com.lanvilio.aqua.audio;

/**
 * sfu媒体信息
 */
public final class SfuNetStatistic {

    /**
     * Every figure starts at zero, so a new record cannot be told apart from one that measured
     * zero in every field.
     */
    public SfuNetStatistic() {
        mLossRate = 0;
        mAccumulatedLossPackets = 0;
        mJitter = 0;
        mRtt = 0;
        mPredictRtt = 0;
        mBitrate = 0;
        mBandwidthEstimation = 0;
    }

    /**
     * All seven parameters are int, so the compiler will not catch two of them swapped. The order
     * is lossRate, accumulatedLossPackets, jitter, rtt, predictRtt, bitrate, bandwidthEstimation.
     */
    public SfuNetStatistic(int lossRate, int accumulatedLossPackets, int jitter, int rtt, int predictRtt, int bitrate, int bandwidthEstimation) {
        mLossRate = lossRate;
        mAccumulatedLossPackets = accumulatedLossPackets;
        mJitter = jitter;
        mRtt = rtt;
        mPredictRtt = predictRtt;
        mBitrate = bitrate;
        mBandwidthEstimation = bandwidthEstimation;
    }

    @Override
    public String toString() {
        // Uses the same field order as the constructor and puts a comma after every field, so the
        // output ends in ",}".
        return "SfuNetStatistic{" +
                "lossRate=" + mLossRate +
                "," +
                "accumulatedLossPackets=" + mAccumulatedLossPackets +
                "," +
                "jitter=" + mJitter +
                "," +
                "rtt=" + mRtt +
                "," +
                "predictRtt=" + mPredictRtt +
                "," +
                "bitrate=" + mBitrate +
                "," +
                "bandwidthEstimation=" + mBandwidthEstimation +
                "," +
                "}";
    }

    public int getLossRate() {
        return mLossRate;
    }

    /**
     * Each setter assigns the field and returns this, so several figures can be set in one
     * expression, for example new SfuNetStatistic().setRtt(40).setJitter(5).
     */
    public SfuNetStatistic setLossRate(int lossRate) {
        mLossRate = lossRate;
        return this;
    }

    public int getAccumulatedLossPackets() {
        return mAccumulatedLossPackets;
    }

    public SfuNetStatistic setAccumulatedLossPackets(int accumulatedLossPackets) {
        mAccumulatedLossPackets = accumulatedLossPackets;
        return this;
    }

    public int getJitter() {
        return mJitter;
    }

    public SfuNetStatistic setJitter(int jitter) {
        mJitter = jitter;
        return this;
    }

    public int getRtt() {
        return mRtt;
    }

    public SfuNetStatistic setRtt(int rtt) {
        mRtt = rtt;
        return this;
    }

    public int getPredictRtt() {
        return mPredictRtt;
    }

    public SfuNetStatistic setPredictRtt(int predictRtt) {
        mPredictRtt = predictRtt;
        return this;
    }

    public int getBitrate() {
        return mBitrate;
    }

    public SfuNetStatistic setBitrate(int bitrate) {
        mBitrate = bitrate;
        return this;
    }

    public int getBandwidthEstimation() {
        return mBandwidthEstimation;
    }

    public SfuNetStatistic setBandwidthEstimation(int bandwidthEstimation) {
        mBandwidthEstimation = bandwidthEstimation;
        return this;
    }

    /**
     * The fields hold no units or ranges themselves; the meaning of each number is left to whoever
     * fills them in.
     */
    private int mLossRate;
    private int mAccumulatedLossPackets;
    private int mJitter;
    private int mRtt;
    private int mPredictRtt;
    private int mBitrate;
    private int mBandwidthEstimation;

}
