/*
 * Native calls for the device name, system volume, Wi-Fi switch and settings, and a pin code.
 * Reads return a Response. Setting the name, volume or Wi-Fi info completes through a Callback.
 */
package com.lanvilio.aqua.system_device;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

public class SystemDevice {

    public static native void addObserver(SystemDeviceObserver observer);

    public static native void removeObserver(SystemDeviceObserver observer);

    public static native Response<String> getDeviceName();

    public static native void setDeviceName(String name, Callback<Void> callback);

    public static native void setSystemVolume(int volume, Callback<Void> callback);

    /**
     * Takes the same arguments as setSystemVolume. SystemDeviceObserver has a matching
     * onSetSystemVolumeRequest handler.
     */
    public static native void requestSetSystemVolume(int volume, Callback<Void> callback);

    public static native Response<Integer> getSystemVolume();

    public static native Response<Boolean> getWifiSwitch();

    /**
     * Unlike setWifiInfo, this returns a Response directly rather than using a Callback.
     */
    public static native Response<Void> setWifiSwitch(boolean enable);

    public static native Response<WifiInfo> getWifiInfo();

    public static native void setWifiInfo(WifiInfo wifiInfo, Callback<Void> callback);

    public static native Response<String> getPinCode();

    public static native Response<Void> setPinCode(String value);
}
