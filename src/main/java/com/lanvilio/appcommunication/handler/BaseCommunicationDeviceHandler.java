/*
 * Holds a listener list without duplicates and fans device events out to it: postDeviceEvent wraps
 * an action in a Runnable for BaseHandler's runOnUiThread, which applies the action to each
 * non-null listener.
 */
package com.lanvilio.appcommunication.handler;

import com.lanvilio.appcommunication.listener.ICommunicationDeviceChangeListener;
import com.lanvilio.base.utils.Function;
import com.lanvilio.ylservice.base.BaseHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseCommunicationDeviceHandler<T extends ICommunicationDeviceChangeListener>
        extends BaseHandler {
    private List<T> mLsnrs = new CopyOnWriteArrayList<>();

    public void addListener(T listener) {
        if (!mLsnrs.contains(listener)) {
            mLsnrs.add(listener);
        }
    }

    public void removeListener(T listener) {
        mLsnrs.remove(listener);
    }

    protected void postDeviceEvent(Function<T> function) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Iterating a CopyOnWriteArrayList walks a snapshot, so adding or removing
                // listeners during delivery cannot disturb this loop.
                for (ICommunicationDeviceChangeListener listener : mLsnrs) {
                    if (listener != null) {
                        function.doSomething((T) listener);
                    }
                }
            }
        });
    }

    @Override
    protected String getTag() {
        return "DeviceHandler";
    }
}
