/*
 * Mutable record of five strings describing a USB client: client id, model, version, mac and sn.
 * It carries no logic beyond plain field access. Each setter returns the same instance, so fields
 * can be set in one chained expression, and toString prints all five fields in declaration order.
 */
package com.lanvilio.aqua.audio_device;

public final class UsbInfo {
    /**
     * usbClientId
     */
    private String mUsbClientId;

    /**
     * clientModel
     */
    private String mClientModel;

    /**
     * clientVersion
     */
    private String mClientVersion;

    /**
     * mac
     */
    private String mMac;

    /**
     * sn
     */
    private String mSn;

    /**
     * Constructor
     */
    public UsbInfo() {
        // Every field starts as an empty string, so a default instance prints without any null
        // text.
        mUsbClientId = "";
        mClientModel = "";
        mClientVersion = "";
        mMac = "";
        mSn = "";
    }

    /**
     * Constructor
     */
    public UsbInfo(String usbClientId, String clientModel, String clientVersion, String mac, String sn) {
        // Stores the arguments as given, with no checks; a null argument later prints as null in
        // toString.
        mUsbClientId = usbClientId;
        mClientModel = clientModel;
        mClientVersion = clientVersion;
        mMac = mac;
        mSn = sn;
    }

    /**
     * toString
     */
    @Override
    public String toString() {
        // A trailing comma precedes the brace: values a, b, c, d, e print as
        // UsbInfo{usbClientId=a,clientModel=b,clientVersion=c,mac=d,sn=e,}.
        return new StringBuilder("UsbInfo").append("{")
                .append("usbClientId").append("=").append(mUsbClientId).append(",")
                .append("clientModel").append("=").append(mClientModel).append(",")
                .append("clientVersion").append("=").append(mClientVersion).append(",")
                .append("mac").append("=").append(mMac).append(",")
                .append("sn").append("=").append(mSn).append(",")
                .append("}").toString();
    }

    /**
     * usbClientId
     */
    public String getUsbClientId() {
        return mUsbClientId;
    }
    /**
     * Returns this, so calls chain as new UsbInfo().setUsbClientId(x).setMac(y).
     */
    public UsbInfo setUsbClientId(String usbClientId) {
        mUsbClientId = usbClientId;
        return this;
    }

    /**
     * clientModel
     */
    public String getClientModel() {
        return mClientModel;
    }
    public UsbInfo setClientModel(String clientModel) {
        mClientModel = clientModel;
        return this;
    }

    /**
     * clientVersion
     */
    public String getClientVersion() {
        return mClientVersion;
    }
    public UsbInfo setClientVersion(String clientVersion) {
        mClientVersion = clientVersion;
        return this;
    }

    /**
     * mac
     */
    public String getMac() {
        return mMac;
    }
    public UsbInfo setMac(String mac) {
        mMac = mac;
        return this;
    }

    /**
     * sn
     */
    public String getSn() {
        return mSn;
    }
    public UsbInfo setSn(String sn) {
        mSn = sn;
        return this;
    }
}
