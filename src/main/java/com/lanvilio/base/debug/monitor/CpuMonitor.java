package com.lanvilio.base.debug.monitor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Samples the device's CPU use and this process's share of it from /proc, between two calls.
 */
public class CpuMonitor {
    private static final String PROC_STAT = "/proc/stat";
    private static final String PROC_SELF_STAT = "/proc/self/stat";
    private long mLastTotal = -1;
    private long mLastIdle;
    private long mLastProcess;
    private boolean mPaused;

    public CpuMonitor(Context context) {
    }

    /** Whether the system lets this app read the CPU counters. */
    public static boolean isSupported() {
        return new File(PROC_STAT).canRead() && new File(PROC_SELF_STAT).canRead();
    }

    /** Starts sampling again, from a fresh baseline. */
    public void resume() {
        mPaused = false;
        mLastTotal = -1;
    }

    /** Stops sampling until resume(). */
    public void pause() {
        mPaused = true;
    }

    /** "cpu: x% app: y%" since the previous call ("" on the first call, while paused or when unreadable). */
    public String cpuUtilizationTask() {
        if (mPaused) {
            return "";
        }
        try {
            String[] cpu = readLine(PROC_STAT).trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < cpu.length; i++) {
                total += Long.parseLong(cpu[i]);
            }
            long idle = Long.parseLong(cpu[4]) + (cpu.length > 5 ? Long.parseLong(cpu[5]) : 0);
            String self = readLine(PROC_SELF_STAT);
            String[] fields = self.substring(self.lastIndexOf(')') + 2).split("\\s+");
            long process = Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
            String result = "";
            if (mLastTotal >= 0 && total > mLastTotal) {
                long dTotal = total - mLastTotal;
                result = "cpu: " + (100 * (dTotal - (idle - mLastIdle)) / dTotal) + "% app: "
                        + (100 * (process - mLastProcess) / dTotal) + "%";
            }
            mLastTotal = total;
            mLastIdle = idle;
            mLastProcess = process;
            return result;
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    private static String readLine(String path) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? "" : line;
        }
    }
}
