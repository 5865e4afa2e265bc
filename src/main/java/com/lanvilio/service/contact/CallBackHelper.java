/*
 * Wraps a CallBack so that a request's parameters and outcome can be logged before the result is
 * delivered. A typical chain is construct, setMethod and setTag, addParams, printGetParams or
 * printSetParams, and then invoke or invokeOnUiThread. The print call chosen sets isGet, and
 * printResult later uses that flag to pick the Get or Set logger; if neither was called, isGet
 * stays false and Set is used. Every result passes through onResult, which drops it when the
 * callback is null or has been released.
 */
package com.lanvilio.service.contact;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.HashMap;
import java.util.Map;

public class CallBackHelper<Result> {
    protected String method;
    protected String tag;

    /**
     * HashMap, so a repeated key overwrites the earlier value and getParams lists the pairs in
     * hash order, not insertion order.
     */
    protected Map<String, String> map = new HashMap<>();
    protected CallBack<Result, BizCodeModel> callBack;
    private boolean isGet;

    public CallBackHelper(CallBack<Result, BizCodeModel> callBack) {
        this.callBack = callBack;
    }

    public CallBackHelper setMethod(String method) {
        if (this.callBack != null) {
            // 加上callback的hashCode后缀，便于在日志中区分不同的callback
            this.method = method + "@" + this.callBack.hashCode();
        } else {
            this.method = method;
        }
        return this;
    }

    public CallBackHelper setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public CallBackHelper addParams(String key, String value) {
        this.map.put(key, value);
        return this;
    }

    /**
     * Also marks this helper as a get-style request, so a later printResult logs through the same
     * Get logger.
     */
    public CallBackHelper printGetParams() {
        this.isGet = true;
        YLogHelper.Get.logI(tag, method, getParams());
        return this;
    }

    public CallBackHelper printSetParams() {
        this.isGet = false;
        YLogHelper.Set.logI(tag, method, getParams());
        return this;
    }

    /**
     * For example, code 0, msg "ok" and a null data gives "code 0,msg ok, data null".
     */
    public CallBackHelper printResult(int code, String msg, Result data) {
        String result = "code " + code + ",msg " + msg + ", data " + data;
        printResult(result);
        return this;
    }

    public CallBackHelper printResult(String message) {
        if (isGet) {
            YLogHelper.Get.logI(tag, method, getParams() + "=> " + message);
        } else {
            YLogHelper.Set.logI(tag, method, getParams() + "=> " + message);
        }
        return this;
    }

    public void invoke(int code, String msg, Result data) {
        invoke(BizCodeModel.create(code, msg), data);
    }

    public void invoke(BizCodeModel bizCode, Result data) {
        onResult(bizCode, data);
    }

    public void invokeOnUiThread(int code, String msg, Result data) {
        invokeOnUiThread(BizCodeModel.create(code, msg), data);
    }

    /**
     * Only the onResult call is posted to the UI thread, so the callback's release state is
     * checked when the task runs, not when it is posted.
     */
    public void invokeOnUiThread(BizCodeModel bizCode, Result data) {
        ThreadPool.runOnUiThread(() -> onResult(bizCode, data));
    }

    /**
     * Pairs are joined with no separator: {a=1, b=2} gives "a = 1b = 2", and an empty map gives
     * "".
     */
    protected String getParams() {
        StringBuilder builder = new StringBuilder();
        for (String s : map.keySet()) {
            builder.append(s).append(" = ").append(map.get(s));
        }
        return builder.toString();
    }

    /**
     * A null releasable counts as not released. Any other code passes the whole BizCodeModel to
     * onFailure.
     */
    protected void onResult(BizCodeModel bizCode, Result data) {
        if (callBack != null && (callBack.getReleasable() == null || !callBack.getReleasable().isRelease())) {
            // 900200 表示成功
            if (bizCode.getBizCode() == 900200) {
                callBack.onSuccess(data);
            } else {
                callBack.onFailure(bizCode);
            }
        }
    }
}
