/*
 * Describes a device by client id, MAC, name, version and an int type, built either in one
 * constructor call or through chained setters that each return this.
 */
package com.lanvilio.aqua.grand_account;

public final class DeviceInfo {
    private String mClientId;
    private String mMac;
    private String mName;
    private String mVersion;
    private int mType;

    public DeviceInfo() {
        mClientId = "";
        mMac = "";
        mName = "";
        mVersion = "";
        // All Strings start empty and type starts at 0, the same number as DeviceType.Other.
        mType = 0;
    }

    /**
     * Takes the five values in field order and stores them unchecked, so null arguments stay null.
     */
    public DeviceInfo(String clientId, String mac, String name,
                      String version, int type) {
        mClientId = clientId;
        mMac = mac;
        mName = name;
        mVersion = version;
        mType = type;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, each followed by a comma, so the text always
        // ends with ",}".
        return "DeviceInfo{clientId=" + mClientId +
            ",mac=" + mMac +
            ",name=" + mName +
            ",version=" + mVersion +
            ",type=" + mType +
            ",}";
    }

    public String getClientId() {
        return mClientId;
    }

    public DeviceInfo setClientId(String clientId) {
        mClientId = clientId;
        return this;
    }

    public String getMac() {
        return mMac;
    }

    public DeviceInfo setMac(String mac) {
        mMac = mac;
        return this;
    }

    public String getName() {
        return mName;
    }

    public DeviceInfo setName(String name) {
        mName = name;
        return this;
    }

    public String getVersion() {
        return mVersion;
    }

    public DeviceInfo setVersion(String version) {
        mVersion = version;
        return this;
    }

    public int getType() {
        return mType;
    }

    public DeviceInfo setType(int type) {
        mType = type;
        return this;
    }

}
