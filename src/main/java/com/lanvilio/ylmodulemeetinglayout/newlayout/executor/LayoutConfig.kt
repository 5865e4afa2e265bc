/*
 * Holds two mutable layout flags, both false by default, with data-class equality and copy.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.executor

data class LayoutConfig(

    /**
     *【智能布局】 发起共享时，主画面是否显示沉浸式语音模式
     */
    var isInspiredAudioShowSelf: Boolean = false,

    /**
     * 【观众设置】 观众在布局中是否不可见
     */
    var isAudienceHideNonVideo: Boolean = false
)
