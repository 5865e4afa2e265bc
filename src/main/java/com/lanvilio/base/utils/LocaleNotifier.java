/*
 * Lazily created singleton that listens for the system locale-change broadcast and calls
 * onLocaleChange on each registered listener. The receiver is registered on the application
 * context when the instance is first built, and nothing here unregisters it.
 */
package com.lanvilio.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用于检测设备语言更改
 */
public class LocaleNotifier {

    private static final String TAG = "LocaleChangeUtil";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LocaleNotifier instance = null;

    /**
     * The copy-on-write list lets listeners register or unregister, even from inside
     * onLocaleChange, while notifyLocaleChange iterates a snapshot.
     */
    private List<OnLocaleChangeListener> mListeners = new CopyOnWriteArrayList<OnLocaleChangeListener>();

    private LocaleNotifier() {
        // Field initializers run before this body, so mReceiver is already set when it is
        // registered.
        registerReceiver();
    }

    public static LocaleNotifier getInstance() {
        if (instance == null) {
            synchronized (LocaleNotifier.class) {
                if (instance == null) {
                    instance = new LocaleNotifier();
                }
            }
        }
        return instance;
    }

    public void registerListener(OnLocaleChangeListener listener) {
        // Registering the same listener again is ignored, so it is called once per change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterListener(OnLocaleChangeListener listener) {
        mListeners.remove(listener);
    }

    public interface OnLocaleChangeListener {
        void onLocaleChange();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            YLog.i(TAG, "onReceive action:" + action);
            if (TextUtils.equals(action, Intent.ACTION_LOCALE_CHANGED)) {
                notifyLocaleChange();
            }
        }
    };

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // AppWrapper.getApp() must return the application before the first getInstance call.
        AppWrapper.getApp().registerReceiver(mReceiver, filter);
    }

    private void notifyLocaleChange() {
        for (OnLocaleChangeListener listener : mListeners) {
            listener.onLocaleChange();
        }
    }

}
