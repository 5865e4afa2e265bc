/*
 * Gives each named pen colour a packed int. toInt() keeps the hex literal's bit pattern, so these
 * values are negative.
 */
package com.lanvilio.ylannotate.entity

enum class PenColorEntity(val value: Int) {
    BLACK(0xff000000.toInt()),
    RED(0xfff54949.toInt()),
    ORANGE(0xffff9233.toInt()),
    YELLOW(0xfffbdb00.toInt()),
    GREEN(0xff3aca5e.toInt()),
    CYAN(0xff22c1ff.toInt()),
    BLUE(0xff006eff.toInt()),
    PURPLE(0xffb152ff.toInt())
}
