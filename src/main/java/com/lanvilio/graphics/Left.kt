package com.lanvilio.graphics

/**
 * Represents an absolute directionality of which will be LEFT in any layout direction. As such,
 * the directionality is immutable.
 */
object Left : Direction.Horizontal.Absolute()
