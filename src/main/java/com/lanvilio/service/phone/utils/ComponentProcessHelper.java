/*
 * Holds the current process and package names, set through init on a lazily created shared
 * instance, and classifies the process from them. Before init, or with an empty process name,
 * every check returns false.
 */
package com.lanvilio.service.phone.utils;

import android.text.TextUtils;

public class ComponentProcessHelper {
    private static ComponentProcessHelper mInstance;
    private String mProcessName;
    private String mPackageName;

    public static final String APPLICATION_WHITEBOARD = "whiteboard";
    public static final String APPLICATION_PROJECTION = "projection";

    public static ComponentProcessHelper getInstance() {
        if (mInstance == null) {
            mInstance = new ComponentProcessHelper();
        }
        return mInstance;
    }

    public void init(String processName, String packageName) {
        mProcessName = processName;
        mPackageName = packageName;
    }

    public boolean isMainProcess() {
        // Main process means the process name equals the package name exactly. "com.x" with
        // package "com.x" is main, while "com.x:whiteboard" is not main but is a whiteboard
        // process by substring.
        return !TextUtils.isEmpty(mProcessName) && mProcessName.equals(mPackageName);
    }

    public boolean isMeetingProcess() {
        return isMainProcess();
    }

    public boolean isWhiteBoardProcess() {
        return !TextUtils.isEmpty(mProcessName) && mProcessName.contains(APPLICATION_WHITEBOARD);
    }

    public boolean isProjectionProcess() {
        return !TextUtils.isEmpty(mProcessName) && mProcessName.contains(APPLICATION_PROJECTION);
    }

    public String getmProcessName() {
        return mProcessName;
    }
}
