/*
 * An Android service that hosts the UI stall monitor for the process, plus optional StrictMode
 * policies and memory and CPU sampling. The static start methods launch it at most once, guarded
 * by sStart, which is reset when the start call throws, when a null intent arrives, and on
 * destroy. onStartCommand may promote the service to the foreground with an existing notification
 * and then calls startMonitor. startMonitor reads tuning values from the service's manifest
 * meta-data and builds a single UiMonitor. With a positive memory_capture_interval, a Timer
 * samples memory and CPU and shows the text in a floating window or the log; onDestroy tears all
 * of it down.
 */
package com.lanvilio.base.debug.monitor;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.StrictMode;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.lanvilio.base.R;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlService;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.DisplayUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Timer;
import java.util.TimerTask;

public class UiMonitorService extends YlService {
    private static final String TAG = "UiMonitorService";
    public static final String KEY_PATH = "APP_LOG_PATH";
    public static final String KEY_NOTIFY_ID = "notify_id";
    private static final String MODE_FRAME = "frame";
    private static final String MODE_LOOPER = "looper";//默认以Looper的方式监控

    /**
     * A process-wide started flag, read and written by the synchronized start methods and by the
     * lifecycle callbacks.
     */
    private static boolean sStart;
    private boolean mShowFloatWindow = false;
    private int mFloatWindowRes = 0;
    private UiMonitor mUiMonitor;
    private Timer mMemMonTimer;

    private MonitorFloatWindow mMonitorFloatWindow;
    private MemoryMonitor mMemoryMonitor;
    private CpuMonitor mCpuMonitor;
    /**
     * Static so it can be set before the service exists; startMonitor hands it to the monitor
     * once, so a listener set after the monitor is built does not reach it.
     */
    private static UiMonitor.UiMonitorListener monitorListener;

    public static synchronized void start(Context context, String path) {
        if (sStart) {
            return;
        }
        // Set before startService so a second call returns at once while the first is still in
        // flight; reset on failure so a later call can retry.
        sStart = true;
        try {
            Intent intent = new Intent(context, UiMonitorService.class);
            intent.putExtra(KEY_PATH, path);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            sStart = false;
            YLog.e(TAG, "UiMonitorService startService exception:" + e.getLocalizedMessage());
        }
    }

    /**
     * On Android O and later, startForegroundService is used, and onStartCommand can call
     * startForeground only with a notification already active under notifyId.
     */
    public static synchronized void start(Context context, String path, int notifyId) {
        if (sStart) {
            return;
        }
        sStart = true;
        try {
            Intent intent = new Intent(context, UiMonitorService.class);
            intent.putExtra(KEY_PATH, path);
            intent.putExtra(KEY_NOTIFY_ID, notifyId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sStart = false;
            YLog.e(TAG, "UiMonitorService startForegroundService exception:" + e.getLocalizedMessage());
        }
    }

    public static synchronized void setMonitorListener(UiMonitor.UiMonitorListener listener) {
        monitorListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sStart = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sStart = true;
        if (intent != null) {
            String path = intent.getStringExtra(KEY_PATH);
            // -1 means no notification id was passed, so the foreground step is skipped.
            int notificationId = intent.getIntExtra(KEY_NOTIFY_ID, -1);
            YLog.i(TAG, "onStartCommand:" + notificationId);
            if (notificationId != -1) {
                try {
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // getActiveNotifications lists this app's posted notifications; the first
                        // one whose id matches is reused for startForeground, and with no match
                        // the step does nothing.
                        StatusBarNotification[] notificationList = manager.getActiveNotifications();
                        if (notificationList != null && notificationList.length > 0) {
                            for (StatusBarNotification notification : notificationList) {
                                if (notification.getId() == notificationId) {
                                    startForeground(notificationId, notification.getNotification());
                                    YLog.i(TAG, "startForeground:" + notification.toString());
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    YLog.e(TAG, "startForeground", throwable);
                }
            }
            // Called on every start command; startMonitor builds the monitor only on the first
            // call with a non-empty path.
            startMonitor(path);
        } else {
            // A null intent carries no path, so nothing starts and the flag is cleared to allow a
            // new start call.
            sStart = false;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Defaults apply when the service has no meta-data or a key is absent: interval 200 ms,
     * similarity 80, looper mode, StrictMode off, memory sampling off (0) and no floating window.
     */
    private void startMonitor(String path) {
        ComponentName componentName = new ComponentName(this, UiMonitorService.class);
        PackageManager pm = this.getPackageManager();
        int interval = UiMonitor.DEFAULT_MONITOR_TEST_TIME;
        int anrTraceSim = UiMonitor.DEFAULT_ANR_TRACE_SIMILARITY;
        String mode = MODE_LOOPER;
        boolean useStrictMode = false;
        int memMonitorInterval = 0;//默认不监控App内存占用
        try {
            ServiceInfo info = pm.getServiceInfo(componentName, PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                interval = info.metaData.getInt("interval", interval);
                anrTraceSim = info.metaData.getInt("anr_trace_similarity", anrTraceSim);
                mode = info.metaData.getString("mode", mode);
                useStrictMode = info.metaData.getBoolean("strict_mode", useStrictMode);
                memMonitorInterval = info.metaData.getInt("memory_capture_interval", memMonitorInterval);
                mShowFloatWindow = info.metaData.getBoolean("show_float_window", false);
                mFloatWindowRes = info.metaData.getInt("float_window_layout", R.layout.bs_layout_monitor);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        YLog.i(TAG, "[startMonitor] path=" + path + ", interval=" + interval + ", mode=" + mode + ", anrTraceSim:" + anrTraceSim
                + ", isOpenStrictMode:" + useStrictMode + ", memoryCaptureInterval:" + memMonitorInterval);
        // Only one monitor is built per service instance; an empty or null path skips all
        // monitoring, including StrictMode and sampling.
        if (mUiMonitor == null && !TextUtils.isEmpty(path)) {
            // The mode match ignores case, e.g. Frame selects FrameSkipMonitor, while any other
            // value, including an unknown one, watches the main looper.
            if (MODE_FRAME.equalsIgnoreCase(mode)) {
                mUiMonitor = new FrameSkipMonitor(this, path, interval, anrTraceSim);
            } else {
                mUiMonitor = new LooperSkipMonitor(this, path, interval, anrTraceSim, Looper.getMainLooper());
            }
            mUiMonitor.setMonitorListener(monitorListener);
            mUiMonitor.start();
            if (useStrictMode) {
                // StrictMode is set up after mUiMonitor exists because the violation proxy
                // forwards to it.
                openStrictMode();
            }
            startMemoryAndCpuMonitor(memMonitorInterval);
        }
    }

    /**
     * Installs a hidden StrictMode violation listener by reflection, wrapping mUiMonitor in a
     * dynamic proxy; if that fails only a warning is logged and the policies below are still
     * applied.
     */
    private void openStrictMode() {
        try {
            Class<?> strictMode = Class.forName("android.os.StrictMode");
            Class<?> vlistener = Class.forName("android.os.StrictMode$ViolationListener");
            Method method = strictMode.getDeclaredMethod("setViolationListener", vlistener);
            Object proxy = Proxy.newProxyInstance(strictMode.getClassLoader(),
                    new Class[]{vlistener}, new ProxyStrictModeViolationListener(mUiMonitor));
            method.invoke(null, proxy);
        } catch (Exception e) {
            YLog.w(TAG, "hook StrictMode ViolationListener fail");
        }

        // The thread policy applies to the calling thread: disk reads and writes are permitted,
        // network use and custom slow calls are detected, and penaltyLog only logs each violation.
        StrictMode.ThreadPolicy.Builder threadPolicyBuilder = new StrictMode.ThreadPolicy.Builder();
        threadPolicyBuilder.penaltyLog().detectCustomSlowCalls()
                .permitDiskReads().permitDiskWrites().detectNetwork();
        threadPolicyBuilder.detectResourceMismatches();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            threadPolicyBuilder.detectUnbufferedIo();
        }

        // The VM policy covers leaked activities, closables, SQLite objects and registrations,
        // plus file URI exposure, again with a log-only penalty.
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
        vmPolicyBuilder.penaltyLog().detectActivityLeaks().detectLeakedClosableObjects().detectLeakedSqlLiteObjects().detectLeakedRegistrationObjects();
        vmPolicyBuilder.detectFileUriExposure();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vmPolicyBuilder.detectContentUriWithoutPermission();
        }

        // Set thread policies.
        StrictMode.setThreadPolicy(threadPolicyBuilder.build());
        // Set VM policies.
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
    }

    /**
     * A non-positive interval disables sampling and the floating window. The window is shown only
     * when DisplayUtils.hasNoDrawOverlays returns false, and CPU sampling runs only where
     * CpuMonitor.isSupported is true.
     */
    private void startMemoryAndCpuMonitor(int interval) {
        if (interval <= 0) {
            return;
        }
        if (mShowFloatWindow && !DisplayUtils.hasNoDrawOverlays(this)) {
            mMonitorFloatWindow = new MonitorFloatWindow(this, mFloatWindowRes);
            mMonitorFloatWindow.show();
        }
        mMemoryMonitor = new MemoryMonitor(this);
        if (CpuMonitor.isSupported()) {
            mCpuMonitor = new CpuMonitor(this);
        }
        startMemMonitor(interval);
    }

    /**
     * Runs on the Timer's own thread, first at once and then every interval ms with a fixed delay
     * between runs; any earlier timer is cancelled first so only one runs. A non-positive interval
     * makes Timer.schedule throw, and the catch just prints it.
     */
    public void startMemMonitor(int interval) {
        try {
            stopMemMonitor();
            mMemMonTimer = new Timer();
            mMemMonTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    StringBuilder sb = new StringBuilder("");
                    if (mMemoryMonitor != null) {
                        sb.append(MemoryMonitor.getMemoryStatistics(UiMonitorService.this)).append("\n");
                    }
                    if (mCpuMonitor != null) {
                        sb.append(mCpuMonitor.cpuUtilizationTask());
                    }
                    final String info = sb.toString();
                    // The floating window is updated on the UI thread; without a window the sample
                    // goes to the info log.
                    if (mMonitorFloatWindow != null) {
                        ThreadPool.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mMonitorFloatWindow.setTextInfo(info);
                            }
                        });
                    } else {
                        YLog.i(TAG, info);
                    }
                }
            }, 0, interval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling the timer after cancel makes a second call a no-op.
     */
    public void stopMemMonitor() {
        if (mMemMonTimer != null) {
            mMemMonTimer.cancel();
            mMemMonTimer = null;
        }
    }

    /**
     * Clears the static flag and listener so a later start builds a fresh monitor with a newly set
     * listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopMemMonitor();
        if (mMonitorFloatWindow != null) {
            mMonitorFloatWindow.destroy();
            mMonitorFloatWindow = null;
        }
        if (mUiMonitor != null) {
            mUiMonitor.stop();
            mUiMonitor = null;
        }
        sStart = false;
        monitorListener = null;
    }
}
