/*
 * Process-wide singleton that forwards bar show and hide events to registered listeners. Show runs
 * at once and cancels pending hides, while hide waits 3000 ms on the main looper, so a show within
 * that window keeps the bars visible.
 */
package com.lanvilio.ylmodulemeetinglayout.bar.cloud;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.List;

/**
 * bar的显示隐藏统一管理
 */
public class BarManager {

    public interface BarListener {
        void show();

        void hide();
    }

    private static final String TAG = "BarManager";
    private static BarManager mBarManager;
    private final List<BarListener> mBarListeners = new ArrayList<>();
    private android.os.Handler mHandler = new android.os.Handler(Looper.getMainLooper());
    private boolean mShow = false;
    private BarManager() {

    }

    public static BarManager getBarManager(){
        if (mBarManager == null) mBarManager = new BarManager();
        return mBarManager;
    }

    public void addListener(BarListener listener){
        // Duplicates are rejected by equals, so a listener added twice is still notified once per
        // event.
        if (!mBarListeners.contains(listener)) mBarListeners.add(listener);
    }

    public void removeListener(BarListener listener){
        mBarListeners.remove(listener);
    }

    public void clearListener(){
        mBarListeners.clear();
    }

    public void updateState(boolean isShow){
        YLog.i(TAG, "isShow:" + isShow);
        if (isShow){
            // Clears every queued hide; for example, hide at 0 s then show at 1 s means no hide()
            // is delivered.
            mHandler.removeCallbacksAndMessages(null);
            for (BarListener listener : mBarListeners) {
                if (listener == null) continue;
                listener.show();
            }
            mShow = true;
        }else {
            // Each false call posts its own hide; isShow stays true until one of them runs.
            mHandler.postDelayed(() -> {
                for (BarListener listener : mBarListeners) {
                    if (listener == null) continue;
                    listener.hide();
                }
                mShow = false;
            }, 3000);
        }
    }

    public boolean isShow(){
        return mShow;
    }

}
