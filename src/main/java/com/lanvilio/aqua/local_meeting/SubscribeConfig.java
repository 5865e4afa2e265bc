/*
 * Mutable subscription settings: a high performance flag, the largest main stream and share sizes
 * as Resolution objects, and an int maximum down bandwidth. Setters return this for chaining.
 */
package com.lanvilio.aqua.local_meeting;

public final class SubscribeConfig {

    private boolean mIsHighPerformance;

    private Resolution mMaxMainStreamSize;

    private Resolution mMaxShareSize;

    private int mDownMaxBandwidth;

    /**
     * Defaults give two separate Resolution objects of 0 by 0, a bandwidth of 0 and the flag off.
     */
    public SubscribeConfig() {
        mIsHighPerformance = false;
        mMaxMainStreamSize = new Resolution();
        mMaxShareSize = new Resolution();
        mDownMaxBandwidth = 0;
    }

    /**
     * The Resolution arguments are kept by reference, so passing one object for both sizes ties
     * them together: a later setWidth on it changes both limits.
     */
    public SubscribeConfig(boolean isHighPerformance, Resolution maxMainStreamSize, Resolution maxShareSize, int downMaxBandwidth) {
        mIsHighPerformance = isHighPerformance;
        mMaxMainStreamSize = maxMainStreamSize;
        mMaxShareSize = maxShareSize;
        mDownMaxBandwidth = downMaxBandwidth;
    }

    /**
     * A default instance prints as
     * SubscribeConfig{isHighPerformance=false,maxMainStreamSize=Resolution{width=0,height=0,},maxShareSize=Resolution{width=0,height=0,},downMaxBandwidth=0,}.
     */
    @Override
    public String toString() {
        return "SubscribeConfig{"+
                "isHighPerformance="+
                mIsHighPerformance+","+
                "maxMainStreamSize="+
                mMaxMainStreamSize+","+
                "maxShareSize="+
                mMaxShareSize+","+
                "downMaxBandwidth="+
                mDownMaxBandwidth+","+
                "}";
    }

    public boolean getIsHighPerformance() {
        return mIsHighPerformance;
    }

    public SubscribeConfig setIsHighPerformance(boolean isHighPerformance) {
        mIsHighPerformance = isHighPerformance;
        return this;
    }

    /**
     * Returns the stored Resolution itself, so its setters edit this config in place; for example,
     * getMaxMainStreamSize().setWidth(1280).setHeight(720) changes the limit directly.
     */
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

    public SubscribeConfig setDownMaxBandwidth(int downMaxBandwidth) {
        mDownMaxBandwidth = downMaxBandwidth;
        return this;
    }

}
