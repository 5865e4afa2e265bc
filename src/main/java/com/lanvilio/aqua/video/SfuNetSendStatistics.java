/*
 * Mutable snapshot of six int send-side figures: bandwidth estimation, allocated bitrate,
 * bandwidth from the receiver, fecBitrate, nackBitrate and paced send delay. Both constructors set
 * every field, the default one to 0, and each setter returns this so a snapshot can be filled by
 * chaining. No field is derived from another, and each getter returns exactly what was last
 * stored.
 */
package com.lanvilio.aqua.video;

public final class SfuNetSendStatistics {
    private int mBandwidthEstimation;
    private int mAllocateBitrate;
    private int mBandwidthFromReceiver;
    private int mFecBitrate;
    private int mNackBitrate;
    private int mPacedSendDelay;
    public SfuNetSendStatistics() {
        mBandwidthEstimation = 0;
        mAllocateBitrate = 0;
        mBandwidthFromReceiver = 0;
        mFecBitrate = 0;
        mNackBitrate = 0;
        mPacedSendDelay = 0;
    }

    /**
     * The parameters are positional and all int, so swapping two, such as fecBitrate and
     * nackBitrate, still compiles; the named setters avoid that.
     */
    public SfuNetSendStatistics(int bandwidthEstimation, int allocateBitrate, int bandwidthFromReceiver, int fecBitrate, int nackBitrate, int pacedSendDelay) {
        this.mBandwidthEstimation = bandwidthEstimation;
        this.mAllocateBitrate = allocateBitrate;
        this.mBandwidthFromReceiver = bandwidthFromReceiver;
        this.mFecBitrate = fecBitrate;
        this.mNackBitrate = nackBitrate;
        this.mPacedSendDelay = pacedSendDelay;
    }

    @Override
    public String toString() {
        // Prints the fields in constructor order with a comma after each, the last included.
        return "SfuNetSendStatistics{"
                + "bandwidthEstimation=" + mBandwidthEstimation + ","
                + "allocateBitrate=" + mAllocateBitrate + ","
                + "bandwidthFromReceiver=" + mBandwidthFromReceiver + ","
                + "fecBitrate=" + mFecBitrate + ","
                + "nackBitrate=" + mNackBitrate + ","
                + "pacedSendDelay=" + mPacedSendDelay + ","
                + "}";
    }

    /**
     * This bandwidthEstimation is a separate field from the one of the same name in
     * SfuNetStatistics; the two classes share no state.
     */
    public int getBandwidthEstimation() {return mBandwidthEstimation;}
    public SfuNetSendStatistics setBandwidthEstimation(int value) {mBandwidthEstimation = value; return this;}
    public int getAllocateBitrate() {return mAllocateBitrate;}
    public SfuNetSendStatistics setAllocateBitrate(int value) {mAllocateBitrate = value; return this;}
    public int getBandwidthFromReceiver() {return mBandwidthFromReceiver;}
    public SfuNetSendStatistics setBandwidthFromReceiver(int value) {mBandwidthFromReceiver = value; return this;}
    public int getFecBitrate() {return mFecBitrate;}
    public SfuNetSendStatistics setFecBitrate(int value) {mFecBitrate = value; return this;}
    public int getNackBitrate() {return mNackBitrate;}
    public SfuNetSendStatistics setNackBitrate(int value) {mNackBitrate = value; return this;}
    public int getPacedSendDelay() {return mPacedSendDelay;}
    public SfuNetSendStatistics setPacedSendDelay(int value) {mPacedSendDelay = value; return this;}

}
