/*
 * Carries tunnel header settings: an enable flag, a protocol id and version, an extend value, and
 * separate tunnel ids for RTP and RTCP. Like the other holders in this package, it is mutable,
 * filled by a six-argument constructor or chained setters and read through getters. No method
 * checks or combines the values.
 */
package com.lanvilio.aqua.media_common;

public final class TunnelHeader {

    /**
     * The flag is stored apart from the ids, so turning it off does not clear the protocol or
     * tunnel values; a default instance has every field at false or 0.
     */
    private boolean mEnable = false;
    private int mProtocolId = 0;
    private int mProtocolVer = 0;
    private int mExtend = 0;
    /**
     * RTP and RTCP each get their own id field, and nothing requires the two ids to differ.
     */
    private int mRtpTunnelId = 0;
    private int mRtcpTunnelId = 0;

    public TunnelHeader () {

    }

    public  TunnelHeader (
        boolean enable,
        int protocolId,
        int protocolVer,
        int extend,
        int rtpTunnelId,
        int rtcpTunnelId
    ){
        this.mEnable = enable;
        this.mProtocolId = protocolId;
        this.mProtocolVer = protocolVer;
        this.mExtend = extend;
        this.mRtpTunnelId = rtpTunnelId;
        this.mRtcpTunnelId = rtcpTunnelId;
    }


    @Override
    public String toString() {
        return "TunnelHeader{" +
            "enable=" + mEnable + "," +
            "protocolId=" + mProtocolId + "," +
            "protocolVer=" + mProtocolVer + "," +
            "extend=" + mExtend + "," +
            "rtpTunnelId=" + mRtpTunnelId + "," +
            "rtcpTunnelId=" + mRtcpTunnelId + "," +
        "}";
    }

    public boolean getEnable() {
    return mEnable;
    }
    public TunnelHeader setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }
    public int getProtocolId() {
    return mProtocolId;
    }
    public TunnelHeader setProtocolId(int protocolId) {
        mProtocolId = protocolId;
        return this;
    }
    public int getProtocolVer() {
    return mProtocolVer;
    }
    public TunnelHeader setProtocolVer(int protocolVer) {
        mProtocolVer = protocolVer;
        return this;
    }
    public int getExtend() {
    return mExtend;
    }
    public TunnelHeader setExtend(int extend) {
        mExtend = extend;
        return this;
    }
    public int getRtpTunnelId() {
    return mRtpTunnelId;
    }
    public TunnelHeader setRtpTunnelId(int rtpTunnelId) {
        mRtpTunnelId = rtpTunnelId;
        return this;
    }
    public int getRtcpTunnelId() {
    return mRtcpTunnelId;
    }
    public TunnelHeader setRtcpTunnelId(int rtcpTunnelId) {
        mRtcpTunnelId = rtcpTunnelId;
        return this;
    }

}
