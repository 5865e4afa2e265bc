/*
 * Routes YLog output according to native state. Until NativeInit reports initialization, each
 * level writes to android.util.Log; after that, it goes to the SDK log service from
 * ServiceManager. The throwable overloads log the message, then the throwable's localized message
 * as a second entry, with no stack trace. printLines drops its input.
 */
package com.lanvilio.sdk.base;

import android.util.Log;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.core.NativeInit;
import com.lanvilio.sdk.ServiceManager;

public class VcLogDelegate implements YLog.LogDelegate {

    @Override
    public void v(String tag, String msg) {
        // There is no NativeInit check here, so this overload goes to the log service even before
        // native initialization.
        ServiceManager.getLogService().v(tag, msg);
    }

    @Override
    public void v(String tag, String msg, Throwable t) {
        // Checked on every call, so output switches sinks as soon as initialization completes.
        if (!NativeInit.isInited()) {
            Log.v(tag, msg);
        } else {
            ServiceManager.getLogService().v(tag, msg);
            // t is dereferenced on this branch, so it must be non-null once native init is done;
            // before that, Log.v above ignores t entirely.
            ServiceManager.getLogService().v(tag, t.getLocalizedMessage());
        }
    }

    @Override
    public void d(String tag, String msg) {
        if (!NativeInit.isInited()) {
            Log.d(tag, msg);
        } else {
            ServiceManager.getLogService().d(tag, msg);
        }
    }

    @Override
    public void d(String tag, String msg, Throwable t) {
        if (!NativeInit.isInited()) {
            Log.d(tag, msg, t);
        } else {
            ServiceManager.getLogService().d(tag, msg);
            ServiceManager.getLogService().d(tag, t.getLocalizedMessage());
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (!NativeInit.isInited()) {
            Log.i(tag, msg);
        } else {
            ServiceManager.getLogService().i(tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg, Throwable t) {
        if (!NativeInit.isInited()) {
            Log.i(tag, msg, t);
        } else {
            ServiceManager.getLogService().i(tag, msg);
            ServiceManager.getLogService().i(tag, t.getLocalizedMessage());
        }
    }

    @Override
    public void w(String tag, String msg) {
        if (!NativeInit.isInited()) {
            Log.w(tag, msg);
        } else {
            ServiceManager.getLogService().w(tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg, Throwable t) {
        if (!NativeInit.isInited()) {
            Log.w(tag, msg, t);
        } else {
            ServiceManager.getLogService().w(tag, msg);
            ServiceManager.getLogService().w(tag, t.getLocalizedMessage());
        }
    }

    @Override
    public void e(String tag, String msg) {
        if (!NativeInit.isInited()) {
            Log.e(tag, msg);
        } else {
            ServiceManager.getLogService().e(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg, Throwable t) {
        if (!NativeInit.isInited()) {
            Log.e(tag, msg, t);
        } else {
            ServiceManager.getLogService().e(tag, msg);
            ServiceManager.getLogService().e(tag, t.getLocalizedMessage());
        }
    }

    /**
     * Empty body: titled output is discarded in both native states.
     */
    @Override
    public void printLines(String tag, String title, String msg) {

    }
}
