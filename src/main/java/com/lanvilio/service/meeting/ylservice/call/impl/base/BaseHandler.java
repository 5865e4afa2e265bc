/*
 * Common base for per-meeting handlers. It holds the meeting cid, the shared
 * MeetingMessageDispatcher and a CidLogHelper whose cid and tag label the log lines. It also holds
 * a CallbackHelper built on that same log helper, so callback results carry the same labels.
 * initialize and unInitialize only flip the flag read by isInit and log, while setCid updates both
 * the field and the log helper. The remaining methods delegate to the two helpers and return what
 * they return.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.base;

import androidx.annotation.Nullable;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.call.helper.CidLogHelper;

public abstract class BaseHandler<InitParam> implements IHandler<InitParam> {
    protected int mCid;
    protected MeetingMessageDispatcher mDispatcher;
    protected final CidLogHelper mCidLogHelper;
    protected final CallbackHelper mCallbackHelper;
    protected boolean mIsInit;

    public BaseHandler(MeetingMessageDispatcher dispatcher) {
        mDispatcher = dispatcher;
        // getTag is called during this base constructor, before a subclass's own fields are
        // initialized, so implementations must not depend on them. mCid is still 0 here until
        // setCid runs.
        mCidLogHelper = new CidLogHelper(mCid, getTag());
        mCallbackHelper = CallbackHelper.createWithCid(mCidLogHelper);
    }

    @Override
    public void initialize(InitParam initParam) {
        // Subclasses that override initialize or unInitialize need to call super to keep isInit
        // accurate.
        mIsInit = true;
        yLogI("initialize");
    }

    @Override
    public void unInitialize(InitParam initParam) {
        mIsInit = false;
        yLogI("unInitialize");
    }

    @Override
    public boolean isInit() {
        return mIsInit;
    }

    protected abstract String getTag();

    @Override
    public void setCid(int cid) {
        // The log helper keeps its own cid, so it is updated here as well; overrides should call
        // super.
        mCid = cid;
        mCidLogHelper.setCid(mCid);
    }

    /**
     * Passes a null result, for callbacks where only success or failure matters.
     */
    public <R> void executeCallback(int responseCode, String message, String logMethod, Object logParam, CallBack<R, BizCodeModel> callBack) {
        mCallbackHelper.executeCallback(responseCode, message, logMethod, logParam, callBack, null);
    }

    public <R> void executeCallback(int responseCode, String message, String logMethod, Object logParam, CallBack<R, BizCodeModel> callBack, @Nullable R result) {
        mCallbackHelper.executeCallback(responseCode, message, logMethod, logParam, callBack, result);
    }

    public void yLogResponse(int bizCode, String msg, String logMethod, Object logParam, @Nullable Object logResult) {
        mCidLogHelper.logResponse(bizCode, msg, logMethod, logParam, logResult);
    }

    /**
     * Same as the five-argument form, with an empty string as logParam.
     */
    public void yLogResponse(int bizCode, String msg, String logMethod, @Nullable Object logResult) {
        mCidLogHelper.logResponse(bizCode, msg, logMethod, "", logResult);
    }

    /**
     * The yLog methods return the helper's string, which callers such as ChatHandler reuse as the
     * log method or parameter of later response logs.
     */
    public String yLogIGet(String logMethod, @Nullable Object logParam) {
        return mCidLogHelper.logIGet(logMethod, logParam);
    }

    public String yLogIGet(String logMethod) {
        return mCidLogHelper.logIGet(logMethod);
    }

    public String yLogIGet(String logMethod, CallBack callBack) {
        return mCidLogHelper.logIGet(logMethod, callBack);
    }

    public String yLogIGet(String logMethod, @Nullable Object logParam, CallBack callBack) {
        return mCidLogHelper.logIGet(logMethod, logParam, callBack);
    }

    public String yLogISet(String logMethod) {
        return mCidLogHelper.logISet(logMethod);
    }

    public String yLogISet(String logMethod, @Nullable Object logParam) {
        return mCidLogHelper.logISet(logMethod, logParam);
    }

    public String yLogISet(String logMethod, @Nullable Object logParam, CallBack callBack) {
        return mCidLogHelper.logISet(logMethod, logParam, callBack);
    }

    public String yLogISet(String logMethod, CallBack callBack) {
        return mCidLogHelper.logISet(logMethod, callBack);
    }

    public String yLogI(String logMethod, @Nullable Object logParam) {
        return mCidLogHelper.logI(logMethod, logParam);
    }

    public String yLogI(String logMethod) {
        return mCidLogHelper.logI(logMethod);
    }

    public String yLogE(String logMethod, Object logParam) {
        return mCidLogHelper.logE(logMethod, logParam);
    }

    public String yLogESet(String logMethod, @Nullable Object logParam) {
        return mCidLogHelper.logESet(logMethod, logParam);
    }

    public String yLogEGet(String logMethod, @Nullable Object logParam) {
        return mCidLogHelper.logEGet(logMethod, logParam);
    }

    public String yLogIEvent(String logMethod, Object logParam) {
        return mCidLogHelper.logIEvent(logMethod, logParam);
    }
}
