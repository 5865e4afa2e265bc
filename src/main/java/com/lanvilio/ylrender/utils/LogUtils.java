/*
 * Static helpers that wrap the method name in square brackets and, when data is given, add an
 * arrow and the data, then log under the tag at debug, info, warn or error level. Example: method
 * open with data 5 logs [open] -> 5. Only debug and info have a form without data.
 */
package com.lanvilio.ylrender.utils;

import com.lanvilio.base.debug.YLog;

public class LogUtils {
    public static void dLog(String tag, String method) {
        String logMsg = "[" + method + "]";
        YLog.d(tag, logMsg);
    }

    public static void dLog(String tag, String method, Object data) {
        String logMsg = "[" + method + "] -> " + data;
        YLog.d(tag, logMsg);
    }

    public static void iLog(String tag, String method) {
        String logMsg = "[" + method + "]";
        YLog.i(tag, logMsg);
    }

    public static void iLog(String tag, String method, Object data) {
        String logMsg = "[" + method + "] -> " + data;
        YLog.i(tag, logMsg);
    }

    public static void wLog(String tag, String method, Object data) {
        String logMsg = "[" + method + "] -> " + data;
        YLog.w(tag, logMsg);
    }

    public static void eLog(String tag, String method, Object data) {
        String logMsg = "[" + method + "] -> " + data;
        YLog.e(tag, logMsg);
    }
}
