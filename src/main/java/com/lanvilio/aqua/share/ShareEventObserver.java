package com.lanvilio.aqua.share;

/**
 * 和分享相关的事件回调
 * */
public class ShareEventObserver {
    /**
     * 客户端更新共享视频源后回调
     *
     * @return 无返回值
     */
    public void onShareDeviceChanged() {}

    /**
     * 会议模式切换
     *
     * @param aOldMode 上次模式，参见ShareMode
     * @param aNewMode 当前模式，参见ShareMode
     *
     * @return 无返回值
     */
    public void onMeetingShareModeChanged(int aOldMode, int aNewMode) {}

    /**
     * 同步当前分享模式
     *
     * @param aMode 当前模式，参见ShareMode
     *
     * @return 无返回值
     */
    public void onMultiShareModeChange(int aMode) {}

    /**
     * 替换分享流
     *
     * @param index 通话id
     * @param aSubStreamInfo 被替换的子码流
     * @param aDestSubStreamInfo 替换后的子码流
     *
     * @return 无返回值
     */
    public void onShareStreamReplace(int index, SubStreamInfo aSubStreamInfo, SubStreamInfo aDestSubStreamInfo) {}

    /**
     * 接收共享通知
     *
     * @param aTalkId 通话id
     *
     * @return 无返回值
     */
    public void onRequestShare(int aTalkId) {}

    /**
     * 添加分享流
     *
     * @param talkId 通话id
     * @param aStreamInfo 子码流，包含码流的信息，参见{@link SubStreamInfo}
     *
     * @return 无返回值
     */
    public void onShareStreamAdd(int talkId, SubStreamInfo aStreamInfo) {}

    /**
     * 移除分享流
     *
     * @param talkId 通话id
     * @param aStreamInfo 子码流，包含码流的信息，参见{@link SubStreamInfo}
     *
     * @return 无返回值
     */
    public void onShareStreamRemove(int talkId, SubStreamInfo aStreamInfo) {}


    /**
     * 升级模式修改通知
     *
     * @param aResult 升级结果
     *
     * @return 无返回值
     */
    public void onUpgradeFinished(int aResult, int aOldShareMode, int aNewShareMode, String aIsLest) {}

    /**
     * 分享码更新
     *
     * @param aShareKey 分享码
     *
     * @return 无返回值
     */
    public void onShareKeyChanged(String aShareKey) {}

    /**
     * 数字码更新
     *
     * @param aDigitalKey 数字码
     *
     * @return 无返回值
     */
    public void onShareDigitalKeyChanged(String aDigitalKey) {}

    /**
     * 动画信息状态改变
     *
     * @param aEnable 是否开启动画
     *
     * @return 无返回值
     */
    public void onShareGuideInfoStateChanged(boolean aEnable) {}

    /**
     * 切换分享码回调
     *
     * @param aShareKey 分享码
     *
     * @return 无返回值
     */
    public void onCommandResumeShare(String aShareKey) {}

    /**
     * 自动分享状态修改回调
     *
     * @param enable 是否开启
     *
     * @return 无返回值
     */
    public void onAutoShareConfigChanged(boolean enable) {}

    /**
     * 分享端变更回调
     *
     * @param aTalkId 通话id
     *
     * @return 无返回值
     */
    public void onSharerChanged(int aTalkId) {}

    /**
     * 本地分享码
     *
     * @param aLocalShareKey 本地分享码
     *
     * @return 无返回值
     */
    public void onLocalShareKeyChanged(String aLocalShareKey) {}


}
