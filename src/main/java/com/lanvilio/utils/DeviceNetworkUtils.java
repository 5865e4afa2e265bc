package com.lanvilio.utils;

import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.MacAddressUtil;
import com.lanvilio.base.utils.NetworkUtils;

import lanvilio.logic.device.service.XDeviceManager;
import lanvilio.logic.device.structure.XDeviceBaseStatus;

public class DeviceNetworkUtils {

    private static final String TAG = "DeviceNetworkUtils";

    /**
     * On Lanvilio devices the address from XDeviceManager is tried first. A null or empty result,
     * or an exception, falls back to NetworkUtils.getIp(). Errors are logged, not thrown.
     */
    public static String getIp() {
        String ip = null;
        try {
            if(DevType.isLanvilio()) {
                XDeviceBaseStatus baseStatus = XDeviceManager.getInstance().getDeviceBaseStatus();
                if(baseStatus != null) {
                    ip = baseStatus.ip;
                }
                YLog.i(TAG, "getIp from xdevicemanager ip:" + ip);
            }
        } catch (Exception e) {
            YLog.e(TAG, "getIp from xdevicemanager error:" + e.getMessage());
        }
        if(TextUtils.isEmpty(ip)) {
            ip = NetworkUtils.getIp();
        }
        YLog.i(TAG,  "getIp ip2:" + ip);
        return ip;
    }

    /**
     * Same order as getIp: XDeviceManager first on Lanvilio devices, then MacAddressUtil when the
     * result is null or empty.
     */
    public static String getMacAddress() {
        String mac = null;
        try{
            if(DevType.isLanvilio()) {
                XDeviceBaseStatus baseStatus = XDeviceManager.getInstance().getDeviceBaseStatus();
                if (baseStatus != null) {
                    mac = baseStatus.mac;
                }
                YLog.i(TAG, "getMacAddress from xdevicemanager mac1:" + mac);
            }
        } catch (Exception e) {
            YLog.e(TAG, "getMacAddress from xdevicemanager error:" + e.getMessage());
        }
        if(TextUtils.isEmpty(mac)) {
            mac = MacAddressUtil.getMac(AppWrapper.getApp());
        }
        YLog.i(TAG,  "getMacAddress mac2:" + mac);
        return mac;
    }


}
