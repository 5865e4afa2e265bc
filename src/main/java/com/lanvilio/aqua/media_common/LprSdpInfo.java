/*
 * Mutable pair of lists, one of extension entries and one of codec entries, that starts with two
 * empty lists and otherwise stores whatever lists it is given.
 */
package com.lanvilio.aqua.media_common;

import java.util.ArrayList;

public final class LprSdpInfo {
    private ArrayList<LprSdpExtInfo> mSdpExtInfos;
    private ArrayList<LprSdkCodecInfo> mCodecInfo;

    public LprSdpInfo() {
        mSdpExtInfos = new ArrayList<LprSdpExtInfo>();
        mCodecInfo = new ArrayList<LprSdkCodecInfo>();
    }

    public LprSdpInfo(ArrayList<LprSdpExtInfo> sdpExtInfos, ArrayList<LprSdkCodecInfo> codecInfo) {
        mSdpExtInfos = sdpExtInfos;
        mCodecInfo = codecInfo;
    }

    public String toString() {
        return "LprSdpInfo{" + "sdpExtInfos=" + mSdpExtInfos + "," + "codecInfo=" + mCodecInfo + "," + "}";
    }

    public ArrayList<LprSdpExtInfo> getSdpExtInfos() {
        return mSdpExtInfos;
    }

    public LprSdpInfo setSdpExtInfos(ArrayList<LprSdpExtInfo> sdpExtInfos) {
        mSdpExtInfos = sdpExtInfos;
        return this;
    }

    /**
     * Returns the stored list itself, so callers append codecs in place and see each other's
     * changes.
     */
    public ArrayList<LprSdkCodecInfo> getCodecInfo() {
        return mCodecInfo;
    }

    /**
     * A null argument is stored, after which toString prints codecInfo=null.
     */
    public LprSdpInfo setCodecInfo(ArrayList<LprSdkCodecInfo> codecInfo) {
        mCodecInfo = codecInfo;
        return this;
    }

}
