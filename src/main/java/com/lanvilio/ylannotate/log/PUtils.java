/*
 * Static log helpers that format messages as '[label]' or '[label] -> value' and write them
 * through YLog at debug, info, warning or error level, plus helpers that describe MotionEvents as
 * text. The view variants prefix the tag with '[view]' and add the view's hash code, so lines from
 * different view instances can be told apart.
 */
package com.lanvilio.ylannotate.log;

import android.view.MotionEvent;
import android.view.View;

import com.lanvilio.base.debug.YLog;

public class PUtils {

    private static void log(String TAG, String log) {

    }

    public static void temp(String log, Object value) {
        log("temp", log, value);
    }

    public static void temp(Object value) {
        log("temp", value + "");
    }

    public static void dLog(String TAG, String log) {

        YLog.d(TAG, "[" + log + "]");

    }

    public static void dLog(String TAG, String log, Object value) {

        YLog.d(TAG, "[" + log + "]" + " -> " + value);

    }

    public static void iLog(String TAG, String log) {

        YLog.i(TAG, "[" + log + "]");

    }

    /**
     * With tag 'T', label 'open' and value 3, the line is '[open] -> 3' at info level.
     */
    public static void iLog(String TAG, String log, Object value) {

        YLog.i(TAG, "[" + log + "]" + " -> " + value);
    }

    public static void eLog(String TAG, String log, Object value) {

        YLog.e(TAG, "[" + log + "]" + " -> " + value);
    }

    public static void wLog(String TAG, String log, Object value) {

        YLog.w(TAG, "[" + log + "]" + " -> " + value);
    }

    public static void viewD(String TAG, String log, View v, Object value) {

        dLog("[view]" + TAG, log, "@" + v.hashCode() + ", " + value);
    }

    public static void viewD(String TAG, String log, View v) {

        dLog("[view]" + TAG, log, "@" + v.hashCode());
    }


    public static void viewI(String TAG, String log, View v, Object value) {

        iLog("[view]" + TAG, log, "@" + v.hashCode() + ", " + value);
    }

    public static void viewI(String TAG, String log, View v) {

        iLog("[view]" + TAG, log, "@" + v.hashCode());

    }

    public static void viewE(String TAG, String log, View v, Object value) {

        eLog("[view]" + TAG, log, "@" + v.hashCode() + ", " + value);
    }

    /**
     * Appends ' -> value' and passes the result to the two-argument log.
     */
    private static void log(String TAG, String log, Object value) {

        log(TAG, log + " -> " + value);
    }

    public static void viewW(String TAG, String log, View v, Object value) {

        wLog("[view]" + TAG, log, "@" + v.hashCode() + ", " + value);
    }

    public static void frameRate(String TAG, Object value) {
        log("frame", TAG, value);
    }

    /**
     * A null event gives 'action: null'. Otherwise the text holds the action name, the action
     * index, the pointer id at that index and the pointer count, such as '(ACTION_DOWN) index:0,
     * id:0, pointCount:1'.
     */
    public static String getActionStr(MotionEvent event) {
        if (event == null) {
            return "action: null";
        } else {
            return "(" + MotionEvent.actionToString(event.getAction())
                    + ") index:" + event.getActionIndex()
                    + ", id:" + event.getPointerId(event.getActionIndex())
                    + ", pointCount:" + event.getPointerCount();
        }
    }

    /**
     * Returns the same text as getActionStr, followed by a newline and the event's full toString.
     */
    public static String getActionTotalStr(MotionEvent event) {
        if (event == null) {
            return "action: null";
        } else {
            String log = "(" + MotionEvent.actionToString(event.getAction())
                    + ") index:" + event.getActionIndex()
                    + ", id:" + event.getPointerId(event.getActionIndex())
                    + ", pointCount:" + event.getPointerCount();
            log += ("\n" + event.toString());
            return log;
        }
    }

    /**
     * Both overloads use a fixed tag. This one logs the label and value at info level, and the
     * one-argument form logs at debug level.
     */
    public static void screenCaptureMenu(String TAG, Object value) {
        YLog.i("p--screenCapture", TAG + " -> " + value);
    }

    public static void screenCaptureMenu(Object value) {
        YLog.d("p--screenCapture", value + "");

    }

    public static abstract class FunctionStr {
        public abstract String apply();
    }


    public static void debugTemp(String TAG, String log, FunctionStr str) {

    }

}
