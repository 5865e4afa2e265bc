/*
 * Builds the pending page list for a picture-in-picture layout, with gallery pages after it.
 * filter reads the active meeting and stores the response and display id in fields. Every page
 * helper then appends pager models to the first PageStyleWrapper under the ORIENTATION_UNDEFINED
 * key of that response, so filter must run before any helper. addPagePip ranks candidate members
 * by PipRule and fills a type-2 pager model with at most two tiles through addPipModel. For
 * non-audience users, addPageSplite then splits the interactive members into fixed-size or
 * screen-derived gallery pages. The page decision is also passed to AudioLayoutModeManager.
 */
package com.lanvilio.call.view.svc.page

import android.content.Context
import android.content.res.Configuration

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.call.base.action.action.MeetingMemberAction
import com.lanvilio.call.view.svc.controller.AudioLayoutModeManager
import com.lanvilio.call.view.svc.scence.PipAvailableMember
import com.lanvilio.core.SettingsManager
import com.lanvilio.media.MediaSettingManager
import com.lanvilio.service.meeting.step.MeetingUiController
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.BasePageFilter
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.PipRule
import com.lanvilio.ylservice.config.MeetingConfig
import com.lanvilio.yltvcommon.abs.utils.ScreenUtils

import org.lanvilio.video.MediaEfxHelper

class PipAndGalleryPage(layoutModeName: String, layoutManager: MeetingLayoutManager) : BasePageFilter(layoutModeName, layoutManager) {
    /**
     * Candidate members for the PIP page, each tagged with a video type and rule; addPagePip
     * clears and rebuilds it on every pass, and addPipModel sorts it by rule value.
     */
    private val mAvailableMemberInfos = mutableListOf<PipAvailableMember>()
    private val mMemberAction = MeetingMemberAction()
    private lateinit var mCurrentModel: PagerModel
    /**
     * Refreshed on every filter call; the AUDIO value forces audio-style decisions in both
     * addPagePip and addPageSplite.
     */
    private var mMeetingType: MeetingTypes? = MeetingTypes.MEETING
    /**
     * Replaced by the response passed to filter; every page helper reads and mutates its
     * pendingPageInfo, so results land in the caller's object.
     */
    private var mLayoutFilterModel: MeetingLayoutResponse = MeetingLayoutResponse()
    private var mApi: IMeetingHandler? = null
    /**
     * Grid capacity computed in audio mode by addPageSplite and reused there by the last-page
     * adjustment for page type 8.
     */
    private var mViewNumber = FACE_FOCUS_VIEW_NUMBER
    /**
     * Copied onto the page wrapper the first time addPageMode creates it.
     */
    private var displayId: Int = 0

    companion object {
        /**
         * Tiles per gallery page: 2 when the split-two gallery config is on, 4 otherwise, and 6
         * when face focus is enabled.
         */
        private const val SPLIT_TWO_VIEW_NUMBER = 2
        private const val SPLIT_VIEW_NUMBER = 4
        private const val FACE_FOCUS_VIEW_NUMBER = 6
        const val TAG = "LayoutModeManager_PipAndGalleryPage"
    }

    /**
     * Mutates and returns the same response it was given, so the pages it adds are the whole
     * result of this filter pass.
     */
    override fun filter(layoutFilterModel: MeetingLayoutResponse, displayId: Int): MeetingLayoutResponse {
        // mApi may be null when no meeting matches the active id; later reads use safe calls and
        // yield null in that case.
        mApi = ServiceManager.getMeetingService().getMeeting(MeetingUiController.getInstance().activeMeetingId)
        mMeetingType = mApi?.meeting?.meetingInfoDatum?.meetingType
        YLog.i(TAG, "filter mMeetingType：$mMeetingType")

        mLayoutFilterModel = layoutFilterModel
        this.displayId = displayId
        val roomMembers = mMemberAction.membersAll
        // Lobby or webinar audience: only one empty type-2 pager model is added, with no member
        // tiles and no gallery.
        if (layoutWhenInLobbyOrWebinar(roomMembers)) {
            YLog.i(TAG, "[layout] When InLobby Or Webinar")
            mCurrentModel = PagerModel().apply {
                type = 2
            }
            addPageMode(mCurrentModel)
            return mLayoutFilterModel
        }

        roomMembers.sortWith(comparator)
        YLog.i(TAG, "[layoutWhenInMeeting] total roomMembers size:" + roomMembers.size)
        var selfIsAudience = MeetingMemberRole.AUDIENCE == ServiceManager.getActiveCall().meeting.selfGetRole()
        // addPagePip also reorders roomMembers: it removes self and re-inserts it at index 0
        // before returning.
        addPagePip(roomMembers, selfIsAudience)
        if (!selfIsAudience) {
            // Both lists come from the same call with opposite flag pairs; entries of the first
            // are merged in after their parent entry in the second.
            val members = mMemberAction.getInteractiveMembers(false, true)
            val sharers = mMemberAction.getInteractiveMembers(true, false)
            members.sortWith(comparator)
            sharers.sortWith(comparator)
            var currentMember: MeetingMemberInfo? = null
            // Moves members sending video ahead of the others, but only while subscribing is
            // enabled for the active meeting.
            sort(sharers)

            // Walking backwards keeps the original order among children of one parent. With
            // members A,B both under parent P, B is inserted after P first, then A, giving P,A,B.
            // A member whose parentUserId matches no sharer is dropped from the gallery.
            var i = members.size - 1
            while (i >= 0) {
                // The loop breaks right after the insert, so the growing list is never read past
                // its captured size.
                for (j in 0 until sharers.size) {
                    if (members[i].parentUserId == sharers[j].userId) {
                        sharers.add(j + 1, members[i])
                        break
                    }
                }
                i--
            }

            // If several entries match self, the last one is the one moved to the front.
            for (member in sharers) {
                if (isSelf(member.userId)) {
                    currentMember = member
                }
            }

            // Self is always the first gallery tile when present.
            if (currentMember != null) {
                sharers.remove(currentMember)
                sharers.add(0, currentMember)
            }

            // Blocked members are left out, except self
            val showMembers = mutableListOf<MeetingMemberInfo>()
            for (member in sharers) {
                if (!member.isBlocked || isSelf(member.userId)) {
                    showMembers.add(member)
                }
            }
            addPageSplite(showMembers)
        }
        return mLayoutFilterModel
    }

    override fun getPageStyle(): PageStyle {
        return PageStyle.PIP
    }

    override fun getName(): String {
        return "PipAndGalleryPage"
    }

    /**
     * One pass over the members records the spotlight member, share sender, self, both
     * audio-incentive members, the first non-self non-audience member and the first unblocked one.
     * Each found role becomes a PipAvailableMember. addPipModel picks at most two tiles from them,
     * and the page is added only when share, whiteboard, video or spotlight (or the audience role)
     * makes it useful. The returned response is not used by filter.
     */
    private fun addPagePip(roomMembers: MutableList<MeetingMemberInfo>, selfIsAudience: Boolean): MeetingLayoutResponse {
        var audioInspired = false
        var preAudioInspired = false
        // May be forced true below when self is sending a share or a main-room share is being
        // received.
        var isReceivingShare = ServiceManager.getActiveCall().meeting.isReceivingShare
        // 白板标注
        val hasWhiteboardAnnotate = AnnotateService.getChannel().hasWhiteboardAnnotate

        val availableAudioIncentiveId = mApi?.media?.availableAudioIncentiveId
        val preAvailableAudioIncentiveId = mApi?.media?.preAvailableAudioIncentiveId

        val isMainRoomShareRecvStart = mApi?.meeting?.isMainRoomShareRecvStart
        var currentMember: MeetingMemberInfo? = null
        var shareSender: MeetingMemberInfo? = null
        var shareMemberInSharingState = false
        var unblockedMember: MeetingMemberInfo? = null
        var facusedMember: MeetingMemberInfo? = null
        // 语音激励
        var audioInspiredMember: MeetingMemberInfo? = null
        var preAudioInspiredMember: MeetingMemberInfo? = null

        var firstMember: MeetingMemberInfo? = null
        var isAllMemberNoVideoSend = true
        var bSelfSend = false
        // For spotlight, share sender and self the last matching member wins; firstMember and
        // unblockedMember keep the first match only.
        for (member in roomMembers) {
            // 查看是否所有的人都是纯音频模式
            if (member.videoSendOn) {
                isAllMemberNoVideoSend = false
            }
            // 焦点
            if (member.spotLight) {
                facusedMember = member
            }
            // 正在发送辅流
            if (member.shareSending) {
                if (mMemberAction.getIsSelf(member.userId)) {
                    // A share sent by self is treated as received, so the share candidate is still
                    // added and the page is kept.
                    isReceivingShare = true
                    //强制设置为收流状态
                    bSelfSend = true
                }
                shareMemberInSharingState = true
                shareSender = member
            }
            // 本人
            if (isSelf(member.userId)) {
                currentMember = member
            }
            // 语音激励
            if (availableAudioIncentiveId != null) {
                if (member.userId == availableAudioIncentiveId) {
                    audioInspiredMember = member
                    audioInspired = true
                }
            }
            // PRE语音激励
            if (preAvailableAudioIncentiveId != null) {
                if (member.userId == preAvailableAudioIncentiveId) {
                    preAudioInspiredMember = member
                    preAudioInspired = true
                }
            }

            if (firstMember == null && !isSelf(member.userId) && member.role != MeetingMemberRole.AUDIENCE) {
                firstMember = member
            }

            if (unblockedMember == null && !isSelf(member.userId) && member.role != MeetingMemberRole.AUDIENCE && !member.isBlocked) {
                unblockedMember = member
            }
        }

        // A main-room share overrides any share sender found above with the first main-room
        // sharer.
        if (isMainRoomShareRecvStart == true) {
            val sharers = mApi?.meeting?.getSharers(ServiceManager.getMeetingService().mainRoomTalkId) as MutableList<MeetingMemberInfo>
            if (sharers.size > 0) {
                shareSender = sharers[0]
                shareMemberInSharingState = true
                isReceivingShare = true
            } else {
                YLog.e(TAG, "sharers is null")
            }
        }

        // Self is taken out here and put back at index 0 at the end of this method; if
        // currentMember is null the list is left unchanged.
        roomMembers.remove(currentMember)

        // Cleared so candidates from the previous filter pass do not leak into this one.
        mAvailableMemberInfos.clear()
        val builder = StringBuilder()
        builder.append("[filter result] {")
        val whiteboardEntity = AnnotateService.getChannel().curWhiteboardAnnotate
        // When the annotation sender is not a known member, a bare MeetingMemberInfo carrying only
        // the sender id is used.
        if (hasWhiteboardAnnotate && whiteboardEntity != null) {
            var memberInfo = MeetingMemberInfo()
            memberInfo.userId = whiteboardEntity.senderId
            val ann = mMemberAction.findMember(whiteboardEntity.senderId)
            if (ann != null) {
                memberInfo = ann
            }
            mAvailableMemberInfos.add(PipAvailableMember(memberInfo, BaseVideoSession.VideoType.WHITEBOARD, PipRule.WHITEBOARD))
            builder.append("白板 -> userName:, annotationId:" + whiteboardEntity.annotationId + "; ")
        }
        // A share candidate needs both a receiving state and a member in sharing state; the log
        // line is still written when shareSender is null.
        if (isReceivingShare && shareMemberInSharingState) {
            if (shareSender != null) {
                mAvailableMemberInfos.add(PipAvailableMember(shareSender, BaseVideoSession.VideoType.SHARE, PipRule.SHARE))
            }
            builder.append("辅流->name:" + shareSender?.displayName + ", id:" + shareSender?.userId + "; ")
        }

        if (facusedMember != null) {
            mAvailableMemberInfos.add(PipAvailableMember(facusedMember, if (isSelf(facusedMember.userId)) BaseVideoSession.VideoType.LOCAL else BaseVideoSession.VideoType.REMOTE, PipRule.FOCUS))
            builder.append("焦点->name:" + facusedMember.displayName + ", id:" + facusedMember.userId + "; ")
        }

        if (audioInspired && audioInspiredMember != null) {
            val rule: PipRule
            val videoType: BaseVideoSession.VideoType
            // Self as audio-incentive member always uses LOCAL video; the rule is INSPIRED only
            // when the layout config shows self for incentive audio, else LOCAL.
            if (isSelf(audioInspiredMember.userId)) {
                val currentConfig = layoutManager.layoutConfig
                val isAudioShowSelf = currentConfig.isInspiredAudioShowSelf
                if (isAudioShowSelf) {
                    rule = PipRule.INSPIRED
                    videoType = BaseVideoSession.VideoType.LOCAL
                } else {
                    rule = PipRule.LOCAL
                    videoType = BaseVideoSession.VideoType.LOCAL
                }
                YLog.e(TAG, "convert to PipRule.LOCAL 语音激励:-" + audioInspiredMember.displayName)

            } else {
                videoType = BaseVideoSession.VideoType.REMOTE
                rule = PipRule.INSPIRED
            }
            mAvailableMemberInfos.add(PipAvailableMember(audioInspiredMember, videoType, rule))
            builder.append("语音激励->name:" + audioInspiredMember.displayName + ", id:" + audioInspiredMember.userId + ";")
        }

        if (preAudioInspired && preAudioInspiredMember != null) {
            val rule: PipRule
            val videoType: BaseVideoSession.VideoType

            // Unlike the current incentive, a self pre-incentive member always becomes LOCAL
            // regardless of layout config.
            if (isSelf(preAudioInspiredMember.userId)) {
                YLog.e(TAG, "convert to PipRule.LOCAL Pre语音激励:-" + preAudioInspiredMember.displayName)
                rule = PipRule.LOCAL
                videoType = BaseVideoSession.VideoType.LOCAL
            } else {
                videoType = BaseVideoSession.VideoType.REMOTE
                rule = PipRule.PRE_INSPIRED
            }
            mAvailableMemberInfos.add(PipAvailableMember(preAudioInspiredMember, videoType, rule))
            builder.append("Pre语音激励->name:" + preAudioInspiredMember.displayName + ", id:" + preAudioInspiredMember.userId + ";")

        }

        if (firstMember != null) {
            mAvailableMemberInfos.add(PipAvailableMember(firstMember, BaseVideoSession.VideoType.REMOTE, PipRule.FIRST_MEMBER))
            builder.append("最早入会者->name:" + firstMember.displayName + ", id:" + firstMember.userId + ";")
        }

        if (unblockedMember != null) {
            mAvailableMemberInfos.add(PipAvailableMember(unblockedMember, BaseVideoSession.VideoType.REMOTE, PipRule.UNBLOCK_MEMBER))
            builder.append("unBlockMember->name:" + unblockedMember.displayName + ", id:" + unblockedMember.userId + ";")
        }

        builder.append("}")
        YLog.i(TAG, builder.toString())
        // Type 2 is the same pager type used for the lobby or webinar page.
        val pagerModel = PagerModel()
        pagerModel.type = 2
        addPipModel(pagerModel, selfIsAudience)
        if (!selfIsAudience) {
            val modelSize = pagerModel.videoModelList.size
            // Fallback when no tile was placed, or the only tile belongs to someone else. For
            // example, a lone remote share tile gets self added as the second tile. An empty model
            // gets self as its first tile.
            if (modelSize == 0 || (modelSize == 1 && !isSelf((pagerModel.videoModelList[0] as UnitVideoModel).userId))) {
                // pip和焦点画面都没能填充上remote，且自己不为观众，为避免pip为黑屏，提供一个大画面给自己pip
                if (currentMember != null) {
                    YLog.i(TAG, "[addPipModel] [add] supply pagerModel rule:LOCAL")
                    pagerModel.addMeetingLocalModel(currentMember)
                } else {
                    YLog.e(TAG, "[addPipModel] [add] supply pagerModel rule:LOCAL failed! cos of null currentMember")
                }
            }
        }
        // 个人决定自己是否关闭小画面
        if (!SettingsManager.getInstance().isDisplayPipSmallWindow) {
            YLog.w(TAG, "[addPipModel] remove small window, cos of the personalSetting dun need show small window!")
            // Drops entry 1, the small window according to the log, when the personal setting
            // hides it.
            pagerModel.remove(1)
        }

        // 没有人共享且，所有人均已经 关闭视频,则主窗口全部显示音频模式
        if (!MediaSettingManager.getInstance().isSubscribeEnable(MeetingUiController.getInstance().activeMeetingId)) {
            isAllMemberNoVideoSend = true
        }
        var addPage: Boolean
        // Audio meetings keep the PIP page only for share, whiteboard or self-sent share, and
        // always report all-audio.
        if (mMeetingType != null && mMeetingType == MeetingTypes.AUDIO) {
            addPage = isReceivingShare || hasWhiteboardAnnotate || bSelfSend
            isAllMemberNoVideoSend = true
        } else {
            // Video meetings also keep it when anyone sends video or a spotlight member exists.
            addPage = isReceivingShare || !isAllMemberNoVideoSend || hasWhiteboardAnnotate || bSelfSend

            if (!addPage && facusedMember != null) {
                addPage = true
            }
        }

        // An audience member always gets the PIP page, whatever addPage says.
        if (addPage || selfIsAudience) {
            addPageMode(pagerModel)
        }
        // 全部人音频模式
        AudioLayoutModeManager.isAllAudio = isAllMemberNoVideoSend
        // Told true exactly when no PIP page was decided on by addPage, independent of the
        // audience override.
        AudioLayoutModeManager.getInstance().notifyLayoutModeChange(!addPage)

        if (currentMember == null) {
            YLog.e(TAG, "orderInFree currentMember is null!")
        } else {
            roomMembers.add(0, currentMember)
        }
        return mLayoutFilterModel
    }

    //分页
    private fun addPageSplite(otherMembers: MutableList<MeetingMemberInfo>) {

        // Page type and tile count: face focus gives type 9 with 6 tiles; otherwise type 3 with 2
        // or 4 tiles.
        val type: Int
        val itemNum: Int
        if (SettingsManager.getInstance().faceFocusEnable) {
            type = 9
            itemNum = FACE_FOCUS_VIEW_NUMBER
        } else {
            type = 3
            itemNum = if (MeetingConfig.isEnableGallerySpiltTwo()) SPLIT_TWO_VIEW_NUMBER else SPLIT_VIEW_NUMBER
        }

        // Any member sending video makes the gallery non-audio unless subscribing is disabled
        // below.
        var isAllNoVideoSend: Boolean = true
        for (info in otherMembers) if (info.videoSendOn) {
            isAllNoVideoSend = false
        }

        if (!MediaSettingManager.getInstance().isSubscribeEnable(MeetingUiController.getInstance().activeMeetingId)) {
            isAllNoVideoSend = true
        }
        var viewNum = itemNum
        var pageType = type
//音频模式
        if (mMeetingType != null && mMeetingType == MeetingTypes.AUDIO || isAllNoVideoSend) {

            // In audio mode the tile count comes from screen size, and page type 8 replaces the
            // type chosen above.
            var columnValue = 0
            var rowValue = 0

            var screenWidth = 0
            var screenHeight = 0
            var screenLandWidth = 0
            var screenLandHeight = 0
            val orientation = AppWrapper.getResources().configuration.orientation
            screenWidth = ScreenUtils.getScreenWidth(AppWrapper.getApp() as Context)
            screenHeight = ScreenUtils.getSafeScreenHeight()
            // Value 1 is Configuration.ORIENTATION_PORTRAIT. Portrait uses full width and 80%
            // height with 171dp rows. Landscape uses 80% width and full height with 149dp rows.
            // Columns are 112dp wide in both. Example: a 1080x1920 portrait screen where dp2px
            // gives 336 and 513 yields 1080/336=3 columns and 1536/513=2 rows, so 6 tiles.
            if (orientation == 1) {
                screenLandWidth = screenWidth
                screenLandHeight = (screenHeight * 0.8).toInt()

                columnValue = screenLandWidth / ScreenUtils.dp2px(AppWrapper.getApp() as Context, 112)
                rowValue = screenLandHeight / ScreenUtils.dp2px(AppWrapper.getApp() as Context, 46 + 125)

            } else {
                screenLandWidth = (screenWidth * 0.8).toInt()
                screenLandHeight = screenHeight

                columnValue = screenLandWidth / ScreenUtils.dp2px(AppWrapper.getApp() as Context, 112)
                rowValue = screenLandHeight / ScreenUtils.dp2px(AppWrapper.getApp() as Context, 24 + 125)
            }

            // Integer division truncates, so partial rows or columns are not counted.
            mViewNumber = columnValue * rowValue
            viewNum = mViewNumber
            pageType = 8
            YLog.i(TAG, "rowCount:" + rowValue + "count1:" + columnValue)

        }

        // Splits the members into pages of viewNum tiles each, appended after any PIP page.
        addMeetingModel(otherMembers, viewNum, pageType)
        //最后一页显示不满且满足用户数，自动翻页
        val pageInfoModel = mLayoutFilterModel.pendingPageInfo.getOrPut(Configuration.ORIENTATION_UNDEFINED) { MeetingLayoutPageInfo() } as BaseLayoutPageInfo
        val pages = pageInfoModel.pages as MutableList<PageStyleWrapper>
        if (pages.size > 0) {
            val pagerModels = pages[0].pagerModels as MutableList<PagerModel>
            if (pageType == 9) {
                if (otherMembers.size > FACE_FOCUS_VIEW_NUMBER &&
                    pagerModels[pagerModels.size - 1].videoModelSize < FACE_FOCUS_VIEW_NUMBER) {
                    removePageMode(pagerModels.size - 1)
                    addMeetingModel(otherMembers.subList(otherMembers.size - FACE_FOCUS_VIEW_NUMBER, otherMembers.size), viewNum, pageType)
                }
            }
            if (pageType == 8) {
                if (otherMembers.size > mViewNumber &&
                    pagerModels[pagerModels.size - 1].videoModelSize < mViewNumber) {
                    removePageMode(pagerModels.size - 1)
                    addMeetingModel(otherMembers.subList(otherMembers.size - mViewNumber, otherMembers.size), viewNum, pageType)
                }
            }
        }
    }

    /**
     * True when self is in the lobby, or self is an audience member and no non-null member has a
     * valid role while being outside the lobby. False when self info cannot be read.
     */
    private fun layoutWhenInLobbyOrWebinar(interactiveMembers: List<MeetingMemberInfo?>): Boolean {

        var availableSize = 0;
        for (memberInfo in interactiveMembers) {
            if (memberInfo != null && MeetingMemberRole.INVALID != memberInfo.role && !memberInfo.inLobby) {
                availableSize++;
            }
        }
        val selfMember = mApi?.meeting?.selfGetInfo();
        if (selfMember != null
            && ((MeetingMemberRole.AUDIENCE == selfMember.role && availableSize == 0)
                    || selfMember.inLobby)) {
            YLog.i(TAG,
                "mLoadMembersTask selfMember is audience or availableSize == 0 or selfMember is in lobby");
            return true;
        }
        return false;
    }

    /**
     * Candidates are taken in ascending rule value. The first acceptable one becomes the main
     * tile, and a second tile is added only under the checks below. Several cases return early,
     * and once two tiles exist the remaining iterations add nothing.
     */
    private fun addPipModel(pagerModel: PagerModel, selfIsAudience: Boolean) {
        var preAddedVideoType = BaseVideoSession.VideoType.INVALID
        var preAddedRule = PipRule.DEFAULT
        mAvailableMemberInfos.sortWith(Comparator { o1, o2 -> o1.rule.value - o2.rule.value })

        val facePipWindowInfoEntity = mMemberAction.getFacePipWindowInfo()
        val isAnnShare = mMemberAction.hasShare()

        var firstaddedUserId = -1
        var firstaddedSourceId = -1
        val size = mAvailableMemberInfos.size
        for (i in 0 until size) {
            val item = mAvailableMemberInfos[i]
            val entity = AnnotateService.getChannel().curWhiteboardAnnotate
            // Blocked candidates are skipped unless they are sharing or a whiteboard annotation
            // exists.
            if (item.memberInfo.isBlocked && !item.memberInfo.shareSending && entity == null) {
                continue
            }
            val pageModelsSize = pagerModel.videoModelList.size
            val userId = item.memberInfo.userId
            val shareSourceId = item.memberInfo.shareSourceId
            val videoSourceId = item.memberInfo.videoSourceId

            if (pageModelsSize < 2) {
                if (pageModelsSize == 0) {
                    val unitVideoModel = UnitVideoModel(userId)
                    unitVideoModel.setMeetingMemberInfo(item.memberInfo).setVideoSourceId(videoSourceId).setShareSourceId(shareSourceId).setVideoType(item.type)
                    addUnitVideoModel(unitVideoModel, pagerModel)
                    // If addUnitVideoModel declines an audience model, the slot stays empty and
                    // the next candidate is tried for it, overwriting these first-tile values.
                    firstaddedSourceId = unitVideoModel.sourceId
                    preAddedVideoType = item.type
                    preAddedRule = item.rule
                    YLog.i(TAG, "[addPipModel] [add] first pagerModel, rule:${item.rule} videoType:${item.type} name:${item.memberInfo.displayName}")
                    firstaddedUserId = userId
                } else if (pageModelsSize == 1) {
                    // No small window while the face-tracking mask is supported and enabled during
                    // a share.
                    if (MediaEfxHelper.getInstance().isSupportMaskGray && facePipWindowInfoEntity.isEnable && isAnnShare) {
                        // 如果正在打开人像跟踪，且正在共享屏幕，则不走下面逻辑
                        return
                    }
                    // No small window when a share exists and the main tile belongs to self.
                    if (isAnnShare && isSelf(firstaddedUserId)) {
                        YLog.e(TAG, "[addPipModel] [skip], cur member sharing")
                        return
                    }

                    // Blocked candidates that passed the earlier check can take only the main
                    // tile, never the second one.
                    if (!item.memberInfo.isBlocked) {
                        // An audience member gets a second tile only when the main tile is a share
                        // or whiteboard.
                        if (selfIsAudience && preAddedRule != PipRule.SHARE && preAddedRule != PipRule.WHITEBOARD) {
                            YLog.e(TAG, "[addPipModel] [skip], self is audience, preAddedRule is not SHARE,do not need add second pagerModel")
                            return
                        }

                        val unitVideoModel = UnitVideoModel(userId)
                        unitVideoModel.setMeetingMemberInfo(item.memberInfo).setVideoSourceId(videoSourceId).setShareSourceId(shareSourceId).setVideoType(item.type)
                        // 第一画面用户还是当前用户，并且当前规则类型相同， 跳过
                        if (firstaddedSourceId == unitVideoModel.sourceId && preAddedVideoType == item.type) {
                            YLog.e(TAG, "[addPipModel] [skip], cur memberInfo and type the same to pre, videoType:${item.type} name:${item.memberInfo.displayName}")
                        } else if (preAddedRule.mEchelonRepeatable || (MeetingSettingServiceImpl.getInstance().audioIncentiveShowSelf && preAddedVideoType == BaseVideoSession.VideoType.LOCAL)) {
                            addUnitVideoModel(unitVideoModel, pagerModel)
                            YLog.i(TAG, "[addPipModel] [add] second pagerModel, rule:${item.rule} videoType:${item.type} name:${item.memberInfo.displayName}")
                        } else {
                            YLog.e(TAG, "[addPipModel] [skip], when preAddedRule.mRepeatable = false, it means no more rule can be joined to the small except LOCAL, preAddedRule:${preAddedRule} videoType:${item.type} name:${item.memberInfo.displayName}")
                            return
                        }
                    }
                }
            }
        }
    }


    //添加会议卡片（音频，视频）
    private fun addUnitVideoModel(unitVideoModel: UnitVideoModel, pagerModel: PagerModel) {

        // Non-audience members are always added; an audience member is added only when it is the
        // current audio-incentive speaker.
        val isAudience = MeetingMemberRole.AUDIENCE == unitVideoModel.meetingMemberInfo.role
        val audioTalkerId = mApi?.media?.availableAudioIncentiveId
        if (isAudience) {
            val userId = unitVideoModel.meetingMemberInfo.userId
            //观众被激励上，显示观众
            if (audioTalkerId != null && userId == audioTalkerId) {
                pagerModel.addMeetingModel(unitVideoModel)
            }
        } else {
            pagerModel.addMeetingModel(unitVideoModel)
        }

    }

    /**
     * Stable partition: video senders keep their relative order ahead of non-senders. Does nothing
     * when subscribing is disabled.
     */
    private fun sort(infoList: MutableList<MeetingMemberInfo>) {
        if (!MediaSettingManager.getInstance().isSubscribeEnable(MeetingUiController.getInstance().activeMeetingId)) return;
        //将发流的人提到前面
        val send: MutableList<MeetingMemberInfo> = ArrayList()
        val receive: MutableList<MeetingMemberInfo> = ArrayList()
        for (i in infoList.indices) {
            if (infoList[i].videoSendOn) send.add(infoList[i]) else receive.add(infoList[i])
        }

        infoList.clear()
        infoList.addAll(send)
        infoList.addAll(receive)
    }

    /**
     * Starts a new pager model at every multiple of itemNum and appends it at once through
     * addPageMode, then adds one tile per member. For example, 5 members at 4 per page give pages
     * of 4 and 1.
     */
    private fun addMeetingModel(list: MutableList<MeetingMemberInfo>, itemNum: Int, modelType: Int) {

        var pagerModel: PagerModel? = null
        for (i in list.indices) {
            if (i % itemNum == 0) {
                pagerModel = PagerModel()
                pagerModel!!.type = modelType
                addPageMode(pagerModel)
            }
            val memberInfo = list[i]
            val type: BaseVideoSession.VideoType = if (isSelf(list[i].userId)) BaseVideoSession.VideoType.LOCAL else BaseVideoSession.VideoType.REMOTE

            val videoModel = UnitVideoModel(memberInfo!!.userId)
            videoModel.setMeetingMemberInfo(memberInfo).setVideoSourceId(memberInfo.videoSourceId).setShareSourceId(memberInfo.shareSourceId).setVideoType(type)
            pagerModel?.addMeetingModel(videoModel)

            // Puts back a current model that the index-1 check below removed once it has tiles
            // again, or drops one that is empty.
            if (!pageModeContains(pagerModel)) {
                if (pagerModel != null && !pagerModel.isModelListEmpty) {
                    addPageMode(pagerModel)
                }
            } else if (pagerModel != null && pagerModel.isModelListEmpty) {
                removePageMode(pagerModel)
            }

            // For types other than 8, the model at index 1 is removed while it holds one tile or
            // fewer. Because the current model is re-added when it grows, a model there survives
            // only if it ends with at least two tiles. With a PIP page at index 0 and one gallery
            // member, only the PIP page remains.
            if (getPageModeSize() > 1 && modelType != 8) {
                val pagerModel = getPageMode(1)
                pagerModel?.let {
                    if (pagerModel.videoModelList.size <= 1) {
                        removePageMode(1)
                    }
                }

            }
        }
    }


    /**
     * Creates the single PIP page wrapper on first use, marks it current and stamps displayId;
     * every pager model is appended to that one wrapper.
     */
    private fun addPageMode(pagerModel: PagerModel) {

        val pageInfoModel = mLayoutFilterModel.pendingPageInfo.getOrPut(Configuration.ORIENTATION_UNDEFINED) { MeetingLayoutPageInfo() } as BaseLayoutPageInfo
        val pages = pageInfoModel.pages
        val page: PageStyleWrapper
        if (pages.size == 0) {
            page = PageStyleWrapper()
            page.pageStyle = PageStyle.PIP
            page.displayId = displayId
            pageInfoModel.currentPage = page
            (pages as MutableList<PageStyleWrapper>).add(page)
        } else {
            page = pages[0] as PageStyleWrapper
        }

        page.pagerModels?.add(pagerModel)
    }

    /**
     * Ignored when no wrapper exists or the index is not below the model count.
     */
    private fun removePageMode(index: Int) {

        val pageInfoModel = mLayoutFilterModel.pendingPageInfo.getOrPut(Configuration.ORIENTATION_UNDEFINED) { MeetingLayoutPageInfo() } as BaseLayoutPageInfo
        val pages = pageInfoModel.pages
        if (pages.size > 0 && index < (pages[0] as PageStyleWrapper).pagerModels.size) {
            (pages[0] as PageStyleWrapper).pagerModels.removeAt(index)
        }
    }

    private fun removePageMode(pagerModel: PagerModel) {

        val pageInfoModel = mLayoutFilterModel.pendingPageInfo.getOrPut(Configuration.ORIENTATION_UNDEFINED) { MeetingLayoutPageInfo() } as BaseLayoutPageInfo
        val pages = pageInfoModel.pages
        if (pages.size > 0) {
            (pages[0] as PageStyleWrapper).pagerModels.remove(pagerModel)
        }
    }

    /**
     * False when no wrapper has been created yet.
     */
    private fun pageModeContains(pagerModel: PagerModel?): Boolean {

        val pageInfoModel = mLayoutFilterModel.pendingPageInfo.getOrPut(Configuration.ORIENTATION_UNDEFINED) { MeetingLayoutPageInfo() } as BaseLayoutPageInfo

        val pages = pageInfoModel.pages
        if (pages.size == 0) {
            return false
        }

        return (pages[0] as PageStyleWrapper).pagerModels?.contains(pagerModel)!!
    }

    /**
     * Null when no wrapper exists; the index is not range-checked here, and the caller only asks
     * for index 1 after checking the size is above 1.
     */
    private fun getPageMode(index: Int): PagerModel? {

        val pageInfoModel = mLayoutFilterModel.pendingPageInfo.getOrPut(Configuration.ORIENTATION_UNDEFINED) { MeetingLayoutPageInfo() } as BaseLayoutPageInfo

        val pages = pageInfoModel.pages
        if (pages.size == 0) {
            return null
        }

        return (pages[0] as PageStyleWrapper).pagerModels?.get(index)
    }

    /**
     * Zero before any wrapper exists, otherwise the number of pager models in the first wrapper.
     */
    private fun getPageModeSize(): Int {
        val pageInfoModel = mLayoutFilterModel.pendingPageInfo.getOrPut(Configuration.ORIENTATION_UNDEFINED) { MeetingLayoutPageInfo() } as BaseLayoutPageInfo

        val pages = pageInfoModel.pages
        if (pages.size == 0) {
            return 0
        }

        return (pages[0] as PageStyleWrapper).pagerModels?.size!!
    }
}
