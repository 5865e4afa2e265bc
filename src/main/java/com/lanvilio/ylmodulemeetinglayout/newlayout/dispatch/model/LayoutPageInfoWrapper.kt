/*
 * Holds the already-assigned Bridge page data per Int key; addAll replaces the whole map with
 * another wrapper's entries.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

/**
 * des:已经分配好的布局数据Wrapper
 */
data class LayoutPageInfoWrapper(
    var displayLayoutInfo: LinkedHashMap<Int, BridgePageInfo> = LinkedHashMap()
) {

    fun clear() {
        displayLayoutInfo.clear()
    }

    /**
     * A null argument leaves the current entries untouched. Otherwise the old entries are dropped
     * and the other wrapper's BridgePageInfo objects are put in as the same instances.
     */
    fun addAll(layoutPageInfoWrapper: LayoutPageInfoWrapper?) {
        layoutPageInfoWrapper?.let {
            displayLayoutInfo.clear()
            displayLayoutInfo.putAll(it.displayLayoutInfo)
        }
    }

    override fun toString(): String {
        return "LayoutEntity(displayLayoutInfo=$displayLayoutInfo)"
    }
}
