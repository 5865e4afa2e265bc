/*
 * Optional callbacks for layout managers' listeners; both methods have empty default bodies, so
 * implementers override only the events they need.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.base

import com.lanvilio.ylmodulemeetinglayout.new_layout.model.AbsPageStyleWrapper

interface ILayoutListener<PageUIModel, PageWrapper: AbsPageStyleWrapper<PageUIModel>> {
    fun onLayoutModeChangedBeforeUpdate(oldMode: ILayoutModeEnum<*, *>, newMode: ILayoutModeEnum<*, *>) {
    }

    fun onBeforeNotifyPageStyleChange(
        newPageStyleWrapper: PageWrapper,
        meetingInMainDisplay: Boolean
    ) {
    }
}
