/*
 * Writes one warning-level log line with details of the active network. The details come from
 * ConnectivityManager and, on Wi-Fi, from WifiManager, both reached through the context returned
 * by AppWrapper.getApp().
 */
package com.lanvilio.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

public class WifiInfoUtil {
    private static final String TAG = "WifiInfoUtil";

    /**
     * A signalLevel of 0 or less is left out of the line.
     */
    public static void logWifiInfo(int signalLevel) {
        StringBuilder logSb = new StringBuilder();
        if (signalLevel > 0) {
            logSb.append("signalLevel: " + signalLevel + ",");
        }
        int speed = 0;
        int rssi = 0;
        final ConnectivityManager cm = (ConnectivityManager) AppWrapper
                .getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (null != netInfo) {
                // On Wi-Fi the line adds frequency in MHz, link speed in Mbps and RSSI in dBm, for
                // example "netType: wifi,frequency: 5180,speed: 433,rssi: -60,". Mobile adds only
                // the type, and any other type is logged as unKnow.
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager mWifiManager = (WifiManager) AppWrapper.getApp().getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    if (mWifiManager != null) {
                        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
                        logSb.append("netType: wifi,");
                        if (mWifiInfo != null) {
                            logSb.append("frequency: " +
                                    mWifiInfo.getFrequency() + ",");
                            speed = mWifiInfo.getLinkSpeed();
                            logSb.append("speed: " + speed + ",");
                            rssi = mWifiInfo.getRssi();
                            logSb.append("rssi: " + rssi + ",");
                        }
                    }
                } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    logSb.append("netType: mobile,");
                } else {
                    logSb.append("netType: unKnow,");
                }
            }
        }
        // With no ConnectivityManager or no active network, the line holds only the prefix and the
        // signal level, if there is one.
        YLog.w(TAG, "netWorkWeak: " + logSb.toString());
    }

}
