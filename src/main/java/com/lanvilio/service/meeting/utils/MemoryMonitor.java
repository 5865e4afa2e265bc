/*
 * Builds a text report of this process's memory use, Java and native heap sizes, device-wide
 * available memory and CPU core 0's current clock, and can log it every ten seconds.
 * getMemoryCPUStatistics gathers the figures and calls getCPUKernelFrequency for the clock.
 * printMemoryCPU logs the report only while mEnable is true, and startMemMonitor and
 * stopMemMonitor drive that logging through a Timer.
 */
package com.lanvilio.service.meeting.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MemoryMonitor {
    private final String TAG = "MemoryMonitor";
    private Timer mMemMonTimer;
    private boolean mEnable = false;

    /**
     * 获取内存和CPU使用统计信息
     */
    public String getMemoryCPUStatistics() {
        final StringBuilder memCpuStaticstics = new StringBuilder();
        final Context app = AppWrapper.getApp();
        // Each guard returns an empty string instead of a partial report, so callers must accept
        // "".
        if (null == app) {
            return "";
        }
        final ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (null == activityManager) {
            return "";
        }

        final int pid = android.os.Process.myPid();
        final Debug.MemoryInfo[] processesMemInfo = activityManager.getProcessMemoryInfo(new int[] {pid});
        // Only one pid was requested, so anything but a one-element array with a non-null entry
        // counts as failure.
        if (null == processesMemInfo || processesMemInfo.length != 1 || null == processesMemInfo[0]) {
            return "";
        }

        final Debug.MemoryInfo memInfo = processesMemInfo[0];

        final ActivityManager.MemoryInfo activityMemInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(activityMemInfo);

        // Free and total are read once so that Allocated (total minus free) agrees with the Free
        // and Heap figures; 67108864 total and 16777216 free bytes print Heap=64.00M, Free=16.00M,
        // Allocated=48.00M.
        final long dalvikAvailMem = Runtime.getRuntime().freeMemory();
        final long dalvikAllocated = Runtime.getRuntime().totalMemory();
        // Debug.MemoryInfo counts are kilobytes printed as integers, while heap sizes are bytes
        // divided by 1024 twice to give megabytes. Locale.US keeps a dot as the decimal separator
        // on any device language.
        memCpuStaticstics.append(String.format(Locale.US,
                "Mem: PSS=%d, SharedDirty=%d, PrivateDirty=%d (Dalvik:[%d, %d, %d]; Native:[%d, %d, %d]; Other:[%d, %d, %d])\n"
                        + "Heap: dalvik[Max=%.2fM, Free=%.2fM, Heap=%.2fM, Allocated=%.2fM], native[Free=%.2fM, Heap=%.2fM, Allocated=%.2fM]\n"
                        + "ActMem: availMem=%d, lowMemory=%b, threshold=%d\n" + "CPU Freq: %d",
                memInfo.getTotalPss(), memInfo.getTotalSharedDirty(), memInfo.getTotalPrivateDirty(), memInfo.dalvikPss,
                memInfo.dalvikSharedDirty, memInfo.dalvikPrivateDirty, memInfo.nativePss, memInfo.nativeSharedDirty, memInfo.nativePrivateDirty,
                memInfo.otherPss, memInfo.otherSharedDirty, memInfo.otherPrivateDirty,
                Runtime.getRuntime().maxMemory() / 1024f / 1024f, dalvikAvailMem / 1024f / 1024f, dalvikAllocated / 1024f / 1024f,
                (dalvikAllocated - dalvikAvailMem) / 1024f / 1024f,
                Debug.getNativeHeapFreeSize() / 1024f / 1024f, Debug.getNativeHeapSize() / 1024f / 1024f,
                Debug.getNativeHeapAllocatedSize() / 1024f / 1024f,
                activityMemInfo.availMem, activityMemInfo.lowMemory, activityMemInfo.threshold,
                getCPUKernelFrequency(0, 0)
        ));

        return memCpuStaticstics.toString();
    }

    /**
     * 打印内存与CPU信息
     */
    public void printMemoryCPU() {
        if (mEnable) {
            String testMem = getMemoryCPUStatistics();
            YLog.i(TAG, testMem);
        }
    }

    /**
     * Returns the pid of the last process whose name matches, -1 when none matches or no activity
     * service exists, and 0 when the process list is null.
     */
    private static int getPidByName(Context context, String processName) {
        int myPid = -1;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null != activityManager) {
            List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
            if (null == list) {
                return 0;
            }
            for (ActivityManager.RunningAppProcessInfo pp : list) {
                if (null != pp && processName.equals(pp.processName)) {
                    myPid = pp.pid;
                }
            }
        }
        return myPid;
    }

    /**
     * Type 0 reads the current scaling frequency, 1 the minimum and 2 the maximum, in kHz as sysfs
     * gives them; any other type returns 0 without reading a file.
     */
    public int getCPUKernelFrequency(int coreIndex, int type) {
        String path = "/sys/devices/system/cpu/cpu" + coreIndex;
        if (type == 0) {
            path = path + "/cpufreq/scaling_cur_freq";
        } else if (type == 1) {
            path = path + "/cpufreq/cpuinfo_min_freq";
        } else if (type == 2) {
            path = path + "/cpufreq/cpuinfo_max_freq";
        } else {
            return 0;
        }

        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(new File(path));
            br = new BufferedReader(fr);
            // A missing or unreadable file, an empty file or non-numeric text all end as 0.
            String text = br.readLine();
            return null == text ? 0 : Integer.parseInt(text);
        } catch (Throwable ignored) {
        } finally {
            // Closing the BufferedReader also closes the FileReader it wraps; the repeated close
            // is harmless because closeSilently swallows failures.
            closeSilently(br);
            closeSilently(fr);
        }
        return 0;
    }

    void closeSilently(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void startMemMonitor() {
        try {
            // Delay 0 and period 10 * 1000 ms log immediately and then every ten seconds on the
            // Timer's background thread; a failure to create or schedule the timer is dropped.
            mMemMonTimer = new Timer();
            mMemMonTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    printMemoryCPU();
                }
            }, 0, 10 * 1000);
        } catch (Exception e) {
        }
    }

    private void stopMemMonitor() {
        if (mMemMonTimer != null) {
            mMemMonTimer.cancel();
        }
    }
}
