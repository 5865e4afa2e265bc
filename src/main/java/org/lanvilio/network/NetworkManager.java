package org.lanvilio.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.network.data.WifiInfoEntity;
import org.lanvilio.system.SysConfigManager;
import org.lanvilio.system.SystemConfigKey;

/**
 * Follows the device's Wi-Fi: switches it on or off as the device settings say, tells listeners
 * when it opens or closes, and gives the network that mirroring clients join.
 */
public class NetworkManager {
    private static final String TAG = "NetworkManager";
    public static final int WIFI_OPEN_STATE_CLOSE = 0;
    public static final int WIFI_OPEN_STATE_OPEN = 1;

    public interface WifiStateListener {
        void onWifiStateChanged(int state);
    }

    private static NetworkManager mInstance;
    private final List<WifiStateListener> mListeners = new CopyOnWriteArrayList<>();
    private BroadcastReceiver mWifiStateReceiver;
    private int mWifiState = -1;

    public static synchronized NetworkManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkManager();
        }
        return mInstance;
    }

    private WifiManager getWifiManager() {
        return (WifiManager) AppWrapper.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void addWifiStateListener(WifiStateListener listener) {
        mListeners.add(listener);
        registerStateCallback();
    }

    public void removeWifiStateListener(WifiStateListener listener) {
        mListeners.remove(listener);
    }

    private synchronized void registerStateCallback() {
        if (mWifiStateReceiver != null) {
            return;
        }
        mWifiStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                if (state == WifiManager.WIFI_STATE_ENABLED) {
                    notifyWifiState(WIFI_OPEN_STATE_OPEN);
                } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                    notifyWifiState(WIFI_OPEN_STATE_CLOSE);
                }
            }
        };
        AppWrapper.getApp().registerReceiver(mWifiStateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }

    public synchronized void unRegisterStateCallback() {
        if (mWifiStateReceiver != null) {
            AppWrapper.getApp().unregisterReceiver(mWifiStateReceiver);
            mWifiStateReceiver = null;
        }
    }

    private void notifyWifiState(int state) {
        if (mWifiState == state) {
            return;
        }
        mWifiState = state;
        YLog.i(TAG, "onWifiStateChanged " + state);
        for (WifiStateListener listener : mListeners) {
            listener.onWifiStateChanged(state);
        }
    }

    @SuppressWarnings("deprecation")
    public void setWifiEnable(boolean enable) {
        YLog.i(TAG, "setWifiEnable " + enable);
        WifiManager wifiManager = getWifiManager();
        if (wifiManager.isWifiEnabled() != enable) {
            wifiManager.setWifiEnabled(enable);
        }
        notifyWifiState(enable ? WIFI_OPEN_STATE_OPEN : WIFI_OPEN_STATE_CLOSE);
    }

    /**
     * Whether the device settings have Wi-Fi and its access point for mirroring switched on.
     */
    public boolean isAPWifiOpen() {
        return SysConfigManager.getInstance().getBoolean(SystemConfigKey.KEY_WIFI_FUNCTION)
                && SysConfigManager.getInstance().getBoolean(SystemConfigKey.KEY_WIFI_AP);
    }

    @SuppressWarnings("deprecation")
    public WifiInfoEntity getWifiInfo() {
        WifiManager wifiManager = getWifiManager();
        if (!wifiManager.isWifiEnabled()) {
            return new WifiInfoEntity();
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return new WifiInfoEntity();
        }
        return new WifiInfoEntity(ssid.replace("\"", ""), "");
    }
}
