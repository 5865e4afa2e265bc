/*
 * Mutable bean with a nullable name and a boolean flag that starts false.
 */
package com.lanvilio.service.setting.bean

class CameraBean {
    var name: String? = null
    var haveCamera = false
}
