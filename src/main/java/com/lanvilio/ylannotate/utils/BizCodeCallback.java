/*
 * Fixes CallBack's second type argument to BizCodeModel and routes onSuccess to
 * onSuccessGetResult, which each subclass must implement.
 */
package com.lanvilio.ylannotate.utils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

/**
 * UC主模块专用的CallBack，由于业务基本都需要处理返回码，所以统一定义该CallBack
 *
 */
public abstract class BizCodeCallback<Result> extends CallBack<Result, BizCodeModel> {

    @Override
    public void onSuccess(Result result) {
        onSuccessGetResult(result);
    }

    protected abstract void onSuccessGetResult(Result result);
}
