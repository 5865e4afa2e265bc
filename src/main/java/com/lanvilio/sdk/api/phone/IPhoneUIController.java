package com.lanvilio.sdk.api.phone;

import com.lanvilio.mobile.phone.p2p.ui.call.state.IMobileUiProxy;

/**
 * UI属性配置
 */
public interface IPhoneUIController {
    /**
     * 通话 显示音频设备
     */
    void setShowAudioDevice(boolean show);

    /**
     * Getter for setShowAudioDevice; true means the audio device control is shown.
     */
    boolean isShowAudioDevice();

    /**
     * 通话 显示通话时长
     */
    void setShowDuration(boolean show);

    boolean isShowDuration();

    /**
     * 通话 显示保持
     */
    void setShowHoldOn(boolean show);

    /**
     * Getter for setShowHoldOn. The show flags in this interface use true to mean visible.
     */
    boolean isShowHoldOn();

    /**
     * 通话 显示麦克风
     */
    void setShowMic(boolean show);

    boolean isShowMic();

    /**
     * 通话主界面底部 显示更多按钮
     */
    void setShowMoreMenu(boolean show);

    boolean isShowMoreMenu();

    /**
     * 通话界面显示拨号触发器
     */
    void setShowMainBottomDialPad(boolean show);

    boolean isShowMainBottomDialPad();

    /**
     * 通话界面显示转接
     */
    void setShowTransfer(boolean show);

    boolean isShowTransfer();

    /**
     * 主界面 显示分享桌面
     */
    void setShowShareScreen(boolean show);

    boolean isShowShareScreen();

    /**
     * 设置Phone 显示升级会议
     */
    void setShowUpgradeMeeting(boolean show);

    boolean isShowUpgradeMeeting();

    /**
     * 为来电/呼出及视频界面位置设置参数
     *
     * @param options 参数
     */
    void setPhoneOption(PhoneUIOptions options);

    /**
     * Returns the options passed to setPhoneOption.
     */
    PhoneUIOptions getPhoneOptions();

    /**
     * true hides the incoming-call dialog. Read it back with isHidePhoneIncomingDialog.
     */
    void enableHidePhoneIncomingDialog(boolean enable);

    boolean isHidePhoneIncomingDialog();

    /**
     * Getter for setEnableAutoPickComing, which is declared after it.
     */
    boolean isEnableAutoPickComing();

    void setEnableAutoPickComing(boolean enable);

    /**
     * 设置接电话时，视频后自动接听开启
     */
    void setAutoPickUpPhoneByVideo(boolean enable);

    /**
     * Getter for setAutoPickUpPhoneByVideo. Unlike the other getters, it has no is- prefix.
     */
    boolean autoPickUpPhoneByVideo();

    /**
     * 设置UI代理实现功能对接显示
     */
    void setPhoneUIProxy(IMobileUiProxy uiProxy);

    /**
     * 获取UI代理实现
     *
     * @return UI代理
     */
    IMobileUiProxy getPhoneUIProxy();

    /**
     * 语音模块 显示彩铃声音
     */
    void setEnableShowPhoneRingHint(boolean show);

    /**
     * Getter for setEnableShowPhoneRingHint.
     */
    boolean isEnableShowPhoneRingHint();

    /**
     * 开启Phone多路呼叫功能发布开关
     */
    void setEnableSupportMultipleCalls(boolean show);

    /**
     * 开启Phone多路呼叫功能
     */
    boolean isEnableSupportMultipleCalls();

    /**
     * 设置后台话机是否显示悬浮窗
     */
    void setEnableFloatWindowBackgroundAuto(boolean enable);

    /**
     * The in-call and detail settings below use the opposite sense from the show flags: true hides
     * the item. The exception is phoneVideoCallEnable, where true turns video on.
     */
    boolean isEnableFloatWindowBackgroundAuto();

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏人员名称
     * - false 展示用户名称
     * - true 隐藏用户名称
     *
     * @param phoneCardHidden false 展示，true 隐藏
     */

    void setPhoneCardHidden(boolean phoneCardHidden);

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 是否隐藏用户名称
     *
     * @return boolean
     */
    boolean phoneCardHidden();

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏呼入岗位信息
     *
     * @param phoneCallInJobHidden true 为隐藏
     */
    void setPhoneCallInJobHidden(boolean phoneCallInJobHidden);

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏呼入岗位信息
     *
     * @return true 为隐藏 false 不隐藏
     */
    boolean phoneCallInJobHidden();

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏呼入部门信息
     *
     * @param phoneCallInJobHidden true 为隐藏
     */
    void setPhoneCallInTipHidden(boolean phoneCallInJobHidden);

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏呼入部门信息
     *
     * @return true 为隐藏 false 不隐藏
     */
    boolean phoneCallInTipHidden();

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏呼出岗位信息
     *
     * @param phoneCallInJobHidden true 为隐藏
     */
    void setPhoneCallOutJobHidden(boolean phoneCallInJobHidden);

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏呼出岗位信息
     *
     * @return true 为隐藏 false 不隐藏
     */
    boolean phoneCallOutJobHidden();

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏呼出部门信息
     *
     * @param phoneCallInJobHidden true 为隐藏
     */
    void setPhoneCallOutTipHidden(boolean phoneCallInJobHidden);

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏呼出部门信息
     *
     * @return true 为隐藏 false 不隐藏
     */
    boolean phoneCallOutTipHidden();

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏通话页面加密标识设置
     *
     * @param enable true 为隐藏
     */
    void setPhoneEncryptHidden(boolean enable);

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏通话页面加密标识
     *
     * @return true 为隐藏 false 不隐藏
     */
    boolean phoneEncryptHidden();

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏通话页面统计按钮
     *
     * @param enable true 为隐藏
     */
    void setPhoneStatisticsHidden(boolean enable);

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏通话页面统计按钮
     *
     * @return true 为隐藏 false 不隐藏
     */
    boolean phoneStatisticsHidden();

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏通话页面收起按钮
     *
     * @param enable true 为隐藏
     */
    void setPhoneShrinkHidden(boolean enable);

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏通话页面收起按钮
     *
     * @return true 为隐藏 false 不隐藏
     */
    boolean phoneShrinkHidden();

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 隐藏用户岗位信息
     */
    void setPhoneCardJobHidden(boolean enable);

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 返回隐藏用户岗位信息设置
     *
     * @return true 为隐藏
     */
    boolean phoneCardJobHidden();

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 是否开启视频功能
     *
     * @return true 为开启，false 为不开启
     */
    boolean phoneVideoCallEnable();

    /**
     * 通话中/详情页面 编辑隐藏设置
     * 是否开启通话视频功能
     *
     * @param enable true 开启 false 关闭
     */
    void setPhoneVideoCallEnable(boolean enable);
}
