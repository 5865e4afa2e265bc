/*
 * Enumerates input modes, from drawing shapes and text to erasing, selecting and moving windows.
 */
package com.lanvilio.ylannotate.entity

/**
 * 画笔模式
 */
enum class InputModeEntity {
    NONE,
    LINE,
    HAND_DRAW,
    HAND_DRAW_LASER,
    ELLIPSE,
    RECTANGLE,
    TEXT,
    MOVE_WINDOW,
    DELETE,
    DELETE_RANGE,
    SELECT,
    SMART_DRAW,
    BENCH,
    TABLE,
    DELAY_TEST
}
