/*
 * Sealed colour type, implemented by CustomColor and PresetColor, each exposing an integer
 * colorValue.
 */
package com.lanvilio.ylannotate.entity.color

sealed interface AnnotateObjectColor {
    val colorValue: Int
}
