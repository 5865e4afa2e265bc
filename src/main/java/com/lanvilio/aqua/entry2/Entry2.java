/*
 * Exposes a native library's controls to Java. Every method here is native and bound to the
 * library loaded when the class initializes, so the values passed in are held by native code
 * rather than by fields of this class.
 */
package com.lanvilio.aqua.entry2;

import android.content.Context;

import com.lanvilio.aqua.Callback;

public class Entry2 {
    static {
        // Runs once, on first use of the class; if loading fails, the class cannot initialize and
        // none of its methods can run.
        System.loadLibrary("abase");
    }

    public static native void setContext(Context ctx);
    public static native void create();
    public static native void destroy();
    public static native void setProductName(String productName);
    public static native void setProductVersion(String version);
    public static native void setProductType(int productType);
    public static native void setAppWorkPath(String workPath);
    public static native void setClientId(String clientId);
    public static native String getClientId();
    public static native void setClientInfo(String clientInfo);
    public static native String getClientInfo();
    public static native void setSyncTimeout(int sec);
    public static native void start(String token, Callback<Void> cb);
    public static native void stop();
}
