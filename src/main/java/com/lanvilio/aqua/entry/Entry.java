/*
 * Native front end of the library. The methods set up the app paths, the device, the network, the
 * product and the client, and they also start and stop the service and report whether the app is
 * in the foreground. create and start report completion through callbacks. Many setters return an
 * int status, while others return a Response wrapper, which for getters carries the value.
 */
package com.lanvilio.aqua.entry;

import android.content.Context;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class Entry {
	static {
		System.loadLibrary("atalk");
		System.loadLibrary("abase");
	}

	public static native int create(Callback<Void> callback);
	public static native int start(String identity, Callback<Void> iniCallBack);
	public static native int stop();
	public static native int setAppProfileFactoryOemPath(String factoryOemPath);
	public static native int setAppProfileFactoryBasePath(String factoryBasePath);
	public static native int setAppAssetsPath(String assetsPath);
	public static native int setAppWorkPath(String workPath);

	public static native int setMacAddress(String macAddress);
	public static native int setDeviceType(String deviceType);
	public static native int setDeviceVersion(String version);
	/**
	 * ProductType values are distinct powers of two, so several can be combined into this int with
	 * bitwise OR.
	 */
	public static native int setProductType(int productType);
	public static native int setProductVersion(String productVersion);
	/**
	 * Expects a NetworkType code, where -1 means no network.
	 */
	public static native int setNetworkType(int networkType);
	public static native int setNetworkChange(boolean networkChg);
	public static native int setNetworkJitter();

	/**
	 * Expects a ServiceOwnership code.
	 */
	public static native Response<Void> setServiceOwnership(int ownership);
	public static native Response<Void> setCenterControllerName(String ccName);
	public static native Response<Void> setProductName(String productName);
	public static native Response<Void> setClientId(String clientId);
	public static native Response<String> getClientId();
	public static native Response<String> getClientInfo();
	public static native Response<Void> setSyncTimeout(int timeout);
	public static native void setContext(Context context);

	public static native int enterForeground();
	public static native int enterBackground();

	public static native int setResolvers(ArrayList<String> resolvers);
	public static native int setSupportGm(boolean enable);
	public static native Response<Void> setClientInfo(String info);
	public static native Response<Boolean> getSupportGm();
}
