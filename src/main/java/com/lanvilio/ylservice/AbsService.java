/*
 * Base for services that gives subclasses main-thread dispatch, tagged logging and callback
 * reporting. The constructor binds a Handler to the main Looper and records that looper's thread,
 * so runOnUiThread can run work inline when already on it and post it otherwise; postEvent and
 * postDelayed build on the same handler. Logging and callback handling forward to YLogHelper and
 * CallbackHelper under the tag from getTag, which subclasses override to name themselves. Small
 * helpers compare raw response codes to tell success and an uninitialised module apart.
 */
package com.lanvilio.ylservice;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.Function;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.List;

public abstract  class AbsService implements IService {

    private static final String TAG = "AbsService";

    private Handler mUiHandler;   //主线程handler

    private Thread mUiThread;

    protected CallbackHelper mCallbackLogHelper;


    public AbsService() {
        mUiHandler = new Handler(Looper.getMainLooper());
        mUiThread = mUiHandler.getLooper().getThread();
        // An override of getTag runs here, before subclass fields are assigned, so it must not
        // depend on them.
        mCallbackLogHelper = CallbackHelper.create(getTag());
    }

    protected final void runOnUiThread(Runnable action) {
        // Main-thread callers run the action synchronously; from any other thread it is queued and
        // runs later.
        if (Thread.currentThread() != mUiThread) {
            mUiHandler.post(action);
        } else {
            action.run();
        }
    }

    protected <T> void postEvent(final List<T> listeners,final Function<T> function){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is read when the runnable executes on the main thread, not when
                // postEvent is called, and null entries are skipped.
                for (T listener : listeners) {
                    if (listener == null) continue;
                    function.doSomething(listener);
                }
            }
        });
    }

    protected void postDelayed(Runnable runnable, long delay) {
        // Always posts to the main thread, even when called from it, unlike runOnUiThread.
        mUiHandler.postDelayed(runnable, delay);
    }

    /**
     * I 类型日志
     **/
    protected String  logI(String mes) {
        return YLogHelper.logI(getTag(), mes);
    }


    protected String logE(String mes) {
        return YLogHelper.logE(getTag(), mes);
    }


    protected String logIEvent(String mes) {
        return YLogHelper.logIEvent(getTag(), mes);
    }


    protected String logIEvent(String mes, Object... params) {
        return YLogHelper.logIEvent(getTag(), mes, YLogHelper.getParamStr(params));
    }


    protected String logISet(String mes, Object... params) {
        return YLogHelper.logISet(getTag(), mes, YLogHelper.getParamStr(params));
    }


    protected String logESet(String mes, Object... params) {
        return YLogHelper.logESet(getTag(), mes, YLogHelper.getParamStr(params));
    }


    protected String logIGet(String mes, Object... params) {
        return YLogHelper.logIGet(getTag(), mes, YLogHelper.getParamStr(params));
    }


    protected String logI(String mes, Object... params) {
        return YLogHelper.logI(getTag(), mes, YLogHelper.getParamStr(params));
    }


    protected String logE(String mes, Object... params) {
        return YLogHelper.logE(getTag(), mes, YLogHelper.getParamStr(params));
    }

    protected void handleCallback(String method, CallBack callBack, int errorCode, String errorMsg, Object callbackParam) {
        // Passes null params to the fuller overload.
        handleCallback(method, null, callBack, errorCode, errorMsg, callbackParam);
    }

    protected void handleCallback(String method, Object params, CallBack callBack, int errorCode, String errorMsg, Object callbackParam) {
        mCallbackLogHelper.executeCallback(errorCode, errorMsg, method, params, callBack, callbackParam);
    }

    protected boolean isCallBackRelease(CallBack callBack){
        // Counts as released when there is no callback, no releasable, or the releasable reports
        // released, letting callers skip delivery in any of those cases.
        return callBack == null || callBack.getReleasable() == null || callBack.getReleasable().isRelease();
    }


    protected String getTag() {
        return TAG;
    }


    /**
     * 逻辑模块未初始化
     *
     * @param code yll code
     */
    protected boolean isLogicModuleNotInit(int code) {
        // Either of these two codes counts as uninitialised; any other code gives false.
        return code == 902001 || code == 902200;
    }

    /**
     * 是否请求成功
     *
     * @param rspCode yll code
     */
    protected boolean isReqSucc(int rspCode) {
        // Same test as isReqSuccess; only 900200 counts as success.
        return rspCode == 900200;
    }

    /**
     * 是否请求成功
     *
     * @param rspCode yll code
     */
    protected boolean isReqSuccess(int rspCode) {
        return rspCode == 900200;
    }
}
