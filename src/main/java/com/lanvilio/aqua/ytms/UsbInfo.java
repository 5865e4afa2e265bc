/*
 * Holds the identity of a USB client as five strings: its unique ID, model, version, MAC and
 * serial number. An object is built either empty or with all five values, then changed through
 * setters that return the same instance so calls can be chained; toString renders every field for
 * logging.
 */
package com.lanvilio.aqua.ytms;

/**
 * @ingroup Ytms
 */
public final class UsbInfo {
    /**USB客户端唯一ID*/
    private String mUsbClientId;

    /**设备型号*/
    private String mClientModel;

    /**设备版本*/
    private String mClientVersion;

    /**设备mac*/
    private String mMac;

    /**设备sn*/
    private String mSn;


    /**
     * Starts every field as an empty string rather than null, so the getters on a fresh object
     * return "" until a setter runs.
     */
    public UsbInfo(){
        mUsbClientId = "";
        mClientModel = "";
        mClientVersion = "";
        mMac = "";
        mSn = "";
    }
    /**
     * Stores the arguments as given, without checks, so a null argument stays null in the field.
     */
    public UsbInfo(String usbClientId, String clientModel, String clientVersion, String mac, String sn){
        mUsbClientId = usbClientId;
        mClientModel = clientModel;
        mClientVersion = clientVersion;
        mMac = mac;
        mSn = sn;
    }

    @Override
    public String toString(){
        // Each field is followed by a comma, the last one included, so an empty object prints as
        // UsbInfo{usbClientId=,clientModel=,clientVersion=,mac=,sn=,}.
        return "UsbInfo{" +
                "usbClientId=" + mUsbClientId + "," +
                "clientModel=" + mClientModel + "," +
                "clientVersion=" + mClientVersion + "," +
                "mac=" + mMac + "," +
                "sn=" + mSn + "," +
                "}";
    }

    /**USB客户端唯一ID*/
    public String getUsbClientId(){
        return mUsbClientId;
    }
    /**USB客户端唯一ID*/
    public UsbInfo setUsbClientId(String usbClientId){
        mUsbClientId = usbClientId;
        return this;
    }
    /**设备型号*/
    public String getClientModel(){
        return mClientModel;
    }
    /**设备型号*/
    public UsbInfo setClientModel(String clientModel){
        mClientModel = clientModel;
        return this;
    }
    /**设备版本*/
    public String getClientVersion(){
        return mClientVersion;
    }
    /**设备版本*/
    public UsbInfo setClientVersion(String clientVersion){
        mClientVersion = clientVersion;
        return this;
    }
    /**设备mac*/
    public String getMac(){
        return mMac;
    }
    /**设备mac*/
    public UsbInfo setMac(String mac){
        mMac = mac;
        return this;
    }
    /**设备sn*/
    public String getSn(){
        return mSn;
    }
    /**设备sn*/
    public UsbInfo setSn(String sn){
        mSn = sn;
        return this;
    }
}
