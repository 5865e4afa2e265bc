package com.lanvilio.aqua.audio;

import androidx.annotation.NonNull;

/**
 * AUDIO 音视频通道
 */
public final class Channel {

    /**
     * Transport address and crypto settings for one channel. Ports are plain ints with no range
     * check, so 0, the default, or values above 65535 are stored as given.
     */
    private int mRtpPort; // RTP端口
    private int mRtcpPort; // RTCP端口
    /**
     * String fields default to "" rather than null, so on a default object an unset key or address
     * reads as empty.
     */
    private String mSvcCryptoKey; // SVC加密密钥
    private String mIpAddr; // IP
    private String mRtpKey; // RTP密钥
    private String mRtcpKey; // RTCP密钥
    /**
     * The encryption type, keys and key params are separate strings. Nothing here keeps them
     * consistent, e.g. a type can be set while mRtpKey stays "".
     */
    private String mEncryptType; // 加密类型
    private String mRtpKeyParams; // RTP密钥参数
    /**
     * Key params are free-form text; this class does no parsing or validation.
     */
    private String mRtcpKeyParams; // RTCP密钥参数

    public Channel() {
        mRtpPort = 0;
        mRtcpPort = 0;
        mSvcCryptoKey = "";
        mIpAddr = "";
        mRtpKey = "";
        mRtcpKey = "";
        mEncryptType = "";
        mRtpKeyParams = "";
        mRtcpKeyParams = "";
    }

    public Channel(int rtpPort, int rtcpPort, @NonNull String svcCryptoKey, @NonNull String ipAddr, @NonNull String rtpKey, @NonNull String rtcpKey, @NonNull String encryptType, @NonNull String rtpKeyParams, @NonNull String rtcpKeyParams) {
        this.mRtpPort = rtpPort;
        this.mRtcpPort = rtcpPort;
        this.mSvcCryptoKey = svcCryptoKey;
        this.mIpAddr = ipAddr;
        this.mRtpKey = rtpKey;
        this.mRtcpKey = rtcpKey;
        this.mEncryptType = encryptType;
        this.mRtpKeyParams = rtpKeyParams;
        this.mRtcpKeyParams = rtcpKeyParams;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("Channel{");
        result.append("rtpPort=").append(mRtpPort).append(",");
        result.append("rtcpPort=").append(mRtcpPort).append(",");
        result.append("svcCryptoKey=").append(mSvcCryptoKey).append(",");
        result.append("ipAddr=").append(mIpAddr).append(",");
        result.append("rtpKey=").append(mRtpKey).append(",");
        result.append("rtcpKey=").append(mRtcpKey).append(",");
        result.append("encryptType=").append(mEncryptType).append(",");
        result.append("rtpKeyParams=").append(mRtpKeyParams).append(",");
        result.append("rtcpKeyParams=").append(mRtcpKeyParams).append(",");
        result.append("}");
        return result.toString();
    }

    /**
     * @return RTP端口
     */
    public int getRtpPort() {
        return mRtpPort;
    }

    /**
     * RTP端口
     * @param rtpPort RTP端口
     * @return {@link Channel}
     */
    public Channel setRtpPort(int rtpPort) {
        this.mRtpPort = rtpPort;
        // Setters return this so several fields can be set in one chained call.
        return this;
    }

    /**
     * @return RTCP端口
     */
    public int getRtcpPort() {
        return mRtcpPort;
    }

    /**
     * RTCP端口
     * @param rtcpPort RTCP端口
     * @return {@link Channel}
     */
    public Channel setRtcpPort(int rtcpPort) {
        this.mRtcpPort = rtcpPort;
        return this;
    }

    /**
     * @return SVC加密密钥
     */
    @NonNull
    public String getSvcCryptoKey() {
        return mSvcCryptoKey;
    }

    /**
     * SVC加密密钥
     * @param svcCryptoKey SVC加密密钥
     * @return {@link Channel}
     */
    public Channel setSvcCryptoKey(@NonNull String svcCryptoKey) {
        this.mSvcCryptoKey = svcCryptoKey;
        return this;
    }

    /**
     * @return IP
     */
    @NonNull
    public String getIpAddr() {
        return mIpAddr;
    }

    /**
     * IP
     * @param ipAddr IP
     * @return {@link Channel}
     */
    public Channel setIpAddr(@NonNull String ipAddr) {
        this.mIpAddr = ipAddr;
        return this;
    }

    /**
     * @return RTP密钥
     */
    @NonNull
    public String getRtpKey() {
        return mRtpKey;
    }

    /**
     * RTP密钥
     * @param rtpKey RTP密钥
     * @return {@link Channel}
     */
    public Channel setRtpKey(@NonNull String rtpKey) {
        this.mRtpKey = rtpKey;
        return this;
    }

    /**
     * @return RTCP密钥
     */
    @NonNull
    public String getRtcpKey() {
        return mRtcpKey;
    }

    /**
     * RTCP密钥
     * @param rtcpKey RTCP密钥
     * @return {@link Channel}
     */
    public Channel setRtcpKey(@NonNull String rtcpKey) {
        this.mRtcpKey = rtcpKey;
        return this;
    }

    /**
     * @return 加密类型
     */
    @NonNull
    public String getEncryptType() {
        return mEncryptType;
    }

    /**
     * 加密类型
     * @param encryptType 加密类型
     * @return {@link Channel}
     */
    public Channel setEncryptType(@NonNull String encryptType) {
        this.mEncryptType = encryptType;
        return this;
    }

    /**
     * @return RTP密钥参数
     */
    @NonNull
    public String getRtpKeyParams() {
        return mRtpKeyParams;
    }

    /**
     * RTP密钥参数
     * @param rtpKeyParams RTP密钥参数
     * @return {@link Channel}
     */
    public Channel setRtpKeyParams(@NonNull String rtpKeyParams) {
        this.mRtpKeyParams = rtpKeyParams;
        return this;
    }

    /**
     * @return RTCP密钥参数
     */
    @NonNull
    public String getRtcpKeyParams() {
        return mRtcpKeyParams;
    }

    /**
     * RTCP密钥参数
     * @param rtcpKeyParams RTCP密钥参数
     * @return {@link Channel}
     */
    public Channel setRtcpKeyParams(@NonNull String rtcpKeyParams) {
        this.mRtcpKeyParams = rtcpKeyParams;
        return this;
    }

}
