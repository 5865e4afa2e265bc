/*
 * Builds a single-share page for one display that holds exactly one video model. That model is the
 * member the request model ranks first for the display, or the local user's own video when none is
 * ranked. filter resolves that member, resets the per-call candidate list and the shared log
 * buffer, has addPipModel turn the one candidate into the pager's model, and logs the result. It
 * then wraps the pager in a page style and appends it to the response's pending styles and to the
 * display's pending page info.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutFilterRequestModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse

class SingleSharePage(layoutModeName: String, layoutManager: MeetingLayoutManager) :
    BaseFreePageFilter(layoutModeName, layoutManager) {
    /**
     * Holds the single candidate for the current call; it is cleared each time so a previous
     * display's member is not reused.
     */
    private val availableMemberInfos = ArrayList<PriorityMember>()
    override fun getPageStyle(): PageStyle {
        return PageStyle.SINGLE_SHARE
    }

    override fun filter(
        layoutFilterModel: MeetingLayoutResponse,
        displayId: Int,
        layoutFilterRequestModel: LayoutFilterRequestModel?
    ): MeetingLayoutResponse {
        // Without a layout component the response is returned untouched and nothing is logged.
        if (layoutComponent == null) {
            return layoutFilterModel
        }

        // A missing request model is logged as an error and the response is returned without a
        // page.
        if (layoutFilterRequestModel == null) {
            eLog("filter", "empty layoutFilterRequestModel")
            return layoutFilterModel
        }

        // This is a var because it is replaced by the local fallback below when the request has no
        // member for this display.
        var firstPriorityMember = layoutFilterRequestModel.getFirstPriorityMember(displayId)

        // Falls back to the local video when no member is requested for this display
        if (firstPriorityMember == null) {
            // The fallback uses the LOCAL type and rule, so addPipModel addresses it by user id
            // with share id -1.
            val selfInfo = layoutComponent.getSelfInfo()
            firstPriorityMember =
                PriorityMember(selfInfo, BaseVideoSession.VideoType.LOCAL, PipRule.LOCAL)
        }

        availableMemberInfos.clear()
        // The log buffer is inherited and shared across calls, so it is emptied before this call's
        // entries are written.
        logSb.delete(0, logSb.length)
        logSb.append("[filter result] {")

        // Exactly one candidate is added, which is why the pager ends up with one model.
        availableMemberInfos.add(firstPriorityMember)

        val pagerModel = PagerModel()
        pagerModel.type = 7
        // Must run after the candidate is added and before the pager is wrapped, since it reads
        // availableMemberInfos.
        addPipModel(pagerModel)

        iLog("addPagePip", logSb.toString())


        val pageStyle = getPageStyle()
        pageStyle.setHasSharePic(true)
        val pageStyleWrapper = PageStyleWrapper()
        pageStyleWrapper.pageStyle = pageStyle
        pageStyleWrapper.displayId = displayId
        pageStyleWrapper.pagerModels.add(pagerModel)
        pageStyleWrapper.hasShare = true
        // The same wrapper object is placed in both the flat pending style list and the
        // per-display page info.
        layoutFilterModel.pendingPageStyles.add(pageStyleWrapper)
        // Reuses or creates the display's page info and stores it back, appending this page after
        // any pages already there.
        val baseLayoutPageInfo =
            layoutFilterModel.pendingPageInfo[displayId] ?: MeetingLayoutPageInfo()
        baseLayoutPageInfo.pages.add(pageStyleWrapper)
        layoutFilterModel.pendingPageInfo[displayId] = baseLayoutPageInfo
        return layoutFilterModel
    }

    // Fills the pager with a single model
    private fun addPipModel(pagerModel: PagerModel) {
        val isAudience = MeetingMemberRole.AUDIENCE == layoutComponent.getSelfRole()
        var preAddSourceId = -1
        var preAddedType = BaseVideoSession.VideoType.INVALID
        var preAddedRule = PipRule.DEFAULT
        // Only the size-0 branch adds a model; once one model exists, the loop breaks.
        for (i in availableMemberInfos.indices) {
            val member = availableMemberInfos[i]
            val size = pagerModel.videoModelList.size
            val shareId: Int
            val id: Int
            val isLocal = member.type == BaseVideoSession.VideoType.LOCAL
            val name = member.memberInfo.userId
            // Local video uses the user id as its video source id and -1 as its share id; other
            // types take both ids from the member info.
            if (isLocal) {
                shareId = -1
                id = name
            } else {
                shareId = member.memberInfo.shareSourceId
                id = member.memberInfo.videoSourceId
            }
            if (size >= 1) {
                break
            } else if (size == 0) {
                val videoModel = UnitVideoModel(name)
                videoModel.setMeetingMemberInfo(member.memberInfo)
                    .setVideoSourceId(id)
                    .setShareSourceId(shareId)
                    .setVideoType(member.type)
                pagerModel.addMeetingModel(videoModel)
                preAddSourceId = videoModel.sourceId
                preAddedType = member.type
                preAddedRule = member.rule
                logPipModelInfo("[addPipModel] first pagerModel", member)
            } else if (size == 1) {
                if (isAudience && preAddedRule != PipRule.SHARE) {
                    eLog(
                        "addPagePip",
                        "[addPipModel] [skip], self is audience, preAddedRule is not SHARE,do not need add second pagerModel"
                    )
                    break
                }
                val videoModel = UnitVideoModel(name)
                videoModel.setMeetingMemberInfo(member.memberInfo)
                    .setVideoSourceId(id)
                    .setShareSourceId(shareId)
                    .setVideoType(member.type)
                if (preAddSourceId == videoModel.sourceId && preAddedType == member.type) {
                    eLog(
                        "addPagePip",
                        "[addPipModel] [skip], cur memberInfo and type the same to pre, videoType:" + member.type + " name:" + member.memberInfo.displayName
                    )
                } else {
                    if (!preAddedRule.mEchelonRepeatable) {
                        eLog(
                            "addPagePip",
                            "[addPipModel] [skip], when preAddedRule.mRepeatable = false, " +
                                "it means no more rule can be joined to the small except LOCAL, preAddedRule:" + preAddedRule + " videoType:" + member.type + " name:" + member.memberInfo.displayName
                        )
                        break
                    }
                    pagerModel.addMeetingModel(videoModel)
                    logPipModelInfo("[addPipModel] second pagerModel", member)
                }
            }
        }
    }

    /**
     * Writes one entry's name, ids, type and rule to the shared log buffer, which filter logs
     * after addPipModel returns.
     */
    private fun logPipModelInfo(header: String, member: PriorityMember) {
        val memberInfo = member.memberInfo
        logSb.append(header).append(" -> userName:")
            .append(memberInfo.displayName).append(", userId:")
            .append(memberInfo.userId).append(", type:")
            .append(member.type).append(", rule:")
            .append(member.rule).append(", videoId:")
            .append(memberInfo.videoSourceId).append(", shareId:")
            .append(memberInfo.shareSourceId).append("; ")
    }

    override fun getName(): String = "SingleSharePage"
}
