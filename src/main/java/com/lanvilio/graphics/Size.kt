package com.lanvilio.graphics

/**
 * Represents a 2D size consisting of a [width] and [height], each defined as a [Length].
 *
 * This class encapsulates the logical dimensions of a view or element, using flexible length units
 * such as fixed pixels, density-independent pixels (dp), or adaptive lengths like [WrapContent] or [Fill].
 *
 * - [width] The horizontal dimension of the element.
 * - [height] The vertical dimension of the element.
 */
data class Size(
    val width: Length,
    val height: Length,
)
