/*
 * Bit flags for YWB loading, each on its own bit, so they combine with bitwise or.
 */
package com.lanvilio.ylannotate.entity

object LoadYwbFlags {
    const val FLAG_LOAD_WITH_MAGIC = 1 shl 0

    /**
     * 加载后标记为未保存状态
     */
    const val FLAG_MARK_AS_UNSAVED = 1 shl 1

    /**
     * 成为油墨的拥有者
     */
    const val FLAG_LOAD_AS_MINE = 1 shl 2
}
