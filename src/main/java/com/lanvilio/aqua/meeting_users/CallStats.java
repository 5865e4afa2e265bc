/*
 * Mutable record of a call's device info, protocol type, client IP and per-media statistics,
 * printed field by field by toString. Its stats field is a CallMediaStats, forming a two-level
 * tree down to MediaStats, and the getter returns that live object rather than a copy.
 */
package com.lanvilio.aqua.meeting_users;

public final class CallStats {
    // Properties
    private String mDeviceInfo;
    private String mProtocolType;
    private String mClientIp;
    private CallMediaStats mStats;

    /**
     * All strings default to empty and the stats tree is built fresh, so a default CallStats has
     * no null fields.
     */
    public CallStats() {
        mDeviceInfo = "";
        mProtocolType = "";
        mClientIp = "";
        mStats = new CallMediaStats();
    }

    public CallStats(String deviceInfo, String protocolType, String clientIp, CallMediaStats stats) {
        mDeviceInfo = deviceInfo;
        mProtocolType = protocolType;
        mClientIp = clientIp;
        mStats = stats;
    }

    public String toString() {
        return "CallStats{deviceInfo=" + mDeviceInfo + ",protocolType=" + mProtocolType + ",clientIp=" + mClientIp + ",stats=" + mStats + ",}";
    }

    public String getDeviceInfo() {
        return mDeviceInfo;
    }

    public CallStats setDeviceInfo(String deviceInfo) {
        mDeviceInfo = deviceInfo;
        return this;
    }

    public String getProtocolType() {
        return mProtocolType;
    }

    public CallStats setProtocolType(String protocolType) {
        mProtocolType = protocolType;
        return this;
    }

    public String getClientIp() {
        return mClientIp;
    }

    public CallStats setClientIp(String clientIp) {
        mClientIp = clientIp;
        return this;
    }

    public CallMediaStats getStats() {
        return mStats;
    }

    public CallStats setStats(CallMediaStats stats) {
        mStats = stats;
        return this;
    }
}
