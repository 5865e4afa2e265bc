/*
 * Serves as one entry point for device settings. It holds one instance of each settings helper and
 * hands it out, and it reads or writes single switches through the static Audio, MeetingProfile,
 * VideoProfile, CliServer and Call APIs. Most getters check the returned Response and fall back to
 * a fixed default when the business code is not 900200 or the response is not a success, so
 * callers always get a plain Boolean. Setters pass the value on and at most log the result.
 * Callers reach it through the lazily created shared instance, and initialize() passes on only to
 * the video helper.
 */
package com.lanvilio.service.setting

import com.lanvilio.aqua.Callback
import com.lanvilio.aqua.Response
import com.lanvilio.aqua.audio.Audio
import com.lanvilio.aqua.cli_server.CliServer
import com.lanvilio.aqua.log.Log
import com.lanvilio.aqua.meeting_profile.MeetingProfile
import com.lanvilio.aqua.video_profile.VideoProfile
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.YLogHelper
import com.lanvilio.core.SettingsManager
import com.lanvilio.router.IMeetingUIRouter
import com.lanvilio.router.IPhoneServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.setting.helper.SettingAboutHelper
import com.lanvilio.service.setting.helper.SettingAccountHelper
import com.lanvilio.service.setting.helper.SettingContactHelper
import com.lanvilio.service.setting.helper.SettingDeviceHelper
import com.lanvilio.service.setting.helper.SettingFeedbackHelper
import com.lanvilio.service.setting.helper.SettingGeneralHelper
import com.lanvilio.service.setting.helper.SettingScheduleHelper
import com.lanvilio.service.setting.helper.SettingVideoHelper
import com.lanvilio.ylservice.AbsService
import com.lanvilio.yltvcommon.abs.call.model.MeetingState
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState

class SettingServiceManager : AbsService() {

    /**
     * All eight helpers are built once, when the manager is constructed. Each getter below returns
     * that same object, so any state a helper keeps is shared by every caller of the manager.
     */
    private val mSettingAccountHelper: SettingAccountHelper = SettingAccountHelper()
    private val mSettingGeneralHelper: SettingGeneralHelper = SettingGeneralHelper()
    private val mSettingDeviceHelper: SettingDeviceHelper = SettingDeviceHelper()
    private val mSettingFeedbackHelper: SettingFeedbackHelper = SettingFeedbackHelper()
    private val mSettingAboutHelper: SettingAboutHelper = SettingAboutHelper()
    private val mSettingContactHelper: SettingContactHelper = SettingContactHelper()
    private val mScheduleHelper: SettingScheduleHelper = SettingScheduleHelper()
    private val mVideoHelper: SettingVideoHelper = SettingVideoHelper()

    fun getAccount(): SettingAccountHelper {
        return mSettingAccountHelper
    }

    fun getMeeting(): SettingGeneralHelper {
        return mSettingGeneralHelper
    }

    fun getDevice(): SettingDeviceHelper {
        return mSettingDeviceHelper
    }

    fun getFeedBack(): SettingFeedbackHelper {
        return mSettingFeedbackHelper
    }

    fun getAbout(): SettingAboutHelper {
        return mSettingAboutHelper
    }

    fun getContact(): SettingContactHelper {
        return mSettingContactHelper
    }

    fun getSchedule(): SettingScheduleHelper {
        return mScheduleHelper
    }

    fun getVideo(): SettingVideoHelper {
        return mVideoHelper
    }

    /**
     * 判断是否处于忙线状态
     *
     * @return true 表明处于忙线状态，包含通话和会议状态
     */
    fun isBusy(): Boolean {
        // Each side compares a result that may be null with IDLE. If a router is not registered,
        // the safe call yields null, which is not IDLE, so the device counts as busy. For example,
        // a meeting state of IDLE with no phone service found still returns true.
        return (ModuleManager.getService<IMeetingUIRouter?>("/yltalk/router")?.getMeetingState() != MeetingState.IDLE)
                || (ModuleManager.getService<IPhoneServiceRouter?>("/servicephone/service")?.getPhoneUiState() != PhoneUiState.IDLE)
    }

    /**
     * The level is first stored through SettingsManager and then mapped. Each input n from 0 to 5
     * sets the aqua Log to n and YLog to n+2; for example, 2 gives YLog 4 and Log 2. Values
     * outside 0 to 6 are stored but change neither logger.
     */
    fun setLoggerLevel(logLevel: Int) {
        SettingsManager.getInstance().setLogLevel(logLevel)
        YLog.i(TAG, "setLoggerLevel:$logLevel")
        when (logLevel) {
            0 -> {
                YLog.setLogLevel(2)
                Log.setLevel("", 0)
            }

            1 -> {
                YLog.setLogLevel(3)
                Log.setLevel("", 1)
            }

            2 -> {
                YLog.setLogLevel(4)
                Log.setLevel("", 2)
            }

            3 -> {
                YLog.setLogLevel(5)
                Log.setLevel("", 3)
            }

            4 -> {
                YLog.setLogLevel(6)
                Log.setLevel("", 4)
            }

            5 -> {
                YLog.setLogLevel(7)
                Log.setLevel("", 5)
            }

            // Level 6 keeps YLog at 7, the same as level 5, so only the aqua Log level tells them
            // apart.
            6 -> {
                YLog.setLogLevel(7)
                Log.setLevel("", 6)
            }
        }
    }

    fun initialize() {
        mVideoHelper?.initialize()
    }

    fun getEnableAutoDump(): Boolean {
        val getEnableAutoDumpResult: Response<Boolean> = Audio.getEnableAutoDump()
        var enableAutoDump = false
        // The data is used only when bizCode is 900200. Any other code logs the code and message
        // and returns false. Null data also gives false because of the == true comparison.
        if (getEnableAutoDumpResult.getBizCode() == 900200) {
            YLog.i(
                TAG,
                "getEnableAutoDump result " + getEnableAutoDumpResult.getData()
            )
            enableAutoDump = getEnableAutoDumpResult.getData() == true
        } else {
            YLog.e(
                TAG,
                "getEnableAutoDump result " + getEnableAutoDumpResult.getBizCode() + ",message "
                        + getEnableAutoDumpResult.getMessage()
            )
        }
        return enableAutoDump
    }

    fun setEnableAutoDump(enable: Boolean) {
        // The call is synchronous, but its Response is only logged, so the caller cannot see
        // whether the change was applied.
        val setEnableAutoDumpResult: Response<Void?> = Audio.setEnableAutoDump(enable)
        YLog.i(
            TAG, "setEnableAutoDump " + enable + ", result "
                    + setEnableAutoDumpResult.getBizCode() + ",message " + setEnableAutoDumpResult.getMessage()
        )
    }

    fun isVtunerEnabled(): Boolean {
        val isVtunerEnabledResp: Response<Boolean> = Audio.isVtunerEnabled()
        // Unlike most getters here, the default is true: any bizCode other than 900200 reports the
        // vtuner as enabled. A 900200 code with null data gives false.
        var isEnabled = true
        if (isVtunerEnabledResp.getBizCode() == 900200) {
            isEnabled = isVtunerEnabledResp.getData() == true
        }
        return isEnabled
    }

    fun setVtunerEnable(enable: Boolean) {
        // enableVtuner reports through a callback instead of a returned Response. Both handlers
        // are empty, so nothing tells the caller whether the change took effect.
        Audio.enableVtuner(enable, object : Callback<Void?>() {
            override fun onSuccess(result: Void?) {}

            override fun onFailure(code: Int, message: String) {}
        })
    }

    fun isEnableHdVideoEncode(): Boolean {
        val isEnabledResponse: Response<Boolean> = MeetingProfile.isEnableHdVideoEncode()
        var isEnabled = false
        // This follows the same rule as the auto-dump getter: 900200 logs and uses the data, and
        // any other code logs the code and yields false.
        if (isEnabledResponse.getBizCode() == 900200) {
            YLogHelper.logI(TAG, "isEnableHdVideoEncode", isEnabledResponse.getData())
            isEnabled = (isEnabledResponse.getData() == true)
        } else {
            YLogHelper.logE(TAG, "isEnableHdVideoEncode", isEnabledResponse.getBizCode())
        }
        return isEnabled
    }

    fun setEnableHdVideoEncode(enable: Boolean) {
        YLogHelper.logI(TAG, "setEnableHdVideoEncode", enable)
        // The Response returned by MeetingProfile is dropped, so a failed write goes unnoticed
        // here.
        MeetingProfile.setEnableHdVideoEncode(enable)
    }

    fun getTransportStrategyEnable(): Boolean {
        val isEnabledResult: Response<Boolean> = MeetingProfile.getTransportStrategyEnable()
        var isEnabled = false
        // The default is false and nothing is logged, so a failing call cannot be told apart from
        // a disabled setting.
        if (isEnabledResult.getBizCode() == 900200) {
            isEnabled = isEnabledResult.getData() == true
        }
        return isEnabled
    }

    fun setTransportStrategyEnable(enable: Boolean) {
        MeetingProfile.setTransportStrategyEnable(enable)
    }

    fun getFrameLevelRateCtrlEnable(): Boolean {
        val response: Response<Boolean> = VideoProfile.getFrameLevelRateCtrlEnable()
        // The default is true, as for the vtuner. The log below shows the resolved value, not the
        // raw data.
        var enabled = true
        if (response.getBizCode() == 900200) {
            enabled = response.getData() == true
        }
        YLog.i(
            TAG, "getFrameLevelRateCtrlEnable response: "
                    + response.getBizCode() + " enable: " + enabled
        )
        return enabled
    }

    fun setFrameLevelRateCtrlEnable(enable: Boolean) {
        val response: Response<Void?> = VideoProfile.setFrameLevelRateCtrlEnable(enable)
        YLog.i(
            TAG, "setFrameLevelRateCtrlEnable response: "
                    + response.getBizCode() + " enable: " + enable
        )
    }

    fun getH265EncodeEnable(): Boolean {
        val response: Response<Boolean> = VideoProfile.getH265EncodeEnable()
        // Both conditions must hold. The log that follows prints the raw data, which can be null
        // while enabled is false.
        val enabled = response.getBizCode() == 900200 && response.getData() == true

        YLog.i(
            TAG, "getH265Enable response: "
                    + response.getBizCode() + " enable: " + response.getData()
        )

        return enabled
    }

    fun setH265EncodeEnable(enable: Boolean) {
        YLog.i(TAG, "setH265Enable enable : $enable")
        VideoProfile.setH265EncodeEnable(enable)
    }

    fun isTelnetServerEnabled(): Boolean {
        val response: Response<Boolean> = CliServer.isTelnetServerEnabled()
        // Success here is judged by isSuccess() rather than the 900200 code. Null data takes the
        // else branch and yields false.
        val enabled =
            if (response.isSuccess() && response.getData() != null) response.getData() == true else false
        YLogHelper.logI(
            TAG,
            "isTelnetServerEnabled",
            "result:$enabled ,bizCode:" + response.getBizCode()
        )
        return enabled
    }

    fun enableTelnetServer(enabled: Boolean) {
        YLogHelper.logI(TAG, "enableTelnetServer", "enabled:$enabled")
        CliServer.enableTelnetServer(enabled)
    }

    /**
     * 获取电话视频是否开启
     */
    fun isPhoneVideoEnable(): Boolean {
        val response: Response<Boolean> = com.lanvilio.aqua.call.Call.getVideoCallEnable()
        // Success is judged by isSuccess(). A failed response or null data both give false.
        return if (response.isSuccess()) response.getData() == true else false
    }

    /**
     *  设置是否开启电话视频
     */
    fun setPhoneVideoEnable(enable: Boolean) {
        com.lanvilio.aqua.call.Call.setVideoCallEnable(enable)
    }

    companion object {
        private const val TAG = "SettingServiceManager"

        /**
         * The instance is created on first access, under a lock, so concurrent first calls get one
         * object and later calls reuse it.
         */
        val instance: SettingServiceManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SettingServiceManager()
        }
    }

    /**
     * This supplies the same TAG that the log calls in this class use.
     */
    override fun getTag(): String {
        return TAG
    }
}
