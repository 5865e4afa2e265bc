/*
 * Reads counts of live View instances, ViewRootImpl objects and activities by calling hidden
 * framework members through reflection. Each count falls back to -1 when its lookup fails, and the
 * failure is logged at debug level rather than thrown, so callers must treat -1 as "unknown".
 */
package com.lanvilio.base.debug.monitor;

import android.view.ViewDebug;

import com.lanvilio.base.debug.YLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class AppObjectsMonitor {

    private static final String TAG = "AppObjectsMonitor";

    public static long[] getViewAndRootCount() {
        // Index 0 holds the View instance count and index 1 the ViewRootImpl count. Each uses its
        // own try block, so one failing lookup leaves only its slot at -1.
        long[] countArr = new long[]{-1, -1};
        try {
            Method method = ViewDebug.class.getDeclaredMethod("getViewInstanceCount");
            method.setAccessible(true);
            // The cast needs the invoked method to return a boxed Long; any other result type
            // throws, and that exception is caught below.
            countArr[0] = (long) method.invoke(null);
        } catch (Exception e) {
            YLog.d(TAG, "getViewInstanceCount: " + e.getClass().getSimpleName() + ", " + e.getMessage());
        }
        try {
            Method method = ViewDebug.class.getDeclaredMethod("getViewRootImplCount");
            method.setAccessible(true);
            countArr[1] = (long) method.invoke(null);
        } catch (Exception e) {
            YLog.d(TAG, "getViewRootImplCount: " + e.getClass().getSimpleName() + ", " + e.getMessage());
        }
        return countArr;
    }

    public static long getActivityCount() {
        long ret = -1;
        try {
            Class activityThreadClz = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClz.getMethod("currentActivityThread");
            Object activityThread = currentActivityThreadMethod.invoke(null);

            Field mActivities = activityThreadClz.getDeclaredField("mActivities");
            mActivities.setAccessible(true);

            // mActivities is read from the current ActivityThread instance, and its size is the
            // number of activity records in that map; a null map leaves the result at -1.
            Map map = (Map) mActivities.get(activityThread);
            if (map != null) {
                ret = map.size();
            }
        } catch (Exception e) {
            YLog.d(TAG, "getActivityCount: " + e.getClass().getSimpleName() + ", " + e.getMessage());
        }
        return ret;
    }
}
