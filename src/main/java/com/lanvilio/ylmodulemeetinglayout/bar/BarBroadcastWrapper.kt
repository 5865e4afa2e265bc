/*
 * Holds the bar state shared by the meeting layout: the registered listeners, the current touch
 * mode, whether reverse control is allowed, and the visibility flags for the annotation, bottom
 * and caption bars. The deprecated booleans isAnnotating and isReversing are views over touchMode:
 * reading maps the mode to a boolean, and writing replaces touchMode. The annotation properties
 * read and write annotateWrapper directly, so replacing that wrapper changes what they report.
 * Setting a property here only stores and logs it; no listener is called from this class.
 */
package com.lanvilio.ylmodulemeetinglayout.bar

import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylmodulemeetinglayout.bar.cloud.AnnotateWrapper
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode
import com.lanvilio.ylservice.utils.PUtils
import java.util.concurrent.CopyOnWriteArrayList

class BarBroadcastWrapper {
    // 响应的监听
    val mLsns = CopyOnWriteArrayList<BarListener>()

    // 当前批注列表中是否有可以批注的文档
    var availableAnnotateHash = 0

    var curAnnotate: AnnotateInfoEntity? = null


    var touchMode: TouchMode = TouchMode.NONE
        set(value) {
            // Every assignment is logged, even when the new mode equals the old one.
            field = value
            PUtils.iLog("BarBroadcast", "setTouchMode", value)
        }

    // 是否允许反向控制
    var isReverseEnable = true

    // 标识是否进入批注模式
    @Deprecated("use touchMode", ReplaceWith("touchMode"))
    var isAnnotating: Boolean
        get() = (touchMode == TouchMode.ANNOTATE || touchMode == TouchMode.SMART_SWITCH)
        set(isOpen) {
            // SMART_SWITCH counts as annotating, so it reads true here. Writing false always sets
            // NONE, even from REVERSE_CONTROL or SMART_SWITCH, which also turns isReversing false.
            touchMode = if (isOpen) TouchMode.ANNOTATE else TouchMode.NONE
            PUtils.iLog("BarBroadcast", "setIsAnnotatePanelOpen", isOpen)
        }

    /**
     * SMART_SWITCH also reads true here, so both deprecated getters can be true at once. Writing
     * true replaces an ANNOTATE mode with REVERSE_CONTROL.
     */
    @Deprecated("use touchMode")
    var isReversing: Boolean
        get() = touchMode == TouchMode.REVERSE_CONTROL || touchMode == TouchMode.SMART_SWITCH
        set(isOpen) {
            touchMode = if (isOpen) TouchMode.REVERSE_CONTROL else TouchMode.NONE
            PUtils.iLog("BarBroadcast", "isReverseBtnSelected", isOpen)
        }

    // 管理显隐状态、操作权限
    var annotateWrapper = AnnotateWrapper()

    var isAnnotateOpen: Boolean
        get() = annotateWrapper.isAnnotateOpen
        set(isOpen) {
            annotateWrapper.isAnnotateOpen = isOpen
        }

    var isAnnotateBarOpen: Boolean
        get() = annotateWrapper.isAnnotateBarOpen
        set(isOpen) {
            annotateWrapper.isAnnotateBarOpen = isOpen
        }

    /**
     * Read-only and true only when the button is shown and annotation is open. For example, shown
     * true with open false gives false.
     */
    val isAnnotateButtonOpen: Boolean
        get() = annotateWrapper.isAnnotateButtonShow && annotateWrapper.isAnnotateOpen

    var isAnnotateButtonShow: Boolean
        get() = annotateWrapper.isAnnotateButtonShow
        set(isShow) {
            annotateWrapper.isAnnotateButtonShow = isShow
        }


    // 是否显示底部菜单栏
    var isBottomBarShow = false

    var isBottomTipsBarShow = false

    // 是否显示字幕
    var isCaptionsLayerBarShow = false


}
