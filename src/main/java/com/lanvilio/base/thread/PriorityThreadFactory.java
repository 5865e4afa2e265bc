/*
 * Builds named, non-daemon threads that set their own OS priority when they start and log any
 * uncaught exception. The thread pools use one instance per pool, so the thread names show which
 * pool a worker belongs to.
 */
package com.lanvilio.base.thread;

import android.os.Process;
import android.util.Log;

import com.lanvilio.base.debug.YLog;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {

    public PriorityThreadFactory(String name, int priority) {
        mName = name;
        mPriority = priority;
    }

    private final AtomicInteger mNumber = new AtomicInteger();
    private final String mName;
    private final int mPriority;

    public Thread newThread(Runnable runnable) {
        // The counter starts at 0 and is shared by all threads from this factory, so a factory
        // named "Logic-Job" yields "Logic-Job-0", then "Logic-Job-1", and so on.
        Thread t = new Thread(runnable, mName + '-' + mNumber.getAndIncrement()) {
            @Override
            public void run() {
                // Process.setThreadPriority with only a priority applies to the calling thread, so
                // it must run here on the new thread rather than in newThread.
                Process.setThreadPriority(mPriority);
                super.run();
            }
        };
        try {
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The handler only logs the exception; the thread still ends after it.
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                YLog.e("PriorityThreadFactory",
                        "Running task appeared exception! Thread [" + t.getName() + "], because [" + e.getMessage() + "]");
                YLog.e("PriorityThreadFactory", Log.getStackTraceString(e));
            }
        });
        return t;
    }

    public String getName() {
        return mName;
    }
}
