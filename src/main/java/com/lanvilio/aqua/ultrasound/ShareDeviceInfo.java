/*
 * Mutable record of one shared device, listed by Ultrasound.getShareDeviceInfo, holding four
 * strings; each setter returns this so calls chain.
 */
package com.lanvilio.aqua.ultrasound;

/**
 * 通过超声波共享约束申请分享到设备信息
 *
 */
public final class ShareDeviceInfo {

    private String mShareKey;

    private String mAddr;

    private String mName;// 设备名称

    private String mDigitalKey;

    /**
     * All four strings start empty rather than null, so a fresh instance can be read and compared
     * without null checks.
     */
    public ShareDeviceInfo() {
        mShareKey = "";
        mAddr = "";
        mName = "";
        mDigitalKey = "";
    }

    /**
     * Stores the arguments unchecked and in this order, so a null passed here stays null and
     * toString prints it as null.
     */
    public ShareDeviceInfo(
            String shareKey,
            String addr,
            String name,
            String digitalKey) {
        mShareKey = shareKey;
        mAddr = addr;
        mName = name;
        mDigitalKey = digitalKey;

    }

    /**
     * A default instance prints ShareDeviceInfo{shareKey=,addr=,name=,digitalKey=,}, with a comma
     * before the closing brace.
     */
    public String toString() {
        return "ShareDeviceInfo{"
                + "shareKey=" + mShareKey + ","
                + "addr=" + mAddr + ","
                + "name=" + mName + ","
                + "digitalKey=" + mDigitalKey + ","
                + "}";
    }

    public String getShareKey() {
        return mShareKey;
    }

    public ShareDeviceInfo setShareKey(String shareKey) {
        mShareKey = shareKey;
        return this;
    }

    public String getAddr() {
        return mAddr;
    }

    public ShareDeviceInfo setAddr(String addr) {
        mAddr = addr;
        return this;
    }

    public String getName() {
        return mName;
    }

    public ShareDeviceInfo setName(String name) {
        mName = name;
        return this;
    }

    public String getDigitalKey() {
        return mDigitalKey;
    }

    public ShareDeviceInfo setDigitalKey(String digitalKey) {
        mDigitalKey = digitalKey;
        return this;
    }
}
