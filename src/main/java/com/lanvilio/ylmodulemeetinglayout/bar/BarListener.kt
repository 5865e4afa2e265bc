/*
 * Declares the callbacks a bar listener receives: annotation, chat, caption, bottom bar, mic,
 * layout, pen and touch-mode changes, plus requests such as clearing annotations. Instances are
 * kept in BarBroadcastWrapper.mLsns. Only onAnnotateOpen and onChatBarOpen have empty default
 * bodies. Every other method must be implemented, which BarListenerDefaultImpl does with no-op
 * bodies.
 */
package com.lanvilio.ylmodulemeetinglayout.bar

import android.view.MotionEvent
import com.lanvilio.service.meeting.ylservice.model.MicStatus
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.entity.InputModeEntity
import com.lanvilio.ylannotate.entity.PenColorEntity
import com.lanvilio.ylannotate.entity.PenSizeEntity
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode

interface BarListener {

    /**
     * Has no default body, unlike the two callbacks that follow it.
     */
    fun onCaptionsLayerBarShow(isShow: Boolean)

    // 进入离开批注模式
    fun onAnnotateOpen(isOpen: Boolean) {}

    fun onChatBarOpen(isOpen: Boolean) {}

    // 显示隐藏批注按钮
    fun onAnnotateButtonVisible(isOpen: Boolean)

    /**
     * This is a separate callback from onAnnotateOpen, and implementers must provide it.
     */
    fun onAnnotateEnable(isAnnotating: Boolean)

    // 显示隐藏批注菜单栏
    fun onAnnotationBarOpen(isOpen: Boolean)

    /**
     * annotateInfo may be null.
     */
    fun onBigPicAnnotateChanged(annotateInfo: AnnotateInfoEntity?)

    fun onBottomBarShow(isBottomBarShow: Boolean, isBottomTipsBarShow: Boolean)

    // 切换当前显示的页数
    fun onCurrentPageChanged(newPageIndex: Int)

    // 显示静音的图标
    fun onMicBarShow(isShow: Boolean?)

    // 显示底部麦克风的状态栏
    fun onMicBarStatus(micStatus: MicStatus?)

    fun onRequestClearAllAnnotation()

    fun onRequestHideCustomGuideView()

    fun onRequestShowCustomGuideView(position: Int)

    fun onCurrentStreamInfoChanged()

    // 底部菜单栏排布变化
    fun onLayoutCountChange(isSingleLayout: Boolean)

    //  打开关闭布局对话框
    fun onLayoutChangePopupShow(isShow: Boolean)

    // 显示请求会议录制对话框
    fun onShowRequestMeetingRecordDialog()

    // 远程批注模式下远端绘制
    fun onShareAnnotateViewTouch(event: MotionEvent)

    fun onInputModeChange(inputModeEntity: InputModeEntity)

    fun onPenColorChange(penColorEntity: PenColorEntity)

    fun onPenSizeChange(penSizeEntity: PenSizeEntity)

    fun onShareProjectionBar()

    /**
     * Both flags are nullable, so a caller may pass null for either one.
     */
    fun onStateBarShow(isSHow: Boolean?, isMute: Boolean?)

    fun onMainDisplayBarShowingChanged(isShowing: Boolean)

    /**
     * Has no default body, so every direct implementer must handle the touch-mode switch.
     */
    fun onTouchModeChange(nextMode: TouchMode)
}
