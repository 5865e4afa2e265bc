/*
 * Turns meeting, projection, annotation, app foreground/background and cache-copy callbacks into
 * state changes on MeetingUiController. It sets the call UI, projection, whiteboard and meeting
 * states, moves the controller on through step objects via nextStep, and reports call states 0 and
 * 4 to DeviceCallStateManager. resume() registers every listener and the orientation receiver, and
 * pause() removes them, so callbacks arrive only between those two calls. Most meeting callbacks
 * compare the incoming cid with the controller's active meeting id and only log an error when they
 * differ. The ending paths converge on handleError (which runs MeetingErrorStep), finish() and
 * releaseMedia(), while mHasReceivedCheckInEvent is shared by the connect, check-in and finish
 * handlers.
 */
package com.lanvilio.service.meeting.step;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.lanvilio.appbridge.preference.BridgePreference;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.debug.monitor.CpuMonitor;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.OrientationReceiver;
import com.lanvilio.call.base.action.action.MediaAction;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.R;
import com.lanvilio.service.meeting.camera.MeetingCameraManager;
import com.lanvilio.service.meeting.camera.MeetingCameraShareManager;
import com.lanvilio.service.meeting.utils.CopyCacheFileUtils;
import com.lanvilio.service.meeting.utils.FpsTotalManager;
import com.lanvilio.service.meeting.utils.ICopyCacheFileListener;
import com.lanvilio.service.meeting.utils.MeetingCacheHelper;
import com.lanvilio.service.meeting.utils.ScreenLockUtils;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.action.MeetingProjectionAction;
import com.lanvilio.service.meeting.ylservice.ai.AIServiceBridge;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaServerChannelStatusEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInOperator;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionEntity;
import com.lanvilio.service.meeting.ylservice.projection.IProjectionListener;
import com.lanvilio.service.meeting.ylservice.projection.ProjectionListener;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.IAnnotateChannelListener;
import com.lanvilio.ylannotate.utils.BizCodeCallback;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.ylservice.utils.PUtils;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingHandlerState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.call.model.ProjectionState;
import com.lanvilio.yltvcommon.abs.call.model.WhiteboardState;
import com.lanvilio.ytms.YtmsManager;

import java.util.ArrayList;
import java.util.Objects;

import org.lanvilio.deviceservice.manager.DeviceManager;
import org.lanvilio.projection.YppProjectionManager;
import org.lanvilio.screen.YppScreenManager;

/**
 * Func :   会中通知处理
 */
public class MeetingLifeObserver {
    private static final String TAG = "MeetingLifeObserver";
    /**
     * Stays null when CpuMonitor.isSupported() returns false, which is why resume and pause both
     * null-check it before use.
     */
    private CpuMonitor mCpuMonitor;
    /**
     * Created and registered in resume only while null, then unregistered and set back to null in
     * pause, so repeated resume calls register it just once.
     */
    private OrientationReceiver mOrientationReceiver;
    private MeetingUiController mMeetingUiController;
    /**
     * Captured once from ServiceManager.getActiveCall() at construction; the handlers below act
     * through this reference rather than looking up the call by cid.
     */
    private IMeetingHandler mCallApi;
    /**
     * Looked up by route path and may be null, so onMeetingFinished checks it before reading the
     * phone UI state.
     */
    private IPhoneServiceRouter phoneServiceRouter;
    private MediaAction mMediaAction;
    private boolean mNeedRestoreCamera = false;
    private boolean mCacheCameraMute = false;
    //是否加载设备参数
    private boolean mLoadDeviceConfig = false;
    //是否收到签到事件  防止弹两次签到消息框
    private boolean mHasReceivedCheckInEvent = false;

    /**
     * Only gathers collaborators here; no listener is attached until resume() is called.
     */
    public MeetingLifeObserver(MeetingUiController meetingUiController) {
        if (CpuMonitor.isSupported()) {
            mCpuMonitor = new CpuMonitor(AppWrapper.getApp());
        }
        mMeetingUiController = meetingUiController;
        mCallApi = ServiceManager.getActiveCall();
        phoneServiceRouter = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
        mMediaAction = new MediaAction();
    }


    /**
     * Keeps the controller's whiteboard state and the whiteboard screen in step with this device's
     * own whiteboard annotations.
     */
    private final IAnnotateChannelListener mAnnotateChannelListener = new AnnotateChannelLsnrAdapter() {
        @Override
        public void onAnnotateStart(AnnotateInfoEntity annotateInfoEntity) {
            // The whiteboard counts as joined to the meeting only when it is our own whiteboard,
            // we are the sender and the call UI is already MEETING.
            if (mMeetingUiController.getCallUiState() == CallUiState.MEETING && annotateInfoEntity.getAnnotateTypeEntity().isWhiteboard()
                    && annotateInfoEntity.isSender()) {
                mMeetingUiController.setWhiteboardState(WhiteboardState.HAS_JOIN_TO_MEETING);
            }
            // When the whiteboard screen is showing, content from the cache path in the call
            // intent is loaded into our own whiteboard annotation by its id; nothing loads if the
            // path is empty or no self annotation exists.
            if (mMeetingUiController.getCallUiState() == CallUiState.WHITEBOARD) {
                String whiteboardCachePath = mMeetingUiController.getCallIntent().getWhiteboardCachePath();
                if (!TextUtils.isEmpty(whiteboardCachePath)) {
                    AnnotateInfoEntity selfWhiteboardAnnotate = AnnotateService.INSTANCE.getChannel().getSelfWhiteboardAnnotate();
                    if (null != selfWhiteboardAnnotate) {
                        AnnotateService.INSTANCE.getFile().loadFromCacheFile(
                                selfWhiteboardAnnotate.getAnnotationId(),
                                whiteboardCachePath,
                                new BizCodeCallback<Void>() {
                                    // The load result is not used; the callback exists only
                                    // because the API requires one.
                                    @Override
                                    protected void onSuccessGetResult(Void result) {
                                        // nothing to do
                                    }
                                });
                    }
                }
            }

            PUtils.iLog(TAG, "onAnnotateStart", "annotationId：" + annotateInfoEntity.getAnnotationId());
        }

        @Override
        public void onAnnotateUpdate(AnnotateInfoEntity annotateInfoEntity) {

        }

        @Override
        public void onAnnotateStop(AnnotateInfoEntity annotateInfoEntity) {
            PUtils.iLog(TAG, "onAnnotateStop");
            // Only the end of our own sent whiteboard resets the state to IDLE; stops of other
            // annotations only reach the log line above.
            if (annotateInfoEntity.getAnnotateTypeEntity().isWhiteboard() && annotateInfoEntity.isSender()) {
                mMeetingUiController.setWhiteboardState(WhiteboardState.IDLE);

                // If the whiteboard screen is in front, listeners are notified of the change
                // before the call UI is set idle and the screen is finished.
                if (mMeetingUiController.getCallUiState() == CallUiState.WHITEBOARD) {

                    mMeetingUiController.notifyWhiteboardChanged();

                    mMeetingUiController.setCallUiIdle();
                    mMeetingUiController.finish();
                }
            }
        }
    };

    /**
     * Drives the projection UI life cycle, acting only on events for the controller's active
     * projection id.
     */
    private final IProjectionListener mProjectionListener = new ProjectionListener() {
        @Override
        public void onProjectionEstablished(int projectionId) {
            // Events for any other projection id are logged and dropped, so a stale projection
            // cannot change the UI.
            if (projectionId != mMeetingUiController.getActiveProjectionId()) {
                YLog.e(TAG, "error onProjectionEstablished unexpected cid " + projectionId);
            } else {
                pLog("onProjectionEstablished", "talkId:" + projectionId);
                // Call UI and projection states are set and broadcast before EnterProjectionStep
                // runs, so the step sees PROJECTION and ESTABLISHED.
                mMeetingUiController.setCallUiState(CallUiState.PROJECTION);
                mMeetingUiController.notifyCallUiSate();
                mMeetingUiController.setProjectionState(ProjectionState.ESTABLISHED);
                mMeetingUiController.notifyProjectionStateChange();
                mMeetingUiController.nextStep(new EnterProjectionStep());
            }
        }

        @Override
        public void onProjectionToMeeting(int projectionId, int meetingId) {
            if (projectionId != mMeetingUiController.getActiveProjectionId()) {
                YLog.e(TAG, "error onProjectionToMeeting unexpected cid " + projectionId);
            } else {
                mMeetingUiController.setActiveMeetingId(meetingId);
                //初始化会议
                mMeetingUiController.nextStep(new DefaultMeetingCreateFromProjectionStep());
                DeviceCallStateManager.getInstance().setCallState(0, TAG);
                //将投屏已连接的多流用户关联到会议
                ArrayList<Integer> userIdList = MeetingCameraManager.getInstance().getMultiStreamUserId();
                YLog.i(TAG, "onProjectionToMeeting talkId " + projectionId + ", meetingTalkId " + meetingId + ", userIdList" + userIdList);
                for (Integer userId : userIdList) {
                    MeetingCameraManager.getInstance().onMultiStreamUserConnected(meetingId, userId, false);
                }
            }
        }

        @Override
        public void onUpGradeProjectionToMeetingFailed(int bizCode) {
            super.onUpGradeProjectionToMeetingFailed(bizCode);
            // Prefers the top activity on the main display for the toast and falls back to the
            // application context when none is available.
            ContextWrapper context = ActivityStackManager.getInstance().getMainDisplayTopActivity();
            if (context == null) {
                context = AppWrapper.getApp();
                YLog.w(TAG, "onUpGradeProjectionToMeetingFailed: using application context");
            }
            ToastUtil.toast(context, ErrorUtils.getBizCodeMessage(bizCode));
        }

        @Override
        public void onFinished(int projectionId, int code, String message,ProjectionEntity entity) {
            YLog.i(
                TAG,
                "onFinished: onFinished CallUiState: " + mMeetingUiController.getCallUiState()
                    + "msg: " + message + "bizcode: " + code
            );
            int activeProjectionId = mMeetingUiController.getActiveProjectionId();
            if (projectionId != activeProjectionId) {
                YLog.e(TAG, "error onFinished unexpected cid " + projectionId);
            } else {
                // UI teardown runs only while the call UI is PROJECTION; in any other UI state
                // only the id reset and handler cleanup below run.
                if (mMeetingUiController.getCallUiState() == CallUiState.PROJECTION) {
                    // Share type 3 returns here, before the reset, so the active projection id
                    // keeps its value and the handler is not uninitialized; share type 1 and all
                    // other values take the same teardown and differ only in the log line.
                    if (entity != null && entity.mShareType == 3){
                        YLog.i(TAG,"onFinished Hard");
                        return;
                    } else if (entity != null && entity.mShareType == 1){
                        YLog.i(TAG,"onFinished Server");
                    } else {
                        YLog.i(TAG,"onFinished null");
                    }
                    // Resets the UI to IDLE, reports call state 4, clears the projection state,
                    // closes the screen and then releases media.
                    MeetingUiController.getInstance().setCallUiState(CallUiState.IDLE);
                    DeviceCallStateManager.getInstance().setCallState(4, TAG);
                    mMeetingUiController.setProjectionState(ProjectionState.IDLE);
                    mMeetingUiController.notifyProjectionStateChange();
                    mMeetingUiController.finish();
                    releaseMedia();
                }
                // Marks that no projection is active (-1) and uninitializes the meeting handler
                // registered under this projection id, if there is one.
                MeetingUiController.getInstance().setActiveProjectionId(-1);
                IMeetingHandler handler = ServiceManager.getMeetingService().getMeeting(projectionId);
                if (handler != null) {
                    handler.uninitialize();
                }
            }
        }

        @Override
        public void onShareGuideInfoStateChanged(boolean needShowTip) {
            MeetingUiController.getInstance().getProjectionUI().startMeetingProjectionGuideActivity(needShowTip);
        }
    };

    /**
     * Main meeting event handler; most callbacks ignore a cid that is not the active meeting.
     */
    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onBreakoutRoomStatusChanged(int meetingId, int subRoomId, int roomStatus) {
            // Room status 2 records the current time as the breakout end time, status 3 clears the
            // breakout cache, and any other status is ignored.
            if (2 == roomStatus) {
                MeetingCacheHelper.INSTANCE.setEndBreakoutRoomTime(System.currentTimeMillis());
            } else if (3 == roomStatus) {
                MeetingCacheHelper.INSTANCE.clear();
            }
        }

        @Override
        public void onSwitchBreakoutRoom(int meetingTalkId, int fromSubRoomId) {
            // All three breakout transitions run MeetingJoinBreakoutRoomStep; switching and
            // returning pass the sub-room being left, while joining passes the target sub-room.
            mMeetingUiController.nextStep(new MeetingJoinBreakoutRoomStep(), fromSubRoomId);
        }

        @Override
        public void onJoinBreakoutRoom(int meetingTalkId, int toSubRoomId) {
            mMeetingUiController.nextStep(new MeetingJoinBreakoutRoomStep(), toSubRoomId);
        }

        @Override
        public void onReturnMainRoom(int meetingTalkId, int fromSubRoomId) {
            mMeetingUiController.nextStep(new MeetingJoinBreakoutRoomStep(), fromSubRoomId);
        }

        @Override
        public void onJoining(int cid) {
            // Dumps the join using the meeting number from the call captured at construction, not
            // a lookup by cid.
            mCallApi.getMeeting().joinMeetingDump(mCallApi.getMeeting().getMeetingNumber());
        }

        @Override
        public void onConnecting(int cid, boolean outbound) {
            // Connecting and finishing add and remove the cid in the controller's meeting list,
            // and finishing also resets its handler state to IDLE.
            mMeetingUiController.addMeeting(cid);
        }

        @Override
        public void onFinished(int cid) {
            mMeetingUiController.removeMeeting(cid);
            mMeetingUiController.setMeetingHandlerState(cid, MeetingHandlerState.IDLE);
        }
        @Override
        public void onMeetingConnected(int cid) {
            // Clears the breakout cache and marks this cid IN_MEETING, but syncs camera status
            // only when it is the active meeting.
            pLog("onMeetingConnected", "cid:" + cid);
            //清空分组会议缓存
            MeetingCacheHelper.INSTANCE.clear();
            mMeetingUiController.setMeetingHandlerState(cid, MeetingHandlerState.IN_MEETING);
            if (mMeetingUiController.getActiveMeetingId() == cid) {
                mMediaAction.syncCameraStatus();
            }

            // Upgrades from projection, direct or via P2P, take priority: the VC audio manager
            // starts and projection resumes to the device stored in the call intent. The invite
            // branch is tried only otherwise.
            if (mMeetingUiController.getCallIntent() != null && (mMeetingUiController.getCallIntent().isUpdateFromProjection()
                    || mMeetingUiController.getCallIntent().isUpdateFromP2PByProjection())) {
                //投屏转会中时启动vc模块并继续投屏
                mMeetingUiController.startVcAudioManager();
                MeetingProjectionAction.startMeetingProjection(mMeetingUiController.getCallIntent().getProjectionDeviceId());
                YppProjectionManager.getInstance().startProjection();
            }else if (mMeetingUiController.getCallIntent() != null && mMeetingUiController.getCallIntent().isUpdateFromP2PByInvite()){
                // A negative invite type stays INVALID; any other value is used as an ordinal
                // index into MeetingInviteType, so 1 selects the second constant.
                MeetingInviteType inviteType = MeetingInviteType.INVALID;
                int type = mMeetingUiController.getCallIntent().getInviteType();
                if (type >= 0) {
                    inviteType = MeetingInviteType.values()[type];
                }
                // Invites the stored URI list with an empty callback, so the invite result is not
                // acted on here.
                ServiceManager.getActiveCall().getMeeting().invite(mMeetingUiController.getCallIntent().getInviteUriList(), inviteType, new CallBack<Void, BizCodeModel>() {});
            }
            // Pulls the current check-in info on connect, so an open check-in is shown without
            // waiting for onMeetingCheckInInfo; the flag stops a second window once one was shown.
            if (!mHasReceivedCheckInEvent && mMeetingUiController.getActiveMeetingId() == cid) {
                MeetingCheckInInfo checkInInfo = mMeetingUiController.getActiveHandler().getMeeting().getCheckInInfo();
                showCheckInNoticeWindow(cid, checkInInfo);
            }
            // Call state 0 is reported for every connected cid, active or not.
            DeviceCallStateManager.getInstance().setCallState(0, TAG);
        }

        @Override
        public void onMediaServerChannelStatusChanged(int cid, MediaServerChannelStatusEntity status) {
            YLog.i(TAG, "onMediaServerChannelStatusChanged: " + status);
            mMeetingUiController.getMeetingUI().onMediaServerChannelStatusChanged();
        }

        @Override
        public void onMeetingFinished(int cid, int reason, String msg, MeetingFinishEntity entity) {
            pLog("onMeetingFinished", "cid:" + cid);
            MeetingCameraManager.getInstance().closeAllCamera(cid);
            MeetingCameraShareManager.getInstance().stopCameraShare(cid);
            YppProjectionManager.getInstance().stopAllProjection();
            // A finish for a non-active cid is handled only when no meeting is active (-1), which
            // is treated as a failed create. Media is then released and state 4 reported only if
            // the phone UI is IDLE.
            if (mMeetingUiController.getActiveMeetingId() != cid) {
                YLog.e(TAG, "error onMeetingFinished unexpected cid " + cid);

                if (MeetingUiController.getInstance().getActiveMeetingId() == -1) {
                    YLog.e(TAG, "create meeting fail");
                    handleError(BizCodeModel.create(reason, msg), entity);
                    if (phoneServiceRouter != null && phoneServiceRouter.getPhoneUiState() == PhoneUiState.IDLE) {
                        releaseMedia();
                        DeviceCallStateManager.getInstance().setCallState(4, TAG);
                    }
                }

            } else {
                updateIgnorePrivacyWhenNotLogin();
                // Reason 901810 takes the error step and releases media but skips finish(), the
                // whiteboard tip and the finish-by-self reset.
                if (reason == 901810) {
                    handleError(BizCodeModel.create(reason, msg), entity);
                    releaseMedia();
                } else {
                    // Reason 901314 during a YM action stores the finish entity on the controller
                    // and shows the error window directly; every other reason goes through
                    // MeetingErrorStep.
                    boolean isShowForceError = reason == 901314 && mMeetingUiController.getMeetingUI().isYmAction();
                    if (isShowForceError) {
                        mMeetingUiController.mFinishEntity = entity;
                        mMeetingUiController.getMeetingUI().showErrorWindow(new BizCodeModel(reason, msg));
                    } else {
                        handleError(BizCodeModel.create(reason, msg), entity);
                    }
                    mMeetingUiController.finish();
                    releaseMedia();
                    // The whiteboard tip runs before the finish-by-self flag is cleared, because
                    // for bizCode 900200 the tip reads that flag to pick its message.
                    backToWhiteboardUiStateTip(reason);
                    MeetingUiController.getInstance().setIsFinishMeetingBySelf(false);
                }
                YppProjectionManager.getInstance().stopAllProjection();
            }
            // The check-in flag and call state 4 are reset on every path, including finishes for a
            // non-active cid.
            mHasReceivedCheckInEvent = false;
            DeviceCallStateManager.getInstance().setCallState(4, TAG);
        }

        @Override
        public void onRejoinMeeting(MeetingRecordEntity record) {
            // The rejoin record is wrapped in a finish entity, the current meeting is left, and
            // MeetingErrorStep gets biz code 0 with an empty message so the entity carries the
            // record.
            MeetingFinishEntity entity = new MeetingFinishEntity();
            entity.setMeetingRecord(record);
            mMeetingUiController.getActiveHandler().getMeeting().leave(null);
            handleError(BizCodeModel.create(0, ""), entity);
            mMeetingUiController.finish();
            releaseMedia();
        }

        @Override
        public void onMeetingFinishedByConflict(int cid, int reason, String msg, String value) {
            // Conflict and previous-host finishes share one shape: error step with no finish
            // entity, media release and call state 4, for the active cid only.
            if (mMeetingUiController.getActiveMeetingId() != cid) {
                YLog.e(TAG, "error onMeetingFinishedByConflict unexpected cid " + cid);
            } else {
                handleError(BizCodeModel.create(reason, msg), null);
                releaseMedia();
                DeviceCallStateManager.getInstance().setCallState(4, TAG);
            }
        }

        @Override
        public void onMeetingFinishedByBeforeHost(int cid, int reason, String msg, int meetingId) {
            if (mMeetingUiController.getActiveMeetingId() != cid) {
                YLog.e(TAG, "error onMeetingFinishedByBeforeHost unexpected cid " + cid);
            } else {
                handleError(BizCodeModel.create(reason, msg), null);
                releaseMedia();
                DeviceCallStateManager.getInstance().setCallState(4, TAG);
            }
        }

        @Override
        public void onSelfLobbyChange(int cid, boolean inLobby) {
            if (mMeetingUiController.getActiveMeetingId() != cid) {
                YLog.e(TAG, "error onSelfLobbyChange unexpected cid " + cid);
            } else {
                // Camera mute and projection are resynced on both lobby entry and exit;
                // syncProjection stops projections only while self is in the lobby.
                mMediaAction.syncCameraMute();
                syncProjection();
                // Entering the lobby also turns off subtitles and stops screen capture and camera
                // sharing if they are running; leaving it needs nothing more.
                if (inLobby) {
                    //在候会室 关闭字幕
                    mCallApi.getMeeting().setSubtitleAvailable(false);

                    //在候会室 停止分享
                    if(YppScreenManager.getInstance().isScreenCapturing()) {
                        YppScreenManager.getInstance().stopScreenCapture();
                    }
                    if(MeetingCameraShareManager.getInstance().isCameraSharing()) {
                        MeetingCameraShareManager.getInstance().stopCameraShare(cid);
                    }
                }
            }
        }

        @Override
        public void onSelfRoleChange(int cid, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean jo) {
            // Role and info changes resync camera mute and projection, since either can change
            // what self may send.
            if (mMeetingUiController.getActiveMeetingId() != cid) {
                YLog.e(TAG, "error onSelfRoleChange unexpected cid " + cid);
            } else {
                mMediaAction.syncCameraMute();
                syncProjection();
            }
        }

        @Override
        public void onSelfInfoChange(int cid, MeetingMemberInfo oldInfo, MeetingMemberInfo newInfo) {
            if (mMeetingUiController.getActiveMeetingId() != cid) {
                YLog.e(TAG, "error onSelfInfoChange unexpected cid " + cid);
            } else {
                mMediaAction.syncCameraMute();
                syncProjection();
            }
        }

        @Override
        public void onSelfVideoOn(int cid, int reason, String msg) {
            // Video on and off resync camera status without checking the cid.
            mMediaAction.syncCameraStatus();
        }

        @Override
        public void onSelfVideoOff2(int cid, int reason, String msg, String operation) {
            YLog.i(TAG, "onSelfVideoOff2: bizCode = " + reason + ", operatedReason = " + operation);
            // Only the HOST_SET_PERMISSION operation shows the host-forbids-video toast; camera
            // status is resynced whatever the operation.
            if (operation.equals("HOST_SET_PERMISSION")) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_forbid_participant_unmute_video);
            }
            mMediaAction.syncCameraStatus();
        }

        @Override
        public void onShareGrabbed(int cid, int reason) {
            // Losing the share to another participant stops every local projection.
            if (mMeetingUiController.getActiveMeetingId() != cid) {
                YLog.e(TAG, "error onShareGrabbed unexpected cid " + cid);
            } else {
                YppProjectionManager.getInstance().stopAllProjection();
            }
        }

        @Override
        public void onWhiteboardSendStop(int cid, int bizCode, String msg) {
            // Only bizCode 902505 shows the share-stopped toast; other codes are ignored here.
            if (bizCode == 902505) {
                ContextWrapper context = ActivityStackManager.getInstance().getMainDisplayTopActivity();
                if (context == null) {
                    context = AppWrapper.getApp();
                    YLog.w(TAG, "onWhiteboardSendStop: using application context");
                }
                ToastUtil.toast(context, AppWrapper.getString(R.string.tk_your_share_has_been_stopped));
            }
        }

        @Override
        public void onShareSendStart(int cid) {
            if (mMeetingUiController.getActiveMeetingId() != cid) {
                YLog.e(TAG, "error onShareSendStart unexpected cid " + cid);
            } else {
                // Pushes the current device orientation when our share starts, so the outgoing
                // stream starts with the right orientation.
                MediaAction.updateDeviceOrientation();
            }
        }

        @Override
        public void onMultiStreamUserConnected(int cid, int userId) {
            YLog.i(TAG, "onMultiStreamUserConnected cid " + cid + ", userId " + userId);
            // Multi-stream connect, capture dispatch, leave and capture change are forwarded
            // unchanged to MeetingCameraManager, which owns the multi-stream camera state.
            MeetingCameraManager.getInstance().onMultiStreamUserConnected(cid, userId, true);
        }

        @Override
        public void onMultiStreamUserVideoOn(int cid, int userId) {
        }

        @Override
        public void onMultiStreamUserVideoOff(int cid, int userId) {
        }

        @Override
        public void onMeetingCaptureDispatched(int cid, int userId, String cameraId, int resolution) {
            YLog.i(TAG, "onMeetingCaptureDispatched talkId: " + cid
                    + ", userId: " + userId
                    + ", cameraId: " + cameraId
                    + ", type: " + resolution);
            MeetingCameraManager.getInstance().onMeetingCaptureDispatched(cid, userId, cameraId, resolution);
        }

        @Override
        public void onMultiStreamUserLeave(int cid, int userId) {
            YLog.i(TAG, "onMultiStreamUserLeave cid " + cid + ", userId " + userId);
            MeetingCameraManager.getInstance().onMultiStreamUserLeave(cid, userId);
        }

        @Override
        public void onMultiStreamCaptureChanged(int cid, int userId, String oldCameraId, String newCameraId) {
            YLog.i(TAG, "onMultiStreamCaptureChanged" +
                    " talkId " + cid + ", userId " + userId + ", oldCameraId " + oldCameraId + ", newCameraId " + newCameraId);
            MeetingCameraManager.getInstance().onMultiStreamCaptureChanged(cid, userId, oldCameraId, newCameraId);
        }

        @Override
        public void onSelfMute(int cid, int reason, String msg) {
            // The mic-closed toast appears only for the active meeting and reason 902505; other
            // mute reasons only reach the meeting layer.
            if (mMeetingUiController.getActiveMeetingId() == cid) {
                if (reason == 902505) {
                    ContextWrapper context = ActivityStackManager.getInstance().getMainDisplayTopActivity();
                    if (context == null) {
                        context = AppWrapper.getApp();
                        YLog.w(TAG, "onSelfMute: using application context");
                    }
                    ToastUtil.toast(context, AppWrapper.getString(R.string.tk_conf_close_mic_noctice));
                }
            }
        }

        @Override
        public void onSetHideNonVideoParticipantsRequest(int cid, boolean isHide) {
            // Applies the hide-non-video request to the captured call's meeting with no callback.
            mCallApi.getMeeting().setHideNonVideoParticipants(isHide, null);
        }

        @Override
        public void onEnableVoiceAiChanged2(int cid, boolean enable, BizCodeModel bizCodeModel) {
            YLog.i(TAG, "onEnableVoiceAiChanged2: isEnable:" + enable + ", bizCode:" + bizCodeModel.getBizCode());
            // When voice AI is disabled, live subtitles are turned off and the expected
            // translation language is cleared to an empty string; enabling it changes nothing
            // here.
            if (!enable) {
                //智能服务关闭 关闭实时字幕
                mCallApi.getMeeting().setSubtitleAvailable(false);

                //清除同传语言
                ServiceManager.getActiveCall().getMeeting().getAsrSettingInfo().setExpectTranslate("");
            }
        }

        @Override
        public void onAIFaceSettingChanged(int cid, AIFaceSettingEntity oldData, AIFaceSettingEntity data) {
            YLog.i(TAG, "onAIFaceSettingChanged: data:" + data);
            // Only the new setting's AI-face flag is used to switch the nameplate; the old setting
            // is ignored.
            AIServiceBridge.getInstance().setNameplateAvailable(data.isAiFaceEnable(), null);
        }

        @Override
        public void onMeetingCheckInInfo(int cid, MeetingCheckInInfo info) {
            // Check-in pushes use the same gate as the pull in onMeetingConnected.
            showCheckInNoticeWindow(cid, info);
        }

    };

    /**
     * Shows the check-in window when the cid is active, check-in is enabled and the info is an
     * open check-in (not checked in, non-empty id, status 1) that self did not start.
     */
    private void showCheckInNoticeWindow(int cid, MeetingCheckInInfo info) {
        MeetingMemberInfo selfInfo = mMeetingUiController.getActiveHandler().getMeeting().selfGetInfo();
        MeetingCheckInOperator operatorInfo = info.getOperatorInfo();
        YLog.i(TAG, "onMeetingCheckInInfo: info:" + info + "current user subjectId: " + selfInfo.getSubjectId());
        if (mMeetingUiController.getActiveMeetingId() == cid && mMeetingUiController.getActiveHandler().getMeeting().isEnableCheckIn()) {
            if (!info.isIsCheckIn() && !TextUtils.isEmpty(info.getId()) && info.getMeetingCheckInStatus() == 1) {
                // The flag is cleared first for any open check-in, so when self is the operator
                // (equal subject ids) no window shows and the flag stays false.
                mHasReceivedCheckInEvent = false;
                // The window is allowed when self has no subject id or its id differs from the
                // operator's; for example self "a" with operator "b" passes, while self "a" with
                // operator "a" does not.
                if (TextUtils.isEmpty(selfInfo.getSubjectId()) || !TextUtils.isEmpty(selfInfo.getSubjectId()) && !Objects.equals(selfInfo.getSubjectId(), operatorInfo.getSubjectId())) {
                    // Outside IN_MEETING the window is not shown and the flag stays false, so a
                    // later connect or push can still show it.
                    if (mMeetingUiController.getMeetingState() == MeetingState.IN_MEETING) {
                        mMeetingUiController.getMeetingUIProxy().showCheckInNoticeWindow();
                        mHasReceivedCheckInEvent = true;
                    } else {
                        mHasReceivedCheckInEvent = false;
                    }
                }
            }
        }
    }

    /**
     * Removes any pending invite notification, then attaches projection, meeting and annotation
     * listeners, CPU monitoring, the foreground/background callback and the cache-copy listener.
     */
    public void resume() {
        mMeetingUiController.getMeetingUI().removeMeetingInviteNotification();
        ServiceManager.getMeetingService().addProjectionListener(mProjectionListener);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        AnnotateService.INSTANCE.getChannel().addListener(mAnnotateChannelListener);
        if (mCpuMonitor != null) {
            mCpuMonitor.resume();
        }
        ActivityStackManager.getInstance().registerBackAndFrontCallback(mBackAndFrontCallback);
        CopyCacheFileUtils.getInstance().addCopyCacheFileListener(
            mCopyCacheFileListener);
        if (mOrientationReceiver == null) {
            mOrientationReceiver = new OrientationReceiver();
            // Registers the orientation receiver for configuration-change broadcasts on the
            // application context, matching the unregister in pause.
            AppWrapper.getApp().registerReceiver(mOrientationReceiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
        }
    }

    public void pause() {
        // Detaches everything resume attached, so no callback reaches this object after pause
        // returns.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().removeProjectionListener(mProjectionListener);
        AnnotateService.INSTANCE.getChannel().removeListener(mAnnotateChannelListener);
        if (mCpuMonitor != null) {
            mCpuMonitor.pause();
        }
        ActivityStackManager.getInstance().unregisterBackAndFrontCallback(mBackAndFrontCallback);
        // Called without an argument, unlike addCopyCacheFileListener, which takes this object's
        // listener.
        CopyCacheFileUtils.getInstance().removeCopyCacheFileListener();
        // unregisterReceiver throws if the receiver is not registered; the error is only logged.
        try {
            if (mOrientationReceiver != null) {
                AppWrapper.getApp().unregisterReceiver(mOrientationReceiver);
            }
        } catch (Exception e) {
            YLog.e(TAG, "releaseOrientationReceiver " + e.getLocalizedMessage());
        }
        // Cleared even when unregistering failed, so the next resume creates and registers a new
        // receiver.
        mOrientationReceiver = null;
    }

    /**
     * Stops FPS statistics only when the resolution/FPS setting is on, and always releases the
     * proximity wakelock.
     */
    public void releaseMedia() {
        YLog.i(TAG, "releaseMedia");
        releaseAudioDeviceManager();

        if(SettingsManager.getInstance().isResolutionFpsOpen()){
            FpsTotalManager.getInstance().stop();
        }
        ScreenLockUtils.getInstance().releaseProximityWakelock();
    }

    public void releaseAudioDeviceManager() {
        YLog.i(TAG, "releaseAudioDeviceManager");
        IPhoneServiceRouter phoneServiceRouter = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
        if (phoneServiceRouter != null) {
            phoneServiceRouter.getPhoneUiState();
        }
    }

    /**
     * 未登录时关闭忽略隐私协议的开关
     */
    private void updateIgnorePrivacyWhenNotLogin() {
        // Looked up by route path; when the account module is absent or the user is logged in,
        // nothing is changed.
        IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (accountService != null && !accountService.isLogined()) {
            // Both the bridge preference and YTMS are set to false so the two stores agree.
            BridgePreference.getInstance().putBoolean("IGNORE_PRIVACY_WHEN_NOT_LOGIN", false, null);
            YtmsManager.getInstance().updateIgnorePrivacyWheNotLogin(false);
        }
    }

    /**
     * Wraps the biz code and the finish entity, which may be null as in the conflict cases, into
     * MeetingErrorStep params and runs that step.
     */
    private void handleError(BizCodeModel model, MeetingFinishEntity finishEntity) {
        MeetingErrorStep.Params params = new MeetingErrorStep.Params();
        params.setBizCodeModel(model);
        params.setMeetingFinishEntity(finishEntity);
        mMeetingUiController.nextStep(new MeetingErrorStep(), params);
    }

    /**
     * Going to the background releases the proximity wakelock, marks the mini window as not in
     * front and resyncs the camera.
     */
    private void handleAppToBackground() {
        YLog.i(TAG, "handleAppToBackground");
        ScreenLockUtils.getInstance().releaseProximityWakelock();
        mMeetingUiController.getMeetingUI().onMiniWindowFrontChange(false);
        mMediaAction.syncCameraStatus();
    }

    /**
     * Coming to the front resyncs the camera and marks the mini window as in front before the
     * wakelock is chosen.
     */
    private void handleAppToFront() {
        YLog.i(TAG, "handleAppToFront");
        mMediaAction.syncCameraStatus();
        mMeetingUiController.getMeetingUI().onMiniWindowFrontChange(true);
        // In a meeting, the wakelock is held only while the current speaker equals "Earpiece" and
        // released otherwise; outside a meeting it is left unchanged.
        if (MeetingState.IN_MEETING.equals(mMeetingUiController.getMeetingState())) {
            String speaker = DeviceManager.getInstance().getCurrentUsedSpeaker();
            Boolean isEarPiece = Objects.equals(speaker, "Earpiece");
            if (isEarPiece) {
                ScreenLockUtils.getInstance().acquireProximityWakelock();
            } else {
                ScreenLockUtils.getInstance().releaseProximityWakelock();
            }
        }
    }

    public void syncProjection() {
        // Reads self's lobby flag from the captured call; outside the lobby nothing happens.
        if (mCallApi.getMeeting().selfGetInfo().getInLobby()) {
            //入候会室停止共享
            YppProjectionManager.getInstance().stopAllProjection();
        }
    }

    /**
     * Logs the message with all four controller states appended, so each lifecycle log shows the
     * full UI state.
     */
    private void pLog(String message, String msg) {
        CallUiState cuc = mMeetingUiController.getCallUiState();
        WhiteboardState whiteboardState = mMeetingUiController.getWhiteboardState();
        MeetingState ms = mMeetingUiController.getMeetingState();
        PreMeetingState preMeetingState = mMeetingUiController.getPreMeetingState();

        PUtils.iLog(
            TAG,
            message,
            msg
                + ", All States=> callUiState:" + cuc
                + ", whiteboardState:" + whiteboardState
                + ", meetingState:" + ms
                + ", preMeetingState:" + preMeetingState
        );
    }

    /**
     * 结束流程后回到白板界面提示
     */
    private void backToWhiteboardUiStateTip(int bizCode) {
        //判断自己是否是共享发起者
        if (AnnotateService.INSTANCE.getChannel().getHasWhiteboardAnnotate()) {
            // Only the sender of the current whiteboard gets a tip; three biz codes map to a toast
            // and call state 4, and any other code does nothing.
            if (AnnotateService.INSTANCE.getChannel().getCurWhiteboardAnnotate() != null && AnnotateService.INSTANCE.getChannel().getCurWhiteboardAnnotate().isSender()) {
                ContextWrapper context = ActivityStackManager.getInstance().getMainDisplayTopActivity();
                if (context == null) {
                    context = AppWrapper.getApp();
                    YLog.w(TAG, "backToWhiteboardUiStateTip: using application context");
                }
                if (bizCode == 901314) {
                    ToastUtil.toast(context, R.string.ymr_meeting_meeting_end);
                    DeviceCallStateManager.getInstance().setCallState(4, TAG);
                } else if (bizCode == 901320) {
                    ToastUtil.toast(context, R.string.ymr_meeting_meeting_remove_by_host);
                    DeviceCallStateManager.getInstance().setCallState(4, TAG);
                } else if (bizCode == 900200) {
                    // For 900200 the message depends on whether self ended the meeting, which
                    // onMeetingFinished reads before it resets that flag.
                    if (MeetingUiController.getInstance().getIsFinishMeetingBySelf()) {
                        ToastUtil.toast(context, R.string.ymr_meeting_meeting_end);
                        DeviceCallStateManager.getInstance().setCallState(4, TAG);
                    } else {
                        ToastUtil.toast(context, R.string.ymr_meeting_meeting_leave);
                        DeviceCallStateManager.getInstance().setCallState(4, TAG);
                    }
                }
            }
        }
    }

    /**
     * Routes foreground and background transitions from ActivityStackManager to the two handlers
     * above.
     */
    private ActivityStackManager.BackAndFrontCallback mBackAndFrontCallback =
            new ActivityStackManager.BackAndFrontCallback() {
                @Override
                public void onFrontToBackGround() {
                    handleAppToBackground();
                }

                @Override
                public void onBackGroundToFront() {
                    handleAppToFront();
                }
            };

    /**
     * Moves the meeting to IN_MEETING once the cache copy reports the right state.
     */
    private ICopyCacheFileListener mCopyCacheFileListener = new ICopyCacheFileListener() {

        @Override
        public void copyStart() {
            YLog.i(TAG, "copyStart");
        }

        @Override
        public void copyFinish(boolean isSuccess) {
            // The success flag is only logged; the decision rests on the copy state read from
            // CopyCacheFileUtils.
            int copyStates = CopyCacheFileUtils.getInstance().getCopyState();
            YLog.i(TAG, "copyFinish isSuccess:" + isSuccess + "  ,copyState:"
                + copyStates);
            // Only copy state 3 sets IN_MEETING, notifies listeners and reports call state 0; any
            // other state leaves the meeting state as it is.
            if (copyStates == 3) {
                mMeetingUiController.setMeetingState(MeetingState.IN_MEETING);
                mMeetingUiController.notifyMeetingStateChange();
                DeviceCallStateManager.getInstance().setCallState(0, TAG);
            }
        }
    };
}
