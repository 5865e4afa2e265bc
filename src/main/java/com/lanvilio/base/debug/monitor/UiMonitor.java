/*
 * Watches a Looper's thread for stalls from a separate handler thread and writes stack dumps when
 * a measured span runs too long. doMonitor records a start time and schedules run after mInterval;
 * removeMonitor cancels that, or, once run has started, wakes its wait through the shared lock and
 * condition. run captures the looper thread's stack, waits up to the ANR limit, then sorts the
 * elapsed time into a case. A main-looper stall of at least ANR_TIME_OUT goes to printANR, which
 * compares an early and a late stack, and a shorter one past mInterval is appended to a per-thread
 * trace log. Subclasses supply start, and stop quits the handler thread.
 */
package com.lanvilio.base.debug.monitor;

import android.content.Context;
import android.os.Debug;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.base.utils.YLUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public abstract class UiMonitor implements Runnable, StrictModeViolationListener {
    public static final String TAG = "UiMonitor";
    public static final int DEFAULT_MONITOR_TEST_TIME = 200;//默认监控忙碌/死锁的时间
    public static final int DEFAULT_ANR_TRACE_SIMILARITY = 80;//默认判定卡死/死锁的字符相似度阀值


    /**
     * Total stall time in ms, counted from doMonitor, that run treats as a possible ANR; run waits
     * only ANR_TIME_OUT - mInterval because mInterval has already passed when it fires, e.g. 4000
     * - 200 = 3800 ms with the default interval.
     */
    private static final long ANR_TIME_OUT = 4000;
    /**
     * Once a log file is larger than this, writeLog2File opens it without append, so the next
     * entry replaces its contents instead of growing it.
     */
    public static final long MAX_FILE_SIZE = 2 * 1024 * 1024; //2MB
    /**
     * sortAndDelete keeps at most this many .traces copies, deleting the oldest beyond it.
     */
    private static final int MAX_FILE_COUNT = 4;
    private static final String APP_TRACE_LOG = "traces.log";
    private static final String APP_ANR_LOG = "anr.log";
    private static final String TRACE_FILE_SUFFIX = ".traces";

    /**
     * Both are volatile because doMonitor writes mStartTime on its caller's thread while run reads
     * it and writes mCostTime on the handler thread.
     */
    private volatile long mStartTime;
    private volatile long mCostTime;
    private int mInterval;
    private int mAnrTraceSim;
    private String mPath;
    private Context mContext;
    /**
     * Created only when a looper is given; mHandler runs this Runnable on that background thread,
     * so the stall check never runs on the watched thread.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    protected Looper mLooper;

    private Condition mCondition;
    private ReentrantLock mLock;
    /**
     * Read and set under mLock, so a removal that lands before run takes the lock makes run skip
     * the wait instead of sleeping through the full timeout.
     */
    private volatile boolean mMonitorRemoved;

    private UiMonitorListener monitorListener;

    public UiMonitor(Context context, String path, int interval, int anrTraceSimilarity, Looper looper) {
        this.mContext = context;
        this.mInterval = interval;
        this.mPath = path;
        this.mLooper = looper;
        this.mAnrTraceSim = anrTraceSimilarity;

        if (looper != null) {
            // The thread name follows the watched one, e.g. a looper on the main thread gives
            // UiMonitor-main.
            mHandlerThread = new HandlerThread("UiMonitor-" + looper.getThread().getName());
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }

        mLock = new ReentrantLock();
        mCondition = mLock.newCondition();
        // The constructor prunes old .traces copies before this monitor can write a new one.
        sortAndDelete();
    }

    public void setMonitorListener(UiMonitorListener listener) {
        this.monitorListener = listener;
    }

    public abstract void start();

    /**
     * Starts one measured span. It resets the removed flag so a monitor reused after removeMonitor
     * can wait again, and runs the check after mInterval unless removeMonitor cancels it first.
     */
    public void doMonitor() {
        mStartTime = SystemClock.elapsedRealtime();
        mMonitorRemoved = false;
        mHandler.postDelayed(this, mInterval);
    }

    /**
     * Ends the span. A pending check is dropped, so a span shorter than mInterval logs nothing,
     * and a check already waiting is woken so it measures the real elapsed time.
     */
    public void removeMonitor() {
        mHandler.removeCallbacks(this);
        mLock.lock();
        try {
            mMonitorRemoved = true;
            mCondition.signalAll();
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public void onViolation(String s) {
        YLog.d(TAG, "StrictMode:" + s);
    }

    public interface UiMonitorListener {
        void frozen();

        void anr();
    }

    @Override
    public void run() {
        // Under a debugger, a pause at a breakpoint would look like a stall, so the check is
        // skipped; it is repeated after the wait because a debugger may attach meanwhile.
        if (Debug.isDebuggerConnected()) {
            return;
        } else {
            mLock.lock();
            // The stack is taken before waiting, so it shows where the thread stood mInterval into
            // the span; printANR later compares it with the thread's stack after the wait.
            String stackTrace = getLooperStackTrace(mLooper);
            try {//等待至ANR超时，removeMonitor会提前唤醒
                if (!mMonitorRemoved) {
                    // The wait happens only while the span is open and ends on removeMonitor's
                    // signal or the timeout, e.g. with mInterval 200 a span still open 4000 ms
                    // after doMonitor falls through to the ANR branch.
                    mCondition.await(ANR_TIME_OUT - mInterval, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                mLock.unlock();
            }
            if (Debug.isDebuggerConnected()) {
                return;
            }

            mCostTime = SystemClock.elapsedRealtime() - mStartTime;
            // Spans over 3000 ms are also reported to StrictMode as a custom slow call under the
            // UiMonitor tag.
            if (mCostTime > 3000) {
                StrictMode.noteSlowCall(TAG);
            }

            try {
                // Only the main looper can be reported as an ANR; a stall of 4000 ms or more on
                // another looper is handled by the jank branch below, e.g. 4100 ms on a worker
                // looper is written to its trace log.
                if (mCostTime >= ANR_TIME_OUT && mLooper == Looper.getMainLooper()) {
                    YLog.w(TAG, "may be ANR");
                    if (printANR(stackTrace)) {
                        if (monitorListener != null) {
                            monitorListener.anr();
                        }
                    }
                } else if (mCostTime >= mInterval) {
                    YLog.w(TAG, "may be UI Jank");
                    if (monitorListener != null) {
                        monitorListener.frozen();
                    }
                    File logFile = getTraceLogFile();
                    writeLog2File(stackTrace, logFile);
                }
            } catch (Throwable throwable) {
                YLog.e(TAG, "write log", throwable);
            }
        }
    }

    /**
     * 遍历进程所有线程的信息，打印主线程堆栈
     */
    private synchronized boolean printANR(String mainStack) {
        // Builds a full dump of CPU state, the early stack and every live thread's stack; the
        // watched thread's current stack is kept in edStack, which stays empty if that thread is
        // not among Thread.getAllStackTraces.
        StringBuilder sb = new StringBuilder("");
        sb.append(getCpuInfo()).append("\n");
        sb.append(mainStack).append("\n");
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        String edStack = "";
        for (Thread thread : threads) {
            if (thread == mLooper.getThread()) {//主线程
                edStack = getThreadTrace(thread);
                sb.append(edStack);
            } else {
                sb.append(getThreadTrace(thread));
            }
            sb.append("\n");
        }
        // mainStack is the stack from before the wait and edStack the one after it, so the
        // comparison checks whether the thread stayed in the same place across the stall.
        int ldValue = StringUtils.getLevenshteinDistance(mainStack, edStack);
        YLog.i(TAG, "LevenshteinDistance:" + ldValue + ", mAnrTraceSim:" + mAnrTraceSim);
        // getLevenshteinDistance gives a similarity percentage (100 for equal stacks), not a
        // distance. The stall counts as an ANR when the early and later stacks are at least
        // mAnrTraceSim percent alike. Otherwise the full dump goes to the log only.
        boolean realANR = ldValue >= mAnrTraceSim;
        if (realANR) {
            // A real ANR appends the dump to the shared anr.log and then tries to save the system
            // trace file as well.
            writeLog2File(sb.toString(), getANRFile());
            copyANRTraceFile();
        } else {//误判，打印线程调用堆栈
            YLog.w(TAG, sb.toString());
        }

        YLog.i(TAG, "[printANR] realANR:" + realANR + ", ===================================================Finish log print");
        // The result decides whether run calls the listener's anr callback.
        return realANR;
    }

    /**
     * Uses an internal platform class through reflection; any failure, such as the class being
     * absent or inaccessible, leaves the empty string, so the dump just lacks a CPU section.
     */
    private String getCpuInfo() {
        String cpuInfo = "";
        try {
            Class<?> classProcessCpuTracker = Class.forName("com.android.internal.os.ProcessCpuTracker");
            Object object = classProcessCpuTracker.getConstructor(boolean.class).newInstance(false);
            object.getClass().getMethod("init").invoke(object);
            object.getClass().getMethod("update").invoke(object);
            cpuInfo = (String) object.getClass().getMethod("printCurrentState", long.class).invoke(object, new Object[]{SystemClock.uptimeMillis()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuInfo;
    }

    /**
     * Copies the system trace file named by the dalvik.vm.stack-trace-file property into mPath as
     * a timestamped .traces file. It tries FileUtils.copyFile, then a shell cat redirect, then
     * ActivityManagerService.dumpStackTraces for this process's pid, each only if the previous one
     * did not succeed.
     */
    private void copyANRTraceFile() {
        File target = null;
        try {
            Class<?> jClassSystemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = jClassSystemProperties.getMethod("get", String.class, String.class);
            String value = (String) getMethod.invoke(null, "dalvik.vm.stack-trace-file", null);
            // An empty property means there is no known trace path, so nothing is copied.
            if (!TextUtils.isEmpty(value)) {
                YLog.i(TAG, "trace path = " + value);
                File src = new File(value);
                target = new File(mPath, getCurrentTime() + TRACE_FILE_SUFFIX);
                boolean copied = FileUtils.copyFile(src, target);
                if (!copied) {
                    String command = "cat " + src.getAbsolutePath() + " > " + target.getAbsolutePath();
                    YLog.i(TAG, "command = " + command);
                    Process process = Runtime.getRuntime().exec(new String[]{"sh", "-c", command});
                    // Success of the shell route is judged only by an exit status of 0 from sh.
                    copied = process.waitFor() == 0;
                }
                if (!copied) {
                    Class<?> classAms = Class.forName("com.android.server.am.ActivityManagerService");
                    Class classProcCpuTracker = Class.forName("com.android.internal.os.ProcessCpuTracker");
                    Method method = classAms.getMethod("dumpStackTraces", new Class[]{String.class, ArrayList.class, classProcCpuTracker, SparseArray.class, ArrayList.class});
                    ArrayList<Integer> pids = new ArrayList<>();
                    pids.add(android.os.Process.myPid());
                    // This route does not update copied, so the log line below reports false even
                    // when it writes the file.
                    method.invoke(null, new Object[]{target.getAbsolutePath(), pids, null, null, null});
                }
                YLog.i(TAG, "copy traces file " + copied);
            }
        } catch (Exception e) {
            YLog.e(TAG, "copyANRTraceFile", e);
        } finally {
            // Any attempt that created the target but left it empty is removed, so a failed copy
            // leaves no zero-length .traces file.
            if (target != null && target.exists() && target.length() == 0) {
                FileUtils.delete(target);
            }
        }
    }

    /**
     * Formats one thread as a header line of name, priority, id and state, followed by one
     * tab-indented at line per frame; a thread with no frames yields only the header.
     */
    private static String getThreadTrace(Thread thread) {
        StackTraceElement[] stackTraceElements = thread.getStackTrace();
        StringBuilder sb = new StringBuilder();
        sb.append(thread.getName()).append(" prio=").append(thread.getPriority()).append(" tid=").append(thread.getId()).append(" ").append(thread.getState()).append("\n");
        for (StackTraceElement s : stackTraceElements) {
            sb.append("\tat ").append(s.toString()).append("\n");
        }
        return sb.toString();
    }

    private String getLooperStackTrace(Looper looper) {
        return getThreadTrace(looper.getThread());
    }

    /**
     * The stack is always logged at debug level with the cost in the tag, e.g. UiMonitor(350). The
     * file write happens only when external storage reports mounted, and each entry puts device
     * info, interval, cost and time before the stack.
     */
    private synchronized void writeLog2File(String stackTrace, File tsLogFile) {
        YLog.d(TAG + "(" + mCostTime + ")", stackTrace);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            PrintWriter pw = null;
            try {
                // Example: a log at 2.5 MB exceeds MAX_FILE_SIZE, so append is false and the file
                // is truncated before this entry; at 1 MB the entry is appended.
                boolean append = tsLogFile.length() <= MAX_FILE_SIZE; //2MB
                pw = new PrintWriter(new BufferedWriter(new FileWriter(tsLogFile, append)));
                StringBuilder sb = YLUtils.dumpPhoneInfo(new StringBuilder(), mContext);
                sb.append("\n").append("Time Interval:").append(mInterval).append(",Time Cost:").append(mCostTime).append("\n");
                sb.append("Time:").append(getCurrentTime()).append("\n\n");
                sb.append(stackTrace).append("\n\n");
                pw.write(sb.toString());
                pw.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (pw != null) {
                    pw.close();
                }
            }
        } else {
            YLog.e(TAG, "sdcard Unavailable");
        }
    }

    /**
     * Creates the directory and file on demand; the name is the watched thread's lowercased name
     * plus _traces.log, e.g. main_traces.log, so each looper has its own jank log.
     */
    private File getTraceLogFile() {
        File parent = new File(mPath);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File logFile = new File(parent, mLooper.getThread().getName().toLowerCase() + "_" + APP_TRACE_LOG);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return logFile;
    }

    /**
     * All monitors share one anr.log in mPath, unlike the per-thread trace logs.
     */
    private File getANRFile() {
        File parent = new File(mPath);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File logFile = new File(parent, APP_ANR_LOG);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return logFile;
    }

    /**
     * The pattern has no colons, which keeps the value usable in the .traces file names built by
     * copyANRTraceFile.
     */
    private String getCurrentTime() {
        Long tsLong = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss.SSS", Locale.getDefault());
        return dateFormat.format(new Date(tsLong));
    }

    /**
     * Quits the background looper, so pending checks are dropped and later posts to mHandler are
     * not run.
     */
    public void stop() {
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    /**
     * Keeps the newest MAX_FILE_COUNT .traces files by sorting them oldest first and deleting the
     * leading surplus, e.g. 6 files delete the 2 oldest. Fewer than 4 files, a missing directory
     * or a null listing returns at once.
     */
    public void sortAndDelete() {
        File logDir = new File(mPath);
        if (!logDir.exists() || !logDir.isDirectory()) {
            return;
        }
        File[] files = logDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(TRACE_FILE_SUFFIX);
            }
        });
        if (files == null || (files.length < MAX_FILE_COUNT)) {
            return;
        }

        List<File> tracesList = Arrays.asList(files);
        // 排序
        Collections.sort(tracesList, new FileListComparator());
        for (int i = 0; i < (tracesList.size() - MAX_FILE_COUNT); i++) {
            File file = tracesList.get(i);
            boolean ret = file.delete();
            YLog.i(TAG, "delete filePath:" + file.getPath() + ",result:" + ret);
        }
    }

    /**
     * Orders files by ascending lastModified, so older files come first; equal times compare as 0.
     */
    private static class FileListComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            return file1.lastModified() > file2.lastModified() ? 1 : (file1.lastModified() < file2.lastModified() ? -1 : 0);
        }
    }

    /**
     * Logs each event it receives with its mask and path and takes no other action.
     */
    public static class TracesFileObserver extends FileObserver {
        public TracesFileObserver(String path) {
            super(path);
        }

        public TracesFileObserver(String path, int mask) {
            super(path, mask);
        }

        @Override
        public void onEvent(int event, String path) {
            YLog.d(TAG, "onEvent event=" + event + ",path=" + path);
        }
    }
}
