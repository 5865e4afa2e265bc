package com.lanvilio.graphics

/**
 * Represents a length that should wrap its content, optionally constrained by [constrained].
 *
 * - When [constrained] is `false`, the view will size itself to its intrinsic content dimensions
 *   with no size limit in the specified direction.
 * - When [constrained] is `true`, the size will respect parent layout constraints in that direction.
 *
 * This is typically used for views that shrink to fit their content on one axis.
 */
data class WrapContent(
    val constrained: Boolean = false,
) : Length.Adaptive()
