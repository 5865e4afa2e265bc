/*
 * Holds pairing data: a network name and passphrase, one local address and port, and a list of
 * further address and port pairs. It is a mutable record whose setters return the same object for
 * chaining. It is a separate type from the server package's class of the same name and fields.
 */
package com.lanvilio.aqua.fast_transfer_client;

import com.lanvilio.aqua.fast_transfer.HostIpPort;

import java.util.ArrayList;

public final class PairingInfo {
    public PairingInfo(){
        super();
    }
    public PairingInfo(String ssid, String passphrase, String localIp, int localPort, ArrayList<HostIpPort> ipList){
        super();
        this.mSsid = ssid;
        this.mPassphrase = passphrase;
        this.mLocalIp = localIp;
        this.mLocalPort = localPort;
        this.mIpList = ipList;
    }
    @Override
    public String toString(){
        return "PairingInfo{"
            +"ssid=" + this.mSsid
            +","+"passphrase=" + this.mPassphrase
            +","+"localIp=" + this.mLocalIp
            +","+"localPort=" + this.mLocalPort
            +","+"ipList=" + this.mIpList
            +"," + "}";
    }
    private String mSsid = "";
    public String getSsid(){
        return this.mSsid;
    }
    public PairingInfo setSsid(String val){
        this.mSsid = val;
        return this;
    }

    private String mPassphrase = "";
    public String getPassphrase(){
        return this.mPassphrase;
    }
    public PairingInfo setPassphrase(String val){
        this.mPassphrase = val;
        return this;
    }

    private String mLocalIp = "";
    public String getLocalIp(){
        return this.mLocalIp;
    }
    public PairingInfo setLocalIp(String val){
        this.mLocalIp = val;
        return this;
    }

    /**
     * -1 marks a port that was never set, the same default HostIpPort uses.
     */
    private int mLocalPort = -1;
    public int getLocalPort(){
        return this.mLocalPort;
    }
    public PairingInfo setLocalPort(int val){
        this.mLocalPort = val;
        return this;
    }

    /**
     * Each object starts with its own empty list. The getter hands back that same list, and the
     * setter and constructor keep the reference passed in, so changes made through either side
     * show in this object.
     */
    private ArrayList<HostIpPort> mIpList = new ArrayList<HostIpPort>();
    public ArrayList<HostIpPort> getIpList(){
        return this.mIpList;
    }
    public PairingInfo setIpList(ArrayList<HostIpPort> val){
        this.mIpList = val;
        return this;
    }

}
