/*
 * Implements IMeetingLayoutComponent with fixed fallback answers and no state, so layout code can
 * run without a real meeting behind it. Every query builds its result on the spot. Collections
 * come back new and empty, entity getters return freshly built default objects, and most id and
 * count getters return -1. All flags but one return false, and lookups of optional parts return
 * null. Setters, notifications and callback-taking calls do nothing, except getLayoutDescribe,
 * which reports failure. Nothing written through one method is seen by another, so call order
 * never matters, and the open class lets a subclass override just the members it must answer for
 * real.
 */
package com.lanvilio.ylmodulemeetinglayout.interf.impl

import android.content.Context
import android.view.MotionEvent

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
import com.lanvilio.ylmodulemeetinglayout.interf.ILayoutConfig
import com.lanvilio.ylmodulemeetinglayout.interf.ILayoutManager
import com.lanvilio.ylmodulemeetinglayout.interf.ILayoutTrigger
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.interf.ItemController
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

internal open class DefaultMeetingLayoutComponentImpl : IMeetingLayoutComponent {
    /**
     * Ignores the ids, even ones that look valid, and returns a new empty list on each call, so a
     * caller may add to it without changing later results.
     */
    override fun findMembers(ids: List<Int>): MutableList<MeetingMemberInfo> {
        return mutableListOf()
    }

    override fun getAllSimpleMembers(): List<MeetingSimpleMemberInfo> {
        return mutableListOf()
    }

    override fun getParticipantMembers(): MutableList<MeetingMemberInfo> {
        return mutableListOf()
    }

    override fun getInteractiveMembers(): MutableList<MeetingMemberInfo> {
        return mutableListOf()
    }

    /**
     * INVALID matches the self-role checks below (getSelfIsHoster, getSelfIsAttendee,
     * getSelfIsAudience), which all return false.
     */
    override fun getSelfRole(): MeetingMemberRole {
        return MeetingMemberRole.INVALID
    }

    /**
     * Builds a new default MeetingMemberInfo on each call instead of returning null, so callers
     * need no null check, but two calls never return the same object.
     */
    override fun getSelfInfo(): MeetingMemberInfo {
        return MeetingMemberInfo()
    }

    /**
     * Null for every id, unlike getSelfInfo, which always returns an object: the local member's
     * info is never missing, while other members are never found.
     */
    override fun findMember(id: Int): MeetingMemberInfo? {
        return null
    }

    override fun getSpotLightList(): List<Int> {
        return mutableListOf()
    }

    /**
     * Each entity getter here constructs a fresh default entity per call, so changes made to a
     * returned object are not kept for the next caller.
     */
    override fun getPersonalLayoutEntity(): MeetingLayoutPersonalEntity {
        return MeetingLayoutPersonalEntity()
    }

    override fun getMeetingLayoutEntity(): MeetingLayoutViewEntity {
        return MeetingLayoutViewEntity()
    }

    override fun getRoleServerPollEntity(): MeetingLayoutServerPollEntity {
        return MeetingLayoutServerPollEntity()
    }

    override fun getSharers(): List<MeetingMemberInfo> {
        return mutableListOf()
    }

    /**
     * Calls onFailure with code -1 before this method returns, so the callback runs on the
     * caller's own stack rather than later.
     */
    override fun getLayoutDescribe(
        type: String,
        callback: BizCodeCallback<MeetingLayoutCoorDataEntity>
    ) {
        callback.onFailure(BizCodeModel.create(-1, "Call Not Exist cid -1 : getLayoutDescribe"))
    }

    override fun getCallUiState(): LayoutCallUiState {
        return LayoutCallUiState.IDLE
    }

    override fun getProcess(): ProcessState {
        return ProcessState.MAIN
    }

    /**
     * Both overloads return NONE for any display, so the main and assist displays are treated
     * alike.
     */
    override fun getTouchMode(displayId: Int): TouchMode {
        return TouchMode.NONE
    }

    override fun getTouchMode(isAssistDisplay: Boolean): TouchMode {
        return TouchMode.NONE
    }

    /**
     * Medium is returned whatever the hardware, so code that picks work by device level always
     * takes its Medium branch.
     */
    override fun getDevicePerformanceLevel(): DeviceLevelEntity {
        return DeviceLevelEntity.Medium
    }

    override fun getFacePipWindowInfoEntity(): FacePipWindowInfoEntity {
        return FacePipWindowInfoEntity()
    }

    override fun getIsAnnotatePanelOpen(displayId: Int): Boolean {
        return false
    }

    override fun getIsAnnotatePanelOpen(isAssistDisplay: Boolean): Boolean {
        return false
    }

    /**
     * True for any user id, and the only Boolean query in this class that answers true, so face
     * focus counts as allowed by default.
     */
    override fun getUserFaceFocusEnable(userId: Int): Boolean {
        return true
    }

    override fun getAssistDisplayClsName(): String {
        return ""
    }

    override fun getRollCallInfoEntity(): MeetingRollCallUserInfoEntity {
        return MeetingRollCallUserInfoEntity()
    }

    override fun getRollCallLayoutEntity(): MeetingLayoutRollCallEntity {
        return MeetingLayoutRollCallEntity()
    }

    override fun getSiteNameSetting(): SiteNameSettingEntity {
        return SiteNameSettingEntity()
    }

    /**
     * All three audio-incentive getters return the same -1, so the newest, previous and available
     * ids never differ from one another.
     */
    override fun getNewestAudioIncentiveId(): Int {
        return -1
    }

    override fun getPreAudioIncentiveId(): Int {
        return -1
    }

    override fun getAvailableAudioIncentiveId(): Int {
        return -1
    }

    override fun getSpeakerIdList(): List<Int> {
        return listOf()
    }

    override fun getShowAvatar(): Boolean {
        return false
    }

    override fun getHideNonVideoParticipants(): Boolean {
        return false
    }

    /**
     * A new controller on each call, whose methods do nothing, so state set through one returned
     * instance is not seen through the next.
     */
    override fun getMemberViewController(): ItemController {
        return DefaultMemberViewController()
    }

    /**
     * Builds a separate DefaultNameplateView on the given context each call, so two calls yield
     * two distinct, empty views.
     */
    override fun getNameplateView(context: Context): INameplateView {
        return DefaultNameplateView(context)
    }

    /**
     * The layoutManager argument and its type parameters are ignored, and the returned trigger's
     * bind and unbind do nothing.
     */
    override fun <Req : ILayoutRequester, Resp : ILayoutResponse, PageUIModel> getMeetingTrigger(layoutManager: ILayoutManager<Req, Resp, PageUIModel>): ILayoutTrigger {
        return DefaultLayoutTrigger()
    }

    /**
     * Null for every mode name, so callers receive neither a PiP/gallery page nor a float page
     * from this class.
     */
    override fun getPipAndGalleryPage(
        layoutModeName: String,
        layoutModeManager: MeetingLayoutManager
    ): BasePageFilter? {
        return null
    }

    override fun getFloatPage(
        layoutModeName: String,
        layoutModeManager: MeetingLayoutManager
    ): BasePageFilter? {
        return null
    }

    override fun getRoomsLayoutConfigs(): List<RoomsDefaultPageStyleConfig> {
        return mutableListOf()
    }

    override fun getMeetingAddMemberInfo(): MutableList<MeetingMemberInfo> {
        return mutableListOf()
    }

    override fun getMeetingDeleteMemberInfo(): MutableList<Int> {
        return mutableListOf()
    }

    /**
     * A new empty DefaultLayoutConfig on each call.
     */
    override fun getLayoutConfig(): ILayoutConfig {
        return DefaultLayoutConfig()
    }

    /**
     * A new empty map per call; entries put into it are lost, because the next call builds another
     * map.
     */
    override fun getSlaveMediaStreamInfos(): ConcurrentHashMap<String, MediaStreamInfoEntry> {
        return ConcurrentHashMap()
    }

    /**
     * Null for both the current mode and the layout manager, whatever type arguments the caller
     * asks for.
     */
    override fun getCurrentLayoutMode(): ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse>? {
        return null
    }

    /**
     * A new LocalPreviewManager per call, so any preview state set on it is dropped by the next
     * call.
     */
    override fun getCurrentLocalPreMgr(): LocalPreviewManager {
        return LocalPreviewManager()
    }

    /**
     * Notifications and display registration are no-ops: addDisplay keeps no reference, so
     * removeDisplay has nothing to undo.
     */
    override fun pendingNotifyYmcLayoutChanged() {

    }

    override fun pendingNotifyYmcSwitchDualScreen(isSwitched: Boolean) {

    }

    override fun addDisplay(display: IDisplay<MeetingLayoutListener>) {

    }

    override fun removeDisplay(display: IDisplay<MeetingLayoutListener>) {

    }

    override fun <Req : ILayoutRequester, Resp : ILayoutResponse, PageUIModel> getMeetingLayoutManager(): ILayoutManager<Req, Resp, PageUIModel>? {
        return null
    }

    /**
     * The annotation, display id and hash code are all ignored.
     */
    override fun updateBigPicAnnotate(
        annotateInfo: AnnotateInfoEntity?,
        displayId: Int,
        hashCode: Int
    ) {

    }

    /**
     * -1 rather than 0 as the share size, so a check such as size > 0 finds no share, and hasShare
     * agrees by returning false.
     */
    override fun getShareSize(): Int {
        return -1
    }

    override fun hasShare(): Boolean {
        return false
    }

    override fun getIsReceivingShare(): Boolean {
        return false
    }

    /**
     * Null for any container view, so no overlay controller is attached.
     */
    override fun getAssistOverlayController(view: AssistOverlayContainerView): IAssistOverlayController? {
        return null
    }

    override fun getResourceID(): Int {
        return -1
    }

    /**
     * Returns 0 as an Int, not a Boolean, so callers compare it with a number.
     */
    override fun isMainRoomShareRecvStart(): Int {
        return 0
    }

    override fun isInHardProjection(): Boolean {
        return false
    }

    override fun isBreakoutRoom(): Boolean {
        return false
    }

    override fun hasProjectionShare(): Boolean {
        return false
    }

    override fun isLocalPreviewEnable(): Boolean {
        return false;
    }

    /**
     * The subscription calls here and below (subscribeLocal, setShareSubscribe, setVideoSubscribe)
     * subscribe nothing and return -1, leaving their list arguments unread.
     */
    override fun subscribeLocal(videoSubscribe: VideoSubscribe): Int {
        return -1
    }

    override fun updateLocalCameraMute(visibleList: List<Int>) {

    }

    /**
     * Returns without invoking propertiesCallback, and no camera is opened.
     */
    override fun openCameraByAvailable(propertiesCallback: CallBack<Void, BizCodeModel>) {

    }

    override fun notifyShareAnnotateViewTouch(event: MotionEvent, displayId: Int) {

    }

    override fun setFaceFocusLayout(bFocus: Boolean) {

    }

    /**
     * Nothing is stored, so getIsDoubleViewSwitched still returns false for that display even
     * right after this is called with true.
     */
    override fun setIsDoubleViewSwitched(isSwitched: Boolean, displayId: Int) {

    }

    override fun getIsDoubleViewSwitched(displayId: Int): Boolean {
        return false
    }

    /**
     * 0 as the project value, which switchPipContainerView ignores in any case.
     */
    override fun getProject(): Int {
        return 0
    }

    override fun switchPipContainerView(project: Int) {

    }

    /**
     * Nothing to clear, since the add and delete member getters above already return empty lists.
     */
    override fun clearAddDeleteMember() {

    }

    override fun isCameraSharing(): Boolean {
        return false
    }

    override fun setExistThumbnail(displayId: Int, isExistThumbnail: Boolean, isMainDisplay: Boolean) {

    }

    /**
     * Never consumes the touch: false is returned for any w, h, mScaleRatio and event, so the
     * event stays free for other handlers.
     */
    override fun onVideoViewConsumeTouchEvent(
        w: Int,
        h: Int,
        mScaleRatio: Float,
        event: MotionEvent
    ): Boolean {
        return false
    }

    override fun setShareSubscribe(
        list: List<VideoSubscribe>,
        subscribeList: List<Int>,
        isSubscribeRemove: Boolean
    ): Int {
        return -1
    }

    override fun setCameraCollectionAndAiStatus() {

    }

    override fun selfInLobby(): Boolean {
        return false
    }

    override fun setVideoSubscribe(
        list: List<VideoSubscribe>,
        subscribeList: List<Int>,
        isSubscribeRemove: Boolean
    ): Int {
        return -1
    }

    override fun getIsWhiteboardCreatingMeeting(): Boolean {
        return false
    }

    /**
     * The hide flag is not stored, so later reads of thumbnail state are unaffected.
     */
    override fun setHideThumbnail(displayId: Int, hideSmallVideo: Boolean) {

    }

    override fun getIsReversing(displayId: Int): Boolean {
        return false
    }

    override fun getActivityProjectionId(): Int {
        return -1
    }

    /**
     * chooseList may be null; it is not read, and the strategy and display id are ignored.
     */
    override fun setChooseMembers(
        subscribeStrategy: Int,
        displayId: Int,
        chooseList: MutableList<ChooseVideoEntity>?
    ) {

    }

    /**
     * Returns without calling back, so no signal levels are ever delivered.
     */
    override fun getRemoteSigalLevel(callback: CallBack<List<UserSignalEntity>, BizCodeModel>) {

    }

    /**
     * Ignores localUserId and always returns 0.
     */
    override fun getLocalUserId(localUserId: Int): Int {
        return 0
    }

    /**
     * Neither stopProjection nor resumeProjection invokes onFinish.
     */
    override fun stopProjection(onFinish: CallBack<Void, BizCodeModel>) {
    }

    override fun resumeProjection(onFinish: CallBack<Void, BizCodeModel>) {
    }

    /**
     * isHide is not stored and the callback is not invoked, so getHideNonVideoParticipants keeps
     * returning false.
     */
    override fun setHideNonVideoParticipants(
        isHide: Boolean,
        callback: BizCodeCallback<Void>
    ) {

    }

    override fun isSupportMaskGray(): Boolean {
        return false
    }

    override fun getIsHideLocalView(): Boolean {
        return false
    }

    /**
     * The identity and role checks all return false for any userId or role passed, including
     * MeetingMemberRole values other than INVALID.
     */
    override fun getIsLocal(userId: Int): Boolean {
        return false
    }

    override fun getIsSelf(userId: Int): Boolean {
        return false
    }

    override fun getIsHoster(role: MeetingMemberRole): Boolean {
        return false
    }

    /**
     * Returns -1 while getInteractiveMembers returns an empty list, so code comparing the count
     * with that list's size sees -1 against 0.
     */
    override fun getInteractiveUserCount(): Int {
        return -1
    }

    override fun getSelfIsAudience(): Boolean {
        return false
    }

    override fun getSelfIsAttendee(): Boolean {
        return false
    }

    override fun getSelfIsHoster(): Boolean {
        return false
    }

    /**
     * -1 as the active meeting id, matching the -1 sentinel used by getResourceID and
     * getActivityProjectionId.
     */
    override fun getActiveMeetingId(): Int {
        return -1
    }

}
