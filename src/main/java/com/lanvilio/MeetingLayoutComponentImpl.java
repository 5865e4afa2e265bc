/*
 * Implements the layout module's component interface for the main process. Member questions go to
 * a MeetingMemberAction, and layout and meeting questions go to a MeetingAction; each instance
 * creates its own of both. Call, projection, bar, device and media state is read from singletons
 * such as MeetingUiController, BarBroadcast, ServiceManager and MeetingLayoutController. The class
 * also builds the pages, triggers, controllers and views that the layout module asks for. The
 * constructor registers listeners so that a change of call UI state or phone state recomputes the
 * current layout mode through LayoutModeManager. Several hooks return fixed values or have empty
 * bodies.
 */
package com.lanvilio;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.annotate.MobileAssistOverlayController;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.nameplate.NameplateContainerView;
import com.lanvilio.call.step.MeetingLayoutController;
import com.lanvilio.call.view.controller.MemberViewController;
import com.lanvilio.call.view.svc.page.FloatPage;
import com.lanvilio.call.view.svc.page.PipAndGalleryPage;
import com.lanvilio.core.data.DeviceLevelEntity;
import com.lanvilio.meeting.trigger.MeetingLayoutTrigger;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.camera.MeetingCameraShareManager;
import com.lanvilio.service.meeting.deviceservice.MeetingDeviceManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.MemberUtils;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCoorDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutPersonalEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutServerPollEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRollCallUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserSignalEntity;
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe;
import com.lanvilio.ylannotateui.overlay.AssistOverlayContainerView;
import com.lanvilio.ylannotateui.overlay.IAssistOverlayController;
import com.lanvilio.ylmodulemeetinglayout.LayoutCallUiState;
import com.lanvilio.ylmodulemeetinglayout.ProcessState;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.interf.ILayoutManager;
import com.lanvilio.ylmodulemeetinglayout.interf.ILayoutTrigger;
import com.lanvilio.ylmodulemeetinglayout.interf.ItemController;
import com.lanvilio.ylmodulemeetinglayout.interf.impl.DefaultMeetingLayoutComponentImpl;
import com.lanvilio.ylmodulemeetinglayout.layout.LayoutModeManager;
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum;
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutRequester;
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutResponse;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutRequester;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse;
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.BasePageFilter;
import com.lanvilio.ylmodulemeetinglayout.render.view.LocalPreviewManager;
import com.lanvilio.ylmodulemeetinglayout.render.view.nameplate.INameplateView;
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode;
import com.lanvilio.ylphone.listener.PhoneStateEventListenerAdapter;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import java.util.List;

import org.lanvilio.projection.YppProjectionManager;
import org.lanvilio.video.MediaEfxHelper;

public class MeetingLayoutComponentImpl extends DefaultMeetingLayoutComponentImpl {

    private static String TAG = "MeetingLayoutComponentImpl";

    /**
     * Backs the member-data methods and the roll-call and face-picture-in-picture reads further
     * down.
     */
    private MeetingMemberAction meetingMemberInfo = new MeetingMemberAction();
    /**
     * Backs the layout, audio-incentive, sharer, signal and local-preview methods. It is created
     * with the component and kept for its lifetime.
     */
    private MeetingAction meetingAction = new MeetingAction();

    /** A P2P call's state changes and call UI state changes (e.g. to a projection) lay the call out again in the older layout. */
    public MeetingLayoutComponentImpl() {
        // The listener is added to the shared MeetingUiController instance, so it fires for every
        // call UI state change once the component exists.
        MeetingUiController.getInstance().addUiStateChangeListener(new CallSateListenerAdapter() {
            @Override
            public void onCallStateChange(CallUiState state) {
                layOutAgain("onCallStateChange[" + state + "]");
            }
        });
        // The phone service can be absent. In that case no phone listener is added, and only
        // meeting UI changes trigger a new layout.
        IPhoneServiceRouter phone = ModuleManager.getService(IPhoneServiceRouter.PATH);
        if (phone != null) {
            phone.addPhoneStateEventListener(new PhoneStateEventListenerAdapter() {
                @Override
                public void onPhoneStateChange(PhoneUiState phoneUiState) {
                    layOutAgain("onPhoneStateChange[" + phoneUiState + "]");
                }
            });
        }
    }

    /**
     * Asks LayoutModeManager to recompute the current mode, passing the reason as a label. A
     * ReflectiveOperationException is logged with that reason and swallowed, so a listener
     * callback never throws it back into the caller.
     */
    private static void layOutAgain(String reason) {
        try {
            LayoutModeManager.INSTANCE.updateCurLayoutMode(reason);
        } catch (ReflectiveOperationException e) {
            YLog.e(TAG, reason, e);
        }
    }

    /************************ meetingMemberInfo data **************************/
    @Override
    public MeetingMemberInfo findMember(int userId) {
        // The member lookups from here through getIsHoster pass straight through to
        // meetingMemberInfo. Results, including null or empty ones, are returned exactly as the
        // action produces them.
        return meetingMemberInfo.findMember(userId);
    }

    @Override
    public List<MeetingMemberInfo> findMembers(List<Integer> userIds) {
        return meetingMemberInfo.findMembers(userIds);
    }

    @Override
    public List<MeetingSimpleMemberInfo> getAllSimpleMembers() {
        return meetingMemberInfo.getAllSimpleMembers();
    }

    @Override
    public List<MeetingMemberInfo> getParticipantMembers() {
        return meetingMemberInfo.getParticipantMembers();
    }

    @Override
    public List<MeetingMemberInfo> getInteractiveMembers() {
        return meetingMemberInfo.getInteractiveMembers();
    }

    @Override
    public BasePageFilter getPipAndGalleryPage(String id, MeetingLayoutManager layoutManager) {
        // Each call builds a new page bound to the given id and layout manager, and nothing is
        // cached here. getFloatPage below works the same way.
        return new PipAndGalleryPage(id, layoutManager);
    }

    @Override
    public BasePageFilter getFloatPage(String id, MeetingLayoutManager layoutManager) {
        return new FloatPage(id, layoutManager);
    }

    @Override
    public MeetingMemberRole getSelfRole() {
        return meetingMemberInfo.getSelfRole();
    }

    @Override
    public MeetingMemberInfo getSelfInfo() {
        return meetingMemberInfo.getSelfInfo();
    }

    @Override
    public List<Integer> getSpotLightList() {
        return meetingMemberInfo.getSpotLightList();
    }

    @Override
    public boolean selfInLobby() {
        return meetingMemberInfo.selfInLobby();
    }

    @Override
    public boolean getSelfIsHoster() {
        return meetingMemberInfo.getSelfIsHoster();
    }

    @Override
    public boolean getSelfIsAudience() {
        return meetingMemberInfo.getSelfIsAudience();
    }


    @Override
    public boolean getSelfIsAttendee() {
        return meetingMemberInfo.getSelfIsAttendee();
    }

    @Override
    public boolean getIsSelf(int id) {
        return meetingMemberInfo.getIsSelf(id);
    }

    @Override
    public boolean getIsLocal(int id) {
        // Answers with the same self check as getIsSelf, so a "local" id and a "self" id are
        // tested identically here.
        return meetingMemberInfo.getIsSelf(id);
    }

    @Override
    public boolean getIsHoster(MeetingMemberRole role) {
        return meetingMemberInfo.getIsHoster(role);
    }


    /************************ meetingAction data **************************/
    @Override
    public MeetingLayoutPersonalEntity getPersonalLayoutEntity() {
        // The accessors in this section forward unchanged to meetingAction and return its values
        // as they are.
        return meetingAction.getPersonalLayoutEntity();
    }

    @Override
    public MeetingLayoutViewEntity getMeetingLayoutEntity() {
        return meetingAction.getMeetingLayoutEntity();
    }

    @Override
    public MeetingLayoutServerPollEntity getRoleServerPollEntity() {
        return meetingAction.getRoleServerPollEntity();
    }

    @Override
    public int getPreAudioIncentiveId() {
        return meetingAction.getPreAudioIncentiveId();
    }

    @Override
    public List<MeetingMemberInfo> getSharers() {
        return meetingAction.getSharers();
    }

    @Override
    public void getLayoutDescribe(String transId, BizCodeCallback<MeetingLayoutCoorDataEntity> callback) {
        meetingAction.getLayoutDescribe(transId, callback);
    }

    /**
     * Maps the app-wide call UI state onto the layout module's own enum. PHONE, MEETING and
     * PROJECTION carry over, an idle meeting UI during a P2P call is PHONE, and any other state
     * becomes IDLE. A null state would throw, because Java switches on an
     * enum call ordinal() on it.
     */
    @Override
    public LayoutCallUiState getCallUiState() {
        // Read fresh on each call, with no caching, so the mapping always reflects the
        // controller's current state.
        CallUiState state = MeetingUiController.getInstance().getCallUiState();

        LayoutCallUiState layoutUiState = LayoutCallUiState.IDLE;
        switch (state) {
            case PHONE:
                layoutUiState = LayoutCallUiState.PHONE;
                break;
            case MEETING:
                layoutUiState = LayoutCallUiState.MEETING;
                break;
            case PROJECTION:
                layoutUiState = LayoutCallUiState.PROJECTION;
                break;
            case IDLE:
                // A P2P call is kept in the phone module's own state, not in the meeting UI's.
                IPhoneServiceRouter phone = ModuleManager.getService(IPhoneServiceRouter.PATH);
                // If the phone service is missing, an idle meeting UI stays IDLE even if a phone
                // call exists elsewhere.
                if (phone != null && phone.getPhoneUiState() != PhoneUiState.IDLE) {
                    layoutUiState = LayoutCallUiState.PHONE;
                }
                break;
        }

        return layoutUiState;
    }

    @Override
    public void openCameraByAvailable(CallBack<Void, BizCodeModel> callback) {
        MeetingUiController.getInstance().openCameraByAvailable(callback);
    }

    @Override
    public int getActiveMeetingId() {
        return MeetingUiController.getInstance().getActiveMeetingId();
    }

    @Override
    public ProcessState getProcess() {
        // This component always identifies itself as running in the main process.
        return ProcessState.MAIN;
    }

    @Override
    public boolean getIsReversing(int talkId) {
        // The reversing and double-view flags are kept in BarBroadcast per talkId; this getter and
        // the getter and setter below read or write that store.
        return BarBroadcast.INSTANCE.getIsReversing(talkId);
    }

    /** The touch mode that the bar state of the display keeps, as the touch-mode window sets it. */
    @Override
    public TouchMode getTouchMode(int displayId) {
        return BarBroadcast.INSTANCE.getTouchMode(displayId);
    }

    @Override
    public int getResourceID() {
        // Returns the active meeting id, the same value getActiveMeetingId gives.
        return MeetingUiController.getInstance().getActiveMeetingId();
    }

    @Override
    public int getActivityProjectionId() {
        return MeetingUiController.getInstance().getActiveProjectionId();
    }

    @Override
    public boolean getIsDoubleViewSwitched(int talkId) {
        return BarBroadcast.INSTANCE.getIsDoubleViewSwitched(talkId);
    }

    @Override
    public void setIsDoubleViewSwitched(boolean isDoubleViewSwitched, int talkId) {
        BarBroadcast.INSTANCE.setIsDoubleViewSwitched(isDoubleViewSwitched, talkId);
    }

    @Override
    public void switchPipContainerView(int type) {

    }

    @Override
    public void setHideThumbnail(int talkId, boolean hideThumbnail) {

    }

    @Override
    public void setCameraCollectionAndAiStatus() {

    }

    @Override
    public int getProject() {
        return 2;
    }

    @Override
    public void setChooseMembers(int talkId, int type, List<ChooseVideoEntity> chooseVideoInfo) {

    }

    @Override
    public void stopProjection(CallBack<Void, BizCodeModel> callback) {

    }

    @Override
    public void resumeProjection(CallBack<Void, BizCodeModel> callback) {

    }

    @Override
    public boolean isInHardProjection() {
        return false;
    }

    @Override
    public boolean hasProjectionShare() {
        int projectionStatus = YppProjectionManager.getInstance().getProjectionState();
        // Only projection state value 1 counts as capturing; every other value makes this return
        // false.
        boolean isCapturing = projectionStatus == 1;
        YLog.i(TAG, "hasProjectionShare isCapturing " + isCapturing);
        return isCapturing;
    }

    @Override
    public boolean getIsReceivingShare() {
        // The chain has no null checks, so it expects an active call with a meeting object.
        return ServiceManager.getActiveCall().getMeeting().getIsReceivingShare();
    }

    @Override
    public DeviceLevelEntity getDevicePerformanceLevel() {
        return MeetingDeviceManager.getDevicePerformanceLevel();
    }

    @Override
    public void pendingNotifyYmcLayoutChanged() {

    }

    @Override
    public void pendingNotifyYmcSwitchDualScreen(boolean isDualScreen) {

    }

    @Override
    public MeetingRollCallUserInfoEntity getRollCallInfoEntity() {
        // Roll-call user info comes from the member action, while the roll-call layout entity just
        // below comes from the meeting action.
        return meetingMemberInfo.getRollCallUserInfo();
    }

    @Override
    public MeetingLayoutRollCallEntity getRollCallLayoutEntity() {
        return meetingAction.getRollCallLayoutEntity();
    }

    @Override
    public boolean onVideoViewConsumeTouchEvent(int eventType, int displayId, float dpi, MotionEvent motionEvent) {
        // Always reports the touch as not consumed, whatever the event or display.
        return false;
    }

    @Override
    public FacePipWindowInfoEntity getFacePipWindowInfoEntity() {
        return meetingMemberInfo.getFacePipWindowInfo();
    }

    @Override
    public boolean isSupportMaskGray() {
        return MediaEfxHelper.getInstance().isSupportMaskGray();
    }

    @Override
    public int getNewestAudioIncentiveId() {
        return meetingAction.getNewestAudioIncentiveId();
    }

    @Override
    public boolean hasShare() {
        return meetingMemberInfo.hasShare();
    }

    @Override
    public void getRemoteSigalLevel(CallBack<List<UserSignalEntity>, BizCodeModel> callback) {
        meetingAction.getRemoteSigalLevel(callback);
    }

    @Override
    public boolean getShowAvatar() {
        return meetingAction.getShowAvatar();
    }

    @Override
    public ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse> getCurrentLayoutMode() {
        // With no current layout manager, this returns INVALID rather than null, so callers can
        // compare the mode without a null check.
        MeetingLayoutManager manager = MeetingLayoutController.getInstance().getCurrentLayoutManager();
        if (manager == null) {
            return MeetingLayoutModeEnum.INVALID;
        }
        return manager.getCurrentLayoutMode();
    }

    @Override
    public <Req extends ILayoutRequester, Resp extends ILayoutResponse, PageUIModel> ILayoutManager<Req, Resp, PageUIModel> getMeetingLayoutManager() {
        // The double cast through the raw ILayoutManager type lets the concrete
        // MeetingLayoutManager be returned under whatever type arguments the caller names. It is
        // unchecked, so a mismatch shows up only when the manager is used. The result is null when
        // no manager is current, the case getCurrentLayoutMode guards above.
        return (ILayoutManager<Req, Resp, PageUIModel>) (ILayoutManager) MeetingLayoutController.getInstance().getCurrentLayoutManager();
    }

    @Override
    public <Req extends ILayoutRequester, Resp extends ILayoutResponse, PageUIModel> ILayoutTrigger getMeetingTrigger(ILayoutManager<Req, Resp, PageUIModel> layoutManager) {
        // The passed manager must be a MeetingLayoutManager, or the cast throws
        // ClassCastException. A new trigger is made on each call.
        return new MeetingLayoutTrigger((MeetingLayoutManager) layoutManager);
    }

    @Override
    public ItemController getMemberViewController() {
        // A new controller is created on each call; getNameplateView below likewise creates a new
        // view for the given context each time.
        return new MemberViewController();
    }

    @Override
    public INameplateView getNameplateView(Context context) {
        NameplateContainerView view = new NameplateContainerView(context);
        return view;
    }

    @Override
    public int setShareSubscribe(List<? extends VideoSubscribe> list, List<Integer> talkId, boolean isSubscribe) {
        // Subscribes or unsubscribes share streams through the active handler's media object and
        // returns its result code unchanged. setVideoSubscribe below does the same for video
        // streams.
        return MeetingUiController.getInstance().getActiveHandler().getMedia().setShareSubscribe(list, talkId, isSubscribe);
    }

    @Override
    public int setVideoSubscribe(List<? extends VideoSubscribe> list, List<Integer> talkId, boolean isSubscribe) {
        return MeetingUiController.getInstance().getActiveHandler().getMedia().setVideoSubscribe(list, talkId, isSubscribe);
    }

    @Override
    public void setFaceFocusLayout(boolean enable) {
        ServiceManager.getMeetingService().getActiveMeeting().getMeeting().setFaceFocusLayout(enable);
    }

    @Override
    public boolean getUserFaceFocusEnable(int userId) {
        // Whether the user is the local one is worked out here with MemberUtils and passed along,
        // since the meeting's query takes it as an argument.
        return ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getUserFaceFocusEnable(userId, MemberUtils.isSelf(userId));
    }

    @Override
    public int subscribeLocal(VideoSubscribe videoSubscribe) {
        return ServiceManager.getMeetingService().getActiveMeeting().getMedia().subscribeLocal(videoSubscribe);
    }

    @Override
    public int isMainRoomShareRecvStart() {
        // Packs two answers into one int. While main-room share reception has started it returns
        // the main room's talk id, otherwise 0; so a caller reads 0 as "not started".
        if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().isMainRoomShareRecvStart()) {
            return ServiceManager.getMeetingService().getMainRoomTalkId();
        }
        return 0;
    }

    @Override
    public boolean isBreakoutRoom() {
        // A non-empty breakout id means the active meeting is a breakout room. TextUtils.isEmpty
        // treats both null and "" as empty, so either gives false.
        return !TextUtils.isEmpty(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBoMeetingInfo().getBid());
    }

    @Override
    public int getAvailableAudioIncentiveId() {
        // Reads getAudioIncentiveId, a different value from the newest and previous incentive ids
        // returned above.
        return meetingAction.getAudioIncentiveId();
    }

    @Override
    public IAssistOverlayController getAssistOverlayController(AssistOverlayContainerView view) {
        // Wraps the given container view in a new overlay controller on each call.
        return new MobileAssistOverlayController(view);
    }

    @Override
    public boolean isLocalPreviewEnable() {
        return meetingAction.isLocalPreviewEnable();
    }

    @Override
    public int getLocalUserId(int userId) {
        return meetingAction.getLocalUserId(userId);
    }

    @Override
    public void updateLocalCameraMute(List<Integer> userIdList) {
        meetingAction.updateLocalCameraMute(userIdList);
    }

    @Override
    public LocalPreviewManager getCurrentLocalPreMgr() {
        // The local preview manager belongs to the current layout in MeetingLayoutController, not
        // to this component.
        return MeetingLayoutController.getInstance().getCurrentLocalPreMgr();
    }

    @Override
    public boolean isCameraSharing() {
        return MeetingCameraShareManager.getInstance().isCameraSharing();
    }

    @Override
    public String getAssistDisplayClsName() {
        // An empty class name is returned for the assist display.
        return "";
    }

    @Override
    public boolean getIsAnnotatePanelOpen(boolean isCockPickScreen) {
        // Reports the annotation panel as closed for both values of the flag.
        return false;
    }
}
