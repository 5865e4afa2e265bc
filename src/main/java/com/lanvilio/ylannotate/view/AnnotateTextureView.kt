/*
 * A TextureView implementation of IAnnotateView that hands its SurfaceTexture, size and touch
 * input to a lazily created AnnotateWindowBinder. The constructor makes the view non-opaque and
 * registers itself as the SurfaceTextureListener. Availability sets the size and hands over a
 * Surface, size changes do the same only while the view is visible, and destruction passes null.
 * Each handoff wraps the texture in a new Surface and releases that wrapper as soon as
 * updateWindow returns. Touch handling matches the SurfaceView variant: an optional callback may
 * reject or consume an event before the binder gets it.
 */
package com.lanvilio.ylannotate.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.lanvilio.ylannotate.log.PUtils
import com.lanvilio.ylrender.utils.VisibilityUtil

class AnnotateTextureView : TextureView,
    IAnnotateView,
    TextureView.SurfaceTextureListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Starts non-opaque so content beneath shows through until setTransparent says otherwise.
        isOpaque = false
        surfaceTextureListener = this
    }

    private val mTag = "AnnotateTextureView" + hashCode()

    /**
     * Created on first use, typically by the first texture callback or binding call.
     */
    private val mBinder: AnnotateWindowBinder by lazy { AnnotateWindowBinder() }

    private var mCallbackTouch: IAnnotateView.TouchMotionCallback? = null

    override fun isSurfaceView(): Boolean = false

    override fun bindAnnotationId(annotationId: Int) {
        mBinder.bindAnnotation(annotationId)
    }

    override fun getAnnotationId(): Int = mBinder.getAnnotationId()

    override fun getAnnotateView(): View = this

    override fun redrawWindow() = mBinder.redrawWindow()

    /**
     * Does nothing until the texture is available, because surfaceTexture is null before then.
     */
    override fun updateRenderWindow() {
        val surfaceTexture = surfaceTexture
        if (surfaceTexture != null) {
            val newSurface = Surface(surfaceTexture)
            mBinder.updateWindow(newSurface)
            // Releasing this wrapper leaves the SurfaceTexture itself intact, so updateWindow has
            // only the duration of the call to take what it needs from it.
            newSurface.release()
        }
    }

    override fun setWindowSize(width: Int, height: Int) = mBinder.setWindowSize(width, height)

    override fun setTransparent(isTransparent: Boolean) {
        // The flag is inverted: setTransparent(true) makes the view non-opaque.
        isOpaque = !isTransparent
    }

    override fun setIsAnnotateMainWindow(isMainWindow: Boolean) {
        // A false argument only logs setSuccess false and leaves any main-window assignment
        // unchanged.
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

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        PUtils.iLog(
            mTag,
            "onSurfaceTextureAvailable",
            "$mBinder, SurfaceTexture:${surface}, width:${width}, height:$height"
        )
        // Unlike the size-change path, availability forwards size and surface even when the view
        // is hidden, and it sets the size before handing over the surface.
        setWindowSize(width, height)
        val newSurface = Surface(surface)
        mBinder.updateWindow(newSurface)
        newSurface.release()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        PUtils.iLog(
            mTag,
            "onSurfaceTextureSizeChanged",
            "$mBinder, SurfaceTexture:${surface}, width:${width}, height:$height"
        )
        // While hidden, size changes are skipped and the binder keeps its previous size and
        // surface.
        if (VisibilityUtil.isVisible(this)) {
            setWindowSize(width, height)
            val newSurface = Surface(surface)
            mBinder.updateWindow(newSurface)
            newSurface.release()
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        PUtils.iLog(mTag, "onSurfaceTextureDestroyed", "$mBinder, SurfaceTexture:${surface}")
        // Passing null detaches the texture's surface from the binder before it goes away.
        mBinder.updateWindow(null)
        // Returning true lets TextureView release the SurfaceTexture itself once this callback
        // returns.
        return true
    }

    /**
     * Frame updates need no handling here.
     */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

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
     * onTouch sees each event first. Either ignore check returning true leaves the event
     * unhandled. onOuterConsumed returning true claims it without passing it to the engine.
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

        // The binder always returns true, so events reaching this line are consumed.
        return mBinder.setMotionEvent(event)
    }

    override fun setIsLowLatancy(isLowLatancy: Boolean) {
        mBinder.isLowLatancy = isLowLatancy
    }

    override fun setIsCopyDisplay(isCopyDisplay: Boolean) {
        mBinder.isCopyDisplay = isCopyDisplay
    }

    override fun release() {
        // Unlike the SurfaceView variant, no listener is unregistered here; only the binder is
        // released.
        mBinder.release()
    }

    override fun removeByParent(parent: ViewGroup) {
        PUtils.iLog(mTag, "removeByParent")
        parent.removeView(this)
        // invalid only resets the binder's size flags; the binder is not released.
        mBinder.invalid()
    }

}
