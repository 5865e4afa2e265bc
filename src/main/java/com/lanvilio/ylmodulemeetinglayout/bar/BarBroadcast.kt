/*
 * Routes bar and annotation events for the meeting layout to listeners registered per display ID,
 * and keeps per-display UI state so later queries can answer without asking the views. Each
 * display's listeners and flags live in a BarBroadcastWrapper stored under its display ID;
 * addListener is the only place a wrapper is created. Until then, notify and set calls for that
 * display do nothing and getters return false or TouchMode.NONE. Most notifications reach one
 * display; the layout-popup and layout-count events go to every registered display.
 */
package com.lanvilio.ylmodulemeetinglayout.bar

import android.view.MotionEvent

import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager
import com.lanvilio.service.meeting.ylservice.model.MicStatus
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.entity.InputModeEntity
import com.lanvilio.ylannotate.entity.PenColorEntity
import com.lanvilio.ylannotate.entity.PenSizeEntity
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode
import com.lanvilio.ylservice.config.MeetingConfig
import com.lanvilio.ylservice.utils.PUtils

/**
 * As a Kotlin object, its init block runs once, on first access, so the annotate channel listener
 * is attached a single time for the whole process.
 */
object BarBroadcast {
    const val TAG = "BarBroadcast"
    /**
     * Entries are never removed, so a wrapper and its flags outlive its last listener.
     */
    private val mBarBroadcastHolder by lazy { hashMapOf<Int,BarBroadcastWrapper>() }
    /**
     * Kept apart from the wrappers, so this flag can be set and read for a display that has no
     * listeners yet.
     */
    private var mDisplayDoubleViewSwitchedStatus = HashMap<Int, Boolean>()
    /**
     * Global rather than per display; written only by notifyLayoutChangePopupShow.
     */
    var isShowScreenNumber = false

    init {
        // On every annotation start, sets the default graphic position properties for that
        // annotation ID to 0.25 and 0.5 through the render service.
        AnnotateService.getChannel().addListener(object : AnnotateChannelLsnrAdapter() {
            override fun onAnnotateStart(annotateInfo: AnnotateInfoEntity) {
                AnnotateService.getRender().setCoopshareProp(annotateInfo.annotationId, "wb.inputmode.graphic.defaultpos.x", "0.25")
                AnnotateService.getRender().setCoopshareProp(annotateInfo.annotationId, "wb.inputmode.graphic.defaultpos.y", "0.5")
            }

            override fun onAnnotateStop(annotateInfo: AnnotateInfoEntity) {
                PUtils.iLog(TAG, "onAnnotateStop", "annotateInfo:$annotateInfo")
            }
        })
    }

    fun addListener(barListener : BarListener, displayId: Int){
        // Creates the wrapper with this first listener if the display has none, otherwise adds the
        // listener only if it is not already present, so one listener registered twice is called
        // once per event.
        mBarBroadcastHolder[displayId].apply {
            if (this == null){
                mBarBroadcastHolder[displayId] = BarBroadcastWrapper().apply { mLsns.add(barListener) }
            }else if (!mLsns.contains(barListener)){
                mLsns.add(barListener)
            }
        }
        PUtils.iLog(TAG, "addListener", "displayId:$displayId")
    }
    fun removeListener(barListener: BarListener, displayId: Int) {
        val wrapper = mBarBroadcastHolder[displayId]
        // Removing the last listener keeps the wrapper and its other flags but drops the current
        // annotation, so a later updateBigPicAnnotate sees no previous annotation.
        wrapper?.mLsns?.remove(barListener)
        PUtils.iLog(TAG, "removeListener", "displayId:$displayId")
        if (wrapper?.mLsns?.isEmpty() == true) {
            wrapper.curAnnotate = null
        }
    }

    fun notifyMainDisplayBarShowingChanged(isShowing: Boolean, displayId: Int){
        mBarBroadcastHolder[displayId]?.apply {
            mLsns.forEach { it.onMainDisplayBarShowingChanged(isShowing) }
        }
    }
    fun notifyCurrentPageChanged(newPageIndex : Int, displayId: Int){
        mBarBroadcastHolder[displayId]?.apply {
            mLsns.forEach { it.onCurrentPageChanged(newPageIndex) }
        }
    }
    fun notifyStateBar(displayId: Int, isShow: Boolean,isMute : Boolean?) {
        mBarBroadcastHolder[displayId]?.apply {
            mLsns.forEach { it.onStateBarShow(isShow,isMute) }
        }
    }

    fun notifyShareProjectionBar(displayId: Int) {
        mBarBroadcastHolder[displayId]?.apply {
            mLsns.forEach { it.onShareProjectionBar() }
        }
    }

    fun notifyMicBarStatus(displayId: Int, micStatus: MicStatus) {
        mBarBroadcastHolder[displayId]?.apply {
            mLsns.forEach { it.onMicBarStatus(micStatus) }
        }
    }

    fun notifyMicBarShow(displayId: Int, isShow: Boolean?) {
        mBarBroadcastHolder[displayId]?.apply {
            mLsns.forEach { it.onMicBarShow(isShow) }
        }
    }

    fun notifyBottomBarShow(displayId: Int, isBottomBarShow: Boolean,
                            isBottomTipsBarShow: Boolean
    ) {
        mBarBroadcastHolder[displayId]?.apply {
            // The flags are stored before listeners run, so a listener that calls
            // getIsBottomBarShow or getIsBottomTipsBarShow during the callback reads the new
            // values.
            this.isBottomBarShow = isBottomBarShow
            this.isBottomTipsBarShow = isBottomTipsBarShow
            PUtils.iLog(TAG, "notifyBottomBarShow", "displayId:$displayId, isBottomBarShow:$isBottomBarShow")
            mLsns.forEach {
                it.onBottomBarShow(isBottomBarShow, isBottomTipsBarShow) }
        }
    }

    fun notifyCaptionsLayerBarShow(displayId: Int, isShow: Boolean) {
        mBarBroadcastHolder[displayId]?.apply {
            // Stored first for the same reason, so getIsCaptionsLayerBarShow agrees with the value
            // being broadcast.
            this.isCaptionsLayerBarShow = isShow
            mLsns.forEach { it.onCaptionsLayerBarShow(isShow) }
        }
    }

    fun notifyShareAnnotateViewTouch(event: MotionEvent, displayId: Int) {
        mBarBroadcastHolder[displayId]?.apply {
            mLsns.forEach { it.onShareAnnotateViewTouch(event) }
        }
    }

    fun updateBigPicAnnotate(newAnnotate: AnnotateInfoEntity?, displayId: Int, hash: Int) {
        // Returns early when isAssistDisplayWidthVirtualId is true for this display, so that
        // display never changes its current annotation or hash here.
        if (MultiDisplayDataServiceManager.getInstance().isAssistDisplayWidthVirtualId(displayId)) {
            return
        }
        mBarBroadcastHolder[displayId]?.apply {
            val sb = StringBuilder()
            sb.append("displayId:$displayId" + "\n")
                .append("newAnnotate:$newAnnotate").append("\n")
                .append("preAnnotate:$curAnnotate").append("\n")
                .append("newHash:$hash, preHash:$availableAnnotateHash").append("\n")
            // Decides whether listeners must hear about a change. A non-null annotation counts as
            // a change when it is not equal to the current one. A null annotation only matters
            // when one is current. Example: current A stored with hash 5; (null, 7) is ignored;
            // (null, 5) or (null, 0) clears A and notifies.
            val result: Boolean = when {
                newAnnotate == null -> {
                    if (curAnnotate != null) {
                        if (hash != availableAnnotateHash) {
                            // A hash of 0 with a null annotation clears the current one whatever
                            // hash was stored.
                            if (hash == 0) {
                                sb.append("pending clear big pic annotate")
                                true
                            } else {
                                sb.append("pending null annotate, but not the same hash")
                                false
                            }
                        } else {
                            true
                        }
                    } else {
                        false
                    }
                }

                newAnnotate != curAnnotate -> true
                else -> false
            }
            // The hash is taken from every non-null update, even one that changes nothing, so a
            // later null must carry the hash of the latest non-null update, or 0, to clear.
            if (newAnnotate != null) {
                sb.append(", update hash:$hash")
                availableAnnotateHash = hash
            }
            if (result) {
                PUtils.iLog(TAG, "updateBigPicAnnotate",sb.append(", has changed, need notify").toString())
                curAnnotate = newAnnotate
                mLsns.forEach { it.onBigPicAnnotateChanged(newAnnotate) }
            } else {
                PUtils.iLog(TAG, "updateBigPicAnnotate",sb.append(", no changed").toString())
            }
        }
    }

    fun isAnnotatePanelAction(displayId: Int): Boolean {
        val wrapper = mBarBroadcastHolder[displayId]
        PUtils.iLog(TAG, "isAnnotatePanelAction", "displayId:$displayId, isAnnotating:${wrapper?.isAnnotating}, isReversing:${wrapper?.isReversing}")
        // True if either the annotating or the reversing flag is set; false when the display has
        // no wrapper.
        return wrapper?.isAnnotating == true || wrapper?.isReversing == true
    }

    fun getCurrentAnnotate(displayId: Int): AnnotateInfoEntity? {
        val wrapper = mBarBroadcastHolder[displayId]
        return wrapper?.curAnnotate
    }
    fun getTouchMode(displayId: Int): TouchMode {
        // TouchMode.NONE is the answer for displays without a wrapper, not a stored value.
        return mBarBroadcastHolder[displayId]?.touchMode ?: TouchMode.NONE
    }

    fun setTouchMode(displayId: Int, mode: TouchMode) {
        mBarBroadcastHolder[displayId]?.apply {
            touchMode = mode
            // Each listener gets the mode change first and then the annotate enable state. Only
            // ANNOTATE and SMART_SWITCH enable annotation; every other mode disables it.
            mLsns.forEach {
                it.onTouchModeChange(mode)
                when (mode) {
                    TouchMode.ANNOTATE -> it.onAnnotateEnable(true)
                    TouchMode.SMART_SWITCH -> it.onAnnotateEnable(true)
                    else -> it.onAnnotateEnable(false)
                }
            }
        }
    }

    /**
     * 标注层是否正在标注
     */
    fun getIsAnnotating(displayId: Int): Boolean {
        return mBarBroadcastHolder[displayId]?.isAnnotating == true
    }

    /**
     * 选项条是否正在逆序排序
     */
    fun getIsReversing(displayId: Int): Boolean {
        return mBarBroadcastHolder[displayId]?.isReversing == true
    }
    /**
     * 获取当前View是否正在切换中
     */
    fun getIsDoubleViewSwitched(displayId: Int): Boolean {
        // False for a display that was never set.
        return mDisplayDoubleViewSwitchedStatus[displayId] ?: false
    }

    fun setIsDoubleViewSwitched(isDoubleViewSwithced: Boolean, displayId: Int) {
        mDisplayDoubleViewSwitchedStatus[displayId] = isDoubleViewSwithced
    }
    /**
     * 判断选项条的View是否可以逆向排序
     */
    fun getReverseEnable(displayId: Int): Boolean {
        return mBarBroadcastHolder[displayId]?.isReverseEnable == true
    }
    fun setReverseEnable(enabled: Boolean, displayId: Int) {
        // Does nothing when the display has no wrapper, so the flag is not kept for a display
        // registered later.
        mBarBroadcastHolder[displayId]?.apply {
            isReverseEnable = enabled
        }
    }

    /**
     * 底部按钮条是否显示
     */
    fun getIsBottomBarShow(displayId: Int): Boolean {
        return mBarBroadcastHolder[displayId]?.isBottomBarShow == true
    }

    /**
     * 底部提示条是否显示
     */
    fun getIsBottomTipsBarShow(displayId: Int): Boolean {
        return mBarBroadcastHolder[displayId]?.isBottomTipsBarShow == true
    }

    /**
     * 底部字幕层是否显示
     */
    fun getIsCaptionsLayerBarShow(displayId: Int): Boolean {
        return mBarBroadcastHolder[displayId]?.isCaptionsLayerBarShow == true
    }

    fun reset(displayId: Int) {
        // Only the view-switched flag is cleared; wrapper state and listeners stay.
        mDisplayDoubleViewSwitchedStatus[displayId] = false
    }

    /**
     * 布局切换弹窗显示状态通知
     */
    fun notifyLayoutChangePopupShow(isShow: Boolean) {
        isShowScreenNumber = isShow
        // Goes to the listeners of every registered display, whatever display raised it.
        mBarBroadcastHolder.forEach { (_, wrapper) ->
            wrapper.mLsns.forEach {
                it.onLayoutChangePopupShow(isShow)
            }
        }
    }

    fun notifyLayoutCountChange(isSingleLayout: Boolean) {
        mBarBroadcastHolder.forEach { (_, wrapper) ->
            wrapper.mLsns.forEach {
                it.onLayoutCountChange(isSingleLayout)
            }
        }
    }

    fun notifyCurrentStreamInfoChanged(displayId: Int) {
        mBarBroadcastHolder[displayId]?.apply {
            mLsns.forEach {
                it.onCurrentStreamInfoChanged()
            }
        }
    }
    fun requestShowCustomGuideView(displayId: Int, position: Int) {
        mBarBroadcastHolder[displayId]?.apply { mLsns.forEach { it.onRequestShowCustomGuideView(position) } }
    }
    fun requestHideCustomGuideView(displayId: Int) {
        mBarBroadcastHolder[displayId]?.apply { mLsns.forEach { it.onRequestHideCustomGuideView() } }
    }
    fun requestClearAllAnnotation(displayId: Int) {
        mBarBroadcastHolder[displayId]?.apply { mLsns.forEach { it.onRequestClearAllAnnotation() } }
    }
    /**
     * 控制标注按钮是否出现
     */
    fun setAnnotateButtonVisible(displayId: Int, isOpen: Boolean) {
        mBarBroadcastHolder[displayId]?.apply {
            PUtils.iLog(TAG, "setAnnotateButtonVisible: oldIsOpen = $isAnnotateButtonShow, newIsOpen = $isOpen")
            // Stored before notifying, and listeners are called even when the value is unchanged.
            isAnnotateButtonShow = isOpen
            mLsns.forEach { it.onAnnotateButtonVisible(isOpen) }
        }
    }
    /**
     * 设置标注输入模式
     */
    fun setInputMode(displayId: Int, inputModeEntity: InputModeEntity) {
        mBarBroadcastHolder[displayId]?.apply { mLsns.forEach { it.onInputModeChange(inputModeEntity) } }
    }
    /**
     * 标注是否打开（标注条是否打开）
     */
    fun isAnnotateOpen(displayId: Int): Boolean {
        // False when the display has no wrapper.
        return if (mBarBroadcastHolder[displayId] != null) {
            mBarBroadcastHolder[displayId]!!.isAnnotateOpen
        } else false
    }
    fun isAnnotateBarOpen(displayId: Int): Boolean {
        return if (mBarBroadcastHolder[displayId] != null) {
            mBarBroadcastHolder[displayId]!!.isAnnotateBarOpen
        } else false
    }
    fun isAnnotateButtonOpen(displayId: Int): Boolean {
        return if (mBarBroadcastHolder[displayId] != null) {
            mBarBroadcastHolder[displayId]!!.isAnnotateButtonOpen
        } else false
    }
    /**
     * 设置标注是否打开/开启（标注条是否打开）
     */
    fun setAnnotateOpen(displayId: Int, isOpen: Boolean, from: String) {
        // Order matters: onAnnotateOpen is always sent first, then onAnnotationBarOpen, which is
        // sent only if the bar state actually changes.
        notifyAnnotateOpened(displayId, isOpen)
        setAnnotateBarVisible(displayId, isOpen)
    }
    /**
     * 画笔颜色
     */
    fun setPenColor(displayId: Int, penColorEntity: PenColorEntity) {
        mBarBroadcastHolder[displayId]?.apply { mLsns.forEach { it.onPenColorChange(penColorEntity) } }
    }

    /**
     * 画笔粗细
     */
    fun setPenSize(displayId: Int, penSizeEntity: PenSizeEntity) {
        mBarBroadcastHolder[displayId]?.apply { mLsns.forEach { it.onPenSizeChange(penSizeEntity) } }
    }
    /**
     * 设置标注条的显示隐藏的变化
     */
    fun setAnnotateBarVisible(displayId: Int, isOpen: Boolean) {
        mBarBroadcastHolder[displayId]?.apply {
            PUtils.iLog(TAG, "notifyAnnotateOpened: oldIsOpen = $isAnnotateBarOpen, newIsOpen = $isOpen")
            // Skipping equal values means repeated calls with the same state do not call listeners
            // again.
            if (isAnnotateBarOpen != isOpen) {
                isAnnotateBarOpen = isOpen
                mLsns.forEach { it.onAnnotationBarOpen(isOpen) }
            }
        }
    }
    private fun notifyAnnotateOpened(displayId: Int, isOpen: Boolean) {
        mBarBroadcastHolder[displayId]?.apply {
            PUtils.iLog(TAG, "notifyAnnotateOpened: oldIsOpen = $isAnnotateOpen, newIsOpen = $isOpen")
            // Unlike the bar flag, this is stored and broadcast even when unchanged.
            isAnnotateOpen = isOpen
            mLsns.forEach {
                it.onAnnotateOpen(isOpen) }
        }
    }

    fun setCharBarOpen(displayId: Int, isOpen: Boolean) {
        notifyInteractiveBottomBarOpened(displayId, isOpen)
    }

    fun notifyInteractiveBottomBarOpened(displayId: Int, isOpen: Boolean) {
        mBarBroadcastHolder[displayId]?.apply {
            // The open state is read from and written to MeetingConfig, not the wrapper, so it is
            // shared across displays. A wrapper for this display is still required, and only its
            // listeners are told.
            val oldIsOpen = MeetingConfig.isEnableShowChatBarrageView()
            PUtils.iLog(TAG, "notifyInteractiveBottomBarOpened: oldIsOpen = $oldIsOpen, newIsOpen = $isOpen")
            // No call to listeners and no config write when the value already matches.
            if (oldIsOpen != isOpen) {
                MeetingConfig.setEnableShowChatBarrageView(isOpen)
                mLsns.forEach { it.onChatBarOpen(isOpen) }
            }
        }
    }
}
