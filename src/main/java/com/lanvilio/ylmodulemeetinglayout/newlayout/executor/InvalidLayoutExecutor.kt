/*
 * Produces a fixed placeholder layout for the invalid mode. Each call builds one new PagerModel
 * holding a loading model and wraps it in a PageStyleWrapper on display 0 with the INVALID style.
 * That wrapper is added to pendingPageStyles and also set as pendingPageStyle, so the list and the
 * chosen style refer to the same object. The class is open, so subclasses may override this
 * behaviour.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.executor

import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutRequester
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse

open class InvalidLayoutExecutor(layoutManager: MeetingLayoutManager) : BaseLayoutExecutor(layoutManager) {
    override fun getMode(): ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse> {
        return MeetingLayoutModeEnum.INVALID
    }

    override fun executeFilter(requester: MeetingLayoutRequester): MeetingLayoutResponse {
        val response = requester.createResponse()

        // A fresh pager model is made on each call, so no state carries over between responses.
        val pagerModel = PagerModel()
        pagerModel.addLoadingModel()

        val pageStyleWrapper = PageStyleWrapper().apply {
            displayId = 0
            pagerModels.add(pagerModel)
            pageStyle = PageStyle.INVALID
        }
        response.pendingPageStyles.add(pageStyleWrapper)
        response.pendingPageStyle = pageStyleWrapper

        return response
    }

    /**
     * The string form is the mode name, which identifies this executor in logs.
     */
    override fun toString(): String {
        return mode.name()
    }
}
