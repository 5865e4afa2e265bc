/*
 * Keeps two flags that decide whether upgrades through release management are allowed: one for
 * conference-side terminal types and one for room-device types. It also reports failed upgrades of
 * such packages. When the singleton is first created it registers login and schedule listeners. A
 * login fetches the config that matches the terminal type, schedule pushes overwrite the flags,
 * and a logout resets both flags to true. isEnableAutoUpgrade returns true for any account that is
 * not a Device, and otherwise returns the flag chosen by terminal account type.
 */
package com.lanvilio.service.setting.helper

import android.text.TextUtils
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.model.schedule.ScheduleConferenceRoomConfig
import com.lanvilio.model.schedule.ScheduleRoomDeviceConfig
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.ylschedule.IScheduleServiceRouter
import com.lanvilio.ylschedule.ScheduleLsnrAdapter
import com.lanvilio.ylservice.account.bean.SubjectInfoModel.SubjectType
import com.lanvilio.ylservice.account.bean.SubjectInfoModel.TerminalAccountType
import com.lanvilio.ylservice.listener.AccountLoginListener
import com.lanvilio.ytms.YtmsManager
import com.lanvilio.ytms.data.PackageInfoModel
import kotlin.LazyThreadSafetyMode

/**
 * 自动更新帮助类
 * <p>
 * 控制是否可以通过发布管理进行升级
 */
class AutoUpgradeHelper private constructor() {
    companion object {
        private const val TAG = "AutoUpgradeHelper"
        /**
         * Used whenever a config or its field is missing, a fetch fails, the account is not a
         * Device, or the user logs out, so upgrades default to allowed.
         */
        private const val DEFAULT_ENABLE_AUTO_UPGRADE = true

        /**
         * The synchronized lazy builds the instance once, so the init block and its listener
         * registration also run only once.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AutoUpgradeHelper() }
    }

    /**
     * 参会端是否允许自动升级
     */
    private var isEnableConference = DEFAULT_ENABLE_AUTO_UPGRADE

    /**
     * 设备端是否允许自动升级
     */
    private var isEnableRoomDevice = DEFAULT_ENABLE_AUTO_UPGRADE

    private var accountServiceRouter: IAccountServiceRouter? = null
    private var scheduleServiceRouter: IScheduleServiceRouter? = null

    private val mScheduleListener = object : ScheduleLsnrAdapter() {
        override fun onConferenceRoomConfigUpdate(config: ScheduleConferenceRoomConfig?) {
            YLog.i(TAG, "onConferenceRoomConfigUpdate: isEnableRoomUpgradePrompt=${config?.isEnableRoomUpgradePrompt}")
            // A null config or a null field both fall back to true, so a missing value never
            // blocks upgrades; only this flag changes, whatever the current terminal type.
            isEnableConference = config?.isEnableRoomUpgradePrompt ?: DEFAULT_ENABLE_AUTO_UPGRADE

        }

        override fun onRoomDeviceConfigUpdate(config: ScheduleRoomDeviceConfig?) {
            YLog.i(TAG, "onRoomDeviceConfigUpdate: isEnableRoomUpgradePrompt=${config?.isEnableRoomUpgradePrompt}")
            isEnableRoomDevice = config?.isEnableRoomUpgradePrompt ?: DEFAULT_ENABLE_AUTO_UPGRADE
        }
    }

    private val mAccountLoginListener = object : AccountLoginListener() {
        override fun onLogout(bizCode: Int) {
            YLog.i(TAG, "onLogout")
            resetEnableAutoUpgrade()
        }

        override fun onLoginSuccess() {
            YLog.i(TAG, "onLoginSuccess")
            initEnableAutoUpgrade()
        }

    }

    /**
     * Listeners are registered only when the instance is first built. A login that happened
     * earlier is not seen, and the flags stay true until the next schedule push or login event.
     */
    init {
        accountServiceRouter = ModuleManager.getService<IAccountServiceRouter>("/account/service")
        accountServiceRouter?.addLoginListener(mAccountLoginListener)

        scheduleServiceRouter = ModuleManager.getService<IScheduleServiceRouter>("/schedule/service")
        scheduleServiceRouter?.addScheduleListener(mScheduleListener)
    }

    /**
     * 检查是否允许自动升级
     */
    fun isEnableAutoUpgrade(): Boolean {
        YLog.i(TAG, "isEnableAutoUpgrade: loginState:${accountServiceRouter?.loginState}, isEnableConference:$isEnableConference, isEnableRoomDevice:$isEnableRoomDevice")
        // A null router, login info or subject also fails this check, so any state other than a
        // Device login yields true.
        if (accountServiceRouter?.curLoginInfo?.subject?.type != SubjectType.Device) {
            YLog.i(TAG, "isEnableAutoUpgrade: cur account is not Device. subjectType:${accountServiceRouter?.curLoginInfo?.subject?.type}")
            return DEFAULT_ENABLE_AUTO_UPGRADE
        }

        val type = accountServiceRouter?.terminalAccountType
        YLog.i(TAG, "isEnableAutoUpgrade: terminalType=$type")
        // Normal and Video read the conference flag; every other value, including a null terminal
        // type, reads the room-device flag.
        return when (type) {
            TerminalAccountType.Normal, TerminalAccountType.Video -> {
                isEnableConference
            }
            else -> {
                isEnableRoomDevice
            }
        }
    }

    /**
     * 重置自动更新相关
     */
    private fun resetEnableAutoUpgrade() {
        isEnableConference = DEFAULT_ENABLE_AUTO_UPGRADE
        isEnableRoomDevice = DEFAULT_ENABLE_AUTO_UPGRADE
    }

    /**
     * 初始化自动更新相关，登陆后需要拉取最新的配置
     */
    private fun initEnableAutoUpgrade() {
        // This is the same Device check as in isEnableAutoUpgrade; a non-Device login resets both
        // flags instead of fetching a config.
        if (accountServiceRouter?.curLoginInfo?.subject?.type != SubjectType.Device) {
            YLog.i(TAG, "initEnableAutoUpgrade cur account is not Device. subjectType:${accountServiceRouter?.curLoginInfo?.subject?.type}")
            resetEnableAutoUpgrade()
            return
        }

        val type = accountServiceRouter?.terminalAccountType
        YLog.i(TAG, "initEnableAutoUpgrade: terminalType=$type")
        // Only the config for the current terminal type is fetched, and the other flag keeps
        // whatever value it already had.
        when (type) {
            TerminalAccountType.Normal, TerminalAccountType.Video -> {
                initConferenceRoomConfig()
            }
            else -> {
                initRoomDeviceConfig()
            }
        }
    }

    /**
     * 拉取参会端预约相关配置
     */
    private fun initConferenceRoomConfig() {
        // The flag changes only when one of the callbacks runs; if the schedule router is null, no
        // request is made and the flag stays unchanged.
        scheduleServiceRouter?.getScheduleConferenceRoomConfig(object : CallBack<ScheduleConferenceRoomConfig, Int>() {
            override fun onSuccess(result: ScheduleConferenceRoomConfig?) {
                YLog.i(TAG, "initConferenceRoomConfig: isEnableRoomUpgradePrompt=${result?.isEnableRoomUpgradePrompt}")

                isEnableConference = result?.isEnableRoomUpgradePrompt ?: DEFAULT_ENABLE_AUTO_UPGRADE
            }

            override fun onFailure(msg: Int?) {
                super.onFailure(msg)
                YLog.i(TAG, "initConferenceRoomConfig: onFailure")
                // A failed fetch sets the flag to allowed rather than keeping an earlier value.
                isEnableConference = DEFAULT_ENABLE_AUTO_UPGRADE
            }
        })
    }

    /**
     * 拉取设备端预约相关配置
     */
    private fun initRoomDeviceConfig() {
        scheduleServiceRouter?.getScheduleRoomDeviceConfig(object : CallBack<ScheduleRoomDeviceConfig, Int>() {
            override fun onSuccess(result: ScheduleRoomDeviceConfig?) {
                YLog.i(TAG, "initRoomDeviceConfig: isEnableRoomUpgradePrompt=${result?.isEnableRoomUpgradePrompt}")

                isEnableRoomDevice = result?.isEnableRoomUpgradePrompt ?: DEFAULT_ENABLE_AUTO_UPGRADE
            }

            override fun onFailure(msg: Int?) {
                super.onFailure(msg)
                YLog.i(TAG, "initRoomDeviceConfig: onFailure")

                isEnableRoomDevice = DEFAULT_ENABLE_AUTO_UPGRADE
            }
        })
    }

    /**
     * 通过发布管理升级，升级失败后，上报升级失败原因
     */
    fun reportUpgradeFailure(packageInfo: PackageInfoModel?, userCancel: Boolean, reason: Int) {
        // A report is sent only for a non-null package with a non-empty sessionId and viaMethod
        // equal to 1; anything else is just logged.
        if (TextUtils.isEmpty(packageInfo?.sessionId) || packageInfo == null || packageInfo.viaMethod != 1) {
            YLog.i(TAG, "reportUpgradeFailure cancel. packageInfo:$packageInfo, userCancel:$userCancel, reason:$reason")
            return
        }

        // The earlier packageInfo == null check lets packageInfo be smart-cast to non-null here.
        YtmsManager.getInstance().reportUpgradeFailure(packageInfo.sessionId, convertFailReason(userCancel, reason))
    }

    /**
     * 将UpgradeManager的错误码，转为YtmsManager的错误码
     */
    private fun convertFailReason(userCancel: Boolean, reason: Int): Int {
        // A user cancel maps to 0, whatever the reason value is.
        if (userCancel) {
            return 0
        }

        // For example, reason 2 becomes 3 and reason 3 becomes 2; reasons 0 and 1, and any value
        // not listed, become 8.
        return when (reason) {
            -1 -> 1
            2 -> 3
            3 -> 2
            4 -> 6
            5 -> 4
            6 -> 7
            7 -> 5
            else -> 8
        }
    }
}
