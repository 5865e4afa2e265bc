/*
 * Holds five string fields describing a USB client (ID, model, version, MAC and serial number),
 * each read or replaced through its own getter and setter, with no validation or rules linking the
 * fields.
 */
package com.lanvilio.ylservice.device.bean;

public class UsbInfoModel {
    private String mUsbClientId;
    private String mClientModel;//设备型号
    private String mClientVersion;//版本号
    private String mMac;
    private String mSn;//序列号

    /**
     * Every field starts as an empty string, so the getters return empty text, not null, until a
     * setter runs.
     */
    public UsbInfoModel() {
        mUsbClientId = new String();
        mClientModel = new String();
        mClientVersion = new String();
        mMac = new String();
        mSn = new String();
    }

    /**
     * All five parameters are Strings, so swapping two still compiles; callers must pass them in
     * the order usbClientId, clientModel, clientVersion, mac, sn.
     */
    public UsbInfoModel(String usbClientId, String clientModel, String clientVersion, String mac, String sn) {
        mUsbClientId = usbClientId;
        mClientModel = clientModel;
        mClientVersion = clientVersion;
        mMac = mac;
        mSn = sn;
    }

    public String getUsbClientId() {
        return mUsbClientId;
    }

    public void setUsbClientId(String usbClientId) {
        mUsbClientId = usbClientId;
    }

    public String getClientModel() {
        return mClientModel;
    }

    public void setClientModel(String clientModel) {
        mClientModel = clientModel;
    }

    public String getClientVersion() {
        return mClientVersion;
    }

    public void setClientVersion(String clientVersion) {
        mClientVersion = clientVersion;
    }

    public String getMac() {
        return mMac;
    }

    public void setMac(String mac) {
        mMac = mac;
    }

    public String getSn() {
        return mSn;
    }

    public void setSn(String sn) {
        mSn = sn;
    }

    @Override
    public String toString() {
        // Prints each field as name=value joined by commas and closed with ",}"; a null field
        // appears as the text null.
        return "UsbInfoModel{" +
                "usbClientId=" + mUsbClientId +
                ",clientModel=" + mClientModel +
                ",clientVersion=" + mClientVersion +
                ",mac=" + mMac +
                ",sn=" + mSn +
                ",}";
    }
}
