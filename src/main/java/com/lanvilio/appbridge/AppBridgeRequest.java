/*
 * Describes one outgoing call to another app: appMode, action and param are set through chainable
 * setters, and the bridge reports back through onSuccess(String) or onFailure. onSuccess(String)
 * parses the JSON reply into the Response type argument and passes it to the public
 * onSuccess(Response); both public callbacks do nothing unless a subclass overrides them.
 */
package com.lanvilio.appbridge;

import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.utils.JavaTypeUtil;

import java.lang.reflect.Type;

/**
 * 相互app之间调用的请求回调
 */
public abstract class AppBridgeRequest<Param, Response> {

    /**
     * Target app mode used unless setAppMode() changes it.
     */
    String appMode = "mainApp";
    String action;
    Param param;

    void onSuccess(String json) {
        // Index 1 selects Response from the arguments given to AppBridgeRequest itself, however
        // many subclasses lie between.
        Class<?> clazz = getClass();
        // Example: with B extends A and A extends AppBridgeRequest<P, R>, the loop stops at A,
        // whose generic superclass carries P and R.
        while (clazz.getSuperclass() != AppBridgeRequest.class) {
            clazz = clazz.getSuperclass();
        }
        Type type = JavaTypeUtil.getSuperclassTypeParameter(clazz, 1);
        onSuccess((Response) YSonUtil.convertJson2List(json, type));
    }

    public void onSuccess(Response response) {
    }

    public void onFailure(int errCode, String errMsg) {
    }

    public String getAppMode() {
        return appMode;
    }

    public AppBridgeRequest setAppMode(String appMode) {
        this.appMode = appMode;
        return this;
    }

    public String getAction() {
        return action;
    }

    public AppBridgeRequest setAction(String action) {
        this.action = action;
        return this;
    }

    public Param getParam() {
        return param;
    }

    public AppBridgeRequest setParam(Param param) {
        this.param = param;
        return this;
    }

    @Override
    public String toString() {
        // The param value is printed under the label "request".
        return "AppBridgeRequest{" +
                "appMode='" + appMode + '\'' +
                ", action='" + action + '\'' +
                ", request='" + param + '\'' +
                '}';
    }
}
