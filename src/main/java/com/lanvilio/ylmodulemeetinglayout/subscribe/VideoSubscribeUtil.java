/*
 * Looks up two per-device subscription limits, a maximum score and a maximum member count. Each
 * lookup matches the lowercased device type string against known device codes. Both methods test
 * the codes in the same order, and the first match wins.
 */
package com.lanvilio.ylmodulemeetinglayout.subscribe;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.utils.DevType;

public class VideoSubscribeUtil {
    public static final String TAG = "VideoSubscribeUtil";

    public static int getDeviceSupportMaxScore() {
        int maxScore = 150 ;
        String deviceType = DevType.getDeviceType();
        // A null device type returns the default of 150 at once, without logging. A non-null type
        // that matches no code falls through to the lower value of 100.
        if (deviceType == null) {
            return maxScore;
        }

        // Only the device string is lowercased, so a match depends on the DevType codes also being
        // lowercase.
        deviceType = deviceType.toLowerCase();
        if (deviceType.contains(DevType.YL_MB_65) || deviceType.contains(DevType.YL_MB_86)) {
            // MB65/86
            maxScore = 150;
        } else if (deviceType.contains(DevType.YL_MB_75) || deviceType.contains(DevType.YL_A10) || deviceType.contains(DevType.YL_M500)) {
            // MB75,A10,M500
            maxScore = 180;
        } else if (deviceType.contains(DevType.YL_M900)) {
            // M900
            maxScore = 200;
        } else {
           maxScore = 100;
        }

        YLog.i(TAG, "deviceType: " + deviceType + ", maxScore:" + maxScore);
        return maxScore;
    }

    public static int getDeviceSupportMaxCount() {
        // 未知设备类型时默认最多订阅18人
        int maxSupportCount = 18;
        String deviceType = DevType.getDeviceType();
        // A null type gives 18 here, while an unknown non-null type gets 16. For example, a string
        // matching only the MB75 code gives 32.
        if (deviceType == null) {
            return maxSupportCount;
        }

        deviceType = deviceType.toLowerCase();
        if (deviceType.contains(DevType.YL_MB_65) || deviceType.contains(DevType.YL_MB_86)) {
            // MB65/86
            maxSupportCount = 18;
        } else if (deviceType.contains(DevType.YL_MB_75) || deviceType.contains(DevType.YL_A10) || deviceType.contains(DevType.YL_M500)) {
            // MB75,A10,M500
            maxSupportCount = 32;
        } else if (deviceType.contains(DevType.YL_M900)) {
            // M900
            maxSupportCount = 18;
        } else {
            maxSupportCount = 16;
        }

        YLog.i(TAG, "deviceType: " + deviceType + ", maxSupportCount:" + maxSupportCount);
        return maxSupportCount;
    }
}
