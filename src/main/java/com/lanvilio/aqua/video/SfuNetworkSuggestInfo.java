/*
 * Pairs a netPbIndication int with a netBitrate int, both 0 by default. Setters return this for
 * chaining.
 */
package com.lanvilio.aqua.video;

public final class SfuNetworkSuggestInfo {
    private int mNetPbIndication;
    private int mNetBitrate;
    public SfuNetworkSuggestInfo() {
        mNetPbIndication = 0;
        mNetBitrate = 0;
    }

    /**
     * Both values are stored as given; because it is a plain int, netPbIndication accepts any
     * number, not only one from a fixed set.
     */
    public SfuNetworkSuggestInfo(int netPbIndication, int netBitrate) {
        this.mNetPbIndication = netPbIndication;
        this.mNetBitrate = netBitrate;
    }

    @Override
    public String toString() {
        return "SfuNetworkSuggestInfo{"
                + "netPbIndication=" + mNetPbIndication + ","
                + "netBitrate=" + mNetBitrate + ","
                + "}";
    }

    public int getNetPbIndication() {return mNetPbIndication;}
    public SfuNetworkSuggestInfo setNetPbIndication(int value) {mNetPbIndication = value; return this;}
    public int getNetBitrate() {return mNetBitrate;}
    public SfuNetworkSuggestInfo setNetBitrate(int value) {mNetBitrate = value; return this;}

}
