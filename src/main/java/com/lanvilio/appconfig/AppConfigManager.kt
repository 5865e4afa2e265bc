/*
 * Builds the device settings screen as a flat list of entries and serializes it to JSON, and
 * applies edits made to those settings. The list covers login status, account fields, server
 * address, the proxy block when GeneralConfig reports a cloud address, the meeting switches and
 * the share mode. updateValue writes each edit to SharedPreferences, pushes it into the meeting
 * service while keeping some switches from being on together, then rebuilds the list. Listeners
 * registered through addAppConfigEvent get callbacks posted to the main thread. All state lives in
 * the companion object, so one list and one listener set are shared by the whole process.
 */
package com.lanvilio.appconfig

import android.os.Handler
import android.os.Looper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.Function
import com.lanvilio.base.utils.SharedPreferencesHelper
import com.lanvilio.base.utils.YSonUtil
import com.lanvilio.core.SettingsManager
import com.lanvilio.core.data.AccountInfoEntity
import com.lanvilio.core.data.ProxyConfigEntity
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.IMeetingServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.ylservice.config.GeneralConfig
import java.util.concurrent.CopyOnWriteArrayList

class AppConfigManager {
    companion object{
        const val TAG = "AppConfigManager"
        /**
         * Holds the entries for the next JSON build; initKeyDataInfo clears it and refills it in a
         * fixed order every time. A copy-on-write list lets logging and serialization iterate a
         * stable snapshot.
         */
        private val mDataList: MutableList<Any> = CopyOnWriteArrayList()
        /**
         * Bound to the main looper so postAppConfigEvent always runs listener callbacks on the UI
         * thread, whichever thread posts.
         */
        private val mMainHandler = Handler(Looper.getMainLooper())
        /**
         * Read only when the user is not logged in: if true, the login status label shows the
         * failure text plus the stored KEY_LOGIN_STATUS preference instead of the plain
         * not-logged-in text.
         */
        var isLoginFailed: Boolean = false
        var isProxyConnectFailed: Boolean = false
        /**
         * The preference write happens before the key-specific handling, so branches that reject a
         * change must overwrite the stored value afterwards. A null or empty key does nothing and
         * skips the rebuild.
         */
        fun updateValue(key: String?, value: String?, selection: String?) {
            if (key.isNullOrEmpty()) {
                return
            }
            // Every call on this service goes through ?. so if it is not registered, only the
            // preference write and the list rebuild take effect.
            val mMeetingService = ModuleManager.getService("/meeting/service") as IMeetingServiceRouter?
            SharedPreferencesHelper.getInstance().putString(key, value)
            // Password values are not written to the log
            val loggedValue = if (key.endsWith("PASSWORD")) "******" else SharedPreferencesHelper.getInstance().getString(key)
            // The logged value is read back from preferences, not taken from the argument, so it
            // shows what was actually stored.
            YLog.i(TAG, "key: $key, keyValue: $loggedValue")
            when (key) {
                "KEY_DO_NOT_DISTURB" -> {
                    // Do-not-disturb and auto pick exclude each other. Turning DND on while auto
                    // pick is active also turns auto pick off and stores "0" for it. Any value
                    // other than "1", including null, counts as off.
                    if (value == "1" && mMeetingService?.enableAutoPickComing() == true) {
                        mMeetingService?.setDoNotDisturb(true)
                        mMeetingService?.setEnableAutoPickComing(false)
                        SharedPreferencesHelper.getInstance().putString("KEY_AUTO_PICK", "0")
                    } else {
                        mMeetingService?.setDoNotDisturb(value == "1")
                    }
                }
                "KEY_AUTO_PICK" -> {
                    // Mirror of the DND rule: turning auto pick on while DND is active turns DND
                    // off and stores "0" for KEY_DO_NOT_DISTURB.
                    if (value == "1" && mMeetingService?.getDoNotDisturb() == true) {
                        mMeetingService?.setEnableAutoPickComing(true)
                        mMeetingService?.setDoNotDisturb(false)
                        SharedPreferencesHelper.getInstance().putString("KEY_DO_NOT_DISTURB", "0")
                    } else {
                        mMeetingService?.setEnableAutoPickComing(value == "1")
                    }
                }
                "KEY_HIDE_LOCAL_VIEW" -> {
                    // Hiding the local view takes precedence: audio incentive is switched off and
                    // its preference reset first, then the hide flag is applied.
                    if (value == "1" && mMeetingService?.getAudioIncentiveShowSelf() == true) {
                        mMeetingService?.setAudioIncentiveShowSelf(false)
                        SharedPreferencesHelper.getInstance().putString("KEY_AUDIO_INCENTIVE", "0")
                    }
                    mMeetingService?.setHideLocalView(value == "1")
                }
                "KEY_AUDIO_INCENTIVE" -> {
                    // While the local view is hidden, enabling audio incentive is refused. The
                    // service flag stays false and the "1" written above is overwritten with "0".
                    if (value == "1" && mMeetingService?.getIsHideLocalView() == true) {
                        mMeetingService?.setAudioIncentiveShowSelf(false)
                        SharedPreferencesHelper.getInstance().putString("KEY_AUDIO_INCENTIVE", "0")
                    } else {
                        mMeetingService?.setAudioIncentiveShowSelf(value == "1")
                    }
                }
                "KEY_AUTO_MIC" -> {
                    mMeetingService?.setDefaultOpenMic(value == "1")
                }
                "KEY_AUTO_CAMERA" -> {
                    mMeetingService?.setDefaultOpenCamera(value == "1")
                }
                "KEY_SHARE_VALUES" -> {
                    // A null or non-numeric value falls back to 2, the last of the three
                    // share-mode options built in initKeyDataInfo.
                    mMeetingService?.setVideoShareModeConfig(value?.toIntOrNull() ?: 2)
                }
            }
            // The rebuild makes the list reflect adjustments made by the exclusion rules. The
            // returned JSON is discarded here.
            initKeyDataInfo()
        }

        /**
         * The value is stored as text, so 1 becomes "1" and a null value becomes the text "null".
         */
        fun createSwitchInfo(name: String, value: Int?, displayName: String?) =
            SwitchDataInfo("YSwitch", name, displayName, value.toString())

        @JvmOverloads
        fun createSelectInfo(name: String, value: String?, displayName: String?, options: List<List<String>>?, restart: Boolean = false) =
            DataInfo("YSelect", name, displayName, value, options = options, restart = restart)

        @JvmOverloads
        fun createInputInfo(name: String, value: String?, displayName: String?, placeholder: String?, restart: Boolean = false) =
            DataInfo("YInput", name, displayName, value, placeholder = placeholder, options = null, restart = restart)

        fun createPasswordInfo(name: String, value: String?, displayName: String?) =
            PasswordDataInfo("YPassword", name, displayName, value, "")

        fun createLabelInfo(name: String, value: String?, displayName: String?) =
            DataInfo("YLabel", name, displayName, value)

        /**
         * Fills mDataList from the account service, SettingsManager and the meeting service, wraps
         * it in a single page and returns the JSON. Callers that need the current screen must call
         * this, because updates only refresh the list as a side effect.
         */
        fun initKeyDataInfo(): String {
            YLog.i(TAG, "initKeyDataInfo")
            mDataList.clear()
            val isuc = ModuleManager.getService("/account/service") as IAccountServiceRouter?
            val isSucdisplayed = isuc?.isLogined() ?: false
            val server = isuc?.getDispatcherHost()
            // When logged in, the name and principal come from the current login info and the
            // password is always shown masked. The logout switch is added only in this branch.
            if (isSucdisplayed) {
                val name = isuc?.getCurLoginInfo()?.getSubject()?.getName()
                val id = isuc?.getCurLoginInfo()?.getAccount()?.getPrinciple()
                val password = "********"
                val stateline = "登录成功"
                mDataList.add(createLabelInfo("KEY_LOGIN_STATUS", stateline, "登录状态"))
                mDataList.add(createSwitchInfo("KEY_SET_LOGOUT", 0, "退出登录"))
                mDataList.add(createInputInfo("KEY_LOGIN_ACCOUNT_NAME", name, "用户名", ""))
                mDataList.add(createInputInfo("KEY_LOGIN_ACCOUNT_ID", id, "账号", ""))
                mDataList.add(createPasswordInfo("KEY_LOGIN_ACCOUNT_PASSWORD", password, "密码"))
            } else {
                val stateline = "未登录"
                YLog.i(TAG, "isLoginFailed = $isLoginFailed")
                // The failure label appends the stored status text, for example "登录失败  " followed
                // by whatever was saved under KEY_LOGIN_STATUS.
                if (isLoginFailed) {
                    val value = SharedPreferencesHelper.getInstance().getString("KEY_LOGIN_STATUS")
                    mDataList.add(createLabelInfo("KEY_LOGIN_STATUS", "登录失败  $value", "登录状态"))
                } else {
                    mDataList.add(createLabelInfo("KEY_LOGIN_STATUS", stateline, "登录状态"))
                }
                mDataList.add(createInputInfo("KEY_LOGIN_ACCOUNT_NAME", "", "用户名", ""))
                mDataList.add(createInputInfo("KEY_LOGIN_ACCOUNT_ID", "", "账号", ""))
                mDataList.add(createPasswordInfo("KEY_LOGIN_ACCOUNT_PASSWORD", "", "密码"))
            }
            // Added in both login states. It is null when the account service is not registered.
            mDataList.add(createInputInfo("KEY_LOGIN_ADDRESS", server, "服务器地址", ""))
            if (GeneralConfig.isCloudAddress()) {
                val mInitServerConfig = SettingsManager.getInstance().getProxyConfig()
                // Proxy status follows the same pattern as login status: connected when the proxy
                // is enabled, otherwise the failure text with the stored KEY_PROXY_STATUS value,
                // or the plain not-connected label.
                if (SettingsManager.getInstance().getProxyEnable()) {
                    mDataList.add(createLabelInfo("KEY_PROXY_STATUS", "已连接", "代理服务器"))
                } else {
                    if (isProxyConnectFailed) {
                        val value = SharedPreferencesHelper.getInstance().getString("KEY_PROXY_STATUS")
                        mDataList.add(createLabelInfo("KEY_PROXY_STATUS", "连接失败  $value", "代理服务器"))
                    } else {
                        mDataList.add(createLabelInfo("KEY_PROXY_STATUS", "未连接", "代理服务器"))
                    }
                }
                YLog.i(TAG, "mInitServerConfig: $mInitServerConfig")
                val optionsCode =
                    listOf(listOf("1", "HTTPS"), listOf("2", "SOCKS"))
                val currentValue = mInitServerConfig?.getProxyType()
                val needRestart = true
                // A missing proxy config makes currentValue null, and toString turns it into
                // "null". Every proxy entry is flagged as needing a restart.
                mDataList.add(createSelectInfo("KEY_PROXY_TYPE", currentValue.toString(), "协议", optionsCode, needRestart))
                val optionsCode2 =
                    listOf(listOf("1", "全局模式"), listOf("2", "智能模式"))
                val currentValue2 = mInitServerConfig?.getProxyMode().toString()
                mDataList.add(createSelectInfo("KEY_PROXY_MODE", currentValue2, "类型", optionsCode2, needRestart))
                var ip = mInitServerConfig?.getHost()
                if (ip == "") {
                    ip = ""
                } else {
                    ip += ":" + mInitServerConfig?.getPort()
                }
                mDataList.add(createInputInfo("KEY_PROXY_ADDRESS_PORT", ip, "代理服务器地址+端口", "", needRestart))
                mDataList.add(createInputInfo("KEY_PROXY_USER_NAME", mInitServerConfig?.getUsername(), "用户名", "", needRestart))
                mDataList.add(createInputInfo("KEY_PROXY_PASSWORD", mInitServerConfig?.getPassword(), "密码", "", needRestart))
            }
            val mMeetingService =
                ModuleManager.getService("/meeting/service") as IMeetingServiceRouter?
            val doNotDisturb = if (mMeetingService?.getDoNotDisturb()?:false) 1 else 0
            val enableAutoPickComing = if (mMeetingService?.enableAutoPickComing()?:false) 1 else 0
            val hideLocalView = if (mMeetingService?.getIsHideLocalView()?:false) 1 else 0
            val audioIncentiveShowSelf = if (mMeetingService?.getAudioIncentiveShowSelf()?:false) 1 else 0
            val isDefaultOpenMic = if (mMeetingService?.isDefaultOpenMic()?:true) 1 else 0
            val isDefaultOpenCamera = if (mMeetingService?.isDefaultOpenCamera()?:true) 1 else 0
            val shareModeConfig = mMeetingService?.getVideoShareModeConfig()
            mDataList.add(createSwitchInfo("KEY_DO_NOT_DISTURB", doNotDisturb, "免打扰"))
            mDataList.add(createSwitchInfo("KEY_AUTO_PICK", enableAutoPickComing, "自动应答"))
            mDataList.add(createSwitchInfo("KEY_HIDE_LOCAL_VIEW", hideLocalView, "隐藏本地视图"))
            mDataList.add(createSwitchInfo("KEY_AUDIO_INCENTIVE", audioIncentiveShowSelf, "语音激励显示本地"))
            mDataList.add(createSwitchInfo("KEY_AUTO_MIC", isDefaultOpenMic, "入会自动打开麦克风"))
            mDataList.add(createSwitchInfo("KEY_AUTO_CAMERA", isDefaultOpenCamera, "入会自动打开摄像头"))
            val optionsCode =
                listOf(listOf("0", "清晰模式"), listOf("1", "流畅模式"), listOf("2", "智能模式"))
            mDataList.add(createSelectInfo("KEY_SHARE_VALUES", shareModeConfig.toString(), "内容共享模式", optionsCode))

            YLog.i(TAG, "initKeyDataInfo: $mDataList")

            // The whole list goes into one page named "Basic" inside an AppConfigInfo with version
            // "1.0.0".
            val pageInfo = PageInfo("Basic", mDataList)
            val listPageInfo = AppConfigInfo("1.0.0", mutableListOf(pageInfo))
            val infoJson = YSonUtil.convertModel2Json(listPageInfo)
            YLog.i(TAG, "initKeyDataInfo2Json: $infoJson")
            return infoJson
        }

        fun updateProxyValue(proxyConfigInfo: ProxyConfigEntity) {
            //updated proxy value
            updateValue("KEY_PROXY_TYPE", proxyConfigInfo.getProxyType().toString(), "value_any")
            updateValue("KEY_PROXY_MODE", proxyConfigInfo.getProxyMode().toString(), "value_any")
            updateValue("KEY_PROXY_ADDRESS_PORT", proxyConfigInfo.getHost() + ": " + proxyConfigInfo.getPort(), "value_any")
            updateValue("KEY_PROXY_USER_NAME", proxyConfigInfo.getUsername(), "value_any")
            updateValue("KEY_PROXY_PASSWORD", proxyConfigInfo.getPassword(), "value_any")
        }

        private val mAppConfigEvents: MutableList<IAppConfigEvent> = CopyOnWriteArrayList()
        /**
         * Dispatch happens later on the main thread and iterates a snapshot of the listener list,
         * so listeners added or removed during dispatch do not disturb the loop.
         */
        fun postAppConfigEvent(function: Function<IAppConfigEvent>) {
            mMainHandler.post {
                for (event in mAppConfigEvents) {
                    event ?: continue
                    function.doSomething(event)
                }
            }
        }

        /**
         * Adding the same listener twice, by equals, has no effect, so each listener receives an
         * event at most once.
         */
        fun addAppConfigEvent(event: IAppConfigEvent) {
            if (!mAppConfigEvents.contains(event)) {
                mAppConfigEvents.add(event)
            }
        }

        fun removeAppConfigEvent(event: IAppConfigEvent) {
            mAppConfigEvents.remove(event)
        }

        /**
         * Blanks the web account id and password on the given entity in place and returns the same
         * instance. A null input is returned as null.
         */
        fun preAccountInfo(info: AccountInfoEntity?): AccountInfoEntity? {
            info?.setWebAccountId("")
            info?.setWebAccountPwd("")
            return info
        }
    }
};
