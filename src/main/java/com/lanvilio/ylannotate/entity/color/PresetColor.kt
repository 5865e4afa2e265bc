/*
 * Preset colour holding two ids plus colorValue; data-class equality compares all three fields.
 */
package com.lanvilio.ylannotate.entity.color

data class PresetColor(
    val id: Int,
    val colorId: Int,
    override val colorValue: Int
) : AnnotateObjectColor
