/*
 * Layout information holding a current mode and one SimpleDisplayLayoutEntity per Int key. clear
 * and addAll reset or replace both of these together.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

/**
 * des:布局相关信息
 */
data class SimpleLayoutEntity(
    var currentMode: Int = 0,       //当前的模式
    var displayLayoutInfo: LinkedHashMap<Int, SimpleDisplayLayoutEntity> = LinkedHashMap()
){
    fun clear() {
        currentMode = 0
        displayLayoutInfo.clear()
    }

    /**
     * A null argument leaves everything unchanged. Otherwise the mode and the map come from the
     * argument, and its SimpleDisplayLayoutEntity instances are shared rather than copied.
     */
    fun addAll(simpleLayoutInfo: SimpleLayoutEntity?) {
        simpleLayoutInfo?.let {
            this.currentMode = it.currentMode
            displayLayoutInfo.clear()
            displayLayoutInfo.putAll(it.displayLayoutInfo)
        }
    }

    override fun toString(): String {
        return "LayoutEntity(currentMode=$currentMode, displayLayoutInfo=$displayLayoutInfo)"
    }
}
