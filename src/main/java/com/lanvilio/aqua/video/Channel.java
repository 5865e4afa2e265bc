/*
 * Holds one channel's transport settings: RTP and RTCP ports, an address, an encryption type, and
 * key strings with their parameters. Values are stored as given, with zero ports and empty strings
 * by default, and chained setters update them in place. Equality and hashing cover all nine
 * fields, so two channels built from the same values act as the same map key until one is changed.
 */
package com.lanvilio.aqua.video;

import java.util.Objects;

public final class Channel {
    /**
     * Ports are plain ints; nothing limits them to a valid port range.
     */
    private int mRtpPort = 0;//[Initial value is 0]

    private int mRtcpPort = 0;//[Initial value is 0]

    private String mSvcCryptoKey = "";//[Initial value is empty]

    private String mIpAddr = "";//[Initial value is empty]

    private String mRtpKey = "";//[Initial value is empty]

    private String mRtcpKey = "";//[Initial value is empty]

    private String mEncryptType = "";//[Initial value is empty]

    private String mRtpKeyParams = "";//[Initial value is empty]

    private String mRtcpKeyParams = "";//[Initial value is empty]



    public Channel() {
    }

    /**
     * Seven of the nine arguments are strings in field order, so swapping two of them compiles;
     * nulls are accepted and stay null.
     */
    public Channel(
            int rtp_port,
            int rtcp_port,
            String svc_crypto_key,
            String ip_addr,
            String rtp_key,
            String rtcp_key,
            String encrypt_type,
            String rtp_key_params,
            String rtcp_key_params
    ) {
        this.mRtpPort = rtp_port;
        this.mRtcpPort = rtcp_port;
        this.mSvcCryptoKey = svc_crypto_key;
        this.mIpAddr = ip_addr;
        this.mRtpKey = rtp_key;
        this.mRtcpKey = rtcp_key;
        this.mEncryptType = encrypt_type;
        this.mRtpKeyParams = rtp_key_params;
        this.mRtcpKeyParams = rtcp_key_params;
    }

    @Override
    public String toString() {
        // Appends all nine fields in declaration order and ends with a comma before the brace; a
        // null string prints as null.
        StringBuilder s = new StringBuilder();
        s.append("Channel{");
        s.append("rtpPort=").append(mRtpPort).append(",");
        s.append("rtcpPort=").append(mRtcpPort).append(",");
        s.append("svcCryptoKey=").append(mSvcCryptoKey).append(",");
        s.append("ipAddr=").append(mIpAddr).append(",");
        s.append("rtpKey=").append(mRtpKey).append(",");
        s.append("rtcpKey=").append(mRtcpKey).append(",");
        s.append("encryptType=").append(mEncryptType).append(",");
        s.append("rtpKeyParams=").append(mRtpKeyParams).append(",");
        s.append("rtcpKeyParams=").append(mRtcpKeyParams).append(",");
        s.append("}");
        return s.toString();
    }

    public int getRtpPort() {
        return this.mRtpPort;
    }

    /**
     * Setters change fields that equals and hashCode read, so a channel altered while it is a key
     * in a hash map or set is no longer found there.
     */
    public Channel setRtpPort(int rtp_port) {
        this.mRtpPort = rtp_port;
        return this;
    }

    public int getRtcpPort() {
        return this.mRtcpPort;
    }

    public Channel setRtcpPort(int rtcp_port) {
        this.mRtcpPort = rtcp_port;
        return this;
    }

    public String getSvcCryptoKey() {
        return this.mSvcCryptoKey;
    }

    public Channel setSvcCryptoKey(String svc_crypto_key) {
        this.mSvcCryptoKey = svc_crypto_key;
        return this;
    }

    public String getIpAddr() {
        return this.mIpAddr;
    }

    public Channel setIpAddr(String ip_addr) {
        this.mIpAddr = ip_addr;
        return this;
    }

    public String getRtpKey() {
        return this.mRtpKey;
    }

    public Channel setRtpKey(String rtp_key) {
        this.mRtpKey = rtp_key;
        return this;
    }

    public String getRtcpKey() {
        return this.mRtcpKey;
    }

    public Channel setRtcpKey(String rtcp_key) {
        this.mRtcpKey = rtcp_key;
        return this;
    }

    public String getEncryptType() {
        return this.mEncryptType;
    }

    public Channel setEncryptType(String encrypt_type) {
        this.mEncryptType = encrypt_type;
        return this;
    }

    public String getRtpKeyParams() {
        return this.mRtpKeyParams;
    }

    public Channel setRtpKeyParams(String rtp_key_params) {
        this.mRtpKeyParams = rtp_key_params;
        return this;
    }

    public String getRtcpKeyParams() {
        return this.mRtcpKeyParams;
    }

    public Channel setRtcpKeyParams(String rtcp_key_params) {
        this.mRtcpKeyParams = rtcp_key_params;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once, skipping the nine comparisons.
        if (other == this) {
            return true;
        }
        // getClass rather than instanceof keeps equality symmetric; Channel is final, so no
        // subclass instance reaches this check anyway.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        com.lanvilio.aqua.video.Channel o = (com.lanvilio.aqua.video.Channel) other;
        // Ports are boxed for Objects.equals, which compares values; for the strings it treats two
        // nulls as equal and null against empty as unequal.
        if (!Objects.equals(mRtpPort, o.mRtpPort)) {
            return false;
        }
        if (!Objects.equals(mRtcpPort, o.mRtcpPort)) {
            return false;
        }
        if (!Objects.equals(mSvcCryptoKey, o.mSvcCryptoKey)) {
            return false;
        }
        if (!Objects.equals(mIpAddr, o.mIpAddr)) {
            return false;
        }
        if (!Objects.equals(mRtpKey, o.mRtpKey)) {
            return false;
        }
        if (!Objects.equals(mRtcpKey, o.mRtcpKey)) {
            return false;
        }
        if (!Objects.equals(mEncryptType, o.mEncryptType)) {
            return false;
        }
        if (!Objects.equals(mRtpKeyParams, o.mRtpKeyParams)) {
            return false;
        }
        if (!Objects.equals(mRtcpKeyParams, o.mRtcpKeyParams)) {
            return false;
        }
        // Reached only when all nine fields match; the first mismatch above returns false.
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 0 and folds each field in as 31*ret+hash in the same order as equals, so equal
        // channels get equal hashes.
        int ret = 0;
        // An Integer hashes to its value and a String to its content hash, with null giving 0; for
        // instance rtpKeyParams "a" with all else default gives 97, then 31*97 = 3007 after the
        // last field.
        ret = 31 * ret + Objects.hashCode(mRtpPort);
        ret = 31 * ret + Objects.hashCode(mRtcpPort);
        ret = 31 * ret + Objects.hashCode(mSvcCryptoKey);
        ret = 31 * ret + Objects.hashCode(mIpAddr);
        ret = 31 * ret + Objects.hashCode(mRtpKey);
        ret = 31 * ret + Objects.hashCode(mRtcpKey);
        ret = 31 * ret + Objects.hashCode(mEncryptType);
        ret = 31 * ret + Objects.hashCode(mRtpKeyParams);
        // Large values overflow int and wrap, as Java int arithmetic does, and equal channels
        // still produce the same result.
        ret = 31 * ret + Objects.hashCode(mRtcpKeyParams);
        return ret;
    }
}
