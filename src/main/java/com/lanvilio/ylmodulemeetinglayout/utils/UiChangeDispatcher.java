/*
 * A process-wide singleton that forwards picture-in-picture enter and exit events to registered
 * layout listeners. Listeners sit in a CopyOnWriteArrayList, so dispatch iterates a snapshot, and
 * a listener may add or remove listeners while it is being called.
 */
package com.lanvilio.ylmodulemeetinglayout.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UiChangeDispatcher {

    private static final String TAG = "UiChangeDispatcher";

    private static volatile UiChangeDispatcher instance;
    private List<LayoutChangeListener> layoutChangeListeners = new CopyOnWriteArrayList<>();

    public interface LayoutChangeListener {
        void onPipChange(boolean inPip);
    }

    private UiChangeDispatcher() {
    }

    public static UiChangeDispatcher getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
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
            // Null entries are skipped.
            if (layoutChangeListener != null) {
                layoutChangeListener.onPipChange(isPip);
            }
        }
    }

    public void addLayoutChangeListeners(LayoutChangeListener layoutChangeListener) {
        // Duplicates are allowed, so a listener added twice is called twice per dispatch, and each
        // remove call drops one copy.
        layoutChangeListeners.add(layoutChangeListener);
    }

    public void removeLayoutChangeListeners(LayoutChangeListener layoutChangeListener) {
        layoutChangeListeners.remove(layoutChangeListener);
    }

}
