/*
 * Gives subclasses a common base: abstract initialize and unInitialize methods, main-thread
 * dispatch through one Handler, log helpers that pass the subclass tag from getTag and format
 * varargs with YLogHelper.getParamStr, and result delivery through a CallbackHelper owned by each
 * instance. Each log helper returns the string YLogHelper produces. handleCallback passes its
 * arguments to CallbackHelper.executeCallback, which logs the result and then calls onSuccess or
 * onFailure on the callback.
 */
package com.lanvilio.ylservice.base;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.call.helper.YLogHelper;

public abstract class BaseHandler {
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    private Thread mUiThread = mUiHandler.getLooper().getThread();
    /**
     * getTag() runs here while BaseHandler is being constructed, before any subclass field
     * initializer or constructor body, so an override must not read subclass instance fields; the
     * helper keeps this tag for its whole lifetime.
     */
    private CallbackHelper mCallBackHelper = CallbackHelper.create(getTag());

    public abstract void initialize();

    public abstract void unInitialize();

    protected final void runOnUiThread(Runnable runnable) {
        // Compares against the main looper's thread: on that thread the runnable runs
        // synchronously before this method returns, on any other it is queued and runs later.
        if (Thread.currentThread() != mUiThread) {
            mUiHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    protected boolean isNull(Object object) {
        return object == null;
    }

    protected boolean isCallBackRelease(CallBack back) {
        return CallbackHelper.isCallBackRelease(back);
    }

    protected boolean isSuccess(int bizCode) {
        return CallbackHelper.isSuccess(bizCode);
    }

    protected void postDelayed(Runnable rnb, long delay) {
        // Always queued on the main looper, even when called from the main thread.
        mUiHandler.postDelayed(rnb, delay);
    }

    protected String logIEvent(String method) {
        return YLogHelper.logIEvent(getTag(), method);
    }

    protected String logIEvent(String method, Object... arguments) {
        return YLogHelper.logIEvent(getTag(), method, YLogHelper.getParamStr(arguments));
    }

    protected String logISet(String method, Object... arguments) {
        return YLogHelper.logISet(getTag(), method, YLogHelper.getParamStr(arguments));
    }

    protected String logESet(String method, Object... arguments) {
        return YLogHelper.logESet(getTag(), method, YLogHelper.getParamStr(arguments));
    }

    protected String logIGet(String method, Object... arguments) {
        return YLogHelper.logIGet(getTag(), method, YLogHelper.getParamStr(arguments));
    }

    protected String logI(String method, Object... arguments) {
        return YLogHelper.logI(getTag(), method, YLogHelper.getParamStr(arguments));
    }

    protected String logE(String method, Object... arguments) {
        return YLogHelper.logE(getTag(), method, YLogHelper.getParamStr(arguments));
    }

    protected String getParamStr(Object... arguments) {
        return YLogHelper.getParamStr(arguments);
    }

    abstract protected String getTag();

    protected void handleCallback(String method, CallBack back, int bizCode, String msg, Object data) {

        handleCallback(method, null, back, bizCode, msg, data);
    }

    protected void handleCallback(String method, Object object, CallBack back,
                                  int bizCode, String msg, Object data) {
        mCallBackHelper.executeCallback(bizCode, msg, method, object, back, data);
    }
}
