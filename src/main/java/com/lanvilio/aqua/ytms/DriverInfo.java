/*
 * Mutable holder for a driver's description, version and matching device id. The no-argument
 * constructor sets all three fields to "", setters return this for chaining, and toString lists
 * the three fields in declaration order, followed by ",}".
 */
package com.lanvilio.aqua.ytms;

public final class DriverInfo {

    private String mDesc;
    private String mVersion;
    private String mMatchingDeviceId;

    public DriverInfo() {
        mDesc = "";
        mVersion = "";
        mMatchingDeviceId = "";
    }

    /**
     * Nothing is validated or defaulted here, so a null argument leaves that field null, unlike
     * with the no-argument constructor.
     */
    public DriverInfo(String desc, String version, String matchingDeviceId) {
        mDesc = desc;
        mVersion = version;
        mMatchingDeviceId = matchingDeviceId;
    }

    @Override
    public String toString() {
        return "DriverInfo{" + "desc=" + mDesc + ",version=" + mVersion + ",matchingDeviceId=" + mMatchingDeviceId + ",}";
    }

    public String getDesc() {
        return mDesc;
    }

    public DriverInfo setDesc(String desc) {
        mDesc = desc;
        return this;
    }

    public String getVersion() {
        return mVersion;
    }

    public DriverInfo setVersion(String version) {
        mVersion = version;
        return this;
    }

    public String getMatchingDeviceId() {
        return mMatchingDeviceId;
    }

    public DriverInfo setMatchingDeviceId(String matchingDeviceId) {
        mMatchingDeviceId = matchingDeviceId;
        return this;
    }
}
