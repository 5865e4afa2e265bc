/*
 * Keeps the native network layer in step with connectivity. On each state change it posts two
 * tasks to the main thread: a full update of DNS resolvers, validity and network type, then a
 * jitter notice. The single instance registers its listener when it is first created, so changes
 * are forwarded only after getInstance has been called. The static helpers pass values straight to
 * NetworkManager.
 */
package com.lanvilio.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvilio.aqua.net.NetworkManager;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.notifier.NetworkNotifier;
import com.lanvilio.base.utils.NetworkUtils;
import com.lanvilio.ylservice.config.SettingConfig;

import java.util.ArrayList;

public class NetworkNotifierManager {

    private final static String TAG = "NetworkNotifierManager";
    private Handler mHandler;
    private volatile static NetworkNotifierManager instance;

    private NetworkNotifier.NetworkStateListener mNetworkEvent = new NetworkNotifier.NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(boolean isConnected) {
            if (mHandler != null) {
                // Both tasks go to the main looper in this order, so the jitter notice always runs
                // after the resolver and type update.
                mHandler.post(() -> notifyNetworkChange(isConnected));
                mHandler.post(() -> notifyNetworkChange());
            }
        }
    };

    public static NetworkNotifierManager getInstance() {
        if (instance == null) {
            instance = new NetworkNotifierManager();
        }
        return instance;
    }

    private NetworkNotifierManager() {
        mHandler = new Handler(Looper.getMainLooper());
        NetworkNotifier.getInstance().registerListener(mNetworkEvent);
    }

    public void notifyNetworkChange(boolean isValid) {
        YLog.i(TAG, "notifyNetworkChange " + isValid);

        // The resolver order is system DNS, then extra DNS, then any resolvers configured in
        // settings.
        ArrayList<String> resolvers = new ArrayList<>();
        String dnsAddress = NetworkUtils.getDNS();
        String exDnsAddress = NetworkUtils.getExDNS();

        resolvers.add(dnsAddress);
        resolvers.add(exDnsAddress);

        String dnsAddresses = SettingConfig.getDnsSetting();
        if (!TextUtils.isEmpty(dnsAddresses)) {
            // The setting is a bracketed list. Dropping its first and last characters, splitting
            // on comma-space and removing double quotes turns ["a", "b"] into a and b.
            dnsAddresses = dnsAddresses.substring(1, dnsAddresses.length() - 1);
            String[] resolverBySettings = dnsAddresses.split(", ");
            for (String resolver : resolverBySettings) {
                resolvers.add(resolver.replaceAll("\"", ""));
            }
        }

        NetworkManager.setResolvers(resolvers);
        NetworkManager.setNetworkChange(isValid);
        // The type codes match the log lines: 2 for Wifi, 3 for any other connected network, and
        // -1 when disconnected.
        if (isValid) {
            if (NetworkUtils.isUsingWifiNetwork(AppWrapper.getApp().getApplicationContext())) {
                NetworkManager.setNetworkType(2);
                YLog.i(TAG, "NetworkType.Wifi " + isValid);
            } else {
                NetworkManager.setNetworkType(3);
                YLog.i(TAG, "NetworkType.Mobile " + isValid);
            }

        } else {
            NetworkManager.setNetworkType(-1);
            YLog.i(TAG, "NetworkType.None " + isValid);
        }
    }

    public void notifyNetworkChange() {
        YLog.i(TAG, "notifyNetworkChange setNetworkJitter");
        NetworkManager.setNetworkJitter();
    }

    /**
     * 设置DNS解析服务器
     */
    public static void setResolvers(ArrayList<String> resolvers) {
        NetworkManager.setResolvers(resolvers);
    }

    /**
     * 设置网络状态变化
     */
    public static void setNetworkChange(boolean networkValid) {
        NetworkManager.setNetworkChange(networkValid);
    }

    public static boolean getSupportGm() {
        boolean result = NetworkManager.getSupportGm();
        YLog.i(TAG, "getSupportGm: " + result);
        return result;
    }

    public static void setSupportGm(boolean supportGm) {
        YLog.i(TAG, "setSupportGm: " + supportGm);
        NetworkManager.setSupportGm(supportGm);
    }
}
