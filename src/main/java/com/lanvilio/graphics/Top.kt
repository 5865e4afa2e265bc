package com.lanvilio.graphics

/**
 * Represents an upward direction or alignment.
 */
object Top : Direction.Vertical()
