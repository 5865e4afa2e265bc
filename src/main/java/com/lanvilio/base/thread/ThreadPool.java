/*
 * Static holder for three ThreadPoolExecutors, a single-thread executor and a main-looper Handler.
 * The post methods wrap a Job in a YLAsyncTask: job.run executes on the chosen executor, and then
 * job.finish or job.onCancelled runs on the UI thread. The returned task lets callers cancel the
 * job or chain doAfter runnables. Runnables can also be sent straight to the UI thread. destroy
 * clears the pending queues of the three pools.
 */
package com.lanvilio.base.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    private static final String TAG = "ThreadPool";

    private ThreadPool() {
    }

    private static final Handler mUIHandler = new Handler(Looper.getMainLooper());

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors, the core size is 5 and the maximum size is 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * In seconds. Idle threads beyond the core count end after this long.
     */
    private static final int COMMON_KEEP_ALIVE_TIME = 10;

    static {
        YLog.i(TAG, "CPU_COUNT = " + CPU_COUNT);
        YLog.i(TAG, "CORE_POOL_SIZE = " + CORE_POOL_SIZE);
    }

    /**
     * A rejected runnable is only logged and never runs. The cast holds for the three pools here
     * because each is built with a PriorityThreadFactory.
     */
    private static final RejectedExecutionHandler mHandler = new RejectedExecutionHandler() {
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            YLog.e(TAG, "rejectedExecution = " + r.toString() +
                    ",Executor = " + ((PriorityThreadFactory) executor.getThreadFactory()).getName());
        }
    };

    private static final LinkedBlockingQueue<Runnable> mCommonJobQueue;

    private static final ThreadPoolExecutor mCommonExecutor;

    //文件加载任务
    private static final LinkedBlockingQueue<Runnable> mFileLoadJobQueue;

    private static final ThreadPoolExecutor mFileLoadExecutor;

    //单线程 executor
    private static final Executor mSingleExecutor;

    //容量无限的 executor
    private static final LinkedBlockingQueue<Runnable> mLargeCapacityJobQueue;

    private static final Executor mLargeCapacityExecutor;

    static {
        // A ThreadPoolExecutor starts threads beyond the core count only once this 128-slot queue
        // is full. With 4 processors, 5 jobs run, the next 128 wait, 4 more threads start, and any
        // job after that is rejected.
        mCommonJobQueue = new LinkedBlockingQueue<Runnable>(128);
        mCommonExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, COMMON_KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                mCommonJobQueue,
                new PriorityThreadFactory("Logic-Job", Process.THREAD_PRIORITY_BACKGROUND), mHandler);
        mFileLoadJobQueue = new LinkedBlockingQueue<Runnable>(128);
        mFileLoadExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, COMMON_KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                mFileLoadJobQueue, new PriorityThreadFactory("File-Job",
                Process.THREAD_PRIORITY_BACKGROUND), mHandler);
        // No rejection handler is passed here; jobs run one at a time, in submission order, at
        // foreground priority.
        mSingleExecutor = Executors.newSingleThreadExecutor(new PriorityThreadFactory("Single-Job", Process.THREAD_PRIORITY_FOREGROUND));
        // Offers succeed until Integer.MAX_VALUE items are waiting. The pool therefore grows past
        // its one core thread only at that count, so jobs here effectively run one at a time.
        mLargeCapacityJobQueue = new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE);
        mLargeCapacityExecutor = new ThreadPoolExecutor(1, MAXIMUM_POOL_SIZE, COMMON_KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                mLargeCapacityJobQueue,
                new PriorityThreadFactory("Large-Job", Process.THREAD_PRIORITY_BACKGROUND), mHandler);
    }

    public static Executor getCommonExecutor() {
        return mCommonExecutor;
    }

    public static Executor getFileLoadExecutor() {
        return mFileLoadExecutor;
    }

    public static Executor getLargeCapacityExecutor() {
        return mLargeCapacityExecutor;
    }

    public static Executor getSingleExecutor() {
        return mSingleExecutor;
    }

    /**
     * Defaults to the common pool.
     */
    public static <RESULT> YLAsyncTask<Void, Integer, RESULT> post(Job<RESULT> logicJob) {
        return postCommonJob(logicJob);
    }

    public static <RESULT> YLAsyncTask<Void, Integer, RESULT> postCommonJob(Job<RESULT> logicJob) {
        YLog.i(TAG, "logic job size : " + mCommonJobQueue.size());
        return postJob(logicJob, getCommonExecutor());
    }

    public static <RESULT> YLAsyncTask<Void, Integer, RESULT> postFileJob(Job<RESULT> fileJob) {
        YLog.i(TAG, "file job size : " + mFileLoadJobQueue.size());
        return postJob(fileJob, getFileLoadExecutor());
    }

    public static <RESULT> YLAsyncTask<Void, Integer, RESULT> postLargeJob(Job<RESULT> job) {
        YLog.i(TAG, "large job size : " + mLargeCapacityJobQueue.size());
        return postJob(job, getLargeCapacityExecutor());
    }

    public static <RESULT> YLAsyncTask<Void, Integer, RESULT> postSingleJob(Job<RESULT> job) {
        return postJob(job, getSingleExecutor());
    }

    public static <RESULT> YLAsyncTask<Void, Integer, RESULT> postJob(Job<RESULT> job, Executor executor) {
        return post(job, executor);
    }

    /**
     * A null runnable is ignored. Otherwise it runs later on the main looper, even when called
     * from the main thread.
     */
    public static void runOnUiThread(Runnable r) {
        if (r != null) {
            mUIHandler.post(r);
        }
    }

    /**
     * The delay is in milliseconds; a null runnable is ignored.
     */
    public static void postDelayed(Runnable r, long delay) {
        if (r != null) {
            mUIHandler.postDelayed(r, delay);
        }
    }

    public static Handler getUIHandler() {
        return mUIHandler;
    }

    /**
     * 清空所有待执行的任务队列
     */
    public static void destroy() {
        // Only waiting jobs are removed. Running jobs continue and the executors stay usable. The
        // single executor's queue is not touched.
        mCommonJobQueue.clear();
        mFileLoadJobQueue.clear();
        mLargeCapacityJobQueue.clear();
    }

    /**
     * The job is captured by the task. The background step calls job.run, and the UI-thread
     * callbacks call job.finish or job.onCancelled.
     */
    public static <Result> YLAsyncTask<Void, Integer, Result> post(final Job<Result> job, Executor customExecutor) {
        YLog.i(TAG, "job post : " + job.toString());
        YLAsyncTask<Void, Integer, Result> task = new YLAsyncTask<Void, Integer, Result>() {
            @Override
            protected Result doInBackground(Void[] params) {
                YLog.i(TAG, job.toString() + " doInBackground");
                // A task cancelled before it started skips job.run and returns null.
                if (isCancelled()) {
                    YLog.i(TAG, job.toString() + " doInBackground " +
                            "---logic task had cancel !" + job.hashCode());
                    return null;
                }
                // Tracking starts only when job.run is reached. It ends in onPostExecute, with a
                // warning threshold of 500, or in onCancelled.
                PerformanceTrack.startTrack("ThreadPool-" + job.toString());
                return job.run();
            }

            @Override
            protected void onPostExecute(Result result) {
                YLog.i(TAG, job.toString() + " onPostExecute");
                if (!isCancelled()) {
                    PerformanceTrack.endTrackWithWarning("ThreadPool-" + job.toString(), 500, false, false);
                    YLog.i(TAG, job.toString() + " finish");
                    job.finish(result);
                } else {
                    YLog.i(TAG, job.toString() + " cancel job!");
                }
                // The superclass drains the doAfter queue, so chained runnables run after
                // job.finish.
                super.onPostExecute(result);
            }

            @Override
            protected void onCancelled() {
                YLog.i(TAG, job.toString() + " onCancelled - job cancelled!!");
                PerformanceTrack.endTrackWithWarning("ThreadPool-" + job.toString(), 500, false, false);
                job.onCancelled();
                // Lets the superclass drain the doAfter queue after job.onCancelled.
                super.onCancelled();
            }
        };
        task.executeOnExecutor(customExecutor);
        return task;
    }
}
