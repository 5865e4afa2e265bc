/*
 * Logs the outcome of an asynchronous call, then delivers it to a CallBack through
 * ThreadPool.runOnUiThread, calling onSuccess when bizCode is 900200 and onFailure otherwise. An
 * instance holds either a plain tag or a CidLogHelper, and which one is set decides whether logs
 * go through YLogHelper under that tag or through the CidLogHelper with its cid prefix. The
 * shorter executeCallback overloads pass null for result and errorModel.
 */
package com.lanvilio.ylservice.call.helper;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;

public class CallbackHelper {

    private CidLogHelper mCidLogHelper;
    private String mTag = "";

    public static CallbackHelper createWithCid(CidLogHelper cidLogHelper) {
        return new CallbackHelper(cidLogHelper);
    }

    public static CallbackHelper create(String tag) {
        return new CallbackHelper(tag);
    }

    private CallbackHelper(CidLogHelper cidLogHelper) {
        mCidLogHelper = cidLogHelper;
    }

    private CallbackHelper(String tag) {
        mTag = tag;
    }

    public <R> void executeCallback(int bizCode, String msg, String method,
                                    Object logExtra, CallBack<R, BizCodeModel> callBack) {

        this.executeCallback(bizCode, msg, method, logExtra, callBack, null, null);
    }

    public <R> void executeCallback(int bizCode, String msg, String method, Object logExtra,
                                    CallBack<R, BizCodeModel> callBack, R result) {
        this.executeCallback(bizCode, msg, method, logExtra, callBack, result, null);
    }

    public <ErrorModel extends BizCodeModel, R> void executeCallback(int bizCode, String msg, String method, Object logExtra,
                                             CallBack<R, BizCodeModel> callBack,  R result, ErrorModel errorModel) {
        // Evaluated before scheduling so the lambda can capture it; e.g. 900200 leads to
        // onSuccess(result), 901309 to onFailure.
        boolean isSuccess = bizCode == 900200;
        try {
            if (mCidLogHelper == null) {
                YLogHelper.logResponse(mTag, bizCode, msg, method, logExtra, result);
            } else {
                mCidLogHelper.logResponse(bizCode, msg, method, logExtra, result);
            }
            // 保证主线程运行
            ThreadPool.runOnUiThread(() -> {
                // A null callback, or one whose releasable reports released, gets nothing; only
                // the cid variant logs the skip.
                if (isCallBackRelease(callBack)) {
                    if (mCidLogHelper != null) {
                        mCidLogHelper.logReleasedCallback(method, logExtra);
                    }
                } else {
                    // Exceptions thrown by the callback itself are caught and logged here rather
                    // than escaping the UI-thread task.
                    try {
                        if (isSuccess) {
                            callBack.onSuccess(result);
                        } else {
                            // With a caller-supplied model, it is logged as a warning and then has
                            // bizCode and msg overwritten before onFailure, so any code it already
                            // held is replaced.
                            if (errorModel == null) {
                                callBack.onFailure(new BizCodeModel(bizCode, msg));
                            } else {
                                String methodStr = method + ": errorModel:" + errorModel.toString();
                                if (mCidLogHelper == null) {
                                    YLog.w(mTag, methodStr);
                                } else {
                                    String logTag = mCidLogHelper.getTag();
                                    YLog.w(logTag, YLogHelper.getCIdStr(mCidLogHelper.getCid()) + methodStr);
                                }
                                errorModel.setBizCode(bizCode);
                                errorModel.setMsg(msg);
                                callBack.onFailure(errorModel);
                            }
                        }
                    } catch (Exception e) {
                        YLogHelper.logE(mTag, "methodStr ", e.getLocalizedMessage());
                    }
                }
            });
        } catch (Exception e) {
            // If response logging throws, scheduling is skipped and the callback is never invoked.
            YLogHelper.logE(mTag, "methodStr ", e.getLocalizedMessage());
        }
    }

    /**
     * && binds tighter than ||, so null counts as released, and a non-null callback counts only
     * when getReleasable() is non-null and isRelease() is true.
     */
    public static boolean isCallBackRelease(CallBack callBack) {
        return callBack == null || callBack.getReleasable() != null && callBack.getReleasable().isRelease();
    }

    public static boolean isSuccess(int bizCode) {
        return bizCode == 900200;
    }
}
