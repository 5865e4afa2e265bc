/*
 * Bundles the phone UI switches as public boolean fields that a caller edits and passes to
 * PhoneUIController.setPhoneOption. Every field starts from the current live setting, so applying
 * an untouched new instance re-applies the present configuration.
 */
package com.lanvilio.sdk.api.phone;

import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.ylservice.config.PhoneConfig;

/**
 * 语音呼叫的配置接口类
 */
public class PhoneUIOptions {

    /**
     * The false initializer runs first and is then overwritten by the constructor with the live
     * float-window background flag.
     */
    public boolean enableShowPhoneFloatWindowBackgroundAuto = false;            //语音呼叫悬浮窗是否显示背景
    /**
     * Field initializers run on every construction, so each new instance calls into the settings
     * service and PhoneConfig to read current values.
     */
    public boolean enableAutoPickUp = ServiceManager.getSettingsService().enableAutoPickComing(); //呼入是否自动接听
    public boolean enableSupportMultipleCalls = PhoneConfig.isEnableSupportMultipleCalls();
    public boolean enableShowPhoneVisitingCard = PhoneConfig.View.isPhoneButtonNameCardShow();
    public boolean enableShowPhoneRingHint = PhoneConfig.isEnableShowPhoneRingHint(); //是否振铃提示
    public boolean enableShowPhoneDuration = PhoneConfig.View.isShowDuration();       //语音呼叫页面是否显示通话时间
    public boolean enableShowPhoneMinimizeButton = PhoneConfig.View.isShowShrink();   //语音呼叫页面是否显示最小化按钮
    public boolean enableShowPhoneBarMic = PhoneConfig.View.isShowMic();              //通话中静音按钮是否显示
    public boolean enableShowPhoneBarDtmf = PhoneConfig.View.isShowMainBottomDialPad();  //通话中拨号键盘按钮是否显示
    public boolean enableShowPhoneBarAudio = PhoneConfig.View.isShowAudioDevice();   //通话中扬声器/切换音频设备按钮是否显示
    public boolean enableShowPhoneBarHold = PhoneConfig.View.isShowHoldOn();         //通话中保持按钮是否显示
    public boolean enableShowPhoneBarTransfer = PhoneConfig.View.isShowTransfer();   //通话中转接按钮是否显示
    public boolean enableShowPhoneBarShareScreen = PhoneConfig.View.isShowShareScreen();//通话中共享呼叫入口按钮是否显示
    public boolean enableShowPhoneBarMeeting = PhoneConfig.View.isShowUpgradeMeeting();//通话中快速创建会议按钮是否显示
    public boolean enableShowPhoneBarMore = PhoneConfig.View.isShowMoreMenu();       //通话中更多按钮是否显示
    public boolean enableShowIncomingState;     //是否显示来电状态


    /**
     * Runs after the field initializers and fills the two fields whose values come from
     * PhoneConfig here rather than from an initializer.
     */
    public PhoneUIOptions() {
        enableShowPhoneFloatWindowBackgroundAuto = PhoneConfig.isShowFloatWindowBackground();
        enableShowIncomingState = PhoneConfig.isEnableShowIncomingState();
    }

}
