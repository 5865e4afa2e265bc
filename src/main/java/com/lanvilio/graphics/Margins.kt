package com.lanvilio.graphics

/**
 * Represents logical margins around the four sides of a view (start, top, end, bottom).
 *
 * Margins define how much space should be reserved between the view and its surrounding elements,
 * such as in a layout or within a container.
 *
 * The margins are defined using fixed length units, such as pixels or density-independent pixels (dp).
 *
 * - `start` and `end` represent margins in a direction-sensitive manner (useful for RTL and LTR layouts),
 *   corresponding to left/right in LTR, and right/left in RTL.
 *
 * - `top` and `bottom` are direction-independent vertical margins.
 *
 * ## Convenience Constructors
 *
 * - [Margins()]: Creates zero margins on all sides.
 *
 * - [Margins(all: Length.Fixed)]: Applies the same margin to all four sides.
 *
 * - [Margins(horizontal: Length.Fixed, vertical: Length.Fixed)]: Sets horizontal (start and end)
 *   and vertical (top and bottom) margins separately.
 *
 * @param start The margin applied to the start (leading) side.
 * @param top The margin applied to the top side.
 * @param end The margin applied to the end (trailing) side.
 * @param bottom The margin applied to the bottom side.
 */
data class Margins(
    val start: Length.Fixed,
    val top: Length.Fixed,
    val end: Length.Fixed,
    val bottom: Length.Fixed,
) {
    /**
     * Creates margins with zero spacing on all sides.
     */
    constructor() : this(
        start = 0.px, top = 0.px, end = 0.px, bottom = 0.px,
    )

    /**
     * Creates margins with the same spacing on all four sides.
     *
     * @param all The margin to apply to start, top, end, and bottom.
     */
    constructor(all: Length.Fixed) : this(
        start = all, top = all, end = all, bottom = all,
    )

    /**
     * Creates margins with separate horizontal and vertical spacing.
     *
     * @param horizontal The margin to apply to both start and end sides.
     * @param vertical The margin to apply to both top and bottom sides.
     */
    constructor(horizontal: Length.Fixed, vertical: Length.Fixed) : this(
        start = horizontal, top = vertical, end = horizontal, bottom = vertical,
    )
}
