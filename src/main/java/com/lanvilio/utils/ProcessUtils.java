/*
 * Finds a running process's name by pid through ActivityManager and caches the current process's
 * name in a static field for later checks.
 */
package com.lanvilio.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;

import java.util.List;

public class ProcessUtils {

    /**
     * Filled by the first getThisProcessName call that finds a match; a null result is not cached,
     * so the lookup repeats.
     */
    private static String mThisProcessName;

    /**
     * Scans the running app processes for pid and returns null when none matches.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public static String getThisProcessName(Context context) {
        if (mThisProcessName == null) {
            mThisProcessName = getProcessName(context, android.os.Process.myPid());
        }
        return mThisProcessName;
    }

    public static String getThisProcessName() {
        // Uses AppWrapper's application context and throws IllegalStateException if it is not set.
        Context context = AppWrapper.getApp();
        if (context == null) {
            throw new IllegalStateException("AppWrapper is not init!");
        }
        return getThisProcessName(context);
    }

    public static boolean isTargetProcess(String processName) {
        // Reads only the cache, so this is false until getThisProcessName has stored a name. After
        // that it is true when processName is a substring of the stored name.
        return !TextUtils.isEmpty(mThisProcessName) && mThisProcessName.contains(processName);
    }
}
