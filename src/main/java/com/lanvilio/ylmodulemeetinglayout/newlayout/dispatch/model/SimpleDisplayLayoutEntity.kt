/*
 * Per-display layout snapshot holding the current mode, the display information, the active layout
 * style and the list of layout styles, with a multi-line toString.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

data class SimpleDisplayLayoutEntity(
    var currentMode: Int = 0,       //当前的模式
    var displayInfo: DisplayInformationEntity = DisplayInformationEntity(),
    var currentLayoutStyle: SimpleLayoutStyleEntity = SimpleLayoutStyleEntity(),        //当前的布局
    var layoutStyleList: List<SimpleLayoutStyleEntity> = ArrayList()
){
    /**
     * The active style is printed under the label current. displayInfo and each style print
     * through their own toString.
     */
    override fun toString(): String {
        return "(\n" +
                " currentMode=$currentMode, displayInfo=$displayInfo, current=$currentLayoutStyle \n" +
                ", layoutStyleList=$layoutStyleList)"
    }
}
