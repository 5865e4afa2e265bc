/*
 * Builds the CUSTOM2-mode meeting layout response and decides which page style each display shows.
 * On a multi-display device that is not project 2, getPageFilter chooses a page filter for each
 * display from the requested intent page or the display index. The matching pages then filter into
 * the shared response, and the display's current page is set to that filter's style. Otherwise
 * everything goes to a single display: sharePage (when something is shared) and customPage fill
 * pendingPageStyles, and filterIntent together with the previous style picks the current page. The
 * lifecycle calls reach customPage only.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.executor

import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.utils.DevType
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.MultiDisplayDispatcher
import com.lanvilio.ylmodulemeetinglayout.newlayout.FocusMemberHelper
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutFilterRequestModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutMemberCalculator
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutRequester
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.AudioIncentivePage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.BaseFreePageFilter
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.BasePageFilter
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.CustomPage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.LocalPage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.RemotePage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.SharePage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.SingleSharePage

import java.util.ArrayList

class CustomLayoutExecutor2(layoutManager: MeetingLayoutManager) :
    BaseLayoutExecutor(layoutManager) {
    private val focusMemberHelper = FocusMemberHelper()
    /**
     * Every page is built with this executor's mode name and the same layout manager, and each
     * instance is reused across executeFilter calls.
     */
    private val customPage: CustomPage = CustomPage(mode.name(), layoutManager)
    private val sharePage: SharePage = SharePage(mode.name(), layoutManager)
    private val localPage: LocalPage = LocalPage(mode.name(), layoutManager)
    private val remotePage: RemotePage = RemotePage(mode.name(), layoutManager)
    private val audioIncentivePage: AudioIncentivePage = AudioIncentivePage(mode.name(), layoutManager)
    private val singleSharePage: SingleSharePage = SingleSharePage(mode.name(), layoutManager)
    override fun getMode(): ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse> {
        return MeetingLayoutModeEnum.CUSTOM2
    }

    override fun executeFilter(requester: MeetingLayoutRequester): MeetingLayoutResponse {
        val response = requester.createResponse()
        iLog("executeFilter", "requester:${requester}")
        val hasMultiDisplay = MultiDisplayDispatcher.getInstance().hasMultiDisplay()
        val selfRole = layoutComponent.getSelfRole()
        val selfUserId = layoutComponent.getSelfInfo().userId
        val project = layoutComponent.getProject()

        val is900Layout = DevType.isMeetingEye900Device()

        // The member model comes from LayoutMemberCalculator with an empty starting list and is
        // computed once per call, so every display sees the same share state.
        val model = LayoutMemberCalculator.calculateMembers(ArrayList(), layoutManager)
        val hasShare = model.shareMember != null
        val shareUserId = model.shareMember?.memberInfo?.userId
        val displays = MultiDisplayDataServiceManager.getInstance().displays
        // Project 2 falls through to the single-display branch even when several displays exist.
        if (hasMultiDisplay && project != 2) {
            // 遍历主副屏
            displays.forEachIndexed { index, it ->
                var layoutManagerComponentForMultiScreen =
                    LayoutFilterRequestModel(model, false, false, false)
                // The only caller passes hasMasterDisplay as true. So with a share present,
                // display 0 gets singleSharePage and display 1 gets customPage, unless the intent
                // names a page for this display.
                val pageFilter =
                    getPageFilter(
                        requester.layoutIntent,
                        requester.intentPage,
                        index,
                        it.virtualId,
                        hasShare,
                        true
                    )
                // Audiences run only the one chosen page, except CUSTOM, which always goes through
                // customPage. The cast throws ClassCastException if the chosen page is not a
                // BaseFreePageFilter.
                if (selfRole == MeetingMemberRole.AUDIENCE) {
                    if (pageFilter?.getPageStyle() == PageStyle.CUSTOM) {
                        customPage.filter(response, it.virtualId)
                    } else {
                        // Only a SINGLE_SHARE page sees hasShare true; any other page gets the
                        // model with all three flags false.
                        if (pageFilter?.getPageStyle() == PageStyle.SINGLE_SHARE) {
                            layoutManagerComponentForMultiScreen.hasShare =
                                true
                        }
                        (pageFilter as BaseFreePageFilter).filter(
                            response,
                            it.virtualId,
                            layoutManagerComponentForMultiScreen
                        )
                    }
                } else {
                    // Non-audiences run a fixed set of pages on this display whatever non-custom
                    // page was chosen; the chosen style only decides the current page afterwards.
                    if (pageFilter?.getPageStyle() == PageStyle.CUSTOM) {
                        customPage.filter(response, it.virtualId)
                    } else {
                        // The same request model is reused, and apply sets hasShare right before
                        // each call. At call time singleSharePage sees true and the next two pages
                        // see false, so reordering these calls changes the flag each one sees.
                        if (hasShare) {
                            this.singleSharePage.filter(
                                response,
                                it.virtualId,
                                layoutManagerComponentForMultiScreen.apply {
                                    this.hasShare =
                                        true
                                })
                            this.audioIncentivePage.filter(
                                response,
                                it.virtualId,
                                layoutManagerComponentForMultiScreen.apply {
                                    this.hasShare =
                                        false
                                })
                            this.localPage.filter(
                                response,
                                it.virtualId,
                                layoutManagerComponentForMultiScreen.apply {
                                    this.hasShare =
                                        false
                                })
                        } else {
                            this.audioIncentivePage.filter(
                                response,
                                it.virtualId,
                                layoutManagerComponentForMultiScreen.apply {
                                    this.hasShare =
                                        false
                                })
                            this.localPage.filter(
                                response,
                                it.virtualId,
                                layoutManagerComponentForMultiScreen.apply {
                                    this.hasShare =
                                        false
                                })
                        }
                    }

                }
                //覆盖切换页面
                response.pendingPageInfo[it.virtualId]?.let { pendingPageInfo ->
                    for (page in pendingPageInfo.pages) {
                        // Makes the first page whose style equals the chosen filter's style
                        // current. If none matches, currentPage keeps what the filters set, and a
                        // display with no pendingPageInfo entry is skipped.
                        if (page.pageStyle == pageFilter?.getPageStyle()) {
                            pendingPageInfo.currentPage = page
                            break
                        }
                    }
                }
                // Records the meeting-wide share flag on each display's info, whether or not that
                // display shows the share.
                response.pendingPageInfo[it.virtualId]?.hasShare = hasShare
                iLog("executeFilter displayId: ${it}.virtualId", "pageStyle:${pageFilter?.getPageStyle()} , currentPage:${response.pendingPageInfo[it.virtualId]?.currentPage}")
            }
        } else {
            // The phone (project 2) shows its pages on display 0, as FreeLayoutExecutor2 does; so does
            // a device with no known displays.
            var displayId = if (displays.isNotEmpty() && project != 2) displays[0].virtualId else 0
            // sharePage runs before customPage, so any share style precedes the custom style in
            // pendingPageStyles; the size-2 check below relies on that order.
            if (hasShare) {
                sharePage.filter(response, displayId)
            }
            customPage.filter(response, displayId)
            var wrapper = PageStyleWrapper()
            val pageStyles = response.pendingPageStyles
            val log = StringBuilder()
            // With exactly two styles and CUSTOM second, filterIntent picks between them. Intents
            // 9, 3 or 2 take the custom style. Intent 1 takes the custom style only when its page
            // style has a share picture, and the first style otherwise. Any other intent keeps the
            // style that matches tempCurPageStyle for this display.
            if (pageStyles.size == 2 && pageStyles[1].pageStyle == PageStyle.CUSTOM) {
                if (response.filterIntent == 9 || response.filterIntent == 3 || response.filterIntent == 2) {
                    wrapper = pageStyles[1]
                    log.append(", pending to roll call layout")
                } else if (response.filterIntent == 1) {
                    log.append("has share intent")
                    wrapper = pageStyles[1]
                    if (pageStyles[1].pageStyle.getHasSharePic()) {
                        log.append(", pending to customPage")
                    } else {
                        log.append(", pending to sharePage")
                        wrapper = pageStyles[0]
                    }
                } else {
                    // Keeps the style this display showed before if it is still offered; if none
                    // matches, the wrapper stays INVALID and the first style is used.
                    for (style in pageStyles) {
                        if (style.pageStyle == response.tempCurPageStyle[displayId]) {
                            wrapper = style
                            log.append(", keep origin pageStyle")
                            break
                        }
                    }
                    if (wrapper.pageStyle == PageStyle.INVALID) {
                        wrapper = pageStyles[0]
                        log.append(", no suitable pageStyle, git it first pageStyle")
                    }
                }
                iLog("executeFilter", log.toString())
            } else if (pageStyles.size > 0) {
                // With one style, or two where the second is not CUSTOM, the first style always
                // wins.
                wrapper = pageStyles[0]
            } else {
                eLog("executeFilter", "no available layout, give it EMPTY pageStyle")
                // With no styles, a fresh wrapper set to EMPTY becomes the current page.
                wrapper.pageStyle = PageStyle.EMPTY
            }
            // The choice is stored only if the response already holds info for this display;
            // otherwise it is dropped.
            response.pendingPageInfo[displayId]?.currentPage =
                wrapper
            iLog("executeFilter", "response.pendingPageInfo: ${response.pendingPageInfo}")
        }
        return response
    }

    private fun getUserCount(): Int {
        val users = layoutComponent.getInteractiveMembers()
        var count = 0
        users.forEach {
            if (it.isVideoBlocked) {
                eLog("getUserCount", "this member is video blocked, ${it.toSimpleString()}")
            } else {
                count++
            }
        }
        eLog("getUserCount", "userCount:${count}")
        return if (count == 0) 1 else count
    }

    /**
     * Returns the page for one display. For layoutIntent 0 or 11, an intentPage entry for the
     * display id wins: SINGLE_SHARE, CUSTOM and INCENTIVE map to their own pages, and any other
     * style maps to localPage. Otherwise the display index decides. With a share and
     * hasMasterDisplay both true, index 0 gets singleSharePage instead of customPage, 1 gets
     * customPage instead of audioIncentivePage, and 2 gets audioIncentivePage instead of
     * localPage. Index 3 or above always gets localPage, so the result is never null.
     */
    private fun getPageFilter(
        layoutIntent: Int,
        intentPage: Map<Int, IPageStyle>,
        index: Int,
        displayId: Int,
        hasShare: Boolean,
        hasMasterDisplay: Boolean,
    ): BasePageFilter? {
        var filter: BasePageFilter? = null
        when (layoutIntent) {
            0, 11 -> {
                intentPage[displayId]?.let {
                    when (it) {
                        PageStyle.SINGLE_SHARE -> {
                            filter = this.singleSharePage
                        }

                        PageStyle.CUSTOM -> {
                            filter = customPage
                        }

                        PageStyle.INCENTIVE -> {
                            filter = this.audioIncentivePage
                        }

                        else -> {
                            filter = this.localPage
                        }
                    }
                }

                if (filter != null) {
                    return filter
                }
            }
        }

        // 没有指定页面时，按屏幕序号分配页面
        when (index) {
            0 -> filter = if (hasShare && hasMasterDisplay) singleSharePage else customPage
            1 -> filter = if (hasShare && hasMasterDisplay) customPage else audioIncentivePage
            2 -> filter = if (hasShare && hasMasterDisplay) audioIncentivePage else localPage
            else -> filter = localPage
        }
        return filter
    }

    /**
     * Reset, release, pause and resume reach only customPage; the other pages get no lifecycle
     * calls from here.
     */
    override fun reset() {
        customPage.reset()
    }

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
