/*
 * Fans key-down and key-up events out to every registered KeyCodeListener through one lazily
 * created shared instance. Events reach listeners in registration order, and null entries are
 * skipped.
 */
package com.lanvilio.mobile.phone.utils;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class PhoneKeyEventDispatcher {

    private static final String TAG = "PhoneKeyEventDispatcher";
    private static volatile PhoneKeyEventDispatcher instance;
    private final List<KeyCodeListener> keyListeners = new ArrayList<>();

    private PhoneKeyEventDispatcher() {

    }

    /**
     * Double-checked locking on the volatile field creates exactly one instance even when first
     * called from several threads at once.
     */
    public static PhoneKeyEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (PhoneKeyEventDispatcher.class) {
                if (instance == null) {
                    instance = new PhoneKeyEventDispatcher();
                }
            }
        }
        return instance;
    }

    public interface KeyCodeListener {
        void onKeyDown(int keyCode, KeyEvent event);

        void onKeyUp(int keyCode, KeyEvent event);
    }

    public void disPatchKeyDown(int keyCode, KeyEvent event) {
        // Listeners must not add or remove listeners from inside a callback, because the for-each
        // iterator would then throw ConcurrentModificationException.
        for (KeyCodeListener listener : keyListeners) {
            if (listener != null) {
                listener.onKeyDown(keyCode, event);
            }
        }
    }

    public void disPatchKeyUp(int keyCode, KeyEvent event) {
        for (KeyCodeListener listener : keyListeners) {
            if (listener != null) {
                listener.onKeyUp(keyCode, event);
            }
        }
    }

    /**
     * Duplicates are allowed, so a listener added twice receives each event twice; remove drops
     * only the first occurrence.
     */
    public void addKeyListeners(KeyCodeListener keyListeners) {
        this.keyListeners.add(keyListeners);
    }

    public void removeKeyListeners(KeyCodeListener keyListeners) {
        this.keyListeners.remove(keyListeners);
    }
}
