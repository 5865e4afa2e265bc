/*
 * Reads the display rotation in degrees and caches it for one second in static fields shared by
 * all callers. getDeviceOrientation decides between the cache and a fresh read. getRotation does
 * the read, preferring the window manager of an activity registered with setActivity and falling
 * back to the system service from the supplied context.
 */
package com.lanvilio.call.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

/**
 * 获取屏幕方向，一秒内重复获取时返回缓存的值（force 时除外）。
 */
public class ContextUtil {
    private static final String TAG = "ContextUtil";

    /**
     * Last rotation read, in degrees: 0, 90, 180 or 270.
     */
    private static int rotation;

    private static long lastTime;

    private Activity activity;

    private static ContextUtil mInstance;

    private boolean force = false;

    private ContextUtil() {
    }

    public static synchronized ContextUtil getInstance() {
        if (null == mInstance) {
            mInstance = new ContextUtil();
        }

        return mInstance;
    }

    /**
     * Initializes the necessary android context.
     */
    public void setActivity(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException(
                    "activity context cannot be null for ContextUtils.initialize.");
        }
        this.activity = activity;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void releaseActivity() {
        activity = null;
    }

    /**
     * With reads at 0 ms and 400 ms, the second returns the cached value; a call at 1200 ms reads
     * again and clears force. While force is set, each call rereads and moves lastTime forward, so
     * force stays on until a gap of at least 1000 ms.
     */
    public int getDeviceOrientation(Context appContext) {
        long now = System.currentTimeMillis();

        if (now - lastTime < 1000) {
            if (force) {
                return getRotation(appContext, now);
            } else {
                return rotation;
            }
        } else {
            force = false;
            return getRotation(appContext, now);
        }
    }

    private int getRotation(Context appContext, long now) {
        // Recording the time here starts a new one-second cache window after every read.
        lastTime = now;
        WindowManager windowManager;
        if (activity != null) {
            windowManager = activity.getWindowManager();
        } else {
            windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            Log.e(TAG, "activity context is null ");
        }
        int mWindowRotate = windowManager.getDefaultDisplay().getRotation();
        switch (mWindowRotate) {
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            case Surface.ROTATION_0:
            // Any unexpected rotation value is treated as 0 degrees.
            default:
                rotation = 0;
        }

        return rotation;
    }
}
