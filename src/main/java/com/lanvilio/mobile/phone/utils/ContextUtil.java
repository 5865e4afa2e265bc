package com.lanvilio.mobile.phone.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

/**
 * A singleton holding a strong reference to the current Activity until releaseActivity is called.
 */
public class ContextUtil {

    private static final String TAG = "ContextUtil";

    private static ContextUtil mInstance;
    private Activity activity;

    private long lastTime = 0;
    private int rotation = 0;

    private ContextUtil() {

    }

    public static synchronized ContextUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ContextUtil();
        }
        return mInstance;
    }

    public void setActivity(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity context cannot be null for ContextUtils.initialize.");
        }
        this.activity = activity;
    }

    public void releaseActivity() {
        activity = null;
    }

    /**
     * fetch current screen orientation
     *
     * @return a value represents device's orientation 0 degree, 90 degree, 180 degree or 270 degree
     */
    public int getDeviceOrientation(Context context) {
        // Lookups are cached for one second. Calls within 1000 ms of the last lookup return the
        // previous rotation, whatever context is passed.
        long timeNow = System.currentTimeMillis();
        if (timeNow - lastTime < 1000) {
            return rotation;
        }
        lastTime = timeNow;

        WindowManager windowManager = null;
        // A stored activity takes precedence over the context argument.
        if (activity != null) {
            windowManager = activity.getWindowManager();
        } else {
            if (context == null) {
                Log.e(TAG, "activity context cannot be null ");
                // With no activity and a null context, this returns the last rotation (0 before
                // any lookup). The cache window has already restarted.
                return rotation;
            }
            if (context instanceof Activity) {
                windowManager = ((Activity) context).getWindowManager();
            } else {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }
        }

        Display display = windowManager.getDefaultDisplay();
        int currOrientation = display.getRotation();
        switch (currOrientation) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            // Unrecognized rotation values are reported as 0 degrees.
            default:
                rotation = 0;
                break;
        }
        return rotation;
    }
}
