/*
 * Mutable snapshot of seven int network figures: lossRate, accumulatedLossPackets, jitter, rtt,
 * predictRtt, bitrate and bandwidthEstimation. The default constructor sets all of them to 0, the
 * full one stores its arguments in that order, and setters return this for chaining. The fields
 * are independent; nothing here computes one from another, such as predictRtt from rtt.
 */
package com.lanvilio.aqua.video;

public final class SfuNetStatistics {
    private int mLossRate;
    private int mAccumulatedLossPackets;
    private int mJitter;
    private int mRtt;
    private int mPredictRtt;
    private int mBitrate;
    private int mBandwidthEstimation;
    public SfuNetStatistics() {
        mLossRate = 0;
        mAccumulatedLossPackets = 0;
        mJitter = 0;
        mRtt = 0;
        mPredictRtt = 0;
        mBitrate = 0;
        mBandwidthEstimation = 0;
    }

    /**
     * Seven int parameters in a row leave argument order as the only guard, so the adjacent rtt
     * and predictRtt can be swapped without a compile error.
     */
    public SfuNetStatistics(int lossRate, int accumulatedLossPackets, int jitter, int rtt, int predictRtt, int bitrate, int bandwidthEstimation) {
        this.mLossRate = lossRate;
        this.mAccumulatedLossPackets = accumulatedLossPackets;
        this.mJitter = jitter;
        this.mRtt = rtt;
        this.mPredictRtt = predictRtt;
        this.mBitrate = bitrate;
        this.mBandwidthEstimation = bandwidthEstimation;
    }

    @Override
    public String toString() {
        // With all fields zero this prints
        // SfuNetStatistics{lossRate=0,accumulatedLossPackets=0,jitter=0,rtt=0,predictRtt=0,bitrate=0,bandwidthEstimation=0,}.
        return "SfuNetStatistics{"
                + "lossRate=" + mLossRate + ","
                + "accumulatedLossPackets=" + mAccumulatedLossPackets + ","
                + "jitter=" + mJitter + ","
                + "rtt=" + mRtt + ","
                + "predictRtt=" + mPredictRtt + ","
                + "bitrate=" + mBitrate + ","
                + "bandwidthEstimation=" + mBandwidthEstimation + ","
                + "}";
    }

    public int getLossRate() {return mLossRate;}
    public SfuNetStatistics setLossRate(int value) {mLossRate = value; return this;}
    public int getAccumulatedLossPackets() {return mAccumulatedLossPackets;}
    public SfuNetStatistics setAccumulatedLossPackets(int value) {mAccumulatedLossPackets = value; return this;}
    public int getJitter() {return mJitter;}
    public SfuNetStatistics setJitter(int value) {mJitter = value; return this;}
    public int getRtt() {return mRtt;}
    public SfuNetStatistics setRtt(int value) {mRtt = value; return this;}
    public int getPredictRtt() {return mPredictRtt;}
    public SfuNetStatistics setPredictRtt(int value) {mPredictRtt = value; return this;}
    public int getBitrate() {return mBitrate;}
    public SfuNetStatistics setBitrate(int value) {mBitrate = value; return this;}
    public int getBandwidthEstimation() {return mBandwidthEstimation;}
    public SfuNetStatistics setBandwidthEstimation(int value) {mBandwidthEstimation = value; return this;}

}
