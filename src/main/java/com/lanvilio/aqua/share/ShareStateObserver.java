package com.lanvilio.aqua.share;

/**
 * 和分享状态相关的回调，用于监听分享状态的回调
 * */
public class ShareStateObserver {
    /**
     * 开始连接
     *
     * @param aTalkId 通话id
     *
     * @return 无返回值
     */
    public void onConnecting(int aTalkId) {}

    /**
     * 连接建立，开始共享
     *
     * @param talkId 通话id
     *
     * @return 无返回值
     */
    public void onEstablished(int talkId) {}

    /**
     * 结束连接
     *
     * @param aTalkId 通话id
     * @param aCode 结束原因码
     * @param aData 结束相关内容
     * @param info 分享信息，参见{@link ShareInfo}
     *
     * @return 无返回值
     */
    public void onFinished(int aTalkId, int aCode, String aData, ShareInfo info) {}

    /**
     * 接收共享的预连接动画状态
     *
     * @param aTalkId 通话id
     * @param aPreShareState 前序状态，参见{@link PreShareState}
     *
     * @return 无返回值
     */
    public void onPreConnecting(int aTalkId, int aPreShareState) {}
}
