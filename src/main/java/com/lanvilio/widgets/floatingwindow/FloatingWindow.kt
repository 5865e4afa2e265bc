/*
 * Shows a content view as a floating panel window and removes it again. The content sits inside a
 * card-styled decor view, and that decor view is what gets added to and removed from the
 * WindowManager. Each show or update asks the locator for bounds, and the locator measures the
 * content through a callback. It then turns those bounds and the config into window attributes.
 * Callbacks are notified after the window is added and before it is torn down. A back or escape
 * key, a touch outside, or a destroyed lifecycle owner dismisses the window.
 */
package com.lanvilio.widgets.floatingwindow

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.cardview.widget.CardView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanvilio.graphics.PixelRect
import com.lanvilio.graphics.PixelSize
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A wrapper for a floating window.
 *
 * Don't use [WindowManager.BadTokenException] in this. DEVELOPER SHOULD HANDLE IT!
 */
open class FloatingWindow<V : View>(
    val contentView: V,
    val config: Config = Config(),
    val locator: Locator = ConstraintLocator()
) {
    private val context: Context = contentView.context
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val decorView = DecorView(context)

    /**
     * True exactly while the WindowManager holds the decor view, because dismiss removes it at
     * once with removeViewImmediate.
     */
    val isShowing: Boolean
        get() = decorView.parent != null

    init {
        decorView.addView(
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun show(lifecycleOwner: LifecycleOwner? = null) {
        if (isShowing) {
            return
        }
        // Dismiss strips the content out of the decor view, so a window shown a second time
        // attaches the content again here; on the first show the init block has already attached
        // it.
        if (contentView.parent == null) {
            decorView.addView(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Bounds are computed right before the window is added, so the content is measured with
        // its current state.
        windowManager.addView(decorView, createWindowAttributes(calculateBounds()))
        onShow()
        dispatchShow()

        // Each show with an owner registers a fresh callback, which removes itself on dismiss so
        // the list does not grow across cycles.
        if (lifecycleOwner != null) {
            // Register a callback to check whether need to dismiss when lifecycle owner is destroyed
            val callback = DismissOnDestroyCallback(lifecycleOwner)
            addCallback(callback)
            lifecycleOwner.lifecycle.addObserver(callback)
        }
    }

    /**
     * Called when this window is able to show.
     */
    protected open fun onShow() {
        // Paired with onDismiss; a subclass that overrides either one must call super to keep the
        // listener added and removed in step.
        if (config.respondContentLayoutChange) {
            contentView.addOnLayoutChangeListener(layoutChangeListener)
        }
    }

    /**
     * Called when this window is first shown.
     */
    private fun dispatchShow() {
        // A copy-on-write list lets a callback remove itself during this loop, as
        // DismissOnDestroyCallback does, without breaking the iteration.
        callbacks.forEach {
            it.onShow()
        }
    }

    fun update() {
        if (!isShowing) {
            return
        }
        // Recomputes bounds and reapplies every attribute; it does nothing while hidden, so the
        // layout listener is harmless after dismissal.
        windowManager.updateViewLayout(decorView, createWindowAttributes(calculateBounds()))
    }

    fun dismiss() {
        if (!isShowing) {
            return
        }
        // Callbacks run first, while isShowing is still true and the content is still attached.
        dispatchDismiss()
        onDismiss()
        // Detaching the content lets show attach it again; the synchronous removal makes isShowing
        // false as soon as dismiss returns.
        decorView.removeAllViews()
        windowManager.removeViewImmediate(decorView)
    }

    /**
     * Called when this window is being dismissed.
     */
    protected open fun onDismiss() {
        if (config.respondContentLayoutChange) {
            contentView.removeOnLayoutChangeListener(layoutChangeListener)
        }
    }

    /**
     * Called when this window is going to be dismissed.
     */
    private fun dispatchDismiss() {
        callbacks.forEach {
            it.onDismiss()
        }
    }

    private fun calculateBounds(): PixelRect {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        val isLayoutRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // The locator chooses the measure specs; for each pair it receives the content's measured
        // width and height.
        return locator.locate(displayMetrics, isLayoutRtl) { widthSpec, heightSpec ->
            contentView.measure(widthSpec, heightSpec)
            PixelSize(contentView.measuredWidth, contentView.measuredHeight)
        }
    }

    private fun createWindowAttributes(bounds: PixelRect): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            format = PixelFormat.TRANSLUCENT
            // With START|TOP gravity, x and y are offsets from the top-start corner, so the rect's
            // left and top map directly.
            gravity = Gravity.START or Gravity.TOP
            windowAnimations = config.animationStyle

            x = bounds.left
            y = bounds.top
            // For example, left 10 and right 110 give width 100, and top 20 and bottom 70 give
            // height 50.
            width = bounds.right - bounds.left
            height = bounds.bottom - bounds.top

            // A new LayoutParams starts from its default flags. Each block below sets or clears
            // exactly one flag from one config switch, so the blocks are independent of their
            // order.
            flags = if (config.isFocusable) {
                flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv()
            } else {
                flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            }

            flags = if (config.isTouchable) {
                flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE.inv()
            } else {
                flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            }

            flags = if (config.outsideTouchable) {
                flags or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            } else {
                flags and WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH.inv()
            }

            flags = if (config.isTouchModal) {
                flags and WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL.inv()
            } else {
                flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            }

            flags = if (config.clipToScreen) {
                flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS.inv()
            } else {
                flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            }

            // Dimming applies only for a positive amount; zero or a negative value clears the flag
            // and leaves dimAmount untouched.
            if (config.dimAmount > 0.0F) {
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                dimAmount = config.dimAmount
            } else {
                flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            }
        }
    }

    /**
     * A subclass gets the first chance to handle the event; otherwise a showing window is
     * dismissed and the event is consumed, and a hidden window reports false.
     */
    fun dispatchBackPressed(): Boolean {
        return if (handleBackPressed()) {
            true
        } else {
            if (isShowing) {
                dismiss()
                true
            } else {
                false
            }
        }
    }

    /**
     * @return `true` if this event has been handled and should not be passed any further.
     */
    protected open fun handleBackPressed(): Boolean = false

    // region layout change

    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        update()
    }

    // endregion

    //region callback

    open class Callback {
        open fun onShow() {
        }

        open fun onDismiss() {
        }
    }

    private val callbacks = CopyOnWriteArrayList<Callback>()

    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    // endregion

    private inner class DismissOnDestroyCallback(
        private val lifecycleOwner: LifecycleOwner
    ) : Callback(), DefaultLifecycleObserver {
        /**
         * Runs through dispatchDismiss, so the destroy path below ends up unhooking this observer
         * as well.
         */
        override fun onDismiss() {
            callbacks.remove(this)
            lifecycleOwner.lifecycle.removeObserver(this)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Dismissing goes through dispatchDismiss, which calls onDismiss above and detaches
            // this observer from the lifecycle.
            this@FloatingWindow.dismiss()
        }
    }

    /**
     * The decor view for the floating window. Intercept key and touch event to response to user request.
     */
    inner class DecorView(context: Context) : CardView(context) {
        /**
         * Converts the config's radius and elevation to pixels with the current display metrics;
         * the config must be set before this runs.
         */
        init {
            val displayMetrics = context.resources.displayMetrics
            setCardBackgroundColor(config.backgroundColor)
            radius = config.clipRadius.toPx(displayMetrics).toFloat()
            cardElevation = config.elevation.toPx(displayMetrics).toFloat()
            useCompatPadding = config.useCompatPadding
        }

        /**
         * Handle the back key and ESC key on this decor view.
         */
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            return when (event.keyCode) {
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_ESCAPE -> {
                    // Without a dispatcher state the key cannot be tracked, so default handling
                    // applies.
                    if (keyDispatcherState == null) {
                        super.dispatchKeyEvent(event)
                    } else if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                        keyDispatcherState?.startTracking(event, this)
                        true
                    } else if (event.action == KeyEvent.ACTION_UP) {
                        val state = keyDispatcherState
                        // A canceled or untracked up falls through, so a press that began
                        // elsewhere does not dismiss the window; the result of dispatchBackPressed
                        // becomes the key's result.
                        if (state != null && state.isTracking(event) && !event.isCanceled) {
                            dispatchBackPressed()
                        } else {
                            super.dispatchKeyEvent(event)
                        }
                    } else {
                        super.dispatchKeyEvent(event)
                    }
                }
                else -> super.dispatchKeyEvent(event)
            }
        }

        /**
         * Handle touch MotionEvent outside the floating view.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val x = event.x.toInt()
            val y = event.y.toInt()

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Coordinates are relative to the decor view. With a width of 200, x of -5 or
                    // 200 counts as outside, and such a down dismisses the window and consumes the
                    // event.
                    if (x < 0 || x >= width || y < 0 || y >= height) {
                        dismiss()
                        return true
                    }
                }
                // This is delivered only when FLAG_WATCH_OUTSIDE_TOUCH is set, that is, when
                // outsideTouchable is true.
                MotionEvent.ACTION_OUTSIDE -> {
                    dismiss()
                    return true
                }
                else -> Unit
            }
            return super.onTouchEvent(event)
        }
    }
}
