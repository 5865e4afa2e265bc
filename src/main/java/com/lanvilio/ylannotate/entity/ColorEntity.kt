/*
 * Mutable RGBA color as integer channels, with alpha defaulting to 255.
 */
package com.lanvilio.ylannotate.entity

data class ColorEntity(
    var red: Int = 0,
    var green: Int = 0,
    var blue: Int = 0,
    var alpha: Int = 255
)
