/*
 * Reports connectivity state and looks up this device's addresses, DNS servers, netmask and MAC
 * through Android's ConnectivityManager, WifiManager and the Java NetworkInterface list. The
 * boolean checks read the capabilities of the active network, and getUsingNetworkType combines
 * them into a label. getIp tries address sources in a fixed order: a tun0/ppp0 interface, then
 * eth0, then the WiFi address (only if the first connected network is not mobile), then any up
 * IPv4 interface. getIpV4ByType reads link addresses for one network type and then falls back to
 * those same helpers. The only shared state is the cached MAC string.
 */
package com.lanvilio.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.notifier.NetworkNotifier;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * 网络工具类
 */
public class NetworkUtils {
    private static final String TAG = "NetworkUtils";

    /**
     * Cache for getMacAddress; it stays empty, and MacAddressUtil is asked again on each call,
     * until a non-empty value has been returned once.
     */
    private static String macAddress = "";

    public static boolean isNetworkAvailable(Context context) {
        // Starts from the notifier's value, so a null context, a missing ConnectivityManager,
        // missing capabilities or an exception all return that value unchanged.
        boolean isAvailable = NetworkNotifier.getInstance().isNetworkAvailable();
        try {
            if (context == null) {
                YLog.e(TAG, "isNetworkAvailable context null");
                return isAvailable;
            }
            Context appContext = context.getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                YLog.e(TAG, "isNetworkAvailable ConnectivityManager null");
                return isAvailable;
            }
            // With no active network, getNetworkCapabilities yields null, which leads to the
            // warning branch below and keeps the notifier's value.
            Network activeNetwork = cm.getActiveNetwork(); // 获取当前活跃网络
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);

            if (capabilities != null) {
                boolean isMobileConnected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                boolean isWifiConnected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                boolean isEthernetConnected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                boolean isInternetAvailable = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                boolean isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                // VALIDATED alone is enough. Otherwise the network needs INTERNET plus a cellular,
                // WiFi or Ethernet transport, so unvalidated WiFi with INTERNET gives true, while
                // an unvalidated network on any other transport gives false.
                isAvailable = ((isMobileConnected || isWifiConnected || isEthernetConnected) && isInternetAvailable) || isValidated;
                YLog.i(TAG, "isNetworkAvailable: isMobileConnected=" + isMobileConnected
                        + " isWifiConnected=" + isWifiConnected + " isEthernetConnected=" + isEthernetConnected
                        + " internet=" + isInternetAvailable + " validated=" + isValidated
                        + " isNetworkAvailable=" + isAvailable);
            } else {
                YLog.w(TAG, "isNetworkAvailable: capabilities is null");
            }
        } catch (Exception e) {
            YLog.e(TAG, "exception:isNetworkAvailable " + e.getLocalizedMessage());
            e.printStackTrace();
        } finally {
            // Runs on the early returns too, so every path logs the final value.
            YLog.i(TAG, "isNetworkAvailable " + isAvailable);
        }
        return isAvailable;
    }

    /**
     * Unlike isNetworkAvailable there is no null check on context; a null context throws inside
     * the try and the method returns false.
     */
    public static boolean isUsingMobileNetwork(Context context) {
        boolean isUsingMobile = false;
        try {
            Context appContext = context.getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                YLog.e(TAG, "isUsingMobileNetwork ConnectivityManager null");
                return false;
            }
            Network network = cm.getActiveNetwork();
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                // Requires VALIDATED as well as the cellular transport, so an unvalidated cellular
                // network reports false here even when isNetworkAvailable says true.
                isUsingMobile = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                YLog.w(TAG, "isUsingMobileNetwork: capabilities is null");
            }
        } catch (Exception e) {
            YLog.e(TAG, "exception:isUsingMobileNetwork " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        YLog.i(TAG, "isUsingMobileNetwork " + isUsingMobile);
        return isUsingMobile;
    }

    public static boolean isUsingWifiNetwork(Context context) {
        boolean isUsingWifi = false;
        try {
            Context appContext = context.getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                YLog.e(TAG, "isUsingWifiNetwork ConnectivityManager null");
                return false;
            }
            Network network = cm.getActiveNetwork();
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                // Same rule as the mobile check, with the WiFi transport: an unvalidated WiFi
                // network reports false.
                isUsingWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                YLog.w(TAG, "isUsingWifiNetwork: capabilities is null");
            }
        } catch (Exception e) {
            YLog.e(TAG, "exception:isUsingWifiNetwork " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        YLog.i(TAG, "isUsingWifiNetwork " + isUsingWifi);
        return isUsingWifi;
    }

    /**
     * Each branch queries ConnectivityManager again. Any available network that is not validated
     * cellular is labelled "wlan", so an available Ethernet link, or a cellular one not yet
     * validated, also gives "wlan".
     */
    public static String getUsingNetworkType(Context context) {
        if (isNetworkAvailable(context)) {
            if (isUsingMobileNetwork(context)) {
                return "cellular";
            } else {
                return "wlan";
            }
        } else {
            return "no network";
        }
    }

    /**
     * 获取当前IP地址
     */
    public static String getIp() {
        String ip = "";
        try {
            // The manager is only needed for the network scan further down; the two interface
            // lookups before it do not use it.
            ConnectivityManager cm = (ConnectivityManager) AppWrapper.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getVpnIp returns null when nothing matches, which TextUtils.isEmpty treats as empty,
            // so the method moves on to eth0.
            String vpnIp = getVpnIp();
            if (!TextUtils.isEmpty(vpnIp)) {
                ip = vpnIp;
                YLog.i(TAG, "getIp : " + ip + " type is vpn");
                return ip;
            }
            String localIp = getLocalIpAddress();
            if (!TextUtils.isEmpty(localIp)) {
                ip = localIp;
                YLog.i(TAG, "getIp : " + ip + " type is local");
                return ip;
            }
            // 只看第一个可用的网络，若它是移动网络则不取WiFi地址
            NetworkInfo networkInfo = null;
            // Only the first network that is both available and connected is examined. If that
            // network is mobile, networkInfo stays null and the WiFi lookup is skipped, even when
            // a WiFi network comes later in the list.
            for (Network network : cm.getAllNetworks()) {
                NetworkInfo info = cm.getNetworkInfo(network);
                if (info == null || !info.isAvailable() || !info.isConnected()) {
                    continue;
                }
                if (!isMobileType(info.getType())) {
                    networkInfo = info;
                }
                break;
            }
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                ip = getWifiIP();
                YLog.i(TAG, "getIp : " + ip + " type is wifi");
            }
            // This is reached when the WiFi lookup was skipped or gave "" (WiFi disabled or
            // address 0). It takes the first IPv4 address on any up, non-virtual, non-loopback
            // interface.
            if (TextUtils.isEmpty(ip)) {
                ip = getOtherAddress();
                YLog.i(TAG, "getIp : " + ip + " type is other");
            }
            return ip;
        } catch (Exception e) {
            YLog.e(TAG, "exception:getIp " + e.getLocalizedMessage());
            e.printStackTrace();
            YLog.i(TAG, "getIp Exception");
        }
        // Only reached after an exception; every normal path returns inside the try.
        return "";
    }

    /**
     * 获取VPN地址
     */
    public static String getVpnIp() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                List<NetworkInterface> interfaces = Collections.list(networkInterfaces);
                for (NetworkInterface intf : interfaces) {
                    // Interfaces that are down or have no addresses are skipped before the name
                    // check.
                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    if (!intf.isLoopback() && ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName()))) {
                        Enumeration<InetAddress> addrs = intf.getInetAddresses();
                        while (addrs.hasMoreElements()) {
                            InetAddress next = addrs.nextElement();
                            String host = next.getHostAddress();
                            // Drops link-local IPv6 addresses. The first other address on tun0 or
                            // ppp0 is returned as is, so the result may be IPv4 or IPv6, depending
                            // on enumeration order.
                            if (host.startsWith("fe80::")) {
                                continue;
                            }
                            return host;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returns null, not "", when no interface matches or anything is thrown; callers must
        // accept null.
        return null;
    }

    /**
     * 获取lookbackIp地址
     */
    public static String getLoopBackIp() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                List<NetworkInterface> interfaces = Collections.list(networkInterfaces);
                for (NetworkInterface intf : interfaces) {
                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    if (intf.isLoopback()) {
                        // Takes only the first address of the first up loopback interface, so
                        // whether it is IPv4 or IPv6 depends on enumeration order. Failures are
                        // caught below and give null.
                        InetAddress next = intf.getInetAddresses().nextElement();
                        String host = next.getHostAddress();
                        YLog.d(TAG, "getLoopbackIp: " + host);
                        return host;

                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前WiFi地址
     */
    public static String getWifiIP() {
        String ip = "";
        WifiManager wifiManager = (WifiManager) AppWrapper.getApp().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            YLog.e(TAG, "vm wifi is disabled");
            return ip;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // WifiManager reports the address as a packed int, which int2ip turns into dotted form; 0
        // means no address has been assigned.
        int ipAddress = wifiInfo.getIpAddress();
        if (ipAddress == 0) {
            YLog.e(TAG, "vm wifi is enabled, but get invalid ip");
            return ip;
        }

        ip = int2ip(ipAddress);
        YLog.e(TAG, "wifi ip is:" + ip);
        return ip;
    }

    /**
     * 获取local网卡地址
     */
    private static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en != null && en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                String displayName = intf.getDisplayName();
                // Matches on the display name, so only an interface shown as eth0 is used, and
                // only its IPv4 addresses. Returns "" rather than null when none is found.
                if ("eth0".equals(displayName)) {
                    Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && intf.isUp() && !intf.isVirtual()) {
                            if (inetAddress instanceof Inet4Address) {
                                String ipv4 = inetAddress.getHostAddress();
                                if (ipv4 != null && !ipv4.startsWith("fe80::")) {
                                    YLog.e(TAG, "IPV4 is :" + ipv4);
                                    return ipv4;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            YLog.e("WifiPreference IpAddress", ex.toString());
        }
        return "";
    }

    /**
     * 获取任意可用网卡的IPv4地址
     */
    private static String getOtherAddress() {
        try {
            // If getNetworkInterfaces returns null, the hasMoreElements call throws; the catch
            // below turns that into "".
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements(); ) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Takes the first IPv4 address found on any up, non-virtual interface, in
                    // enumeration order; loopback addresses are excluded.
                    if (!inetAddress.isLoopbackAddress() && netI.isUp() && !netI.isVirtual()) {
                        if (inetAddress instanceof Inet4Address) {
                            String ipv4 = inetAddress.getHostAddress();
                            if (ipv4.startsWith("fe80::")) {
                                continue;
                            }
                            YLog.e(TAG, "IPV4 is :" + ipv4);
                            return ipv4;
                        }
                    }
                }

            }
        } catch (Exception ex) {
            YLog.e("WifiPreference IpAddress", ex.toString());
        }
        return "";
    }

    /**
     * 根据网络类型获取IPv4地址
     */
    public static String getIpV4ByType(int networkType) {
        // networkType is compared with NetworkInfo.getType, so callers pass the
        // ConnectivityManager.TYPE_* constants used in the switch below.
        String ip = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) AppWrapper.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] activeNetworks = connectivityManager.getAllNetworks();
        for (Network network : activeNetworks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo == null) {
                continue;
            }
            // Only the first connected, available network of the requested type is examined; the
            // outer break at the end of this block stops the search there, even if it had no IPv4
            // link address.
            if (networkInfo.getType() == networkType && networkInfo.isConnected() && networkInfo.isAvailable()) {
                LinkProperties linkProp = connectivityManager.getLinkProperties(network);
                if (linkProp != null) {
                    List<LinkAddress> addresses = linkProp.getLinkAddresses();
                    for (LinkAddress linkAddress : addresses) {
                        InetAddress address = linkAddress.getAddress();
                        if (address instanceof Inet4Address) {
                            ip = address.getHostAddress();
                            if (ip.startsWith("fe80::")) {
                                continue;
                            }
                            // Keeps the first IPv4 link address and stops scanning this network's
                            // addresses.
                            break;
                        }
                    }
                }
                break;
            }
        }

        // Fallbacks apply only when no IPv4 link address was found. For TYPE_VPN the result can be
        // null, because getVpnIp returns null when it finds nothing.
        if (TextUtils.isEmpty(ip)) {
            switch (networkType) {
                case ConnectivityManager.TYPE_WIFI:
                    ip = getWifiIP();
                    break;
                case ConnectivityManager.TYPE_VPN:
                    ip = getVpnIp();
                    break;
                default:
                    ip = getLocalIpAddress();
                    if (TextUtils.isEmpty(ip)) {
                        ip = getOtherAddress();
                    }
                    break;
            }
        }
        YLog.i(TAG, "getIpByType:" + networkType + ",ip:" + ip);
        return ip;
    }

    /**
     * 获取DNS服务器地址
     */
    public static String getDNS() {
        String dns1 = "8.8.8.8";
        WifiManager wifi = (WifiManager) AppWrapper.getApp().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // With WiFi off or no manager, the value comes from the net.dns1 system property, falling
        // back to the built-in default when the property is absent.
        if (wifi == null || !wifi.isWifiEnabled()) {
            YLog.i(TAG, "vm wifi disable !");
            dns1 = SystemPropertiesUtils.get("net.dns1", "8.8.8.8");
            YLog.i(TAG, "net.dns1 :" + dns1);
            return dns1;
        }

        DhcpInfo info = wifi.getDhcpInfo();
        // With WiFi on but no DHCP info or a zero dns1, the built-in default is returned directly;
        // the system property is not consulted on this path.
        if (info == null || info.dns1 == 0) {
            return dns1;
        }
        dns1 = int2ip(info.dns1);
        YLog.i(TAG, "vm wifi dns1 is :" + dns1);
        return dns1;
    }

    /**
     * 得到DNS2
     */
    public static String getExDNS() {
        String dns2 = "8.8.4.4";
        WifiManager wifi = (WifiManager) AppWrapper.getApp().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Same rules as getDNS, using net.dns2 and the dns2 DHCP field.
        if (wifi == null || !wifi.isWifiEnabled()) {
            YLog.i(TAG, "vm wifi disable !");
            dns2 = SystemPropertiesUtils.get("net.dns2", "8.8.4.4");
            YLog.i(TAG, "net.dns2 :" + dns2);
            return dns2;
        }

        DhcpInfo info = wifi.getDhcpInfo();
        if (info == null || info.dns2 == 0) {
            return dns2;
        }
        dns2 = int2ip(info.dns2);
        YLog.i(TAG, "vm wifi dns2 is :" + dns2);
        return dns2;
    }

    /**
     * 得到Mask
     */
    public static String getNetMask() {
        String mask = "";
        WifiManager wifi = (WifiManager) AppWrapper.getApp().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Unlike the DNS getters there is no fallback: WiFi off, missing DHCP info or a zero
        // netmask all return "".
        if (wifi == null || !wifi.isWifiEnabled()) {
            YLog.i(TAG, "vm wifi disable ! getNetMask error");
            return mask;
        }
        DhcpInfo info = wifi.getDhcpInfo();
        if (info == null || info.netmask == 0) {
            return mask;
        }
        mask = int2ip(info.netmask);
        YLog.i(TAG, "vm wifi netmask is :" + mask);
        return mask;
    }

    public static String getMacAddress() {
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = MacAddressUtil.getMacAddress();
        }
        YLog.i(TAG, "getMacAddress : " + macAddress);
        return macAddress;
    }

    private static String int2ip(int ip) {
        int part1 = ip & 0xFF;
        int part2 = (ip >> 8) & 0xFF;
        int part3 = (ip >> 16) & 0xFF;
        int part4 = (ip >> 24) & 0xFF;

        return part1 + "." + part2 + "." + part3 + "." + part4;
    }

    /**
     * Covers the five legacy mobile type constants listed; getIp uses this to skip the WiFi lookup
     * when the first connected network is mobile.
     */
    private static boolean isMobileType(int netType) {
        return netType == ConnectivityManager.TYPE_MOBILE || netType == ConnectivityManager.TYPE_MOBILE_DUN
                || netType == ConnectivityManager.TYPE_MOBILE_HIPRI
                || netType == ConnectivityManager.TYPE_MOBILE_MMS || netType == ConnectivityManager.TYPE_MOBILE_SUPL;
    }
}
