/*
 * Declares the guest side of pairing as static native methods bound through JNI, so a call made
 * before the native library is loaded throws UnsatisfiedLinkError. Pairing, unpairing and
 * reachability checks report through a Callback, while the getters and setHostDeviceName return a
 * Response at once. Status and host-name changes go to the PairingGuestObserver instances added
 * with addObserver.
 */
package com.lanvilio.aqua.pairing_guest;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.fusion_transfer.HostIpPort;

import java.util.ArrayList;

public class PairingGuest {
    public static native void pairByIp(String ip, Callback<Void> callback);

    public static native void unpair(Callback<Void> callback);

    public static native void retryPair(Callback<Void> callback);

    public static native Response<String> getHostDeviceName();

    public static native Response<Void> setHostDeviceName(String name);

    public static native Response<String> getHostDeviceModel();

    /**
     * 配对
     *
     * @param ip       host ip
     * @param port     port
     * @param callback callback
     */
    public static native void pairByIpPort(String ip, int port, Callback<Void> callback);

    public static native void pairByIpList(ArrayList<HostIpPort> hostIpPort, Callback<Void> callback);

    public static native void pairByIpVersion(String ip, int version, Callback<Void> callback);

    /**
     * The reachability answer comes back through the Boolean callback, not as a return value.
     */
    public static native void detectNetworkReachable(ArrayList<HostIpPort> hostIpPort, int timeout, Callback<Boolean> callback);

    /**
     * 获取配对状态
     *
     * @return PairingStatusType.Data
     */
    public static native Response<PairingStatusType.Data> getPairingStatus();

    /**
     * 获取 host ip
     * @return host ip
     */
    public static native Response<String> getHostIp();

    /**
     * 得到 host 版本信息
     * @return VersionInfo
     */
    public static native Response<VersionInfo> getHostVersionInfo();


    public static native void addObserver(PairingGuestObserver observer);

    /**
     * Pass the same instance that was given to addObserver; this class holds no fields of its own.
     */
    public static native void removeObserver(PairingGuestObserver observer);
}
