/*
 * Builds the share layout page for one display. It scans the interactive members for a share
 * sender, collects a whiteboard annotation entry and a share entry as candidates, and fills one
 * pager model with up to two of them. filter drives the flow: it resets the per-call candidate
 * list and the shared log buffer, has addPipModel pick and order the candidates, and logs the
 * result. It then wraps the pager in a page style and appends it to the response's pending styles
 * and to the display's pending page info.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutFilterRequestModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import java.util.Collections

class SharePage(
    layoutModeName: String,
    layoutManager: MeetingLayoutManager
) :
    BaseFreePageFilter(layoutModeName, layoutManager) {

    /**
     * Candidates for the pager, rebuilt on every filter call; it is cleared before filling so
     * entries from an earlier call never carry into the next page.
     */
    private val availableMemberInfos = ArrayList<PriorityMember>()

    override fun getPageStyle(): PageStyle {
        return PageStyle.SHARE
    }

    override fun filter(
        layoutFilterModel: MeetingLayoutResponse,
        displayId: Int,
        layoutFilterRequestModel: LayoutFilterRequestModel?
    ): MeetingLayoutResponse {
        // Without a layout component the response is handed back unchanged and no page is added.
        if (layoutComponent == null) {
            return layoutFilterModel
        }

        val interactiveMembers = layoutComponent.getInteractiveMembers()
        // Sorted in place with the inherited comparator, so the scan below meets members in that
        // order.
        Collections.sort(interactiveMembers, comparator)

        val isReceivingShare = layoutComponent.getIsReceivingShare()
        // This is a var because a share sent by the local user is also treated as a projection
        // share in the loop below.
        var hasProjectionShare = layoutComponent.hasProjectionShare()

        val hasWhiteboardAnnotate = AnnotateService.channel.hasWhiteboardAnnotate

        var hasExtraSharing = false
        var shareMemberInfo: MeetingMemberInfo? = null
        var firstNotSelfMemberInfo: MeetingMemberInfo? = null
        // Each sending member overwrites shareMemberInfo, so when several members send, the last
        // one in sorted order is kept; for example, if A and B are both sending, B is kept.
        for (memberInfo in interactiveMembers) {
            if (memberInfo.shareSending) {
                if (layoutComponent.getIsSelf(memberInfo.userId)) {
                    hasProjectionShare = true
                }
                shareMemberInfo = memberInfo
                hasExtraSharing = true
            }

            isSelf(memberInfo.userId)
            if (firstNotSelfMemberInfo == null && !isSelf(memberInfo.userId)) {
                firstNotSelfMemberInfo = memberInfo
            }
        }


        // Clears state left by the previous call; the log buffer comes from the base filter and is
        // shared by every logging step of this call.
        availableMemberInfos.clear()
        logSb.delete(0, logSb.length)
        logSb.append("[filter result] {")

        val curWhiteboardAnnotate = AnnotateService.channel.curWhiteboardAnnotate
        // A whiteboard entry is added only when the annotate channel both reports a whiteboard
        // annotation and has a current one; its member info carries only the sender's id as
        // userId.
        if (hasWhiteboardAnnotate && curWhiteboardAnnotate != null) {
            val annotateWhiteboardMemberInfo = MeetingMemberInfo()
            annotateWhiteboardMemberInfo.userId = curWhiteboardAnnotate.senderId

            availableMemberInfos.add(
                PriorityMember(
                    annotateWhiteboardMemberInfo,
                    BaseVideoSession.VideoType.WHITEBOARD,
                    PipRule.WHITEBOARD
                )
            )

            val annotationId = curWhiteboardAnnotate.annotationId
            logSb.append("白板 -> userName:").append(", annotationId:")
                .append(annotationId).append("; ")
        }

        // The share entry needs a sender found in the scan plus either an incoming share or a
        // projection share; a self-sent share with isReceivingShare false still passes, because
        // the loop set hasProjectionShare.
        if ((isReceivingShare || hasProjectionShare) && hasExtraSharing && shareMemberInfo != null) {
            val sharePriorityMember = PriorityMember(
                shareMemberInfo,
                BaseVideoSession.VideoType.SHARE,
                PipRule.SHARE
            )

            availableMemberInfos.add(sharePriorityMember)

            if (hasProjectionShare) {
                // -2 marks a projection share
                shareMemberInfo.shareSourceId = -2
            }

            logStreamId("辅流", shareMemberInfo)

        }

        logSb.append("}")

        // addPipModel reads availableMemberInfos, so it must run after both candidates are
        // collected and before the pager is wrapped.
        val pagerModel = PagerModel()
        pagerModel.type = 7
        addPipModel(pagerModel)

        iLog("addPagePip", logSb.toString())


        val pageStyle = getPageStyle()
        pageStyle.setHasSharePic(true)
        val pageStyleWrapper = PageStyleWrapper()
        pageStyleWrapper.pageStyle = pageStyle
        pageStyleWrapper.displayId = displayId
        pageStyleWrapper.pagerModels.add(pagerModel)
        pageStyleWrapper.hasShare = true
        // The same wrapper object goes into the flat pending style list and into the per-display
        // page info.
        layoutFilterModel.pendingPageStyles.add(pageStyleWrapper)

        // Reuses the display's existing page info or creates one, then stores it back, so a
        // display that already had one page ends with two.
        val baseLayoutPageInfo =
            layoutFilterModel.pendingPageInfo[displayId] ?: MeetingLayoutPageInfo()
        baseLayoutPageInfo.pages.add(pageStyleWrapper)
        layoutFilterModel.pendingPageInfo[displayId] = baseLayoutPageInfo

        return layoutFilterModel
    }

    // Fills the pager with at most two models, ordered by rule priority
    private fun addPipModel(pagerModel: PagerModel) {
        // Read once; an audience member only gets a second model when the first one came from the
        // SHARE rule.
        val isAudience = MeetingMemberRole.AUDIENCE == layoutComponent.getSelfRole()

        var preAddSourceId = -1
        var preAddedType = BaseVideoSession.VideoType.INVALID
        var preAddedRule = PipRule.DEFAULT

        // Ascending by rule value, so the candidate whose rule has the lower value fills the first
        // slot.
        Collections.sort(
            availableMemberInfos,
            Comparator { o1: PriorityMember, o2: PriorityMember ->
                o1.rule.value - o2.rule.value
            })

        for (i in 0 until availableMemberInfos.size) {
            val member = availableMemberInfos[i]
            // Size is read before anything is added in this pass, so it decides which slot this
            // candidate may fill.
            val size = pagerModel.videoModelList.size

            val shareId: Int
            val id: Int

            val isLocal = (member.type == BaseVideoSession.VideoType.LOCAL)
            val name = member.memberInfo.userId
            // Local video is addressed by user id with no share source (-1); every other type uses
            // the member's own video and share source ids.
            if (isLocal) {
                shareId = -1
                id = name
            } else {
                shareId = member.memberInfo.shareSourceId
                id = member.memberInfo.videoSourceId
            }
            // Once two models are present the loop stops, and any remaining candidates are
            // dropped.
            if (size >= 2) {
                break
            } else if (size == 0) {
                val videoModel = UnitVideoModel(name)
                videoModel.setMeetingMemberInfo(member.memberInfo)
                    .setVideoSourceId(id)
                    .setShareSourceId(shareId)
                    .setVideoType(member.type)

                pagerModel.addMeetingModel(videoModel)

                // Remembered so that the second candidate can be compared against the first.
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

                // A candidate with the same source id and video type as the first is skipped, but
                // the loop goes on to the next candidate.
                if (preAddSourceId == videoModel.sourceId && preAddedType == member.type) {
                    eLog(
                        "addPagePip",
                        "[addPipModel] [skip], cur memberInfo and type the same to pre, videoType:" + member.type + " name:" + member.memberInfo.displayName
                    )
                } else {
                    // When the first model's rule is not repeatable, nothing more is added and the
                    // loop ends.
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
     * Appends one entry's display name, user id, type, rule and source ids to the shared log
     * buffer, which filter writes out after addPipModel returns.
     */
    private fun logPipModelInfo(header: String, member: PriorityMember) {
        val memberInfo = member.memberInfo

        logSb.append(header).append(" -> userName:")
            .append((memberInfo.displayName)).append(", userId:")
            .append(memberInfo.userId).append(", type:")
            .append(member.type).append(", rule:")
            .append(member.rule).append(", videoId:")
            .append(memberInfo.videoSourceId).append(", shareId:")
            .append(memberInfo.shareSourceId).append("; ")
    }

    override fun getName(): String = "SharePage"
}
