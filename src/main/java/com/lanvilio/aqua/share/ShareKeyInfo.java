/*
 * Bundles what Share.getShareKeyInfo resolves from a share code and a digital code: the share key,
 * an address, the sharing client's name and the digital key. All four are strings that default to
 * empty, and the setters return this for chaining.
 */
package com.lanvilio.aqua.share;

public final class ShareKeyInfo {

    /**
     * 分享码
     **/
    private String mShareKey = "";

    /**
     * 地址信息
     **/
    private String mAddr = "";

    /**
     * 共享端名称
     **/
    private String mClientName = "";

    /**
     * 分享数字码
     **/
    private String mDigitalKey = "";

    public ShareKeyInfo() {
    }

    /**
     * Argument order is share key, address, client name, digital key. All four are Strings, so a
     * misordered call compiles and only shows up at run time.
     */
    public ShareKeyInfo(String aShareKey, String aAddr, String aClientName, String aDigitalKey) {
        mShareKey = aShareKey;
        mAddr = aAddr;
        mClientName = aClientName;
        mDigitalKey = aDigitalKey;
    }

    @Override
    public String toString() {
        // Prints every field, including the digital key, so the text holds both codes.
        return "ShareKeyInfo{" +
            "shareKey=" + mShareKey + "," +
            "addr=" + mAddr + "," +
            "clientName=" + mClientName + "," +
            "digitalKey=" + mDigitalKey + "," +
        "}";
    }

    public String getShareKey() {
        return mShareKey;
    }
    public ShareKeyInfo setShareKey(String aShareKey) {
        mShareKey = aShareKey;
        return this;
    }

    public String getAddr() {
        return mAddr;
    }
    public ShareKeyInfo setAddr(String aAddr) {
        mAddr = aAddr;
        return this;
    }

    public String getClientName() {
        return mClientName;
    }
    public ShareKeyInfo setClientName(String aClientName) {
        mClientName = aClientName;
        return this;
    }

    public String getDigitalKey() {
        return mDigitalKey;
    }
    public ShareKeyInfo setDigitalKey(String aDigitalKey) {
        mDigitalKey = aDigitalKey;
        return this;
    }
}
