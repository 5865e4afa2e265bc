package com.lanvilio.graphics

/**
 * A width and a height in pixels, e.g. a view's measured size.
 */
data class PixelSize(val width: Int, val height: Int)
