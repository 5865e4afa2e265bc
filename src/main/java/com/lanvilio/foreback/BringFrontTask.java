package com.lanvilio.foreback;

import android.os.Handler;

/**
 * A task that brings a screen to the front with the latest parameters set on it. One object is
 * posted again and again: setParams replaces what the next run shows.
 */
public abstract class BringFrontTask<T> implements Runnable {
    private T mParams;
    private Handler mHandler;

    public void setParams(T params) {
        mParams = params;
    }

    public T getParams() {
        return mParams;
    }

    /** The handler the owner posts this task on. */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void run() {
        excuteTask(mParams);
    }

    public abstract void excuteTask(T params);
}
