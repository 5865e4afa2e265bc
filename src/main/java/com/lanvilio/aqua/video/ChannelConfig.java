/*
 * Holds the settings of one channel as plain mutable fields: direction, a feature value, incoming
 * and outgoing bitrates in bps, a data pointer with its length, and two flags. Each setter assigns
 * one field and returns the same object, so calls chain, e.g. new
 * ChannelConfig().setOrient(ChannelOrient.Recv).setIncomingBitrate(500000). No method checks any
 * value, so ranges, and keeping the pointer and length in step, are left to the caller.
 */
package com.lanvilio.aqua.video;

public final class ChannelConfig {
    /**
     * the channel orientation
     */
    private @ChannelOrient int mOrient;

    /**
     * the channel features
     */
    private int mFeature;

    /**
     * channel's incoming bitrate, bps
     */
    private int mIncomingBitrate;

    /**
     * channel's outgoing bitrate, bps
     */
    private int mOutgoingBitrate;

    /**
     * dataPtr and dataLen are only stored and returned; nothing here reads memory through dataPtr
     * or checks dataLen against it, so the caller must set the two together.
     */
    private long mDataPtr;
    private int mDataLen;

    /**
     * if use yrtc
     */
    private boolean mUseYrtc;

    /**
     * if main stream and auxStream for video send use 2 independent channel
     */
    private boolean mIndependentMainAndShare;

    public ChannelConfig() {
        // 1 equals ChannelOrient.Send, so a default config is send-only until setOrient is called.
        mOrient = 1;
        mFeature = 0;
        mIncomingBitrate = 0;
        mOutgoingBitrate = 0;
        mDataPtr = 0;
        mDataLen = 0;
        mUseYrtc = false;
        mIndependentMainAndShare = false;
    }

    public ChannelConfig(@ChannelOrient int orient, int feature, int incomingBitrate, int outgoingBitrate, long dataPtr, int dataLen, boolean useYrtc, boolean independentMainAndShare) {
        this.mOrient = orient;
        this.mFeature = feature;
        this.mIncomingBitrate = incomingBitrate;
        this.mOutgoingBitrate = outgoingBitrate;
        this.mDataPtr = dataPtr;
        this.mDataLen = dataLen;
        this.mUseYrtc = useYrtc;
        this.mIndependentMainAndShare = independentMainAndShare;
    }

    @Override
    public String toString() {
        // The fields print in the same order the full constructor takes them, with dataPtr printed
        // as a decimal long.
        return "ChannelConfig{" +
                "orient=" + mOrient +
                "," + "feature=" + mFeature +
                "," + "incomingBitrate=" + mIncomingBitrate +
                "," + "outgoingBitrate=" + mOutgoingBitrate +
                "," + "dataPtr=" + mDataPtr +
                "," + "dataLen=" + mDataLen +
                "," + "useYrtc=" + mUseYrtc +
                "," + "independentMainAndShare=" + mIndependentMainAndShare +
                "," + "}";
    }

    @ChannelOrient
    public int getOrient() {
        return mOrient;
    }

    /**
     * Returns this, so a chain of setters builds a config in one expression.
     */
    public ChannelConfig setOrient(@ChannelOrient int orient) {
        this.mOrient = orient;
        return this;
    }

    public int getFeature() {
        return mFeature;
    }

    public ChannelConfig setFeature(int feature) {
        this.mFeature = feature;
        return this;
    }

    public int getIncomingBitrate() {
        return mIncomingBitrate;
    }

    public ChannelConfig setIncomingBitrate(int incomingBitrate) {
        this.mIncomingBitrate = incomingBitrate;
        return this;
    }

    public int getOutgoingBitrate() {
        return mOutgoingBitrate;
    }

    public ChannelConfig setOutgoingBitrate(int outgoingBitrate) {
        this.mOutgoingBitrate = outgoingBitrate;
        return this;
    }

    public long getDataPtr() {
        return mDataPtr;
    }

    public ChannelConfig setDataPtr(long dataPtr) {
        this.mDataPtr = dataPtr;
        return this;
    }

    public int getDataLen() {
        return mDataLen;
    }

    public ChannelConfig setDataLen(int dataLen) {
        this.mDataLen = dataLen;
        return this;
    }

    public boolean getUseYrtc() {
        return mUseYrtc;
    }

    public ChannelConfig setUseYrtc(boolean useYrtc) {
        this.mUseYrtc = useYrtc;
        return this;
    }

    public boolean getIndependentMainAndShare() {
        return mIndependentMainAndShare;
    }

    public ChannelConfig setIndependentMainAndShare(boolean independentMainAndShare) {
        this.mIndependentMainAndShare = independentMainAndShare;
        return this;
    }
}
