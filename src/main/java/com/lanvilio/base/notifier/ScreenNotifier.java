/*
 * Turns screen on, screen off, unlock and close-system-dialogs broadcasts into calls on registered
 * ScreenStateListener objects. The lazily created singleton registers one NotifierManager listener
 * for all four actions in its constructor and dispatches by action. A close-dialogs broadcast is
 * further split by its "reason" extra into home or recents clicks. Registering a new listener also
 * reports the current screen state read from PowerManager.
 */
package com.lanvilio.base.notifier;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScreenNotifier {
    private final static String TAG = "ScreenObserver";
    private static volatile ScreenNotifier sScreenNotifier;
    /**
     * Copy-on-write so the dispatch loops iterate a snapshot while listeners register or
     * unregister.
     */
    private List<ScreenStateListener> mScreenStateListeners = new CopyOnWriteArrayList<>();

    /**
     * Double-checked locking; the first call also hooks the four actions into the shared
     * NotifierManager receiver.
     */
    public static ScreenNotifier getInstance() {
        if (sScreenNotifier == null) {
            synchronized (ScreenNotifier.class) {
                if (sScreenNotifier == null)
                    sScreenNotifier = new ScreenNotifier();
            }
        }
        return sScreenNotifier;
    }

    private ScreenNotifier() {

        // NotifierManager keeps one listener per action, so registering any of these actions
        // elsewhere would take it over from this notifier.
        NotifierManager.Builder builder = new NotifierManager.Builder();
        builder.addAction(Intent.ACTION_SCREEN_ON)
                .addAction(Intent.ACTION_SCREEN_OFF)
                .addAction(Intent.ACTION_USER_PRESENT)
                .addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                .setOnReceiveListener(new NotifierManager.OnReceiveListener() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (Intent.ACTION_SCREEN_ON.equals(action)) {
                            YLog.i(TAG, "SCREEN_ON");
                            for (ScreenStateListener listener : mScreenStateListeners) {
                                listener.onScreenOn();
                            }

                        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                            YLog.i(TAG, "SCREEN_OFF");
                            for (ScreenStateListener listener : mScreenStateListeners) {
                                listener.onScreenOff();
                            }
                        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                            YLog.i(TAG, "USER_PRESENT");
                            for (ScreenStateListener listener : mScreenStateListeners) {
                                listener.onUserPresent();
                            }
                        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                            // Only the "homekey" and "recentapps" reasons are dispatched; any
                            // other or missing reason is logged and dropped.
                            String reason = intent.getStringExtra("reason");
                            YLog.i(TAG, "reason:" + reason);
                            if ("homekey".equals(reason)) {
                                for (ScreenStateListener listener : mScreenStateListeners) {
                                    listener.onHomeClick();
                                }
                            } else if ("recentapps".equals(reason)) {
                                for (ScreenStateListener listener : mScreenStateListeners) {
                                    listener.onRecentClick();
                                }
                            }
                        }
                    }
                })
                .build();
    }

    /**
     * Reads the screen state once through PowerManager.isScreenOn and reports it as onScreenOn or
     * onScreenOff to every registered listener, not only the newest. Does nothing when the service
     * is unavailable.
     */
    private void getScreenState() {
        PowerManager manager = (PowerManager) AppWrapper.getApp().getSystemService(Context.POWER_SERVICE);
        if (manager == null) {
            return;
        }
        if (manager.isScreenOn()) {
            for (ScreenStateListener listener : mScreenStateListeners) {
                listener.onScreenOn();
            }
        } else {
            for (ScreenStateListener listener : mScreenStateListeners) {
                listener.onScreenOff();
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onHomeClick();

        void onRecentClick();

        void onUserPresent();

        /**
         * No-op implementation, so callers can subclass it and override only the events they need.
         */
        class Default implements ScreenStateListener {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {

            }

            @Override
            public void onHomeClick() {

            }

            @Override
            public void onRecentClick() {

            }

            @Override
            public void onUserPresent() {

            }
        }
    }

    /**
     * Null and already present listeners are ignored. Adding a new one calls getScreenState, so
     * every registered listener, existing ones included, receives the current screen state again.
     */
    public synchronized void registerListener(ScreenStateListener listener) {
        if (listener != null) {
            if (!mScreenStateListeners.contains(listener)) {
                mScreenStateListeners.add(listener);
                getScreenState();
            }
        }
        YLog.i(TAG, "listener size:" + mScreenStateListeners.size());
    }

    /**
     * Removing a listener that is not registered changes nothing.
     */
    public synchronized void unregisterListener(ScreenStateListener listener) {
        mScreenStateListeners.remove(listener);
        YLog.i(TAG, "listener size:" + mScreenStateListeners.size());
    }
}
