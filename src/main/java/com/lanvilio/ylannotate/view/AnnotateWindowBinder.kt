/*
 * Extends WindowBinder with an annotation id that links the window to the rendering engine and to
 * AnnotateService.render. bindAnnotation should come first, since the other calls use
 * mAnnotationId, which starts at 0. Touch events and window sizes are forwarded under that id. A
 * binder with isCopyDisplay set records a size call but never pushes the size to the renderer.
 * invalid resets the flags that setWindowSize sets.
 */
package com.lanvilio.ylannotate.view

import android.view.MotionEvent
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylrender.RenderingEngine
import com.lanvilio.ylrender.view.WindowBinder

/**
 * 标注窗口绑定
 */
class AnnotateWindowBinder : WindowBinder() {
    override fun getTag(): String =
        AnnotateWindowBinder::class.java.simpleName

    override fun toString(): String {
        return "${super.toString()} annotationId:${mAnnotationId}"
    }

    private var mAnnotationId: Int = 0
    private var hasPreSetupSize: Boolean = false
    private var valid = false
    var isCopyDisplay = false  //是否从其他界面拷贝分辨率:用于非主标注界面复制主标注的分辨率
    fun bindAnnotation(annotationId: Int) {
        logI("bindAnnotation", "annotationId:$annotationId")
        mAnnotationId = annotationId
        // mWindowId comes from WindowBinder, and the engine pairs it with this annotation.
        RenderingEngine.addAnnotateShareRendering(mWindowId, mAnnotationId)
    }

    fun setIsAnnotateMainWindow():Boolean {
        val setSuccess = RenderingEngine.setIsAnnotateMainWindow(mAnnotationId, mWindowId)
        logI("setAnnotateMainWindow", "setSuccess:$setSuccess")
        return setSuccess
    }

    fun getAnnotationId(): Int = mAnnotationId

    /**
     * 直接给引擎传递事件
     */
    fun setMotionEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            logI("setMotionEvent", "toolType: " + event.getToolType(event.actionIndex))
        }

        AnnotateService.render.setMotionEvent(mAnnotationId, event)
        // Always reports the event handled, whatever the renderer does with it.
        return true
    }


    fun setWindowSize(width: Int, height: Int) {
        logI(
            "setWindowSize",
            "isCopyDisplay:${isCopyDisplay}, width:${width}, height:${height}, hasSetupSize:${hasPreSetupSize}, valid:$valid"
        )

        if (!hasPreSetupSize) {
            hasPreSetupSize = true
        }
        valid = true

        // With isCopyDisplay true, only the flags change: a 1920x1080 call sets valid but sends no
        // size.
        if (!isCopyDisplay) {
            AnnotateService.render.setWindowSize(
                mAnnotationId, width, height
            )
            // The base size is set to the same values as the current size.
            AnnotateService.render.setBaseWindowSize(
                mAnnotationId, width, height
            )
        }
    }

    fun invalid() {
        logI(
            "invalid",
            "valid:$valid"
        )
        hasPreSetupSize = false
        valid = false
    }

}
