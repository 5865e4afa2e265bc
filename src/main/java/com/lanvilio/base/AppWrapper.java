/*
 * Process-wide singleton holding the Application given to init, so static helpers can reach
 * strings and resources without a Context. getInstance and then init must run before any static
 * accessor, because each one dereferences mInstance.mApp.
 */
package com.lanvilio.base;

import android.app.Application;
import android.content.res.Resources;

/**
 * @desc ApplicationContext 封装
 */
public class AppWrapper {

    private static AppWrapper mInstance;

    private Application mApp;

    private AppWrapper() {
    }

    public static synchronized AppWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new AppWrapper();
        }
        return mInstance;
    }

    public static Application getApp() {
        // Throws NullPointerException if getInstance was never called; returns null if init has
        // not run yet.
        return mInstance.mApp;
    }

    public static Resources getResources() {
        return mInstance.mApp.getResources();
    }

    public synchronized void init(Application app) {
        this.mApp = app;
    }

    public static String getString(int resourceId) {
        return mInstance.mApp.getString(resourceId);
    }

    public static String getString(int resourceId, Object... formatArgs) {
        return mInstance.mApp.getString(resourceId, formatArgs);
    }

    public static int getDimensionPixelOffset(int resId) {
        return mInstance.mApp.getResources().getDimensionPixelOffset(resId);
    }
}
