/*
 * Shows a guide bubble above an anchor view, with a triangular tail pointing down at the anchor's
 * horizontal centre. MyLocator places the window, and the shape describer draws the rounded body
 * and tail. Both take their sizes from the same Modifier. The tail's x position comes from the
 * anchor's and content view's screen positions each time the shape is described. onShow hides the
 * content while the anchor has no layout yet and registers a layout listener. That listener
 * toggles visibility, relocates the window through update() and redraws the shape; onDismiss
 * removes it.
 */
package com.lanvilio.ylmodulemeetinglayout.touchmode

import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.lanvilio.base.debug.YLog
import com.lanvilio.graphics.PixelRect
import com.lanvilio.graphics.PixelSize
import com.lanvilio.graphics.dp
import com.lanvilio.graphics.px
import com.lanvilio.meetinglayout.R
import com.lanvilio.widgets.floatingwindow.Config
import com.lanvilio.widgets.floatingwindow.FloatingWindow
import com.lanvilio.widgets.floatingwindow.Locator
import com.lanvilio.widgets.shape.ShapeDescriber
import com.lanvilio.widgets.shape.ShapeView

/**
 * 触控模式开启引导气泡窗口。
 */
class TouchModeBubbleGuideWindow(
    private val anchor: View,
    private val modifier: Modifier = createDefaultModifier(anchor.context)
) : FloatingWindow<View>(
    createView(anchor.context),
    Config(false, false, false, false, false),
    MyLocator(anchor, modifier)
) {
    companion object {
        const val TAG = "TouchModeBubbleGuideWindow"

        fun createView(context: Context): View{
            return LayoutInflater.from(context).inflate(R.layout.layout_tk_bubble_touch_mode_guide_window, null)
        }

        /**
         * Sizes are given in dp and converted with the anchor context's display metrics; a zero
         * anchorMargin puts the window's bottom edge directly on the anchor's top.
         */
        fun createDefaultModifier(context: Context): Modifier {
            return with(context.resources.displayMetrics) {
                Modifier(
                    tailWidth = 16.dp.toPx(this),
                    tailHeight = 8.dp.toPx(this),
                    bubbleRadius = 4.dp.toPx(this),
                    shapeColor = ContextCompat.getColor(context, com.lanvilio.basic.resource.R.color.bg_level_4),
                    shadowRadius = 16.dp.toPx(this),
                    shadowColor = Color.BLACK,
                    anchorMargin = 0.px.toPx(this)
                )
            }
        }
    }

    /**
     * All sizes are pixels. tailHeight is reserved below the rounded body, and bubbleRadius plus
     * shadowRadius also sets MyLocator's left shift near the left edge.
     */
    data class Modifier(
        /**
         * 箭头宽度
         */
        val tailWidth: Int,
        /**
         * 箭头高度
         */
        val tailHeight: Int,
        /**
         * 气泡圆角半径
         */
        val bubbleRadius: Int,
        val shapeColor: Int,
        val shadowRadius: Int,
        val shadowColor: Int,
        val anchorMargin: Int
    )

    private val shapeView = contentView.findViewById<ShapeView>(R.id.shape_view)

    private val windowShapeDescriber = object : ShapeDescriber {
        /**
         * Keeps inShadowRadius free on every side so the shadow fits. Example: a 200x100 view with
         * shadow 16 and tail 8 gives a body from (16,16) to (184,76) and a tail tip at y 84.
         */
        override fun describe(
            inWidth: Int,
            inHeight: Int,
            inShadowRadius: Int,
            outShapePath: Path?,
            outContentInsets: RectF?
        ) {
            val tailWidth = modifier.tailWidth
            val tailHeight = modifier.tailHeight
            val bubbleRadius = modifier.bubbleRadius

            // The tail position is recomputed on every describe call, so it follows the anchor
            // only when shapeView is invalidated.
            val tailStart = calcTailStart()

            outShapePath?.apply {
                addRoundRect(
                    inShadowRadius.toFloat(),
                    inShadowRadius.toFloat(),
                    (inWidth - inShadowRadius).toFloat(),
                    (inHeight - inShadowRadius - tailHeight).toFloat(),
                    bubbleRadius.toFloat(),
                    bubbleRadius.toFloat(),
                    Path.Direction.CW
                )

                // The tail starts at its tip, centred in the tail width at the bottom inside the
                // shadow, and runs to both base corners on the body's bottom edge before close()
                // returns to the tip.
                moveTo(
                    tailStart.toFloat() + tailWidth / 2f,
                    (inHeight - inShadowRadius).toFloat()
                )
                lineTo(
                    tailStart.toFloat(),
                    (inHeight - inShadowRadius - tailHeight).toFloat()
                )
                lineTo(
                    tailStart.toFloat() + tailWidth.toFloat(),
                    (inHeight - inShadowRadius - tailHeight).toFloat()
                )

                close()
            }

            // The bottom inset adds tailHeight so content stays inside the rounded body and off
            // the tail.
            outContentInsets?.apply {
                set(
                    inShadowRadius.toFloat(),
                    inShadowRadius.toFloat(),
                    inShadowRadius.toFloat(),
                    (inShadowRadius + tailHeight).toFloat()
                )
            }
        }

        /**
         * Returns the tail's left x, relative to the content view, that centres the tail on the
         * anchor. Example: anchor left 300, width 40, content left 250, tail 16 gives 300 + 20 -
         * 250 - 8 = 62.
         */
        private fun calcTailStart(): Int {
            val offset = intArrayOf(0, 0)
            anchor.getLocationOnScreen(offset)
            val anchorLeft = offset[0]
            val anchorWidth = anchor.width

            contentView.getLocationOnScreen(offset)
            val selfLeft = offset[0]

            return anchorLeft + anchorWidth / 2 - selfLeft - modifier.tailWidth / 2
        }
    }

    init {
        shapeView.apply {
            setShapeColor(modifier.shapeColor)
            setShapeDescriber(windowShapeDescriber)
            setShadowRadius(modifier.shadowRadius)
            setShadowColor(modifier.shadowColor)
        }
    }

    override fun onShow() {
        super.onShow()
        // A window shown before the anchor's first layout stays invisible until the layout
        // listener finds the anchor located.
        if (!isAnchorLocated()) {
            contentView.visibility = View.INVISIBLE
            YLog.i(TAG, "anchor is not located on show")
        } else {
            contentView.visibility = View.VISIBLE
            YLog.i(TAG, "anchor is located on show")
        }
        anchor.addOnLayoutChangeListener(anchorLayoutListener)
        YLog.i(TAG, "shown")
    }

    override fun onDismiss() {
        YLog.i(TAG, "dismissed")
        anchor.removeOnLayoutChangeListener(anchorLayoutListener)
        super.onDismiss()
    }

    /**
     * Runs on each anchor layout pass: update() reruns MyLocator and invalidate() redraws the tail
     * at the new position.
     */
    private val anchorLayoutListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (!isAnchorLocated()) {
            contentView.visibility = View.INVISIBLE
            YLog.i(TAG, "anchor is still not located on layout change")
        } else {
            contentView.visibility = View.VISIBLE
            YLog.i(TAG, "anchor is located on layout change now")
        }
        update()
        shapeView.invalidate()
    }

    private fun isAnchorLocated(): Boolean {
        // Infix or binds tighter than !=, so the four edges are OR-ed first; the result is zero
        // only when every edge is zero, meaning the anchor has not been laid out.
        return anchor.left or anchor.top or anchor.right or anchor.bottom != 0
    }


    private class MyLocator(
        private val anchor: View,
        private val modifier: Modifier
    ) : Locator() {

        /**
         * Measures the content at its natural size and places it in the anchor's window
         * coordinates, centred on the anchor, with its bottom anchorMargin above the anchor's top.
         */
        override fun locate(
            displayMetrics: DisplayMetrics,
            isRtl: Boolean,
            preMeasure: (widthMeasureSpec: Int, heightMeasureSpec: Int) -> PixelSize
        ): PixelRect {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val anchorLocation = IntArray(2).also { offset ->
                anchor.getLocationInWindow(offset)
            }

            val anchorLeft = anchorLocation[0]
            val anchorTop = anchorLocation[1]
            val anchorWidth = anchor.width
            val anchorMargin = modifier.anchorMargin

            val (selfWidth, selfHeight) = preMeasure(spec, spec)

            val selfLeft = anchorLeft + anchorWidth / 2 - selfWidth / 2
            val selfTop = anchorTop - anchorMargin - selfHeight
            // Example: anchor left 10, width 20, bubble width 100 gives 10 + 10 - 50 = -30. The
            // window is then moved to 10 - 4 - 16 = -10 with the default radius and shadow, and
            // calcTailStart still centres the tail on the anchor.
            return if (selfLeft < 0) {
                PixelRect(
                    anchorLeft - modifier.bubbleRadius - modifier.shadowRadius,
                    selfTop,
                    anchorLeft - modifier.bubbleRadius - modifier.shadowRadius + selfWidth,
                    selfTop + selfHeight
                )
            } else {
                PixelRect(selfLeft, selfTop, selfLeft + selfWidth, selfTop + selfHeight)
            }
        }
    }
}
