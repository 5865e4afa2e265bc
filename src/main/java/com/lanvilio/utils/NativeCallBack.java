/*
 * Adapts Callback to a single onResult method: success reports the fixed code 900200 with an empty
 * message, and failure passes its code and message with null data.
 */
package com.lanvilio.utils;

import com.lanvilio.aqua.Callback;

/**
 * 统一返回状态码
 */
public abstract class NativeCallBack<T> extends Callback<T> {

    @Override
    public void onSuccess(T t) {
        onResult(900200,"",t);
    }

    @Override
    public void onFailure(int i, String s) {
        onResult(i,s,null);
    }

    public abstract void onResult(int errno, String errmsg, T data);
}
