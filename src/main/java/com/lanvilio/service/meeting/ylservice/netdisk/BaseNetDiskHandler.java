/*
 * Base for net-disk handlers that keep listeners of one type and deliver each event to all
 * non-null listeners through runOnUiThread inherited from BaseHandler, logging under
 * NetDiskService.TAG.
 */
package com.lanvilio.service.meeting.ylservice.netdisk;

import com.lanvilio.base.utils.Function;
import com.lanvilio.ylservice.base.BaseHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseNetDiskHandler<T extends IBaseNetDiskListener> extends BaseHandler {

    /**
     * Copy-on-write lets a dispatch loop iterate while listeners are added or removed, with no
     * ConcurrentModificationException.
     */
    private final List<T> mLsnrs = new CopyOnWriteArrayList<>();

    public void addListener(T lsnr) {
        if (!mLsnrs.contains(lsnr)) {
            mLsnrs.add(lsnr);
        }
    }

    public void removeListener(T lsnr) {
        mLsnrs.remove(lsnr);
    }

    protected void postNetDiskEvent(Function<T> function) {
        runOnUiThread(() -> {
            for (T lsnr : mLsnrs) {
                if (lsnr != null) {
                    function.doSomething(lsnr);
                }
            }
        });
    }

    @Override
    protected String getTag() {
        return NetDiskService.TAG;
    }
}
