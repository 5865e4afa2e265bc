/*
 * Holds one handler's device-change listeners and delivers events to them. A subclass passes
 * postDeviceEvent a Function that calls one callback, and the loop runs it for each non-null
 * listener inside runOnUiThread from BaseHandler. The copy-on-write list lets add and remove run
 * while a delivery loop iterates over its snapshot.
 */
package org.lanvilio.deviceservice.handler;

import androidx.annotation.NonNull;

import com.lanvilio.base.utils.Function;
import com.lanvilio.ylservice.base.BaseHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.deviceservice.listener.IDeviceChangeListener;

public abstract class BaseDeviceHandler<T extends IDeviceChangeListener> extends BaseHandler {
    private List<T> mLsnrs = new CopyOnWriteArrayList<>();

    public void addListener(T listener) {
        // The contains check keeps a listener from being added twice, so it gets each event once.
        if (!mLsnrs.contains(listener)) {
            mLsnrs.add(listener);
        }
    }

    public void removeListener(T listener) {
        mLsnrs.remove(listener);
    }

    protected void postDeviceEvent(@NonNull final Function<T> function) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (T listener : mLsnrs) {
                    if (listener != null) {
                        function.doSomething(listener);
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
