/*
 * Holds an existence flag and an optional AppInfoEntity, both unset by default.
 */
package com.lanvilio.data

import com.lanvilio.ylweb.bean.AppInfoEntity

class ChatAppInfo {
    var isExist = false
    var data: AppInfoEntity? = null
}
