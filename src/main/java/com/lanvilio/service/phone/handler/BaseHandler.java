/*
 * Base for handlers bound to a dispatcher of type D. It keeps an init flag and a cid, and it sends
 * all logging and client callbacks through one CidLogHelper. The constructor builds that log
 * helper from the cid and getTag(), then builds the CallbackHelper around the same log helper
 * instance. initialize and unInitialize only flip mIsInit and log. setCid updates both the field
 * and the log helper, while updateCid touches the field alone. The yLog* and executeCallback
 * overloads forward straight to the helpers, filling in defaults for any arguments they omit.
 */
package com.lanvilio.service.phone.handler;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.dispatcher.RunnableDispatcher;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.call.helper.CidLogHelper;

public abstract class BaseHandler<D extends RunnableDispatcher> implements IHandler {
    /**
     * Holds -1 until setCid or updateCid assigns a value.
     */
    protected int mCid = -1;
    protected boolean mIsInit;
    protected D mDispatcher;

    protected final CidLogHelper mCidLogHelper;
    protected final CallbackHelper mCallbackHelper;

    public BaseHandler(D dispatcher) {
        this.mDispatcher = dispatcher;
        // Field initializers run before this body, so the log helper receives -1 as its cid.
        // getTag() is a subclass override called during construction, so it runs before the
        // subclass's own fields are initialized.
        this.mCidLogHelper = new CidLogHelper(mCid, getTag());
        this.mCallbackHelper = CallbackHelper.createWithCid(mCidLogHelper);
    }

    protected abstract String getTag();

    @Override
    public void initialize() {
        mIsInit = true;
        yLogI("initialize");
    }

    @Override
    public void unInitialize() {
        mIsInit = false;
        yLogI("unInitialize");
    }

    /**
     * Changes only mCid; mCidLogHelper keeps the cid it last received, so the cid used in log
     * output follows setCid, not this method.
     */
    public void updateCid(int cid) {
        mCid = cid;
    }

    public int getCid() {
        return mCid;
    }

    @Override
    public boolean isInit() {
        return mIsInit;
    }

    @Override
    public void setCid(int cid) {
        mCid = cid;
        mCidLogHelper.setCid(cid);
    }

    /**
     * Delegates with a null response, for callbacks that carry no result value.
     */
    public <R> void executeCallback(int ret, String msg, String method, Object request, CallBack<R, BizCodeModel> clientCallback) {
        mCallbackHelper.executeCallback(ret, msg, method, request, clientCallback, null);
    }

    public <R> void executeCallback(int ret, String msg, String method, Object request, CallBack<R, BizCodeModel> clientCallback, R response) {
        mCallbackHelper.executeCallback(ret, msg, method, request, clientCallback, response);
    }

    public void yLogResponse(int ret, String errMsg, String method, Object response, Object webCallback) {
        mCidLogHelper.logResponse(ret, errMsg, method, response, webCallback);
    }

    public void yLogResponse(int ret, String errMsg, String method, Object response) {
        // Passes an empty string in the web-callback position of logResponse, with the response
        // moved after it.
        mCidLogHelper.logResponse(ret, errMsg, method, "", response);
    }

    public String yLogIGet(String msg, Object response) {
        return mCidLogHelper.logIGet(msg, response);
    }

    public String yLogIGet(String msg) {
        return mCidLogHelper.logIGet(msg);
    }

    public String yLogIGet(String msg, CallBack back) {
        return mCidLogHelper.logIGet(msg, back);
    }

    public String yLogIGet(String msg, Object request, CallBack back) {
        return mCidLogHelper.logIGet(msg, request, back);
    }

    public String yLogISet(String msg) {
        return mCidLogHelper.logISet(msg);
    }

    public String yLogISet(String msg, Object signalEntity) {
        return mCidLogHelper.logISet(msg, signalEntity);
    }

    public String yLogISet(String msg, Object request, CallBack back) {
        return mCidLogHelper.logISet(msg, request, back);
    }

    public String yLogISet(String msg, CallBack back) {
        return mCidLogHelper.logISet(msg, back);
    }

    public String yLogI(String msg, Object request) {
        return mCidLogHelper.logI(msg, request);
    }

    public String yLogI(String msg) {
        return mCidLogHelper.logI(msg);
    }

    public String yLogE(String msg, Object response) {
        return mCidLogHelper.logE(msg, response);
    }

    public String yLogESet(String msg, Object response) {
        return mCidLogHelper.logESet(msg, response);
    }

    public String yLogEGet(String msg, Object response) {
        return mCidLogHelper.logEGet(msg, response);
    }

    public String yLogIEvent(String msg, Object response) {
        return mCidLogHelper.logIEvent(msg, response);
    }
}
