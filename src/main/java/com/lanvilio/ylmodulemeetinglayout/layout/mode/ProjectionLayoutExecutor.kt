/*
 * Places the projection page and the assist-flow page on displays according to where the meeting
 * is shown. With the meeting on the main display, projection gets display 0 and the assist page
 * the latest assist display; otherwise the two swap. The second page is filtered only for a valid
 * assist display id, and both pages write into the same LayoutFilterModel.
 */
package com.lanvilio.ylmodulemeetinglayout.layout.mode

import com.lanvilio.base.debug.YLog
import com.lanvilio.ylmodulemeetinglayout.layout.LayoutFilterModel
import com.lanvilio.ylmodulemeetinglayout.layout.page.AssitProjectionPage
import com.lanvilio.ylmodulemeetinglayout.layout.page.ProjectionPage
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.MultiDisplayDispatcher

class ProjectionLayoutExecutor : BaseLayoutExecutor() {

    companion object {
        private const val TAG = "ProjectionLayoutMode"
    }

    private val projectionPage = ProjectionPage(TAG)
    private val assistFlowPage = AssitProjectionPage(TAG)

    override fun getMode(): ILayoutModeEnum<LayoutFilterModel, LayoutFilterModel> {
        return LayoutModeEnum.PROJECTION
    }

    override fun executeFilter(layoutFilterModel: LayoutFilterModel): LayoutFilterModel {
        YLog.i(TAG, "executeFilter")
        val assistFlowDisplayId =
            MultiDisplayDispatcher.getInstance().latestAssistDisplayId
        if (MultiDisplayDispatcher.getInstance().isMeetingInMainDisplay) {
            projectionPage.filter(layoutFilterModel, 0)
            if (MultiDisplayDispatcher.getInstance().isValidAssistDisplayId(assistFlowDisplayId)) {
                assistFlowPage.filter(layoutFilterModel, assistFlowDisplayId)
            }
        } else {
            assistFlowPage.filter(layoutFilterModel, 0)
            if (MultiDisplayDispatcher.getInstance().isValidAssistDisplayId(assistFlowDisplayId)) {
                projectionPage.filter(layoutFilterModel, assistFlowDisplayId)
            }
        }
        return layoutFilterModel
    }

    override fun release() {
        super.release()
        // Resets the shared dispatcher's flag to true, so the next executeFilter takes the
        // main-display branch unless something changes it again.
        MultiDisplayDispatcher.getInstance().setIsMeetingInMainDisplay(true)
    }

}
