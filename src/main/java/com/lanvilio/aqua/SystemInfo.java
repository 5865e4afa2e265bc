/*
 * Reads device facts from android.os.Build; the device type is the brand and model joined by a
 * slash.
 */
package com.lanvilio.aqua;

import android.os.Build;

public class SystemInfo {

    public static String getDeviceType() {
        return Build.BRAND + "/" + Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
