/*
 * Gives each handler a main-thread Handler and a way to run work there: inline when the caller is
 * already on that thread, posted otherwise. Subclasses supply a log tag and an
 * initialize/unInitialize pair.
 */
package com.lanvilio.netdisk;

import android.os.Handler;
import android.os.Looper;

public abstract class BaseHandler {

    private Handler mUiHandler = null;
    private Thread mUiThread = null;

    protected abstract String getTag();

    public BaseHandler() {
        mUiHandler = new Handler(Looper.getMainLooper());
        mUiThread = mUiHandler.getLooper().getThread();
    }

    public abstract void initialize();

    public abstract void unInitialize();

    protected final void runOnUiThread(Runnable runnable) {
        if (Thread.currentThread() != mUiThread) {
            mUiHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Always posts, even when called from the main thread.
     */
    protected void postDelayed(Runnable runnable, long delay) {
        mUiHandler.postDelayed(runnable, delay);
    }


}
