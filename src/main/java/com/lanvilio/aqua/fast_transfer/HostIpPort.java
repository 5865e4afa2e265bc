/*
 * Carries one IP address and port as a mutable value. Its setters return the same object, so calls
 * can be chained, and toString prints both fields. A new object from the no-argument constructor
 * has an empty address and port -1.
 */
package com.lanvilio.aqua.fast_transfer;

public final class HostIpPort {
    public HostIpPort(){
        super();
    }
    public HostIpPort(String localIp,int localPort){
        super();
        this.mLocalIp = localIp;
        this.mLocalPort = localPort;
    }
    @Override
    public String toString(){
        return "HostIpPort{"
            +"localIp=" + this.mLocalIp
            +","+"localPort=" + this.mLocalPort
            +"," + "}";
    }
    private String mLocalIp = "";
    public String getLocalIp(){
        return this.mLocalIp;
    }
    public HostIpPort setLocalIp(String val){
        this.mLocalIp = val;
        return this;
    }

    private int mLocalPort = -1;
    public int getLocalPort(){
        return this.mLocalPort;
    }
    public HostIpPort setLocalPort(int val){
        this.mLocalPort = val;
        return this;
    }

}
