/*
 * Fallback executor for the INVALID mode that turns any input into a single loading page.
 */
package com.lanvilio.ylmodulemeetinglayout.layout.mode

import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.layout.LayoutFilterModel
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum

open class InvalidLayoutExecutor : BaseLayoutExecutor() {

    override fun getMode(): ILayoutModeEnum<LayoutFilterModel, LayoutFilterModel> {
        return LayoutModeEnum.INVALID
    }

    override fun executeFilter(layoutFilterModel: LayoutFilterModel): LayoutFilterModel {
        // One pager holding only a loading entry, placed on display 0 with style INVALID.
        val pagerModel = PagerModel()
        pagerModel.addLoadingModel()
        val pageStyleWrapper = PageStyleWrapper()
        pageStyleWrapper.displayId = 0
        pageStyleWrapper.pagerModels.add(pagerModel)
        pageStyleWrapper.pageStyle = PageStyle.INVALID
        // Appended after any styles already pending and also made the pending choice, so earlier
        // entries stay in the list.
        layoutFilterModel.pendingPageStyles.add(pageStyleWrapper)
        layoutFilterModel.pendingPageStyle = pageStyleWrapper
        return layoutFilterModel
    }

    override fun toString(): String {
        return getMode().name()
    }
}
