package com.lanvilio.meeting.trigger

import com.lanvilio.base.debug.YLog
import com.lanvilio.call.step.MeetingLayoutController
import com.lanvilio.service.meeting.icu.LayoutCountReducePolicy
import com.lanvilio.service.meeting.icu.LayoutScoreReducePolicy
import com.lanvilio.service.meeting.step.MeetingUiController
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener
import com.lanvilio.service.meeting.ylservice.call.impl.media.MediaLsnAdapter
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutPersonalEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutServerPollEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylannotate.service.IAnnotateChannelListener
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.LayoutManager
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.MultiDisplayDispatcher
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.IDisplay
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutListener
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutRequester
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.LayoutBridgeManager
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscribeManager
import com.lanvilio.ylservice.ActivityStackManager
import com.lanvilio.ylservice.config.MeetingConfig
import com.lanvilio.ylservice.utils.PUtils
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener
import com.lanvilio.yltvcommon.abs.call.model.CallUiState
import com.lanvilio.yltvcommon.abs.call.model.MeetingState
import org.lanvilio.projection.IProjectionEvent
import org.lanvilio.projection.YppProjectionManager

/**
 * Turns meeting, media, projection, annotation, call-state and foreground/background events into
 * layout work. Most handlers either call loadMember, which passes a force flag and a numeric
 * source value to TriggerHelper, or ask the layout manager to recompute its current mode. The
 * listeners only take effect between bind and unbind, and the trigger is also registered as a
 * display with MeetingLayoutController.
 */
class MeetingLayoutTrigger(
    meetingLayoutManager: MeetingLayoutManager
) : LayoutManager.LayoutTrigger<MeetingLayoutRequester, MeetingLayoutResponse, PagerModel, PageStyleWrapper, MeetingLayoutListener>(
    meetingLayoutManager
), IDisplay<MeetingLayoutListener> {


    companion object {
        /**
         * Log tag used by every YLog and PUtils call in this class.
         */
        val TAG = "MeetingLayoutTrigger"
    }

    /**
     * Every loadMember call goes through this helper, so it is the single point where reloads are
     * requested; unbind cancels it before removing any listener.
     */
    private val triggerHelper = TriggerHelper(layoutManager as MeetingLayoutManager)
    /**
     * Fed by mMediaListener through pendingLoad and reports back through
     * incentiveLoadCallback.onLoad. bind installs the callback and unbind releases the timer.
     */
    private val mIncentiveTimer = AudioIncentiveTimer()

    /**
     * Looked up once when the trigger is built; used for the self-id check and for matching talkId
     * against the active meeting id.
     */
    private val layoutComponent =
        LayoutComponentManager.getInstance().getMeetingLayoutComponent()

    private val mBackAndFrontCallback = object : ActivityStackManager.BackAndFrontCallback {
            override fun onFrontToBackGround() {
                // Subscriptions are dropped only when the meeting is neither minimized nor set to
                // keep a float window in the background. For example, minimize=false and
                // showFloatWindowBackground=false unsubscribes everything, while either flag being
                // true keeps the video subscribed.
                val minimize = MeetingUiController.getInstance().isMinimize()
                val showFloatWindowBackground = MeetingConfig.isShowFloatWindowBackground()
                if (!(minimize || showFloatWindowBackground)) {
                    SubscribeManager.unsubscribeAll()
                }
            }

            override fun onBackGroundToFront() {
                //会议重新切到前台时，一方面需要重新显示当前布局，另一方面需要重新对所有用户视频进行重新订阅
                val layoutManager = MeetingLayoutController.getInstance().currentLayoutManager
                if (layoutManager == null) {
                    PUtils.eLog(TAG, "onBackGroundToFront", "layout manager is null")
                    return
                }
                // The layout mode is recomputed before resubscribing, so the subscriptions follow
                // the refreshed layout.
                layoutManager.updateCurLayoutMode("onBackGroundToFront")
                SubscribeManager.subscribeAll()
            }
        }


    private val projectionEvent = object : IProjectionEvent {
        override fun onProjectionStart(deviceId: String?) {
            val list =
                ServiceManager.getActiveCall().getMeeting().getSharers()
            // Reacts only when the first entry of the sharer list is the local user. An empty list
            // or a remote first sharer does nothing, and no other projection event triggers any
            // work.
            if (list.isNotEmpty() && isSelf(list[0].getUserId())) {
                // Non-forced reload with its own source value.
                loadMember(false, 1048576)
            }
        }

        override fun onProjectionStop(deviceId: String?) {
        }

        override fun onProjectionDeviceSwitched(deviceId: String?) {
        }

        override fun onProjectionAvailable(cameraId: String) {
        }

        override fun onProjectionUnavailable(cameraId: String) {
        }

        override fun onProjectionError(error: Int, msg: String) {
        }

        override fun onMiracastPinCodeChange(newPinCode: String) {
        }

        override fun onMultiShareModeChange(projectionMode: Int) {
        }
    }


    private fun isSelf(id: Int): Boolean {
        return layoutComponent.getIsSelf(id)
    }

    override fun getLayoutListener(): MeetingLayoutListener {
        return mLayoutListener
    }

    private val mMeetingListener: IMeetingListener = object : MeetingLsnAdapter() {
        override fun onFinished(talkId: Int) {
            // Both ending the meeting and moving to a breakout room release the layout state kept
            // for the old talkId.
            MeetingLayoutController.getInstance().release(talkId)
        }

        override fun onJoinBreakoutRoom(talkId: Int, newTalkId: Int) {
            MeetingLayoutController.getInstance().release(talkId)
        }

        override fun onMeetingConnected(talkId: Int) {
            // Connection triggers init here, and bind also calls meetingInit when the UI is
            // already IN_MEETING, so init happens whether bind runs before or after the meeting
            // connects.
            meetingInit()
        }

        override fun onSharerChanged(talkId: Int, oldList: MutableList<Int>, newList: MutableList<Int>) {
            // Any sharer change reloads, whatever the old and new lists hold.
            loadMember(false, 64)
        }


        override fun onShareSendStart(talkId: Int) {
            //本端发起共享，取消订阅所有远端
            SubscribeManager.unsubscribeAll()
        }

        override fun onShareSendStop(talkId: Int, code: Int) {
            // Only a stop for the meeting the layout component treats as active causes a forced
            // reload; a stop reported for another talkId is ignored.
            if (layoutComponent != null && layoutComponent.getActiveMeetingId()==talkId) {
                YLog.i(TAG, "onShareSendStop")
                //本段停止共享，重新订阅视频；
                loadMember(true, 134217728)
            }
        }

        override fun onMainRoomShareRecvStart(talkId: Int) {
            //本端属于主会议室或者分会议室，远端发起共享；
            loadMember(true, 1)
        }

        override fun onMainRoomShareRecvStop(talkId: Int) {
            //本端属于主会议室或者分会议室，远端停止共享；
            loadMember(false, 2)
        }

        override fun onShareRecvStart(talkId: Int) {
            //本端属于被共享会议室，远端发起了共享
            if (layoutComponent != null && layoutComponent.getActiveMeetingId()==talkId) {
                YLog.i(TAG, "onShareRecvStart")
                loadMember(true, 1)
            }
        }

        override fun onShareRecvStop(talkId: Int) {
            //本端属于被共享会议室，远端停止了共享
            loadMember(false, 2)
        }

        override fun onInteractiveUserAdded(talkId: Int, newMembers: MutableList<MeetingMemberInfo>?) {
            // Each member-list event reloads without forcing and with a distinct source value; the
            // deleted case shares 512 with the incentive timer's self-or-no-speaker path.
            loadMember(false, 128)
        }

        override fun onInteractiveUserUpdated(
            talkId: Int,
            oldMembers: MutableList<out MeetingMemberInfo>,
            modifiedMembers: MutableList<out MeetingMemberInfo>
        ) {
            loadMember(false, 256)
        }

        override fun onInteractiveUserDeleted(
            talkId: Int,
            deletedMembers: MutableList<MeetingDeletedMember>?
        ) {
            loadMember(false, 512)
        }

        override fun onInteractiveUserCountChange(talkId: Int, oldCount: Int, newCount: Int) {
            loadMember(false, 536870912)
        }

        override fun onInteractiveUserFullyChanged(talkId: Int) {
            loadMember(false, 1073741824)
        }

        override fun onSelfInfoChange(
            talkId: Int,
            oldInfo: MeetingMemberInfo,
            newInfo: MeetingMemberInfo
        ) {
            // A change to the local user's own info forces the reload, unlike the other member
            // events.
            loadMember(true, 268435456)
        }


        override fun onVideoSpotlightChanged(
            talkId: Int,
            oldSpotlightList: MutableList<Int>,
            newSpotlightList: MutableList<Int>?
        ) {
            // Only a non-empty new spotlight list clears the chosen members and reloads. A null or
            // empty list does nothing, so choices made earlier survive when the spotlight is
            // removed.
            if (newSpotlightList != null && newSpotlightList.size > 0) {
                // meetingLayoutManager is the constructor argument captured by this listener, not
                // the controller's current manager.
                meetingLayoutManager.chooseMembersHelper.clearMember()
                loadMember(false, 65536)
            }
        }

        override fun onSelfRoleChange(
            talkId: Int,
            oldRole: MeetingMemberRole,
            newRole: MeetingMemberRole,
            isFirst: Boolean
        ) {
            val layoutManager =
                MeetingLayoutController.getInstance().currentLayoutManager
            if (layoutManager == null) {
                PUtils.eLog(TAG, "onSelfRoleChange", "layout manager is null")
                return
            }
            // For the audience role the manager's layout memory is cleaned before the mode is
            // recomputed; every other role only recomputes.
            if (newRole == MeetingMemberRole.AUDIENCE) {
                layoutManager.cleanLayoutMemory()
            }
            layoutManager.updateCurLayoutMode("onSelfRoleChange")
        }

        override fun onRollcallUserChanged(mCid: Int, rollcallUserId: Int) {
            // The roll-call handlers use the captured constructor manager directly and do no null
            // check.
            meetingLayoutManager.updateCurLayoutMode("onRollcallUserChanged")
        }

        override fun onRollcallLayoutChanged(
            talkId: Int,
            isRollCallOn: Boolean,
            rollCallLayout: MeetingLayoutRollCallEntity
        ) {
            meetingLayoutManager.updateCurLayoutMode("onRollcallLayoutChanged")
        }

        override fun onMeetingViewChanged(talkId: Int, groupLayout: MeetingLayoutViewEntity) {
            val layoutManager =
                MeetingLayoutController.getInstance().currentLayoutManager
            if (layoutManager == null) {
                PUtils.eLog(TAG, "onMeetingViewChanged", "layout manager is null")
                return
            }
            layoutManager.updateCurLayoutMode("onMeetingViewChanged")
        }

        override fun onAutoPollUsersChanged(
            talkId: Int,
            mpxLayoutAutoPoll: MeetingLayoutServerPollEntity
        ) {
            val layoutManager =
                MeetingLayoutController.getInstance().currentLayoutManager
            if (layoutManager == null) {
                PUtils.eLog(TAG, "onAutoPollUsersChanged", "layout manager is null")
                return
            }
            layoutManager.updateCurLayoutMode("onAutoPollUsersChanged")
        }

        override fun onPersonalLayoutChanged(
            talkId: Int,
            layoutPersonalEntity: MeetingLayoutPersonalEntity
        ) {
            val layoutManager =
                MeetingLayoutController.getInstance().currentLayoutManager
            if (layoutManager == null) {
                PUtils.eLog(TAG, "onPersonalLayoutChanged", "layout manager is null")
                return
            }
            layoutManager.updateCurLayoutMode("onPersonalLayoutChanged")
        }

        override fun onSelfLobbyChange(
            talkId: Int,
            isInLobby: Boolean
        ) {
            val layoutManager =
                MeetingLayoutController.getInstance().currentLayoutManager

            if (layoutManager == null) {
                PUtils.eLog(TAG, "onSelfLobbyChange", "layout manager is null")
                return
            }

            YLog.i(TAG, "onSelfLobbyChange isInLobby:$isInLobby")

            // The mode is restored rather than updated. When the user enters the lobby, their own
            // choice entry is also cancelled.
            layoutManager.restoreCurLayoutMode("onSelfLobbyChange")
            if(isInLobby){
                val selfUserId = LayoutComponentManager.getInstance().meetingLayoutComponent.getSelfInfo().userId
                // A fresh ChooseVideoEntity with only userId set serves as the key that
                // cancelChoose matches against.
                val chooseVideoEntity = ChooseVideoEntity().apply {
                    userId = selfUserId
                }
                layoutManager.chooseMembersHelper.cancelChoose(chooseVideoEntity)
            }
        }

        override fun onLobbyUserAdded(
            talkId: Int,
            newLobbyUser: List<MeetingMemberInfo>
        ) {
            val manager = MeetingLayoutController.getInstance().currentLayoutManager

            if (manager == null) {
                PUtils.eLog(
                    TAG,
                    "onLobbyUserAdded",
                    "layout manager is null"
                )
                return
            }

            val chooseMembersHelper = manager.chooseMembersHelper

            // Nothing to check unless there are both new lobby users and existing choices. The
            // loop cancels every chosen lobby user it finds.
            if (newLobbyUser.isNotEmpty() && chooseMembersHelper.hasChooseMembers()){
                // Example: new lobby users 5 and 7 with only 7 chosen cancels 7 and leaves 5
                // alone.
                for (element in newLobbyUser) {
                    val lobbyUserId = element.userId
                    val chosen = chooseMembersHelper.isChosen(lobbyUserId)
                    if (chosen) {
                        PUtils.iLog(
                            TAG,
                            "onLobbyUserAdded",
                            "the lobby new added member is choose member, so need to remove, lobbyUserId:$lobbyUserId"
                        )
                        val chooseVideoEntity = ChooseVideoEntity().apply {
                            userId = lobbyUserId
                        }
                        chooseMembersHelper.cancelChoose(chooseVideoEntity)
                    }
                }
            }
        }

        override fun onNotifyInterpretersInfoChange(talkId: Int) {
            // Non-forced reloads with source values specific to interpreters, hiding non-video
            // participants and the face picture-in-picture window.
            loadMember(false, 1441792)
        }

        override fun onHideNonVideoParticipantsChanged(
            talkId: Int,
            old: Boolean,
            data: Boolean
        ) {
            loadMember(false, 4096)
        }

        override fun onFacePipWindowInfoChanged(
            talkId: Int,
            facePipWindowInfo: FacePipWindowInfoEntity?
        ) {
            loadMember(false, 1024)
        }
    }

    private val mLayoutListener = object : MeetingLayoutListener {
        override fun onChooseMemberChanged(
            displayId: Int,
            totalIds: List<ChooseVideoEntity>
        ) {

            val layoutManager =
                MeetingLayoutController.getInstance().currentLayoutManager
            if (layoutManager == null) {
                PUtils.eLog(TAG, "onChooseMemberChanged", "deny! cos of layoutManager is null")
                return
            }
            // The source value tells the helper whether the choice list became empty: an empty
            // list gives 262144 and a non-empty one gives 131072.
            val from =
                if (totalIds.isEmpty()) 262144 else 131072

            // The mode is read when the event arrives; only FREE and FREE2 reach the forced
            // reload, and any other mode drops the event.
            val currentMode = layoutManager.getCurrentLayoutMode()

            //对于聚光灯和语音激励模式下，不响应画面切换
            if (currentMode == MeetingLayoutModeEnum.FREE
                || currentMode == MeetingLayoutModeEnum.FREE2
            ) {
                loadMember(true, from)
            }
        }

        override fun onLayoutModeChangedBeforeUpdate(
            mode: ILayoutModeEnum<*,*>,
            nextLayoutMode: ILayoutModeEnum<*,*>
        ) {
            val layoutManager =
                MeetingLayoutController.getInstance().currentLayoutManager
            if (layoutManager == null) {
                PUtils.eLog(
                    TAG,
                    "onLayoutModeChangedBeforeUpdate",
                    "deny! cos of layoutManager is null"
                )
                return
            }
            // The test looks only at the next mode. FREE to FREE2, or FREE2 to FREE, keeps the
            // chosen members, while switching to any other mode clears them, even if the current
            // mode is already neither free mode.
            if (nextLayoutMode != MeetingLayoutModeEnum.FREE
                && nextLayoutMode != MeetingLayoutModeEnum.FREE2
            ) {
                //在切出自由布局的时候，需要清空选看成员（选看集合）
                layoutManager.chooseMembersHelper.clearMember()
            }
        }
    }


    private val mCallStateListener: CallStateListener = object : CallSateListenerAdapter() {
        override fun onCallStateChange(state: CallUiState) {
            val layoutManager =
                MeetingLayoutController.getInstance().currentLayoutManager
            if (layoutManager == null) {
                PUtils.eLog(TAG, "onCallStateChange", "deny! cos of layoutManager is null")
                return
            }
            // Every UI state change recomputes the layout mode, and the state is added to the
            // reason string for logging.
            layoutManager.updateCurLayoutMode("onCallStateChange[$state]")
        }
    }


    private val mMediaListener: IMediaListener = object : MediaLsnAdapter() {
        override fun onGetNewestIncentiveId(newestIncentiveId: Int) {
            // Incentive ids are not loaded directly; they go to the timer, which later calls
            // incentiveLoadCallback.onLoad.
            mIncentiveTimer.pendingLoad(newestIncentiveId)
        }

        override fun onSubscribeEnable(talkId: Int, isEnable: Boolean) {
            // Enabling or disabling subscription forces a reload either way.
            loadMember(true, 65537)
        }
    }

    private val mAnnotateChannelListener: IAnnotateChannelListener = object : AnnotateChannelLsnrAdapter() {
        override fun onAnnotateStart(annotateInfo: AnnotateInfoEntity) {
            // Only whiteboard annotations while the call UI is in the MEETING state cause a
            // reload, with 4 on start and 8 on stop; other annotation types are ignored.
            if (MeetingUiController.getInstance()
                    .callUiState == CallUiState.MEETING && annotateInfo.annotateTypeEntity.isWhiteboard()
            ) {
                loadMember(true, 4)
            }
        }

        override fun onAnnotateStop(annotateInfo: AnnotateInfoEntity) {
            if (MeetingUiController.getInstance()
                    .callUiState == CallUiState.MEETING && annotateInfo.annotateTypeEntity.isWhiteboard()
            ) {
                loadMember(true, 8)
            }
        }
    }


    /**
     * This is a getter, so each read builds a new callback object; bind reads it once and hands
     * that object to the timer.
     */
    private val incentiveLoadCallback: AudioIncentiveTimer.Callback
        get() = object : AudioIncentiveTimer.Callback {
            override fun onLoad(incentiveId: Int) {
                val layoutManager =
                    MeetingLayoutController.getInstance().currentLayoutManager
                if (layoutManager == null) {
                    PUtils.eLog(TAG, "onGetAvailableIncentiveId", "layout manager is null")
                    return
                }
                val isSelf = ServiceManager.getActiveCall().getMeeting()
                    .selfGetUserId() == incentiveId
                // Example: with self id 10, incentive id 25 gives source 32. Incentive id 10, 0 or
                // any negative id gives 512, the same value as a member deletion. Both cases are
                // non-forced.
                if (incentiveId > 0 && !isSelf) {
                    loadMember(false, 32)
                } else {
                    loadMember(false, 512)
                }
            }
        }

    /**
     * Copies two current settings into the layout config before calling layoutManager.meetingInit,
     * so init sees them. The log names stay "onMeetingConnected" even when bind calls this.
     */
    private fun meetingInit() {
        val layoutManager = MeetingLayoutController.getInstance().currentLayoutManager
        if (layoutManager == null) {
            PUtils.eLog(TAG, "onMeetingConnected", "layout manager is null")
            return
        }

        // Whether the local user is shown in audio-incentive layouts comes from the meeting
        // settings service.
        val audioIncentiveShowSelf =
            MeetingSettingServiceImpl.getInstance().audioIncentiveShowSelf
        layoutManager.layoutConfig.isInspiredAudioShowSelf = audioIncentiveShowSelf

        // Whether non-video participants are hidden for the audience comes from the active call's
        // meeting.
        val audienceHideNonVideoEnabled =
            ServiceManager.getActiveCall().meeting.audienceHideNonVideoEnabled
        layoutManager.layoutConfig.isAudienceHideNonVideo = audienceHideNonVideoEnabled

        PUtils.iLog(
            TAG,
            "onMeetingConnected",
            "audioIncentiveShowSelf:$audioIncentiveShowSelf, audienceHideNonVideoEnabled:$audienceHideNonVideoEnabled"
        )

        layoutManager.meetingInit("onMeetingConnected")
    }


    /**
     * Single path for all reload requests, so the force flag and source value reach TriggerHelper
     * unchanged.
     */
    private fun loadMember(force: Boolean, from: Int) {
        triggerHelper.load(force, from)
    }

    /**
     * Registers every listener, marks the meeting as on the main display, adds this trigger as a
     * display and initializes the layout bridge. It then installs the two step-down hooks and runs
     * meetingInit last, and only if the UI already reports IN_MEETING.
     */
    override fun bind() {
        ActivityStackManager.getInstance()
            .registerBackAndFrontCallback(mBackAndFrontCallback)
        // The callback must be set before media events can reach the timer through the media
        // listener registered below.
        mIncentiveTimer.setCallback(incentiveLoadCallback)
        YppProjectionManager.getInstance().addProjectionListener(projectionEvent)
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener)
        MeetingUiController.getInstance().addUiStateChangeListener(mCallStateListener)
        ServiceManager.getMeetingService().addMediaListener(mMediaListener)
        MultiDisplayDispatcher.getInstance().setIsMeetingInMainDisplay(true)
        AnnotateService.getChannel().addListener(mAnnotateChannelListener)
        MeetingLayoutController.getInstance().addDisplay(this)
        LayoutBridgeManager.getInstance().initialize()
        // The meeting's step-down under load lays this meeting out again and subscribes again.
        LayoutCountReducePolicy.setIcuHelper { layoutManager.updateCurLayoutMode("LayoutCountReducePolicy") }
        // The score-based step-down only resubscribes all video and does not recompute the layout.
        LayoutScoreReducePolicy.setIcuHelper { SubscribeManager.subscribeAll() }
        if (MeetingUiController.getInstance().getMeetingState() == MeetingState.IN_MEETING) {
            meetingInit()
        }
        YLog.i(TAG, "bind")
    }

    override fun unbind() {
        // Mirrors bind in reverse intent. The helper is cancelled first, then the listeners and
        // the display are removed, and the timer is released only after the media listener that
        // feeds it is gone.
        triggerHelper.cancel()
        ActivityStackManager.getInstance()
            .unregisterBackAndFrontCallback(mBackAndFrontCallback)
        YppProjectionManager.getInstance().removeProjectionListener(projectionEvent)
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener)
        MeetingUiController.getInstance().removeUiStateChangeListener(mCallStateListener)
        ServiceManager.getMeetingService().removeMediaListener(mMediaListener)
        MultiDisplayDispatcher.getInstance().setIsMeetingInMainDisplay(true)
        AnnotateService.getChannel().removeListener(mAnnotateChannelListener)
        MeetingLayoutController.getInstance().removeDisplay(this)
        mIncentiveTimer.release()
        // Undoes the initialize call made in bind.
        LayoutBridgeManager.getInstance().unInitialize()
        YLog.i(TAG, "unbind")
    }



}
