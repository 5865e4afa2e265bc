/*
 * Mutable holder of a local IP string and port, with chainable setters and a toString for logging.
 */
package com.lanvilio.aqua.fusion_transfer;

/*
 * @ingroup FusionTransfer
 * 服务侧的路由地址
 * */
public final class HostIpPort {
    private String mLocalIp;
    private int mLocalPort;

    /**
     * Port -1 lies outside the valid port range 0 to 65535, so a default-built object can be told
     * apart from one with a real port; the IP starts empty.
     */
    public HostIpPort(){
        mLocalIp = "";
        mLocalPort = -1;
    }

    /**
     * No validation: any string and any int, including out-of-range ports, are kept as given.
     */
    public HostIpPort(String localIp, int localPort){
        mLocalIp = localIp;
        mLocalPort = localPort;
    }

    /**
     * A default object prints HostIpPort{localIp=,localPort=-1,}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HostIpPort").append("{");
        builder.append("localIp=").append(mLocalIp).append(",");
        builder.append("localPort=").append(mLocalPort).append(",");
        builder.append("}");
        return builder.toString();
    }

    //  获取localIp
    public String getLocalIp() {
        return mLocalIp;
    }
    //  设置localIp
    public HostIpPort setLocalIp(String localIp) {
        mLocalIp = localIp;
        return this;
    }
    //  获取localPort
    public int getLocalPort() {
        return mLocalPort;
    }
    //  设置localPort
    public HostIpPort setLocalPort(int localPort) {
        mLocalPort = localPort;
        return this;
    }

}
