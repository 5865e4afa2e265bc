/*
 * Reports screen on and off changes to one listener. startObserver stores the listener, registers
 * a broadcast receiver on the application context, then reports the current screen state at once
 * through the same two callbacks, so the listener gets a first call even when nothing has changed.
 * shutdownObserver unregisters the receiver and must follow a startObserver call.
 */
package com.lanvilio.service.meeting.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.lanvilio.base.AppWrapper;

public class ScreenStateObserver {

    private ScreenBroadcastReceiver mScreenReceiver;
    private ScreenStateListener mScreenStateListener;
    private Context mContext;

    public interface ScreenStateListener {
        void onScreenOffToOn();

        void onScreenOnToOff();
    }

    /**
     * screen状态广播接收者
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The listener is called without a null check; startObserver assigns it before
            // registering, so no broadcast can arrive before it is set.
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                mScreenStateListener.onScreenOffToOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                mScreenStateListener.onScreenOnToOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
            }
        }

    }

    public ScreenStateObserver() {
        mContext = AppWrapper.getApp();
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    /**
     * screen状态监听
     */
    public void startObserver(ScreenStateListener listener) {

        mScreenStateListener = listener;
        registerListener();
        getScreenState();
    }

    public void shutdownObserver() {
        unregisterListener();
    }


    /**
     * Maps isScreenOn true to onScreenOffToOn and false to onScreenOnToOff, so the initial report
     * looks like a transition to the listener.
     */
    private void getScreenState() {
        if (mContext == null)
            return;
        PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (manager.isScreenOn()) {
            if (mScreenStateListener != null) {
                mScreenStateListener.onScreenOffToOn();
            }
        } else {
            if (mScreenStateListener != null) {
                mScreenStateListener.onScreenOnToOff();
            }
        }
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        if (mContext != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            mContext.registerReceiver(mScreenReceiver, filter);
        }
    }

    /**
     * 反注册监听
     */
    private void unregisterListener() {
        if (mContext != null) {
            // Android throws IllegalArgumentException when this receiver is not registered, so
            // shutting down without a prior start, or shutting down twice, fails.
            mContext.unregisterReceiver(mScreenReceiver);
        }
    }


}
