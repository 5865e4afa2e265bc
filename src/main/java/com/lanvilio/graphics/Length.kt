package com.lanvilio.graphics

import android.util.DisplayMetrics

/**
 * Represents a logical length measurement used to define sizes or positions
 * in layout systems. It classifies how a dimension should behave relative
 * to available space.
 *
 * A [Length] can be **[Fixed]**, meaning it has an explicit value in device
 * pixels (like [Px]) or density-independent pixels (like [Dp]), or
 * **[Adaptive]**, meaning its size is determined dynamically based on
 * content or layout constraints.
 *
 * Use [Fixed] when you need a precise dimension.
 * Use [Adaptive] when you want the system to adjust the size automatically.
 *
 * ## Example
 * ```
 * val width: Length = 1.dp
 * val wrapHeight: Length = WrapContent()
 * ```
 *
 * Implementations of [Length] include:
 * - [Px]: A fixed size in actual device pixels.
 * - [Dp]: A density-independent pixel, resolved using display metrics.
 * - [WrapContent]: Sizes itself based on content, optionally constrained by available space.
 * - [Fill]: Occupies all available space in a specific direction.
 */
sealed class Length {

    /**
     * Represents a length with an explicit pixel or density-independent value.
     *
     * The final size in pixels is resolved with [toPx] from the device metrics.
     */
    sealed class Fixed : Length() {

        /**
         * Converts this length to pixels using the given [DisplayMetrics].
         */
        fun toPx(displayMetrics: DisplayMetrics): Int {
            // The when is exhaustive over the two Fixed subtypes, so a new subtype must add a
            // branch here. Px passes its value through unchanged, while Dp is scaled by density as
            // a Float. toInt() truncates toward zero: 3.dp at density 1.5 gives 4.5, which becomes
            // 4 px.
            return when (this) {
                is Px -> this.value
                is Dp -> this.value * displayMetrics.density
            }.toInt()
        }
    }

    /**
     * Represents a length that is dynamically resolved based on layout constraints or content.
     *
     * Subtypes can adapt to fill available space ([Fill]) or shrink to fit their content ([WrapContent]).
     */
    sealed class Adaptive : Length()
}
