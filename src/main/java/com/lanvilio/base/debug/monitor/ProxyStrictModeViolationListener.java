package com.lanvilio.base.debug.monitor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Stands for the hidden android.os.StrictMode.ViolationListener: each violation that StrictMode
 * reports goes on to the listener as text.
 */
public class ProxyStrictModeViolationListener implements InvocationHandler {
    private final StrictModeViolationListener mListener;

    public ProxyStrictModeViolationListener(StrictModeViolationListener listener) {
        mListener = listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if ("onViolation".equals(method.getName()) && mListener != null) {
            mListener.onViolation(args != null && args.length > 0 ? String.valueOf(args[0]) : "");
        }
        if ("equals".equals(method.getName())) {
            return proxy == (args != null && args.length > 0 ? args[0] : null);
        }
        if ("hashCode".equals(method.getName())) {
            return System.identityHashCode(proxy);
        }
        if ("toString".equals(method.getName())) {
            return "ProxyStrictModeViolationListener";
        }
        return null;
    }
}
