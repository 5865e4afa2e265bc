/*
 * Maps integer cursor codes to cursor kinds, with UNKNOWN kept for codes outside the table.
 */
package com.lanvilio.ylannotate.entity

enum class CursorTypeEntity {
    UNKNOWN,
    POINTER,
    HIDDEN,
    PEN,
    FELT_PEN,
    MARK_PEN,
    LASER,
    ERASER,
    MOVE,
    DRAG,
    FINGER,
    ROTATE,
    SPANNER_HORIZONTAL,
    SPANNER_VERTICAL,
    SPANNER_LT2RB,
    SPANNER_RT2LB,
    TEXT,
    CURSOR,
    ;

    companion object {
        /**
         * Works by a fixed table, not by ordinal: code 0 gives POINTER, whose ordinal is 1,
         * because UNKNOWN is declared first.
         */
        fun from(aquaType: Int): CursorTypeEntity {
            return when (aquaType) {
                0 -> POINTER
                1 -> HIDDEN
                2 -> PEN
                3 -> FELT_PEN
                4 -> MARK_PEN
                5 -> LASER
                6 -> ERASER
                7 -> MOVE
                8 -> DRAG
                9 -> FINGER
                10 -> ROTATE
                11 -> SPANNER_HORIZONTAL
                12 -> SPANNER_VERTICAL
                13 -> SPANNER_LT2RB
                14 -> SPANNER_RT2LB
                15 -> TEXT
                // Any code above 16, or any negative code, falls through to UNKNOWN.
                16 -> CURSOR
                else -> UNKNOWN
            }
        }
    }
}
