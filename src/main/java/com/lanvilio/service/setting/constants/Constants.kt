/*
 * Groups compile-time integer constants in a companion object, so callers read them as
 * Constants.NAME without creating an instance.
 */
package com.lanvilio.service.setting.constants

class Constants {

    companion object {
        /**
         * 检查新版本状态
         * 0: Loading
         * 1: Success
         * 2: Fail
         */
        const val CHECK_NEW_VERSION_LOADING = 0
        const val CHECK_NEW_VERSION_SUCCESS = 1
        const val CHECK_NEW_VERSION_FAIL = 2
    }
}
