/*
 * Process-wide broadcaster that sends a small-window hide or show flag, tagged with a view type,
 * to each registered listener in registration order. The single instance is created lazily with
 * double-checked locking on the class over a volatile field.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.layout;

import java.util.ArrayList;
import java.util.List;

public class PipDispatcher {

    private static volatile PipDispatcher instance;

    private PipDispatcher() {
    }

    public static PipDispatcher getInstance() {

        if (instance == null) {
            synchronized (PipDispatcher.class) {
                if(instance == null) {
                    instance = new PipDispatcher();
                }
            }
        }
        return instance;
    }

    private static final String TAG = "PiDispatcher";

    private List<PipListener> pipListeners = new ArrayList<>();

    /**
     * Null entries are skipped, and a listener added twice is called twice. Adding or removing a
     * listener from inside a callback makes the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    public void disPipListener(int videoViewType, boolean isHideSmallWindow) {
        for (PipListener pipListener : pipListeners) {
            if(pipListener != null) {
                pipListener.isHideSmallWindow(videoViewType, isHideSmallWindow);
            }
        }
    }

    public void addPipListener(PipListener pipListener) {
        pipListeners.add(pipListener);
    }

    public void removePipListener(PipListener pipListener) {
        pipListeners.remove(pipListener);
    }

    public interface PipListener {
        void isHideSmallWindow(int videoViewType, boolean isHideSmallWindow);
    }
}
