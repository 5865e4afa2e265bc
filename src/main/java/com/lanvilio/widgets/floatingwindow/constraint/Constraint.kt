package com.lanvilio.widgets.floatingwindow.constraint

import com.lanvilio.graphics.Direction

/**
 * Constraint defines the relationship between the edges of the [anchor] and the [direction] of the floating window.
 */
sealed class Constraint {
    /**
     * Horizontal accepts only Direction.Horizontal and Vertical only Direction.Vertical, so a
     * constraint never links edges on different axes.
     */
    abstract val anchor: Anchor
    abstract val direction: Direction

    /**
     * Link left or right side of this floating window with [anchor].
     */
    data class Horizontal(override val anchor: Anchor, override val direction: Direction.Horizontal) : Constraint()

    /**
     * Link top or bottom side of this floating window with [anchor].
     */
    data class Vertical(override val anchor: Anchor, override val direction: Direction.Vertical) : Constraint()
}
