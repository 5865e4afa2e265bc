/*
 * Builds the layout response for the custom mode. The share, custom and assist-display pages each
 * filter the same response, targeting either display 0 or the latest assist display depending on
 * where the meeting runs. One wrapper is then picked from response.pendingPageStyles, based on
 * whether the second candidate is CUSTOM, on response.filterIntent and on the current temporary
 * style. Lifecycle calls reach only the custom page.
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
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.CustomPage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.SharePage

internal class CustomLayoutExecutor(layoutManager: MeetingLayoutManager) : BaseLayoutExecutor(layoutManager) {
    private val sharePage = SharePage(getMode().name(), layoutManager)
    private val customPage = CustomPage(getMode().name(), layoutManager)
    private val assistFlowPage = AssistDisplayPage(getMode().name(), layoutManager)

    override fun getMode(): ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse> = MeetingLayoutModeEnum.CUSTOM

    override fun executeFilter(requester: MeetingLayoutRequester): MeetingLayoutResponse {
        val hasShare = layoutComponent.getShareSize() > 0
        val hasWhiteboard: Boolean = AnnotateService.getChannel().hasWhiteboardAnnotate
        // A missing layout component counts as not audience.
        val selfIsAudience = layoutComponent?.getSelfIsAudience() ?: false
        val isMeetingInMainDisplay = MultiDisplayDispatcher.getInstance().isMeetingInMainDisplay()
        iLog("executeFilter", "hasShare:${hasShare}, hasWhiteboard:$hasWhiteboard, selfIsAudience:$selfIsAudience, isFirstDisplayIsMainControl:$isMeetingInMainDisplay")

        val response = requester.createResponse()
        if (isMeetingInMainDisplay) {
            // The share page runs only when there is a share or a whiteboard annotation, and
            // always before the custom page.
            if (hasShare || hasWhiteboard)
                sharePage.filter(response, 0)
            customPage.filter(response, 0)
            // 副屏走流程
            if (!selfIsAudience || hasWhiteboard || hasShare) {
                val followActualDisplayId = MultiDisplayDispatcher.getInstance().latestAssistDisplayId
                val isAssistDisplayIdInvalid = !MultiDisplayDispatcher.getInstance().isValidAssistDisplayId(followActualDisplayId)
                if (!isAssistDisplayIdInvalid) {
                    assistFlowPage.filter(response, followActualDisplayId)
                }
            }
        } else {
            // When the meeting is not on the main display and the assist id is valid, the roles
            // swap: the share and custom pages target the assist display and the assist page
            // targets display 0. Otherwise everything falls back to display 0 with no assist page.
            val followActualDisplayId = MultiDisplayDispatcher.getInstance().latestAssistDisplayId
            val isAssistDisplayIdInvalid = !MultiDisplayDispatcher.getInstance().isValidAssistDisplayId(followActualDisplayId)
            if (!isAssistDisplayIdInvalid) {
                if (hasShare || hasWhiteboard)
                    sharePage.filter(response, followActualDisplayId)
                customPage.filter(response, followActualDisplayId)
                if (!selfIsAudience || hasWhiteboard || hasShare) {
                    assistFlowPage.filter(response, 0)
                }
            } else {
                if (hasShare || hasWhiteboard)
                    sharePage.filter(response, 0)
                customPage.filter(response, 0)
            }
        }
        // A canceled response is returned as is, with no pending page style chosen.
        if (response.isCanceled) return response

        var selectedPageStyleWrapper = PageStyleWrapper()
        val pendingPageStyleList = response.pendingPageStyles
        val stringBuilder = StringBuilder()
        // The intent-based choice applies only when there are at least two candidates and the
        // second is CUSTOM. With one candidate, or with another style second, the first candidate
        // is taken.
        if (pendingPageStyleList.size >= 2 && pendingPageStyleList[1].pageStyle == PageStyle.CUSTOM) {
            // filterIntent 9 takes the second, CUSTOM candidate, logged as the roll call layout.
            if (response.filterIntent == 9) {
                selectedPageStyleWrapper = pendingPageStyleList[1]
                stringBuilder.append(", pending to roll call layout")
            } else if (response.filterIntent == 1 || response.filterIntent == 2) {
                stringBuilder.append("has share intent")
                selectedPageStyleWrapper = pendingPageStyleList[1]
                if (selectedPageStyleWrapper.pageStyle.getHasSharePic() || MultiDisplayDispatcher.getInstance().hasMultiDisplay()) {
                    stringBuilder.append(", pending to customPage")
                } else {
                    stringBuilder.append(", pending to sharePage")
                    selectedPageStyleWrapper = pendingPageStyleList[0]
                }
            } else {// 空闲状态
                // In the idle case the candidate equal to tempCurPageStyle is kept, holding the
                // current layout. For example, with candidates [A, CUSTOM] and current style
                // CUSTOM, CUSTOM stays.
                for (pageStyleWrapper in pendingPageStyleList) {
                    if (pageStyleWrapper.pageStyle == response.tempCurPageStyle) {
                        stringBuilder.append(", keep origin pageStyle")
                        selectedPageStyleWrapper = pageStyleWrapper
                        break
                    }
                }
                // If no candidate matched, the wrapper's style is still INVALID, so the first
                // candidate is taken instead.
                if (selectedPageStyleWrapper.pageStyle == PageStyle.INVALID) {
                    stringBuilder.append(", no suitable pageStyle, git it first pageStyle")
                    selectedPageStyleWrapper = pendingPageStyleList[0]
                }
            }
            iLog("executeFilter", stringBuilder.toString())
        } else if (pendingPageStyleList.size > 0) {
            selectedPageStyleWrapper = pendingPageStyleList[0]
        } else {
            eLog("executeFilter", "no available layout, give it EMPTY pageStyle")
            selectedPageStyleWrapper.pageStyle = PageStyle.EMPTY
        }
        response.pendingPageStyle = selectedPageStyleWrapper
        return response
    }

    /**
     * Only customPage receives lifecycle calls; the share and assist pages receive none.
     */
    override fun reset() {
        customPage.reset()
    }

    /**
     * release calls resetData(true) on the custom page rather than reset.
     */
    override fun release() {
        customPage.resetData(true)
    }

    override fun pause() {
        customPage.pause()
    }

    override fun resume() {
        customPage.resume()
    }
}
