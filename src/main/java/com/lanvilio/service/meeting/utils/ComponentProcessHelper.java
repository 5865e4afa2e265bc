/*
 * Classifies the current process as the main (meeting), whiteboard or projection process. It does
 * this by comparing the process name with the package name, or by looking for a marker substring
 * in the name. The singleton captures the process name of its own pid and the package name on
 * first access, and init can overwrite both afterwards.
 */
package com.lanvilio.service.meeting.utils;

import android.os.Process;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.utils.ProcessUtils;

/**
 * 白板模块和投屏模块上的辅助工具
 */
public class ComponentProcessHelper {
    /**
     * 白板进程名中包含的标识
     */
    public static final String APPLICATION_WHITEBOARD = "whiteboard";

    /**
     * 投屏进程名中包含的标识
     */
    public static final String APPLICATION_PROJECTION = "projection";

    private String mProcessName;

    private String mPackageName;

    private static ComponentProcessHelper mInstance;

    private ComponentProcessHelper() {
        mProcessName = ProcessUtils.getProcessName(AppWrapper.getApp(),
                Process.myPid());
        mPackageName = AppWrapper.getApp().getPackageName();
    }

    /**
     * Created lazily on the first call; the constructor reads the process name for the calling
     * process's pid.
     */
    public static ComponentProcessHelper getInstance() {
        if (mInstance == null) {
            mInstance = new ComponentProcessHelper();
        }
        return mInstance;
    }

    public void init(String processName, String packageName) {
        this.mProcessName = processName;
        this.mPackageName = packageName;
    }

    /**
     * Main requires an exact match with the package name, so a process named
     * com.example.app:whiteboard is not main; an empty or null name never matches.
     */
    public boolean isMainProcess() {
        return !TextUtils.isEmpty(mProcessName)
                && mProcessName.equals(mPackageName);
    }

    public boolean isMeetingProcess() {
        return isMainProcess();
    }

    /**
     * A substring match: any process name containing whiteboard counts, whatever its package.
     */
    public boolean isWhiteBoardProcess() {
        return !TextUtils.isEmpty(mProcessName)
                && mProcessName.contains(APPLICATION_WHITEBOARD);
    }

    public boolean isProjectionProcess() {
        return !TextUtils.isEmpty(mProcessName)
                && mProcessName.contains(APPLICATION_PROJECTION);
    }

    public String getmProcessName(){
        return this.mProcessName;
    }
}
