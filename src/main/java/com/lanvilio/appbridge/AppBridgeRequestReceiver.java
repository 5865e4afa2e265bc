/*
 * Base for handlers of requests from other apps: receive() parses the JSON into RequestParam,
 * calls onReceive(), and returns the JSON of its Response as the reply text.
 */
package com.lanvilio.appbridge;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.utils.JavaTypeUtil;

import java.lang.reflect.Type;

/**
 * 相互app之间调用
 */
public abstract class AppBridgeRequestReceiver<RequestParam, Response> {
    private static final String TAG = "AppBridgeRequestReceiver";

    abstract public Response onReceive(RequestParam request);

    String receive(String receiverStr) {
        RequestParam data = jsonToObject(receiverStr);
        Response response = onReceive(data);
        return YSonUtil.convertModel2Json(response);
    }

    RequestParam jsonToObject(String receiverStr) {
        if (receiverStr != null) {
            // Index 0 asks JavaTypeUtil for the first type argument, RequestParam.
            Type receiverClz = (Type) JavaTypeUtil.getSuperclassTypeParameter(getClass(), 0);
            return (RequestParam) YSonUtil.convertJson2List(receiverStr, receiverClz);
        }

        // A null string is logged here and onReceive() is then called with null.
        YLog.e(TAG, "request is null");
        return null;
    }
}
