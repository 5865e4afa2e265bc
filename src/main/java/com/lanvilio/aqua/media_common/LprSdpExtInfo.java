/*
 * Mutable pair of an integer extension id and a text description, defaulting to id 0 and an empty
 * description, with chaining setters.
 */
package com.lanvilio.aqua.media_common;

public final class LprSdpExtInfo {
    private int mSdpExtId;
    private String mSdpExtDesc;

    public LprSdpExtInfo() {
        mSdpExtId = 0;
        mSdpExtDesc = "";
    }

    public LprSdpExtInfo(int sdpExtId, String sdpExtDesc) {
        mSdpExtId = sdpExtId;
        mSdpExtDesc = sdpExtDesc;
    }

    public String toString() {
        // The description is concatenated raw, so one containing commas or braces makes the output
        // hard to split back into fields.
        return "LprSdpExtInfo{" + "sdpExtId=" + mSdpExtId + "," + "sdpExtDesc=" + mSdpExtDesc + "," + "}";
    }

    public int getSdpExtId() {
        return mSdpExtId;
    }

    public LprSdpExtInfo setSdpExtId(int sdpExtId) {
        mSdpExtId = sdpExtId;
        return this;
    }

    public String getSdpExtDesc() {
        return mSdpExtDesc;
    }

    public LprSdpExtInfo setSdpExtDesc(String sdpExtDesc) {
        mSdpExtDesc = sdpExtDesc;
        return this;
    }

}
