package com.lanvilio.aqua.share_app;

import com.lanvilio.aqua.share.ShareInfo;

/**
 * All callbacks are empty by default, so a subclass overrides only the stages it cares about.
 * Register it with ShareApp.addShareStateObserver.
 */
public class ShareStateObserver {
    /**
     * 当客户端主动请求分享或者服务器请求客户端进行分享，通过此回调进行流程状态的过程通知
     *
     * @param sessionId 功能模块id
     * @param state 预处理状态
     */
    public void onPreConnecting(String sessionId,int shareId,int state){}

    /**
     * 当客户端主动请求分享或者服务器请求客户端进行分享时，通过此回调进行通知
     *
     * @param sessionId 会话ID
     * @param shareId 本次请求分享或者被请求分享申请的分享流ID
     */
    public void onConnecting(String sessionId, int shareId) {
    }

    /**
     * 当显示区连接成功后，通过此回调进行通知
     *
     * @param sessionId 功能模块id
     * @param shareId 当前分享流ID
     */
    public void onEstablished(String sessionId, int shareId) {
    }

    /**
     * 当本次分享结束后，通过此回调进行通知
     *
     * @param sessionId 功能模块id
     * @param shareId 本次分享的分享流ID
     * @param reason 错误码
     * @param errString 错误描述
     * @param shareInfo 本次被请求分享信息
     */
    public void onFinished(String sessionId, int shareId,int reason,String errString,ShareInfo shareInfo){}

}
