package com.lanvilio.appbridge;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

/**
 * APP之间调用类，跨进程
 */
public interface IAppBridge {

    /**
     * 初始化
     */
    void initialize();

    /**
     * 反初始化
     */
    void unInitialize();

    /**
     * 请求其他app
     */
    void sendRequest(AppBridgeRequest request);

    /**
     * 通知其他app
     */
    void sendNotify(AppBridgeNotify notify, final CallBack<Void, BizCodeModel> callBack);

    /**
     * 被其他app请求时回调，不在主线程中
     */
    void addRequestReceiver(String action, final AppBridgeRequestReceiver receiver);

    /**
     * 对应{@link #addRequestReceiver(String, AppBridgeRequestReceiver)}
     */
    void removeRequestReceiver(String action);

    /**
     * 被其他app通知时回调，不在主线程中
     */
    void addNotifyReceiver(String action, final AppBridgeNotifyReceiver receiver);

    /**
     * 对应{@link #addNotifyReceiver(String, AppBridgeNotifyReceiver)}
     */
    void removeNotifyReceiver(String action);

}
