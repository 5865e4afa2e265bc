/*
 * Lists the pen sizes, which ModelConvert encodes as 0 to 3.
 */
package com.lanvilio.ylannotate.entity

enum class PenSizeEntity {
    /**
     * 线性等级的画笔大小
     */
    LINEAR,
    SMALL,
    MIDDLE,
    BIG
}
