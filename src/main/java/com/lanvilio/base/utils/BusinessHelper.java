package com.lanvilio.base.utils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;

/**
 * Traces one business call (tag, method, parameters) and hands its result to the caller's
 * callback: 900200 is success, any other code a failure carrying the code and message. A
 * released callback hears nothing.
 */
public class BusinessHelper<T> {
    public static final int SUCCESS = 900200;

    private final CallBack<T, BizCodeModel> mCallBack;
    private String mTag = "BusinessHelper";
    private String mMethod = "";
    private final StringBuilder mParams = new StringBuilder();

    private BusinessHelper(CallBack<T, BizCodeModel> callBack) {
        mCallBack = callBack;
    }

    public static <T> BusinessHelper<T> create() {
        return new BusinessHelper<>(null);
    }

    public static <T> BusinessHelper<T> create(CallBack<T, BizCodeModel> callBack) {
        return new BusinessHelper<>(callBack);
    }

    public BusinessHelper<T> tag(String tag) {
        mTag = tag;
        return this;
    }

    public BusinessHelper<T> method(String method) {
        mMethod = method;
        return this;
    }

    public BusinessHelper<T> param(String key, Object value) {
        mParams.append(key).append('=').append(value).append(' ');
        return this;
    }

    public BusinessHelper<T> print() {
        YLog.i(mTag, mMethod + " " + mParams);
        return this;
    }

    private boolean isReleased() {
        return mCallBack == null || (mCallBack.getReleasable() != null && mCallBack.getReleasable().isRelease());
    }

    public void success(T data) {
        YLog.i(mTag, mMethod + " success " + data);
        if (!isReleased()) {
            mCallBack.onSuccess(data);
        }
    }

    public void failure(int code, String msg) {
        YLog.e(mTag, mMethod + " failure " + code + " " + msg);
        if (!isReleased()) {
            mCallBack.onFailure(new BizCodeModel(code, msg));
        }
    }

    public void response(int bizCode, String msg, T data) {
        if (bizCode == SUCCESS) {
            success(data);
        } else {
            failure(bizCode, msg);
        }
    }
}
