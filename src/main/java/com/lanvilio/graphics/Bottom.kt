package com.lanvilio.graphics

/**
 * Represents a downward direction or alignment.
 */
object Bottom : Direction.Vertical()
