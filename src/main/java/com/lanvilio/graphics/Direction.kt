package com.lanvilio.graphics

/**
 * Represents a direction or logical orientation within a layout system.
 *
 * `Direction` is used to specify behaviors like alignment, flow, and arrangement through well-defined cardinal
 * or semantic directions. Developers can interpret directions differently depending on whether they are
 * horizontal or vertical.
 */
sealed class Direction {

    /**
     * Represents a directionality either in an immutable (i.e., [Absolute]),
     * or contextual (i.e., [Relative]), manner.
     *
     * This directionality presents itself in horizontal alignment, arrangement, and other
     * relevant affairs.
     */
    sealed class Horizontal : Direction() {

        /**
         * Represents a requirement defining a lined arrangement of UI components spanning
         * horizontally. As such, the direction is *immutable*.
         */
        sealed class Absolute : Horizontal()

        /**
         * Represents a requirement defining a lined arrangement of UI components spanning
         * horizontally. As such, the direction is *contextual* (that is, given the
         * layout direction, the directions adjust themselves properly).
         */
        sealed class Relative : Horizontal()
    }

    /**
     * Represents a vertical directionality.
     *
     * This directionality presents itself in vertical alignment, arrangement, and other
     * relevant affairs.
     */
    sealed class Vertical : Direction()
}
