/*
 * Turns each call on a proxy into a TYPE_INVOKE request for the wrapped type and decodes the JSON
 * reply into the method's declared return type.
 */
package com.lanvilio.ipc;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YSonUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class YLIPCBinderProxy implements InvocationHandler {

    private static final String TAG = "YLIPCBinderProxy";

    private final Class<?> clazz;

    public YLIPCBinderProxy(Class<?> cla) {
        clazz = cla;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // args is null for a method with no arguments, and sendRequest then sends no parameters.
        String data = YLIPC.getInstance().sendRequest(clazz, method, YLServiceManager.TYPE_INVOKE, args);
        YLog.i(TAG, "invoke data: " + data);
        if (!TextUtils.isEmpty(data)) {
            return YSonUtil.convertJson2Model(data, method.getReturnType());
        }
        // A null or empty reply comes from a timeout, a missing binder or a failed call. It yields
        // zero or false for primitives and for Integer and Boolean, an empty string for String,
        // and null for anything else. The primitive defaults keep the proxy from unboxing a null.
        if (String.class == method.getReturnType()) {
            return "";
        } else if (Integer.class == method.getReturnType()) {
            return 0;
        } else if (int.class == method.getReturnType()) {
            return 0;
        } else if (Boolean.class == method.getReturnType()) {
            return Boolean.FALSE;
        } else if (boolean.class == method.getReturnType()) {
            return false;
        } else if (long.class == method.getReturnType()) {
            return 0L;
        } else if (double.class == method.getReturnType()) {
            return 0d;
        } else if (float.class == method.getReturnType()) {
            return 0f;
        } else if (char.class == method.getReturnType()) {
            return '\0';
        } else if (short.class == method.getReturnType()) {
            return (short) 0;
        } else if (byte.class == method.getReturnType()) {
            return (byte) 0;
        }
        return null;
    }
}
