/*
 * Keeps a deduplicated list of profile listeners. postEvent hands each event to every non-null
 * listener on the UI thread through the BaseHandler runOnUiThread helper.
 */
package com.lanvilio.service.meeting.ylservice.setting;

import com.lanvilio.base.utils.Function;
import com.lanvilio.ylservice.base.BaseHandler;
import com.lanvilio.ylservice.listener.IMeetingProfileListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMeetingProfileHandler<T extends IMeetingProfileListener> extends BaseHandler {
    /**
     * CopyOnWriteArrayList lets postEvent iterate a snapshot, so a listener that adds or removes
     * listeners during a callback does not disturb the loop.
     */
    private List<T> mLsnrs = new CopyOnWriteArrayList<>();

    public void addListener(final T lsnr) {
        if (!mLsnrs.contains(lsnr)) {
            mLsnrs.add(lsnr);
        }
    }

    public void removeListener(T lsnr) {
        mLsnrs.remove(lsnr);
    }

    protected void postEvent(final Function<T> fun) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IMeetingProfileListener lsnr : mLsnrs) {
                    if (lsnr == null) {
                        continue;
                    }
                    fun.doSomething((T) lsnr);
                }
            }
        });
    }
}
