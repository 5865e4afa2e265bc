/*
 * Mutable container for one send-side and one receive-side LprSdpInfo plus two support flags,
 * built either empty or from caller-supplied parts, with chaining setters.
 */
package com.lanvilio.aqua.media_common;

public final class LprInfo {
    /**
     * The default constructor makes separate send and receive objects, so editing one never alters
     * the other; the full constructor or setters could pass the same instance for both, and then
     * both sides would share every change.
     */
    private LprSdpInfo mLprSdkSendSdpInfo;
    private LprSdpInfo mLprSdkRecvSdpInfo;
    private boolean mSupportLprSdkFec;
    private boolean mSupportLprTransportCc;

    public LprInfo() {
        mLprSdkSendSdpInfo = new LprSdpInfo();
        mLprSdkRecvSdpInfo = new LprSdpInfo();
        mSupportLprSdkFec = false;
        mSupportLprTransportCc = false;
    }

    /**
     * References are stored without copying or null checks.
     */
    public LprInfo(LprSdpInfo lprSdkSendSdpInfo, LprSdpInfo lprSdkRecvSdpInfo, boolean supportLprSdkFec, boolean supportLprTransportCc) {
        mLprSdkSendSdpInfo = lprSdkSendSdpInfo;
        mLprSdkRecvSdpInfo = lprSdkRecvSdpInfo;
        mSupportLprSdkFec = supportLprSdkFec;
        mSupportLprTransportCc = supportLprTransportCc;
    }

    /**
     * Nests each LprSdpInfo's own toString, so the output grows with their extension and codec
     * lists.
     */
    public String toString() {
        return "LprInfo{" + "lprSdkSendSdpInfo=" + mLprSdkSendSdpInfo + "," + "lprSdkRecvSdpInfo=" + mLprSdkRecvSdpInfo + "," + "supportLprSdkFec=" + mSupportLprSdkFec + "," + "supportLprTransportCc=" + mSupportLprTransportCc + "," + "}";
    }

    public LprSdpInfo getLprSdkSendSdpInfo() {
        return mLprSdkSendSdpInfo;
    }

    public LprInfo setLprSdkSendSdpInfo(LprSdpInfo lprSdkSendSdpInfo) {
        mLprSdkSendSdpInfo = lprSdkSendSdpInfo;
        return this;
    }

    public LprSdpInfo getLprSdkRecvSdpInfo() {
        return mLprSdkRecvSdpInfo;
    }

    public LprInfo setLprSdkRecvSdpInfo(LprSdpInfo lprSdkRecvSdpInfo) {
        mLprSdkRecvSdpInfo = lprSdkRecvSdpInfo;
        return this;
    }

    public boolean getSupportLprSdkFec() {
        return mSupportLprSdkFec;
    }

    public LprInfo setSupportLprSdkFec(boolean supportLprSdkFec) {
        mSupportLprSdkFec = supportLprSdkFec;
        return this;
    }

    public boolean getSupportLprTransportCc() {
        return mSupportLprTransportCc;
    }

    public LprInfo setSupportLprTransportCc(boolean supportLprTransportCc) {
        mSupportLprTransportCc = supportLprTransportCc;
        return this;
    }

}
