/*
 * Empty base handlers for device changes. Three of them pass the old and new values; the volume
 * request and pin code handlers pass one value.
 */
package com.lanvilio.aqua.system_device;

public class SystemDeviceObserver {

    public void onDeviceNameChanged(String from, String to) {
    }

    public void onSystemVolumeChanged(int from, int to) {
    }

    public void onSetSystemVolumeRequest(int volume) {
    }

    public void onPinCodeChanged(String pinCode) {
    }

    public void onWifiInfoChanged(WifiInfo from, WifiInfo to) {
    }
}
