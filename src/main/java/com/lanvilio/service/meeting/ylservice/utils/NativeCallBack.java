/*
 * Folds the separate success and failure callbacks into one onResult(code, error, data). Success
 * becomes code 900200 with an empty error, and failure carries its code and message with null
 * data.
 */
package com.lanvilio.service.meeting.ylservice.utils;

import com.lanvilio.aqua.Callback;

/**
 * jni接口返回为统一的code和message，封装转换为CallBack接口<br>
 * <br>
 * onSuccess对应返回的code=900200, <br>
 * onFailure的返回中包含code和message
 */
public abstract class NativeCallBack<T> extends Callback<T> {

    @Override
    public void onSuccess(T data) {
        onResult(900200, "", data);
    }

    @Override
    public void onFailure(int code, String error) {
        onResult(code, error, null);
    }

    public abstract void onResult(int code, String error, T data);
}
