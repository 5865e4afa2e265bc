/*
 * Formats debug messages and forwards them to YLog at debug, info, warn or error level. The tag
 * and subTag helpers render "[subTag] -> value", and the view variants prefix the tag with
 * "[view]" and identify a View by its hashCode, so the same view can be followed across log lines.
 * checkRouterIsNotNull logs an error under the RouterCheck tag and returns false for a null
 * object, true otherwise.
 */
package com.lanvilio.ylservice.utils;

import android.view.View;

import com.lanvilio.base.debug.YLog;

public class PUtils {

    public static void temp(String t, Object o) {
        log("temp", t, o);
    }

    public static void temp(Object o) {
        log("temp", o + "");
    }

    public static void frameRate(String subTag, Object o) {
        log("frame", subTag, o);
    }

    public static void screenCaptureMenu(String subTag, Object o) {
        YLog.i("p--screenCapture", subTag + " -> " + o);
    }

    public static void screenCaptureMenu(Object o) {
        YLog.d("p--screenCapture", o + "");
    }

    public static void dLog(String tag, String subTag) {
        YLog.d(tag, "[" + subTag + "]");
    }

    public static void dLog(String tag, String subTag, Object o) {
        YLog.d(tag, "[" + subTag + "] -> " + o);
    }

    public static void iLog(String tag, String subTag) {
        YLog.i(tag, "[" + subTag + "]");
    }

    public static void iLog(String tag, String subTag, Object o) {
        YLog.i(tag, "[" + subTag + "] -> " + o);
    }

    public static void eLog(String tag, String subTag, Object o) {
        YLog.e(tag, "[" + subTag + "] -> " + o);
    }

    public static void wLog(String tag, String subTag, Object o) {
        YLog.w(tag, "[" + subTag + "] -> " + o);
    }

    /**
     * v must not be null, since hashCode() is called on it; tag "A" and subTag "s" log under
     * "[view]A" as "[s] -> @<hash>, o".
     */
    public static void viewD(String tag, String subTag, View v, Object o) {
        dLog("[view]" + tag, subTag, "@" + v.hashCode() + ", " + o);
    }

    public static void viewD(String tag, String subTag, View v) {
        dLog("[view]" + tag, subTag, "@" + v.hashCode());
    }


    public static void viewI(String tag, String subTag, View v, Object o) {
        iLog("[view]" + tag, subTag, "@" + v.hashCode() + ", " + o);
    }

    public static void viewI(String tag, String subTag, View v) {
        iLog("[view]" + tag, subTag, "@" + v.hashCode());
    }


    public static void viewE(String tag, String subTag, View v, Object o) {
        eLog("[view]" + tag, subTag, "@" + v.hashCode() + ", " + o);
    }

    public static void viewW(String tag, String subTag, View v, Object o) {
        wLog("[view]" + tag, subTag, "@" + v.hashCode() + ", " + o);
    }

    private static void log(String tag, String subTag, Object o) {
        log(tag, subTag + " -> " + o);
    }

    /**
     * A null object with log "route x" and callerMethodName "open" logs "open when route x is not
     * found" and returns false.
     */
    public static boolean checkRouterIsNotNull(Object object, String log, String callerMethodName) {
        if (object == null) {
            YLog.e("RouterCheck", callerMethodName + " when " + log + " is not found");
            return false;
        }
        return true;
    }

    private static void log(String tag, String o) {
    }
    public static abstract class FunctionStr {
        public abstract String apply();
    }

    public static void debugTemp(String tag, String desc, FunctionStr fun) {
    }

}
