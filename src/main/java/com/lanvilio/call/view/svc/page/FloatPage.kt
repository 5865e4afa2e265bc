/*
 * Builds the single picture-in-picture page for a meeting layout pass. filter reads the active
 * meeting handler and then takes one of two paths. In the first, it emits one empty PIP pager
 * model, when self is in the lobby or self is an audience member with no members in the meeting.
 * In the second, it gathers candidates for whiteboard, share, spotlight, audio incentive, pre
 * audio incentive, first member and first unblocked member into mAvailableMemberInfos. addPipModel
 * sorts these by rule value and turns at most one into the page's video tile, and a local self
 * tile may be appended afterwards. addPageMode then attaches the PagerModel to the first page in
 * slot 0 of the response's pendingPageInfo. The steps share state through fields, so filter must
 * set mApi, mLayoutFilterModel and displayId before the helpers run.
 */
package com.lanvilio.call.view.svc.page

import com.lanvilio.base.debug.YLog
import com.lanvilio.call.base.action.action.MeetingMemberAction
import com.lanvilio.call.view.svc.scence.PipAvailableMember
import com.lanvilio.core.SettingsManager
import com.lanvilio.service.meeting.step.MeetingUiController
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession.VideoType
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.BasePageFilter
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.PipRule

import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

import org.lanvilio.video.MediaEfxHelper

/**
 * <p>
 *     小窗模式的布局过滤
 * </p>
 */
class FloatPage(layoutModeName: String, layoutManager: MeetingLayoutManager) : BasePageFilter(layoutModeName, layoutManager) {
    companion object {
        private const val TAG = "FloatPage"
    }
    /**
     * Display that a newly created PIP page wrapper is bound to in addPageMode; overwritten at the
     * start of every filter call.
     */
    private var displayId = 0
    /**
     * Refreshed on every filter call; when it is null the helpers see no audio incentive ids and
     * no self info.
     */
    private var mApi: IMeetingHandler? = null
    /**
     * Set only by the lobby/webinar path to its empty type-1 pager model, which filter then hands
     * to addPageMode.
     */
    private var mCurrentModel: PagerModel? = null  //当前选中大窗间
    private var mMemberAction: MeetingMemberAction = MeetingMemberAction()
    private var mLayoutFilterModel = MeetingLayoutResponse()
    /**
     * Candidate tiles for the current pass; cleared and refilled in addPagePip, then sorted and
     * consumed by addPipModel.
     */
    private val mAvailableMemberInfos: MutableList<PipAvailableMember> = arrayListOf()
    /**
     * Page models of the latest pass; each path that builds a page clears it first and then adds
     * exactly one model.
     */
    private var mPagerModelList: MutableList<PagerModel> = CopyOnWriteArrayList()  //布局结果
    /**
     * Entry point of a layout pass: stores the response and display, then takes the lobby/webinar
     * shortcut or the in-meeting path, and returns the same response object with the built pager
     * model appended to it.
     */
    override fun filter(
        layoutFilterModel: MeetingLayoutResponse,
        displayId: Int
    ): MeetingLayoutResponse {
        mApi = MeetingUiController.getInstance().activeHandler
        mLayoutFilterModel = layoutFilterModel
        this.displayId = displayId
        val interactiveMembers = mMemberAction.membersAll
        // When the shortcut applies, layoutWhenInLobbyOrWebinar has just assigned mCurrentModel,
        // so the let below runs with that empty model.
        if (layoutWhenInLobbyOrWebinar(interactiveMembers)) {
            YLog.i(TAG, "[layout] When InLobby Or Webinar")
            mCurrentModel?.let { addPageMode(it) }
            return mLayoutFilterModel
        }
        layoutWhenInMeeting(interactiveMembers)
        return mLayoutFilterModel
    }

    /**
     * Matches the PIP style that addPageMode sets on the pages it creates.
     */
    override fun getPageStyle(): PageStyle {
        return PageStyle.PIP
    }

    /**自己是观众且没有会中成员，或者自己在等候区时，只生成一个空的小窗页面*/
    private fun layoutWhenInLobbyOrWebinar(interactiveMembers: List<MeetingMemberInfo>): Boolean {
        // Counts members that are neither INVALID nor in the lobby; e.g. three members, two in the
        // lobby and one INVALID, give 0.
        var availableSize = 0
        for (member in interactiveMembers) {
            //无效成员和等候区成员不计入
            if (!(MeetingMemberRole.INVALID == member.role || member.inLobby)) {
                availableSize ++
            }
        }
        // Without self info (null handler or meeting) the shortcut never applies. It applies when
        // self is in the lobby whatever the count, or when self is AUDIENCE and the count is 0,
        // and the page is then a lone type-1 PagerModel with no video.
        val selfMember = mApi?.getMeeting()?.selfGetInfo()
        //当自己是观众且没有会中成员，或者自己在等候区时
        if (selfMember != null && ((selfMember.role == MeetingMemberRole.AUDIENCE && availableSize == 0)  || selfMember.inLobby)) {
            YLog.i(TAG, "mLoadMembersTask selfMember is audience or availableSize == 0 or selfMember is in lobby")
            mPagerModelList.clear()
            mCurrentModel = PagerModel().apply {
                setType(1)
                mPagerModelList.add(this)
            }
            return true
        }
        return false
    }

    private fun layoutWhenInMeeting(roomMembers: List<MeetingMemberInfo>?) {
        if (roomMembers != null) {
            // Sorts in place with the comparator inherited from BasePageFilter, so the list handed
            // in is reordered; the first-member and unblocked-member picks in addPagePip depend on
            // this order.
            Collections.sort(roomMembers, comparator)
            YLog.i(TAG, "[layoutWhenInMeeting] total roomMembers size:${roomMembers.size}")
            mPagerModelList.clear()
            // When self is an audience member, no local tile is supplemented after the candidate
            // pick.
            val isAudience = MeetingMemberRole.AUDIENCE == MeetingUiController.getInstance().activeHandler.meeting.selfGetRole()
            addPagePip(roomMembers as MutableList<MeetingMemberInfo>, isAudience)
        }
    }

    /**
     *  小窗布局：收集白板、辅流、焦点、语音激励、预语音激励、最早入会者和未屏蔽成员，按规则排序后生成小窗页面
     */
    private fun addPagePip(
        fragmentData: MutableList<MeetingMemberInfo>,
        isAudience: Boolean
    ) {
        // One pass over the sorted members sets these. For spotlight, share sender and both audio
        // incentive ids, the last matching member wins. First and unblocked members keep the first
        // match, and both picks skip self and audience members.
        var currentMember: MeetingMemberInfo? = null
        var isAnnotateShareSending = false
        var shareMember: MeetingMemberInfo? = null
        var isSpotLightMember = false
        var spotLightMember: MeetingMemberInfo? = null
        var isInspiredMember = false
        var isPreInspiredMember = false
        var inspiredMember: MeetingMemberInfo? = null
        var isFirstMember = false
        var firstMember: MeetingMemberInfo? = null
        var preInspiredMember: MeetingMemberInfo? = null
        var isUnBlockMember = false
        var unBlockMember: MeetingMemberInfo? = null

        val audioIncentiveId = mApi?.getMedia()?.getAvailableAudioIncentiveId()
        val preAudioIncentiveId = mApi?.getMedia()?.getPreAvailableAudioIncentiveId()
        // isReceivingShare is forced true wherever isAnnotateShareSending is set, so the share
        // candidate below in effect needs a share-sending member or a started main-room share,
        // plus a non-null shareMember.
        var isReceivingShare =
            MeetingUiController.getInstance().activeHandler.meeting.isReceivingShare
        val isWhiteBoardShare = AnnotateService.getChannel().hasWhiteboardAnnotate
        val isMainRoomShareRecvStart = mApi?.getMeeting()?.isMainRoomShareRecvStart()

        // Example: sorted [A audience, self, B blocked, C] gives firstMember B and unBlockMember
        // C, because only the unblocked pick also skips blocked members.
        for (member in fragmentData) {
            val isSelf = mMemberAction.getIsSelf(member.userId)
            if (member.spotLight) {
                spotLightMember = member
                isSpotLightMember = true
            }
            if (member.shareSending) {
                shareMember = member
                isReceivingShare = true
                isAnnotateShareSending = true
            }
            if (isSelf) {
                currentMember = member
            }
            if (audioIncentiveId != null && member.userId == audioIncentiveId) {
                inspiredMember = member
                isInspiredMember = true
            }
            if (preAudioIncentiveId != null && member.userId == preAudioIncentiveId) {
                preInspiredMember = member
                isPreInspiredMember = true
            }
            if (!isFirstMember && !isSelf && member.role != MeetingMemberRole.AUDIENCE) {
                firstMember = member
                isFirstMember = true
            }
            if (!isUnBlockMember && !isSelf && member.role != MeetingMemberRole.AUDIENCE && !member.isBlocked) {
                unBlockMember = member
                isUnBlockMember = true
            }
        }

        //判断主会场是否在辅流
        if (isMainRoomShareRecvStart == true) {
            // A started main-room share replaces any share sender found in the loop with the first
            // main-room sharer; with no sharers, the loop's shareMember, possibly null, is kept.
            val sharers = mApi?.getMeeting()?.getSharers(ServiceManager.getMeetingService().mainRoomTalkId) as MutableList<MeetingMemberInfo>
            if (sharers.size > 0) {
                shareMember = sharers[0]
            } else {
                YLog.e("LayoutModeManager_PipAndGalleryPage", "sharers is null")
            }
            isAnnotateShareSending = true
            isReceivingShare = true
        }

        // Self is taken out here and reinserted at index 0 at the end, so the caller's list ends
        // with self first and the others in sorted order.
        currentMember?.let { fragmentData.remove(it) }

        mAvailableMemberInfos.clear()

        /** 布局打印逻辑*/
        val builder = StringBuilder()
        builder.append("[filter result] {")
        // The whiteboard candidate uses the sender's full member info when mMemberAction finds it,
        // otherwise a bare MeetingMemberInfo carrying only the sender's userId.
        val whiteboardAnnotateInfoEntity: AnnotateInfoEntity? = AnnotateService.getChannel().getCurWhiteboardAnnotate()
        if (isWhiteBoardShare && whiteboardAnnotateInfoEntity != null) {
            val member = MeetingMemberInfo()
            member.userId = whiteboardAnnotateInfoEntity.senderId
            val targetMember = mMemberAction.findMember(whiteboardAnnotateInfoEntity.senderId)
            mAvailableMemberInfos.add(
                PipAvailableMember(
                    targetMember ?: member,
                    VideoType.WHITEBOARD,
                    PipRule.WHITEBOARD
                )
            )
            val uuid = whiteboardAnnotateInfoEntity.annotationId
            builder.append("白板 -> userName:")
                .append(", annotationId:").append(uuid).append("; ")
        }
        if (isReceivingShare && isAnnotateShareSending && shareMember != null) {
            mAvailableMemberInfos.add(PipAvailableMember(shareMember,VideoType.SHARE,PipRule.SHARE))
            builder.append("辅流->")
                .append("name:").append(shareMember.displayName).append(", ")
                .append("id:").append(shareMember.userId).append("; ")
        }
        if (isSpotLightMember) {
            // Spotlight keeps the FOCUS rule even for self and only switches the video type to
            // LOCAL, whereas both audio incentive entries below also switch their rule to LOCAL
            // for self.
            val videoType = if (mMemberAction.getIsSelf(spotLightMember!!.userId)) {
                VideoType.LOCAL
            } else VideoType.REMOTE

            mAvailableMemberInfos.add(PipAvailableMember(spotLightMember,videoType,PipRule.FOCUS))

            builder.append("焦点->")
                .append("name:").append(spotLightMember.displayName).append(", ")
                .append("id:").append(spotLightMember.userId).append("; ")
        }
        if (isInspiredMember) {
            val isSelf = mMemberAction.getIsSelf(inspiredMember!!.userId)
            val videoType = if (isSelf) {
                YLog.e(TAG, "convert to PipRule.LOCAL 语音激励:-" + inspiredMember.displayName)
                VideoType.LOCAL
            } else VideoType.REMOTE
            mAvailableMemberInfos.add(PipAvailableMember(inspiredMember,videoType, if(isSelf) PipRule.LOCAL else PipRule.INSPIRED))

            builder.append("语音激励->").append("name:").append(inspiredMember.displayName).append(", ")
                .append("id:").append(inspiredMember.userId).append(";")
        }
        if (isPreInspiredMember) {
            val isSelf = mMemberAction.getIsSelf(preInspiredMember!!.userId)
            val videoType = if (isSelf) {
                YLog.e(TAG, "convert to PipRule.LOCAL Pre语音激励:-" + preInspiredMember.displayName)
                VideoType.LOCAL
            } else VideoType.REMOTE
            mAvailableMemberInfos.add(PipAvailableMember(preInspiredMember,videoType,if(isSelf) PipRule.LOCAL else PipRule.PRE_INSPIRED))
            builder.append("Pre语音激励->").append("name:").append(preInspiredMember.displayName).append(", ")
                .append("id:").append(preInspiredMember.userId).append(";")
        }
        // One member may be added under several rules, e.g. someone both spotlighted and first
        // member; only the first eligible entry after sorting becomes the tile.
        if (isFirstMember) {
            mAvailableMemberInfos.add(PipAvailableMember(firstMember!!,VideoType.REMOTE,PipRule.FIRST_MEMBER))
            builder.append("最早入会者->").append("name:").append(firstMember.displayName).append(", ")
                .append("id:").append(firstMember.userId).append(";")
        }
        if (isUnBlockMember) {
            mAvailableMemberInfos.add(PipAvailableMember(unBlockMember!!,VideoType.REMOTE,PipRule.UNBLOCK_MEMBER))
            builder.append("unBlockMember->").append("name:").append(unBlockMember.displayName).append(", ")
                .append("id:").append(unBlockMember.userId).append(";")
        }
        builder.append("}")
        YLog.i(TAG, builder.toString())
        // Type 1 is the same type the empty lobby/webinar page uses.
        val pagerModel = PagerModel().apply { setType(1) }
        addPipModel(pagerModel, isAudience)
        // For a non-audience self, the local tile is appended when no candidate was accepted or
        // when the accepted tile belongs to someone else. For example, a remote speaker tile is
        // followed by self, while a spotlighted self is not duplicated.
        if (!isAudience) {
            /** 自己不是观众时，以本地的形式强制加入，以下情况之一：
             * 当前列表为空
             * 当前列表只有一个画面且不是自己
             * */
            if (pagerModel.getVideoModelList().size == 0 || (pagerModel.getVideoModelList().size == 1 && !isSelf((pagerModel.getVideoModelList()[0] as UnitVideoModel).getUserId()))) {
                // If self was not in the member list, nothing is supplemented and only an error is
                // logged.
                if (currentMember != null) {
                    YLog.i(TAG, "[addPipModel] [add] supply pagerModel rule:LOCAL")
                    pagerModel.addMeetingLocalModel(currentMember)
                } else {
                    YLog.e(TAG, "[addPipModel] [add] supply pagerModel rule:LOCAL failed! cos of null currentMember")
                }
            }
        }



        // The personal small-window setting decides whether the page keeps the tile that remove(1)
        // takes out.
        if (!SettingsManager.getInstance().isDisplayPipSmallWindow) {
            YLog.w(TAG, "[addPipModel] remove small window, cos of the personalSetting dun need show small window!")
            pagerModel.remove(1)
        }
        // The page is recorded and then attached to the response; addPageMode relies on
        // mLayoutFilterModel and displayId set earlier by filter.
        mPagerModelList.add(pagerModel)

        if (currentMember == null) {
            YLog.e("MeetingPagerController", "orderInFree currentMember is null!")
        } else {
            // Restores self at the front of the caller's list after the earlier removal.
            fragmentData.add(0, currentMember)
        }
        addPageMode(pagerModel)
    }

    /**
     * Sorts candidates by ascending rule.value, so the lowest-valued rule is tried first, and
     * fills the page from them. The page keeps one tile, so the loop returns once a tile has been
     * accepted.
     */
    private fun addPipModel(
        pagerModel: PagerModel,
        isAudience: Boolean
    ) {
        var preAddedRule = PipRule.DEFAULT
        var preAddedVideoType = VideoType.INVALID
        //小窗排序
        mAvailableMemberInfos.sortWith { o1: PipAvailableMember, o2: PipAvailableMember ->
            o1.rule.value - o2.rule.value
        }
        val facePipWindowInfoEntity = mMemberAction.facePipWindowInfo
        val isSharing = mMemberAction.hasShare()
        var firstMemberId = -1
        var formerSourceId = -1
        // Candidates rejected before acceptance do not end the loop. If the first sorted entry is
        // blocked and not sharing, or is an audience member who is not the current audio
        // incentive, the page is still empty and the next entry is tried.
        for (index in 0 until mAvailableMemberInfos.size step 1){
            val availableMemberInfo = mAvailableMemberInfos[index]
            // blockMember and notShareSending should filter
            if (availableMemberInfo.memberInfo.isBlocked && !availableMemberInfo.memberInfo.shareSending) continue

            val videoModelListSize = pagerModel.getVideoModelList().size
            val userId = availableMemberInfo.memberInfo.userId
            val shareSourceId = availableMemberInfo.memberInfo.shareSourceId
            val videoSourceId = availableMemberInfo.memberInfo.videoSourceId
            //小窗只保留一个画面
            if (videoModelListSize >= 1) {
                return
            }
            when (videoModelListSize) {
                0 -> {
                    // The tile carries the member's video and share source ids along with the
                    // candidate's video type.
                    val videoModel = UnitVideoModel(userId)
                        .setMeetingMemberInfo(availableMemberInfo.memberInfo)
                        .setVideoSourceId(videoSourceId)
                        .setShareSourceId(shareSourceId)
                        .setVideoType(availableMemberInfo.type)
                    // Acceptance is decided by addUnitVideoModel, so the page can still be empty
                    // after this call.
                    addUnitVideoModel(videoModel, pagerModel)
                    formerSourceId = videoModel.getSourceId()
                    preAddedVideoType = availableMemberInfo.type
                    preAddedRule = availableMemberInfo.rule
                    YLog.i(
                        TAG,
                        ("[addPipModel] [add] first pagerModel, rule:"
                                + availableMemberInfo.rule + " videoType:"
                                + availableMemberInfo.type + " name:"
                                + availableMemberInfo.memberInfo.displayName)
                    )
                    firstMemberId = userId
                }
                1 -> {
                    if (MediaEfxHelper.getInstance().isSupportMaskGray() && facePipWindowInfoEntity.isEnable && isSharing) {
                        return
                    }
                    //被屏蔽的成员不作为第二个画面加入
                    if (availableMemberInfo.memberInfo.isBlocked) continue

                    //第一个画面是自己且正在共享时，不加入第二个画面
                    if (isSharing && isSelf(firstMemberId)) {
                        YLog.e(TAG, "[addPipModel] [skip], cur member sharing")
                        return
                    }

                    /**
                     * 自己为观众时，只有第一个画面为共享才加入第二个画面
                     */
                    if (isAudience && preAddedRule !== PipRule.SHARE) {
                        YLog.e(
                            TAG,
                            "[addPipModel] [skip], self is audience, preAddedRule is not SHARE,do not need add second pagerModel"
                        )
                        return
                    }
                    val videoModel = UnitVideoModel(userId)
                        .setMeetingMemberInfo(availableMemberInfo.memberInfo)
                        .setVideoSourceId(videoSourceId)
                        .setShareSourceId(shareSourceId)
                        .setVideoType(availableMemberInfo.type)
                    val currentSourceId = videoModel.getSourceId()
                    val currentVideoType = availableMemberInfo.type
                    if (formerSourceId == currentSourceId && preAddedVideoType == currentVideoType) {
                        YLog.e(
                            TAG,
                            "[addPipModel] [skip], cur memberInfo and type the same to pre, videoType:"
                                    + availableMemberInfo.type + " name:"
                                    + availableMemberInfo.memberInfo.displayName
                        )
                    } else {
                        if (!preAddedRule.mEchelonRepeatable) {
                            YLog.e(
                                TAG,
                                "[addPipModel] [skip], when preAddedRule.mRepeatable = false, it means no more rule can be joined to the small except LOCAL, preAddedRule:"
                                        + preAddedRule + " videoType:"
                                        + availableMemberInfo.type + " name:"
                                        + availableMemberInfo.memberInfo.displayName
                            )
                            return
                        }
                        //当前远端视频不在小窗展示时，开始添加第二个画面
                        addUnitVideoModel(videoModel, pagerModel)
                        YLog.i(
                            TAG,
                            ("[addPipModel] [add] second pagerModel, rule:"
                                    + availableMemberInfo.rule + " videoType:"
                                    + availableMemberInfo.type + " name:"
                                    + availableMemberInfo.memberInfo.displayName)
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 观众只有在是当前语音激励者时才加入画面，其他成员直接加入
     *
     * @param unitVideoModel 视频holder
     * @param pagerModel 画面模型
     */
    private fun addUnitVideoModel(unitVideoModel: UnitVideoModel, pagerModel: PagerModel) {
        // The audience test looks at the tile's member role, not at self. An audience member is
        // added only while being the current available audio incentive; otherwise the page is left
        // unchanged and addPipModel tries the next candidate.
        val selfAudienceListeningStatus = MeetingMemberRole.AUDIENCE == unitVideoModel.getMeetingMemberInfo().role
        val audioIncentiveId = mApi?.getMedia()?.getAvailableAudioIncentiveId()
        if (selfAudienceListeningStatus) {
            if (audioIncentiveId != null && unitVideoModel.getMeetingMemberInfo().userId == audioIncentiveId) {
                pagerModel.addMeetingModel(unitVideoModel)
            }
        } else {
            pagerModel.addMeetingModel(unitVideoModel)
        }
    }

    /**
     * Attaches a pager model to the first page in slot 0 of the response's pendingPageInfo. The
     * page info and a PIP page bound to displayId are created when missing, and page 0 is reused
     * otherwise.
     */
    private fun addPageMode(pagerModel: PagerModel) {
        var pageStyleWrapper: PageStyleWrapper? = null
        var meetingLayoutPageInfo =
            mLayoutFilterModel.pendingPageInfo[0]
        if (meetingLayoutPageInfo == null) {
            meetingLayoutPageInfo = MeetingLayoutPageInfo()
            mLayoutFilterModel.pendingPageInfo[0] = meetingLayoutPageInfo
        }
        val currentPages = meetingLayoutPageInfo.pages
        //没有页面时创建小窗页面，否则复用第一个页面
        if (currentPages.size == 0) {
            pageStyleWrapper = PageStyleWrapper()
            pageStyleWrapper.pageStyle = PageStyle.PIP
            pageStyleWrapper.displayId = displayId
            meetingLayoutPageInfo.currentPage = pageStyleWrapper
            currentPages.add(pageStyleWrapper)
        } else {
            pageStyleWrapper = currentPages[0]
        }
        // Appends rather than replaces, so every call against the same response adds one more
        // pager model to that first page.
        pageStyleWrapper?.pagerModels?.add(pagerModel)
    }

    /**
     * Reuses the log tag as this filter's name.
     */
    override fun getName(): String {
        return TAG
    }
}
