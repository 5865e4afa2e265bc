/*
 * Holds five int video settings, four for the SvcUp side and one for SvcDown, with no validation.
 * Each field starts at 0, either constructor can fill them all, and every setter returns the same
 * instance, so calls chain as new
 * SvcVisualConfig().setSvcUpMaxBandwidth(a).setSvcDownMaxBandwidth(b).
 */
package com.lanvilio.aqua.local_meeting;

public final class SvcVisualConfig {
    private int mSvcUpMaxBandwidth = 0;
    private int mSvcUpNegotiationMode = 0;
    private int mSvcUpPortraitResolution = 0;
    private int mSvcUpShareResolution = 0;
    private int mSvcDownMaxBandwidth = 0;

    public SvcVisualConfig() {
    }

    /**
     * Arguments are taken in field order and stored as given; no range check is made, so negative
     * values pass straight through.
     */
    public SvcVisualConfig(int svcUpMaxBandwidth, int svcUpNegotiationMode, int svcUpPortraitResolution,
                           int svcUpShareResolution, int svcDownMaxBandwidth) {
        this.mSvcUpMaxBandwidth = svcUpMaxBandwidth;
        this.mSvcUpNegotiationMode = svcUpNegotiationMode;
        this.mSvcUpPortraitResolution = svcUpPortraitResolution;
        this.mSvcUpShareResolution = svcUpShareResolution;
        this.mSvcDownMaxBandwidth = svcDownMaxBandwidth;
    }

    @Override
    public String toString() {
        // Prints each field as name=value followed by a comma, the last one included, so an
        // all-default instance ends with svcDownMaxBandwidth=0,} before the closing brace.
        return "SvcVisualConfig{" +
                "svcUpMaxBandwidth=" + mSvcUpMaxBandwidth + "," +
                "svcUpNegotiationMode=" + mSvcUpNegotiationMode + "," +
                "svcUpPortraitResolution=" + mSvcUpPortraitResolution + "," +
                "svcUpShareResolution=" + mSvcUpShareResolution + "," +
                "svcDownMaxBandwidth=" + mSvcDownMaxBandwidth + "," +
                "}";
    }

    public int getSvcUpMaxBandwidth() {
        return mSvcUpMaxBandwidth;
    }

    /**
     * Setters overwrite one field and return this rather than a copy, so every call in a chain
     * mutates the same receiver.
     */
    public SvcVisualConfig setSvcUpMaxBandwidth(int svcUpMaxBandwidth) {
        this.mSvcUpMaxBandwidth = svcUpMaxBandwidth;
        return this;
    }

    public int getSvcUpNegotiationMode() {
        return mSvcUpNegotiationMode;
    }

    public SvcVisualConfig setSvcUpNegotiationMode(int svcUpNegotiationMode) {
        this.mSvcUpNegotiationMode = svcUpNegotiationMode;
        return this;
    }

    public int getSvcUpPortraitResolution() {
        return mSvcUpPortraitResolution;
    }

    public SvcVisualConfig setSvcUpPortraitResolution(int svcUpPortraitResolution) {
        this.mSvcUpPortraitResolution = svcUpPortraitResolution;
        return this;
    }

    public int getSvcUpShareResolution() {
        return mSvcUpShareResolution;
    }

    public SvcVisualConfig setSvcUpShareResolution(int svcUpShareResolution) {
        this.mSvcUpShareResolution = svcUpShareResolution;
        return this;
    }

    public int getSvcDownMaxBandwidth() {
        return mSvcDownMaxBandwidth;
    }

    public SvcVisualConfig setSvcDownMaxBandwidth(int svcDownMaxBandwidth) {
        this.mSvcDownMaxBandwidth = svcDownMaxBandwidth;
        return this;
    }
}
