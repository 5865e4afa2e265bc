/*
 * Enumerates the eight pen kinds, with NONE_PEN first at ordinal 0.
 */
package com.lanvilio.ylannotate.entity

enum class PenTypeEntity {
    NONE_PEN, NORMAL_PEN, FELT_PEN, MARK_PEN, LASER_PEN, PENCIL_PEN, RAINBOW_PEN, CHINESE_PEN
}
