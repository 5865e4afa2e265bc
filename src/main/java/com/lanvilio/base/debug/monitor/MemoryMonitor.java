/*
 * Builds a text report of this process's memory use and on-screen object counts, and can log that
 * report on a repeating timer; it also reads one CPU core's frequency from sysfs.
 * getMemoryStatistics gathers figures from ActivityManager, Debug and Runtime, startMemMonitor
 * schedules printMemoryCPU to log the report, and stopMemMonitor or finalize cancels the timer.
 */
package com.lanvilio.base.debug.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.lanvilio.base.debug.YLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 内存CPU监测
 */
public class MemoryMonitor {
    private final static String TAG = "MemoryMonitor";

    /**
     * Holds the application context, so the monitor does not keep the caller's activity or another
     * short-lived context alive.
     */
    private final Context mContext;
    /**
     * Null while no periodic report is scheduled.
     */
    private Timer mMemMonTimer;

    public MemoryMonitor(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 获取内存监控
     */
    public static String getMemoryStatistics(Context context) {
        // Any missing input returns an empty string instead of throwing, so callers can log the
        // result directly.
        if (context == null) {
            return "";
        }

        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }

        int pid = android.os.Process.myPid();
        // Only this process's pid is queried, so exactly one entry is expected back.
        Debug.MemoryInfo[] memInfos = am.getProcessMemoryInfo(new int[]{pid});

        if (memInfos == null || memInfos.length != 1) {
            return "";
        }

        Debug.MemoryInfo memInfo = memInfos[0];
        if (memInfo == null) {
            return "";
        }

        ActivityManager.MemoryInfo actMemInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(actMemInfo);

        // Elements 0 and 1 fill the Views and ViewRootImpl slots of the report.
        long[] count = AppObjectsMonitor.getViewAndRootCount();
        long activitiesCount = AppObjectsMonitor.getActivityCount();

        long freeMemory = Runtime.getRuntime().freeMemory();
        long allocatedMemory = Runtime.getRuntime().totalMemory();
        long javaHeapUsed = allocatedMemory - freeMemory;

        return String.format(Locale.US,
                "Mem: PSS=%.2fM, SharedDirty=%.2fM, PrivateDirty=%.2fM" +
                        "\nDalvik:[%.2fM, %.2fM, %.2fM]" +
                        ";\nNative:[%.2fM %.2fM, %.2fM]" +
                        ";\nOther:[%.2fM, %.2fM, %.2fM]" +
                        "\n\nHeap: " +
                        "\ndalvik[Max=%.2fM, Free=%.2fM, Heap=%.2fM, Allocated=%.2fM]" +
                        "\nnative[Free=%.2fM, Heap=%.2fM, Allocated=%.2fM]" +
                        "\n\nActMem: availMem=%.2fM, lowMemory=%b, threshold=%.2fM" +
                        "\nObjects:[Views:%d, ViewRootImpl:%d, Activities:%d]",

                getSizeM(memInfo.getTotalPss()), getSizeM(memInfo.getTotalSharedDirty()), getSizeM(memInfo.getTotalPrivateDirty()),
                getSizeM(memInfo.dalvikPss), getSizeM(memInfo.dalvikSharedDirty), getSizeM(memInfo.dalvikPrivateDirty),
                getSizeM(memInfo.nativePss), getSizeM(memInfo.nativeSharedDirty), getSizeM(memInfo.nativePrivateDirty),
                getSizeM(memInfo.otherPss), getSizeM(memInfo.otherSharedDirty), getSizeM(memInfo.otherPrivateDirty),

                getSizeM(Runtime.getRuntime().maxMemory()) / 1024,
                getSizeM(freeMemory) / 1024, getSizeM(allocatedMemory) / 1024, getSizeM(javaHeapUsed) / 1024,
                getSizeM(Debug.getNativeHeapFreeSize()) / 1024,
                getSizeM(Debug.getNativeHeapSize()) / 1024,
                getSizeM(Debug.getNativeHeapAllocatedSize()) / 1024,
                getSizeM(actMemInfo.availMem) / 1024, actMemInfo.lowMemory, getSizeM(actMemInfo.threshold) / 1024,
                count[0], count[1], activitiesCount);
    }

    /**
     * Divides by 1024. Debug.MemoryInfo values are in kilobytes, so one call gives megabytes: a
     * PSS of 51200 gives 50.00M. Runtime, native heap and ActivityManager sizes are in bytes,
     * hence the extra /1024 in the report: a maxMemory of 268435456 gives 262144, then 256.00M.
     */
    private static float getSizeM(long size) {
        return size / 1024f;
    }

    private void printMemoryCPU() {
        // When scheduled by startMemMonitor, this runs on the Timer's background thread.
        YLog.i(TAG, getMemoryStatistics(mContext));
    }

    private static int getPidByName(Context context, String processName) {
        int p_id = -1;
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
            if (appProcesses == null) {
                return 0;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : appProcesses) {
                if (processInfo != null) {
                    if (processName.equals(processInfo.processName)) {
                        p_id = processInfo.pid;
                    }
                }
            }
        }

        return p_id;
    }

    /**
     * 获取某个核心频率值
     *
     * @param cpuIndex 是cpu的某个核心值
     * @param which    0=当前核心频率、1=最小频率、2=最大频率
     * @return 返回频率，读取失败返回0
     */
    public int getCPUKernelFrequency(int cpuIndex, int which) {
        String path = "/sys/devices/system/cpu/cpu" + cpuIndex;
        String name;
        // Any which other than 0, 1 or 2 returns 0 before any file access. For example, cpuIndex 2
        // with which 0 reads /sys/devices/system/cpu/cpu2/cpufreq/scaling_cur_freq.
        if (which == 0) {
            name = "/cpufreq/scaling_cur_freq";
        } else if (which == 1) {
            name = "/cpufreq/cpuinfo_min_freq";
        } else if (which == 2) {
            name = "/cpufreq/cpuinfo_max_freq";
        } else {
            return 0;
        }

        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(new File(path + name));
            bufferedReader = new BufferedReader(fileReader);
            String line = bufferedReader.readLine();
            if (line != null) {
                // Only the first line is parsed. A missing file, an empty file or non-numeric text
                // all end in 0, because every Throwable is swallowed.
                return Integer.parseInt(line);
            }
        } catch (Throwable e) {
            // 屏蔽读取异常
        } finally {
            // Either reader may be null if opening failed, which closeSilently tolerates; closing
            // the buffered reader also closes the file reader beneath it.
            closeSilently(bufferedReader);
            closeSilently(fileReader);
        }
        return 0;
    }

    void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Cancels any running timer when the object is finalized.
        stopMemMonitor();
    }

    public void startMemMonitor() {
        try {
            // Cancelling any earlier timer first keeps repeated starts from leaving several timers
            // logging at once.
            stopMemMonitor();

            mMemMonTimer = new Timer();
            // A delay of 0 and a period of 10000 ms give one report at once, then one every ten
            // seconds.
            mMemMonTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    printMemoryCPU();
                }
            }, 0L, 10000);
        } catch (Exception ignored) {
        }
    }

    public void stopMemMonitor() {
        if (mMemMonTimer != null) {
            mMemMonTimer.cancel();
            // A cancelled Timer cannot take new tasks, so the field is cleared and startMemMonitor
            // builds a fresh one.
            mMemMonTimer = null;
        }
    }
}
