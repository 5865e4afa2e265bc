/*
 * Builds the assist-display page for one display from the member list in layoutComponent. filter
 * sorts the members and finds self and any member sending a share. It then puts at most one SHARE
 * or WHITEBOARD entry in availableMemberInfos, and a share takes precedence over a whiteboard.
 * addPipModel turns those entries into up to two UnitVideoModels in one PagerModel; when nothing
 * is shared and others are present, self's local model is used instead. The pager is wrapped with
 * the display id and appended to the response's pendingPageStyles, and each filter call first
 * resets the availableMemberInfos and logSb instance state.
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
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse

/**
 * Page filter for PageStyle.ASSIST; each filter call queues at most one PageStyleWrapper, and that
 * wrapper holds a single PagerModel.
 */
class AssistDisplayPage(layoutModeName: String, layoutManager: MeetingLayoutManager) :
    BasePageFilter(layoutModeName, layoutManager) {

    /**
     * Candidate share or whiteboard entries for the current filter call; it is cleared before use,
     * and at most one entry is added per call.
     */
    private val availableMemberInfos = ArrayList<PriorityMember>()

    override fun getPageStyle(): PageStyle {
        return PageStyle.ASSIST
    }

    override fun getName() = "AssistDisplayPage"

    override fun filter(
        layoutFilterModel: MeetingLayoutResponse,
        displayId: Int
    ): MeetingLayoutResponse {
        // getPageStyle returns the same PageStyle.ASSIST on every call, so the share flag is reset
        // first; otherwise a true left by an earlier call would carry over when nothing is shared
        // now.
        val pageStyle = getPageStyle()
        pageStyle.setHasSharePic(false)
        // Without a layout component nothing can be read, so the response goes back unchanged and
        // no page is queued.
        if (layoutComponent == null) return layoutFilterModel
        //与会成员信息
        val members = layoutComponent.getInteractiveMembers()
        //对成员列表进行排序
        members.sortWith(comparator)

        //是否正在接收辅流
        val isReceivingShare = layoutComponent.getIsReceivingShare()
        //是否有带屏共享
        var memberHasShare = layoutComponent.hasProjectionShare()
        //是否收到了白板
        val hasWhiteboard = AnnotateService.getChannel().hasWhiteboardAnnotate
        var currentMember: MeetingMemberInfo? = null
        var sharedMember: MeetingMemberInfo? = null
        //是否有成员正在发送辅流
        var hasShare = false
        // One pass finds self and the sharer; if several members send a share, the last one in
        // sorted order becomes sharedMember. Self sending a share also sets memberHasShare, even
        // when hasProjectionShare returned false.
        for (member in members) {
            if (member.shareSending) {
                if (layoutComponent.getIsSelf(member.userId)) {
                    memberHasShare = true
                }
                sharedMember = member
                hasShare = true
            }
            if (layoutComponent.getIsSelf(member.userId)) {
                currentMember = member
            }
        }
        availableMemberInfos.clear()
        // logSb is shared instance state, so it is emptied before this call's summary is built.
        logSb.delete(0, logSb.length)
        logSb.append("[filter result] {")
        //当前白板批注
        val remark = AnnotateService.getChannel().curWhiteboardAnnotate
        //辅流和白板都没有，正常显示，辅流占位空出来
        var addedSharePictureInfo = false
        // && binds tighter than ||, so the share goes to the else branch only when a share is
        // received or memberHasShare is set, some member is sending, and sharedMember is non-null.
        // Example: receiving member B's share gives false || false || false, so B's SHARE entry is
        // used; with no sender, the whiteboard is checked instead.
        if (!isReceivingShare && !memberHasShare || !hasShare || sharedMember == null) {
            //没有共享情况下加入白板
            if (hasWhiteboard && remark != null) {
                //将白板加入Pager中
                pageStyle.setHasSharePic(true)
                // The whiteboard has no member of its own, so a fresh MeetingMemberInfo whose only
                // field set is userId, taken from the annotation sender, carries the WHITEBOARD
                // entry.
                val member = MeetingMemberInfo()
                member.userId = remark.senderId
                availableMemberInfos.add(
                    PriorityMember(
                        member,
                        BaseVideoSession.VideoType.WHITEBOARD,
                        PipRule.WHITEBOARD
                    )
                )

                val annotationId = remark.annotationId
                logSb.append("白板").append(" -> userName:")
                    .append(", annotationId:").append(annotationId).append("; ")
                addedSharePictureInfo = true
            } else if (memberHasShare && hasShare && sharedMember != null) {
                //辅流人是自己，展示自己的预览流
                pageStyle.setHasSharePic(true)
                //把Share放入大窗
                availableMemberInfos.add(
                    PriorityMember(
                        sharedMember,
                        BaseVideoSession.VideoType.SHARE,
                        PipRule.SHARE
                    )
                )
                if (memberHasShare) sharedMember.shareSourceId = -2
                logStreamId("辅流", sharedMember)
                addedSharePictureInfo = true
            }
        } else {
            //把Share放入大窗
            pageStyle.setHasSharePic(true)
            availableMemberInfos.add(
                PriorityMember(
                    sharedMember,
                    BaseVideoSession.VideoType.SHARE,
                    PipRule.SHARE
                )
            )
            // Applied only when memberHasShare is set; a share received from someone else keeps
            // that member's own shareSourceId.
            if (memberHasShare) sharedMember.shareSourceId = -2
            logStreamId("辅流", sharedMember)
            addedSharePictureInfo = true
        }
        logSb.append("}")
        iLog("addPagePip", logSb.toString())

        // addPipModel runs even when availableMemberInfos is empty, which leaves the pager without
        // models until the local fallback below.
        val firstPagerModel = PagerModel()
        firstPagerModel.setType(2)
        addPipModel(firstPagerModel)

        // With nothing shared and at least one other member, self's local preview fills the pager;
        // a lone member gets nothing here.
        if (members.size > 1 && !addedSharePictureInfo) {
            if (currentMember != null) {
                iLog("addPagePip", "[addPipModel] [add] supply pagerModel rule:LOCAL")
                firstPagerModel.addMeetingLocalModel(currentMember)
            } else {
                eLog(
                    "addPagePip",
                    "[addPipModel] [add] supply pagerModel rule:LOCAL failed! cos of null currentMember"
                )
            }
        }

        //如果参会成员大于一人则显示，否则只有一个与会成员则不显示
        if (members.size > 1 && currentMember != null || addedSharePictureInfo) {
            val pageStyleWrapper = PageStyleWrapper()
            pageStyleWrapper.pageStyle = pageStyle
            pageStyleWrapper.displayId = displayId
            pageStyleWrapper.pagerModels.add(firstPagerModel)
            layoutFilterModel.pendingPageStyles.add(pageStyleWrapper)
        }
        return layoutFilterModel
    }

    private fun addPipModel(pagerModel: PagerModel) {
        // The audience role later limits the second slot to following a SHARE or WHITEBOARD first
        // entry.
        val isAudience = (MeetingMemberRole.AUDIENCE == layoutComponent.getSelfRole())
        var preAddedType = BaseVideoSession.VideoType.INVALID
        var preAddedRule = PipRule.DEFAULT
        //对优先级列表进行排序，按Value进行升序
        availableMemberInfos.sortWith(Comparator { o1, o2 -> o1.rule.value - o2.rule.value })
        var preAddedSourceId: Int = -1
        val size = availableMemberInfos.size
        for (index in 0 until size) {
            val priorityMember = availableMemberInfos[index]
            // Counts the models already in the pager, which picks the slot: 0 fills the first, 1
            // the second, and 2 or more ends the loop.
            val size = pagerModel.videoModelList.size
            //本地预览用userId作为视频源，否则用成员的VideoSourceId和ShareSourceId
            val currMemberInfo = priorityMember.memberInfo
            val tag = currMemberInfo.userId
            val isLocalPreviewData = BaseVideoSession.VideoType.LOCAL == priorityMember.type
            // A LOCAL entry uses userId as its video source and -1 as its share source; other
            // types take the member's own videoSourceId and shareSourceId.
            val shareSource =
                if (isLocalPreviewData) -1 else currMemberInfo.shareSourceId
            val videoSource = if (isLocalPreviewData) tag else currMemberInfo.videoSourceId
            if (size >= 2) {
                break
            } else if (size == 0) {
                val model = UnitVideoModel(tag)
                model.setMeetingMemberInfo(currMemberInfo)
                    .setVideoSourceId(videoSource)
                    .setShareSourceId(shareSource)
                    .setVideoType(priorityMember.type)
                pagerModel.addMeetingModel(model)
                // The first slot's source, type and rule are kept to judge whether a second entry
                // may join.
                preAddedSourceId = model.sourceId
                preAddedType = priorityMember.type
                preAddedRule = priorityMember.rule
                logPipModelInfo("[addPipModel] first pagerModel", priorityMember)
                continue
            } else if (size == 1) {
                //观众只在首个画面为共享或白板时添加第二个画面
                if (isAudience && preAddedRule != PipRule.SHARE && preAddedRule != PipRule.WHITEBOARD) {
                    eLog(
                        "addPagePip",
                        "[addPipModel] [skip], self is audience, preAddedRule is not SHARE,do not need add second pagerModel"
                    )
                    // return ends addPipModel entirely, so no later entry is tried for the second
                    // slot.
                    return
                }
                val model = UnitVideoModel(tag)
                model.setMeetingMemberInfo(currMemberInfo)
                    .setVideoSourceId(videoSource)
                    .setShareSourceId(shareSource)
                    .setVideoType(priorityMember.type)

                //如果本次和上次类型一样，就不放到小画面中了
                if (preAddedSourceId == model.sourceId && preAddedType == priorityMember.type) {
                    eLog(
                        "addPagePip",
                        "[addPipModel] [skip], cur memberInfo and type the same to pre, videoType:" + priorityMember.type + " name:" + currMemberInfo.displayName
                    )
                    // continue rather than break lets a later entry with another source or type
                    // still take the second slot.
                    continue
                }

                //上一个规则不可重复时，不再添加小画面
                if (!preAddedRule.mEchelonRepeatable) {
                    eLog(
                        "addPagePip",
                        "[addPipModel] [skip], when preAddedRule.mRepeatable = false, it means no more rule can be joined to the small except LOCAL, preAddedRule:$preAddedRule videoType:${priorityMember.type} name:${currMemberInfo.displayName}"
                    )
                    // A non-repeatable first rule closes the pager at one model, whatever entries
                    // remain.
                    break
                }

                //添加显示到小画面中
                pagerModel.addMeetingModel(model)
                logPipModelInfo("[addPipModel] second pagerModel", priorityMember)
            }
        }
    }

    /**
     * Appends one entry's name, ids, type and rule to the shared logSb, which each filter call
     * empties before building its summary.
     */
    private fun logPipModelInfo(name: String, priorityMember: PriorityMember) {
        val memberInfo = priorityMember.memberInfo
        logSb.append(name)
            .append(" -> userName:").append(memberInfo.displayName)
            .append(", userId:").append(memberInfo.userId)
            .append(", type:").append(priorityMember.type)
            .append(", rule:").append(priorityMember.rule)
            .append(", videoId:").append(memberInfo.videoSourceId)
            .append(", shareId:").append(memberInfo.shareSourceId)
            .append("; ")
    }
}
