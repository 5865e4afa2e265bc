package com.lanvilio.base.utils;

import com.lanvilio.base.debug.YLog;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties, a hidden API) by reflection.
 */
public class SystemPropertiesUtils {
    private static final String TAG = "SystemPropertiesUtils";

    public static String get(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, def);
            return value == null || value.isEmpty() ? def : value;
        } catch (Throwable e) {
            YLog.e(TAG, "get " + key + " : " + e.getMessage());
            return def;
        }
    }
}
