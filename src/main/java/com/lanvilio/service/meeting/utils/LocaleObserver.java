/*
 * Passes system locale-change broadcasts on to registered listeners. getInstance creates the
 * shared instance and registers a receiver for ACTION_LOCALE_CHANGED on the application context.
 * Each broadcast calls onLocaleListener on every listener added through addCallBack.
 * shutdownObserver unregisters the receiver and drops all listeners.
 */
package com.lanvilio.service.meeting.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanvilio.base.AppWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocaleObserver {

    /**
     * Copy-on-write, so addCallBack can run while the receiver iterates, without a
     * ConcurrentModificationException.
     */
    private List<LocaleListener> mListeners = new CopyOnWriteArrayList<>();
    private static LocaleObserver mInstance;
    private Context context;
    private LocaleReceiver localeReceiver;

    /**
     * Only getInstance registers the receiver, so an instance built directly with this constructor
     * gets no broadcasts.
     */
    public LocaleObserver(){
        this.context = AppWrapper.getApp();
        this.localeReceiver = new LocaleReceiver();
    }

    public static synchronized LocaleObserver getInstance(){
        if (mInstance == null){
            mInstance = new LocaleObserver();
            mInstance.registerListener();
        }
        return mInstance;
    }

    private void registerListener(){
        if (context != null){
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            context.registerReceiver(localeReceiver, intentFilter);
        }
    }

    private void unregisterListener(){
        if (context != null){
            context.unregisterReceiver(localeReceiver);
            mListeners.clear();
        }
    }

    public void shutdownObserver(){
        unregisterListener();
    }

    private class LocaleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (LocaleListener observer : mListeners) {
                observer.onLocaleListener();
            }
        }
    }

    public interface LocaleListener{
        void onLocaleListener();
    }

    public void addCallBack(LocaleListener listener){
        mListeners.add(listener);
    }
}
