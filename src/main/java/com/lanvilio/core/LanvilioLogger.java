/*
 * Sends log messages to Android's Log until NativeInit reports it is created, and after that to
 * the aqua Log under the "apps" log name. Each level method turns a null message into an empty
 * string first. It then checks NativeInit.isCreated() on every call, so output moves to the native
 * sink as soon as that flag turns true.
 */
package com.lanvilio.core;

import android.util.Log;

public class LanvilioLogger {
    /**
     * Holds the same value as the literal each method passes to the native sink.
     */
    public static final String LOG_NAME = "apps";
    private String TAG = LanvilioLogger.class.getSimpleName();

    public LanvilioLogger() {
    }

    public static void e(String tag, String msg) {
        // With this replacement, neither sink ever receives a null message.
        if (msg == null) {
            msg = "";
        }

        if (!NativeInit.isCreated()) {
            Log.e(tag, msg);
        } else {
            com.lanvilio.aqua.log.Log.err("apps", tag, msg);
        }

    }

    public static void w(String tag, String msg) {
        if (msg == null) {
            msg = "";
        }

        if (!NativeInit.isCreated()) {
            Log.w(tag, msg);
        } else {
            com.lanvilio.aqua.log.Log.warn("apps", tag, msg);
        }

    }

    public static void i(String tag, String msg) {
        if (msg == null) {
            msg = "";
        }

        if (!NativeInit.isCreated()) {
            Log.i(tag, msg);
        } else {
            com.lanvilio.aqua.log.Log.info("apps", tag, msg);
        }

    }

    public static void v(String tag, String msg) {
        if (msg == null) {
            msg = "";
        }

        if (!NativeInit.isCreated()) {
            Log.v(tag, msg);
        } else {
            // The native sink has no verbose level in use here, so verbose messages go out at info
            // level.
            com.lanvilio.aqua.log.Log.info("apps", tag, msg);
        }

    }

    public static void d(String tag, String msg) {
        if (msg == null) {
            msg = "";
        }

        if (!NativeInit.isCreated()) {
            Log.d(tag, msg);
        } else {
            com.lanvilio.aqua.log.Log.debug("apps", tag, msg);
        }

    }
}
