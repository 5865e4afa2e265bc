package com.lanvilio.graphics

/**
 * Represents a length specified in device pixels.
 *
 * This is an absolute unit of measurement and is not adjusted for screen density.
 */
data class Px(val value: Int) : Length.Fixed()
