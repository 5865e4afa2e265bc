package com.lanvilio.sdk.api;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

class Utils {
    /**
     * True when this process is the app's main process, whose name is the package name.
     */
    static boolean isMainProccess(Context context) {
        String name = Application.getProcessName();
        if (name == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        }
        return name == null || name.equals(context.getPackageName());
    }
}
