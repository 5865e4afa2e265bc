/*
 * Adds a listener list and helpers shared by the netdisk handlers. Listeners are kept without
 * duplicates, events go to every non-null listener on the main thread, and createHelper builds a
 * logged BusinessHelper tagged with getTag().
 */
package com.lanvilio.netdisk;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BusinessHelper;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.YLogHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseNetDiskHandler<T> extends BaseHandler {

    /**
     * Copy-on-write, so a dispatch loop walks a snapshot, and listeners added or removed during it
     * do not disturb that loop.
     */
    private final List<T> mLsnrs = new CopyOnWriteArrayList<>();

    public void addListener(T listener) {
        if (!mLsnrs.contains(listener)) {
            mLsnrs.add(listener);
        }
    }

    public void removeListener(T listener) {
        mLsnrs.remove(listener);
    }

    protected void postNetDiskEvent(Function<T> function) {
        runOnUiThread(() -> {
            for (T listener : mLsnrs) {
                // addListener can still store a null listener, so nulls are skipped here.
                if (listener != null)
                    function.doSomething(listener);
            }
        });
    }

    protected String logIEvent(String event) {
        return YLogHelper.Event.logI(getTag(), event, "");
    }

    protected String logIEvent(String event, Object param) {
        return YLogHelper.Event.logI(getTag(), event, param);
    }

    protected String logIGet(String method, Object... param) {
        return YLogHelper.Get.logI(getTag(), method, YLogHelper.getParamStr(param));
    }

    @Override
    protected String getTag() {
        return "NetDiskManager";
    }

    protected BusinessHelper<T> createHelper(CallBack callBack, String method, String ...param) {
        BusinessHelper helper = BusinessHelper.create(callBack)
                .method(method)
                .tag(getTag());
        // param holds key/value pairs
        if (param != null && param.length % 2 == 0) {
            // Strings are read in pairs, key then value. For example, ("annotationId", "5") adds
            // one param, while an odd count such as three strings adds none at all.
            for (int i = 0; i < param.length / 2; i++) {
                helper.param(param[2 * i + 0], param[2 * i + 1]);
            }
        }
        helper.print();
        return helper;
    }
}
