package com.lanvilio.aqua.media_common;

/**
 * 频道，主要用于描述IP和端口
 */
public final class Channel {

    /**
     * rtp端口
     */
    private int mRtpPort = 0;

    /**
     * rtcp端口
     */
    private int mRtcpPort = 0;

    /**
     * Svc加密密钥
     */
    private java.lang.String mSvcCryptoKey = "";

    /**
     * IP地址
     */
    private java.lang.String mIpAddr = "";

    /**
     * rtp加密key
     */
    private java.lang.String mRtpKey = "";

    /**
     * rtcp加密key
     */
    private java.lang.String mRtcpKey = "";

    /**
     * 加密类型
     */
    private java.lang.String mEncryptType = "";

    /**
     * rtp加密参数
     */
    private java.lang.String mRtpKeyParams = "";

    /**
     * rtcp加密参数
     */
    private java.lang.String mRtcpKeyParams = "";

    /**
     * TunnelHeader中的metaData
     */
    private com.lanvilio.aqua.media_common.TunnelHeader mTunnelHeader = new com.lanvilio.aqua.media_common.TunnelHeader();


    /**
     * Ports start at 0, strings empty and tunnelHeader a new empty object, so only the ports hold
     * meaningful defaults of zero.
     */
    public Channel() {
    }

    /**
     * Ten parameters, eight of them strings. Swapping neighbours such as rtpKey and rtcpKey
     * compiles silently, so keep this order: rtpPort, rtcpPort, svcCryptoKey, ipAddr, rtpKey,
     * rtcpKey, encryptType, rtpKeyParams, rtcpKeyParams, tunnelHeader.
     */
    public Channel(int rtpPort, int rtcpPort, java.lang.String svcCryptoKey, java.lang.String ipAddr, java.lang.String rtpKey, java.lang.String rtcpKey, java.lang.String encryptType, java.lang.String rtpKeyParams, java.lang.String rtcpKeyParams, com.lanvilio.aqua.media_common.TunnelHeader tunnelHeader) {
        mRtpPort = rtpPort;
        mRtcpPort = rtcpPort;
        mSvcCryptoKey = svcCryptoKey;
        mIpAddr = ipAddr;
        mRtpKey = rtpKey;
        mRtcpKey = rtcpKey;
        mEncryptType = encryptType;
        mRtpKeyParams = rtpKeyParams;
        mRtcpKeyParams = rtcpKeyParams;
        // Stores the reference, not a copy. Null replaces the default object.
        mTunnelHeader = tunnelHeader;
    }

    @Override
    public java.lang.String toString() {
        // Example output: "Channel{rtpPort=5004,rtcpPort=5005,...,tunnelHeader=...,}", with every
        // field in declaration order and a comma after each.
        StringBuilder sb = new StringBuilder();
        sb.append("Channel{");
        sb.append("rtpPort=").append(mRtpPort).append(",");
        sb.append("rtcpPort=").append(mRtcpPort).append(",");
        sb.append("svcCryptoKey=").append(mSvcCryptoKey).append(",");
        sb.append("ipAddr=").append(mIpAddr).append(",");
        sb.append("rtpKey=").append(mRtpKey).append(",");
        sb.append("rtcpKey=").append(mRtcpKey).append(",");
        sb.append("encryptType=").append(mEncryptType).append(",");
        sb.append("rtpKeyParams=").append(mRtpKeyParams).append(",");
        sb.append("rtcpKeyParams=").append(mRtcpKeyParams).append(",");
        sb.append("tunnelHeader=").append(mTunnelHeader).append(",");
        sb.append("}");
        return sb.toString();
    }

    /**
     * rtp端口
     *
     * @return value type: int
     */
    public int getRtpPort() {
        return mRtpPort;
    }

    /**
     * rtp端口
     *
     * @param rtpPort value type: int
     */
    public Channel setRtpPort(int rtpPort) {
        // Any int is stored. Nothing limits it to the 0 to 65535 port range.
        this.mRtpPort = rtpPort;
        return this;
    }

    /**
     * rtcp端口
     *
     * @return value type: int
     */
    public int getRtcpPort() {
        return mRtcpPort;
    }

    /**
     * rtcp端口
     *
     * @param rtcpPort value type: int
     */
    public Channel setRtcpPort(int rtcpPort) {
        // Set independently of rtpPort. No pairing between the two ports is enforced here.
        this.mRtcpPort = rtcpPort;
        return this;
    }

    /**
     * Svc加密密钥
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getSvcCryptoKey() {
        return mSvcCryptoKey;
    }

    /**
     * Svc加密密钥
     *
     * @param svcCryptoKey value type: java.lang.String
     */
    public Channel setSvcCryptoKey(java.lang.String svcCryptoKey) {
        this.mSvcCryptoKey = svcCryptoKey;
        return this;
    }

    /**
     * IP地址
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getIpAddr() {
        return mIpAddr;
    }

    /**
     * IP地址
     *
     * @param ipAddr value type: java.lang.String
     */
    public Channel setIpAddr(java.lang.String ipAddr) {
        // Kept as text, and no address parsing or validation happens here.
        this.mIpAddr = ipAddr;
        return this;
    }

    /**
     * rtp加密key
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getRtpKey() {
        return mRtpKey;
    }

    /**
     * rtp加密key
     *
     * @param rtpKey value type: java.lang.String
     */
    public Channel setRtpKey(java.lang.String rtpKey) {
        this.mRtpKey = rtpKey;
        return this;
    }

    /**
     * rtcp加密key
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getRtcpKey() {
        return mRtcpKey;
    }

    /**
     * rtcp加密key
     *
     * @param rtcpKey value type: java.lang.String
     */
    public Channel setRtcpKey(java.lang.String rtcpKey) {
        this.mRtcpKey = rtcpKey;
        return this;
    }

    /**
     * 加密类型
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getEncryptType() {
        return mEncryptType;
    }

    /**
     * 加密类型
     *
     * @param encryptType value type: java.lang.String
     */
    public Channel setEncryptType(java.lang.String encryptType) {
        // Free text. The key and parameter fields are not checked against it.
        this.mEncryptType = encryptType;
        return this;
    }

    /**
     * rtp加密参数
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getRtpKeyParams() {
        return mRtpKeyParams;
    }

    /**
     * rtp加密参数
     *
     * @param rtpKeyParams value type: java.lang.String
     */
    public Channel setRtpKeyParams(java.lang.String rtpKeyParams) {
        this.mRtpKeyParams = rtpKeyParams;
        return this;
    }

    /**
     * rtcp加密参数
     *
     * @return value type: java.lang.String
     */
    public java.lang.String getRtcpKeyParams() {
        return mRtcpKeyParams;
    }

    /**
     * rtcp加密参数
     *
     * @param rtcpKeyParams value type: java.lang.String
     */
    public Channel setRtcpKeyParams(java.lang.String rtcpKeyParams) {
        this.mRtcpKeyParams = rtcpKeyParams;
        return this;
    }

    /**
     * TunnelHeader中的metaData
     *
     * @return value type: com.lanvilio.aqua.media_common.TunnelHeader
     */
    public com.lanvilio.aqua.media_common.TunnelHeader getTunnelHeader() {
        // Returns the held object, so edits through it change this Channel.
        return mTunnelHeader;
    }

    /**
     * TunnelHeader中的metaData
     *
     * @param tunnelHeader value type: com.lanvilio.aqua.media_common.TunnelHeader
     */
    public Channel setTunnelHeader(com.lanvilio.aqua.media_common.TunnelHeader tunnelHeader) {
        this.mTunnelHeader = tunnelHeader;
        return this;
    }

}
