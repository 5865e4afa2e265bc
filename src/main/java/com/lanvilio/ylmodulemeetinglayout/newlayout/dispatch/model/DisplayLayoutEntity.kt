/*
 * Holds the page layouts the master builds in two Int-keyed maps: full page info and a simplified
 * form. Equality compares both maps by content, so entities are equal when both maps hold the same
 * keys with equal values.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo

/**
 * desc   : 主控创建的可用的displayPage布局信息
 */
data class DisplayLayoutEntity(
    var displayPages: Map<Int, BaseLayoutPageInfo> = mutableMapOf(),
    var simpleDisplayLayoutInfo:MutableMap<Int,SimpleDisplayLayoutEntity> = mutableMapOf()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayLayoutEntity) return false

        // Map equality relies on each value's own equals.
        if (displayPages != other.displayPages) return false
        if (simpleDisplayLayoutInfo != other.simpleDisplayLayoutInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = displayPages.hashCode()
        // Combines both map hashes as 31 * first + second, so equal entities hash alike.
        result = 31 * result + simpleDisplayLayoutInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "DisplayLayoutEntity(displayPages=$displayPages, simpleDisplayLayoutInfo=$simpleDisplayLayoutInfo)"
    }
}
