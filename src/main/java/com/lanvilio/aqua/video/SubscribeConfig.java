/*
 * Groups subscription settings: a high-performance flag, a Resolution cap for the main stream, a
 * Resolution cap for sharing, and a downlink bandwidth cap. They are read through getters and
 * changed through setters that return this for chaining. The no-arg constructor sets false, two
 * new default Resolution objects and zero bandwidth, so the getters return no null until a setter
 * passes one.
 */
package com.lanvilio.aqua.video;

public final class SubscribeConfig {
    private boolean mIsHighPerformance;
    private Resolution mMaxMainStreamSize;
    private Resolution mMaxShareSize;
    private int mDownMaxBandwidth;

    public SubscribeConfig() {
        mIsHighPerformance = false;
        mMaxMainStreamSize = new Resolution();
        mMaxShareSize = new Resolution();
        mDownMaxBandwidth = 0;
    }

    /**
     * Keeps the passed Resolution references as given, so a caller who shares one Resolution
     * between both fields, or changes it later, also changes this config.
     */
    public SubscribeConfig(boolean isHighPerformance,
                        Resolution maxMainStreamSize,
                        Resolution maxShareSize,
                        int downMaxBandwidth) {
        mIsHighPerformance = isHighPerformance;
        mMaxMainStreamSize = maxMainStreamSize;
        mMaxShareSize = maxShareSize;
        mDownMaxBandwidth = downMaxBandwidth;
    }

    public String toString() {
        return "SubscribeConfig{" +
               "isHighPerformance=" + mIsHighPerformance + ',' +
               "maxMainStreamSize=" + mMaxMainStreamSize + ',' +
               "maxShareSize=" + mMaxShareSize + ',' +
               "downMaxBandwidth=" + mDownMaxBandwidth + ',' +
               '}';
    }

    public boolean getIsHighPerformance() {
        return mIsHighPerformance;
    }

    public SubscribeConfig setIsHighPerformance(boolean isHighPerformance) {
        mIsHighPerformance = isHighPerformance;
        return this;
    }

    public Resolution getMaxMainStreamSize() {
        return mMaxMainStreamSize;
    }

    public SubscribeConfig setMaxMainStreamSize(Resolution maxMainStreamSize) {
        mMaxMainStreamSize = maxMainStreamSize;
        return this;
    }

    public Resolution getMaxShareSize() {
        return mMaxShareSize;
    }

    public SubscribeConfig setMaxShareSize(Resolution maxShareSize) {
        mMaxShareSize = maxShareSize;
        return this;
    }

    public int getDownMaxBandwidth() {
        return mDownMaxBandwidth;
    }

    /**
     * Any int is stored, including zero and negatives; no unit or range check is made here.
     */
    public SubscribeConfig setDownMaxBandwidth(int downMaxBandwidth) {
        mDownMaxBandwidth = downMaxBandwidth;
        return this;
    }
}
