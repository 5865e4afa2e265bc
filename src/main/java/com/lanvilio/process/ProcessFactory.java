/*
 * Keeps a registry of IProcess implementations and picks the one whose getProcessName() equals the
 * current process name. addProcess() must run before getThisProcess(), which caches its first
 * match. If nothing matches, nothing is cached and the lookup runs again on later calls.
 * Configuration changes go only to implementations that match the current process.
 */
package com.lanvilio.process;

import android.app.Application;
import android.content.res.Configuration;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.utils.ProcessUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProcessFactory {
    private static final String TAG = "ProcessFactory";
    private static List<IProcess> mProcess = new CopyOnWriteArrayList<>();
    private static IProcess mThisProcess;

    public static void init(Application app) {
        AppWrapper.getInstance().init(app);
    }

    public static IProcess getThisProcess() {
        // Once a match is cached, later registrations no longer change the result.
        if (mThisProcess != null) {
            return mThisProcess;
        }

        YLog.i("TAG_PROCESS_FACTORY", ProcessUtils.getThisProcessName());
        for (IProcess process : mProcess) {
            if (ProcessUtils.getThisProcessName().equals(process.getProcessName())) {
                mThisProcess = process;
                break;
            }
        }

        return mThisProcess;
    }

    public static void addProcess(Class<? extends IProcess> clazz) {
        // 同一类型的进程只注册一次
        for (IProcess process : mProcess) {
            // Compared by exact class, so a subclass of a type that is already registered is still
            // added.
            if (process.getClass() == clazz) {
                return;
            }
        }
        try {
            // Needs an accessible no-argument constructor; on failure the stack trace is printed
            // and the type is not registered.
            mProcess.add(clazz.newInstance());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    public static IProcess getInstance(Class<? extends IProcess> clazz) {
        for (IProcess process : mProcess) {
            // isInstance also matches subclasses, and the first registered match wins.
            if (clazz.isInstance(process)) {
                return process;
            }
        }
        return null;
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        for (IProcess process : mProcess) {
            if (process != null && ProcessUtils.getThisProcessName().equals(process.getProcessName())) {
                process.onConfigurationChanged(newConfig);
            }
        }
    }
}
