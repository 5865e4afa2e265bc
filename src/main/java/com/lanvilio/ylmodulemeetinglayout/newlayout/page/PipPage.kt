/*
 * Builds a picture-in-picture page of at most two video models for one display. filter first fills
 * a type-2 PagerModel from the request's sorted priority list through addPipModel. It then adds
 * the local member as a fallback when self is not an audience member and fewer than two models
 * were placed. Finally it wraps the pager in a PageStyleWrapper and appends that both to the
 * response's pending page styles and to the display's pending page info. needPriorityMembers is
 * replaced on each addPipModel call and cleared before filter returns.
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
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.model.ChooseAndShareModel

/**
 * 画中画视频布局
 * 最多显示2个视频
 */
class PipPage(
    layoutModeName: String,
    layoutManager: MeetingLayoutManager,
) : BaseFreePageFilter(layoutModeName, layoutManager) {

    /**
     * Filled by addPipModel with the display's sorted priority list and cleared at the end of
     * filter, so it holds data only during one filter call.
     */
    private var needPriorityMembers = ArrayList<PriorityMember>()
    /**
     * Within this class it is only touched by reset, which pause also calls.
     */
    private val chooseAndShareModel = ChooseAndShareModel()

    override fun getPageStyle(): PageStyle = PageStyle.PIP

    override fun filter(
        layoutFilterModel: MeetingLayoutResponse,
        displayId: Int,
        layoutFilterRequestModel: LayoutFilterRequestModel?
    ): MeetingLayoutResponse {
        // Without a request there are no candidates, so the response comes back unchanged and no
        // page is added for this display.
        if (layoutFilterRequestModel == null) {
            eLog("filter", "empty layoutFilterRequestModel")
            return layoutFilterModel
        }
        val pageStyle = getPageStyle()
        val calculateResultModel = layoutFilterRequestModel.calculateResultModel
        val pagerModel = PagerModel()
        pagerModel.type = 2

        addPipModel(pagerModel, layoutFilterRequestModel, layoutFilterModel.filterIntent, displayId)
        // The calculated self member is the fallback candidate; getSelfInfo is consulted only when
        // the priority pass placed nothing and this is null.
        var currentMember = calculateResultModel.selfMember
        val needSupplyPagerList = pagerModel.videoModelList.size
        val selfIsAudience = MeetingMemberRole.AUDIENCE == layoutComponent.getSelfRole()
        iLog("addPagePip", "size:$needSupplyPagerList,  selfIsAudience:$selfIsAudience")
        if (needSupplyPagerList == 0 && currentMember == null) {
            currentMember = layoutComponent.getSelfInfo()
        }
        // The fallback runs only for non-audience users and only when the priority pass placed 0
        // or 1 models. For example, one remote model plus local gives two. With 0 models and still
        // no member, nothing is added and an error is logged, leaving an empty pager.
        if (!selfIsAudience && (needSupplyPagerList == 0 || needSupplyPagerList == 1)) {
            //兜底规则处理, 若为观众, 不加本地自己
            if (currentMember != null) {
                iLog("addPagePip", "supply pagerModel rule:LOCAL")
                pagerModel.addMeetingLocalModel(currentMember)
            } else {
                eLog("addPagePip", "supply pagerModel rule:LOCAL failed! cos of null currentMember")
            }
        }

        val pageStyleWrapper = PageStyleWrapper()
        pageStyleWrapper.pageStyle = pageStyle
        pageStyleWrapper.displayId = displayId
        pageStyleWrapper.pagerModels.add(pagerModel)
        pageStyleWrapper.hasShare = layoutFilterRequestModel.hasShare
        layoutFilterModel.pendingPageStyles.add(pageStyleWrapper)

        // A display that already has pending page info is reused, so several page styles for the
        // same displayId accumulate in one MeetingLayoutPageInfo.
        var layoutPageInfo = layoutFilterModel.pendingPageInfo[displayId]
        if (layoutPageInfo == null) {
            layoutPageInfo = MeetingLayoutPageInfo()
        }
        layoutPageInfo.pages.add(pageStyleWrapper)
        layoutFilterModel.pendingPageInfo[displayId] = layoutPageInfo

        // The list is only needed while this pager is built; clearing it keeps no member
        // references between filter calls.
        needPriorityMembers.clear()
        return layoutFilterModel
    }

    /**
     * Walks the priority list in order and stops once two models exist. The first entry is always
     * taken. Its source id, video type and rule then decide whether a later entry may become the
     * second.
     */
    private fun addPipModel(
        pagerModel: PagerModel,
        requestModel: LayoutFilterRequestModel,
        intent: Int,
        displayId: Int,
    ) {
        needPriorityMembers = requestModel.getPriorityListBySort(displayId) as ArrayList<PriorityMember>
        val selfIsAudience = MeetingMemberRole.AUDIENCE == layoutComponent.getSelfRole()
        var preAddedVideoType: BaseVideoSession.VideoType = BaseVideoSession.VideoType.INVALID
        var preAddedRule: PipRule = PipRule.DEFAULT
        val stringBuilder = java.lang.StringBuilder()
        var firstSourceId = -1
        for (priorityMember in needPriorityMembers) {
            val size = pagerModel.videoModelList.size
            val memberInfo = priorityMember.memberInfo
            val userId = memberInfo.getUserId()
            // Local entries get no share source (-1) and use the user id as their video source id;
            // other entries take both ids from the member info.
            val local = priorityMember.type == BaseVideoSession.VideoType.LOCAL
            val shareSourceId = if (local) -1 else memberInfo.getShareSourceId()
            val videoSourceId = if (local) userId else memberInfo.getVideoSourceId()
            // A break here ends the whole scan, so later candidates are never looked at once the
            // pager is full.
            if (size >= 2) {
                //满了不加了
                break
            } else if (size == 0) {
                val unitVideoModel = UnitVideoModel(userId)
                unitVideoModel
                    .setMeetingMemberInfo(priorityMember.memberInfo)
                    .setVideoSourceId(videoSourceId)
                    .setShareSourceId(shareSourceId)
                    .setVideoType(priorityMember.type)
                pagerModel.addMeetingModel(unitVideoModel)
                // Remembered so the second candidate can be compared against the first by source
                // id, video type and rule.
                firstSourceId = unitVideoModel.getSourceId()
                preAddedVideoType = priorityMember.type
                preAddedRule = priorityMember.rule
                stringBuilder.append(logPipModelInfo("first pagerModel", priorityMember))
            } else if (size == 1) {
                // An audience member gets a second model only when the first was added by the
                // SHARE or WHITEBOARD rule; any other first rule stops the scan with one model.
                if (selfIsAudience && preAddedRule != PipRule.SHARE && preAddedRule != PipRule.WHITEBOARD) {
                    //观众仅在上一次添加的规则是 SHARE 或 WHITEBOARD 时才加第二个model
                    eLog(
                        "addPagePip",
                        "[addPipModel] [skip], self is audience, preAddedRule is not SHARE," +
                                "do not need add second pagerModel"
                    )
                    break
                }
                val unitVideoModel = UnitVideoModel(userId)
                unitVideoModel
                    .setMeetingMemberInfo(priorityMember.memberInfo)
                    .setVideoSourceId(videoSourceId)
                    .setShareSourceId(shareSourceId)
                    .setVideoType(priorityMember.type)
                // A candidate with the same source id and the same video type as the first is
                // skipped. Unlike the breaks, this continues with the next candidate, so a later
                // distinct entry can still become the second. The same source with a different
                // video type is not skipped here.
                if (firstSourceId == unitVideoModel.getSourceId() && preAddedVideoType == priorityMember.type) {
                    //不允许相同小视频叠加
                    eLog(
                        "addPagePip",
                        "[addPipModel] [skip], cur memberInfo and type the same to pre," +
                                " videoType:${priorityMember.type} name:${priorityMember.memberInfo.getDisplayName()}"
                    )
                } else {
                    // 上一个为激励/预激励规则的本地视频时, 允许追加第二个视频
                    val alSlideCanAdd =
                        preAddedVideoType == BaseVideoSession.VideoType.LOCAL && (preAddedRule == PipRule.INSPIRED || preAddedRule == PipRule.PRE_INSPIRED)
                    // If the first rule is not echelon-repeatable, a second model is allowed only
                    // when the first was a LOCAL video added by INSPIRED or PRE_INSPIRED;
                    // otherwise the scan stops. For example, a first LOCAL entry with rule
                    // INSPIRED lets a second be added even though mEchelonRepeatable is false.
                    if (!preAddedRule.mEchelonRepeatable && !alSlideCanAdd) {
                        eLog(
                            "addPagePip",
                            "[addPipModel] [skip], when preAddedRule.mRepeatable = false, " +
                                    "it means no more rule can be joined to the small except LOCAL, " +
                                    "preAddedRule:$preAddedRule videoType:${priorityMember.type} " +
                                    "name:${priorityMember.memberInfo.getDisplayName()}"
                        )
                        break
                    } else {
                        pagerModel.addMeetingModel(unitVideoModel)
                        stringBuilder.append(logPipModelInfo("second pagerModel", priorityMember))
                    }
                }
            }
        }
        // Both picks are gathered into one log line; it is empty when nothing was added.
        iLog("addPagePip", stringBuilder.toString())
    }

    /**
     * Formats one candidate for the addPipModel summary log; each fragment ends with "; " so
     * fragments can be concatenated.
     */
    private fun logPipModelInfo(logIdentify: String, priorityMember: PriorityMember): String {
        val memberInfo = priorityMember.memberInfo
        val builder = StringBuilder()
        builder.append(logIdentify).append(" -> userName:")
            .append(memberInfo.getDisplayName())
            .append(", userId:").append(memberInfo.getUserId()).append(", type:")
            .append(priorityMember.type)
            .append(", rule:").append(priorityMember.rule)
            .append(", videoId:").append(memberInfo.getVideoSourceId())
            .append(", shareId:").append(memberInfo.getShareSourceId()).append("; ")
        return builder.toString()
    }

    fun reset() {
        chooseAndShareModel.reset()
        iLog("pipPage reset")
    }

    override fun pause() {
        super.pause()
        // After the base pause, the choose-and-share model is reset as well.
        reset()
    }

    override fun getName(): String {
        return "PipPage"
    }

}
