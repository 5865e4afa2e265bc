/*
 * Builds the gallery page for one display. filter picks the members to show in priority order and
 * splits them across pagers sized by getMaxShowCount and getSquaSize. It then registers the
 * wrapper both in the response's pending style list and in its per-display page info.
 * getMaxShowCount groups every display's style, and getMaxCount subtracts the windows that other
 * styles use from the configured video-square budget. getSquaSize rounds each gallery's share down
 * to a square level. pendingList is shared scratch state, emptied at the start and end of each
 * filter call.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.core.SettingsManager
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylannotate.log.YLogHelper
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutFilterRequestModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import com.lanvilio.ylmodulemeetinglayout.newlayout.MemberInfoListSortUtil
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.model.CalculateResultModel
import kotlin.math.min

class GalleryPage(layoutModeName: String,layoutManager: MeetingLayoutManager) : BaseFreePageFilter(layoutModeName,layoutManager) {
    override fun getPageStyle(): PageStyle   = PageStyle.GALLERY

    override fun filter(layoutFilterModel: MeetingLayoutResponse, displayId: Int, layoutFilterRequestModel: LayoutFilterRequestModel?): MeetingLayoutResponse {
        // Without a request there is nothing to lay out, so the response is returned unchanged and
        // no page is added for this display.
        if (layoutFilterRequestModel==null){
            YLogHelper.logE("GalleryPage","filter","deny!! FilterRequestModel is null")
            return layoutFilterModel
        }
        val calculateResultModel: CalculateResultModel = layoutFilterRequestModel.calculateResultModel
        val pageStyleRu = getPageStyle()
        // Clears the share-picture flag on the GALLERY style before it is attached to the wrapper
        // at the end.
        pageStyleRu.setHasSharePic(false)
        val focusMember = calculateResultModel.focusMember
        val chooseMember = calculateResultModel.chooseMemberMap[displayId]
        val isAudience = layoutComponent?.getSelfRole() === MeetingMemberRole.AUDIENCE
        val isAudienceHideVideoMember = layoutComponent?.getSelfInfo()
        val hideNonVideoParticipants = layoutComponent?.getHideNonVideoParticipants()?:false
        pendingList.clear()
        // Only the first matching branch fills the list: the chosen member for this display beats
        // the focus member, which beats multi-gallery. If that chosen or focus member is null, the
        // list stays empty here.
        if (layoutFilterRequestModel.hasChoose) {
            chooseMember?.let {
                pendingList.add(it)
                YLogHelper.logI(TAG, "filter", "hasChoose chooseMember:" + chooseMember)
            }
        } else if (layoutFilterRequestModel.hasFocus) {
            focusMember?.let {
                pendingList.add(it.memberInfo)
                YLogHelper.logI(TAG, "filter", "hasFocus focusMember:" + focusMember)
            }
        }else if (layoutFilterRequestModel.hasMultiGallery()){
            //平铺多联屏 排好序全部添加直接展示
            val sort = MemberInfoListSortUtil.sort(calculateResultModel.galleryData)
            pendingList.addAll(sort)
        }else {
            // Default order is self first, then local members, video-on members and, if allowed,
            // video-off members; addAll keeps each group's own order.
            if (calculateResultModel.selfMember != null) {
                pendingList.add(calculateResultModel.selfMember)
            }
            pendingList.addAll(calculateResultModel.localMembers)
            pendingList.addAll(calculateResultModel.videoOnMembers)
            // Video-off members are shown to a non-audience member unless hideNonVideoParticipants
            // is set, and to an audience member unless the layout config's isAudienceHideNonVideo
            // is set.
            if ((!isAudience&&!hideNonVideoParticipants)||(isAudience&&!layoutManager.layoutConfig.isAudienceHideNonVideo)) {
                pendingList.addAll(calculateResultModel.videoOffMembers)
            }
        }
        // Fallback for an empty list: isAudienceHideVideoMember holds the getSelfInfo result
        // whatever the role, so self is shown when known.
        if (pendingList.isEmpty()&&isAudienceHideVideoMember!=null){
            pendingList.add(isAudienceHideVideoMember)
        }
        // getMaxCount always returns a getSquaSize level of 1 to 100, so maxShowingCounts is at
        // least 1 and the modulo below cannot divide by zero.
        maxShowingCounts = getMaxShowCount(layoutFilterRequestModel.pageStyles)
        YLogHelper.logI(TAG, "filter", "maxShowingCounts " + maxShowingCounts + " maxSupportCount: " + SettingsManager.getInstance().maxVideoSquare)
        // Audience members get at most one page, while everyone else gets all pending members
        // spread over as many pages as needed.
        val memberCount = if (isAudience) min(pendingList.size, maxShowingCounts) else pendingList.size
        val pageStyleWrapper = PageStyleWrapper()
        var pagerModel: PagerModel? = null
        for (i in 0 until memberCount) {
            // A new pager starts every maxShowingCounts members; for example, 10 members with a
            // count of 4 give pages of 4, 4 and 2.
            if (i % maxShowingCounts == 0) {
                pagerModel = PagerModel()
                pagerModel?.setType(3)
                pageStyleWrapper.pagerModels.add(pagerModel)
            }
            val meetingMemberInfo = pendingList[i]
            val videoType: BaseVideoSession.VideoType = if (layoutComponent.getIsSelf(meetingMemberInfo.userId)) {
                BaseVideoSession.VideoType.LOCAL
            } else {
                BaseVideoSession.VideoType.REMOTE
            }
            val unitVideoModel = CustomWindowModel(meetingMemberInfo.userId)
            // Uses the full list size rather than memberCount, so the flag is set only when
            // exactly one member was pending.
            unitVideoModel.isOnlyMaxAreaWindow = pendingList.size == 1
            unitVideoModel.setMeetingMemberInfo(meetingMemberInfo)
                .setVideoSourceId(meetingMemberInfo.videoSourceId)
                .setShareSourceId(meetingMemberInfo.shareSourceId)
                .setVideoType(videoType)
            pagerModel?.addMeetingModel(unitVideoModel)
        }
        // Emptied again so the shared list holds no member references between calls.
        pendingList.clear()
        pageStyleWrapper.pageStyle = pageStyleRu
        pageStyleWrapper.displayId = displayId
        pageStyleWrapper.hasShare = layoutFilterRequestModel.hasShare
        layoutFilterModel.pendingPageStyles.add(pageStyleWrapper)
        // Reuses any page info already stored for this display or creates one, appends this page,
        // then stores it back under the same id.
        var baseLayoutPageInfo: BaseLayoutPageInfo? = layoutFilterModel.pendingPageInfo[displayId]
        if (baseLayoutPageInfo == null) {
            baseLayoutPageInfo = MeetingLayoutPageInfo()
        }
        baseLayoutPageInfo.pages.add(pageStyleWrapper)
        layoutFilterModel.pendingPageInfo[displayId] = baseLayoutPageInfo
        return layoutFilterModel
    }

    private val pendingList = arrayListOf<MeetingMemberInfo>()

    var maxShowingCounts:Int = 0

    /**
     * Splits displays by the type found for their virtual id: type 0 goes to galleryStyleMap, and
     * any other type or an unknown display goes to mainViewMap. The smaller of the two groups'
     * counts is used, so one page size fits both.
     */
    private fun getMaxShowCount( pageStyles:HashMap<Int,IPageStyle>):Int {
        val galleryStyleMap = HashMap<Int, IPageStyle>()
        val mainViewMap = HashMap<Int, IPageStyle>()
        for(pageStyle in pageStyles){
            val displayId = pageStyle.key
            val style =  pageStyle.value
            val display = MultiDisplayDataServiceManager.getInstance().getDisplayWithVirtualId(displayId)
            val isMainScreen = (display?.displayType == 0)
            if (isMainScreen) {
                galleryStyleMap.put(displayId, style)
            } else {
                mainViewMap.put(displayId, style)
            }
        }
        val maxCount = min(getMaxCount(galleryStyleMap), getMaxCount(mainViewMap))
        return maxCount
    }
    /**
     * Divides the maxVideoSquare budget, minus windows used by non-gallery styles, evenly among
     * the group's GALLERY displays. For example, a budget of 25 with one GALLERY and one PIP gives
     * (25 - 2) / 1 = 23, which rounds to 16. With no GALLERY display the whole budget is rounded.
     */
    private fun getMaxCount( pageStyles:HashMap<Int,IPageStyle>):Int {
        YLogHelper.logI(TAG, "getMaxShowCount", "pageStyles $pageStyles")
        val maxVideoSquare = SettingsManager.getInstance().maxVideoSquare
        var galleryStyleSize = 0
        var showedViewSize = 0
        // Each SINGLE_SHARE, INCENTIVE, REMOTE, SHARE or LOCAL display takes one window, PIP takes
        // two and SPEAKER takes nine; other styles take none.
        for(pageStyle in pageStyles){
            val style =  pageStyle.value
            if (style === PageStyle.GALLERY) {
                galleryStyleSize++
            } else if (style === PageStyle.SINGLE_SHARE
                ||style ===PageStyle.INCENTIVE
                ||style ===PageStyle.REMOTE
                ||style ===PageStyle.SHARE
                ||style ===PageStyle.LOCAL
            ) {
                showedViewSize++
            } else if (style === PageStyle.PIP) {
                showedViewSize += 2
            }else if (style === PageStyle.SPEAKER) {
                showedViewSize += 9
            }
        }

        return getSquaSize(
            if (galleryStyleSize != 0) (maxVideoSquare - showedViewSize) / galleryStyleSize else maxVideoSquare
        );

    }

    private fun testFakeList(otherMembers: MutableList<MeetingMemberInfo>) {
        val toList = otherMembers.toMutableList()
        for (i in 0..99){
            otherMembers.addAll(toList)
        }
    }

    /**
     * Square levels that getSquaSize snaps counts to.
     */
    companion object {
        const val TAG = "GalleryPage"
        const val COUNT_LEVEL_100 = 100
        const val COUNT_LEVEL_81 = 81
        const val COUNT_LEVEL_64 = 64
        const val COUNT_LEVEL_49 = 49
        const val COUNT_LEVEL_36 = 36
        const val COUNT_LEVEL_25 = 25
        const val COUNT_LEVEL_16 = 16
        const val COUNT_LEVEL_9 = 9
        const val COUNT_LEVEL_4 = 4
        const val COUNT_LEVEL_1 = 1
    }

    /**
     * 1 4 9 16 25 36 49 64 81 100
     * 根据画面个数，计算出最接近的正方形个数（1 4 9 16 25 36 49 64 81 100）
     */
    private fun getSquaSize(tempSize: Int):Int {
        // Steps down through the levels while tempSize is below each one, giving the largest level
        // not above tempSize, capped at 100: 30 gives 25, 150 gives 100, 9 gives 9, 2 gives 1.
        var videoSize: Int = COUNT_LEVEL_100
        if (tempSize < COUNT_LEVEL_100) {
            videoSize = COUNT_LEVEL_81
            if (tempSize < COUNT_LEVEL_81) {
                videoSize = COUNT_LEVEL_64
                if (tempSize < COUNT_LEVEL_64) {
                    videoSize = COUNT_LEVEL_49
                    if (tempSize < COUNT_LEVEL_49) {
                        videoSize = COUNT_LEVEL_36
                        if (tempSize < COUNT_LEVEL_36) {
                            videoSize = COUNT_LEVEL_25
                            if (tempSize < COUNT_LEVEL_25) {
                                videoSize = COUNT_LEVEL_16
                                if (tempSize < COUNT_LEVEL_16) {
                                    videoSize = COUNT_LEVEL_9
                                    if (tempSize < COUNT_LEVEL_9) {
                                        videoSize = COUNT_LEVEL_4
                                        if (tempSize < COUNT_LEVEL_4 && tempSize >= COUNT_LEVEL_1) {
                                            videoSize = COUNT_LEVEL_1
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return videoSize
    }

    override fun getName(): String {
        return TAG
    }
}
