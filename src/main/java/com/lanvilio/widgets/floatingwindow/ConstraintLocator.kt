/*
 * Computes the pixel rectangle for a floating window from optional start, end, top and bottom
 * constraints, margins, a size rule and placement biases. Each constraint becomes a pixel edge,
 * taken from the window edge or from an anchor view's position in its window, with start and end
 * flipped under RTL. Margins are then applied to those edges. Width and height are resolved as
 * fixed, a fraction of the span, or wrap-content through the caller's pre-measure callback.
 * Finally the box is placed against one edge, or between two edges split by the bias. Every call
 * to locate writes into the same tmpOffset array.
 */
package com.lanvilio.widgets.floatingwindow

import android.util.DisplayMetrics
import android.view.View
import com.lanvilio.base.debug.YLog
import com.lanvilio.graphics.Bottom
import com.lanvilio.graphics.Direction
import com.lanvilio.graphics.End
import com.lanvilio.graphics.Fill
import com.lanvilio.graphics.Left
import com.lanvilio.graphics.Length
import com.lanvilio.graphics.Margins
import com.lanvilio.graphics.PixelRect
import com.lanvilio.graphics.PixelSize
import com.lanvilio.graphics.Right
import com.lanvilio.graphics.Size
import com.lanvilio.graphics.Start
import com.lanvilio.graphics.Top
import com.lanvilio.graphics.WrapContent
import com.lanvilio.graphics.px
import com.lanvilio.widgets.floatingwindow.constraint.Biases
import com.lanvilio.widgets.floatingwindow.constraint.Bounds
import com.lanvilio.widgets.floatingwindow.constraint.Constraint
import com.lanvilio.widgets.floatingwindow.constraint.Constraints
import com.lanvilio.widgets.floatingwindow.constraint.ViewAnchor
import com.lanvilio.widgets.floatingwindow.constraint.WindowAnchor
import com.lanvilio.widgets.floatingwindow.constraint.centerInWindow

/**
 * By default the window fills the whole window, is centered in both axes, and has no margins.
 */
class ConstraintLocator constructor(
    private val constraints: Constraints = centerInWindow,
    private val size: Size = Size(Fill(), Fill()),
    private val margins: Margins = Margins(0.px, 0.px, 0.px, 0.px),
    private val biases: Biases = Biases(0.5f, 0.5f),
) : Locator() {
    /**
     * Scratch buffer for getLocationInWindow, which writes x into index 0 and y into index 1. Each
     * bound calculation reads it right after refilling it, so no value is kept between calls.
     */
    private val tmpOffset: IntArray = IntArray(2)

    /**
     * The preMeasure callback is invoked at most once, and only when the width or the height is
     * WrapContent.
     */
    override fun locate(
        displayMetrics: DisplayMetrics,
        isRtl: Boolean,
        preMeasure: (widthMeasureSpec: Int, heightMeasureSpec: Int) -> PixelSize,
    ): PixelRect {
        // Every failure below is caught so that the caller always gets a rectangle back. This
        // covers an axis with no constraint, and Fill or constrained WrapContent lacking an edge.
        return try {
            val constraintBounds = calculateConstraintBounds(displayMetrics, isRtl)
            // Each axis needs at least one edge to pin the box to. This is checked before margins
            // are applied.
            if (constraintBounds.left == null && constraintBounds.right == null) {
                throw IllegalStateException("No horizontal constraint has been set")
            }
            if (constraintBounds.top == null && constraintBounds.bottom == null) {
                throw IllegalStateException("No vertical constraint has been set")
            }

            // Margins are applied to the resolved edges, so a view-anchored edge moves with the
            // margin too.
            val marginedBounds = calculateMarginedBounds(constraintBounds, displayMetrics, isRtl)
            val constrainedL = marginedBounds.left
            val constrainedR = marginedBounds.right
            val constrainedT = marginedBounds.top
            val constrainedB = marginedBounds.bottom

            // An empty or inverted span only logs a warning and layout continues. Fill would then
            // yield a zero or negative size.
            if (constrainedL != null && constrainedR != null && constrainedL >= constrainedR) {
                YLog.w(TAG, "Consider readjust horizontal constraints, or you might see nothing expected")
            }

            if (constrainedT != null && constrainedB != null && constrainedT >= constrainedB) {
                YLog.w(TAG, "Consider readjust vertical constraints, or you might see nothing expected")
            }

            // Pre-measured value will only be calculated once if needed.
            val preMeasuredValue = lazy {
                // Fixed and Fill sizes are passed as EXACTLY specs. Constrained WrapContent is
                // capped at the margined span with AT_MOST. Unconstrained WrapContent gets
                // UNSPECIFIED.
                val widthSpec = when (val width = size.width) {
                    is Length.Fixed -> makeFixedMeasureSpec(resolveFixedSize(width, displayMetrics))

                    is Fill -> makeFixedMeasureSpec(resolveFillWidth(width, marginedBounds))

                    is WrapContent -> if (width.constrained)
                            makeLimitedMeasureSpec(resolveConstrainedWrapContentWidth(marginedBounds))
                        else
                            makeUnspecifiedMeasureSpec()
                }

                val heightSpec = when (val height = size.height) {
                    is Length.Fixed -> makeFixedMeasureSpec(resolveFixedSize(height, displayMetrics))

                    is Fill -> makeFixedMeasureSpec(resolveFillHeight(height, marginedBounds))

                    is WrapContent -> if (height.constrained)
                            makeLimitedMeasureSpec(resolveConstrainedWrapContentHeight(marginedBounds))
                        else
                            makeUnspecifiedMeasureSpec()
                }

                // Both specs are sent even when only one axis wraps, so the measured result for
                // the other axis is ignored.
                preMeasure(widthSpec, heightSpec)
            }

            // Fixed and Fill are computed directly, and only WrapContent reads the lazy value,
            // which triggers measurement.
            val measuredWidth = when (val width = size.width) {
                is Length.Fixed -> resolveFixedSize(width, displayMetrics)

                is Fill -> resolveFillWidth(width, marginedBounds)

                is WrapContent -> preMeasuredValue.value.width
            }

            val measuredHeight = when (val height = size.height) {
                is Length.Fixed -> resolveFixedSize(height, displayMetrics)

                is Fill -> resolveFillHeight(height, marginedBounds)

                is WrapContent -> preMeasuredValue.value.height
            }

            // For example, with edges 100 and 500, width 200 and bias 0.5, L = 100 + (500 − 100 −
            // 200) × 0.5 = 200. With only a right edge, the box ends at that edge.
            val L = when {
                constrainedL == null && constrainedR != null -> constrainedR - measuredWidth

                constrainedL != null && constrainedR == null -> constrainedL

                // If the width exceeds the span, the difference is negative, and the box overflows
                // both edges in the proportion set by the bias. toInt truncates the fractional
                // pixel.
                constrainedL != null && constrainedR != null -> (constrainedL +
                        (constrainedR - constrainedL - measuredWidth) * biases.horizontalBias).toInt()

                else -> throw IllegalStateException("No horizontal constraint has been set")
            }

            // Mirrors the horizontal placement, using the top and bottom edges and the vertical
            // bias.
            val T = when {
                constrainedT == null && constrainedB != null -> constrainedB - measuredHeight

                constrainedT != null && constrainedB == null -> constrainedT

                constrainedT != null && constrainedB != null -> (constrainedT +
                        (constrainedB - constrainedT - measuredHeight) * biases.verticalBias).toInt()

                else -> throw IllegalStateException("No vertical constraint has been set")
            }

            // The right and bottom sides come from the measured size, not from the constrained
            // edges.
            PixelRect(L, T, L + measuredWidth, T + measuredHeight)
        } catch (exception: Exception) {
            // Any Exception ends up here, including IllegalArgumentException from the Fill and
            // WrapContent resolvers, and yields a zero-size rectangle at the origin.
            YLog.w(TAG,"Fail to locate due to inappropriate arguments", exception)
            PixelRect(0, 0, 0, 0)
        }
    }

    /**
     * Under RTL the start margin lands on the right and the end margin on the left. For example,
     * with start=16px and end=8px in RTL, the right side gets 16 and the left gets 8.
     */
    private fun calculateMarginedBounds(
        constraintBounds: Bounds,
        displayMetrics: DisplayMetrics,
        isRtl: Boolean,
    ): Bounds {
        return constraintBounds.inset(
            left = if (isRtl) margins.end.toPx(displayMetrics) else margins.start.toPx(displayMetrics),
            top = margins.top.toPx(displayMetrics),
            right = if (isRtl) margins.start.toPx(displayMetrics) else margins.end.toPx(displayMetrics),
            bottom = margins.bottom.toPx(displayMetrics)
        )
    }

    /**
     * In RTL the end constraint supplies the left bound and the start constraint supplies the
     * right bound. Each bound is then resolved with the same isRtl flag.
     */
    private fun calculateConstraintBounds(displayMetrics: DisplayMetrics, isRtl: Boolean): Bounds {
        return Bounds(
            left = calculateHorizontalConstraintBound(
                constraint = if (isRtl) constraints.end else constraints.start,
                displayMetrics = displayMetrics,
                isRtl = isRtl
            ),
            top = calculateVerticalConstraintBound(
                constraint = constraints.top,
                displayMetrics = displayMetrics
            ),
            right = calculateHorizontalConstraintBound(
                constraint = if (isRtl) constraints.start else constraints.end,
                displayMetrics = displayMetrics,
                isRtl = isRtl
            ),
            bottom = calculateVerticalConstraintBound(
                constraint = constraints.bottom,
                displayMetrics = displayMetrics
            )
        )
    }

    /**
     * Returns null when the constraint or its anchor is null. A window anchor maps Top to 0 and
     * Bottom to heightPixels. A view anchor uses the view's y in its window, plus its height for
     * Bottom.
     */
    private fun calculateVerticalConstraintBound(
        constraint: Constraint.Vertical?,
        displayMetrics: DisplayMetrics,
    ): Int? {
        return constraint?.anchor?.let { anchor ->
            when (anchor) {
                WindowAnchor -> when (constraint.direction) {
                    Top -> 0

                    Bottom -> displayMetrics.heightPixels
                }

                is ViewAnchor -> {
                    anchor.view.getLocationInWindow(tmpOffset)
                    when (constraint.direction) {
                        Top -> tmpOffset[1]

                        Bottom -> tmpOffset[1] + anchor.view.height
                    }
                }
            }
        }
    }

    /**
     * Start and End directions are mapped to Left or Right by isRtl, while Absolute directions are
     * used as given. For example, End in RTL becomes Left, so a view anchor yields that view's x.
     */
    private fun calculateHorizontalConstraintBound(
        constraint: Constraint.Horizontal?,
        displayMetrics: DisplayMetrics,
        isRtl: Boolean,
    ): Int? {
        if (constraint == null) {
            return null
        }

        val direction = constraint.direction
        val horizontalDirection = when (direction) {
            is Direction.Horizontal.Absolute -> direction

            is Start -> if (isRtl) Right else Left

            is End -> if (isRtl) Left else Right
        }

        return when (val anchor = constraint.anchor) {
            WindowAnchor -> when (horizontalDirection) {
                Left -> 0

                // The right edge of the window anchor is the display width from DisplayMetrics.
                Right -> displayMetrics.widthPixels
            }

            is ViewAnchor -> {
                anchor.view.getLocationInWindow(tmpOffset)
                when (horizontalDirection) {
                    Left -> tmpOffset[0]

                    // The right edge of a view is its x in the window plus its current width.
                    Right -> tmpOffset[0] + anchor.view.width
                }
            }
        }
    }

    private fun resolveFixedSize(length: Length.Fixed, metrics: DisplayMetrics): Int {
        return length.toPx(metrics)
    }

    /**
     * Both margined edges are required. A fraction scales the span and the result is truncated: a
     * span of 400 with fraction 0.5 gives 200. A null fraction takes the whole span.
     */
    private fun resolveFillWidth(length: Fill, marginedBounds: Bounds): Int {
        val constrainedL = marginedBounds.left
            ?: throw IllegalArgumentException("Use fill width without setting left constraint")
        val constrainedR = marginedBounds.right
            ?: throw IllegalArgumentException("Use fill width without setting right constraint")

        val fraction = length.fraction
        return if (fraction != null) {
            ((constrainedR - constrainedL) * fraction.toFloat()).toInt()
        } else {
            constrainedR - constrainedL
        }
    }

    /**
     * The AT_MOST limit is the full margined span, so both horizontal edges must exist.
     */
    private fun resolveConstrainedWrapContentWidth(marginedBounds: Bounds): Int {
        val constrainedL = marginedBounds.left
            ?: throw IllegalArgumentException("Use constrained wrap-content width without setting left constraint")
        val constrainedR = marginedBounds.right
            ?: throw IllegalArgumentException("Use constrained wrap-content width without setting right constraint")
        return constrainedR - constrainedL
    }

    /**
     * Same rule as the width: both vertical edges are required, and the optional fraction is
     * truncated.
     */
    private fun resolveFillHeight(length: Fill, marginedBounds: Bounds): Int {
        val constrainedT = marginedBounds.top
            ?: throw IllegalArgumentException("Use fill height without setting top constraint")
        val constrainedB = marginedBounds.bottom
            ?: throw IllegalArgumentException("Use fill height without setting bottom constraint")

        val fraction = length.fraction
        return if (fraction != null) {
            ((constrainedB - constrainedT) * fraction.toFloat()).toInt()
        } else {
            constrainedB - constrainedT
        }
    }

    /**
     * The AT_MOST limit is the full vertical margined span, so both vertical edges must exist.
     */
    private fun resolveConstrainedWrapContentHeight(marginedBounds: Bounds): Int {
        val constrainedT = marginedBounds.top
            ?: throw IllegalArgumentException("Use constrained wrap-content width without setting top constraint")
        val constrainedB = marginedBounds.bottom
            ?: throw IllegalArgumentException("Use constrained wrap-content width without setting bottom constraint")
        return constrainedB - constrainedT
    }

    private fun makeFixedMeasureSpec(size: Int): Int {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
    }

    private fun makeLimitedMeasureSpec(limit: Int): Int {
        return View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST)
    }

    /**
     * The size argument is ignored under UNSPECIFIED, so 0 is passed.
     */
    private fun makeUnspecifiedMeasureSpec(): Int {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    }

    companion object {
        const val TAG = "ConstraintLocator"
    }
}
