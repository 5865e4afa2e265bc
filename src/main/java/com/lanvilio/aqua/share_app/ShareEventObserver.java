package com.lanvilio.aqua.share_app;

import com.lanvilio.aqua.share.SubStreamInfo;

/**
 * Base class with empty bodies: a subclass overrides only the events it needs, and any callback
 * left alone does nothing. Register an instance with ShareApp.addShareEventObserver. The int modes
 * reported here are plain ints with no range checked in Java.
 */
public class ShareEventObserver {
    /**
     * 当分享配置内容改变时，通过此回调进行通知
     *
     * @param sessionId 功能模块id
     */
    public void onShareDeviceChanged(String sessionId) {
    }
    
    /**
     * 当分享的 Sharer 改变时，通过此回调进行通知
     *
     * @param sessionId 功能模块id
     * @param userId Sharer 用户ID
     */
    public void onSharerChanged(String sessionId, int userId) {
    }
    
    /**
     * 当分享密钥改变时，通过此回调进行通知
     *
     * @param sessionId 功能模块id
     * @param shareKey 分享密钥改变后的值
     */
    public void onShareKeyChanged(String sessionId, String shareKey) {
    }
    
    /**
     * 当主会议共享流模式变化时，通过此回调进行通知
     *
     * @param sessionId 功能模块id
     * @param oldMode 共享流模式变化前的值
     * @param newMode 共享流模式变化后的值
     */
    public void onMeetingShareModeChanged(String sessionId, int oldMode, int newMode) {
    }

    /**
     * 当多路分享模式变化时，通过此回调进行通知
     *
     * @param sessionId 功能模块id
     * @param mode 变化后的多路分享模式
     */
    public void onMultiShareModeChange(String sessionId, int mode) {
    }
    
    /**
     * 当自动分享配置发生变化时，通过此回调进行通知
     *
     * @param sessionId 功能模块id
     * @param enable 是否开启自动分享功能
     */
    public void onAutoShareConfigChanged(String sessionId, boolean enable) {
    }
    
    /**
     * 当分享方向引导信息发生变化时，通过此回调进行通知
     *
     * @param sessionId 功能模块id
     * @param state 分享方向引导信息状态
     */
    public void onShareGuideInfoStateChanged(String sessionId, boolean state) {
    }
    
    /**
     * 当服务器端或其他客户端请求开始分享时，通过此回调进行通知
     *
     * @param sessionId 功能模块id
     * @param shareId 本次分享申请的分享流ID
     */
    public void onRequestShare(String sessionId, int shareId) {
    }
    
    /**
     * 当新增分享子流时，通过此回调进行通知
     *
     * @param sessionId 功能模块id
     * @param shareId 当前分享流的ID
     */
    public void onShareStreamAdd(String sessionId, int shareId, SubStreamInfo info) {
    }
    
    /**
     * 当移除分享子流时，通过此回调进行通知
     *
     * @param sessionId 功能模块id
     * @param shareId 当前分享流的ID
     */
    public void onShareStreamRemove(String sessionId, int shareId,SubStreamInfo info) {
    }

    /**
     * Receives two SubStreamInfo values in one call. Like every other method here, it is empty
     * unless overridden.
     */
    public void onShareStreamReplace(String sessionId, int shareId,SubStreamInfo info,SubStreamInfo info2) {
    }

    /**
     * 小型云会议分享升级会议完成后，通过此回调进行通知
     */
    public void onUpgradeFinished(String sessionId, int shareId, int confType,int errCode,String number){}
}
