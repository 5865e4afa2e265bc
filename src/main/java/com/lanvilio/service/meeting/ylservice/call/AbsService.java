/*
 * Keeps a dispatch object and a callback helper tagged by the subclass, and delivers listener
 * events on the Android main thread. postEvent wraps a loop over the listeners, skipping null
 * entries, in a Runnable and passes it to runOnUiThread. runOnUiThread runs it at once when
 * already on the main thread and otherwise posts it to the main Looper, so the list is read when
 * the Runnable runs.
 */
package com.lanvilio.service.meeting.ylservice.call;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.utils.Function;
import com.lanvilio.service.meeting.ylservice.call.smsglsn.IServiceDispatch;
import com.lanvilio.ylservice.call.helper.CallbackHelper;

import java.util.List;

public abstract class AbsService<D extends IServiceDispatch> {
    protected D mServiceDispatch;
    protected CallbackHelper mCallBackHelper;
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    private Thread mUiThread = mUiHandler.getLooper().getThread();

    public AbsService(D serviceDispatch) {
        mServiceDispatch = serviceDispatch;
        // getTag() is called from this constructor, so a subclass override runs before the
        // subclass's own fields are initialized and must not depend on them.
        mCallBackHelper = CallbackHelper.create(getTag());
    }

    protected abstract String getTag();

    public D getServiceDispatch() {
        return mServiceDispatch;
    }

    protected <T> void postEvent(final List<T> listeners, final Function<T> function) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (T t : listeners) {
                    if (null == t) {
                        continue;
                    }
                    function.doSomething(t);
                }
            }
        });
    }

    protected final void runOnUiThread(final Runnable runnable) {
        if (Thread.currentThread() != mUiThread) {
            mUiHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

}
