package com.lanvilio.graphics

/**
 * Represents an absolute directionality of which will be RIGHT in any layout direction. As such,
 * the directionality is immutable.
 */
object Right : Direction.Horizontal.Absolute()
