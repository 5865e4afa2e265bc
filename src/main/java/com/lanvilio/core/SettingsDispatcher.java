/*
 * Fans settings-change notifications out to registered listeners on the main thread. Each onXxx
 * method wraps its listener call in a Function and hands it to postSettingsEvent. That method
 * posts a runnable to the main looper and returns at once, so delivery is asynchronous and runs in
 * registration order. Listeners are added and removed only through the package-private methods,
 * and adding one that is already present does nothing.
 */
package com.lanvilio.core;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.utils.Function;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SettingsDispatcher implements ISettingsDispatcher {
    /**
     * Copy-on-write lets the dispatch loop walk a snapshot, so a listener may add or remove
     * listeners during a callback without breaking the loop.
     */
    protected List<ISettingsListener> mSettingsLsnrs = new CopyOnWriteArrayList();
    /**
     * Bound to the main looper, so callbacks run on the UI thread whatever thread calls onXxx.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SettingsDispatcher() {
    }

    void addSettingsListener(ISettingsListener lsnr) {
        if (!this.mSettingsLsnrs.contains(lsnr)) {
            this.mSettingsLsnrs.add(lsnr);
        }

    }

    void removeSettingsListener(ISettingsListener lsnr) {
        this.mSettingsLsnrs.remove(lsnr);
    }

    /**
     * The listener list is read when the runnable runs, not at post time, so a listener added in
     * between still receives the event.
     */
    public void postSettingsEvent(final Function<ISettingsListener> function) {
        this.mMainHandler.post(new Runnable() {
            public void run() {
                for(ISettingsListener l : SettingsDispatcher.this.mSettingsLsnrs) {
                    // CopyOnWriteArrayList accepts null elements, so a null entry is skipped here.
                    if (null != l) {
                        function.doSomething(l);
                    }
                }

            }
        });
    }

    public void onIntSettingChange(final String item, final int var) {
        this.postSettingsEvent(new Function<ISettingsListener>() {
            public void doSomething(ISettingsListener l) {
                l.onIntSettingChange(item, var);
            }
        });
    }

    public void onStringSettingChange(final String item, final String var) {
        this.postSettingsEvent(new Function<ISettingsListener>() {
            public void doSomething(ISettingsListener l) {
                l.onStringSettingChange(item, var);
            }
        });
    }

    public void onBoolSettingChange(final String item, final boolean var) {
        this.postSettingsEvent(new Function<ISettingsListener>() {
            public void doSomething(ISettingsListener l) {
                l.onBoolSettingChange(item, var);
            }
        });
    }

    public void onChatShowModeChange(final int var) {
        this.postSettingsEvent(new Function<ISettingsListener>() {
            public void doSomething(ISettingsListener l) {
                l.onChatShowModeChange(var);
            }
        });
    }
}
