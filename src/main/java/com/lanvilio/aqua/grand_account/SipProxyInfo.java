/*
 * Holds a SIP proxy host string and a port stored as a long. They default to empty and zero, and
 * neither is checked. Setters return this for chaining.
 */
package com.lanvilio.aqua.grand_account;

public final class SipProxyInfo {

  public SipProxyInfo() {
    mHost = "";
    mPort = 0;
  }

  public SipProxyInfo(String host, long port) {
    mHost = host;
    mPort = port;
  }

  public String toString() {
    return "SipProxyInfo{host=" + this.mHost + ",port=" + this.mPort + ",}";
  }

  public String getHost() {
    return mHost;
  }

  public SipProxyInfo setHost(String host) {
    mHost = host;
    return this;
  }

  public long getPort() {
    return mPort;
  }

  public SipProxyInfo setPort(long port) {
    mPort = port;
    return this;
  }

  private String mHost;

  private long mPort;
}
