/*
 * Exposes the SDK's phone-call UI settings as one controller. Each getter and setter forwards
 * directly to a shared store: the static PhoneConfig and PhoneConfig.View flags, the settings
 * service for auto answer, or the setting service router for video calls. setPhoneOption applies a
 * whole PhoneUIOptions bundle at once and keeps it. getPhoneOptions returns that kept bundle or
 * builds a new one from the current configuration. The ...Hidden methods mostly store the inverse
 * of their argument in a show flag, so hidden true means show false. The UI proxy pair delegates
 * to the service-side PhoneUIController singleton.
 */
package com.lanvilio.sdk.api.phone;

import com.lanvilio.mobile.phone.p2p.ui.call.state.IMobileUiProxy;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.ylservice.config.PhoneConfig;

/**
 * 语音呼叫的UI接口类
 */
public class PhoneUIController implements IPhoneUIController {

    /**
     * Holds the last bundle passed to setPhoneOption or built by getPhoneOptions. The single-flag
     * setters below change only the backing configuration, so after such calls this object's
     * fields can differ from the live values.
     */
    private PhoneUIOptions mUIOptions;

    @Override
    public PhoneUIOptions getPhoneOptions() {
        // The bundle is built lazily on the first call, or again after setPhoneOption(null). A new
        // PhoneUIOptions reads its defaults from the current configuration, so the returned object
        // is a snapshot taken at build time.
        if (mUIOptions == null) {
            mUIOptions = new PhoneUIOptions();
        }
        return mUIOptions;
    }

    @Override
    public void setPhoneOption(PhoneUIOptions options) {
        // The bundle is stored even when null, which makes the next getPhoneOptions build a fresh
        // snapshot. A null bundle changes no setting.
        mUIOptions = options;
        if (options != null) {
            // Each field is written to its backing flag in turn. Encryption, statistics, call-in
            // and call-out job and tip, card job, video and video auto-answer settings are not in
            // the bundle and keep their values.
            ServiceManager.getSettingsService().setEnableAutoPickComing(options.enableAutoPickUp);
            PhoneConfig.setEnableSupportMultipleCalls(options.enableSupportMultipleCalls);
            // The visiting-card field maps to the name card show flag, the same flag that
            // setPhoneCardHidden writes inverted.
            PhoneConfig.View.setPhoneButtonNameCardShow(options.enableShowPhoneVisitingCard);
            PhoneConfig.setEnableShowPhoneRingHint(options.enableShowPhoneRingHint);
            PhoneConfig.View.setShowDuration(options.enableShowPhoneDuration);
            PhoneConfig.View.setShowShrink(options.enableShowPhoneMinimizeButton);
            PhoneConfig.View.setShowMic(options.enableShowPhoneBarMic);
            // The DTMF field drives the main bottom dial pad flag.
            PhoneConfig.View.setShowMainBottomDialPad(options.enableShowPhoneBarDtmf);
            PhoneConfig.View.setShowAudioDevice(options.enableShowPhoneBarAudio);
            PhoneConfig.View.setShowHoldOn(options.enableShowPhoneBarHold);
            PhoneConfig.View.setShowTransfer(options.enableShowPhoneBarTransfer);
            PhoneConfig.View.setShowShareScreen(options.enableShowPhoneBarShareScreen);
            PhoneConfig.View.setShowUpgradeMeeting(options.enableShowPhoneBarMeeting);
            PhoneConfig.View.setShowMoreMenu(options.enableShowPhoneBarMore);
            PhoneConfig.setShowFloatWindowBackground(options.enableShowPhoneFloatWindowBackgroundAuto);
            PhoneConfig.setEnableShowIncomingState(options.enableShowIncomingState);
        }
    }

    @Override
    public void setEnableAutoPickComing(boolean enable) {
        // Writes the same settings-service flag that setPhoneOption sets from enableAutoPickUp and
        // that PhoneUIOptions reads as its default.
        ServiceManager.getSettingsService().setEnableAutoPickComing(enable);

    }

    @Override
    public boolean isEnableAutoPickComing() {
        return ServiceManager.getSettingsService().enableAutoPickComing();
    }

    @Override
    public void setEnableSupportMultipleCalls(boolean enable) {
        PhoneConfig.setEnableSupportMultipleCalls(enable);

    }

    @Override
    public boolean isEnableSupportMultipleCalls() {
        return PhoneConfig.isEnableSupportMultipleCalls();
    }

    @Override
    public void setEnableShowPhoneRingHint(boolean enable) {
        PhoneConfig.setEnableShowPhoneRingHint(enable);
    }

    @Override
    public boolean isEnableShowPhoneRingHint() {
        return PhoneConfig.isEnableShowPhoneRingHint();
    }

    @Override
    public void setShowDuration(boolean enable) {
        PhoneConfig.View.setShowDuration(enable);
    }

    @Override
    public boolean isShowDuration() {
        return PhoneConfig.View.isShowDuration();
    }

    @Override
    public void setShowMic(boolean enable) {
        PhoneConfig.View.setShowMic(enable);
    }

    @Override
    public boolean isShowMic() {
        return PhoneConfig.View.isShowMic();
    }

    @Override
    public void setShowMainBottomDialPad(boolean enable) {
        PhoneConfig.View.setShowMainBottomDialPad(enable);
    }

    @Override
    public boolean isShowMainBottomDialPad() {
        return PhoneConfig.View.isShowMainBottomDialPad();
    }

    @Override
    public void setShowAudioDevice(boolean enable) {
        PhoneConfig.View.setShowAudioDevice(enable);
    }

    @Override
    public boolean isShowAudioDevice() {
        return PhoneConfig.View.isShowAudioDevice();
    }

    @Override
    public void setShowHoldOn(boolean enable) {
        PhoneConfig.View.setShowHoldOn(enable);
    }

    @Override
    public boolean isShowHoldOn() {
        return PhoneConfig.View.isShowHoldOn();
    }

    @Override
    public void setShowTransfer(boolean enable) {
        PhoneConfig.View.setShowTransfer(enable);
    }

    @Override
    public boolean isShowTransfer() {
        return PhoneConfig.View.isShowTransfer();
    }

    @Override
    public void setShowShareScreen(boolean enable) {
        PhoneConfig.View.setShowShareScreen(enable);
    }

    @Override
    public boolean isShowShareScreen() {
        return PhoneConfig.View.isShowShareScreen();
    }

    @Override
    public void setShowUpgradeMeeting(boolean enable) {
        PhoneConfig.View.setShowUpgradeMeeting(enable);

    }

    @Override
    public boolean isShowUpgradeMeeting() {
        return PhoneConfig.View.isShowUpgradeMeeting();
    }

    @Override
    public void setShowMoreMenu(boolean enable) {
        PhoneConfig.View.setShowMoreMenu(enable);
    }

    @Override
    public boolean isShowMoreMenu() {
        return PhoneConfig.View.isShowMoreMenu();
    }

    @Override
    public void setPhoneUIProxy(IMobileUiProxy proxy) {
        // The proxy is held by the service-side singleton, not by this object, so every instance
        // of this class sees the same proxy.
        com.lanvilio.service.phone.PhoneUIController.getInstance().setUIProxy(proxy);
    }

    @Override
    public IMobileUiProxy getPhoneUIProxy() {
        // The cast narrows whatever the singleton returns. It throws ClassCastException if the
        // stored object is not an IMobileUiProxy.
        return (IMobileUiProxy) com.lanvilio.service.phone.PhoneUIController.getInstance().getUIProxy();
    }

    @Override
    public void setPhoneVideoCallEnable(boolean enable) {
        // Video calling is kept by the setting service router, which is reached through a
        // different ServiceManager accessor from the settings service used for auto answer.
        ServiceManager.getSettingServiceRouter().setPhoneVideoEnable(enable);
    }

    @Override
    public boolean phoneVideoCallEnable() {
        return ServiceManager.getSettingServiceRouter().isPhoneVideoEnable();
    }

    @Override
    public void setPhoneCardHidden(boolean flag) {
        // The flag is inverted: hidden true stores show false, and phoneCardHidden inverts it
        // back, so the pair round-trips.
        PhoneConfig.View.setPhoneButtonNameCardShow(!flag);
    }

    @Override
    public boolean phoneCardHidden() {
        return !PhoneConfig.View.isPhoneButtonNameCardShow();
    }

    @Override
    public void setPhoneEncryptHidden(boolean flag) {
        PhoneConfig.View.setShowEncrypt(!flag);
    }

    @Override
    public boolean phoneEncryptHidden() {
        return !PhoneConfig.View.isShowEncrypt();
    }

    @Override
    public void setPhoneStatisticsHidden(boolean flag) {
        PhoneConfig.View.setShowCallStatistics(!flag);
    }

    @Override
    public boolean phoneStatisticsHidden() {
        return !PhoneConfig.View.isShowCallStatistics();
    }

    @Override
    public void setPhoneShrinkHidden(boolean flag) {
        // Shares the shrink flag with the minimize-button field of PhoneUIOptions, stored inverted
        // here.
        PhoneConfig.View.setShowShrink(!flag);
    }

    @Override
    public boolean phoneShrinkHidden() {
        return !PhoneConfig.View.isShowShrink();
    }

    @Override
    public void setPhoneCallOutJobHidden(boolean flag) {
        // The call-out and call-in job and tip flags follow the same inversion as the card flag.
        // For example, passing true stores false, and the matching getter returns true.
        PhoneConfig.View.setEnableShowCallOutJob(!flag);
    }

    @Override
    public boolean phoneCallOutJobHidden() {
        return !PhoneConfig.View.enableShowCallOutJob();
    }

    @Override
    public void setPhoneCallOutTipHidden(boolean flag) {
        PhoneConfig.View.setEnableShowCallOutTip(!flag);
    }

    @Override
    public boolean phoneCallOutTipHidden() {
        return !PhoneConfig.View.enableShowCallOutTip();
    }

    @Override
    public void setPhoneCallInJobHidden(boolean flag) {
        PhoneConfig.View.setEnableShowCallInJob(!flag);
    }

    @Override
    public boolean phoneCallInJobHidden() {
        return !PhoneConfig.View.enableShowCallInJob();
    }

    @Override
    public void setPhoneCallInTipHidden(boolean flag) {
        PhoneConfig.View.setEnableShowCallInTip(!flag);
    }

    @Override
    public boolean phoneCallInTipHidden() {
        return !PhoneConfig.View.enableShowCallInTip();
    }

    @Override
    public void setPhoneCardJobHidden(boolean flag) {
        // Unlike the other ...Hidden setters, this one passes the flag through without inversion,
        // matching the hide-style setIsHideCardJob and isHideCardJob.
        PhoneConfig.setIsHideCardJob(flag);
    }

    @Override
    public boolean phoneCardJobHidden() {
        return PhoneConfig.isHideCardJob();
    }

    @Override
    public void setAutoPickUpPhoneByVideo(boolean autoPickUpPhoneByVideo) {
        // Stored in PhoneConfig.View, apart from the settings-service auto answer flag, so the two
        // can be set independently.
        PhoneConfig.View.setIsEnableAutoPickUpByVideo(autoPickUpPhoneByVideo);
    }

    @Override
    public boolean autoPickUpPhoneByVideo() {
        return PhoneConfig.View.isEnableAutoPickUpByVideo();
    }

    @Override
    public void setEnableFloatWindowBackgroundAuto(boolean enable) {
        // Writes the same flag that setPhoneOption sets from
        // enableShowPhoneFloatWindowBackgroundAuto.
        PhoneConfig.setShowFloatWindowBackground(enable);

    }

    @Override
    public boolean isEnableFloatWindowBackgroundAuto() {
        return PhoneConfig.isShowFloatWindowBackground();
    }

    @Override
    public void enableHidePhoneIncomingDialog(boolean enable) {
        // The flag is inverted: hiding the incoming dialog turns the show-incoming-state flag off.
        // For example, enable true stores false, and isHidePhoneIncomingDialog then returns true.
        PhoneConfig.setEnableShowIncomingState(!enable);
    }

    @Override
    public boolean isHidePhoneIncomingDialog() {
        return !PhoneConfig.isEnableShowIncomingState();
    }


}
