/*
 * Accepts a pointer type only when it equals 0x2 or 0x4 and rejects every other value.
 */
package com.lanvilio.ylmodulemeetinglayout.utils

object AnnotateActionVerifier {
    /**
     * 是否支持的点事件类型
     * @param pointType 点的类型
     */
    fun checkPointerType(pointType: Int): Boolean {
        return pointType == 0x2 || pointType == 0x4
    }
}
