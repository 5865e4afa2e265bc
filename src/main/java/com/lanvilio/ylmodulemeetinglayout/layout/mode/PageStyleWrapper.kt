/*
 * Wraps the pager models for one display, with an equality check that compares style, page-changed
 * flag, display id and the pager models in order, logging which check failed.
 */
package com.lanvilio.ylmodulemeetinglayout.layout.mode

import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.AbsPageStyleWrapper
import com.lanvilio.ylservice.utils.PUtils

class PageStyleWrapper : AbsPageStyleWrapper<PagerModel>() {
    override fun getDefaultPageStyle(): IPageStyle {
        return PageStyle.INVALID
    }
    override fun equals(other: Any?): Boolean {
        if (null == other) {
            return false
        }
        if (other !is PageStyleWrapper) {
            return false
        }
        val wrapper = other
        if (wrapper.pageStyle != pageStyle
            || wrapper.isPageChanged != isPageChanged
            || wrapper.displayId != displayId)
        {
            // Each failing check writes its own warning code, so the log shows where the
            // comparison stopped.
            PUtils.wLog("MeetingLayoutManager", "afterFilter from:", "4")
            return false
        }

        // Sizes are compared first so the indexed walk below cannot run past the end of
        // pagerModels.
        if (wrapper.pagerModels.size != pagerModels.size) {
            PUtils.wLog("MeetingLayoutManager", "afterFilter from:", "5")
            return false
        }
        var i = 0
        wrapper.pagerModels.forEach {
            if (it != pagerModels[i++]) {
                PUtils.wLog("MeetingLayoutManager", "afterFilter from:", "6")
                return false
            }
        }
        return true
    }
}
