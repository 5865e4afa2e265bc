/*
 * Process-wide singleton that passes picture-in-picture on/off changes to every registered
 * LayoutChangeListener. disPatchPipChange calls onPipChange on each listener in registration order
 * and skips nulls. The copy-on-write list lets listeners register or unregister from any thread,
 * even during a dispatch, without affecting the loop already running.
 */
package com.lanvilio.service.phone.layout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UiChangeDispatcher {

    private static final String TAG = "UiChangeDispatcher";

    private static volatile UiChangeDispatcher instance;

    private List<LayoutChangeListener> layoutChangeListeners = new CopyOnWriteArrayList<>();

    private UiChangeDispatcher() {

    }

    /**
     * Double-checked locking: the volatile field makes the instance visible once it is built under
     * the class lock.
     */
    public static UiChangeDispatcher getInstance() {
        if (instance == null) {
            synchronized (UiChangeDispatcher.class) {
                if (instance == null) {
                    instance = new UiChangeDispatcher();
                }
            }
        }
        return instance;
    }

    public void disPatchPipChange(boolean isPip) {
        for (LayoutChangeListener layoutChangeListener : layoutChangeListeners) {
            if (layoutChangeListener != null) {
                layoutChangeListener.onPipChange(isPip);
            }
        }

    }

    /**
     * Duplicates are kept and receive each event once per registration.
     */
    public void addLayoutChangeListeners(LayoutChangeListener layoutChangeListener) {
        layoutChangeListeners.add(layoutChangeListener);
    }

    public void removeLayoutChangeListeners(LayoutChangeListener layoutChangeListener) {
        layoutChangeListeners.remove(layoutChangeListener);
    }

    public interface LayoutChangeListener {
        public void onPipChange(boolean isPip);
    }
}
