/*
 * Answers the page's getNetWorkInfo request with a JSON success object holding networkType and, on
 * Wi-Fi, the BSSID and the SSID without quotes. execute reads all of it in one pass. The other
 * package-private methods serve this package's listener classes, which check or request location
 * permission, or send the user to location settings through showLocationDialog, and then call
 * callBackWifiInfo or callBackNetworkType. Replies reach the page as a string through the
 * CallBackFunction. If building the reply throws, the error is only printed and the page gets no
 * reply.
 */
package com.zalmevel.app.businesskit.command.clientinfo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalmevel.app.businesskit.application.AppApplication;
import com.zalmevel.app.util.js.AppJsonUtils;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.web.webviewprocess.command.MainProCommand;
import com.zalmevel.app.web.webviewprocess.jsbridge.CallBackFunction;

import org.json.JSONObject;

public class GetNetWorkInfoCommand implements MainProCommand {

    @Override
    public void execute(JSONObject param, CallBackFunction dataCallBack) {
        try {
            // The string "wifi" decides whether the Wi-Fi fields are added; isWifiNetwork makes
            // the same test.
            String networkType = Utils.getNetworkType();
            JSONObject o = AppJsonUtils.getSuccessObject();
            o.put("networkType", networkType);
            if("wifi".equals(networkType)){
                AppApplication application = AppApplication.getInstance();
                WifiManager wifiManager = (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                o.put("BSSID", wifiInfo.getBSSID());
                String ssid = wifiInfo.getSSID();
                if(ssid != null){
                    // getSSID wraps a UTF-8 name in double quotes, so "\"Lab\"" is sent as Lab; a
                    // null SSID leaves the key out.
                    o.put("SSID", ssid.replace("\"", ""));
                }
            }
            dataCallBack.onCallBack(o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isWifiNetwork() {
        return "wifi".equals(Utils.getNetworkType());
    }

    FragmentActivity getFragmentActivity() {
        // Requires the current top activity to be a FragmentActivity; the cast throws otherwise.
        return (FragmentActivity) ActivityUtils.getTopActivity();
    }

    boolean hasLocationPermission(FragmentActivity activity) {
        // Both coarse and fine location must be granted; one without the other counts as not
        // permitted.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Returns the network type together with the BSSID and SSID of the connected Wi-Fi. */
    void callBackWifiInfo(CallBackFunction dataCallBack) {
        // Unlike execute, this reads the Wi-Fi fields without testing the network type, so callers
        // check isWifiNetwork first.
        try {
            JSONObject o = AppJsonUtils.getSuccessObject();
            o.put("networkType", Utils.getNetworkType());
            AppApplication application = AppApplication.getInstance();
            WifiManager wifiManager = (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            o.put("BSSID", wifiInfo.getBSSID());
            String ssid = wifiInfo.getSSID();
            if(ssid != null){
                o.put("SSID", ssid.replace("\"", ""));
            }
            dataCallBack.onCallBack(o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Returns only the network type. */
    void callBackNetworkType(CallBackFunction dataCallBack) {
        try {
            JSONObject o = AppJsonUtils.getSuccessObject();
            o.put("networkType", Utils.getNetworkType());
            dataCallBack.onCallBack(o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks the user to open the location settings. */
    void showLocationDialog(CallBackFunction dataCallBack, FragmentActivity activity) {
        // With no activity there is no dialog and no callback, so the page's request stays
        // unanswered.
        if (activity == null) {
            return;
        }
        // Settings passes this command and the callback to LocationSettingClickListener, which
        // reports back after the settings screen returns; Cancel only dismisses.
        new AlertDialog.Builder(activity)
                .setMessage("Location service is required to read Wi-Fi information.")
                .setPositiveButton("Settings", new LocationSettingClickListener(this, dataCallBack))
                .setNegativeButton("Cancel", new DismissClickListener(this))
                .show();
    }

    @Override
    public String name() {
        return "getNetWorkInfo";
    }
}
