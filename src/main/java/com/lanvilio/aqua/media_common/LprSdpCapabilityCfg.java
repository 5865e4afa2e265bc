/*
 * Mutable capability switches for the SDP layer: five feature flags, an FEC settings object and a
 * list of extension entries. The default constructor turns every flag on and creates fresh nested
 * objects, the full constructor takes all seven values as given, and each setter returns this for
 * chaining.
 */
package com.lanvilio.aqua.media_common;

import java.util.ArrayList;

public final class LprSdpCapabilityCfg {
    private boolean mEnableLprSdk;
    private boolean mEnableNack;
    private boolean mEnableRtpExt;
    private boolean mEnableRtx;
    private boolean mEnableLprSupportCc;
    private LprFecParams mFecParams;
    /**
     * Declared as ArrayList rather than List, so callers must supply that concrete class; an empty
     * list is the default.
     */
    private ArrayList<LprSdpExtInfo> mSdpExtInfos;

    /**
     * All five flags start true here, unlike LprInfo whose support flags start false, so a
     * default-built config has every feature on.
     */
    public LprSdpCapabilityCfg() {
        mEnableLprSdk = true;
        mEnableNack = true;
        mEnableRtpExt = true;
        mEnableRtx = true;
        mEnableLprSupportCc = true;
        mFecParams = new LprFecParams();
        mSdpExtInfos = new ArrayList<LprSdpExtInfo>();
    }

    /**
     * Nothing is validated or copied: a null fecParams or list is stored and prints as null in
     * toString.
     */
    public LprSdpCapabilityCfg(boolean enableLprSdk, boolean enableNack, boolean enableRtpExt, boolean enableRtx, boolean enableLprSupportCc, LprFecParams fecParams, ArrayList<LprSdpExtInfo> sdpExtInfos) {
        mEnableLprSdk = enableLprSdk;
        mEnableNack = enableNack;
        mEnableRtpExt = enableRtpExt;
        mEnableRtx = enableRtx;
        mEnableLprSupportCc = enableLprSupportCc;
        mFecParams = fecParams;
        mSdpExtInfos = sdpExtInfos;
    }

    public String toString() {
        return "LprSdpCapabilityCfg{" + "enableLprSdk=" + mEnableLprSdk + "," + "enableNack=" + mEnableNack + "," + "enableRtpExt=" + mEnableRtpExt + "," + "enableRtx=" + mEnableRtx + "," + "enableLprSupportCc=" + mEnableLprSupportCc + "," + "fecParams=" + mFecParams + "," + "sdpExtInfos=" + mSdpExtInfos + "," + "}";
    }

    public boolean getEnableLprSdk() {
        return mEnableLprSdk;
    }

    public LprSdpCapabilityCfg setEnableLprSdk(boolean enableLprSdk) {
        mEnableLprSdk = enableLprSdk;
        return this;
    }

    public boolean getEnableNack() {
        return mEnableNack;
    }

    public LprSdpCapabilityCfg setEnableNack(boolean enableNack) {
        mEnableNack = enableNack;
        return this;
    }

    public boolean getEnableRtpExt() {
        return mEnableRtpExt;
    }

    public LprSdpCapabilityCfg setEnableRtpExt(boolean enableRtpExt) {
        mEnableRtpExt = enableRtpExt;
        return this;
    }

    public boolean getEnableRtx() {
        return mEnableRtx;
    }

    public LprSdpCapabilityCfg setEnableRtx(boolean enableRtx) {
        mEnableRtx = enableRtx;
        return this;
    }

    public boolean getEnableLprSupportCc() {
        return mEnableLprSupportCc;
    }

    public LprSdpCapabilityCfg setEnableLprSupportCc(boolean enableLprSupportCc) {
        mEnableLprSupportCc = enableLprSupportCc;
        return this;
    }

    public LprFecParams getFecParams() {
        return mFecParams;
    }

    public LprSdpCapabilityCfg setFecParams(LprFecParams fecParams) {
        mFecParams = fecParams;
        return this;
    }

    /**
     * Returns the live list, so adding entries through it changes this config directly.
     */
    public ArrayList<LprSdpExtInfo> getSdpExtInfos() {
        return mSdpExtInfos;
    }

    /**
     * Replaces the list reference; the old list is not cleared, so anyone still holding it keeps
     * its entries.
     */
    public LprSdpCapabilityCfg setSdpExtInfos(ArrayList<LprSdpExtInfo> sdpExtInfos) {
        mSdpExtInfos = sdpExtInfos;
        return this;
    }

}
