/*
 * Static entry points, implemented natively, for getting, opening and closing a net-disk login
 * address, reading its state as a NetDiskLoginUrlStatus.Data, and adding or removing state
 * observers; results other than the observer calls come wrapped in Response.
 */
package com.lanvilio.aqua.net_disk_account;

import com.lanvilio.aqua.Response;

public class NetDiskAccount {
    public static native Response<LoginUriEx> getNetDiskLoginUrl();

    public static native Response<Void> openNetDiskLoginUrlWithType(String type);

    public static native Response<Void> closeNetDiskLoginUrl();

    public static native Response<NetDiskLoginUrlStatus.Data> getNetDiskLoginUrlStatus();

    public static native void addNetDiskLoginUrlStateObserver(NetDiskLoginUrlStateObserver observer);

    public static native void removeNetDiskLoginUrlStateObserver(NetDiskLoginUrlStateObserver observer);
}
