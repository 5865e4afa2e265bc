/*
 * Builds the FLOAT-mode response by running the float page from layoutComponent on one display and
 * then making its first pending style the current one. The display is 0 when the meeting is on the
 * main display; otherwise it is the latest assist display if that id is valid, falling back to 0.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.executor

import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.MultiDisplayDispatcher
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutRequester
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.BasePageFilter

class FloatLayoutExecutor(layoutManager: MeetingLayoutManager) :
    BaseLayoutExecutor(layoutManager) {
    /**
     * May be null, in which case every filter call is skipped and the response comes back with no
     * styles.
     */
    private val floatPage: BasePageFilter? =
        layoutComponent.getFloatPage(
            mode.name(),
            layoutManager
        )

    override fun executeFilter(requester: MeetingLayoutRequester): MeetingLayoutResponse {
        val response = requester.createResponse()
        if (MultiDisplayDispatcher.getInstance().isMeetingInMainDisplay) {
            floatPage?.filter(
                response,
                0
            )
        } else {
            val assistDisplayId = MultiDisplayDispatcher.getInstance().latestAssistDisplayId
            if (MultiDisplayDispatcher.getInstance().isValidAssistDisplayId(assistDisplayId)) {
                floatPage?.filter(response, assistDisplayId)
            } else {
                floatPage?.filter(
                    response,
                    0
                )
            }
        }
        // Only the first pending style is used; with none, pendingPageStyle stays as
        // createResponse left it.
        if (response.pendingPageStyles.isNotEmpty()) {
            response.pendingPageStyle = response.pendingPageStyles[0]
        }
        return response
    }

    override fun getMode(): ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse> {
        return MeetingLayoutModeEnum.FLOAT
    }

}
