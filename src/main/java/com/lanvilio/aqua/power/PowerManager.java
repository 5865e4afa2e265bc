/*
 * Loads the abase native library once, when the class initializes, so the two native background
 * and foreground transition calls below can bind to it.
 */
package com.lanvilio.aqua.power;

public class PowerManager {
    static {
        System.loadLibrary("abase");
    }

    /**
     * 进入后台
     */
    public static native void enterBackground();

    /**
     * 进入前台
     */
    public static native void enterForeground();

}
