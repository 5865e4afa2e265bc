/*
 * Declares the host side as static native methods: start and stop the server, read or set the host
 * device name, read the host IP, and add or remove observers. Every call except the observer calls
 * returns a Response.
 */
package com.lanvilio.aqua.pairing_host;

import com.lanvilio.aqua.Response;

public class PairingHost {
    public static native Response<Void> startServer();

    public static native Response<Void> stopServer();

    /**
     * 获取设备名称。
     */
    public static native Response<String> getHostDeviceName();

    /**
     * 设置设备名称。
     */
    public static native Response<Void> setHostDeviceName(String hostDeviceName);

    /**
     * 获取主机IP。
     */
    public static native Response<String> getHostIp();

    public static native void addObserver(PairingHostObserver observer);

    public static native void removeObserver(PairingHostObserver observer);

}
