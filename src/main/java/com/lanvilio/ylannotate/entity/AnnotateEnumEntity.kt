/*
 * String constants naming motion types and motion actions; both INVALID constants hold "invalid",
 * so they compare equal as strings.
 */
package com.lanvilio.ylannotate.entity

class AnnotateEnumEntity {
    companion object {
        const val MOTION_TYPE_INVALID = "invalid"
        const val MOTION_TYPE_ANTLINE = "antline"
        const val MOTION_TYPE_ERASER = "eraser"

        const val MOTION_ACTION_INVALID = "invalid"
        const val MOTION_ACTION_DOWN = "down"
        const val MOTION_ACTION_MOVE = "move"
        const val MOTION_ACTION_UP = "up"
    }
}
