package com.lanvilio.base.utils;

import android.content.Context;

import com.lanvilio.base.debug.YLog;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's MAC address, read from its network interfaces (wlan0 first).
 */
public class MacAddressUtil {
    private static final String TAG = "MacAddressUtil";

    public static String getMac(Context context) {
        return getMacAddress();
    }

    public static String getMacAddress() {
        try {
            String first = "";
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                if ("wlan0".equals(ni.getName())) {
                    return sb.toString();
                }
                if (first.isEmpty()) {
                    first = sb.toString();
                }
            }
            return first;
        } catch (Exception e) {
            YLog.e(TAG, "getMacAddress " + e.getMessage());
            return "";
        }
    }
}
