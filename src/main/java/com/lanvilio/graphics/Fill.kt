package com.lanvilio.graphics

/**
 * Represents a length that should occupy the maximum available space in the given direction
 * (horizontal or vertical), optionally scaled by [fraction].
 *
 * - When used in the **horizontal direction**, this length fills up to the
 *   maximum width allowed by the parent view’s width constraints.
 *
 * - When used in the **vertical direction**, this length fills up to the
 *   maximum height allowed by the parent view’s height constraints.
 *
 * - If [fraction] is provided (a value between `0.0` and `1.0`), it represents the proportion
 *   of the maximum available space this view should occupy.
 *
 * This length type is useful for creating single-axis, filling behavior in layouts such as
 * progress bars, dividers, or proportional-size containers.
 */
data class Fill(
    val fraction: Float? = null,
) : Length.Adaptive()
