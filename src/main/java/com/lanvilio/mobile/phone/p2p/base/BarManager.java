/*
 * Process-wide hub that broadcasts a bar show or hide to every registered BarListener. The single
 * instance is created lazily on the first getBarManager call.
 */
package com.lanvilio.mobile.phone.p2p.base;

import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 管理Bar显示隐藏的的状态
 */

public class BarManager {
    private static final String TAG = "BarManager";

    private List<BarListener> mBarListeners;

    private static BarManager mBarManager;

    public static BarManager getBarManager() {
        if (mBarManager == null) {
            mBarManager = new BarManager();
        }
        return mBarManager;
    }

    private BarManager() {
        mBarListeners = new ArrayList<>();
    }

    public void addListener(BarListener barListener) {
        // Duplicates, as judged by equals, are ignored, so each listener is called once per
        // update.
        if (!mBarListeners.contains(barListener)) {
            mBarListeners.add(barListener);
        }
    }

    public void clearListener() {
        mBarListeners.clear();
    }

    /**
     * Calls show or hide on each listener in registration order, skipping null entries.
     */
    public void updateState(boolean isShow) {
        YLog.i(TAG, "isShow:" + isShow);
        for (BarListener barListener : mBarListeners) {
            if (barListener == null) {
                continue;
            }
            if (isShow) {
                barListener.show();
            } else {
                barListener.hide();
            }
        }
    }

    public interface BarListener {
        void show();

        void hide();
    }
}
