/*
 * A selectable page style: resource ids for its label, description and small and large drawables,
 * plus a mutable share-picture flag and window area map.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.base

interface IPageStyle {
    fun getStrRes(): Int
    fun getDescRes(): Int
    fun getSmallDrawableRes(): Int
    fun getBigDrawableRes(): Int
    fun getCanSelected(): Boolean
    fun setHasSharePic(hasSharePic: Boolean)
    fun getHasSharePic(): Boolean
    fun setWindowAreaMap(windowAreaMap: List<Pair<Float, Int>?>?)
    fun getWindowAreaMap(): List<Pair<Float, Int>?>?
}
