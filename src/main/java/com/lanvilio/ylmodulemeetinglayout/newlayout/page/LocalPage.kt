/*
 * Builds a page for one display holding a single pager with at most one window. That window shows
 * the focused or chosen member when the request has one, otherwise the self member. The page is
 * recorded in the response's pending style list and per-display page info, as GalleryPage does.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutFilterRequestModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse

class LocalPage(layoutModeName: String,layoutManager: MeetingLayoutManager) : BaseFreePageFilter(layoutModeName,layoutManager) {
    override fun getPageStyle(): PageStyle {
        return PageStyle.LOCAL
    }

    override fun filter(layoutFilterModel: MeetingLayoutResponse, displayId: Int, layoutFilterRequestModel: LayoutFilterRequestModel?): MeetingLayoutResponse {
        // A null request adds nothing and returns the response unchanged.
        if (layoutFilterRequestModel==null){
            eLog("filter", "empty layoutFilterRequestModel")
            return layoutFilterModel
        }
        val newPageStyle =getPageStyle()
        val pagerModel = PagerModel()
        pagerModel.type=2
        // LOCAL is kept whenever no priority member is found, since only that member can switch
        // it.
        var videoType: BaseVideoSession.VideoType? = BaseVideoSession.VideoType.LOCAL
        val hasFocus = layoutFilterRequestModel.hasFocus
        val hasChoose = layoutFilterRequestModel.hasChoose
        // A priority member is looked up only when focus or choose is set, and its userId then
        // decides LOCAL versus REMOTE.
        val firstPriorityMember: PriorityMember? =
            if (hasFocus || hasChoose) {
                layoutFilterRequestModel.getFirstPriorityMember(displayId)
            } else {
                null
            }
        firstPriorityMember?.let {
            videoType =
                if (isSelf(it.memberInfo.userId)) {
                    BaseVideoSession.VideoType.LOCAL
                } else {
                    BaseVideoSession.VideoType.REMOTE
                }
        }
        // Falls back from the priority member to calculateResultModel.selfMember, then to
        // getSelfInfo. If all are null, the pager stays empty but the page is still added.
        var meetingMemberInfo: MeetingMemberInfo? = firstPriorityMember?.memberInfo ?:layoutFilterRequestModel.calculateResultModel.selfMember
        meetingMemberInfo = meetingMemberInfo ?: layoutComponent.getSelfInfo()
        meetingMemberInfo?.let {
            val unitVideoModel = UnitVideoModel(it.userId)
            unitVideoModel.setMeetingMemberInfo(it)
                .setVideoSourceId(it.videoSourceId)
                .setShareSourceId(it.shareSourceId)
                .setVideoType(videoType)
            pagerModel.addMeetingModel(unitVideoModel)
        }
        val pageWrapper = PageStyleWrapper()
        pageWrapper.pageStyle = newPageStyle
        pageWrapper.displayId = displayId
        pageWrapper.pagerModels.add(pagerModel)
        pageWrapper.hasShare = layoutFilterRequestModel.hasShare
        layoutFilterModel.pendingPageStyles.add(pageWrapper)
        // Reuses any page info already stored for this display, appends this page, and puts it
        // back under the same id.
        var info = layoutFilterModel.pendingPageInfo[displayId]
        if (info == null) {
            info = MeetingLayoutPageInfo()
        }
        info.pages.add(pageWrapper)
        layoutFilterModel.pendingPageInfo.put(displayId, info)
        return layoutFilterModel
    }

    override fun getName(): String {
        return "LocalPage"
    }
}
