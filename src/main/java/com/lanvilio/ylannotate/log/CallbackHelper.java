/*
 * Logs a business result and then hands it to a CallBack on the UI thread. An instance logs in one
 * of two ways: under a plain tag, or through a CidLogHelper that prefixes its cid. The factory
 * used decides which field is set, and that field picks the logging path in executeCallback.
 * Success or failure depends only on whether the code equals 900200.
 */
package com.lanvilio.ylannotate.log;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylannotate.entity.AnnotateConstant;

public class CallbackHelper {

    /**
     * Set only by createWithCid. When it is non-null, response, released-callback and error-model
     * lines go through it instead of being logged under mTag.
     */
    private CidLogHelper mCidLogHelper;

    private String mTag = "";

    private CallbackHelper(String tag) {

        this.mTag = tag;
    }


    private CallbackHelper(CidLogHelper cidLogHelper) {

        this.mCidLogHelper = cidLogHelper;
    }


    public static CallbackHelper createWithCid(CidLogHelper cidLog) {

        return new CallbackHelper(cidLog);
    }

    public static CallbackHelper create(String tag) {

        return new CallbackHelper(tag);
    }

    public <R> void executeCallback(int bizCode, String msg, String logMethodStr, Object reqData, CallBack<R, BizCodeModel> callBack) {

        executeCallback(bizCode, msg, logMethodStr, reqData, callBack, null, null);
    }

    public <R> void executeCallback(int bizCode, String msg, String logMethodStr, Object reqData, CallBack<R, BizCodeModel> callBack, R r) {

        executeCallback(bizCode, msg, logMethodStr, reqData, callBack, r, null);
    }

    /**
     * The response is logged on the calling thread and delivery is then posted to the UI thread,
     * so the callback runs later, never inside this call. On failure with an errorModel, the
     * caller's object has its bizCode and msg overwritten with these arguments before onFailure,
     * so it reports them rather than its earlier values.
     */
    public <ErrorModel extends BizCodeModel, R> void executeCallback(int bizCode, String msg, String logMethodStr, Object reqData, CallBack<R, BizCodeModel> callBack, R r, ErrorModel errorModel) {

        boolean fromRsp_isSuccess = bizCode == AnnotateConstant.BIZ_CODE_SUCCESS;
        try {
            if (null == mCidLogHelper) {
                YLogHelper.logResponse(mTag, bizCode, msg, logMethodStr, reqData, r);

            } else {
                mCidLogHelper.logResponse(bizCode, msg, logMethodStr, reqData, r);

            }
            final boolean isSuccess = fromRsp_isSuccess;

            ThreadPool.runOnUiThread(() -> {
                // The check runs when the posted task runs, not when it is posted, so a callback
                // released in between is skipped.
                if (isCallBackRelease(callBack)) {
                    if (null != mCidLogHelper) {
                        mCidLogHelper.logReleasedCallback(logMethodStr, reqData);
                    }
                } else {
                    try {

                        if (isSuccess) {
                            callBack.onSuccess(r);
                        } else {
                            if (errorModel == null) {
                                callBack.onFailure(new BizCodeModel(bizCode, msg));
                            } else {
                                String errorStr = logMethodStr + AnnotateConstant.COLON + AnnotateConstant.ERROR_MODEL + errorModel.toString();
                                if (null == mCidLogHelper) {
                                    YLog.w(mTag, errorStr);
                                } else {
                                    YLog.w(mCidLogHelper.getTag(), YLogHelper.getCIdStr(mCidLogHelper.getCid()) + errorStr);
                                }
                                errorModel.setBizCode(bizCode);
                                errorModel.setMsg(msg);
                                callBack.onFailure(errorModel);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions thrown by onSuccess or onFailure are logged here and never
                        // reach the caller, because this code runs on the UI thread after
                        // executeCallback has returned.
                        YLogHelper.logE(mTag, "methodStr ", e.getLocalizedMessage());
                    }
                }
            });

        } catch (Exception e) {
            YLogHelper.logE(mTag, "methodStr ", e.getLocalizedMessage());
        }
    }


    /**
     * A null callback counts as released, so it is never invoked. A non-null one is released only
     * when it has a Releasable whose isRelease returns true.
     */
    public static boolean isCallBackRelease(CallBack callBack) {
        return callBack == null || (null != callBack.getReleasable() && callBack.getReleasable().isRelease());

    }

    public static boolean isSuccess(int bizCode) {
        return bizCode == AnnotateConstant.BIZ_CODE_SUCCESS;
    }
}
