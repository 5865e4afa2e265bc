/*
 * Watches another process from a scheduled job. On creation the service binds to WatchDogService,
 * and a latch opens once the AIDL interface arrives. Each job run waits briefly for that binding,
 * pings the other side for its pid and compares it with the pid carried in the job extras. While
 * the pid holds steady, the run finishes its job and schedules the next one with the same
 * settings. When the ping fails or the pid differs, it sets a flag in shared preferences, dumps
 * logcat after pruning old dumps, and kills its own process instead of rescheduling; settings pass
 * between runs only through the job's PersistableBundle, which start builds from a Config.
 */
package com.lanvilio.base.debug;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lanvilio.base.debug.aidl.WatchDogInterface;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class WatchDogJobService extends JobService {
    private static final String TAG = "WatchDogJobService";
    public static final int JOB_ID = 1;
    private static final String KEY_JOB_INTERVAL_TIME = "interval_time";
    private static final String KEY_FILE_COUNT_MAX = "file_count_max";
    private static final String KEY_LOG_PATH = "log_path";
    private static final String KEY_CRASH_SIGN_KEY = "crash_sign_key";
    private static final String KEY_WATCH_PID = "watch_pid";

    private static final int DEFAULT_FILE_MAX_COUNT = 3;
    /**
     * Set on the main thread by the connection callback and read by the worker thread. It is still
     * null if binding has not finished within the wait, and then a run skips the ping and just
     * reschedules.
     */
    private WatchDogInterface mClient;
    /**
     * Count of 1, released by the first connection, so each job run's worker can block until the
     * interface exists; countDown on an already-open latch does nothing.
     */
    private CountDownLatch mCountDownLatch;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mClient = WatchDogInterface.Stub.asInterface(service);
            YLog.i(TAG, "mClient is null:" + (mClient == null));
            mCountDownLatch.countDown();
        }

        // mClient is left in place here; a later ping through the dead binder throws a
        // RemoteException, which the run treats as a crash.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        YLog.i(TAG, "onCreate");
        // Created before bindService so the connection callback always finds a latch to release.
        mCountDownLatch = new CountDownLatch(1);
        Intent intent = new Intent(this, WatchDogService.class);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YLog.i(TAG, "onDestroy");
        if (mConnection != null) {
            unbindService(mConnection);
        }
    }

    /**
     * Returns true because the work goes on in WatchThread, which must report completion itself
     * through jobFinished.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        YLog.i(TAG, "onStartJob");
        new WatchThread(this, params) {
            @Override
            public void run() {
                try {
                    // Waits at most 3 seconds, and the timeout result is ignored, so a slow bind
                    // only means mClient is still null for this run.
                    mCountDownLatch.await(3, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //获取job参数
                String logPath = mJobParameters.getExtras().getString(KEY_LOG_PATH);
                // These fallbacks match the defaults that start fills in, so a bundle missing a
                // key behaves like a default Config.
                long delayTime = mJobParameters.getExtras().getLong(KEY_JOB_INTERVAL_TIME, 30_000L);
                int fileCountMax = mJobParameters.getExtras().getInt(KEY_FILE_COUNT_MAX, DEFAULT_FILE_MAX_COUNT);
                String crashSignKey = mJobParameters.getExtras().getString(KEY_CRASH_SIGN_KEY, "");
                // 0 means no pid has been recorded yet; the first successful ping adopts the
                // returned pid in the else branch.
                int watchPid = mJobParameters.getExtras().getInt(KEY_WATCH_PID, 0);
                boolean reStart = true;
                if (mClient != null) {
                    boolean isAlive = true;
                    try {
                        int pid = mClient.ping();
                        // Example: the extras carry 1234 and ping returns 1250; the watched
                        // process was replaced, so this counts as a crash just like a failed ping.
                        if (watchPid != 0 && watchPid != pid) {
                            YLog.w(TAG, "the main process pid has changed");
                            isAlive = false;
                        }else{
                            watchPid = pid;
                        }
                    } catch (RemoteException e) {
                        isAlive = false;
                    }
                    if (isAlive) {
                        YLog.i(TAG, "main process alive,continue watch...");
                    } else {
                        //如果目标进程crash，则抓一份logcat日志并不再启动任务
                        YLog.e(TAG, "main process crash,dump logcat");
                        // Stores true under the key from the Config, so code reading that
                        // preference can tell a crash was detected.
                        SharedPreferencesHelper.getInstance().putBoolean(crashSignKey, true);
                        dumpLogcat(logPath, fileCountMax);
                        reStart = false;
                    }
                }
                // The thread holds the service only weakly; if the service is already gone,
                // jobFinished is skipped.
                if (mRef != null && mRef.get() != null) {
                    //不使用任务重试机制，结束jobservice生命周期
                    mRef.get().jobFinished(mJobParameters, false);
                }
                if (reStart) {
                    // Rebuilds the settings from the extras plus the pid just confirmed, so the
                    // next run compares against this pid.
                    Config config = Config.create(delayTime, fileCountMax, crashSignKey, logPath);
                    config.watchPid = watchPid;
                    //开始下一次任务计划
                    WatchDogJobService.start(WatchDogJobService.this, config);
                } else {
                    // Ends the process this service runs in, which stops the watch, because no
                    // further job was scheduled.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

            }
        }.start();
        return true;
    }


    /**
     * Keeps the service behind a WeakReference so a waiting or running thread does not keep the
     * JobService reachable.
     */
    private static class WatchThread extends Thread {
        protected WeakReference<JobService> mRef;
        protected JobParameters mJobParameters;

        public WatchThread(JobService jobService, JobParameters jobParameters) {
            mRef = new WeakReference<>(jobService);
            this.mJobParameters = jobParameters;
            setName("WatchThread");
        }
    }

    /**
     * Prunes old dumps first so that, after the new file is written, at most logCount dumps
     * remain. Every failure, including a missing directory or a failed exec, is caught and only
     * printed.
     */
    private static void dumpLogcat(String logPath, int logCount) {
        try {
            File logDir = new File(logPath);
            if (logDir.exists()) {
                File[] logFiles = logDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        // Matches the "_logcat.txt" suffix that getLogFile produces, so only
                        // earlier dumps are counted and deleted.
                        return name.contains("logcat.txt");
                    }
                });
                if (logFiles != null) {
                    sortAndDelete(Arrays.asList(logFiles), logCount);
                }
            }

            List<String> cmds = new ArrayList<>();
            cmds.add("logcat");
            cmds.add("-d");
            cmds.add("-v");
            cmds.add("time");
            cmds.add("-f");
            cmds.add(logPath + "/" + getLogFile());
            // "-d" dumps the current buffer and exits, "-v time" prefixes each entry with its
            // time, and "-f" writes to the file; waitFor blocks the worker thread until the dump
            // completes.
            Process process = Runtime.getRuntime().exec(cmds.toArray(new String[0]));
            boolean ret = process.waitFor() == 0;
            YLog.i(TAG, "dump logcat result:" + ret);
            process.destroy();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Formats the current time with underscores in place of colons, then adds the suffix that the
     * pruning filter looks for.
     */
    private static String getLogFile() {
        return new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss",
                Locale.getDefault()).format(new Date(System.currentTimeMillis())) + "_logcat.txt";
    }

    /**
     * Does nothing while fewer than fileCountMax files exist. Otherwise it deletes the oldest to
     * leave fileCountMax - 1 files, freeing one slot for the coming dump.
     */
    private static void sortAndDelete(List<File> files, int fileCountMax) {
        if (files == null || files.isEmpty() || files.size() < fileCountMax) {
            return;
        }
        Collections.sort(files, new FileListComparator());
        // Deletes the first size - max + 1 entries after the ascending sort. Example: max 3 with 5
        // files deletes the 3 oldest, leaving 2.
        for (int i = 0; i < files.size() - fileCountMax + 1; i++) {
            FileUtils.delete(files.get(i));
        }
    }

    /**
     * Orders files by lastModified ascending, so the oldest come first; equal times compare as 0.
     */
    private static class FileListComparator implements Comparator<File> {

        @Override
        public int compare(File o1, File o2) {
            int flag;
            if (o1.lastModified() > o2.lastModified()) {
                flag = 1;
            } else if (o1.lastModified() < o2.lastModified()) {
                flag = -1;
            } else {
                flag = 0;
            }
            return flag;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        YLog.i(TAG, "onStopJob");
        // false asks for no retry when the system stops the job. The worker thread, if running,
        // still finishes and reschedules on its own.
        return false;
    }

    /**
     * Starts the service as a started service as well, then schedules the first job. A null
     * context is ignored, and a null config falls back to defaults inside start.
     */
    public static void launcher(Context context, Config config) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WatchDogJobService.class);
        context.startService(intent);
        start(context, config);
    }

    /**
     * 开启一项定时任务
     *
     * @param config 配置参数
     */
    private static void start(Context context, Config config) {
        // Fills defaults: a 30-second interval, 3 files, and the external cache directory when the
        // path is empty; values of zero or below count as unset.
        if (config == null) {
            config = Config.create(30_000L, DEFAULT_FILE_MAX_COUNT, "", context.getExternalCacheDir().getAbsolutePath());
        }
        if (config.jobIntervalTime <= 0) {
            config.jobIntervalTime = 30_000L;
        }
        if (config.logFileCount <= 0) {
            config.logFileCount = DEFAULT_FILE_MAX_COUNT;
        }
        if (TextUtils.isEmpty(config.logPath)) {
            config.logPath = context.getExternalCacheDir().getAbsolutePath();
        }
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Every job uses JOB_ID, so scheduling again replaces any pending watch job rather than
        // adding a second one. Setting the minimum latency and the deadline to the same interval
        // makes each run happen about one interval after scheduling.
        JobInfo.Builder builder =
                new JobInfo.Builder(JOB_ID, new ComponentName(context, WatchDogJobService.class));
        //设置延时
        builder.setMinimumLatency(config.jobIntervalTime);
        //设置超时时间
        builder.setOverrideDeadline(config.jobIntervalTime);
        //设置需要的网络条件
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        //设置任务参数
        PersistableBundle bundle = new PersistableBundle();
        bundle.putString(KEY_LOG_PATH, config.logPath);
        bundle.putLong(KEY_JOB_INTERVAL_TIME, config.jobIntervalTime);
        bundle.putInt(KEY_FILE_COUNT_MAX, config.logFileCount);
        bundle.putString(KEY_CRASH_SIGN_KEY, config.crashSignKey);
        // 0 on the first schedule from launcher, then the pid confirmed by the previous run.
        bundle.putInt(KEY_WATCH_PID, config.watchPid);
        builder.setExtras(bundle);
        //调起任务
        int ret = jobScheduler.schedule(builder.build());
        YLog.i("JobScheduler", "startJobScheduler:" + (ret == JobScheduler.RESULT_SUCCESS));
    }

    /**
     * Its fields are private but read and written directly by the enclosing service. watchPid is
     * not a constructor argument and stays 0 until a job run sets it.
     */
    public static class Config {
        private long jobIntervalTime;
        private int logFileCount;
        private int watchPid;
        private String logPath;
        private String crashSignKey;

        /**
         * @param jobIntervalTime 任务周期间隔时间
         * @param logFileCount    日志文件保留最大数量
         */
        public Config(long jobIntervalTime, int logFileCount, String crashSignKey, String logPath) {
            this.jobIntervalTime = jobIntervalTime;
            this.logFileCount = logFileCount;
            this.crashSignKey = crashSignKey;
            this.logPath = logPath;
        }

        public static Config create(long jobIntervalTime, int logFileCount, String crashSignKey, String logPath) {
            return new Config(jobIntervalTime, logFileCount, crashSignKey, logPath);
        }
    }

}
