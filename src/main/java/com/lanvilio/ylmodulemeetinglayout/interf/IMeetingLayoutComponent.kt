/*
 * Declares what the meeting layout module asks of its host: meeting and self state, member
 * lookups, sharing and projection status, per-display flags and touch modes, and video and share
 * subscriptions. It also covers actions such as opening the camera or stopping projection, which
 * report back through callbacks. Many per-display queries take a displayId, and several have an
 * overload that takes an isAssistDisplay flag instead. Displays register through addDisplay and
 * leave through removeDisplay. The generic getMeetingLayoutManager result can be passed to
 * getMeetingTrigger, whose ILayoutTrigger is started with bind and stopped with unbind.
 */
package com.lanvilio.ylmodulemeetinglayout.interf

import android.content.Context
import android.view.MotionEvent

import androidx.annotation.IntDef

import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.core.data.DeviceLevelEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCoorDataEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutPersonalEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutServerPollEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRollCallUserInfoEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SiteNameSettingEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserSignalEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.rooms.RoomsDefaultPageStyleConfig
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity
import com.lanvilio.ylannotateui.overlay.AssistOverlayContainerView
import com.lanvilio.ylannotateui.overlay.IAssistOverlayController
import com.lanvilio.ylmodulemeetinglayout.LayoutCallUiState
import com.lanvilio.ylmodulemeetinglayout.ProcessState
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutRequester
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutResponse
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.IDisplay
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutListener
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutRequester
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.BasePageFilter
import com.lanvilio.ylmodulemeetinglayout.render.view.LocalPreviewManager
import com.lanvilio.ylmodulemeetinglayout.render.view.nameplate.INameplateView
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback

import java.util.concurrent.ConcurrentHashMap

import kotlin.annotation.AnnotationRetention

interface IMeetingLayoutComponent {
    /**
     * 会议id
     */
    fun getActiveMeetingId(): Int

    /**
     * This is a per-display flag; the setter below takes the value first and displayId second, the
     * reverse of the getter's order.
     */
    fun getIsDoubleViewSwitched(displayId:Int): Boolean
    fun setIsDoubleViewSwitched(isDoubleView: Boolean,displayId:Int)

    /*
    self
     */
    fun getIsHoster(role: MeetingMemberRole): Boolean

    fun getIsWhiteboardCreatingMeeting(): Boolean
    /**
     * 获取本端信息
     */
    fun getSelfInfo(): MeetingMemberInfo

    /*
    property
     */

    fun getResourceID(): Int

    /**
     * This overload picks the touch mode by display id; the next one picks it by whether the
     * display is the assist display.
     */
    fun getTouchMode(displayId: Int): TouchMode

    fun getTouchMode(isAssistDisplay: Boolean): TouchMode
    /**
     * 获取参会模式meeting/rooms/cloudMeeting
     */
    fun getProject(): Int

    /**
     * 设置是否隐藏无视频的参会人
     */
    fun setHideNonVideoParticipants(enabled: Boolean, callBack: BizCodeCallback<Void>)

    /**
     * 获取是否隐藏无视频的参会人
     */
    fun getHideNonVideoParticipants(): Boolean

    fun getAssistDisplayClsName(): String

    fun getShowAvatar(): Boolean
    fun getSiteNameSetting(): SiteNameSettingEntity


    fun getProcess(): ProcessState

    /*
    self
     */
    fun getSelfRole(): MeetingMemberRole

    /**
     * 根据权限判断是否可以开摄像头
     */
    fun openCameraByAvailable(callBack: CallBack<Void, BizCodeModel>)

    /**
     * 设置相机采集及ai
     */
    fun setCameraCollectionAndAiStatus()

    fun updateLocalCameraMute(visibleList: List<Int>)

    /**
     * ItemController declares no members, so a caller needs a more specific type to do anything
     * with the returned controller.
     */
    fun getMemberViewController(): ItemController

    fun getNameplateView(context: Context): INameplateView

    /*
    share
     */
    fun getSharers(): List<MeetingMemberInfo>

    /**
     * This call is asynchronous: the coordinate data arrives through the callback rather than as a
     * return value.
     */
    fun getLayoutDescribe(type: String, callback: BizCodeCallback<MeetingLayoutCoorDataEntity>)

    /**
     * This is the registration counterpart of removeDisplay, and both take the same
     * IDisplay<MeetingLayoutListener> type.
     */
    fun addDisplay(display: IDisplay<MeetingLayoutListener>)

    fun removeDisplay(display: IDisplay<MeetingLayoutListener>)

    /**
     * annotateInfo is nullable, so callers may pass null; the target is chosen by displayId, with
     * hashCode passed alongside it.
     */
    fun updateBigPicAnnotate(annotateInfo: AnnotateInfoEntity?, displayId: Int, hashCode: Int)

    fun stopProjection(callBack: CallBack<Void, BizCodeModel>)

    fun resumeProjection(callBack: CallBack<Void, BizCodeModel>)

    /**
     * 在会议中被移到lobby
     */
    fun selfInLobby(): Boolean

    /*
    subscrib
     */
    fun subscribeLocal(subscribe: VideoSubscribe): Int

    /**
     * Video and voice are passed as separate lists, with voice as plain Int ids, and an Int comes
     * back.
     */
    fun setVideoSubscribe(videoList: List<VideoSubscribe>, voiceList: List<Int>, force: Boolean): Int

    /**
     * Unlike setVideoSubscribe, the video list is declared List<out VideoSubscribe>, so a list of
     * any VideoSubscribe subtype is accepted as it is.
     */
    fun setShareSubscribe(videoList: List<out VideoSubscribe>, voiceList: List<Int>, force: Boolean): Int

    /*
    other
     */
    fun getSlaveMediaStreamInfos(): ConcurrentHashMap<String, MediaStreamInfoEntry>
    /**
     * Unlike ILayoutManager.getCurrentLayoutMode, this result is nullable, and it is fixed to the
     * MeetingLayoutRequester/MeetingLayoutResponse pair.
     */
    fun getCurrentLayoutMode(): ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse>?
    fun getCurrentLocalPreMgr(): LocalPreviewManager
    fun getIsReceivingShare(): Boolean

    /**
     * 获取assistantOverlayView的控制器
     */
    fun getAssistOverlayController(view: AssistOverlayContainerView): IAssistOverlayController?

    fun getLocalUserId(userId: Int): Int

    /*
    本端视频预览
     */
    fun getIsLocal(id: Int): Boolean

    fun getIsSelf(id: Int): Boolean

    fun getIsHideLocalView(): Boolean
    fun isLocalPreviewEnable(): Boolean
    fun pendingNotifyYmcLayoutChanged()
    fun pendingNotifyYmcSwitchDualScreen(isSwitched: Boolean)
    /**
     * This follows the same overload pattern as getTouchMode: one form takes a display id, the
     * other an assist-display flag.
     */
    fun getIsAnnotatePanelOpen(displayId: Int) : Boolean

    fun getIsAnnotatePanelOpen(isAssistDisplay: Boolean): Boolean

    /**
     * ILayoutConfig declares no members, so the returned object exposes nothing until a caller
     * uses a more specific type.
     */
    fun getLayoutConfig(): ILayoutConfig

    fun getIsReversing(displayId: Int): Boolean
    /**
     * 获取当前布局实体
     */
    fun getMeetingLayoutEntity(): MeetingLayoutViewEntity

    fun getPersonalLayoutEntity(): MeetingLayoutPersonalEntity
    fun getRoleServerPollEntity(): MeetingLayoutServerPollEntity
    fun getRollCallLayoutEntity(): MeetingLayoutRollCallEntity

    fun getRollCallInfoEntity(): MeetingRollCallUserInfoEntity

    /**
     * 获取当前设备性能等级
     */
    fun getDevicePerformanceLevel(): DeviceLevelEntity

    /**
     * It takes w, h and mScaleRatio along with the MotionEvent; by Android touch convention, a
     * true result means the event was consumed.
     */
    fun onVideoViewConsumeTouchEvent(w: Int, h: Int, mScaleRatio: Float, event: MotionEvent): Boolean
    fun setExistThumbnail(displayId: Int, isExitThumbnail: Boolean, hide: Boolean);
    fun setHideThumbnail(displayId: Int, hideSmallVideo: Boolean)
    fun getSpotLightList(): List<Int>
    fun getAllSimpleMembers(): List<MeetingSimpleMemberInfo>
    /**
     * The result is nullable; unlike getMeetingLayoutManager, this takes the concrete
     * MeetingLayoutManager rather than ILayoutManager.
     */
    fun getFloatPage(layoutModeName: String, layoutModeManager: MeetingLayoutManager): BasePageFilter?
    fun getPipAndGalleryPage(layoutModeName: String, layoutModeManager: MeetingLayoutManager): BasePageFilter?


    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        Project.PROJECT_YMT,
        Project.PROJECT_YMR,
        Project.PROJECT_CLOUD
    )
    annotation class Project{
        companion object {
            /**
             * meeting
             */
            const val PROJECT_YMT = 0

            /**
             * rooms
             */
            const val PROJECT_YMR = 1

            /**
             * 云接听
             */
            const val PROJECT_CLOUD = 2
        }
    }


    fun notifyShareAnnotateViewTouch(event: MotionEvent, displayId: Int)

    fun  getActivityProjectionId(): Int

    fun isInHardProjection(): Boolean

    fun hasShare(): Boolean

    fun getShareSize(): Int

    fun isCameraSharing(): Boolean

    fun hasProjectionShare(): Boolean

    /**
     * 呼叫状态
     */
    fun getCallUiState(): LayoutCallUiState

    /**
     * chooseVideoEntities is nullable and mutable, and the selection is tied to both a talkId and
     * a displayId.
     */
    fun setChooseMembers(
        talkId: Int,
        displayId: Int,
        chooseVideoEntities: MutableList<ChooseVideoEntity>?
    )
    fun getRoomsLayoutConfigs(): List<RoomsDefaultPageStyleConfig>

    fun getFacePipWindowInfoEntity(): FacePipWindowInfoEntity

    fun isBreakoutRoom(): Boolean

    fun isMainRoomShareRecvStart(): Int

    fun switchPipContainerView(meetingId: Int)

    fun getRemoteSigalLevel(callBack: CallBack<List<UserSignalEntity>, BizCodeModel>)

    /**
     * Req, Resp and PageUIModel are chosen by the caller at each call, so nothing in the signature
     * ties them to the real manager's types; the result is nullable.
     */
    fun <Req : ILayoutRequester, Resp : ILayoutResponse, PageUIModel> getMeetingLayoutManager(): ILayoutManager<Req, Resp, PageUIModel>?

    fun isSupportMaskGray(): Boolean

    fun getInteractiveUserCount(): Int

    fun getInteractiveMembers(): MutableList<MeetingMemberInfo>

    /**
     * Three separate audio incentive ids are exposed here: the available one, the previous one and
     * the newest one, each as an Int.
     */
    fun getAvailableAudioIncentiveId(): Int

    fun getPreAudioIncentiveId(): Int

    fun getNewestAudioIncentiveId(): Int

    /**
     * Additions carry full MeetingMemberInfo objects, while the deletions below carry only Int
     * ids.
     */
    fun getMeetingAddMemberInfo(): MutableList<MeetingMemberInfo>

    fun getMeetingDeleteMemberInfo(): MutableList<Int>

    /**
     * It is named to clear the pending additions and deletions above, so read those lists before
     * calling it if they are still needed.
     */
    fun clearAddDeleteMember()

    fun getSelfIsAttendee(): Boolean

    fun getSelfIsAudience(): Boolean

    fun getSelfIsHoster(): Boolean

    /**
     * The result is nullable because an id may not resolve to a member.
     */
    fun findMember(id: Int): MeetingMemberInfo?

    fun findMembers(ids: List<Int>): MutableList<MeetingMemberInfo>

    /**
     * The trigger is built for the given manager and keeps its Req, Resp and PageUIModel types;
     * ILayoutTrigger.bind starts it and unbind stops it.
     */
    fun <Req : ILayoutRequester, Resp : ILayoutResponse, PageUIModel> getMeetingTrigger(layoutManager: ILayoutManager<Req, Resp, PageUIModel>):ILayoutTrigger

    fun getSpeakerIdList(): List<Int>

    fun setFaceFocusLayout(focus: Boolean)

    fun getUserFaceFocusEnable(userId: Int): Boolean

    fun getParticipantMembers(): MutableList<MeetingMemberInfo>

}
