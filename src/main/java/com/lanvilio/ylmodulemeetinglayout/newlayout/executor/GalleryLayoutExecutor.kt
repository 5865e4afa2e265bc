/*
 * Builds the gallery-mode layout response by choosing which display gets the main page and which
 * gets the assist page, then picking one pending page style. The main page is the gallery page
 * when no share is being received and no whiteboard annotation is active, and the
 * picture-in-picture page when either is present. If the meeting is on the main display, the main
 * page goes to display 0 and the assist page to the latest assist display. If it is not, a valid
 * assist display takes the main page and display 0 takes the assist page, and with no valid assist
 * display only display 0 is filled. In every branch pendingPageStyle is chosen before the assist
 * page filter runs, so the assist page is never picked through the first-entry rule.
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
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.GalleryPage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.PipPage

class GalleryLayoutExecutor(layoutManager: MeetingLayoutManager) : BaseLayoutExecutor(layoutManager) {

    override fun getMode(): ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse> {
        return MeetingLayoutModeEnum.GALLERY
    }

    /**
     * The three page helpers are built once per executor, each tagged with this mode's name, and
     * are reused on every executeFilter call.
     */
    val galleryPageFilter = GalleryPage(mode.name(), layoutManager)
    val pipPageFilter = PipPage(mode.name(), layoutManager)
    val assistFlowPage = AssistDisplayPage(mode.name(), layoutManager)

    override fun executeFilter(requester: MeetingLayoutRequester): MeetingLayoutResponse {
        val response = requester.createResponse()

        // This executor reads the share state from getIsReceivingShare, while the PIP executor
        // derives it from getShareSize() > 0.
        var isReceivingShare = layoutComponent.getIsReceivingShare()
        val hasWhiteboardAnnotate = AnnotateService.channel.hasWhiteboardAnnotate
        // When layoutComponent is null this falls back to false, so the user counts as
        // non-audience and the assist page may still be added.
        val selfIsAudience = layoutComponent?.getSelfIsAudience() ?: false
        if (MultiDisplayDispatcher.getInstance().isMeetingInMainDisplay) {
            // An active share or a whiteboard annotation, either one alone, sends the layout to
            // the picture-in-picture page instead of the grid.
            if (!isReceivingShare && !hasWhiteboardAnnotate) {
                galleryPageFilter.filter(response, 0)
            } else {
                pipPageFilter?.filter(response, 0)
            }

            val pageStyleWrappers = response.pendingPageStyles
            // The first wrapper left in pendingPageStyles after the page filter becomes the chosen
            // style; with none, an EMPTY-style wrapper is chosen and an error is logged.
            if (pageStyleWrappers.size > 0) {
                response.pendingPageStyle = pageStyleWrappers[0]
            } else {
                eLog("executeFilter", "no available layout, give it EMPTY pageStyle")
                val emptyPageStyleWrapper = PageStyleWrapper().apply {
                    pageStyle = PageStyle.EMPTY
                }
                response.pendingPageStyle = emptyPageStyleWrapper
            }

            // The assist page is skipped only for an audience member with no share and no
            // annotation; for example, an audience member receiving a share still gets it.
            if (!selfIsAudience || hasWhiteboardAnnotate || isReceivingShare) {
                val latestAssistDisplayId = MultiDisplayDispatcher.getInstance().latestAssistDisplayId
                // The assist page is only built when the dispatcher reports the latest assist
                // display id as valid, so a meeting with no usable second display gets main
                // content only.
                if (MultiDisplayDispatcher.getInstance().isValidAssistDisplayId(latestAssistDisplayId)) {
                    assistFlowPage.filter(response, latestAssistDisplayId)
                }
            }
        } else {
            // The meeting is not on the main display, so a valid assist display is tried as the
            // host of the main content.
            val latestAssistDisplayId = MultiDisplayDispatcher.getInstance().latestAssistDisplayId
            if (MultiDisplayDispatcher.getInstance().isValidAssistDisplayId(latestAssistDisplayId)) {
                if (!isReceivingShare && !hasWhiteboardAnnotate) {
                    // 没有共享画面
                    galleryPageFilter.filter(response, latestAssistDisplayId)
                } else {
                    // 有共享画面的情况
                    pipPageFilter?.filter(response, latestAssistDisplayId)
                }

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

                if (!selfIsAudience || hasWhiteboardAnnotate || isReceivingShare) {
                    // Here the roles are swapped: the main content sits on the assist display and
                    // the assist page goes to display 0.
                    assistFlowPage.filter(response, 0)
                }
            } else {
                // With no valid assist display, everything falls back to display 0 and no assist
                // page is built.
                if (!isReceivingShare && !hasWhiteboardAnnotate) {
                    // 没有共享画面
                    galleryPageFilter.filter(response, 0)
                } else {
                    // 有共享画面的情况
                    pipPageFilter?.filter(response, 0)
                }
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
