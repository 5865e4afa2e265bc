/*
 * Native static calls that read and write the proxy settings as a ProxyConfig, switch the proxy
 * and SM flags, test a proxy, and register NetworkUtilityObserver instances.
 */
package com.lanvilio.aqua.network_utility;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

public class NetworkUtility {
    public static native Response<ProxyConfig> getProxyConfig();

    public static native Response<Void> setProxyConfig(ProxyConfig config);

    public static native Response<Boolean> getProxyEnable();

    public static native Response<Void> setProxyEnable(boolean enable);

    public static native Response<Boolean> getSmEnable();

    public static native Response<Void> setSmEnable(boolean enable);

    /**
     * Reports through the Callback instead of returning a Response, unlike the getters and setters
     * above it.
     */
    public static native void checkProxyConnection(ProxyConfig config, Callback<Void> callback);

    public static native void addObserver(NetworkUtilityObserver observer);

    public static native void removeObserver(NetworkUtilityObserver observer);
}
