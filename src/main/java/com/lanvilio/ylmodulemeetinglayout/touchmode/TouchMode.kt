package com.lanvilio.ylmodulemeetinglayout.touchmode

/**
 * Description: 触摸模式
 *     NONE 无触摸模式
 *     ANNOTATE 批注模式
 *     REVERSE_CONTROL 远程操控
 *     SMART_SWITCH 快捷切换
 */
enum class TouchMode {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes them.
     */
    NONE,
    ANNOTATE,
    REVERSE_CONTROL,
    SMART_SWITCH
}
