/*
 * Process-wide singleton that passes a hide-small-window flag to every registered PipListener.
 * Each disPipListener call invokes isHideSmallWindow on the listeners in registration order and
 * skips null entries. Because the list is copy-on-write, a listener added or removed during a
 * dispatch does not change the loop already running.
 */
package com.lanvilio.service.phone.layout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PipDispatcher {
    private static final String TAG = "PiDispatcher";
    private static volatile PipDispatcher instance;

    private final List<PipListener> pipListeners = new CopyOnWriteArrayList<>();

    private PipDispatcher() {
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock once the
     * instance is published.
     */
    public static PipDispatcher getInstance() {
        if (instance == null) {
            synchronized (PipDispatcher.class) {
                if (instance == null) {
                    instance = new PipDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * A listener added twice is called twice.
     */
    public void disPipListener(boolean hideSmallWindow) {
        for (PipListener pipListener : pipListeners) {
            if (pipListener != null) {
                pipListener.isHideSmallWindow(hideSmallWindow);
            }
        }

    }

    public void addPipListener(PipListener pipListener) {
        pipListeners.add(pipListener);
    }

    /**
     * Removes only the first matching registration.
     */
    public void removePipListener(PipListener pipListener) {
        pipListeners.remove(pipListener);
    }

    public interface PipListener {
        public void isHideSmallWindow(boolean hideSmallWindow);
    }
}
