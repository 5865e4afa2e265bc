/*
 * A SurfaceView implementation of IAnnotateView that forwards its surface lifecycle, size and
 * touch input to a lazily created AnnotateWindowBinder. The holder callback registered in the
 * constructor drives the binder. surfaceCreated hands it the surface, surfaceChanged resizes and
 * rebinds only while the view is visible, and surfaceDestroyed passes null. Touches go first to an
 * optional TouchMotionCallback, which can reject or consume them, and otherwise reach the binder.
 * release unregisters the holder callback before releasing the binder, while removeByParent
 * detaches the view and marks the binder invalid.
 */
package com.lanvilio.ylannotate.view

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.lanvilio.ylannotate.log.PUtils
import com.lanvilio.ylrender.utils.VisibilityUtil

class AnnotateSurfaceView : SurfaceView,
    IAnnotateView, SurfaceHolder.Callback {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        holder.addCallback(this)
        // Requests a 32-bit surface format that includes an alpha channel.
        holder.setFormat(PixelFormat.RGBA_8888)
    }

    /**
     * Delegating to the two-argument constructor registers the holder callback first; the body
     * then pushes the latency flag into the binder.
     */
    constructor(context: Context, isLowLatancy: Boolean = true) : this(context, null) {
        mIsLowLatancy = isLowLatancy
        setIsLowLatancy(isLowLatancy)
    }

    /**
     * Appending hashCode keeps log lines from several instances apart.
     */
    private val mTag = "AnnotateSurfaceView" + hashCode()

    /**
     * Created on first use, which may be the latency call in a constructor or the first surface
     * callback.
     */
    private val mBinder: AnnotateWindowBinder by lazy { AnnotateWindowBinder() }

    private var mCallbackTouch: IAnnotateView.TouchMotionCallback? = null
    private var mIsLowLatancy: Boolean = true

    override fun isSurfaceView(): Boolean = true

    override fun bindAnnotationId(annotationId: Int) {
        mBinder.bindAnnotation(annotationId)
    }

    override fun getAnnotationId(): Int = mBinder.getAnnotationId()

    override fun getAnnotateView(): View = this

    override fun redrawWindow() = mBinder.redrawWindow()

    /**
     * Re-sends the holder's current surface without touching the window size.
     */
    override fun updateRenderWindow() = mBinder.updateWindow(holder.surface)

    override fun setWindowSize(width: Int, height: Int) = mBinder.setWindowSize(width, height)

    override fun setTransparent(isTransparent: Boolean) {
        //SurfaceView不需要setOpaque
    }

    override fun setIsAnnotateMainWindow(isMainWindow: Boolean) {
        // A false argument never reaches the binder: it only logs setSuccess false, and any
        // existing main-window assignment is left as it is.
        val setSuccess = if (isMainWindow) mBinder.setIsAnnotateMainWindow() else false
        PUtils.iLog(
            mTag,
            "setIsAnnotateMainWindow",
            "isMainWindow:${isMainWindow}, setSuccess:$setSuccess, $mBinder"
        )
    }

    override fun setTouchMotionCallback(touchMotionCallback: IAnnotateView.TouchMotionCallback) {
        mCallbackTouch = touchMotionCallback
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        PUtils.iLog(mTag, "surfaceCreated", "$mBinder, surface:${holder.surface}")
        mBinder.updateWindow(holder.surface)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        PUtils.iLog(
            mTag,
            "surfaceChanged",
            "${mBinder}, surface:${holder.surface}, format:${format}, width:${width}, height:$height"
        )
        // While the view is not visible, size changes are skipped, so the binder keeps the last
        // size and surface it received.
        if (VisibilityUtil.isVisible(this)) {
            setWindowSize(width, height)
            mBinder.updateWindow(holder.surface)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        PUtils.iLog(mTag, "surfaceDestroyed", "$mBinder, surface:${holder.surface}")
        // Passing null detaches the destroyed surface from the binder.
        mBinder.updateWindow(null)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView == this) {
            PUtils.iLog(mTag, "onVisibilityChanged", "visibility:$visibility")
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        PUtils.iLog(mTag, "onSizeChanged", "w:${w}, h:${h}, oldw:${oldw}, oldh:$oldh")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PUtils.iLog(mTag, "onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PUtils.iLog(mTag, "onDetachedFromWindow")
    }

    /**
     * Order matters: onTouch observes every event first. onIgnoreTouch or onIgnoreTouch2 returning
     * true leaves the event unhandled. onOuterConsumed returning true claims it without the
     * engine. For example, a callback answering false, then true, reports the event handled, but
     * the engine never sees it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mCallbackTouch?.let { callback ->
            callback.onTouch(event)
            //不响应事件
            if (callback.onIgnoreTouch()) {
                return false
            }
            //不响应事件
            if (callback is IAnnotateView.TouchMotionCallback2) {
                if (callback.onIgnoreTouch2(event)) {
                    return false
                }
            }
            //优先消耗事件
            if (callback.onOuterConsumed(event)) {
                return true
            }
        }

        // setMotionEvent always returns true, so any event that gets this far is consumed.
        return mBinder.setMotionEvent(event)
    }

    override fun setIsLowLatancy(isLowLatancy: Boolean) {
        mBinder.isLowLatancy = isLowLatancy
    }

    override fun setIsCopyDisplay(isCopyDisplay: Boolean) {
        mBinder.isCopyDisplay = isCopyDisplay
    }

    override fun release() {
        // Removing the callback first keeps later holder events from reaching a released binder.
        holder.removeCallback(this)
        mBinder.release()
    }

    override fun removeByParent(parent: ViewGroup) {
        PUtils.iLog(mTag, "removeByParent")
        parent.removeView(this)
        // invalid only clears the binder's size flags; the binder itself is not released here.
        mBinder.invalid()
    }

}
