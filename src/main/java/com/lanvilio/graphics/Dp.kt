package com.lanvilio.graphics

/**
 * Represents a density-independent length, used to ensure consistent sizing across
 * devices with different screen densities.
 *
 * [Dp] is a [Fixed] length type where one unit typically corresponds to `1/160` of
 * an inch on a device with a `160` dpi display.
 *
 * Use [Dp] when defining sizing constraints that should adapt to various pixel densities.
 */
data class Dp(
    val value: Int,
) : Length.Fixed()
