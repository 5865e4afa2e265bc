/*
 * Reports a downlink bandwidth cap and the real bandwidth, both in bps and held as int, so the
 * largest value either can hold is 2,147,483,647 bps, about 2.1 Gbps. Nothing requires the real
 * bandwidth to stay at or below the cap.
 */
package com.lanvilio.aqua.video;

/**
 * Used to provide bandwidth information.
 */
public final class DownBandwidthInfo {
    /**
     * Upper limit of downlink bandwidth, unit: bps
     */
    private int mDownMaxBandwidth;
    /**
     * Real bandwidth, unit: bps
     */
    private int mRealDownBandwidth;

    /**
     * Both values start at 0 until set through the constructor or the chained setters.
     */
    public DownBandwidthInfo() {
        mDownMaxBandwidth = 0;
        mRealDownBandwidth = 0;
    }

    /**
     * Arguments are stored as given, so a negative value or a real figure above the cap is kept
     * unchanged.
     */
    public DownBandwidthInfo(int downMaxBandwidth, int realDownBandwidth) {
        this.mDownMaxBandwidth = downMaxBandwidth;
        this.mRealDownBandwidth = realDownBandwidth;
    }

    @Override
    public String toString() {
        return "DownBandwidthInfo{" +
                "downMaxBandwidth=" + mDownMaxBandwidth +
                "," + "realDownBandwidth=" + mRealDownBandwidth +
                "," + "}";
    }

    public int getDownMaxBandwidth() {
        return mDownMaxBandwidth;
    }

    public DownBandwidthInfo setDownMaxBandwidth(int downMaxBandwidth) {
        this.mDownMaxBandwidth = downMaxBandwidth;
        return this;
    }

    public int getRealDownBandwidth() {
        return mRealDownBandwidth;
    }

    public DownBandwidthInfo setRealDownBandwidth(int realDownBandwidth) {
        this.mRealDownBandwidth = realDownBandwidth;
        return this;
    }
}
