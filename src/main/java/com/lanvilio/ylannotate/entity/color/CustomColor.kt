/*
 * A colour given only by its integer value, with no preset ids.
 */
package com.lanvilio.ylannotate.entity.color

data class CustomColor(
    override val colorValue: Int
) : AnnotateObjectColor
