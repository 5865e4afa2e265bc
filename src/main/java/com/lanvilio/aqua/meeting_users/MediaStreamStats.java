/*
 * Mutable record of ten measurements for one direction of a stream, the role MediaStats gives it
 * for send and receive: an enable flag, a codec string and eight int values. The no-argument
 * constructor zeroes every number and sets codec to "". The other constructor and the chained
 * setters store values unchanged, so units and ranges are whatever the producer supplies.
 */
package com.lanvilio.aqua.meeting_users;

public final class MediaStreamStats {

    private boolean mEnable;
    private String mCodec;
    private int mBandwidth;
    private int mRtt;
    private int mJitter;
    private int mLossRate;
    private int mPacketLost;
    private int mWidth;
    private int mHeight;
    private int mFr;

    /**
     * Starts with enable false, codec "" rather than null, and every number at 0, so a fresh
     * instance prints as MediaStreamStats{enable=false,codec=,bandwidth=0,...,fr=0,}.
     */
    public MediaStreamStats() {
        mEnable = false;
        mCodec = "";
        mBandwidth = 0;
        mRtt = 0;
        mJitter = 0;
        mLossRate = 0;
        mPacketLost = 0;
        mWidth = 0;
        mHeight = 0;
        mFr = 0;
    }

    /**
     * Order matters here: the eight int parameters share one type, so swapping two of them, such
     * as width and height, still compiles and stores each value in the other's field.
     */
    public MediaStreamStats(boolean enable, String codec, int bandwidth, int rtt, int jitter,
            int lossRate, int packetLost, int width, int height, int fr) {
        this.mEnable = enable;
        this.mCodec = codec;
        this.mBandwidth = bandwidth;
        this.mRtt = rtt;
        this.mJitter = jitter;
        this.mLossRate = lossRate;
        this.mPacketLost = packetLost;
        this.mWidth = width;
        this.mHeight = height;
        this.mFr = fr;
    }

    @Override
    public String toString() {
        // Uses the same name=value layout as the other records in this package, ending with a
        // comma before the closing brace; a null codec prints as null.
        return "MediaStreamStats{" + "enable=" + mEnable + ",codec=" + mCodec + ",bandwidth="
                + mBandwidth + ",rtt=" + mRtt + ",jitter=" + mJitter + ",lossRate=" + mLossRate
                + ",packetLost=" + mPacketLost + ",width=" + mWidth + ",height=" + mHeight + ",fr="
                + mFr + "," + "}";
    }

    public boolean getEnable() {
        return mEnable;
    }

    /**
     * Stores only the flag; no other field is reset or checked when it changes, so a record with
     * enable false can still carry nonzero counters.
     */
    public MediaStreamStats setEnable(boolean enable) {
        this.mEnable = enable;
        return this;
    }

    public String getCodec() {
        return mCodec;
    }

    public MediaStreamStats setCodec(String codec) {
        this.mCodec = codec;
        return this;
    }

    public int getBandwidth() {
        return mBandwidth;
    }

    public MediaStreamStats setBandwidth(int bandwidth) {
        this.mBandwidth = bandwidth;
        return this;
    }

    public int getRtt() {
        return mRtt;
    }

    public MediaStreamStats setRtt(int rtt) {
        this.mRtt = rtt;
        return this;
    }

    public int getJitter() {
        return mJitter;
    }

    public MediaStreamStats setJitter(int jitter) {
        this.mJitter = jitter;
        return this;
    }

    public int getLossRate() {
        return mLossRate;
    }

    public MediaStreamStats setLossRate(int lossRate) {
        this.mLossRate = lossRate;
        return this;
    }

    public int getPacketLost() {
        return mPacketLost;
    }

    public MediaStreamStats setPacketLost(int packetLost) {
        this.mPacketLost = packetLost;
        return this;
    }

    public int getWidth() {
        return mWidth;
    }

    public MediaStreamStats setWidth(int width) {
        this.mWidth = width;
        return this;
    }

    public int getHeight() {
        return mHeight;
    }

    public MediaStreamStats setHeight(int height) {
        this.mHeight = height;
        return this;
    }

    public int getFr() {
        return mFr;
    }

    public MediaStreamStats setFr(int fr) {
        this.mFr = fr;
        return this;
    }
};
