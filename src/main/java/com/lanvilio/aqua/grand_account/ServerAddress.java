/*
 * Holds an IP string and a port stored as a long. Defaults are empty and zero, neither is
 * range-checked, and setters return this for chaining.
 */
package com.lanvilio.aqua.grand_account;

public final class ServerAddress {

  public ServerAddress() {
    mIp = "";
    mPort = 0;
  }

  public ServerAddress(String ip, long port) {
    mIp = ip;
    mPort = port;
  }

  public String toString() {
    return "ServerAddress{ip=" + this.mIp + ",port=" + this.mPort + ",}";
  }

  public String getIp() {
    return mIp;
  }

  public ServerAddress setIp(String ip) {
    mIp = ip;
    return this;
  }

  public long getPort() {
    return mPort;
  }

  public ServerAddress setPort(long port) {
    mPort = port;
    return this;
  }

  private String mIp;

  private long mPort;
}
