/*
 * Holds one account's login and connection settings: username, password with a BA1HashPwd flag,
 * host address and port, a list of proxy servers, a client id and an SDK version string.
 * SipAccountData embeds one of these. Setters return this for chaining, and the proxy list is kept
 * by reference, so a caller that changes it also changes this object.
 */
package com.lanvilio.aqua.sip_account;

import java.util.ArrayList;

public final class UserInfo {
	private String mUsername;
	private String mPassword;
	private boolean mBA1HashPwd;
	private String mAddrHost;
	private int mHostPort;
	private ArrayList<ProxyServer> mProxyServers;
	private String mClientId;
	private String mSdkVersion;
	public UserInfo() {
		mUsername = "";
		mPassword = "";
		mBA1HashPwd = false;
		mAddrHost = "";
		mHostPort = 0;
		mProxyServers = new ArrayList<ProxyServer>();
		mClientId = "";
		// All strings default to empty and the proxy list to an empty list, so a default instance
		// holds no nulls.
		mSdkVersion = "";
	}
	public UserInfo(String username, String password, boolean BA1HashPwd, String addrHost, int hostPort, ArrayList<ProxyServer> proxyServers, String clientId, String sdkVersion) {
		mUsername = username;
		mPassword = password;
		mBA1HashPwd = BA1HashPwd;
		mAddrHost = addrHost;
		mHostPort = hostPort;
		mProxyServers = proxyServers;
		mClientId = clientId;
		mSdkVersion = sdkVersion;
	}
	@Override
	public String toString() {
		return "UserInfo{"
		+ "username=" + mUsername + ","
		+ "password=" + (mPassword == null ? null : "****") + ","
		+ "bA1HashPwd=" + mBA1HashPwd + ","
		+ "addrHost=" + mAddrHost + ","
		+ "hostPort=" + mHostPort + ","
		+ "proxyServers=" + mProxyServers + ","
		+ "clientId=" + mClientId + ","
		+ "sdkVersion=" + mSdkVersion + ","
		+ "}";
	}
	public String getUsername(){
		return mUsername;
	}
	public UserInfo setUsername(String value){
		mUsername = value;
		return this;
	}
	/**
	 * Returns the stored password unmasked; only toString hides it.
	 */
	public String getPassword(){
		return mPassword;
	}
	public UserInfo setPassword(String value){
		mPassword = value;
		return this;
	}
	public boolean getBA1HashPwd(){
		return mBA1HashPwd;
	}
	public UserInfo setBA1HashPwd(boolean value){
		mBA1HashPwd = value;
		return this;
	}
	public String getAddrHost(){
		return mAddrHost;
	}
	public UserInfo setAddrHost(String value){
		mAddrHost = value;
		return this;
	}
	public int getHostPort(){
		return mHostPort;
	}
	public UserInfo setHostPort(int value){
		mHostPort = value;
		return this;
	}
	public ArrayList<ProxyServer> getProxyServers(){
		return mProxyServers;
	}
	public UserInfo setProxyServers(ArrayList<ProxyServer> value){
		mProxyServers = value;
		return this;
	}
	public String getClientId(){
		return mClientId;
	}
	public UserInfo setClientId(String value){
		mClientId = value;
		return this;
	}
	public String getSdkVersion(){
		return mSdkVersion;
	}
	public UserInfo setSdkVersion(String value){
		mSdkVersion = value;
		return this;
	}
}
