/*
 * Builds the per-display meeting layout for the FREE2 mode by working out a page style for each
 * display and then running page filters that fill a shared MeetingLayoutResponse. executeFilter
 * either takes the cloud branch, which filters only display 0, or uses the rooms configs, the
 * display list and any layout memory to pick one style per display. It also computes gallery
 * member splits when more than one display shows a gallery, and runs the page filters for each
 * display. Finally it marks each display's current page as the one matching its chosen style. The
 * speaker and PIP pages also follow the executor lifecycle through reset, release, pause and
 * resume.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.executor

import com.lanvilio.double_screen.bean.DisplayData
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms.DisplayPageStyleEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms.DisplayPageStyleWrapper
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms.RoomsDefaultPageStyleConfig
import com.lanvilio.utils.DevType
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle
import com.lanvilio.ylmodulemeetinglayout.newlayout.FocusMemberHelper
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutFilterRequestModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutMemberCalculator
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutRequester
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.AudioIncentivePage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.BaseFreePageFilter
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.GalleryDataProvider
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.GalleryPage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.LocalPage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.PipPage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.SingleSharePage
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.SpeakerPage
import com.lanvilio.ylrender.utils.LogUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class FreeLayoutExecutor2(
    layoutManager: MeetingLayoutManager,
) : BaseLayoutExecutor(layoutManager) {
    private val galleryDataProvider = GalleryDataProvider()
    private val focusMemberHelper = FocusMemberHelper()
    /**
     * Each page filter is built with this executor's mode name and the layout manager, and is
     * reused across executeFilter calls, so any state a page keeps carries over between layouts.
     */
    private val pipPage = PipPage(getMode().name(), layoutManager)
    private val galleryPage = GalleryPage(getMode().name(), layoutManager)
    private val speakerPage = SpeakerPage(getMode().name(), layoutManager)
    private val localPage = LocalPage(getMode().name(), layoutManager)
    private val audioIncentivePage = AudioIncentivePage(getMode().name(), layoutManager)
    private val singleSharePage = SingleSharePage(getMode().name(), layoutManager)
    /**
     * pipAndGalleryPage comes from layoutComponent and may be null; executeFilterCloud calls it
     * through a safe call, so a null value only skips that filter.
     */
    private val pipAndGalleryPage = layoutComponent.getPipAndGalleryPage(getMode().name(), layoutManager)

    /**
     * The page fields above call this while the object is being built, so it has to return the
     * constant mode without relying on other fields.
     */
    override fun getMode(): ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse> {
        return MeetingLayoutModeEnum.FREE2
    }


    override fun executeFilter(requester: MeetingLayoutRequester): MeetingLayoutResponse {
        iLog(::executeFilter.name, "requester:$requester")
        // The same response object is returned on every path, including the early exits, so
        // callers can receive a response with no page info filled in.
        val layoutFilterModel = requester.createResponse()
        // When getProject() returns 2, none of the rooms, display or member logic below runs; only
        // display 0 is filtered and given a pending page.
        if (layoutComponent.getProject() == 2) {
            executeFilterCloud(layoutFilterModel)
            if (layoutFilterModel.pendingPageInfo.isNotEmpty()) {
                iLog(
                    "${::executeFilter.name} displayId: 0",
                    "currentPage:${layoutFilterModel.pendingPageInfo[0]?.currentPage}"
                )
            }
            return layoutFilterModel
        }
        val selfRole = layoutComponent.getSelfRole()
        val selfUserId = layoutComponent.getSelfInfo().userId
        val roomsLayoutConfigs = layoutComponent.getRoomsLayoutConfigs()
        val isEye900Device = DevType.isMeetingEye900Device()
        iLog(::executeFilter.name, "selfRole：$selfRole")

        // An empty config list must stop here, because getPageStyleList indexes the configs at
        // size - 1 and would fail on an empty list.
        if (roomsLayoutConfigs.isEmpty()) {
            eLog(::executeFilter.name, "null roomsLayoutConfigs")
            return layoutFilterModel
        }
        // 计算成员信息
        val meetingMember = LayoutMemberCalculator.calculateMembers(ArrayList(), layoutManager)
        iLog(::executeFilter.name, "shareMember：${meetingMember.shareMember}")
        val hasShare = meetingMember.shareMember != null
        val shareUserId = meetingMember.shareMember?.memberInfo?.userId
        //获取displayId列表
        val displayDatas = MultiDisplayDataServiceManager.getInstance().getDisplays()
        val displaySize = displayDatas.size
        iLog(
            ::executeFilter.name,
            "displaySize: $displaySize ,displayIds$displayDatas ,memoryLayout: ${requester.layoutMemory}"
        )

        // This is only a warning; getPageStyleList then reuses the last config for the extra
        // displays.
        if (displaySize > roomsLayoutConfigs.size) {
            iLog(::executeFilter.name, "warn!! displaySize more then configSize")
        }
        // 根据拓扑和布局记忆生成displayId对应的默认布局
        val pageStyleList =
            getPageStyleList(
                requester.layoutMemory,
                roomsLayoutConfigs,
                displayDatas,
                meetingMember.allMembers.size,
                hasShare
            )

        // pageStyleList is keyed by virtualId, so two displays that share a virtualId collapse
        // into one entry, and the layout is refused rather than giving a display no style.
        if (pageStyleList.size != displaySize) {
            eLog(::executeFilter.name, "deny!! display size no equals pageStyle size")
            return layoutFilterModel
        }

        // Gallery member splitting only applies when two or more displays resolve to GALLERY; with
        // a single gallery display the provider's state is released instead.
        val hasMultiGallery = hasMultiGallery(pageStyleList)
        // -1 stands for no focus display and is only compared against each display's virtualId
        // below.
        val focusDisplayId =
            if (meetingMember.focusMember != null) focusMemberHelper.getFocusDisplayId(pageStyleList) else -1

        val selfMember = mutableListOf<MeetingMemberInfo>()
        val remoteMember = mutableListOf<MeetingMemberInfo>()

        // Order matters here: self, then local members, then remote members with video on, then
        // video off. The gallery provider splits the members in that order across the gallery
        // displays.
        if (hasMultiGallery) {
            // 按顺序添加自己和本地成员
            meetingMember.selfMember?.let { selfMember.add(it) }
            selfMember.addAll(meetingMember.localMembers)

            // 按顺序添加开视频和关视频的成员
            remoteMember.addAll(meetingMember.videoOnMembers)
            remoteMember.addAll(meetingMember.videoOffMembers)

            // isCalculate is true when any member is chosen or a focus member exists. It is passed
            // so the provider can decide whether to recompute the split.
            val isCalculate =
                meetingMember.chooseMemberMap.isNotEmpty() || meetingMember.focusMember != null
            //计算画廊数据
            if (!galleryDataProvider.calculateGalleryData(
                    selfMember, remoteMember, pageStyleList, requester.layoutIntent, isCalculate
                )
            ) {
                galleryDataProvider.fixMemberChange(pageStyleList, selfMember)
            }
        } else {
            galleryDataProvider.release()
        }

        // For each display, the style is adjusted first and then the filters append candidate
        // pages to the display's entry in pendingPageInfo. The entry whose style equals the final
        // pageStyle then becomes the current page.
        displayDatas.forEach { display ->
            var pageStyle = pageStyleList[display.virtualId]
            val isFocus = display.virtualId == focusDisplayId
            val isChoose = meetingMember.chooseMemberMap[display.virtualId] != null
            val filterRequestModel =
                LayoutFilterRequestModel(meetingMember, isFocus, isChoose, false)
            // Every filter sees the styles of all displays, not only the one it is filtering.
            filterRequestModel.pageStyles = pageStyleList
            // A REMOTE style never reaches the filters as is; it is switched to INCENTIVE, and
            // that is also the style later matched for the current page.
            if (pageStyle == PageStyle.REMOTE) {
                pageStyle = PageStyle.INCENTIVE
            } else if (pageStyle == PageStyle.GALLERY && hasMultiGallery)
            /*画廊*/ {
                // Despite its name, this list holds the self and remote members in the same order
                // used for calculateGalleryData, and the provider picks out this display's slice
                // from it.
                val shareMemberUserIds = mutableListOf<MeetingMemberInfo>()
                shareMemberUserIds.addAll(selfMember)
                shareMemberUserIds.addAll(remoteMember)
                // 处理画廊数据
                filterRequestModel.calculateResultModel.galleryData =
                    galleryDataProvider.getMemberListOfDisplay(display.virtualId, shareMemberUserIds)
            }
            // Audience members run only one filter, the one chosen by getCurrentPageFilter for the
            // adjusted style, so their display gets fewer candidate pages than in the other
            // branch.
            if (selfRole == MeetingMemberRole.AUDIENCE && pageStyle != null /* 观众特殊处理 */) {

                if (pageStyle == PageStyle.LOCAL)
                /*观众不使用本地页, 改用语音激励页*/ {
                    pageStyle = PageStyle.INCENTIVE
                }
                val pageFilter = getCurrentPageFilter(pageStyle)
                // For an audience, hasShare is set only for a SINGLE_SHARE page, or for SPEAKER or
                // PIP when there is exactly one display. For example, two displays showing SPEAKER
                // during a share get hasShare false.
                if (hasShare) {
                    if (pageStyle == PageStyle.SINGLE_SHARE) {
                        filterRequestModel.hasShare = true
                    } else if (displaySize == 1 && (pageStyle == PageStyle.SPEAKER || pageStyle == PageStyle.PIP)) {
                        filterRequestModel.hasShare = true
                    }
                }
                pageFilter.filter(layoutFilterModel, display.virtualId, filterRequestModel)
            } else {
                if (hasShare) {
                    // With a share and several displays, all six filters run and only the single
                    // share page sees hasShare true. With one display, only the share, speaker and
                    // PIP pages run, all with hasShare true.
                    if (displaySize > 1) {
                        filterRequestModel.hasShare = true
                        singleSharePage.filter(
                            layoutFilterModel, display.virtualId, filterRequestModel
                        )
                        filterRequestModel.hasShare = false
                        speakerPage.filter(
                            layoutFilterModel, display.virtualId, filterRequestModel
                        )
                        filterRequestModel.hasShare = false
                        pipPage.filter(layoutFilterModel, display.virtualId, filterRequestModel)
                        filterRequestModel.hasShare = false
                        galleryPage.filter(
                            layoutFilterModel, display.virtualId, filterRequestModel
                        )
                        filterRequestModel.hasShare = false
                        audioIncentivePage.filter(
                            layoutFilterModel, display.virtualId, filterRequestModel
                        )
                        filterRequestModel.hasShare = false
                        localPage.filter(
                            layoutFilterModel, display.virtualId, filterRequestModel
                        )
                    } else {
                        filterRequestModel.hasShare = true
                        singleSharePage.filter(
                            layoutFilterModel, display.virtualId, filterRequestModel
                        )
                        filterRequestModel.hasShare = true
                        speakerPage.filter(
                            layoutFilterModel, display.virtualId, filterRequestModel
                        )
                        filterRequestModel.hasShare = true
                        pipPage.filter(layoutFilterModel, display.virtualId, filterRequestModel)
                    }

                } else {
                    // Without a share, the single share page is not run, so a SINGLE_SHARE style
                    // coming from memory or config has no matching page for the lookup below.
                    speakerPage.filter(layoutFilterModel, display.virtualId, filterRequestModel)
                    pipPage.filter(layoutFilterModel, display.virtualId, filterRequestModel)
                    galleryPage.filter(layoutFilterModel, display.virtualId, filterRequestModel)
                    audioIncentivePage.filter(layoutFilterModel, display.virtualId, filterRequestModel)
                    localPage.filter(layoutFilterModel, display.virtualId, filterRequestModel)
                }

            }
            // If no candidate page has the chosen style, currentPage keeps whatever the filters
            // set, but hasShare is always overwritten with the meeting-wide value.
            val layoutMessage = layoutFilterModel.pendingPageInfo[display.virtualId]
            val pageStyleWrapper = layoutMessage?.pages?.find { it.pageStyle == pageStyle }
            if (pageStyleWrapper != null) layoutMessage?.currentPage = pageStyleWrapper
            layoutMessage?.hasShare = hasShare

            iLog(
                "${::executeFilter.name} displayId: ${display.virtualId}",
                "pageStyle:$pageStyle , currentPage:${layoutMessage?.currentPage}"
            )
        }
        return layoutFilterModel
    }


    /**
     * Counts the displays whose style is GALLERY; for example, {0: GALLERY, 1: GALLERY, 2:
     * SPEAKER} gives 2 and returns true.
     */
    fun hasMultiGallery(pageStyles: HashMap<Int, IPageStyle>): Boolean {
        return pageStyles.filterValues { it == PageStyle.GALLERY }.size > 1
    }

    /**
     * Any style not listed, such as INVALID or REMOTE, falls back to the gallery page filter.
     */
    private fun getCurrentPageFilter(pageStyle: IPageStyle): BaseFreePageFilter =
        when (pageStyle) {
            PageStyle.SPEAKER -> speakerPage

            PageStyle.PIP -> pipPage

            PageStyle.GALLERY -> galleryPage

            PageStyle.INCENTIVE -> audioIncentivePage

            PageStyle.LOCAL -> localPage

            PageStyle.SINGLE_SHARE -> singleSharePage

            else -> galleryPage
        }

    /**
     * Chooses one style per display in display order, keyed by virtualId. Layout memory for the
     * current share state wins per display, and otherwise the default config value is converted
     * with cover.
     */
    private fun getPageStyleList(
        layoutMemory: Map<Boolean, Map<Int, IPageStyle>>,
        roomsDefaultPageStyleConfigs: List<RoomsDefaultPageStyleConfig>,
        displayDatas: List<DisplayData>,
        allMemberSize: Int,
        hasShare: Boolean
    ): LinkedHashMap<Int, IPageStyle> {
        val linkedHashMap = linkedMapOf<Int, IPageStyle>()
        val memoryLayout = layoutMemory[hasShare]
        val displayIdSize = roomsDefaultPageStyleConfigs.size
        val displaySize = displayDatas.size
        // A config is picked by display count, and the last config is used when there are fewer
        // configs than displays. For example, 3 configs with 2 displays use configs[1], while 3
        // configs with 5 displays use configs[2]. No displays at all uses configs[0].
        val pageStyleWrapper: DisplayPageStyleWrapper =
            if (displayIdSize < displaySize) {
                // 配置数少于屏幕数时,取最后一个配置
                if (hasShare) roomsDefaultPageStyleConfigs[displayIdSize - 1].screenShare
                else roomsDefaultPageStyleConfigs[displayIdSize - 1].noScreenShare
            } else {
                // 选取对应屏幕数的配置
                if (displaySize >= 1) {
                    // 多分屏配置的displayIndex从1开始
                    if (hasShare) roomsDefaultPageStyleConfigs[displaySize - 1].screenShare
                    else roomsDefaultPageStyleConfigs[displaySize - 1].noScreenShare
                } else {
                    if (hasShare) roomsDefaultPageStyleConfigs[0].screenShare
                    else roomsDefaultPageStyleConfigs[0].noScreenShare
                }
            }
        // 根据成员数选取对应配置
        val displayPageStyle =
            if (allMemberSize >= 3) pageStyleWrapper.threeMember
            else if (allMemberSize == 2) pageStyleWrapper.twoMember
            else pageStyleWrapper.singleMember

        // 根据displayIndex 获取对应的pageStyle
        displayDatas.forEachIndexed { index, displayData ->
            val pageStyle: IPageStyle = PageStyle.INVALID
            val pageStyleConfig: Int
            // Slots are assigned by position in displayDatas, not by virtualId: the first display
            // gets main, the second secondary, the third tertiary, and every later one quaternary.
            when (index) {
                0 -> {
                    pageStyleConfig = displayPageStyle.main
                }

                1 -> {
                    pageStyleConfig = displayPageStyle.secondary
                }

                2 -> {
                    pageStyleConfig = displayPageStyle.tertiary
                }

                else -> {
                    pageStyleConfig = displayPageStyle.quaternary
                }
            }
            LogUtils.iLog(
                "CoroutineCallback", ::getPageStyleList.name,
                "displayId:${displayData.virtualId} ,defaultPageConfig: $pageStyleConfig"
            )
            // 没有布局记忆时使用默认配置
            val page = if (memoryLayout != null) {
                val memoryPage = memoryLayout[displayData.virtualId]
                LogUtils.iLog(
                    "CoroutineCallback", ::getPageStyleList.name,
                    "displayId:${displayData.virtualId} ,memoryPage: $memoryPage"
                )
                // Memory is checked per display, so a display missing from the remembered map
                // still gets its config default.
                memoryPage ?: cover(pageStyleConfig)
            } else {
                cover(pageStyleConfig)
            }
            linkedHashMap[displayData.virtualId] = page
            LogUtils.iLog(
                "CoroutineCallback", ::getPageStyleList.name,
                "displayId:${displayData.virtualId} ,pageStyle: $page"
            )
        }
        return linkedHashMap
    }

    /**
     * Checks run top to bottom and the first match wins. Share and non-share PIP both map to PIP,
     * speaker and share speaker both map to SPEAKER, and REMOTE and VOICE_INCENTIVE both map to
     * INCENTIVE. Unknown values give INVALID.
     */
    private fun cover(pageStyleConfig: Int): PageStyle {
        return when {
            pageStyleConfig == DisplayPageStyleEntity.TYPE_GALLERY -> PageStyle.GALLERY
            pageStyleConfig == DisplayPageStyleEntity.TYPE_LOCAL -> PageStyle.LOCAL
            pageStyleConfig == DisplayPageStyleEntity.TYPE_PIP || pageStyleConfig == DisplayPageStyleEntity.TYPE_SHARE_PIP -> PageStyle.PIP
            pageStyleConfig == DisplayPageStyleEntity.TYPE_REMOTE -> PageStyle.INCENTIVE
            pageStyleConfig == DisplayPageStyleEntity.TYPE_SHARE_SINGLE -> PageStyle.SINGLE_SHARE
            pageStyleConfig == DisplayPageStyleEntity.TYPE_SHARE_SPEAKER || pageStyleConfig == DisplayPageStyleEntity.TYPE_SPEAKER -> PageStyle.SPEAKER
            pageStyleConfig == DisplayPageStyleEntity.TYPE_VOICE_INCENTIVE -> PageStyle.INCENTIVE
            else -> PageStyle.INVALID
        }
    }

    /**
     * Counts interactive members, skipping remote members whose video is blocked while always
     * counting self. For example, three members with one blocked remote give 2.
     */
    private fun getUserCount(): Int {
        var count = 0
        layoutComponent.getInteractiveMembers().forEach {
            if (it.isVideoBlocked && !layoutComponent.getIsSelf(it.userId)) {
                eLog(::getUserCount.name, "this member is video blocked, ${it.toSimpleString()}")
                // return@forEach only skips the current member; it does not end the loop or the
                // function.
                return@forEach
            }
            count++
        }

        eLog(::getUserCount.name, "userCount:$count")
        // The result is at least 1, so an empty or fully blocked member list gives 1.
        return if (count == 0) 1 else count // 人数为0时按1处理
    }

    /**
     * 释放自定义的资源, 并恢复默认设置
     */
    override fun reset() {
        speakerPage.reset()
        pipPage.reset()
    }

    /**
     * 释放使用权 资源
     */
    override fun release() {
        // Only the speaker page is released here; the PIP page is reset, and the gallery provider
        // drops its state just as it does when no multi-gallery layout is present.
        speakerPage.release()
        pipPage.reset()
        galleryDataProvider.release()
    }

    /**
     * 暂停Executor使用自定义的资源
     */
    override fun pause() {
        speakerPage.pause()
        pipPage.pause()
    }


    /**
     * 恢复Executor使用自定义的资源
     */
    override fun resume() {
        speakerPage.resume()
        pipPage.resume()
    }

    /**
     * Display 0 is filtered with the PIP-and-gallery page. The pending page style is then set to
     * the page matching tempCurPageStyle, or to the first page when the result is INVALID.
     */
    private fun executeFilterCloud(layoutFilterModel: MeetingLayoutResponse) {
        pipAndGalleryPage?.filter(layoutFilterModel, 0)
        val layoutMessage = layoutFilterModel.pendingPageInfo[0]
        val pageStyles = layoutMessage?.pages
        var pageStyleWrapper = PageStyleWrapper()
        // When the filter produced no pages, pendingPageStyle is left unchanged.
        if (pageStyles.isNullOrEmpty()) {
            return
        } else {
            // A fresh PageStyleWrapper is used when nothing matches tempCurPageStyle, and the
            // INVALID check below then decides whether pages[0] replaces it.
            pageStyleWrapper =
                pageStyles.find { it.pageStyle == layoutFilterModel.tempCurPageStyle }
                    ?: pageStyleWrapper
            if (pageStyleWrapper.pageStyle == PageStyle.INVALID) {
                pageStyleWrapper = pageStyles[0]
            }
        }
        layoutFilterModel.pendingPageStyle = pageStyleWrapper
    }


}
