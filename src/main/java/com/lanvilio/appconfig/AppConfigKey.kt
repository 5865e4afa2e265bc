/*
 * Defines the string keys for app configuration entries and a shared map that holds default values
 * for some of those keys. KEY_MAP lives in the companion, so it is shared process-wide, and it
 * stays empty until init is called. Each call to init rebuilds the map from scratch. The login,
 * proxy status and logout keys get no entry from init, so looking them up in the map returns null.
 * All values are strings, including the numeric switches.
 */
package com.lanvilio.appconfig

/**
 * 应用配置文件中 **可配置项** 的Key及默认值
 */
class AppConfigKey {
    companion object {
        const val TAG = "AppConfigKey"

        /**
         * 功能列表中所有key的map，及默认值
         */
        val KEY_MAP: MutableMap<String, String> = mutableMapOf()

        /**
         * Clearing first means every call leaves exactly these twelve entries and drops anything
         * written to the map since the last call.
         */
        fun init() {
            KEY_MAP.clear()
            /**
             * 功能-功能页开关
             */
            KEY_MAP[KEY_DO_NOT_DISTURB] = "0"
            KEY_MAP[KEY_AUTO_PICK] = "0"
            KEY_MAP[KEY_HIDE_LOCAL_VIEW] = "0"
            KEY_MAP[KEY_AUDIO_INCENTIVE] = "0"
            // The microphone and camera entries default to "1", while the other switches above
            // default to "0".
            KEY_MAP[KEY_AUTO_MIC] = "1"
            KEY_MAP[KEY_AUTO_CAMERA] = "1"
            // The sharing entry is not a two-state switch like the ones above, and its default is
            // "2".
            KEY_MAP[KEY_SHARE_VALUES] = "2"
            KEY_MAP[KEY_PROXY_TYPE] = "0"
            KEY_MAP[KEY_PROXY_MODE] = "0"
            // The proxy text fields default to empty strings rather than being left out, so
            // lookups for them return "" instead of null.
            KEY_MAP[KEY_PROXY_ADDRESS_PORT] = ""
            KEY_MAP[KEY_PROXY_USER_NAME] = ""
            KEY_MAP[KEY_PROXY_PASSWORD] = ""
        }


        // <editor-fold defaultstate="collapsed" desc="Function">
        // ##### 登录配置
        /**
         * 登录地址
         */
        const val KEY_LOGIN_ADDRESS = "KEY_LOGIN_ADDRESS"

        /**
         * 登录账号名
         */
        const val KEY_LOGIN_ACCOUNT_NAME = "KEY_LOGIN_ACCOUNT_NAME"

        /**
         * 登录密码
         */
        const val KEY_LOGIN_ACCOUNT_PASSWORD = "KEY_LOGIN_ACCOUNT_PASSWORD"

        /**
         * 登录账号ID
         */
        const val KEY_LOGIN_ACCOUNT_ID = "KEY_LOGIN_ACCOUNT_ID"

        /**
         * 自动注册配置
         */
        const val KEY_LOGIN_STATUS = "KEY_LOGIN_STATUS"

        /**
         * 代理配置
         */
        // 代理类型
        const val KEY_PROXY_TYPE = "KEY_PROXY_TYPE"

        // 代理模式
        const val KEY_PROXY_MODE = "KEY_PROXY_MODE"

        // 代理地址端口
        const val KEY_PROXY_ADDRESS_PORT = "KEY_PROXY_ADDRESS_PORT"

        // 代理用户名
        const val KEY_PROXY_USER_NAME = "KEY_PROXY_USER_NAME"

        // 代理密码
        const val KEY_PROXY_PASSWORD = "KEY_PROXY_PASSWORD"

        // 配置代理
        const val KEY_PROXY_STATUS = "KEY_PROXY_STATUS"

        /**
         * 关于设置
         */
        // 设置注销
        const val KEY_SET_LOGOUT = "KEY_SET_LOGOUT"

        // ##### 会议-共享
        /**
         * 共享(数量、操作面板在线状态)
         */
        const val KEY_SHARE_VALUES = "KEY_SHARE_VALUES"
        // </editor-fold>


        // <editor-fold defaultstate="collapsed" desc="设置-功能">
        // ##### 功能-功能页开关
        /**
         * 会议-勿扰
         */
        const val KEY_DO_NOT_DISTURB = "KEY_DO_NOT_DISTURB"

        /**
         * 会议-加入会议自动静音
         */
        const val KEY_AUTO_PICK = "KEY_AUTO_PICK"

        /**
         * 会议-视频隐藏自己
         */
        const val KEY_HIDE_LOCAL_VIEW = "KEY_HIDE_LOCAL_VIEW"

        /**
         * 会议-音视频激励
         */
        const val KEY_AUDIO_INCENTIVE = "KEY_AUDIO_INCENTIVE"

        /**
         * 会议-麦克风开启
         */
        const val KEY_AUTO_MIC = "KEY_AUTO_MIC"

        /**
         * 会议-摄像头开启
         */
        const val KEY_AUTO_CAMERA = "KEY_AUTO_CAMERA"
        // </editor-fold>
    }
}
