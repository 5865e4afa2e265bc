/*
 * Delivers layout change events to registered layout listeners on the Android main thread. The
 * class is itself an ILayoutListener: postEvent wraps each incoming callback and queues it on a
 * main-looper Handler. When the queued Runnable runs, it passes the callback to the entries of a
 * copy-on-write list, and postMain queues other work on the same Handler.
 */
package com.lanvilio.service.phone.dispatcher;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.utils.Function;
import com.lanvilio.service.phone.layout.PhoneLayoutManager;
import com.lanvilio.service.phone.listener.ILayoutListener;
import com.lanvilio.service.phone.model.Layout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LayoutMessageDispatcher implements ILayoutListener, RunnableDispatcher {


    /**
     * Package-private copy-on-write list; dispatch iterates a snapshot taken when the Runnable
     * runs, and add skips listeners already present by equals.
     */
    List<ILayoutListener> mLayoutLsnrs = new CopyOnWriteArrayList<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());


    public void addLayoutListener(ILayoutListener listener) {
        if (!mLayoutLsnrs.contains(listener)) {
            mLayoutLsnrs.add(listener);
        }
    }

    public void removeLayoutListener(ILayoutListener listener) {
        mLayoutLsnrs.remove(listener);
    }


    @Override
    public void onLayoutWrapperChanged(int cid, Layout layout) {
        postEvent(mLayoutLsnrs, listener -> listener.onLayoutWrapperChanged(cid, layout));
    }

    @Override
    public void onHideThumbnailChanged(int cid, boolean isHide) {
        postEvent(mLayoutLsnrs, listener -> listener.onHideThumbnailChanged(cid, isHide));
    }

    protected <T> void postEvent(List<T> listeners, Function<T> function) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (T lsnr : listeners) {
                    // An entry is skipped only when it is null and
                    // PhoneLayoutManager.INSTANCE.getCloseSync() returns true, with the flag read
                    // again for each entry.
                    if (lsnr == null && PhoneLayoutManager.INSTANCE.getCloseSync()) {
                        continue;
                    }

                    function.doSomething(lsnr);
                }
            }
        });
    }

    @Override
    public void postMain(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
