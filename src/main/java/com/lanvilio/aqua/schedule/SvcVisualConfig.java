/*
 * Groups scalable-video bandwidth and quality settings: uplink and downlink maximum bandwidth as
 * strings, plus int codes for the uplink negotiation mode, portrait resolution and share
 * resolution. It is a mutable bean whose setters return this for chaining. No value is parsed or
 * checked against a code set.
 */
package com.lanvilio.aqua.schedule;

public final class SvcVisualConfig
{
    /**
     * SVC最大上行带宽
     */
    private String mSvcUpMaxBandwidth;

    /**
     * SVC上行协商模式@see SvcUpNegotiationMode
     */
    private int mSvcUpNegotiationMode;

    /**
     * SVC上行视频大小,高分辨率或高帧率
     */
    private int mSvcUpPortraitResolution;

    /**
     * SVC上行共享分辨率
     */
    private int mSvcUpShareResolution;

    /**
     * SVC下行最大带宽
     */
    private String mSvcDownMaxBandwidth;


    public SvcVisualConfig() {
        mSvcUpMaxBandwidth = "";
        // 0 equals SvcUpNegotiationMode.Invalid, so a default instance carries no negotiation
        // mode; the bandwidth strings start empty, not null.
        mSvcUpNegotiationMode = 0;
        mSvcUpPortraitResolution = 0;
        mSvcUpShareResolution = 0;
        mSvcDownMaxBandwidth = "";
    }


    /**
     * Stores each argument as given; bandwidth strings are kept unparsed and may be null.
     */
    public SvcVisualConfig(
            String svcUpMaxBandwidth,
            int svcUpNegotiationMode,
            int svcUpPortraitResolution,
            int svcUpShareResolution,
            String svcDownMaxBandwidth) {
        mSvcUpMaxBandwidth = svcUpMaxBandwidth;
        mSvcUpNegotiationMode = svcUpNegotiationMode;
        mSvcUpPortraitResolution = svcUpPortraitResolution;
        mSvcUpShareResolution = svcUpShareResolution;
        mSvcDownMaxBandwidth = svcDownMaxBandwidth;
    }


    /**
     * Prints all five fields in declaration order, with a trailing comma before the closing brace.
     */
    public String toString() {
        return "SvcVisualConfig{svcUpMaxBandwidth=" + mSvcUpMaxBandwidth + "," +
                "svcUpNegotiationMode=" + mSvcUpNegotiationMode + "," +
                "svcUpPortraitResolution=" + mSvcUpPortraitResolution + "," +
                "svcUpShareResolution=" + mSvcUpShareResolution + "," +
                "svcDownMaxBandwidth=" + mSvcDownMaxBandwidth + "," +
                "}";
    }


    public String getSvcUpMaxBandwidth() {
        return mSvcUpMaxBandwidth;
    }


    public SvcVisualConfig setSvcUpMaxBandwidth(String svcUpMaxBandwidth) {
        mSvcUpMaxBandwidth = svcUpMaxBandwidth;
        return this;
    }


    public int getSvcUpNegotiationMode() {
        return mSvcUpNegotiationMode;
    }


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


    /**
     * Any int is stored; 0 is the default.
     */
    public SvcVisualConfig setSvcUpShareResolution(int svcUpShareResolution) {
        mSvcUpShareResolution = svcUpShareResolution;
        return this;
    }


    public String getSvcDownMaxBandwidth() {
        return mSvcDownMaxBandwidth;
    }


    public SvcVisualConfig setSvcDownMaxBandwidth(String svcDownMaxBandwidth) {
        mSvcDownMaxBandwidth = svcDownMaxBandwidth;
        return this;
    }

}
