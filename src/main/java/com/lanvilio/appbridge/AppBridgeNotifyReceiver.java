/*
 * Base for handlers of notifications from other apps: receive() parses the JSON string into the
 * subclass's RequestParam type and passes it to onReceive(), and nothing is sent back. The target
 * type is read by reflection from the first type argument of the runtime class's direct generic
 * superclass, so a subclass has to extend this class directly and give a concrete type argument;
 * an intermediate subclass in between makes that lookup fail or pick the wrong type.
 */
package com.lanvilio.appbridge;

import com.google.gson.internal.$Gson$Types;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YSonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 供其他app调用的接口类，线程异步执行
 */
public abstract class AppBridgeNotifyReceiver<RequestParam> {
    private static final String TAG = "AppBridgeRequestReceiver";

    abstract protected void onReceive(RequestParam request);

    void receive(String receiverStr) {
        RequestParam data = jsonToObject(receiverStr);
        onReceive(data);
    }

    RequestParam jsonToObject(String receiverStr) {
        if (receiverStr != null) {
            Type receiverClz = getSuperclassTypeParameter(getClass());
            return (RequestParam) YSonUtil.convertJson2List(receiverStr, receiverClz);
        }

        // A null string logs an error and yields null, which onReceive() then receives as is.
        YLog.e(TAG, "request is null");
        return null;
    }

    /**
     * 这个方法求出平实例类的泛型的类型参数
     */
    private Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            // 如果这个类中没有默认的类型参数，报错
            throw new RuntimeException("AppBridgeRequestReceiver Missing type parameter.");
        }
        // 解析父类中的类型参数
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Index 0 is RequestParam, the only type argument this class declares.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
