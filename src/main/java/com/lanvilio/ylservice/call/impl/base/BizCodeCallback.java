/*
 * Specializes CallBack with BizCodeModel as its second type argument. onSuccess forwards the
 * result unchanged to onSuccessGetResult, which each subclass must implement.
 */
package com.lanvilio.ylservice.call.impl.base;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

public abstract class BizCodeCallback<Result> extends CallBack<Result, BizCodeModel> {


    public BizCodeCallback(CallBack.Releasable releasable) {
        super(releasable);
    }

    public BizCodeCallback() {
        super();
    }

    protected abstract void onSuccessGetResult(Result response);

    @Override
    public void onSuccess(Result rspData) {
        onSuccessGetResult(rspData);
    }
}
