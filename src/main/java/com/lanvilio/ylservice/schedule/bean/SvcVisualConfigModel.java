/*
 * Holds five SVC video settings as a plain mutable bean with no validation or conversion. Upstream
 * and downstream maximum bandwidth are kept as strings; upstream negotiation mode, portrait
 * resolution and share resolution are kept as ints. The ints default to 0 and the strings to null
 * until set.
 */
package com.lanvilio.ylservice.schedule.bean;

public class SvcVisualConfigModel {
    /**
     * Kept as text rather than a number, so its format is whatever the setter was given.
     */
    private String svcUpMaxBandwidth;
    private int svcUpNegotiationMode;
    private int svcUpPortraitResolution;
    private int svcUpShareResolution;
    private String svcDownMaxBandwidth;


    public String getSvcUpMaxBandwidth() {
        return svcUpMaxBandwidth;
    }

    public void setSvcUpMaxBandwidth(String svcUpMaxBandwidth) {
        this.svcUpMaxBandwidth = svcUpMaxBandwidth;
    }

    public int getSvcUpNegotiationMode() {
        return svcUpNegotiationMode;
    }

    public void setSvcUpNegotiationMode(int svcUpNegotiationMode) {
        this.svcUpNegotiationMode = svcUpNegotiationMode;
    }

    public int getSvcUpPortraitResolution() {
        return svcUpPortraitResolution;
    }

    public void setSvcUpPortraitResolution(int svcUpPortraitResolution) {
        this.svcUpPortraitResolution = svcUpPortraitResolution;
    }

    public int getSvcUpShareResolution() {
        return svcUpShareResolution;
    }

    public void setSvcUpShareResolution(int svcUpShareResolution) {
        this.svcUpShareResolution = svcUpShareResolution;
    }

    public String getSvcDownMaxBandwidth() {
        return svcDownMaxBandwidth;
    }

    public void setSvcDownMaxBandwidth(String svcDownMaxBandwidth) {
        this.svcDownMaxBandwidth = svcDownMaxBandwidth;
    }


    @Override
    public String toString() {
        // Prints the fields in braces without a class name. The two bandwidth strings are quoted,
        // so an unset one appears as 'null' inside quotes.
        return "{" +
                "svcUpMaxBandwidth='" + svcUpMaxBandwidth + '\'' +
                ", svcUpNegotiationMode=" + svcUpNegotiationMode +
                ", svcUpPortraitResolution=" + svcUpPortraitResolution +
                ", svcUpShareResolution=" + svcUpShareResolution +
                ", svcDownMaxBandwidth='" + svcDownMaxBandwidth + '\'' +
                '}';
    }
}
