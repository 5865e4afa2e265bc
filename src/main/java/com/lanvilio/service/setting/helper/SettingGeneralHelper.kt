/*
 * Gives settings screens one place to read and change meeting preferences and to register meeting
 * listeners. A meeting service router is looked up once when the helper is built, and most calls
 * are forwarded to it. When that lookup gave null, setters and listener calls do nothing, and
 * getters return a fixed default instead. Deep-meeting mode, full camera and local name display go
 * straight to the SettingsManager singleton, so they work without the router. Asynchronous reads
 * such as codec config and auto-share answer only through the caller's callback.
 */
package com.lanvilio.service.setting.helper

import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.core.SettingsManager
import com.lanvilio.router.IMeetingServiceRouter
import com.lanvilio.router.IMeetingUIRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.meeting.ylservice.model.VideoCodecConfigEntity
import com.lanvilio.ylservice.listener.IMeetingProfileListener
import com.lanvilio.ylservice.listener.IVideoListener

class SettingGeneralHelper {
    /**
     * The lookup happens once per helper instance. If the service is not registered at that
     * moment, the field stays null and every router-backed call here is skipped for the helper's
     * lifetime.
     */
    private val mMeetingServiceRouter: IMeetingServiceRouter? =
        ModuleManager.getService("/meeting/service") as IMeetingServiceRouter?

    fun addMeetingProfileListener(listener: IMeetingProfileListener) {
        // With no router the registration is dropped, so the listener never receives events and
        // the matching remove is also a no-op.
        mMeetingServiceRouter?.addMeetingProfileListener(listener)
    }

    fun removeMeetingProfileListener(listener: IMeetingProfileListener) {
        mMeetingServiceRouter?.removeMeetingProfileListener(listener)
    }

    fun addVideoListener(listener: IVideoListener) {
        mMeetingServiceRouter?.addVideoListener(listener)
    }

    fun removeVideoListener(listener: IVideoListener) {
        mMeetingServiceRouter?.removeVideoListener(listener)
    }


    fun isDefaultOpenMic(): Boolean {
        // Without a router the mic is reported as on. Most other boolean getters here fall back to
        // false instead.
        return mMeetingServiceRouter?.isDefaultOpenMic() ?: true
    }

    fun setDefaultOpenMic(open: Boolean) {
        mMeetingServiceRouter?.setDefaultOpenMic(open)
    }

    fun isDefaultOpenCamera(): Boolean {
        // Like the mic, the camera falls back to on (true) when no router is available.
        return mMeetingServiceRouter?.isDefaultOpenCamera() ?: true
    }

    fun setDefaultOpenCamera(open: Boolean) {
        mMeetingServiceRouter?.setDefaultOpenCamera(open)
    }

    fun enableAutoPickComing(): Boolean {
        // Falls back to false, so auto-pick is reported off when the router is missing.
        return mMeetingServiceRouter?.enableAutoPickComing() ?: false
    }

    fun setEnableAutoPickComing(enable: Boolean) {
        mMeetingServiceRouter?.setEnableAutoPickComing(enable)
    }

    fun setAudioIncentiveShowSelf(show: Boolean) {
        mMeetingServiceRouter?.setAudioIncentiveShowSelf(show)
    }

    fun getAudioIncentiveShowSelf(): Boolean {
        return mMeetingServiceRouter?.getAudioIncentiveShowSelf() ?: false;
    }

    fun setDoNotDisturb(enable: Boolean) {
        mMeetingServiceRouter?.setDoNotDisturb(enable)
    }

    fun getDoNotDisturb(): Boolean {
        return mMeetingServiceRouter?.getDoNotDisturb() ?: false
    }

    fun setHideLocalView(isHideLocalView: Boolean) {
        mMeetingServiceRouter?.setHideLocalView(isHideLocalView);
    }

    fun getIsHideLocalView(): Boolean {
        return mMeetingServiceRouter?.getIsHideLocalView() ?: false
    }

    fun setMaxVideoBandwidth(bandwidth: Int) {
        mMeetingServiceRouter?.setMaxVideoBandwidth(bandwidth)
    }

    fun getMaxVideoBandwidth(): Int {
        // A missing router yields 0, which callers cannot tell apart from a stored bandwidth of 0.
        return mMeetingServiceRouter?.getMaxVideoBandwidth() ?: 0;
    }

    fun setMainStreamMode(mode: Int) {
        mMeetingServiceRouter?.setMeetingMainStreamMode(mode)
    }

    fun getMainStreamMode(): Int {
        // Falls back to mode 0 when there is no router, with the same ambiguity as the bandwidth
        // getter.
        return mMeetingServiceRouter?.getMeetingMainStreamMode() ?: 0;
    }

    fun setDeepMeetingMode(deepMeetingMode: Boolean) {
        // Stored through SettingsManager rather than the router, so this works even when the
        // meeting service lookup failed.
        return SettingsManager.getInstance().setDeepMeetingMode(deepMeetingMode)
    }

    fun isDeepMeetingMode(): Boolean {
        return SettingsManager.getInstance().isDeepMeetingMode
    }

    fun isFullCameraEnable(): Boolean {
        return SettingsManager.getInstance().isFullCameraEnable
    }


    fun setFullCamara(isFull: Boolean) {
        SettingsManager.getInstance().setFullCamara(isFull);
    }

    fun getLocalNameShowType(): Int {
        return SettingsManager.getInstance().loacalNameShowType
    }

    fun setLocalNameShowType(showType: Int) {
        SettingsManager.getInstance().setLoaclNameShowType(showType)
    }

    fun setVideoShareModeConfig(shareMode: Int) {
        mMeetingServiceRouter?.setVideoShareModeConfig(shareMode)
    }

    fun getVideoShareModeConfig(): Int {
        // The fallback is 2 here, not 0 like the other Int getters. A missing router therefore
        // reports share mode 2.
        return mMeetingServiceRouter?.videoShareModeConfig ?: 2;
    }

    fun getVideoCodecConfig(callBack: CallBack<VideoCodecConfigEntity, BizCodeModel>?) {
        // The result arrives only through the callback. If the router is null, the callback is
        // never invoked, so callers must not wait on it indefinitely.
        mMeetingServiceRouter?.getVideoCodecConfig(callBack)
    }

    fun isCanUseHdEncode(): Boolean {
        return mMeetingServiceRouter?.isCanUseHdEncode()?:false;
    }

    fun getActiveCallCid(): Int {
        // Returns 0 when there is no router.
        return mMeetingServiceRouter?.activeMeetingId?:0
    }

    fun getAutoShareEnable(callback: com.lanvilio.base.callback.CallBack<Boolean, BizCodeModel>) {
        // Like the codec config read, the callback is silently never called if the router is
        // missing.
        mMeetingServiceRouter?.getAutoShareEnable(callback)
    }

    fun setAutoShareEnable(enable: Boolean, callback: com.lanvilio.base.callback.CallBack<Void, BizCodeModel>) {
        // The write result comes back via the callback. Nothing happens, and no callback fires,
        // without a router.
        mMeetingServiceRouter?.setAutoShareEnable(enable,callback)
    }

    fun addServerProjectionListener(listener: IMeetingUIRouter.ServerProjectionListener) {
        mMeetingServiceRouter?.addServerProjectionListener(listener)
    }

    fun removeServerProjectionListener(listener: IMeetingUIRouter.ServerProjectionListener) {
        mMeetingServiceRouter?.removeServerProjectionListener(listener)
    }
}
