/*
 * Pairs a location string with an ip string in a mutable holder with chainable setters; both
 * default to empty strings.
 */
package com.lanvilio.aqua.meeting;

public final class IpCallInfo {
    private String mLocation;
    private String mIp;

    public IpCallInfo() {
        mLocation = "";
        mIp = "";
    }

    public IpCallInfo(String location, String ip) {
        mLocation = location;
        mIp = ip;
    }



    /**
     * With location "x" and ip "a" the output is "IpCallInfo{location=x,ip=a,}".
     */
    public String toString() {
        StringBuilder str = new StringBuilder("IpCallInfo{");
        str.append("location=").append(mLocation).append(",");
        str.append("ip=").append(mIp).append(",");
        str.append("}");
        return str.toString();
    }

    public String getLocation() { return mLocation; }

    public IpCallInfo setLocation(String location) {
    this.mLocation = location;
        return this;
    }
    public String getIp() { return mIp; }

    /**
     * Stores any string without checking its form.
     */
    public IpCallInfo setIp(String ip) {
    this.mIp = ip;
        return this;
    }
}
