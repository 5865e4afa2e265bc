/*
 * A contract shared by the SurfaceView and TextureView annotation views. It covers annotation
 * binding, window size and surface updates, transparency, the latency and copy-display flags,
 * touch callbacks and teardown.
 */
package com.lanvilio.ylannotate.view

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

interface IAnnotateView {

    fun isSurfaceView(): Boolean

    fun bindAnnotationId(annotationId: Int)

    fun getAnnotationId(): Int

    fun getAnnotateView(): View

    fun redrawWindow()

    fun updateRenderWindow()

    fun setWindowSize(width: Int, height: Int)

    fun setTransparent(isTransparent: Boolean)

    fun setIsLowLatancy(isLowLatancy: Boolean)

    fun setIsCopyDisplay(isCopyDisplay: Boolean)//是否从其他界面拷贝分辨率:用于非主标注界面复制主标注的分辨率

    /**
     * 设置标识其为主标注界面
     */
    fun setIsAnnotateMainWindow(isMainWindow: Boolean)

    fun setTouchMotionCallback(touchMotionCallback: TouchMotionCallback)

    /**
     * In the views shown, onTouch sees every event first. onIgnoreTouch returning true leaves the
     * event unhandled, and onOuterConsumed returning true claims it before the engine gets it.
     */
    interface TouchMotionCallback {

        fun onTouch(event: MotionEvent)

        /**
         * 通知不响应事件
         */
        fun onIgnoreTouch(): Boolean

        /**
         * 让出事件
         */
        fun onOuterConsumed(event: MotionEvent): Boolean
    }

    /**
     * Adds a per-event ignore check, which runs after onIgnoreTouch and before onOuterConsumed.
     */
    interface TouchMotionCallback2: TouchMotionCallback {
        /**
         * 通知不响应事件
         */
        fun onIgnoreTouch2(event: MotionEvent): Boolean
    }

    /**
     * 释放资源
     */
    fun release()

    /**
     * 移除
     */
    fun removeByParent(parent: ViewGroup)

}
