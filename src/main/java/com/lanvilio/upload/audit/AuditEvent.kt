/*
 * Declares the Long event IDs and the String keys and values that fit the eventId and
 * String-to-String meta map taken by AuditManager's add methods. The event IDs are grouped by the
 * comments into login, system, application and meeting logs. MetaKey names the keys of a meta map
 * and MetaValue the values. The same value string is reused with different meanings, so a value is
 * only meaningful together with its key or event.
 */
package com.lanvilio.upload.audit

interface AuditEvent {
    companion object {
        /**
         * Zero differs from every other ID declared here, all of which are at least 0x101.
         */
        const val EVENT_ID_INVALID = 0L

        /**
         * 登录日志：登录失败、注销、USB Key插入、USB Key拔出
         */
        const val EVENT_ID_LOGIN_FAIL = 0x202L
        /**
         * The login-log IDs run consecutively from 0x202 for a failed login to 0x205 for a USB Key
         * removal.
         */
        const val EVENT_ID_LOGOUT = 0x203L
        const val EVENT_ID_USBKEY_INSERT = 0x204L
        const val EVENT_ID_USBKEY_REMOVE = 0x205L

        /**
         * 系统日志：设备移除、设备异常、声音设置、USB Key被锁定时登录、
         * 界面设置、网络设置、系统启动、系统重启、系统休眠、系统关机
         */
        const val EVENT_ID_CAMERA_REMOVE = 0x101L
        const val EVENT_ID_MICROPHONE_REMOVE = 0x102L
        const val EVENT_ID_CAMERA_ERROR = 0x103L
        const val EVENT_ID_MICROPHONE_ERROR = 0x104L
        const val EVENT_ID_SET_VOLUME = 0x108L
        /**
         * A login with a locked USB Key is filed under the system-log group, so its ID is 0x10A
         * and not in the 0x202–0x205 login range.
         */
        const val EVENT_ID_LOGIN_BY_LOCKED_USB_KEY = 0x10AL
        /**
         * The remaining system-log IDs, for interface and network settings and the power states,
         * are 0x302 through 0x307, apart from the device IDs above.
         */
        const val EVENT_ID_SYSTEM_SET_INTERFACE = 0x302L
        const val EVENT_ID_SYSTEM_SET_NETWORK = 0x303L
        const val EVENT_ID_SYSTEM_BOOT = 0x304L
        const val EVENT_ID_SYSTEM_REBOOT = 0x305L
        const val EVENT_ID_SYSTEM_SLEEP = 0x306L
        const val EVENT_ID_SYSTEM_SHUTDOWN = 0x307L


        /**
         * 应用日志-网络异常
         */
        const val EVENT_ID_NETWORK_ERROR = 0x108L

        /**
         * 会议日志：切换布局、开启/关闭会议权限、开启/关闭批注工具、离开会议、共享失败
         */
        const val EVENT_ID_CHANGE_PAGE_STYLE = 0x40DL
        /**
         * Open and close IDs are not always adjacent: meeting authority uses 0x418 and 0x419, but
         * the annotate tool opens with 0x421 and closes with 0x415, so a close ID cannot be found
         * by adding one to an open ID.
         */
        const val EVENT_ID_OPEN_MEETING_AUTHORITY = 0x418L
        const val EVENT_ID_CLOSE_MEETING_AUTHORITY = 0x419L
        const val EVENT_ID_OPEN_ANNOTATE_TOOL = 0x421L
        const val EVENT_ID_CLOSE_ANNOTATE_TOOL = 0x415L
        const val EVENT_ID_LEAVE_MEETING = 0x403L
        const val EVENT_ID_SHARE_FAIL = 0x413L
    }

    /**
     * Names the entries of the meta map, each of which maps to a String.
     */
    interface MetaKey {
        companion object {
            // 错误码
            const val KEY_BIZCODE = "bizCode"

            // 错误详情
            const val KEY_CONTENT = "content"

            // 功能
            const val KEY_FUNC = "func"

            // 登录方式
            const val KEY_LOGIN_TYPE = "loginType"

            // 会议号
            const val KEY_MEETING_NUMBER = "meetingNumber"

            // 新值
            const val KEY_NEW_VALUE = "newValue"

            // 旧值
            const val KEY_OLD_VALUE = "oldValue"

            // 原因
            const val KEY_REASON = "reason"

            // 共享者
            const val KEY_SHARER = "sharer"

            // 身份标识
            const val KEY_SUBJECT_IDENTIFIER = "subjectIdentifier"
        }
    }

    /**
     * Values overlap across groups: "1" is the speaker layout, the account-password login type, a
     * manual logout and automatic muting on joining, so each value must be read together with the
     * key it is stored under.
     */
    interface MetaValue {
        companion object {
            // 会控:扬声器布局
            const val VALUE_PAGE_STYLE_SPEAKER = "1"

            // 会控:画中画
            const val VALUE_PAGE_STYLE_PIP = "2"

            // 会控:画廊布局
            const val VALUE_PAGE_STYLE_GALLERY = "3"

            // 会控:激励布局
            const val VALUE_PAGE_STYLE_INCENTIVE = "4"

            // 会控:本地布局
            const val VALUE_PAGE_STYLE_LOCAL = "5"

            // 会控:自定义
            const val VALUE_PAGE_STYLE_CUSTOM = "6"

            // 会控:分享模式
            const val VALUE_PAGE_STYLE_SHARE = "7"

            // 会议：自动禁音入会人员
            const val VALUE_AUTOMATICALLY_MUTE_JOINING_MEETING = "1"

            // 会议：禁止入会新成员
            const val VALUE_FORBID_NEW_MEMBER_JOIN = "4"

            // 账号密码登录
            const val VALUE_LOGIN_TYPE_ACCOUNT_PASSWORD = "1"

            // USBKEY登录
            const val VALUE_LOGIN_TYPE_USB_KEY = "2"

            // 注销原因：手动注销
            const val VALUE_LOGOUT_SELF = "1"

            // 注销原因：超时
            const val VALUE_LOGOUT_TIMEOUT = "2"

            // 注销原因：设备休眠自动注销
            const val VALUE_LOGOUT_DEVICE_SLEEP = "3"

            // 注销原因：外部原因，如异地登录
            const val VALUE_LOGOUT_EXTERNAL_REASON = "4"

            // 注销原因：USB Key拔出
            const val VALUE_LOGOUT_USB_KEY_DETACHED = "5"

            // 会议：出入提示
            const val VALUE_IN_OUT_MEETING_TIP = "3"

            // 会议：退出App
            const val VALUE_EXIT_APP = "7"
        }
    }
}
