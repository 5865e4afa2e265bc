/*
 * Folds success and failure into one onResult call: success reports code 900200 with an empty
 * message, failure passes its code and message with a null result.
 */
package com.lanvilio.ylannotate.utils;

import com.lanvilio.aqua.Callback;

/**
 * 上层业务模块专用的CallBack，由于业务基本都需要处理返回码，所以统一定义该CallBack
 *
 */
public abstract class NativeCallBack<T> extends Callback<T> {

    @Override
    public void onSuccess(T result) {
        onResult(900200, "", result);
    }

    @Override
    public void onFailure(int code, String msg) {
        onResult(code, msg, null);
    }

    public abstract void onResult(int code, String msg, T result);
}
