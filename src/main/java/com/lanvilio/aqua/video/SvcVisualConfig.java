/*
 * Holds five int settings: uplink bandwidth, negotiation mode, portrait and share resolution
 * codes, and downlink bandwidth. Getters read them and setters return this for chaining. All
 * fields are primitives, so copying the fields fully separates two configs, and the no-arg
 * constructor sets all five to zero.
 */
package com.lanvilio.aqua.video;

public final class SvcVisualConfig {
    private int mSvcUpMaxBandwidth;
    /**
     * Held as a plain int. The default 0 equals SvcUpNegotiationMode.Invalid, and no setter checks
     * that a value is one of that type's codes, so 7 is stored as given.
     */
    private int mSvcUpNegotiationMode;
    /**
     * Both resolutions are int codes, not Resolution objects as in SubscribeConfig, so what a code
     * means is not defined in this class.
     */
    private int mSvcUpPortraitResolution;
    private int mSvcUpShareResolution;
    private int mSvcDownMaxBandwidth;

    public SvcVisualConfig() {
        mSvcUpMaxBandwidth = 0;
        mSvcUpNegotiationMode = 0;
        mSvcUpPortraitResolution = 0;
        mSvcUpShareResolution = 0;
        mSvcDownMaxBandwidth = 0;
    }

    /**
     * Parameters follow field order and are all int, so a misplaced argument compiles without
     * error.
     */
    public SvcVisualConfig(int svcUpMaxBandwidth,
                        int svcUpNegotiationMode,
                        int svcUpPortraitResolution,
                        int svcUpShareResolution,
                        int svcDownMaxBandwidth) {
        mSvcUpMaxBandwidth = svcUpMaxBandwidth;
        mSvcUpNegotiationMode = svcUpNegotiationMode;
        mSvcUpPortraitResolution = svcUpPortraitResolution;
        mSvcUpShareResolution = svcUpShareResolution;
        mSvcDownMaxBandwidth = svcDownMaxBandwidth;
    }

    public String toString() {
        return "SvcVisualConfig{" +
               "svcUpMaxBandwidth=" + mSvcUpMaxBandwidth + ',' +
               "svcUpNegotiationMode=" + mSvcUpNegotiationMode + ',' +
               "svcUpPortraitResolution=" + mSvcUpPortraitResolution + ',' +
               "svcUpShareResolution=" + mSvcUpShareResolution + ',' +
               "svcDownMaxBandwidth=" + mSvcDownMaxBandwidth + ',' +
               '}';
    }

    public int getSvcUpMaxBandwidth() {
        return mSvcUpMaxBandwidth;
    }

    public SvcVisualConfig setSvcUpMaxBandwidth(int svcUpMaxBandwidth) {
        mSvcUpMaxBandwidth = svcUpMaxBandwidth;
        return this;
    }

    public int getSvcUpNegotiationMode() {
        return mSvcUpNegotiationMode;
    }

    /**
     * A chained call such as setSvcUpNegotiationMode(SvcUpNegotiationMode.LowBitrate) stores 3.
     */
    public SvcVisualConfig setSvcUpNegotiationMode(int svcUpNegotiationMode) {
        mSvcUpNegotiationMode = svcUpNegotiationMode;
        return this;
    }

    public int getSvcUpPortraitResolution() {
        return mSvcUpPortraitResolution;
    }

    public SvcVisualConfig setSvcUpPortraitResolution(int svcUpPortraitResolution) {
        mSvcUpPortraitResolution = svcUpPortraitResolution;
        return this;
    }

    public int getSvcUpShareResolution() {
        return mSvcUpShareResolution;
    }

    public SvcVisualConfig setSvcUpShareResolution(int svcUpShareResolution) {
        mSvcUpShareResolution = svcUpShareResolution;
        return this;
    }

    public int getSvcDownMaxBandwidth() {
        return mSvcDownMaxBandwidth;
    }

    public SvcVisualConfig setSvcDownMaxBandwidth(int svcDownMaxBandwidth) {
        mSvcDownMaxBandwidth = svcDownMaxBandwidth;
        return this;
    }
}
