/*
 * Holds one proxy address and port. UserInfo keeps a list of these.
 */
package com.lanvilio.aqua.sip_account;

public final class ProxyServer {
	private String mAddrProxy;
	private int mProxyPort;
	/**
	 * Defaults to an empty address and port 0.
	 */
	public ProxyServer() {
		mAddrProxy = "";
		mProxyPort = 0;
	}
	public ProxyServer(String addrProxy, int proxyPort) {
		mAddrProxy = addrProxy;
		mProxyPort = proxyPort;
	}
	@Override
	public String toString() {
		return "ProxyServer{"
		+ "addrProxy=" + mAddrProxy + ","
		+ "proxyPort=" + mProxyPort + ","
		+ "}";
	}
	public String getAddrProxy(){
		return mAddrProxy;
	}
	public ProxyServer setAddrProxy(String value){
		mAddrProxy = value;
		return this;
	}
	public int getProxyPort(){
		return mProxyPort;
	}
	/**
	 * The port is stored as any int, with no range check.
	 */
	public ProxyServer setProxyPort(int value){
		mProxyPort = value;
		return this;
	}
}
