/*
 * Gives page info value equality. It first compares currentPage, hasShare and isMasterDevice, then
 * the page lists by size and then element by element; descrition is not compared. Each failing
 * branch logs its own tag (1 for the fields, 2 for the size, 3 for an element), which shows why
 * two infos differ.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.model

import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylservice.utils.PUtils

abstract class BaseLayoutPageInfo : AbsLayoutPageInfo<PagerModel, PageStyleWrapper>() {

    abstract override fun getDefaultPageWrapper(): PageStyleWrapper

    override fun equals(other: Any?): Boolean {
        if (other !is BaseLayoutPageInfo) {
            return false
        }
        if (currentPage == other.currentPage && hasShare == other.hasShare && isMasterDevice == other.isMasterDevice) {
            if (pages.size != other.pages.size) {
                PUtils.wLog("MeetingLayoutManager", "afterFilter from:", "2")
                return false
            }
            // The sizes already match, so every index of the other list is valid in pages. The
            // first unequal pair returns false at once.
            other.pages.forEachIndexed { index, d ->
                if (!d.equals(pages[index])) {
                    PUtils.wLog("MeetingLayoutManager", "afterFilter from:", "3")
                    return false
                }
            }
            return true
        }
        PUtils.wLog("MeetingLayoutManager", "afterFilter from:", "1")
        return false

    }
}
