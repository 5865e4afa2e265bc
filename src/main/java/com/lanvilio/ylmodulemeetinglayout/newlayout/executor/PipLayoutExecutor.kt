/*
 * Builds the picture-in-picture layout response, always using the PIP page for the main content
 * whatever the share state. The dispatcher decides placement. If the meeting is on the main
 * display, PIP goes to display 0 and the assist page to the latest assist display. If it is not, a
 * valid assist display hosts PIP and display 0 takes the assist page, and without a valid assist
 * display only display 0 is filled. After the PIP filter, pendingPageStyle becomes the first
 * pending wrapper, or an EMPTY-style wrapper if none exist. The assist page runs only afterwards
 * and never decides the chosen style.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.executor

import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.MultiDisplayDispatcher
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutRequester
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.AssistDisplayPage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.PipPage

class PipLayoutExecutor(layoutManager: MeetingLayoutManager) : BaseLayoutExecutor(layoutManager) {

    /**
     * Both page helpers carry this mode's name and live for the executor's lifetime, shared across
     * all executeFilter calls.
     */
    private val pipFilter = PipPage(mode.name(), layoutManager)
    private val assistFlowPage = AssistDisplayPage(mode.name(), layoutManager)

    override fun getMode(): ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse> {
        return MeetingLayoutModeEnum.PIP
    }

    override fun executeFilter(requester: MeetingLayoutRequester): MeetingLayoutResponse {
        val response = requester.createResponse()

        // A share counts as received when the share count is above zero, for example one incoming
        // share makes this true.
        val isReceivingShare = layoutComponent.getShareSize() > 0
        val hasWhiteboardAnnotate = AnnotateService.channel.hasWhiteboardAnnotate
        // A null layoutComponent yields false, treating the user as non-audience.
        val selfIsAudience = layoutComponent?.getSelfIsAudience() ?: false

        // When the meeting is on the main display, display 0 always gets the PIP page, and the
        // assist display only takes the secondary assist page.
        if (MultiDisplayDispatcher.getInstance().isMeetingInMainDisplay) {
            pipFilter.filter(response, 0)

            val pageStyleWrappers = response.pendingPageStyles
            // The first pending wrapper wins; when the PIP filter leaves none, an EMPTY
            // placeholder is used and an error is logged.
            if (pageStyleWrappers.size > 0) {
                response.pendingPageStyle = pageStyleWrappers[0]
            } else {
                eLog("executeFilter", "no available layout, give it EMPTY pageStyle")
                val emptyPageStyleWrapper = PageStyleWrapper().apply {
                    pageStyle = PageStyle.EMPTY
                }
                response.pendingPageStyle = emptyPageStyleWrapper
            }

            // Share and annotation here only gate the assist page: an audience member with neither
            // gets no assist page, while any non-audience user always does if the display is
            // valid.
            if (!selfIsAudience || hasWhiteboardAnnotate || isReceivingShare) {
                val latestAssistDisplayId = MultiDisplayDispatcher.getInstance().latestAssistDisplayId
                if (MultiDisplayDispatcher.getInstance().isValidAssistDisplayId(latestAssistDisplayId)) {
                    assistFlowPage.filter(response, latestAssistDisplayId)
                }
            }
        } else {
            // The meeting is elsewhere, so the PIP content moves to the assist display when its id
            // is valid.
            val latestAssistDisplayId = MultiDisplayDispatcher.getInstance().latestAssistDisplayId
            if (MultiDisplayDispatcher.getInstance().isValidAssistDisplayId(latestAssistDisplayId)) {
                pipFilter.filter(response, latestAssistDisplayId)
                val pageStyleWrappers = response.pendingPageStyles
                if (pageStyleWrappers.size > 0) {
                    response.pendingPageStyle = pageStyleWrappers[0]
                } else {
                    eLog("executeFilter", "no available layout, give it EMPTY pageStyle")
                    val emptyPageStyleWrapper = PageStyleWrapper().apply {
                        pageStyle = PageStyle.EMPTY
                    }
                    response.pendingPageStyle = emptyPageStyleWrapper
                }

                // The assist page goes to display 0 because the main content now occupies the
                // assist display.
                if (!selfIsAudience || hasWhiteboardAnnotate || isReceivingShare) {
                    assistFlowPage.filter(response, 0)
                }
            } else {
                // With no valid assist display, PIP falls back to display 0 and no assist page is
                // produced.
                pipFilter.filter(response, 0)
                val pageStyleWrappers = response.pendingPageStyles
                if (pageStyleWrappers.size > 0) {
                    response.pendingPageStyle = pageStyleWrappers[0]
                } else {
                    eLog("executeFilter", "no available layout, give it EMPTY pageStyle")
                    val emptyPageStyleWrapper = PageStyleWrapper().apply {
                        pageStyle = PageStyle.EMPTY
                    }
                    response.pendingPageStyle = emptyPageStyleWrapper
                }
            }
        }

        return response
    }

}
