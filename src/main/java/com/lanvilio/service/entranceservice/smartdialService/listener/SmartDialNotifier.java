/*
 * Keeps the registered dial listeners and broadcasts history lists to them on the main thread.
 * SmartDialService adds and removes listeners here and calls onSmartDialRecordObtain after a
 * successful fetch. Each broadcast is posted to the main looper, so listeners run after the
 * calling method has returned.
 */
package com.lanvilio.service.entranceservice.smartdialService.listener;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.service.entranceservice.smartdialService.entity.DialRecordEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmartDialNotifier implements ISmartDialNotifier {

    private static ISmartDialNotifier instance;

    /**
     * Creates the single instance lazily under the class lock. The constructor needs the main
     * looper to exist, which it does in a running Android process.
     */
    public synchronized static ISmartDialNotifier getInstance() {
        if (instance == null) {
            instance = new SmartDialNotifier();
        }
        return instance;
    }

    /**
     * A copy-on-write list, so the main-thread loop can iterate while other threads add or remove
     * listeners. Each loop walks the listeners present when the posted task runs, not when it was
     * posted.
     */
    private List<ISmartDialListener> mSmartDialListeners = new CopyOnWriteArrayList<>();

    private Handler mMainHandler;

    private SmartDialNotifier() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void addSmartDialListener(ISmartDialListener listener) {
        // Registering the same listener twice, as judged by equals, keeps one entry, so it is
        // notified once per broadcast.
        if (!mSmartDialListeners.contains(listener)) {
            mSmartDialListeners.add(listener);
        }
    }

    @Override
    public void removeSmartDialListener(ISmartDialListener listener) {
        mSmartDialListeners.remove(listener);
    }

    @Override
    public void onSmartDialRecordObtain(List<DialRecordEntity> records) {
        notifySmartDialListener(listener -> listener.onSmartDialRecordObtain(records));
    }


    public void notifySmartDialListener(Function<ISmartDialListener> function) {
        // The loop runs later on the main thread; a listener removed before then is skipped, and
        // null entries are passed over.
        mMainHandler.post(() -> {
            for (ISmartDialListener listener : mSmartDialListeners) {
                if (listener == null) {
                    continue;
                }
                function.notify(listener);
            }
        });
    }
}
