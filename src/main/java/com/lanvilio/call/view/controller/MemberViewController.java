/*
 * Keeps one MemberView tile in a meeting layout in step with meeting state: name labels, mic icon,
 * role badge, feedback icon, border highlight, share captions, the media-occupy mask and the video
 * performance overlay. initialize stores the view, resolves the meeting handler and subscribes
 * listeners to the meeting, media, camera, annotation and AI services; unInitialize removes them
 * and cancels any pending throttled redraw. Almost every event ends in refresh, which redraws
 * either at once or through a ThrottleLoader. updateCurrentViews then picks a per-video-type
 * routine and applies the mask. The bound member in mMemberModel is shared state that
 * bindMemberInfo and the listeners replace, and each change of user id moves the statistics
 * callback registration. The listeners and refresh dereference mMemberView, and mApi is also read
 * during redraws, so initialize must run before any of them.
 */
package com.lanvilio.call.view.controller;

import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.nameplate.utils.NameplateLogUtil;
import com.lanvilio.call.nameplate.utils.NameplateShowUtil;
import com.lanvilio.media.MediaSettingManager;
import com.lanvilio.meetinglayout.R;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.MemberViewStatisticManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.ai.AIServiceBridge;
import com.lanvilio.service.meeting.ylservice.ai.IAIServiceBridgeListener;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.MemberUtils;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.service.meeting.ylservice.call.impl.media.MediaLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.service.meeting.ylservice.model.CallStatistic;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.IAnnotateChannelListener;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.interf.IMemberViewController;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.IChooseMemberHelper;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberView;
import com.lanvilio.ylmodulemeetinglayout.utils.ThrottleLoader;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.List;

import org.lanvilio.camera.ICameraEvent;
import org.lanvilio.camera.YppCameraManager;

/**
 * @desc 负责管理MemberView
 **/
public class MemberViewController implements IMemberViewController {

    /**
     * Base log tag. initialize appends "_" plus the caller's tag, so tag "a" gives "Controller_a";
     * a null or empty tag leaves "Controller".
     */
    private String TAG = "Controller";
    /**
     * Tile being driven. It is set only in initialize, and every listener and redraw path
     * dereferences it, so none of them may run before initialize.
     */
    private MemberView mMemberView;
    /**
     * Member lookup helper created in initialize. getWhiteboardInfo uses it to resolve the
     * annotation sender, and unInitialize releases it.
     */
    protected MeetingMemberAction mMemberAction;

    /**
     * Member currently shown on this tile. It starts as an empty record so getUserId works before
     * any bind, and it is replaced rather than mutated by bindMemberInfo and the meeting listener.
     */
    private MeetingMemberInfo mMemberModel = new MeetingMemberInfo();

    /**
     * Fetched once at construction. isSelf uses it, and bindMemberInfo uses it to look up the
     * layout's own record for a user id.
     */
    private final IMeetingLayoutComponent mLayoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();

    /**
     * 刷新ui任务
     */
    private final ThrottleLoader<Void> mRefreshUITask = new ThrottleLoader<>("MemberViewController", 800, new ThrottleLoader.Task<Void>() {
        // refresh(false) routes through this loader instead of drawing directly; the loader's load
        // callback runs the same updateCurrentViews that an immediate refresh uses.
        @Override
        protected void load(Void param) {
            updateCurrentViews();
        }
    });

    /**
     * 会议监听器
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        // Looks for the bound user's id in the new list, skipping null entries. On the first match
        // it swaps in the fresh record and redraws immediately. Because the ids are equal,
        // updateStatisticCallBack leaves the registration untouched here.
        @Override
        public void onInteractiveUserUpdated(int meetingId, List<MeetingMemberInfo> oldUsers, List<MeetingMemberInfo> newUsers) {
            if (!mMemberView.isVisible()) {
                return;
            }
            for (MeetingMemberInfo newUser : newUsers) {
                if (newUser == null) {
                    continue;
                }
                if (newUser.getUserId() == mMemberModel.getUserId()) {
                    int oldUserId = mMemberModel.getUserId();
                    mMemberModel = newUser;
                    updateStatisticCallBack(oldUserId, mMemberModel.getUserId());

                    refresh(true);
                    break;
                }
            }
        }

        // Applies only when the layout component reports the bound id as self. A null newMember
        // becomes an empty record so later getUserId calls stay valid. If that changes the id, the
        // statistics registration moves with it.
        @Override
        public void onSelfInfoChange(int meetingId, MeetingMemberInfo oldMember, MeetingMemberInfo newMember) {
            if (!mMemberView.isVisible()) {
                return;
            }
            if (isSelf(mMemberModel.getUserId())) {
                if (newMember == null) {
                    newMember = new MeetingMemberInfo();
                }
                int oldUserId = mMemberModel.getUserId();
                mMemberModel = newMember;
                updateStatisticCallBack(oldUserId, mMemberModel.getUserId());

                refresh(true);
            }
        }

        @Override
        public void onMeetingViewChanged(int meetingId, MeetingLayoutViewEntity meetingViewEntity) {
            // Re-shows the name area on any layout change, without the visibility check the other
            // handlers use.
            mMemberView.showLlName();
        }

        // Reloads self info from mApi so updateName sees the new video flags. Video-on redraws
        // through the throttle, while video-off redraws at once.
        @Override
        public void onSelfVideoOn(int meetingId, int videoMode, String errorCode) {
            if (!mMemberView.isVisible()) {
                return;
            }
            if (MemberUtils.isSelf(mMemberModel)) {
                mMemberModel = mApi.getMeeting().selfGetInfo();
                refresh(false);
            }
        }

        @Override
        public void onSelfVideoOff2(int meetingId, int videoMode, String errorCode, String maskReason) {
            if (!mMemberView.isVisible()) {
                return;
            }
            if (MemberUtils.isSelf(mMemberModel)) {
                mMemberModel = mApi.getMeeting().selfGetInfo();
                refresh(true);
            }
        }

        @Override
        public void onSelfMute(int meetingId, int muteMode, String errorCode) {
            // Mute changes need no model update: for LOCAL tiles updateMicView rereads self info
            // from the active call on every redraw.
            if (!mMemberView.isVisible()) {
                return;
            }
            if (MemberUtils.isSelf(mMemberModel)) {
                refresh(false);
            }
        }

        @Override
        public void onSelfUnMute(int meetingId, int muteMode, String errorCode) {
            if (!mMemberView.isVisible()) {
                return;
            }
            if (MemberUtils.isSelf(mMemberModel)) {
                refresh(false);
            }
        }

        // The nameplate container is shown only when AI face is enabled and the nameplate service
        // is available. The handler acts only when the enable flag actually flips between the old
        // and new settings.
        @Override
        public void onAIFaceSettingChanged(int meetingId, AIFaceSettingEntity oldAIFaceSettingEntity, AIFaceSettingEntity newAIFaceSettingEntity) {
            boolean nameplateAvailable = AIServiceBridge.getInstance().getNameplateAvailable();
            if (oldAIFaceSettingEntity.isAiFaceEnable() != newAIFaceSettingEntity.isAiFaceEnable()) {
                mMemberView.toggleNameplateContainer(newAIFaceSettingEntity.isAiFaceEnable() && nameplateAvailable);
            }
        }

        // Share-block handlers only schedule a redraw; the refresh routines read getIsShareBlocked
        // from the active handler each time they run.
        @Override
        public void onShareBlocked(int meetingId, int blockMode, String channelId, String memberId) {
            refresh(false);
        }

        @Override
        public void onShareUnBlocked(int meetingId, int unblockMode, String errorCode) {
            refresh(false);
        }

        @Override
        public void onShareRecvBlocked(int meetingId) {
            refresh(false);
        }

        @Override
        public void onShareRecvUnBlocked(int meetingId) {
            refresh(false);
        }

        @Override
        public void onMainRoomShareRecvUnBlocked(int meetingId) {
            refresh(false);

        }

        @Override
        public void onMainRoomShareRecvBlocked(int meetingId) {
            refresh(false);

        }
    };
    /**
     * Current whiteboard annotation, or null when none is running. initialize seeds it, the
     * annotation listener keeps it current, and getWhiteboardInfo reads the sender id from it.
     */
    private AnnotateInfoEntity mAnnotateInfo;
    /**
     * Handler for the meeting that was active when initialize ran; nothing reassigns it
     * afterwards, unlike getActiveCall.
     */
    private IMeetingHandler mApi;
    private final IAIServiceBridgeListener mAiServiceListener = new IAIServiceBridgeListener.Default() {

        @Override
        public void onNameplateAvailableChanged(boolean nameplateAvailable) {
            // Applies the same rule as toggleNameplateContainer: the active meeting's AI face
            // setting combined with the newly reported availability.
            AIFaceSettingEntity aiFaceSettingEntity = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getAIFaceSetting();
            mMemberView.toggleNameplateContainer(aiFaceSettingEntity.isAiFaceEnable() && nameplateAvailable);
        }
    };

    private final IAnnotateChannelListener mAnnotateChannelListener = new AnnotateChannelLsnrAdapter() {
        // Each annotation event stores the entity before scheduling a redraw, so a share tile can
        // caption the sender's name.
        @Override
        public void onAnnotateStart(AnnotateInfoEntity annotateInfoEntity) {
            mAnnotateInfo = annotateInfoEntity;
            refresh(false);
        }

        @Override
        public void onAnnotateUpdate(AnnotateInfoEntity annotateInfoEntity) {
            mAnnotateInfo = annotateInfoEntity;
            refresh(false);
        }

        @Override
        public void onAnnotateStop(AnnotateInfoEntity annotateInfoEntity) {
            // Clearing the annotation makes getWhiteboardInfo return a fresh empty member.
            mAnnotateInfo = null;
            refresh(false);
        }
    };

    private final ICameraEvent mCameraEvent = new ICameraEvent.CameraEvent() {
        @Override
        public void onCameraMuteChanged(boolean isMute, String muteReason) {
            refresh(false);
        }
    };

    private final IMediaListener mMediaListener = new MediaLsnAdapter() {
        // A new incentive id changes getIsAudioIncentive, which drives the border. New speaker ids
        // change the speaking mic icon in updateMicView.
        @Override
        public void onGetAvailableIncentiveId(int userId) {
            refresh(false);
        }

        @Override
        public void onAudioSpeakerId(int userSate, List<Integer> userIds) {
            refresh(false);
        }

        @Override
        public void onSubscribeEnable(int videoSate, boolean enable) {
        }
    };

    /**
     * 视频性能监控回调
     */
    private final MemberViewStatisticManager.DefaultStatisticCallBack mStatisticCallBack = new MemberViewStatisticManager.DefaultStatisticCallBack() {
        // Formats the frame rate, and a resolution string from four ints (stream width and height,
        // then tile width and height), using resource templates, and pushes both to the tile's
        // overlay.
        @Override
        public void onVideoChannelUpdate(CallStatistic.VideoChannel videoChannel) {
            PUtils.iLog(TAG, "onVideoChannelUpdate", "SourceId = " + mMemberView.getVideoId() + ", videoChannel = " + videoChannel);
            String fpsFormat = AppWrapper.getString(R.string.layout_tk_performance_data_fps);
            String resolutionFormat = AppWrapper.getString(R.string.layout_tk_performance_data_resolution);
            String fps = String.format(fpsFormat, videoChannel.getFrameRate());
            String resolution = String.format(resolutionFormat, videoChannel.getWidth(), videoChannel.getHeight(), mMemberView.getWidth(), mMemberView.getHeight());
            mMemberView.updateFps(fps);
            mMemberView.updateResolution(resolution);
        }

        @Override
        public void onScoreUpdate(int score) {
            PUtils.iLog(TAG, "onScoreUpdate", "SourceId = " + mMemberView.getVideoId() + ", score = " + score);
            String scoreFormat = AppWrapper.getString(R.string.layout_tk_score);
            String scoreText = String.format(scoreFormat, score);
            mMemberView.updateScore(scoreText);
        }
    };

    /**
     * Nothing happens beyond field initialisers; initialize has to be called before the controller
     * is usable.
     */
    public MemberViewController() {
    }

    /**
     * 初始化
     */
    @Override
    public synchronized void initialize(MemberView memberView, String tag) {
        // Synchronized with unInitialize so registration and removal cannot interleave. The view
        // is stored first because toggleNameplateContainer below already uses it.
        mMemberView = memberView;
        TAG = TextUtils.isEmpty(tag) ? TAG : TAG + "_" + tag;

        mMemberAction = new MeetingMemberAction();
        // mApi is bound to whichever meeting is active at this moment and is not re-resolved
        // later.
        int activeMeetingId = MeetingUiController.getInstance().getActiveMeetingId();
        mApi = ServiceManager.getMeetingService().getMeeting(activeMeetingId);
        // Sets the initial nameplate visibility before any listener can report a change.
        toggleNameplateContainer();
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        YppCameraManager.getInstance().addCameraEvent(mCameraEvent);
        ServiceManager.getMeetingService().addMediaListener(mMediaListener);
        // The annotation is seeded before the listener is added, so a whiteboard that is already
        // running is known to the share caption.
        mAnnotateInfo = AnnotateService.INSTANCE.getChannel().getCurWhiteboardAnnotate();
        AnnotateService.INSTANCE.getChannel().addListener(mAnnotateChannelListener);
        AIServiceBridge.getInstance().addAIServiceListener(mAiServiceListener);
    }

    /**
     * Resolved on every call, so it always reflects the currently active meeting.
     */
    private IMeetingHandler getActiveCall() {
        return ServiceManager.getMeetingService().getActiveMeeting();
    }

    private boolean isSelf(int userId) {
        return mLayoutComponent.getIsSelf(userId);
    }

    @Override
    public void bindMemberInfo(MeetingMemberInfo memberInfo) {
        // The old id is captured so the statistics registration can follow the change. When a
        // layout component exists, the passed object is used only for its id. The layout's own
        // record is taken, and if the lookup fails the previous model stays, so nothing is
        // re-registered. Only without a component is the argument stored directly.
        int oldUserId = mMemberModel.getUserId();
        if (mLayoutComponent != null) {
            MeetingMemberInfo member = mLayoutComponent.findMember(memberInfo.getUserId());
            if (member != null) {
                mMemberModel = member;
            }
        } else {
            mMemberModel = memberInfo;
        }
        updateStatisticCallBack(oldUserId, mMemberModel.getUserId());
    }

    @Override
    public MeetingMemberInfo getMemberInfo() {
        return mMemberModel;
    }

    @Override
    public void toggleNameplateContainer() {
        // Nameplates need both the meeting's AI face setting and nameplate availability; either
        // being false hides the container.
        boolean enable = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getAIFaceSetting().isAiFaceEnable();
        boolean nameplateAvailable = AIServiceBridge.getInstance().getNameplateAvailable();

        mMemberView.toggleNameplateContainer(enable && nameplateAvailable);
    }

    @Override
    public boolean allowAddNameplateView() {
        // The identity hash in the log tag tells tiles apart. The decision itself depends only on
        // whether this is the big view.
        NameplateLogUtil.debug(TAG + "@" + hashCode(), mMemberView, "allowAddNameplateView", "isBigView:" + mMemberView.isBigView() + ", name:" + mMemberModel.getDisplayName());
        return NameplateShowUtil.allowAddNameplateView(mMemberView.isBigView());
    }

    @Override
    public void registerPerformanceStatisticCallBack(int videoId, BaseVideoSession.VideoType videoType) {
        // Registration is keyed by video id and type. updateStatisticCallBack passes member user
        // ids as the video id.
        MemberViewStatisticManager.INSTANCE.registerCallBack(videoId, videoType, mStatisticCallBack);
    }

    @Override
    public void unregisterPerformanceStatisticCallBack(int videoId, BaseVideoSession.VideoType videoType) {
        MemberViewStatisticManager.INSTANCE.unregisterCallBack(videoId, videoType, mStatisticCallBack);
    }

    @Override
    public synchronized void unInitialize() {
        // mMemberAction is null only if initialize never ran. The pending throttled redraw is
        // cancelled first so it cannot draw after teardown; then every listener added in
        // initialize is removed.
        if (mMemberAction != null) {
            mMemberAction.release();
        }
        mRefreshUITask.cancel();
        AnnotateService.INSTANCE.getChannel().removeListener(mAnnotateChannelListener);
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().removeMediaListener(mMediaListener);
        YppCameraManager.getInstance().removeCameraEvent(mCameraEvent);
        AIServiceBridge.getInstance().removeAIServiceListener(mAiServiceListener);
    }

    @Override
    public void refresh(boolean immediately) {
        // Hidden tiles ignore refresh requests. immediately=true bypasses the throttle and redraws
        // on the calling thread.
        if (!mMemberView.isVisible()) {
            return;
        }
        if (immediately) {
            updateCurrentViews();
        } else {
            mRefreshUITask.trigger(false, null, true);
        }
    }

    public void updateCurrentViews() {
        // Checked again because a throttled run can fire after the tile has been hidden.
        if (!mMemberView.isVisible()) {
            return;
        }
        logI("updateCurrentViews", "VideoType = " + mMemberView.getVideoType());

        boolean isReceivingShare = false;
        // WHITEBOARD, SHARE and SHARE_SELF_PROJECTION all use the share routine and count as
        // receiving a share. LOCAL, REMOTE and the two waiting types have their own routines, and
        // any other type falls to refreshDefault.
        switch (mMemberView.getVideoType()) {
            case LOCAL:
                refreshLocalUI();
                isReceivingShare = false;
                break;
            case WHITEBOARD:
            case SHARE:
            case SHARE_SELF_PROJECTION:
                refreshShareUI();
                isReceivingShare = true;
                break;
            case REMOTE:
                refreshRemoteUI();
                isReceivingShare = false;
                break;
            case SHARE_WAITING:
                refreshShareWaitingUI();
                isReceivingShare = false;
                break;
            case REMOTE_WAITING:
                refreshRemoteWaitingUI();
                isReceivingShare = false;
                break;
            default:
                refreshDefault();
                isReceivingShare = false;
                break;
        }

        // 对于非共享接收方需要显示是否外设占用、自己的以本地为准
        int audioOccupyType = mMemberModel.getAudioOccupyType();
        // mApi supplies the self record for the comparison, so a stale bound model cannot hide a
        // change in occupation.
        MeetingMemberInfo selfInfo = mApi.getMeeting().selfGetInfo();
        if (selfInfo.getUserId() == mMemberModel.getUserId()) {
            audioOccupyType = selfInfo.getAudioOccupyType();
        }
        PUtils.iLog(TAG, "updateCurrentViews", "isReceivingShare = " + isReceivingShare + ", AudioOccupyType = " + audioOccupyType);
        // Share tiles always clear the mask. Otherwise a non-zero occupy type shows the full mask
        // on view type 0 and the picture-in-picture mask on types 1 and 2. For example, a REMOTE
        // tile with type 1 and occupy type 2 shows the PiP mask with the member's name. Other view
        // types neither show nor hide it.
        if (!isReceivingShare && audioOccupyType != 0) {
            if (mMemberView.getViewType() == 0) {
                mMemberView.showMediaOccupyMaskLayer(mMemberModel.getDisplayName());
            } else if (mMemberView.getViewType() == 1 || mMemberView.getViewType() == 2) {
                mMemberView.showPipMediaOccupyMaskLayer(mMemberModel.getDisplayName());
            }
        } else {
            mMemberView.hideMediaOccupyMaskLayer();
        }
    }

    /**
     * 自己首选型视图
     */
    public void refreshLocalUI() {
        mMemberView.hideWaitingShare();
        // Local tiles ignore mMemberModel and read self info from the active call.
        MeetingMemberInfo selfMember = getActiveCall().getMeeting().selfGetInfo();
        logI("refreshLocalUI", "UserId = " + selfMember.getUserId() + ", DisplayName = " + selfMember.getDisplayName());
        boolean showCenterName = true;
        // Only view types 1 and 2 may hide the centre name. For example, self not sending a
        // whiteboard, one host attendee, no audience incentive and no main-room share gives false,
        // so updateName blanks it for type 1, while type 2 still shows it.
        if (mMemberView.getViewType() == 1 || mMemberView.getViewType() == 2) {
            int allHostNum = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getParticipantCountInfo().getHostAttendeeCount();
            boolean mainRoomShareStart = mApi.getMeeting().isMainRoomShareRecvStart();
            boolean isAudienceIncentive = mApi.getMeeting().selfGetRole().equals(MeetingMemberRole.AUDIENCE) && MeetingSettingServiceImpl.getInstance().getAudioIncentiveShowSelf();
            logI("refreshLocalUI", "WhiteboardSending = " + selfMember.getWhiteboardSending() + ", userCount = " + allHostNum + ", audioIncentiveShowSelf = " + isAudienceIncentive);
            // 非白板发送者、仅一人、非语音激励且主会场未共享时，不显示名字
            showCenterName = selfMember.getWhiteboardSending() || allHostNum != 1 || isAudienceIncentive || mainRoomShareStart;
        }
        updateName(selfMember, showCenterName);
        updateMicView();

        // Host and co-host both get the role badge.
        boolean isHost = MeetingMemberRole.HOST.equals(selfMember.getRole()) || MeetingMemberRole.CO_HOST.equals(selfMember.getRole());
        if (isHost) {
            mMemberView.showRole();
        } else {
            mMemberView.hideRole();
        }

        boolean isInterpreter = selfMember.isInterpreter();
        mMemberView.setTranslationVisibility(isInterpreter);

        mMemberView.showFeedbackTypeIcon(selfMember.getFeedbackType());

        boolean isShareBlocked = MeetingUiController.getInstance().getActiveHandler().getMeeting().getIsShareBlocked();
        // First argument false marks a non-share tile; the second is true when the member has a
        // non-zero parent user id.
        mMemberView.setNameViewBackground(false, selfMember.getParentUserId() != 0, isShareBlocked);

        // The border exists only on view type 0. It lights when self has audio on and is the
        // newest audio-incentive speaker.
        if (mMemberView.getViewType() == 0) {
            mMemberView.setBorderViewVisible(getIsAudioIncentive(selfMember));
        }

        logI("refreshLocalUI", "isHost = " + isHost + ", isInterpreter = " + isInterpreter + ", FeedbackType = " + selfMember.getFeedbackType()
                + ", ParentUserId = " + selfMember.getParentUserId() + ", IsAudioIncentive = " + getIsAudioIncentive(selfMember));
    }

    /**
     * 共享视图
     */
    public void refreshShareUI() {
        logI("refreshShareUI", "UserId = " + mMemberModel.getUserId() + ", DisplayName = " + mMemberModel.getDisplayName());
        mMemberView.hideWaitingShare();
        updateMicView();
        mMemberView.hideRole();
        mMemberView.setTranslationVisibility(false);

        // A share with no display name falls back to the whiteboard sender, resolved from the
        // current annotation.
        MeetingMemberInfo memberInfo = mMemberModel;
        if (TextUtils.isEmpty(mMemberModel.getDisplayName())) {
            memberInfo = getWhiteboardInfo();
        }

        String shareText = memberInfo.getDisplayName();

        boolean isShareBlocked = MeetingUiController.getInstance().getActiveHandler().getMeeting().getIsShareBlocked();

        // Unblocked shares show "<name>" plus the sharing notice as the small name and no centre
        // name. Blocked shares on the big view put name-bearing notices in both places, and
        // smaller views use the generic blocked text for both.
        if (!isShareBlocked) {
            String text = shareText + AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_sharing_notice);
            mMemberView.hideCenterName();
            mMemberView.showSmallName(text);
        } else {
            if (mMemberView.isBigView()) {
                mMemberView.showCenterNameByWait(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_share_blocked_notice, shareText), true);
                mMemberView.showSmallName(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_share_has_blocked, shareText));
            } else {
                mMemberView.showCenterNameByWait(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_share_blocked), true);
                mMemberView.showSmallName(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_share_blocked));
            }
        }

        // Share tiles always clear the feedback icon and border. The first background argument,
        // true, marks the tile as a share.
        mMemberView.showFeedbackTypeIcon(MeetingFeedbackType.CANCEL);
        mMemberView.setNameViewBackground(true, mMemberModel.getParentUserId() != 0, isShareBlocked);

        if (mMemberView.getViewType() == 0) {
            mMemberView.setBorderViewVisible(false);
        }
    }

    /**
     * 其他与会者首选型视图
     */
    public void refreshRemoteUI() {
        // Same layout as refreshLocalUI, but driven by the bound model, and updateName always
        // allows the centre name.
        logI("refreshRemoteUI", mMemberModel.toString());
        mMemberView.hideWaitingShare();
        updateName(mMemberModel);
        updateMicView();

        boolean isHost = MeetingMemberRole.HOST.equals(mMemberModel.getRole()) || MeetingMemberRole.CO_HOST.equals(mMemberModel.getRole());
        if (isHost) {
            mMemberView.showRole();
        } else {
            mMemberView.hideRole();
        }

        boolean isInterpreter = mMemberModel.isInterpreter();
        boolean isShareBlocked = MeetingUiController.getInstance().getActiveHandler().getMeeting().getIsShareBlocked();

        mMemberView.setTranslationVisibility(isInterpreter);
        mMemberView.showFeedbackTypeIcon(mMemberModel.getFeedbackType());
        mMemberView.setNameViewBackground(false, mMemberModel.getParentUserId() != 0, isShareBlocked);

        if (mMemberView.getViewType() == 0) {
            mMemberView.setBorderViewVisible(getIsAudioIncentive(mMemberModel));
        }

        logI("refreshRemoteUI", "isHost = " + isHost + ", isInterpreter = " + isInterpreter + ", FeedbackType = " + mMemberModel.getFeedbackType()
                + ", ParentUserId = " + mMemberModel.getParentUserId() + ", IsAudioIncentive = " + getIsAudioIncentive(mMemberModel));
    }

    /**
     * 等待共享视图
     */
    public void refreshShareWaitingUI() {
        // A placeholder while a share is pending. The border is hidden regardless of view type,
        // unlike the routines that touch it only for type 0.
        mMemberView.hideCenterName();
        updateMicView();
        mMemberView.hideRole();
        mMemberView.setBorderViewVisible(false);
        mMemberView.showFeedbackTypeIcon(MeetingFeedbackType.CANCEL);
        mMemberView.showWaitingShare();
        mMemberView.setTranslationVisibility(false);
    }

    /**
     * 等待选看视图
     */
    public void refreshRemoteWaitingUI() {
        mMemberView.hideWaitingShare();
        // The fixed waiting text is shown as the centre name, and the small name is hidden.
        mMemberView.showCenterNameByWait(AppWrapper.getString(R.string.layout_tk_custom_layout_remote_waiting), true);
        updateMicView();
        mMemberView.hideRole();
        mMemberView.hideSmallName();
        mMemberView.setBorderViewVisible(false);
        mMemberView.showFeedbackTypeIcon(MeetingFeedbackType.CANCEL);
        mMemberView.setTranslationVisibility(false);
    }

    /**
     * 默认视图
     */
    public void refreshDefault() {
        // Clears every label. The feedback icon is CANCEL on view type 0 and INVALID on types 1
        // and 2; other types leave it unchanged.
        mMemberView.hideWaitingShare();
        mMemberView.hideCenterName();
        updateMicView();
        mMemberView.hideRole();
        mMemberView.hideSmallName();
        mMemberView.setTranslationVisibility(false);

        boolean isShareBlocked = MeetingUiController.getInstance().getActiveHandler().getMeeting().getIsShareBlocked();
        mMemberView.setNameViewBackground(false, false, isShareBlocked);
        if (mMemberView.getViewType() == 0) {
            mMemberView.setBorderViewVisible(false);
            mMemberView.showFeedbackTypeIcon(MeetingFeedbackType.CANCEL);
        } else if (mMemberView.getViewType() == 1 || mMemberView.getViewType() == 2) {
            mMemberView.showFeedbackTypeIcon(MeetingFeedbackType.INVALID);
        }
    }

    private void updateName(MeetingMemberInfo memberInfo) {
        // The centre name is always permitted on this path.
        updateName(memberInfo, true);
    }

    private void updateName(MeetingMemberInfo memberInfo, boolean showCenterName) {
        if (memberInfo == null) {
            return;
        }
        PUtils.iLog(TAG, "updateName", "showCenterName = " + showCenterName);
        // Camera mute counts only for LOCAL tiles; remote tiles rely on the member's own video
        // flags.
        boolean isCameraClose = false;
        if (mMemberView.getVideoType() == BaseVideoSession.VideoType.LOCAL) {
            isCameraClose = YppCameraManager.getInstance().isCameraMute();
        }

        boolean audioOnly = mApi.getMeeting().isAudioOnly();
        boolean isSubscribeEnable = MediaSettingManager.getInstance().isSubscribeEnable(ServiceManager.getMeetingService().getActiviteId());
        // Video counts as off if sending or the device is off, the local camera is muted, the
        // meeting is audio-only, or subscribing is disabled. For example, a remote member with
        // both flags on but subscription disabled is treated as muted, so the centre name appears.
        boolean isVideoMute = !(memberInfo.getVideoSendOn() && memberInfo.getVideoDeviceOn()) || isCameraClose || audioOnly || !isSubscribeEnable;
        PUtils.iLog(TAG, "updateName", "isVideoMute = " + isVideoMute + ", ViewType = " + mMemberView.getViewType());

        // With video off, view type 0 uses the waiting-style centre name and type 1 blanks it when
        // showCenterName is false, while type 2 always shows it. With video on, the centre name is
        // hidden only when audio is not occupied.
        if (isVideoMute) {
            if (mMemberView.getViewType() == 0) {
                mMemberView.showCenterNameByWait(showCenterName ? memberInfo.getDisplayName() : "", false);
            } else if (mMemberView.getViewType() == 1) {
                mMemberView.showCenterName(showCenterName ? memberInfo.getDisplayName() : "");
            } else if (mMemberView.getViewType() == 2) {
                mMemberView.showCenterName(memberInfo.getDisplayName());
            }
        } else {
            if (memberInfo.getAudioOccupyType() == 0) {
                mMemberView.hideCenterName();
            }
        }
        // The small name is always set to the full display name, even when the centre name is
        // blank.
        mMemberView.showSmallName(memberInfo.getDisplayName());
    }

    public boolean getIsAudioIncentive(MeetingMemberInfo member) {
        // True only when the member is sending audio and their id equals the newest
        // audio-incentive id from the active call's media.
        return member.getAudioSendOn() && ServiceManager.getActiveCall().getMedia().getNewestAudioIncentiveId() == member.getUserId();
    }

    private void updateMicView() {
        BaseVideoSession.VideoType videoType = mMemberView.getVideoType();
        logI("updateMicView", "VideoType = " + videoType);

        // LOCAL reads fresh self info and REMOTE uses the bound model. Share and waiting types
        // hide the mic. WHITEBOARD and any other type leave memberInfo null and fall through to
        // hide it.
        MeetingMemberInfo memberInfo = null;
        boolean isMicMuted = false;
        if (videoType == BaseVideoSession.VideoType.LOCAL) {
            memberInfo = getActiveCall().getMeeting().selfGetInfo();
            if (memberInfo == null) {
                mMemberView.setMicHide();
                return;
            }
            boolean audioOn = memberInfo.getAudioSendOn();
            isMicMuted = !audioOn;
        } else if (videoType == BaseVideoSession.VideoType.REMOTE) {
            memberInfo = mMemberModel;
            boolean audioOn = memberInfo.getAudioSendOn();
            isMicMuted = !audioOn;
        } else if (videoType == BaseVideoSession.VideoType.SHARE_WAITING
                || videoType == BaseVideoSession.VideoType.REMOTE_WAITING
                || videoType == BaseVideoSession.VideoType.SHARE
                || videoType == BaseVideoSession.VideoType.SHARE_SELF_PROJECTION) {
            mMemberView.setMicHide();
            return;
        }

        if (memberInfo == null) {
            mMemberView.setMicHide();
        } else {
            logI("updateMicView", "isMicMute = " + isMicMuted + ", AudioOccupyType = " + memberInfo.getAudioOccupyType() + ", UserId = " + memberInfo.getUserId());
            // Priority order: an occupied device shows the disabled icon, then muted, then
            // speaking if the id is in the speaker list, else unmuted. For example, audio on,
            // occupy type 0 and id 7 in the speaker list gives speaking.
            if (memberInfo.getAudioOccupyType() != 0) {
                mMemberView.setMicMuteDisable();
            } else if (isMicMuted) {
                mMemberView.setMicMute(true);
            } else {
                if (getActiveCall().getMedia().getSpeakerIdList().contains(memberInfo.getUserId())) {
                    mMemberView.setMicSpeaking();
                } else {
                    mMemberView.setMicMute(false);
                }
            }
        }
    }

    private MeetingMemberInfo getWhiteboardInfo() {
        // Without an annotation the result is a new empty member. With one, it carries the sender
        // id and is replaced by the full record only if mMemberAction finds that user.
        MeetingMemberInfo meetingMemberInfo = new MeetingMemberInfo();
        YLog.i(TAG, "whiteboardInfo:" + mAnnotateInfo);
        if (mAnnotateInfo != null) {
            int senderId = mAnnotateInfo.getSenderId();
            meetingMemberInfo.setUserId(senderId);
            MeetingMemberInfo whiteboardInfo = mMemberAction.findMember(senderId);
            YLog.i(TAG, "findUsers:" + senderId + " result:" + whiteboardInfo);
            if (whiteboardInfo != null) {
                meetingMemberInfo = whiteboardInfo;
            }
        }
        YLog.i(TAG, "getDisplayName:" + meetingMemberInfo);
        return meetingMemberInfo;
    }

    private void logI(String method, String content) {
        // Prefixes each message with the tile's display id in brackets, so logs from several tiles
        // can be told apart.
        PUtils.iLog(TAG, method, getDisplayPrefix() + content);
    }

    private void logE(String method, String content) {
        // Same bracketed display-id prefix, written to the error log.
        PUtils.eLog(TAG, method, getDisplayPrefix() + content);
    }

    private String getDisplayPrefix() {
        return "[" + mMemberView.getDisplayId() + "]";
    }

    private void updateStatisticCallBack(int oldUserId, int newUserId) {
        // 成员替换，重新注册监控
        if (newUserId != oldUserId) {
            unregisterPerformanceStatisticCallBack(oldUserId, mMemberView.getVideoType());
            registerPerformanceStatisticCallBack(newUserId, mMemberView.getVideoType());
        }
    }

    @Override
    public void setChooseHelper(IChooseMemberHelper helper) {
        // do nothing
    }
}
