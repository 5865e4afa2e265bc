/*
 * Describes one client by handle, IP, id, name and an int connection status, as a mutable bean
 * whose setters return this for chaining.
 */
package com.lanvilio.aqua.pairing_host;

public final class ClientInfo {

    /**
     * Arguments are stored as given, so a null string passed here replaces the empty-string
     * default.
     */
    public ClientInfo(long clientHandle, String clientIp, String clientId, String clientName, int connectStatus) {
        mClientHandle = clientHandle;
        mClientIp = clientIp;
        mClientId = clientId;
        mClientName = clientName;
        mConnectStatus = connectStatus;
    }
    /**
     * All fields keep their defaults: handle 0, status 0 and empty strings.
     */
    public ClientInfo(){

    }

    @Override
    public String toString() {
        // Lists every field in constructor order and puts a comma before the closing brace, e.g.
        // ClientInfo{clientHandle=5,...,connectStatus=1,}.
        return "ClientInfo{" + "clientHandle=" + mClientHandle + "," + "clientIp=" + mClientIp + "," + "clientId=" + mClientId + "," + "clientName=" + mClientName + "," + "connectStatus=" + mConnectStatus + "," + '}';
    }

    /**
     * 客户端句柄
     */
    public long getClientHandle() {
        return mClientHandle;
    }

    /**
     * Chained calls such as new ClientInfo().setClientIp(ip).setClientName(name) change and return
     * the same instance.
     */
    public ClientInfo setClientHandle(long clientHandle) {
        mClientHandle = clientHandle;
        return this;
    }

    /**
     * 客户端IP
     */
    public String getClientIp() {
        return mClientIp;
    }

    public ClientInfo setClientIp(String clientIp) {
        mClientIp = clientIp;
        return this;
    }

    /**
     * 设备id
     */
    public String getClientId() {
        return mClientId;
    }

    public ClientInfo setClientId(String clientId) {
        mClientId = clientId;
        return this;
    }

    /**
     * 设备名称
     */
    public String getClientName() {
        return mClientName;
    }

    public ClientInfo setClientName(String clientName) {
        mClientName = clientName;
        return this;
    }

    /**
     * 连接状态
     */
    public int getConnectStatus() {
        return mConnectStatus;
    }

    public ClientInfo setConnectStatus(int connectStatus) {
        mConnectStatus = connectStatus;
        return this;
    }

    private long mClientHandle = 0;

    private String mClientIp = "";

    private String mClientId = "";

    private String mClientName = "";

    private int mConnectStatus = 0;
}
