/*
 * Marker annotation kept only in source, whose companion holds the simple layout mode values 0, 1
 * and 2.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SimpleLayoutMode {
    companion object {
        const val Invalid = 0 // 无
        const val Free = 1 // 自动布局
        const val Custom = 2 // 自定义布局
    }
}
