/*
 * Holds one mutable transport description: an address string, two port numbers, a media type code
 * and a conversion id. Each setter returns the same instance, so values can be chained, for
 * example new TransportInfo().setIp(ip).setRtpPort(p). Nothing in the class checks ranges or
 * nulls.
 */
package com.lanvilio.aqua.call_bridge;

/**
 * sdk语音媒体信息
 */
public final class TransportInfo {
    /**
     * sdk语音媒体ip
     */
    private String     ip;
    /**
     * sdk语音媒体rtp端口
     */
    private int        rtpPort;
    /**
     * sdk语音媒体rtcp端口
     */
    private int        rtcpPort;
    /**
     * 媒体类型
     */
    private int        mediaType;
    /**
     * 媒体转换ID
     */
    private String     conversionId;

    /**
     * 默认构造函数
     */
    public TransportInfo() {
        // Strings start empty rather than null, so getters and toString give empty text on a fresh
        // instance; the default mediaType 0 equals MediaType.Invalid.
        this.ip = "";
        this.rtpPort = 0;
        this.rtcpPort = 0;
        this.mediaType = 0;
        this.conversionId = "";
    }

    /**
     * 参数构造函数
     * @param ip
     * @param rtpPort
     * @param rtcpPort
     * @param mediaType
     * @param conversionId
     */
    public TransportInfo(String ip, int rtpPort, int rtcpPort, int mediaType, String conversionId) {
        // Arguments are stored exactly as given, with no port range check, so a null string or a
        // negative port passes through unchanged.
        this.ip = ip;
        this.rtpPort = rtpPort;
        this.rtcpPort = rtcpPort;
        this.mediaType = mediaType;
        this.conversionId = conversionId;
    }

    @Override
    public String toString() {
        // The output ends with a comma before the closing brace, and a null string field prints as
        // null.
        return "TransportInfo{" +
                "ip=" + this.ip +
                ",rtpPort=" + this.rtpPort +
                ",rtcpPort=" + this.rtcpPort +
                ",mediaType=" + this.mediaType +
                ",conversionId=" + this.conversionId +
                ",}";
    }

    /**
     * getter of ip
     */
    public String getIp() {
        return this.ip;
    }

    /**
     * setter of ip
     */
    public TransportInfo setIp(String ip) {
        // Returning this lets calls be chained, and every setter below follows the same pattern.
        this.ip = ip;
        return this;
    }

    /**
     * getter of rtpPort
     */
    public int getRtpPort() {
        return this.rtpPort;
    }

    /**
     * setter of rtpPort
     */
    public TransportInfo setRtpPort(int rtpPort) {
        this.rtpPort = rtpPort;
        return this;
    }

    /**
     * getter of rtcpPort
     */
    public int getRtcpPort() {
        return this.rtcpPort;
    }

    /**
     * setter of rtcpPort
     */
    public TransportInfo setRtcpPort(int rtcpPort) {
        this.rtcpPort = rtcpPort;
        return this;
    }

    /**
     * getter of mediaType
     */
    public int getMediaType() {
        return this.mediaType;
    }

    /**
     * setter of mediaType
     */
    public TransportInfo setMediaType(int mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    /**
     * getter of conversionId
     */
    public String getConversionId() {
        return this.conversionId;
    }

    /**
     * setter of conversionId
     */
    public TransportInfo setConversionId(String conversionId) {
        this.conversionId = conversionId;
        return this;
    }
}
