/*
 * Builds the custom-layout page for a meeting display. Each filter call first picks the layout
 * entity to use: the roll-call layout, the personal layout, or the one for the user's role. It
 * fetches that layout's window coordinates synchronously and walks its windows, giving each one a
 * member or a placeholder video type. The resulting window models are bound into the shared
 * WindowPollExecutor, and a PagerModel of type 4 is built from them and added to the response.
 * Fields such as currentLayoutInfo, describeData, audioIncentiveId, fixedMainStreamIds and
 * autoFillMap carry state between calls. The poll listener registered in init rebuilds that pager
 * whenever the executor rotates members and pushes it through notifyPollResult.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.core.SettingsManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCoorDataEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCustomEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCustomWindowEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutPersonalEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRollCallUserInfoEntity
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.newlayout.DividerUtil
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutRequester
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback

import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.concurrent.CountDownLatch

import kotlin.Pair

import org.lanvilio.webrtc.ThreadUtils

/**
 * A page filter for the CUSTOM style. filter() must run updateBasicData before the window
 * traversal, because the traversal reads the fields that updateBasicData fills.
 */
class CustomPage(layoutModeName: String, layoutManager: MeetingLayoutManager) : BasePageFilter(layoutModeName, layoutManager) {

    /**
     * Holds the sorted participants, the auto-poll list and the per-window fixed poll lists. The
     * same instance is handed to windowPollExecutor, so both of them see one poll state.
     */
    val pollerManager: PollerProvider = PollerProvider()
    /**
     * Owns curWindowModels, keyed by window index. During each traversal bindWindows and
     * bindPollers fill it, and updatePagerList later reads it back.
     */
    val windowPollExecutor: WindowPollExecutor = WindowPollExecutor(pollerManager, layoutManager)

    var personalLayout = MeetingLayoutPersonalEntity()
    /**
     * Coordinate description of the current layout. It is replaced only when the fetched
     * description has between 1 and maxVideoSquare pictures; otherwise the previous description
     * stays in use.
     */
    var describeData: MeetingLayoutCoorDataEntity = MeetingLayoutCoorDataEntity()
    var roleLayout: MeetingLayoutViewEntity = MeetingLayoutViewEntity()
        set(value) {
            field = value
        }
    /**
     * The layout entity chosen by the last successful updateBasicData. A new entity is compared
     * against it to decide whether the auto-fill assignments survive.
     */
    var currentLayoutInfo: MeetingLayoutCustomEntity = MeetingLayoutCustomEntity()
    var isPersonalCustomLayout: Boolean = false
    var selfRole = MeetingMemberRole.INVALID
    var selfUserId = 0
    /**
     * Index of the window whose source resolved to SOURCE_SPEAKER, or -1 when no such window
     * exists. It is reset at the start of every traversal.
     */
    var audioIncentiveWindowIndex: Int = -1
    /**
     * 0 means there is no speaker. Both analyzeWindowSource and the speaker fallback chain treat 0
     * as "nothing to show".
     */
    var audioIncentiveId: Int = 0
    var preAudioIncentiveId: Int = 0
    /**
     * User ids pinned in this traversal, either to a single-user SOURCE_USER window or by
     * auto-fill. AudioIncentiveWindowIdNeedDownShift checks candidates against this list.
     */
    var fixedMainStreamIds: MutableList<Int> = mutableListOf()
    /**
     * Together with the two fields below, these are the fallback candidates for the speaker
     * window. updateBasicData refills them from the sorted participant list on every call.
     */
    var firstOpenCameraHostInfo: MeetingMemberInfo? = null
    var firstCloseCameraHostInfo: MeetingMemberInfo? = null
    var firstNotSelfAttenderInfo: MeetingMemberInfo? = null
    /**
     * The first entry of getSharers(). When there are no sharers, it is the current whiteboard
     * sender, marked with whiteboardSending.
     */
    var shareMemberInfo: MeetingMemberInfo? = null
    var hideNoCameraMember: Boolean = false
    var disallowShowSameVideo: Boolean = false
    /**
     * The response from the latest filter call. The poll listener reuses it to push the rebuilt
     * page through notifyPollResult.
     */
    private var resultModel = MeetingLayoutResponse()
    private var pageInfo: PageStyle = PageStyle.CUSTOM

    /**
     * Fetched once, when the page is constructed, and used by the poll listener to reach the
     * layout manager.
     */
    private val meetingLayoutComponent: IMeetingLayoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent

    /**
     * Maps a window's getIndex() to the user id auto-fill placed there, so the same person stays
     * in the same window across refreshes. It is cleared when the layout entity changes, on reset,
     * or when no auto-fill candidate exists.
     */
    private val autoFillMap = mutableMapOf<Int, Int>()
    /**
     * Orders the (area ratio, count) pairs by area ratio from largest to smallest, so (0.5, 1)
     * sorts before (0.25, 2).
     */
    protected val compareSize: Comparator<Pair<Float, Int>> = Comparator { l, r -> if (r.first > l.first) 1 else -1 }

    companion object {
        const val TAG = "CustomPage"
        /**
         * Layout type given to the one-window layout built while roll-call is active.
         */
        const val ROLL_CALL_LAYOUT_TYPE = "1+0"
        /**
         * Passed as showSelf in the skip parameters given to the poller.
         */
        const val YMS_AUTO_POLL_SHOW_SELF = true
    }

    /**
     * Sticky flag. filterIntent 9 turns it on, filterIntent 10 turns it off, and pause() clears
     * it; any other intent leaves it unchanged.
     */
    var isRollCall = false

    init {
        windowPollExecutor.setPollListener(object : WindowPollExecutor.PollListener {

            override fun onAfterWindowUpdate(curWindows: HashMap<Int, CustomWindowModel>) {

            }

            // Runs after the executor has rotated polled members. It rebuilds the custom pager
            // from the current window models and swaps it into every page that carries one.
            override fun onAfterWindowPoll(curWindows: HashMap<Int, CustomWindowModel>) {
                iLog("onAfterWindowPoll")
                val meetingLayoutManager = meetingLayoutComponent.getMeetingLayoutManager<MeetingLayoutRequester, MeetingLayoutResponse, PagerModel>()
                if (meetingLayoutManager == null) {
                    eLog("onAfterWindowPoll", "deny !! LayoutManager is null")
                    return
                }
                val allLayoutInfo = meetingLayoutManager.getAllPageInfo()
                val currentLayoutMode = meetingLayoutManager.getCurrentLayoutMode()
                // Pages are only rewritten while the manager is in one of the two custom modes.
                if ((currentLayoutMode == MeetingLayoutModeEnum.CUSTOM
                        || currentLayoutMode == MeetingLayoutModeEnum.CUSTOM2).not()) {
                    iLog("onAfterWindowPoll", "deny !! layout mode not the custom currentLayoutMode:$currentLayoutMode")
                    return
                }

                allLayoutInfo.forEach {
                    var shouldUpdate = false
                    val pageStyle = it.value.currentPage as PageStyleWrapper
                    // In the getProject() == 2 branch, updateLayoutFilterModel appends the custom
                    // pager after a SHARE page's first pager. A SHARE page with exactly two pagers
                    // is therefore treated as carrying a custom pager at index 1.
                    if (pageStyle.pageStyle == PageStyle.SHARE && pageStyle.pagerModels.size == 2) {
                        shouldUpdate = true
                    }
                    if (pageStyle.pageStyle == PageStyle.CUSTOM || shouldUpdate) {
                        pageStyle.let {
                            // A fresh pager is built for each matching page from the executor's
                            // current window models.
                            val newPagerModel = updatePagerList(true)
                            val models = it.pagerModels
                            // drop the first custom pager only
                            val iterator = models.iterator()
                            while (iterator.hasNext()) {
                                // Type 4 is the type updatePagerList stamps on the pagers it
                                // builds.
                                if (iterator.next().type == 4) {
                                    iterator.remove()
                                    break
                                }
                            }
                            // The new pager is appended at the end, so the order can change. For
                            // example, [custom, X] becomes [X, custom].
                            models.add(newPagerModel)
                            it.pagerModels = models
                            // The rewritten page is handed back to the manager through the
                            // response kept from the last filter call.
                            resultModel.pendingPageStyle = pageStyle
                            meetingLayoutManager.notifyPollResult(resultModel)
                        }
                    }
                }
            }
        })
    }

    /**
     * Clears per-meeting state but passes false as isRelease to the executor.
     */
    fun reset() {
        resetData(false)
    }

    override fun pause() {
        super.pause()
        // Clearing roll-call here means the next filter call falls back to the personal or role
        // layout, unless it carries intent 9.
        isRollCall = false
        reset()
    }

    /**
     * isRelease is forwarded only to windowPollExecutor. describeData, personalLayout, roleLayout,
     * fixedMainStreamIds and disallowShowSameVideo are not touched here.
     */
    fun resetData(isRelease: Boolean) {
        iLog("resetData")
        this.currentLayoutInfo = MeetingLayoutCustomEntity()
        this.firstOpenCameraHostInfo = null
        this.firstCloseCameraHostInfo = null
        this.firstNotSelfAttenderInfo = null
        this.shareMemberInfo = null
        this.isPersonalCustomLayout = false
        pollerManager.resetData()
        windowPollExecutor.resetData(isRelease)
        this.selfRole = MeetingMemberRole.INVALID
        this.selfUserId = 0
        this.audioIncentiveId = 0
        this.preAudioIncentiveId = 0
        this.hideNoCameraMember = false
        autoFillMap.clear()
    }

    /**
     * Walks the window's priority sources in order and returns the first one that applies.
     * SOURCE_SHARE applies only when there is a sharer. SOURCE_SPEAKER applies only when there is
     * a nonzero speaker id and one of two conditions holds. Either the window has no user ids, and
     * either hideNoCameraMember is false or the speaker's camera is on; or the window's user ids
     * include the speaker. Any other string is returned at once. For example, [SOURCE_SHARE,
     * SOURCE_SPEAKER, SOURCE_AUTO_POLL] with no sharer and speaker id 0 yields SOURCE_AUTO_POLL.
     * If nothing matches, getWindowSource() is returned.
     */
    fun analyzeWindowSource(entity: MeetingLayoutCustomWindowEntity): String {
        // A local copy, so the null checks below read one stable value.
        val shareMemberInfo = shareMemberInfo
        val priorityWindowSourceList = entity.getPriorityWindowSourceList()
        iLog("analyzeWindowUserId", "SOURCE_SHARE:" + entity)
        if (priorityWindowSourceList.isNotEmpty()) {
            for (source: String in priorityWindowSourceList) {
                when (source) {
                    "SOURCE_SHARE" -> {
                        if (shareMemberInfo != null) {
                            return "SOURCE_SHARE"
                        }
                    }
                    "SOURCE_SPEAKER" -> {
                        if (audioIncentiveId == 0) {
                            continue
                        }
                        if (entity.getUserIds().isEmpty()) {
                            if (!hideNoCameraMember) {
                                return "SOURCE_SPEAKER"
                            }
                            // Looks up the speaker by audioIncentiveId, so the camera state can be
                            // checked when members without cameras are hidden.
                            val selfMember = layoutComponent.findMember(audioIncentiveId)
                            if (selfMember != null && selfMember.videoSendOn) {
                                return "SOURCE_SPEAKER"
                            }
                        } else {
                            if (entity.getUserIds().contains(audioIncentiveId)) {
                                return "SOURCE_SPEAKER"
                            }
                        }
                    }

                    else -> return source
                }
            }
        } else {
            // With an empty priority list, only the single priority source is checked, and only
            // for the share case.
            if (shareMemberInfo != null && "SOURCE_SHARE" == entity.getPriorityWindowSource()) {
                iLog(
                    "analyzeWindowUserId",
                    "SOURCE_SHARE:$entity"
                )
                return "SOURCE_SHARE"
            }
        }
        return entity.getWindowSource()
    }

    override fun getPageStyle(): PageStyle {
        return PageStyle.CUSTOM
    }

    override fun getName(): String {
        return TAG
    }

    override fun filter(layoutFilterModel: MeetingLayoutResponse, displayId: Int): MeetingLayoutResponse {
        if (!updateBasicData(layoutFilterModel)) {
            return layoutFilterModel
        }

        // From here on, the traversal and the poll listener work on the caller's response object.
        resultModel = layoutFilterModel
        pageInfo = getPageStyle()
        // Cleared here and set again during the traversal by each SOURCE_SHARE window that
        // actually shows a share or a whiteboard.
        pageInfo.setHasSharePic(false) //update share info

        // The traversal must come first: updateAutoPollList reads audioIncentiveWindowIndex and
        // the final audioIncentiveId that it produces.
        updateNotPollWindowMembers()

        updateAutoPollList()

        updatePolledWindowMembers()

        // Passing false only changes the log text of the pager build.
        updateLayoutFilterModel(layoutFilterModel, updatePagerList(false), displayId)
        return resultModel
    }

    private fun updateLayoutFilterModel(model: MeetingLayoutResponse, pagerModel: PagerModel, displayId: Int) {
        // When getProject() returns 2, the pager may be merged into an existing SHARE page for
        // this display instead of getting its own page.
        if (layoutComponent.getProject() == 2) {
            var firstPageIsShare = false
            val sb = StringBuilder()
            var layoutPageInfo = model.pendingPageInfo[displayId]
            if (layoutPageInfo == null) {
                layoutPageInfo = MeetingLayoutPageInfo()
                model.pendingPageInfo[displayId] = layoutPageInfo
            }
            // Only the display's first page decides the merge. A SHARE page stops counting as a
            // share when its first video is self and neither a whiteboard nor a camera share is
            // active. It also stops counting when it has no pagers or no video models.
            if (layoutPageInfo!!.pages.isNotEmpty()) {
                val oldPageStyle = layoutPageInfo.pages[0]
                if (oldPageStyle.pageStyle == PageStyle.SHARE) {
                    firstPageIsShare = true
                    sb.append("pageStyle is SHARE\n")
                }

                if (oldPageStyle.pagerModels.isNotEmpty()) {
                    if (oldPageStyle.pagerModels[0].videoModelList.isNotEmpty()) {
                        // If the first video belongs to self, the page keeps its share status when
                        // the sharer is sending a whiteboard. Otherwise it keeps that status only
                        // if a camera share is running.
                        if (layoutComponent.getIsSelf(oldPageStyle.pagerModels[0].videoModelList[0].meetingMemberInfo.userId)) {
                            if (shareMemberInfo?.whiteboardSending == true) {
                                sb.append("SHARE is not self\n")
                            } else {
                                if (!layoutComponent.isCameraSharing()) {
                                    firstPageIsShare = false
                                }
                                sb.append("SHARE is self\n")
                            }
                        } else {
                            sb.append("SHARE is not self\n")
                        }
                    } else {
                        firstPageIsShare = false
                        sb.append("videoModelList is empty\n")
                    }
                } else {
                    firstPageIsShare = false
                    sb.append("pagerModels is empty\n")
                }
            }
            sb.append("firstPageIsShare: $firstPageIsShare\n")
            // The merge keeps the share pager at index 0, drops the pager at index 1 if there is
            // one, and appends the new custom pager. For example, [share, oldCustom] becomes
            // [share, newCustom].
            if (firstPageIsShare) {
                val oldPageStyle = layoutPageInfo.pages[0]
                if (oldPageStyle.pagerModels.size > 1) {
                    oldPageStyle.pagerModels.removeAt(1)
                }
                oldPageStyle.pagerModels.add(pagerModel)
                sb.append("pageModels.size: ${oldPageStyle.pagerModels.size}")
            } else {
                // The new page is added both to pendingPageStyles and to the display's page list.
                val pageStyle = PageStyleWrapper()
                pageStyle.pageStyle = pageInfo
                pageStyle.displayId = displayId
                pageStyle.pagerModels.add(pagerModel)
                model.pendingPageStyles.add(pageStyle)
                layoutPageInfo.pages.add(pageStyle)
                sb.append("pageModels.size: ${pageStyle.pagerModels.size}")
            }
            iLog("updateLayoutFilterModel", sb.toString())
        } else {
            // Other projects always add a separate page, carrying the share flag left by the
            // traversal.
            val pageStyle = PageStyleWrapper()
            pageStyle.pageStyle = pageInfo
            pageStyle.displayId = displayId
            pageStyle.pagerModels.add(pagerModel)
            pageStyle.hasShare = pageInfo.getHasSharePic()
            model.pendingPageStyles.add(pageStyle)
            var layoutPageInfo = model.pendingPageInfo[displayId]
            if (layoutPageInfo == null) {
                layoutPageInfo = MeetingLayoutPageInfo()
                model.pendingPageInfo[displayId] = layoutPageInfo
            }
            layoutPageInfo.pages.add(pageStyle)
            model.pendingPageInfo[displayId] = layoutPageInfo
            iLog("updateLayoutFilterModel", "layoutPageInfo$layoutPageInfo")
        }
    }

    /**
     * Builds the pager from curWindowModels in the map's iteration order. It takes the window area
     * map that the last traversal stored in pageInfo, along with the current layout type and
     * background.
     */
    private fun updatePagerList(fromPoll: Boolean): PagerModel {
        val sb = StringBuilder()
        sb.append("fromPoll:$fromPoll")
        sb.append("layoutType:" + currentLayoutInfo.getType())
        val pagerModel = PagerModel()
        // The background path is null when the layout has no custom background file.
        pagerModel.setBackgroundPath(currentLayoutInfo.getMeetingCustomBackgroundFileEntity()?.getFiledPath())
        iLog("backgroundPath:${currentLayoutInfo.getMeetingCustomBackgroundFileEntity()?.getFiledPath()}  hide REMOTE_WAITING:${currentLayoutInfo.isBackgroundTransparent}")

        windowPollExecutor.curWindowModels.forEach { (_, model) ->
            sb.append("\n")
            sb.append(model.toString())
            pagerModel.addMeetingModel(model)
        }
        iLog("updatePagerList", sb.toString())
        pagerModel.setType(4)
        pagerModel.setWindowAreaMap(pageInfo.getWindowAreaMap())
        pagerModel.setLayoutType(currentLayoutInfo.getType())
        return pagerModel
    }

    /**
     * @desc update all member info process
     */
    private fun updateBasicData(layoutFilterModel: MeetingLayoutResponse): Boolean {
        // A false return makes filter() return the response untouched, so the previous window
        // state stays bound.
        if (layoutComponent == null) {
            eLog("updateBasicData", "MeetingLayoutComponent is null")
            return false
        }
        iLog("updateBasicData", "layoutFilterModel:$layoutFilterModel")
        val mPersonalLayout: MeetingLayoutPersonalEntity = layoutComponent.getPersonalLayoutEntity()
        val mRolelayout: MeetingLayoutViewEntity = layoutComponent.getMeetingLayoutEntity()
        val mSelfRole: MeetingMemberRole = layoutComponent.getSelfRole()
        val isPersonalCustomLayout = mPersonalLayout.getIsPersonalCustomLayout()
        val rollCallInfoEntity: MeetingRollCallUserInfoEntity = layoutComponent.getRollCallInfoEntity()
        val rollCallLayoutEntity: MeetingLayoutRollCallEntity = layoutComponent.getRollCallLayoutEntity()

        // Chosen in this order: the roll-call layout while isRollCall is set, then the first
        // personal custom entity, then the entity for the user's role.
        var currentLayoutInfoEntity = MeetingLayoutCustomEntity()

        if (layoutFilterModel.filterIntent == 9) {
            isRollCall = true
        } else if (layoutFilterModel.filterIntent == 10) {
            isRollCall = false
        }

        if (isRollCall) {
            // 点名 临时性custom 布局
            val videoSourceId = (if (rollCallLayoutEntity.getRollCallType() == "DESIGNATED_USER") {
                rollCallLayoutEntity.getDesignateUserEntity().getUserId()
            } else {
                rollCallInfoEntity.userId
            })

            // A non-positive id aborts without setting isCanceled, unlike the invalid-layout case
            // below.
            if (videoSourceId <= 0) {
                eLog("updateBasicData", "rollCallLayout videoSourceId is invalid")
                return false
            }
            val member = layoutComponent.findMember(videoSourceId)
            val isInLobby = member?.inLobby ?: false
            var window = MeetingLayoutCustomWindowEntity()
            if (isInLobby) {//被点名人如果在等候区，强制窗口为空
            } else {
                // Leaving userIds empty for a member in the lobby sends this window down the
                // "fixed main stream, but no userId" path. It then shows REMOTE_WAITING, or EMPTY
                // on a transparent background.
                window.setUserIds(arrayListOf(videoSourceId))
            }
            window.setWindowSource("SOURCE_USER")
            currentLayoutInfoEntity.setType(ROLL_CALL_LAYOUT_TYPE)//1+0主窗模式
            currentLayoutInfoEntity.setWindows(arrayListOf(window))
        } else {
            // The personal layout needs both the flag and at least one entity, and only the first
            // entity is used.
            if (isPersonalCustomLayout && mPersonalLayout.getCustomEntities().size > 0) {
                currentLayoutInfoEntity = mPersonalLayout.getCustomEntities()[0]
            } else {
                //配置角色布局
                if (MeetingMemberRole.HOST == mSelfRole || MeetingMemberRole.CO_HOST == mSelfRole) {
                    // HOST and CO_HOST share the host layout. Any other role keeps the freshly
                    // built entity, which then goes through the valid() check.
                    currentLayoutInfoEntity = mRolelayout.getHostLayout().getMeetingLayoutCustomEntity()
                } else if (MeetingMemberRole.ATTENDEE == mSelfRole) {
                    currentLayoutInfoEntity = mRolelayout.getAttenderLayout().getMeetingLayoutCustomEntity()
                } else if (MeetingMemberRole.AUDIENCE == mSelfRole) {
                    currentLayoutInfoEntity = mRolelayout.getAudienceLayout().getMeetingLayoutCustomEntity()
                }
            }
        }
        // An invalid entity cancels the response and returns before any field of this page is
        // changed.
        if (!currentLayoutInfoEntity.valid()) {
            layoutFilterModel.msg = "invalid custom layout, currentLayoutInfoEntity:$currentLayoutInfoEntity"
            layoutFilterModel.isCanceled = true
            eLog("updateBasicData", layoutFilterModel.msg)
            return false
        }
        iLog("updateBasicData", "currentLayoutInfoEntity:$currentLayoutInfoEntity")
        var describeDataEntity = MeetingLayoutCoorDataEntity()
        // getLayoutDescribe reports through a callback, and this latch makes the call block until
        // that callback signals success or failure. awaitUninterruptibly keeps waiting even if the
        // thread is interrupted.
        val barrier = CountDownLatch(1)
        dLog("updateBasicData", "thread safe check -1 ")
        layoutComponent.getLayoutDescribe(
            currentLayoutInfoEntity.getType(),
            object : BizCodeCallback<MeetingLayoutCoorDataEntity>() {
                override fun onSuccessGetResult(result: MeetingLayoutCoorDataEntity?) {
                    // A null result leaves the empty entity in place. That entity has no pictures,
                    // so the previous describeData is kept.
                    result?.let {
                        describeDataEntity = it
                    }
                    dLog("updateBasicData", "thread safe check -2 ")
                    barrier.countDown()
                }

                override fun onFailure(msg: BizCodeModel) {
                    super.onFailure(msg)
                    barrier.countDown()
                }
            }
        )

        dLog("updateBasicData", "thread safe check -3 ")
        ThreadUtils.awaitUninterruptibly(barrier)
        dLog("updateBasicData", "thread safe check -4 ")
        // Example: with maxVideoSquare 9, a layout with 12 pictures is only logged. describeData
        // keeps its old value, while currentLayoutInfo below still switches to the new entity.
        val picSize = describeDataEntity.getPictures().size
        if (picSize > SettingsManager.getInstance().maxVideoSquare) {
            eLog("updateBasicData", "max support windows: ${SettingsManager.getInstance().maxVideoSquare}, this layout has too many windows:$picSize")
        } else if(picSize == 0 ) {
            eLog("updateBasicData", "picSize is empty! invalid mode")
        }else {
            describeData = describeDataEntity
        }
        // A change of layout drops every auto-fill assignment, so the windows are filled again
        // from scratch.
        if (currentLayoutInfo.compare(currentLayoutInfoEntity).not()) {
            autoFillMap.clear()
        }
        currentLayoutInfo = currentLayoutInfoEntity
        this.isPersonalCustomLayout = isPersonalCustomLayout
        //set config info to pollerManager
        pollerManager.isPersonalCustomLayout = isPersonalCustomLayout
        // The poller's auto-poll list is rebuilt from the newly chosen layout.
        pollerManager.updateOriginalAutoPollList(currentLayoutInfo)

        personalLayout = mPersonalLayout
        roleLayout = mRolelayout
        selfRole = mSelfRole
        selfUserId = layoutComponent.getSelfInfo().userId
        // Both speaker ids pass through refreshSpeakerId, so self or a missing member becomes 0
        // before the traversal runs.
        audioIncentiveId = refreshSpeakerId(layoutComponent.getNewestAudioIncentiveId())
        preAudioIncentiveId = refreshSpeakerId(layoutComponent.getPreAudioIncentiveId())

        iLog("updateBasicData", "personalLayout:$personalLayout")
        iLog("updateBasicData", "RoleLayout:$roleLayout")
        iLog(
            "updateBasicData", "isPersonalCustomLayout:$isPersonalCustomLayout, " +
                "selfRole:$selfRole, selfUserId:$selfUserId, audioIncentiveId:$audioIncentiveId, preAudioIncentiveId:$preAudioIncentiveId"
        )

        val sortedMemberList = pollerManager.allSortedParticipants

        var getFirstOpenCameraHost = false
        var getFirstCloseCameraHost = false
        var getFirstNotSelfAttendeeInfo = false
        firstOpenCameraHostInfo = null
        firstCloseCameraHostInfo = null
        firstNotSelfAttenderInfo = null
        // Each member can fill at most one slot per pass, because of the continue statements.
        // Example: [host A with camera on, self, B] gives A as the open-camera host, skips self,
        // and gives B as the first non-self member. A second open-camera host would land in the
        // non-self slot, since both host checks fail for it.
        for (info in sortedMemberList) {
            if (!getFirstOpenCameraHost && layoutComponent.getIsHoster(info.role) && info.videoSendOn) {
                firstOpenCameraHostInfo = info
                getFirstOpenCameraHost = true
                continue
            }
            if (!getFirstCloseCameraHost && layoutComponent.getIsHoster(info.role) && !info.videoSendOn) {
                firstCloseCameraHostInfo = info
                getFirstCloseCameraHost = true
                continue
            }
            if (!getFirstNotSelfAttendeeInfo && !layoutComponent.getIsSelf(info.userId)) {
                firstNotSelfAttenderInfo = info
                getFirstNotSelfAttendeeInfo = true
            }
        }
        iLog("updateBasicData", "getFirstOpenCameraHost:${getFirstOpenCameraHost}, info:${firstOpenCameraHostInfo?.toSimpleString()}")
        iLog("updateBasicData", "getFirstCloseCameraHost:${getFirstCloseCameraHost}, info:${firstCloseCameraHostInfo?.toSimpleString()}")
        iLog("updateBasicData", "getFirstNotSelfAttender:${getFirstNotSelfAttendeeInfo}, info:${firstNotSelfAttenderInfo?.toSimpleString()}")
        // With no screen sharer, the current whiteboard sender is flagged whiteboardSending on its
        // member object. The traversal and updateLayoutFilterModel then treat that member as a
        // whiteboard share.
        val sharerList = layoutComponent.getSharers()
        if (sharerList.isNotEmpty()) {
            shareMemberInfo = sharerList[0]
            iLog("updateBasicData", "sharerId:${shareMemberInfo?.userId}")
        } else {
            shareMemberInfo = null
            val whiteboardInfo = AnnotateService.getChannel().curWhiteboardAnnotate
            val whiteboardId = whiteboardInfo?.senderId
            val findMember = whiteboardId?.let { layoutComponent.findMember(it) }
            findMember?.whiteboardSending = true
            shareMemberInfo = findMember
        }

        hideNoCameraMember = currentLayoutInfo.getHideNonVideo()
        disallowShowSameVideo = currentLayoutInfo.disallowShowSameVideo
        return true
    }

    /**
     * Returns 0 when the speaker is not found. It also returns 0 when the speaker is self, or a
     * member whose parentUserId is self, and isInspiredAudioShowSelf is off. By precedence the
     * test reads (self-or-child && !showSelf) || speakerMember == null. An id of 0 is returned as
     * it is.
     */
    private fun refreshSpeakerId(id: Int): Int {
        var audioIncentiveId = id
        iLog("updateBasicData:", "speakerId:$audioIncentiveId")
        if (audioIncentiveId != 0) {
            val selfMember = layoutComponent?.getSelfInfo()
            val speakerMember = layoutComponent.findMember(audioIncentiveId)
            if ((selfMember?.userId == audioIncentiveId
                    || speakerMember != null && selfMember != null && speakerMember.parentUserId == selfMember.userId)
                && !layoutManager.layoutConfig.isInspiredAudioShowSelf || speakerMember == null
            ) {
                audioIncentiveId = 0
            }
        }
        return audioIncentiveId
    }

    /**
     * @desc check the member in window
     */
    private fun updateNotPollWindowMembers() {
        // Fills one window model for each of the first min(pictures, windows) layout windows. For
        // example, 4 windows with 3 pictures handles only windows 0 to 2.
        val windows = currentLayoutInfo.getWindows()
        audioIncentiveWindowIndex = -1
        fixedMainStreamIds.clear()

        var onlyMaxWindowIndex = -1
        var maxWindowArea = 0f

        val allArea = describeData.getMaxWidth() * describeData.getMaxHeight().toFloat()
        val jsonPics = describeData.getPictures()

        val picSize = jsonPics.size

        val windowSize = windows.size
        val traverseSize = if (picSize >= windowSize) windowSize else picSize

        val allFixStreamUserId: MutableList<Int> = mutableListOf()
        // The first pass drops auto-fill entries for windows that no longer resolve to auto-fill.
        // It also collects the configured user ids of every window, whatever its source, so
        // auto-fill never picks them.
        for (index in 0 until traverseSize) {
            val windowEntity = windows[index]
            val windowSource = analyzeWindowSource(windowEntity)
            if (windowSource != "SOURCE_AUTO_FILL") {
                autoFillMap.remove(windowEntity.getIndex())
            }
            allFixStreamUserId.addAll(windowEntity.getUserIds())
        }

        // Called before any bindWindows or bindPollers call of this traversal.
        windowPollExecutor.beforeCustomPageTraverseNewWindows()

        val traverseWindowInfo = StringBuilder()
        traverseWindowInfo.append("\n")
        traverseWindowInfo.append("traverse all currentLayoutInfo windowInfo, windowSize:$windowSize, jsonPics:$picSize")
        val windowAreaList = mutableListOf<Pair<Float, Int>>()
        for (index in 0 until traverseSize) {
            // null means the window gets no poller. true binds the auto-poll poller. false binds a
            // fixed poller over this window's own member list.
            var pollerType: Boolean? = null
            var windowInfo: MeetingMemberInfo? = null
            var windowType = BaseVideoSession.VideoType.REMOTE
            YLog.i(TAG, "updateNotPollWindowMembers REMOTE")

            val windowEntity = windows[index]
            val windowSource = analyzeWindowSource(windowEntity)
            iLog("updateNotPollWindowMembers:", "index:$index,windowSource:$windowSource")

            when (windowSource) {
                "SOURCE_USER" -> {
                    // Drops members who are found and video-blocked. Ids with no matching member
                    // are kept.
                    val traverseFixUserIds = windowEntity.getUserIds()
                    val aliveMemberFixUserIds = mutableListOf<Int>()
                    traverseFixUserIds.forEach {
                        val member = layoutComponent.findMember(it)
                        if (member != null && member.isVideoBlocked()) {

                        } else {
                            aliveMemberFixUserIds.add(it)
                        }
                    }

                    if (aliveMemberFixUserIds.size <= 1)   {
                        if (aliveMemberFixUserIds.size == 1) {
                            // userIds has exactly one element
                            val mainStreamUserId = aliveMemberFixUserIds[0]
                            fixedMainStreamIds.add(mainStreamUserId)

                            // The id is pinned even when no member is found. In that case the
                            // window model gets a null member.
                            windowInfo = layoutComponent?.findMember(mainStreamUserId)
                            if (windowInfo != null) {
                                pollerManager.autoPollRemoveMember(windowInfo, true)
                            }
                        } else {
                            // userIds.empty()
                            wLog("updateNotPollWindowMembers", "fixed main stream, but no userId")
                            // EMPTY is used only on a transparent background when the window has
                            // no configured ids. Configured ids that are all blocked give
                            // REMOTE_WAITING.
                            if (currentLayoutInfo.isBackgroundTransparent && windowEntity.getUserIds().size == 0) {
                                windowType = BaseVideoSession.VideoType.EMPTY
                            } else {
                                windowType = BaseVideoSession.VideoType.REMOTE_WAITING
                            }
                        }
                    } else {
                        // userIds has two elements or more
                        val findMembers = layoutComponent?.findMembers(aliveMemberFixUserIds)
                        findMembers?.let {
                            pollerManager.sortByJoinMeetingTime(it as MutableList<MeetingMemberInfo>)
                            pollerManager.updateFixedPollList(index, findMembers)
                            pollerManager.autoPollRemoveFixedPoll(findMembers)
                        }
                        // one window to async one Poller
                        pollerType = false
                    }
                }

                "SOURCE_AUTO_POLL" -> {
                    pollerType = true
                }
                "SOURCE_SPEAKER" -> {
                    // The member for this window is set only after the traversal, by
                    // updateAudioIncentiveWindowInfo, once the fallback chain has picked the final
                    // speaker.
                    audioIncentiveWindowIndex = index
                }
                "SOURCE_SHARE" -> {
                    // No sharer gives SHARE_WAITING and a whiteboard gives WHITEBOARD. Self with a
                    // projection share gives SHARE and sets shareSourceId to -2. Self with a
                    // camera share gives SHARE, and self otherwise gives SHARE_WAITING. A remote
                    // sharer gives SHARE. Only the SHARE and WHITEBOARD outcomes set the share
                    // flag.
                    windowInfo = shareMemberInfo
                    if (windowInfo == null) {
                        windowType = BaseVideoSession.VideoType.SHARE_WAITING
                        YLog.i(TAG, "updateNotPollWindowMembers SHARE_WAITING")
                    } else {
                        if (windowInfo.whiteboardSending) {
                            windowType = BaseVideoSession.VideoType.WHITEBOARD
                            YLog.i(TAG, "updateNotPollWindowMembers WHITEBOARD")
                            pageInfo.setHasSharePic(true)
                        } else {
                            val meetingLayoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent
                            val hasProjectionShare = meetingLayoutComponent?.hasProjectionShare() ?: false
                            if (meetingLayoutComponent.getIsSelf(windowInfo.userId)) {
                                if (hasProjectionShare) {
                                    windowType = BaseVideoSession.VideoType.SHARE
                                    YLog.i(TAG, "updateNotPollWindowMembers SHARE_SELF_PROJECTION")
                                    pageInfo.setHasSharePic(true)
                                    windowInfo.shareSourceId = -2
                                } else {
                                    if (layoutComponent.isCameraSharing()) {
                                        windowType = BaseVideoSession.VideoType.SHARE
                                        YLog.i(TAG, "updateNotPollWindowMembers SHARE")
                                        pageInfo.setHasSharePic(true)
                                    } else {
                                        windowType = BaseVideoSession.VideoType.SHARE_WAITING
                                        YLog.i(TAG, "updateNotPollWindowMembers SHARE_WAITING")
                                    }
                                }
                            } else {
                                windowType = BaseVideoSession.VideoType.SHARE
                                YLog.i(TAG, "updateNotPollWindowMembers SHARE")
                                pageInfo.setHasSharePic(true)
                            }
                        }
                    }
                }

                "SOURCE_AUTO_FILL" -> {
                    // Candidates have their camera on, are not video-blocked, and are not
                    // configured in any window of this layout.
                    val participants = layoutComponent?.getParticipantMembers().orEmpty()
                    val autoFillMembers = participants.filter {
                        it.videoSendOn && !it.isVideoBlocked() && !allFixStreamUserId.contains(it.userId)
                    }.toMutableList()
                    if (autoFillMembers.isEmpty()) {
                        windowType = if (currentLayoutInfo.isBackgroundTransparent) {
                            BaseVideoSession.VideoType.EMPTY
                        } else {
                            BaseVideoSession.VideoType.REMOTE_WAITING
                        }
                        // With no candidates left, every window's assignment is dropped, not only
                        // this window's.
                        autoFillMap.clear()
                    } else {
                        // The previous occupant is kept if still a candidate. Otherwise the
                        // earliest joined candidate not placed in another window is chosen.
                        // Example: with autoFillMap {0: 5} and candidates [5, 7], window 0 keeps 5
                        // and window 1 gets 7.
                        val autoFillSiteId = autoFillMap[windowEntity.getIndex()]
                        var autoFillMember = autoFillMembers.find { it.userId == autoFillSiteId }
                        if (autoFillMember == null) {
                            // 排除已经在其他位置填充的人
                            val realMembers = autoFillMembers.filterNot { autoFillMap.values.contains(it.userId) }.toMutableList()
                            if (realMembers.isNotEmpty()) {
                                pollerManager.sortByJoinMeetingTime(realMembers)
                                autoFillMember = realMembers.first()
                            }
                        }
                        if (autoFillMember == null) {
                            windowType = if (currentLayoutInfo.isBackgroundTransparent) {
                                BaseVideoSession.VideoType.EMPTY
                            } else {
                                BaseVideoSession.VideoType.REMOTE_WAITING
                            }
                            autoFillMap.remove(windowEntity.getIndex())
                        } else {
                            windowInfo = autoFillMember
                            fixedMainStreamIds.add(windowInfo.userId)
                            //remove from auto poll to prevent repeat subscribe
                            pollerManager.autoPollRemoveMember(windowInfo, true)
                            autoFillMap[windowEntity.getIndex()] = windowInfo.userId
                        }
                    }
                }

                else -> {
                    // Used for SOURCE_AUTO_POLL? No: that has its own branch. This branch covers
                    // any source string not listed above, and shows a placeholder with no member.
                    windowType = if (currentLayoutInfo.isBackgroundTransparent) {
                        BaseVideoSession.VideoType.EMPTY
                    } else {
                        BaseVideoSession.VideoType.REMOTE_WAITING
                    }
                }
            }

            // Pictures line up with windows by index. areaRatio is the window's share of the
            // canvas; on a 1920x1080 canvas, a 960x540 window gives 0.25.
            val jsCoorEntity = jsonPics.get(index)
            val wAreaPair = jsCoorEntity.geSize()
            val windowArea = (wAreaPair.first * wAreaPair.second).toFloat()
            val areaRatio = windowArea / allArea
            val coordinate = DividerUtil.getWindowCoordinate(jsCoorEntity, describeData.getMaxWidth(), describeData.getMaxHeight(), areaRatio)
            coordinate.areaRatio = areaRatio
            addToAreaMap(coordinate.areaRatio, windowAreaList)

            // Tracks a single largest window, and a tie cancels it. For areas 4, 4, 1: index 0 is
            // chosen, index 1 ties, so index 0 is reset and none is chosen, and index 2 changes
            // nothing. The reset is needed because the earlier model was already bound with
            // isOnlyMaxAreaWindow set.
            if (windowArea > maxWindowArea) {
                if (onlyMaxWindowIndex != -1) {
                    windowPollExecutor.resetTraverseMaxSizeWindow(onlyMaxWindowIndex)
                }
                onlyMaxWindowIndex = index
                maxWindowArea = windowArea
            } else if (windowArea == maxWindowArea) {
                if (onlyMaxWindowIndex != -1) {
                    windowPollExecutor.resetTraverseMaxSizeWindow(onlyMaxWindowIndex)
                    onlyMaxWindowIndex = -1
                }
            }

            val model = CustomWindowModel()
            model.setVideoType(windowType)
            if (onlyMaxWindowIndex == index) {
                model.isOnlyMaxAreaWindow = true
            }
            model.updateMemberInfo(windowInfo)
            model.coordinate = coordinate
            model.windowIndex = index
            // The poller is bound under the same index as the window model bound just below.
            if (pollerType != null) {
                model.isPoolType = true
                val isMainStreamPoller = pollerType
                windowPollExecutor.bindPollers(index, isMainStreamPoller)
            }

            windowPollExecutor.bindWindows(index, model)
        }

        // Stored in pageInfo so that updatePagerList can copy it into the pager.
        Collections.sort(windowAreaList, compareSize)
        pageInfo.setWindowAreaMap(windowAreaList)
        // traverse finished
        windowPollExecutor.updatePollParam(currentLayoutInfo.getPollSteps(), currentLayoutInfo.getPollPeriod())
        // The fallback chain may change audioIncentiveId before the member is set into the speaker
        // window.
        updateAudioIncentiveId()
        if (audioIncentiveId != 0 && audioIncentiveWindowIndex >= 0) {
            val member = layoutComponent?.findMember(audioIncentiveId)
            member?.isAudioIncentive = true
            windowPollExecutor.updateAudioIncentiveWindowInfo(audioIncentiveWindowIndex, member, onlyMaxWindowIndex)
        }
        traverseWindowInfo.append("\n")
        traverseWindowInfo.append("final audioIncentiveId:$audioIncentiveId, audioIncentiveWindowIndex:$audioIncentiveWindowIndex, onlyMaxWindowIndex:$onlyMaxWindowIndex")
        dLog("updateNotPollWindowMembers", traverseWindowInfo.toString())
        iLog("updateNotPollWindowMembers", traverseWindowInfo.toString())
    }

    /**
     * Counts windows per exact area ratio. For example, ratios 0.25, 0.25, 0.5 give [(0.25, 2),
     * (0.5, 1)]. A matching entry is removed and re-added at the end, and returning right away
     * keeps the loop from stepping past that change.
     */
    private fun addToAreaMap(windowArea: Float, list: MutableList<Pair<Float, Int>>) {
        for (item in list) {
            val area = item.first
            val count = item.second
            if (area == windowArea) {
                list.remove(item)
                list.add(Pair(area, count + 1))
                return
            }
        }
        list.add(Pair(windowArea, 1))
    }

    // yms speaker id valid judge
    private fun updateAudioIncentiveId() {
        // check speaker meeting member status
        val speakerMeetingMember = layoutComponent?.findMember(audioIncentiveId)
        // Tries candidates in this order: the current speaker, the previous speaker (who must also
        // not be in the lobby), the first host with camera on, the first host with camera off, the
        // first non-self member, and then self unless self is in the audience. If none qualifies,
        // the result is 0. A candidate is skipped when AudioIncentiveWindowIdNeedDownShift reports
        // it is already pinned.
        if (audioIncentiveId != 0 && !AudioIncentiveWindowIdNeedDownShift(audioIncentiveId) && speakerMeetingMember != null && speakerMeetingMember.isBlocked.not()) {
            iLog(
                "updateAudioIncentiveId",
                "audioIncentiveWindow show real audioIncentive id:$audioIncentiveId"
            )
            return
        }

        // check pre speaker meeting member status
        val preMember = layoutComponent?.findMember(preAudioIncentiveId)
        iLog(
            "updateAudioIncentiveId",
            "audioIncentiveWindow show pre preAudioIncentiveId id:$preAudioIncentiveId  preAudioMember ${preMember?.isBlocked}"
        )
        if (preAudioIncentiveId != 0
            && !AudioIncentiveWindowIdNeedDownShift(preAudioIncentiveId)
            && preMember != null && preMember.isBlocked.not() && preMember.inLobby.not()
        ) {
            audioIncentiveId = preAudioIncentiveId
            iLog(
                "updateAudioIncentiveId",
                "audioIncentiveWindow show pre audioIncentive id:$audioIncentiveId"
            )
            return
        }

        // check first open camera hoster meeting member status
        val firstOpenCameraHostMember = firstOpenCameraHostInfo
        if (firstOpenCameraHostMember != null
            && !AudioIncentiveWindowIdNeedDownShift(firstOpenCameraHostMember.userId)
            && firstOpenCameraHostMember.isBlocked.not()
        ) {
            audioIncentiveId = firstOpenCameraHostMember.userId
            iLog(
                "updateAudioIncentiveId",
                "audioIncentiveWindow show first open camera hoster id:$audioIncentiveId"
            )
            return
        }

        // check first close camera hoster meeting member status
        val firstCloseCameraHostMember = firstCloseCameraHostInfo
        if (firstCloseCameraHostMember != null
            && !AudioIncentiveWindowIdNeedDownShift(firstCloseCameraHostMember.userId)
            && firstCloseCameraHostMember.isBlocked.not()
        ) {
            audioIncentiveId = firstCloseCameraHostMember.userId
            iLog(
                "updateAudioIncentiveId",
                "audioIncentiveWindow show first close camera hoster id:$audioIncentiveId"
            )
            return
        }

        // check first join not self attendee meeting member status
        val firstNotSelfAttenderMember = firstNotSelfAttenderInfo
        if (firstNotSelfAttenderMember != null && !AudioIncentiveWindowIdNeedDownShift(firstNotSelfAttenderMember.userId) && firstNotSelfAttenderMember.isBlocked.not()) {
            audioIncentiveId = firstNotSelfAttenderMember.userId
            iLog(
                "updateAudioIncentiveId",
                "audioIncentiveWindow show first not self attender:$audioIncentiveId"
            )
            return
        }

        // check self
        if (!AudioIncentiveWindowIdNeedDownShift(selfUserId) && selfRole != MeetingMemberRole.AUDIENCE) {
            audioIncentiveId = selfUserId
            iLog("updateAudioIncentiveId", "audioIncentiveWindow show selfUserId:$audioIncentiveId")
            return
        }

        wLog("updateAudioIncentiveId", "audioIncentiveWindow is empty")
        audioIncentiveId = 0

    }

    // true when the id is already fixed in a custom window and the same video may not be shown twice
    private fun AudioIncentiveWindowIdNeedDownShift(id: Int): Boolean {
        // With disallowShowSameVideo off this always returns false, so any candidate may repeat a
        // pinned video.
        if (disallowShowSameVideo) {
            for (fixedId in fixedMainStreamIds) {
                if (id == fixedId) {
                    return true
                }
            }
        }
        return false
    }

    private fun updateAutoPollList() {
        val skipParam = Poller.SkipParam()
        // The speaker id is passed to the poller only when the layout has a speaker window;
        // otherwise -1 is passed. Because this runs after the traversal, the id is the final pick
        // of the fallback chain.
        skipParam.audioIncentiveId = if (audioIncentiveWindowIndex >= 0) audioIncentiveId else -1
        skipParam.disallowShowSameVideo = disallowShowSameVideo
        skipParam.hideNoCameraMember = hideNoCameraMember
        skipParam.showSelf = YMS_AUTO_POLL_SHOW_SELF
        skipParam.selfId = selfUserId
        pollerManager.mergeAutoPollList()
        iLog("updateAutoPollList", skipParam.toString())
        pollerManager.setSkipParam(skipParam)
    }

    /**
     *@description update all opened window list
     */
    private fun updatePolledWindowMembers() {
        // Called after the traversal has bound every window and poller, to close the pass that
        // beforeCustomPageTraverseNewWindows opened.
        windowPollExecutor.afterCustomPageTraverseNewWindows()
    }

}
