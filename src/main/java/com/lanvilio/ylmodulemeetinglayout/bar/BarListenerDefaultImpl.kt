/*
 * Implements the abstract BarListener methods with empty bodies, so a listener can extend this
 * open class and override only the callbacks it cares about. onAnnotateOpen and onChatBarOpen are
 * not overridden here and keep the interface's empty defaults. Because the class is open, each
 * override stays open, and subclasses can replace any of them.
 */
package com.lanvilio.ylmodulemeetinglayout.bar

import android.view.MotionEvent
import com.lanvilio.service.meeting.ylservice.model.MicStatus
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.entity.InputModeEntity
import com.lanvilio.ylannotate.entity.PenColorEntity
import com.lanvilio.ylannotate.entity.PenSizeEntity
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode

open class BarListenerDefaultImpl : BarListener {
    /**
     * Each body is empty. Callers get Unit back, and nothing is recorded.
     */
    override fun onAnnotateButtonVisible(isOpen: Boolean) {

    }

    override fun onAnnotateEnable(isAnnotating: Boolean) {

    }

    override fun onAnnotationBarOpen(isOpen: Boolean) {

    }

    override fun onBigPicAnnotateChanged(annotateInfo: AnnotateInfoEntity?) {

    }

    override fun onBottomBarShow(isBottomBarShow: Boolean, isBottomTipsBarShow: Boolean) {

    }

    override fun onCurrentPageChanged(newPageIndex: Int) {

    }

    override fun onMicBarShow(isShow: Boolean?) {

    }

    override fun onMicBarStatus(micStatus: MicStatus?) {

    }

    override fun onRequestClearAllAnnotation() {

    }

    override fun onRequestHideCustomGuideView() {

    }

    override fun onRequestShowCustomGuideView(position: Int) {

    }

    override fun onCurrentStreamInfoChanged() {

    }

    override fun onLayoutCountChange(isSingleLayout: Boolean) {

    }

    override fun onLayoutChangePopupShow(isShow: Boolean) {

    }

    /**
     * Declared first in the interface but implemented here like the others, as a no-op.
     */
    override fun onCaptionsLayerBarShow(isShow: Boolean) {

    }

    override fun onShowRequestMeetingRecordDialog() {

    }

    /**
     * The touch event is ignored. A subclass must override this to draw the remote annotation.
     */
    override fun onShareAnnotateViewTouch(event: MotionEvent) {

    }

    override fun onInputModeChange(inputModeEntity: InputModeEntity) {

    }

    override fun onPenColorChange(penColorEntity: PenColorEntity) {

    }

    override fun onPenSizeChange(penSizeEntity: PenSizeEntity) {

    }

    override fun onShareProjectionBar() {

    }

    override fun onStateBarShow(isSHow: Boolean?, isMute: Boolean?) {

    }

    override fun onMainDisplayBarShowingChanged(isShowing: Boolean) {

    }

    /**
     * A no-op. A subclass that tracks touchMode must override this to react to mode switches.
     */
    override fun onTouchModeChange(nextMode: TouchMode) {

    }

}
