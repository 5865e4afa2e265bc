/*
 * Immutable pen style that pairs a colour with a thickness.
 */
package com.lanvilio.ylannotate.entity

import com.lanvilio.ylannotate.entity.color.AnnotateObjectColor
import com.lanvilio.ylannotate.entity.color.CustomColor

/**
 * Defaults are CustomColor(0) and PenSizeEntity.MIDDLE.
 */
data class PenStyleEntity(
    val color: AnnotateObjectColor = CustomColor(0),
    val thickness: PenSizeEntity = PenSizeEntity.MIDDLE
)
