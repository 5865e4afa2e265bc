/*
 * Extends CallBack with an empty onProgressUpdate hook, so subclasses can report integer progress
 * by overriding it.
 */
package com.lanvilio.ytms;

import com.lanvilio.base.callback.CallBack;

public abstract class ProgressCallBack<Result, ErrorMsg> extends CallBack<Result, ErrorMsg> {
    public ProgressCallBack() {
        super();
    }

    /**
     * Passes the Releasable straight to the CallBack constructor.
     */
    public ProgressCallBack(CallBack.Releasable through) {
        super(through);
    }

    public void onProgressUpdate(int progress) {
    }
}
