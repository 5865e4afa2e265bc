/*
 * Generic base for account handlers that keeps the AccountSession given at construction and a list
 * of listeners of type T with duplicates ignored. Events are sent by running a Function on each
 * non-null listener on the UI thread.
 */
package com.lanvilio.service.entranceservice.loginService.handler;

import com.lanvilio.base.utils.Function;
import com.lanvilio.ylservice.account.bean.AccountSession;
import com.lanvilio.ylservice.base.BaseHandler;
import com.lanvilio.ylservice.listener.IBaseAccountListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseAccountHandler<T extends IBaseAccountListener> extends BaseHandler {

    private AccountSession mAccountSession;

    private List<T> mLsnrs = new CopyOnWriteArrayList<T>();

    public BaseAccountHandler(AccountSession accountSession) {
        mAccountSession = accountSession;
    }

    public void addListener(T lsnr) {
        if (!mLsnrs.contains(lsnr))
            mLsnrs.add(lsnr);
    }

    public void removeListener(T lsnr) {
        mLsnrs.remove(lsnr);
    }

    synchronized protected AccountSession getAccountSession() {
        return mAccountSession;
    }

    /**
     * The loop runs later on the UI thread over the copy-on-write list as it stands when iteration
     * starts, so listeners added or removed meanwhile don't affect the current pass.
     */
    protected void postAccountEvent(final Function<T> function) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                for (T lsnr : mLsnrs) {
                    if (lsnr != null) {
                        function.doSomething(lsnr);
                    }
                }
            }
        });
    }

    @Override
    protected String getTag() {
        return "AccountServiceImpl";
    }
}
