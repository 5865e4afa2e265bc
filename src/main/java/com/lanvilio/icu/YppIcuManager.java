/*
 * Owns the CPU and GPU detectors, runs them on a dedicated PerformanceMonitor HandlerThread, and
 * forwards their warnings to registered listeners. It is itself the IWarner given to both
 * detectors. Every warn call therefore arrives on that monitor thread and is passed to each
 * listener with the detector's name.
 */
package com.lanvilio.icu;

import android.os.Handler;
import android.os.HandlerThread;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.config.SettingConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YppIcuManager implements AbsPerformanceDetector.IWarner {
    public static final String TAG = "YppIcuManager";
    private static YppIcuManager mInstance;
    public static final String WARNING_TYPE_CPU = "YppCPU";
    public static final String WARNING_TYPE_GPU = "YppGPU";

    /**
     * Copy-on-write lists let listeners be added or removed while warn is iterating, because the
     * loop works on a snapshot.
     */
    private List<WarningListener> mWarningListenerList = new CopyOnWriteArrayList<>();

    private List<AbsPerformanceDetector> mPerformanceDetectorList = new CopyOnWriteArrayList<>();

    private Handler mPerformanceMonitorHandler;
    private HandlerThread mPerformanceMonitorThread;

    private YppIcuManager() {
        mPerformanceDetectorList.add(new CpuPerformanceDetector(this));
        mPerformanceDetectorList.add(new GpuPerformanceDetector(this));
    }

    /**
     * Lazily creates the single instance on first call.
     */
    public static YppIcuManager getInstance() {
        if (mInstance == null) {
            mInstance = new YppIcuManager();
        }
        return mInstance;
    }

    public void start() {
        if (!SettingConfig.enablePerformanceReduce()) {
            YLog.w(TAG, "start skip by unable");
            return;
        }
        // After stop quits the thread, isAlive is false, so a later start builds a new thread and
        // handler.
        if (mPerformanceMonitorThread != null && mPerformanceMonitorThread.isAlive()) {
            YLog.w(TAG, "start skip by monitor is already run");
        } else {
            mPerformanceMonitorThread = new HandlerThread("PerformanceMonitor");
            mPerformanceMonitorThread.start();
            mPerformanceMonitorHandler = new Handler(mPerformanceMonitorThread.getLooper());

            // Each detector start is guarded, so a failure in one still lets the others start.
            for (AbsPerformanceDetector detector : mPerformanceDetectorList) {
                try {
                    detector.start(mPerformanceMonitorHandler);
                } catch (Exception ex) {
                    YLog.e(TAG, "detector start error : " + ex.getLocalizedMessage());
                }
            }
        }
    }

    public void stop() {
        if (mPerformanceMonitorHandler != null) {
            for (AbsPerformanceDetector detector : mPerformanceDetectorList) {
                try {
                    detector.stop();
                } catch (Exception ex) {
                    YLog.e(TAG, "detector stop error : " + ex.getLocalizedMessage());
                }
            }
            mPerformanceMonitorThread.quit();
        }
    }

    public void addWarningListener(WarningListener listener) {
        // Duplicates, judged by equals, are ignored, and the log shows the resulting count.
        if (!mWarningListenerList.contains(listener)) {
            mWarningListenerList.add(listener);
        }
        YLog.i(TAG, "addWarningListener " + listener + "|" + mWarningListenerList.size());
    }

    public void removeWarningListener(WarningListener listener) {
        mWarningListenerList.remove(listener);
    }

    @Override
    public void warn(String name) {
        // Null entries are skipped and each listener's exception is logged, so one failing
        // listener does not block the rest.
        for (WarningListener listener : mWarningListenerList) {
            if (listener != null) {
                try {
                    listener.warning(name);
                } catch (Exception ex) {
                    YLog.e(TAG, "warning Error : " + ex.getLocalizedMessage());
                }
            }
        }
    }
}
