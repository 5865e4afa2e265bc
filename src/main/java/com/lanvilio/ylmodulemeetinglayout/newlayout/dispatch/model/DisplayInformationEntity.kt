/*
 * Records what one display shows locally: its display id and whether sharing was on. Equality and
 * hashing both use the two fields, so entries match only when id and share state agree.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

/**
 * desc   : 保存在本地展示的数据，分为两部分：
 * 1. 上一次更新前的数据
 * 2. 真正缓存的数据
 * 不同步有两个原因：
 * 1. 主控发生变化，下发前的数据，就会与更新后的记录产生差异
 * 2. 正在共享，退出共享之后，页面的展示将会不一致
 *
 */
data class DisplayInformationEntity(
    var displayId: Int =0,
    var hasShare: Boolean = false) {

    override fun toString(): String {
        return "(displayId=$displayId, hasShare=$hasShare)"
    }


    /**
     * Checks identity first, then type, then each field in turn.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayInformationEntity) return false

        if (displayId != other.displayId) return false
        if (hasShare != other.hasShare) return false

        return true
    }

    override fun hashCode(): Int {
        var result = displayId.hashCode()
        // Example: displayId 2 with hasShare true gives 31 * 2 + 1 = 63.
        result = 31 * result + if (hasShare) 1 else 0
        return result
    }
}
