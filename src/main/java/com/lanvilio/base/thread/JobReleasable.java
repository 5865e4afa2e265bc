/*
 * Hands a finished job's result to onCallback only when a callback was given and its releasable
 * exists and does not report itself released; otherwise the result is dropped silently.
 */
package com.lanvilio.base.thread;

import com.lanvilio.base.callback.CallBack;

/**
 * 仅在 callback 的 releasable 未释放时回调结果
 */
public abstract class JobReleasable<Result> extends Job<Result> {
    private final CallBack<?, ?> mCallBack;

    public JobReleasable(String name, CallBack<?, ?> callBack) {
        super(name);
        mCallBack = callBack;
    }

    public abstract void onCallback(Result result);

    /**
     * Final, so a subclass cannot skip the release check.
     */
    @Override
    public final void finish(Result result) {
        if (mCallBack != null && mCallBack.getReleasable()
                != null && !mCallBack.getReleasable().isRelease()) {
            onCallback(result);
        }
    }
}
