/*
 * Turns an Android AudioDeviceInfo into a short English label for its device type, for display or
 * logging; any type not matched by the chain of checks gives an empty string.
 */
package com.lanvilio.ylservice.utils;

import android.media.AudioDeviceInfo;

public class AudioUtils {

    /**
     * 获取音频设备类型名称，未知类型返回空字符串
     */
    public static String getAudioDeviceName(AudioDeviceInfo info) {
        // Only the numeric type is read, so two devices of the same type, such as two USB
        // headsets, get the same label; a null info throws here.
        int type = info.getType();

        if (type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
            return "Built-in Earpiece";
        } else if (type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
            return "Built-in Speaker";
        } else if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
            return "Wired Headset";
        } else if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
            return "Wired Headphones";
        } else if (type == AudioDeviceInfo.TYPE_LINE_ANALOG) {
            return "analog";
        } else if (type == AudioDeviceInfo.TYPE_LINE_DIGITAL) {
            return "Digital";
        } else if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
            return "Bluetooth Sco";
        } else if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
            return "Bluetooth A2dp";
        } else if (type == AudioDeviceInfo.TYPE_HDMI) {
            return "HDMI";
        } else if (type == AudioDeviceInfo.TYPE_HDMI_ARC) {
            return "HDMI arc";
        } else if (type == AudioDeviceInfo.TYPE_USB_DEVICE) {
            return "USB device";
        } else if (type == AudioDeviceInfo.TYPE_USB_ACCESSORY) {
            // USB accessory maps to plain "USB", while USB device and headset get longer labels,
            // so callers testing for a label must match this exact text and casing.
            return "USB";
        } else if (type == AudioDeviceInfo.TYPE_USB_HEADSET) {
            return "usb headset";
        } else if (type == AudioDeviceInfo.TYPE_FM) {
            return "FM";
        } else if (type == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
            return "Built-in Microphone";
        } else if (type == AudioDeviceInfo.TYPE_AUX_LINE) {
            return "Aux Line";
        }


        // Reached for every unmatched type, such as TYPE_TELEPHONY or TYPE_DOCK; callers can test
        // isEmpty() to skip unlabeled devices.
        return "";
    }

}
