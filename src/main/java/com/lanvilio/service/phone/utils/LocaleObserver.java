/*
 * Keeps one shared observer that registers a receiver for ACTION_LOCALE_CHANGED when first created
 * and calls every added LocaleListener on each locale change broadcast. shutdownObserver
 * unregisters the receiver and drops all listeners. getInstance keeps returning that same instance
 * afterwards without registering again.
 */
package com.lanvilio.service.phone.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanvilio.base.AppWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocaleObserver {
    /**
     * Copy-on-write, so a listener can be added while onReceive is iterating without disturbing
     * the loop.
     */
    private List<LocaleListener> mListeners = new CopyOnWriteArrayList<>();
    private Context context = AppWrapper.getApp();

    private LocaleReceiver localeReceiver = new LocaleReceiver();
    private static LocaleObserver mInstance;

    public static synchronized LocaleObserver getInstance() {
        if (mInstance == null) {
            mInstance = new LocaleObserver();
            mInstance.registerListener();
        }
        return mInstance;
    }

    private void registerListener() {
        // When AppWrapper.getApp() gave null, nothing is registered and listeners are never
        // called.
        if (context == null) return;
        IntentFilter filter;
        filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        context.registerReceiver(localeReceiver, filter);
    }

    private void unregisterListener() {
        if (context == null) return;
        context.unregisterReceiver(localeReceiver);
        mListeners.clear();
    }

    public void shutdownObserver() {
        unregisterListener();
    }

    public void addCallBack(LocaleListener listener) {
        mListeners.add(listener);
    }

    private class LocaleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (LocaleListener listener : mListeners) {
                listener.onLocaleListener();
            }
        }
    }

    public interface LocaleListener {
        void onLocaleListener();
    }
}
