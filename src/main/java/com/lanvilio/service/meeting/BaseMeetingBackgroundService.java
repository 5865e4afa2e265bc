/*
 * Runs the meeting side of the app in the background. It links the meeting service, the local
 * projection manager, network and Wi-Fi state, volume, locale, partner call state and app
 * foreground/background changes to the meeting UI controller. The constructor only builds the
 * listeners and retry tasks. start() registers them and stop() removes them, and the mIsInit flag
 * makes repeat calls to either one do nothing. Callbacks save talk ids and device ids in fields.
 * Runnables posted on the main-thread handler read those fields later and poll every 100 ms until
 * the UI controller reaches the needed state, then open the call screen through CallEntrance.
 * Subclasses react to invites and commands by overriding the protected hooks, which are empty
 * here.
 */
package com.lanvilio.service.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvilio.appbridge.preference.BridgePreference;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.aqua.share.Share;
import com.lanvilio.aqua.share.ShareInfo;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.notifier.BatteryNotifier;
import com.lanvilio.base.notifier.BluetoothNotifier;
import com.lanvilio.base.notifier.HeadsetNotifier;
import com.lanvilio.base.notifier.NetworkNotifier;
import com.lanvilio.base.notifier.ScreenNotifier;
import com.lanvilio.base.notifier.ZoneNotifier;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.NetworkUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.base.action.action.AnnotateAction;
import com.lanvilio.core.VersionHelper;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.partner.YLPartnerManager;
import com.lanvilio.service.meeting.step.BeUpgradeFromP2PStep;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.step.UpgradeMeetingFinishStep;
import com.lanvilio.service.meeting.utils.LocaleObserver;
import com.lanvilio.service.meeting.utils.ScreenStateObserver;
import com.lanvilio.service.meeting.utils.ShareKeyHelper;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.action.MeetingProjectionAction;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.IMeetingUpgradeListener;
import com.lanvilio.service.meeting.ylservice.call.MeetingUpgradeLsnrAdpater;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionEntity;
import com.lanvilio.service.meeting.ylservice.model.CancelMeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.projection.IProjectionListener;
import com.lanvilio.service.meeting.ylservice.projection.ProjectionListener;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.listener.IMeetingProfileListener;
import com.lanvilio.ylservice.listener.MeetingProfileListener;
import com.lanvilio.ylservice.utils.DeviceUtils;
import com.lanvilio.ylservice.utils.PUtils;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.ProjectionState;

import java.util.List;

import org.lanvilio.audio.VolumeChangeHelper;
import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.network.NetworkManager;
import org.lanvilio.network.data.WifiInfoEntity;
import org.lanvilio.projection.IProjectionEvent;
import org.lanvilio.projection.ProjectionCaptureSize;
import org.lanvilio.projection.ProjectionDevice;
import org.lanvilio.projection.ProjectionDeviceManager;
import org.lanvilio.projection.ProjectionStreamInfo;
import org.lanvilio.projection.YppProjectionManager;
import org.lanvilio.system.SysConfigManager;
import org.lanvilio.system.SystemConfigKey;

/**
 * Implements the app foreground/background callback and the screen-state callback.
 * ActivityStackManager and ScreenStateObserver call these once start() has registered this
 * instance.
 */
public abstract class BaseMeetingBackgroundService implements ActivityStackManager.BackAndFrontCallback, ScreenStateObserver.ScreenStateListener {
    protected final String REQUEST_CALL_UI_STATE_IDLE = "request.call.ui.state.idle";
    protected final String REQUEST_PROCESS_ID = "request.process.id";

    /**
     * Bound to the main looper, so the delayed retry tasks and the network callbacks posted here
     * run on the UI thread, one after another.
     */
    protected Handler mHandler;
    private IProjectionEvent projectionEvent;
    private final IProjectionListener mProjectionListener;
    /**
     * Written by onProjectionRequestProjection and read later by mProjectionCheckNotIDLETask when
     * it fires. A newer request therefore replaces the talk id the pending task will launch.
     */
    protected int mProjectTalkId;
    protected ScreenStateObserver mScreenStateObserver;
    protected IAccountServiceRouter iAccountServiceRouter;
    private IMeetingUpgradeListener mMeetingUpgradeListener;
    /**
     * call业务调度
     */
    protected IMeetingHandler mHandlerGroup;
    /**
     * Set at the start of start() and cleared at the start of stop(), so a second start() without
     * a stop() returns at once and registers nothing twice.
     */
    protected boolean mIsInit;
    /**
     * Self-rescheduling runnables. Before posting, callers remove any pending copy of the task, so
     * at most one delayed copy of each waits in the handler queue.
     */
    private final Runnable mProjectionCheckNotIDLETask;
    private final Runnable mPullUpMeetingTask;
    private final Runnable mRemotePickUpMeetingTask;
    protected AudioManager mAudioManager;
    protected VolumeChangeHelper mVolumeChangeHelper;
    /**
     * When this is false and the UI controller is busy, the foreground/background callbacks return
     * before touching the share-key window or the account service.
     */
    protected boolean isMainProcess = true;
    private VolumeChangeHelper.AudioVolumeListener mAudioVolumeListener;
    /**
     * Set in onConnecting just before the matching task runs, and read again on each 100 ms retry
     * of mPullUpMeetingTask or mRemotePickUpMeetingTask.
     */
    protected int mPullUpMeetingTalkId;
    protected int mPickUpMeetingTalkId;
    private final IMeetingListener mMeetingListener;
    private ScreenNotifier.ScreenStateListener mScreenStateListener;
    private NetworkNotifier.NetworkStateListener mNetworkEvent;
    /**
     * Baseline for auto-login. Login is only tried when the network becomes available while this
     * is false, and it is set to true before the attempt, so a later connect event does not try
     * again.
     */
    protected boolean isInitNetworkAvailable = true;
    private YLPartnerManager.PartnerStateChangedListener mPartnerStateChangedListener;
    /**
     * Device chosen for sending a share. It comes from the meeting's current share device, or from
     * the first local projection device when that id is empty.
     */
    protected String mProjectionDeviceId;

    /**
     * Picks the capture size from the main-stream mode: mode 1, which start() logs as
     * multi-stream, uses 1920x1080 and any other mode uses 3840x2160. Capture is reinitialized
     * before the restart so that a running projection comes back at the new size.
     */
    private IMeetingProfileListener meetingProfileListener = new MeetingProfileListener() {
        @Override
        public void onMainStreamModeChanged(int mainStreamMode) {
            YLog.i(tag(), "onMainStreamModeChanged " + mainStreamMode);
            if (mainStreamMode == 1) {
                YppProjectionManager.getInstance().initializeCapture("", ProjectionCaptureSize.S_1920x1080, tag());
            } else {
                YppProjectionManager.getInstance().initializeCapture("", ProjectionCaptureSize.S_3840x2160, tag());
            }
            restartMeetingShareMultiStream();
            //当收到会议mainStreamMode变化后，需要重启分享(如果会议中有分享的话)
        }
    };

    /**
     * Built in the constructor, added in start() and removed in stop(). Only the open and close
     * states cause work.
     */
    private NetworkManager.WifiStateListener wifiStateListener;


    /**
     * tag() uses getClass(), so even during construction the log tag is the concrete subclass
     * name. Nothing is registered here; start() does all of the registration.
     */
    protected BaseMeetingBackgroundService() {
        PUtils.iLog(tag(), "init");

        this.mHandler = new Handler(Looper.getMainLooper());
        this.mScreenStateObserver = new ScreenStateObserver();
        this.iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        // Assigned here even though the field is declared further down. start() registers it for
        // the projection upgrade-meeting broadcast and stop() unregisters it.
        this.meetingReceiver = new ProjectionToMeetingReceiver();
        this.projectionEvent = new IProjectionEvent() {

            @Override
            public void onProjectionStart(String s) {

            }

            @Override
            public void onProjectionStop(String s) {

            }

            @Override
            public void onProjectionError(int i, String s) {

            }

            // First publishes the current local device list to the meeting service, then asks
            // allowOpenProjection. The connect notice for this camera goes out only when
            // projection is allowed and the UI is in MEETING. In every other case the camera's
            // projection is stopped.
            @Override
            public void onProjectionAvailable(String cameraId) {
                List<ProjectionDevice> projectionDevices = ProjectionDeviceManager.getInstance().getProjectionDevices();
                ServiceManager.getMeetingService().setShareDeviceInfoEx(ModelUtil.convertDevice(projectionDevices));
                allowOpenProjection(new CallBack<Boolean, BizCodeModel>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (result) {
                            if (MeetingUiController.getInstance().getCallUiState() == CallUiState.MEETING) {
                                MeetingProjectionAction.notifyShareDeviceConnecte(cameraId);
                            } else {
                                resetDeviceState(cameraId);
                            }
                        } else {
                            resetDeviceState(cameraId);
                        }
                    }
                });

            }

            // Stops local capture for the camera before telling the meeting service it is gone, so
            // nothing keeps sending from a device that has been removed.
            @Override
            public void onProjectionUnavailable(String cameraId) {
                YppProjectionManager.getInstance().stopProjection(cameraId);
                ServiceManager.getMeetingService().notifyProjectionDeviceDisconnected(cameraId);
            }


            @Override
            public void onMiracastPinCodeChange(String pinCode) {

            }

            // Projection states 1 and 2 are treated as already capturing, so a switch that is
            // allowed in those states is only logged. Otherwise the projection resumes on the new
            // camera and the device list is republished. When projection is not allowed, the
            // camera is stopped unless the state is 1.
            @Override
            public void onProjectionDeviceSwitched(final String cameraId) {
                allowOpenProjection(new CallBack<Boolean, BizCodeModel>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        int projectionState = YppProjectionManager.getInstance().getProjectionState();
                        if (result) {
                            if (projectionState == 1 || projectionState == 2) {
                                YLog.e(tag(), "onProjectionSessionIncoming is already capturing");
                            } else {
                                ServiceManager.getMeetingService().resumeProjection(cameraId);
                                ServiceManager.getMeetingService().setShareDeviceInfoEx(ModelUtil.convertDevice(ProjectionDeviceManager.getInstance().getProjectionDevices()));
                            }
                        } else {
                            if (projectionState != 1) {
                                resetDeviceState(cameraId);
                            }
                        }

                    }
                });
            }

            @Override
            public void onMultiShareModeChange(int mode) {

            }
        };
        // Takes projection requests and share-stream changes from the meeting service and turns
        // them into local capture start and stop calls or into opening the call screen.
        mProjectionListener = new ProjectionListener() {

            @Override
            public void onProjectionRequestProjection(int talkId) {
                YLog.i(tag(), "Recv projection: " + talkId);
                // A share of type 3 stops every local projection and returns before mProjectTalkId
                // is updated, so no call screen is opened for it.
                ProjectionEntity projectionEntity = getProjectionInfo(talkId);
                if (projectionEntity != null && projectionEntity.mShareType == 3) {
                    YppProjectionManager.getInstance().stopAllProjection();
                    return;
                }
                mProjectTalkId = talkId;
                CallUiState callUiState = MeetingUiController.getInstance().getCallUiState();
                // IDLE means the screen can open now. The device call state and the active
                // projection id are set first so the screen finds them when it starts. If a call
                // activity is still on top and not destroyed, the launch waits for
                // mProjectionCheckNotIDLETask, checked 100 ms later.
                if (callUiState == CallUiState.IDLE) {
                    try {
                        DeviceCallStateManager.getInstance().setCallState(4, tag());
                    } catch (Throwable throwable) {
                        //ignore
                    }

                    MeetingUiController.getInstance().setActiveProjectionId(talkId);


                    ActivityStackManager manager = ActivityStackManager.getInstance();
                    Activity topActivity = manager.getTopActivity();
                    if (topActivity instanceof ICallActivity && !topActivity.isDestroyed()) {
                        YLog.i(tag(), "onRequestProjection MeetingCallActivity is not finished complete");
                        mHandler.removeCallbacks(mProjectionCheckNotIDLETask);
                        mHandler.postDelayed(mProjectionCheckNotIDLETask, 100L);
                    } else {
                        mHandler.removeCallbacks(mProjectionCheckNotIDLETask);
                        // Once the app has exited there is no activity to launch from, so the
                        // application context is used. Otherwise the screen opens from the current
                        // top activity.
                        if (manager.hasExitApp()) {
                            YLog.i(tag(), "onRequestProjection Launch StartActivity ");
                            CallEntrance.projection(AppWrapper.getApp(), talkId);
                        } else {
                            YLog.i(tag(), "onRequestProjection start CallActivity from " + topActivity);
                            CallEntrance.projection(topActivity, talkId);
                        }
                    }

                } else if (callUiState == CallUiState.WHITEBOARD) {
                    mHandler.removeCallbacks(mProjectionCheckNotIDLETask);
                    mHandler.postDelayed(mProjectionCheckNotIDLETask, 100L);
                } else if (callUiState == CallUiState.PROJECTION) {
                    mHandler.removeCallbacks(mProjectionCheckNotIDLETask);
                    mHandler.postDelayed(mProjectionCheckNotIDLETask, 100L);
                } else if (callUiState == CallUiState.MEETING) {
                    mHandler.removeCallbacks(mProjectionCheckNotIDLETask);
                }
            }

            @Override
            public void onShareGuideInfoStateChanged(boolean show) {
                YLog.i(tag(), "onShareGuideInfoStateChanged");
                MeetingUiController.getInstance().getProjectionUI().startMeetingProjectionGuideActivity(show);
            }

            @Override
            public void onShareStreamAdd(int shareId, ProjectionStreamInfo streamInfo) {
                YLog.i(tag(), "onShareStreamAdd userId: " + streamInfo.userId + ", cameraId: " + streamInfo.getProjectionDeviceId());
                YppProjectionManager.getInstance().startProjection(streamInfo.projectionDeviceId);
            }


            @Override
            public void onShareStreamReplace(int shareId, ProjectionStreamInfo streamInfo, ProjectionStreamInfo newStreamInfo) {
                YLog.i(tag(), "onShareStreamReplace: " + streamInfo.toString() + "; newStreamInfo : " + newStreamInfo.toString());
                YppProjectionManager.getInstance().stopProjection(streamInfo.projectionDeviceId);
                YppProjectionManager.getInstance().startProjection(newStreamInfo.projectionDeviceId);
            }

            @Override
            public void onShareStreamRemove(int shareId, ProjectionStreamInfo streamInfo) {
                YLog.i(tag(), "onShareStreamRemove: " + streamInfo.userId + "; cameraId: " + streamInfo.getProjectionDeviceId());
                YppProjectionManager.getInstance().stopProjection(streamInfo.projectionDeviceId);
            }

            @Override
            public void onShareKeyChanged(String shareKey) {
            }
        };

        // Handles a point-to-point call being upgraded into a meeting by this side.
        mMeetingUpgradeListener = new MeetingUpgradeLsnrAdpater() {
            @Override
            public void onUpgradeMeeting(int phoneTalkId, String confId, String confSub) {
                YLog.i(tag(), "onUpgradeMeeting phoneTalkId " + phoneTalkId);
                // Auto-join is switched on before the step runs. The conference id goes in as the
                // meeting number and the confSub value as the password, with the phone talk id
                // kept so the step can refer to the original call.
                MeetingProfile.setAutoJoinMeeting(true);
                BeUpgradeFromP2PStep.Params params = new BeUpgradeFromP2PStep.Params();
                params.password = confSub;
                params.number = confId;
                params.phoneId = phoneTalkId;
                MeetingUiController.getInstance().nextStep(new BeUpgradeFromP2PStep(), params);
                try {
                    // Sets the device call state after handing off to the step. A throwable from
                    // the device manager is swallowed so the upgrade flow goes on.
                    DeviceCallStateManager.getInstance().setCallState(0, tag());
                } catch (Throwable throwable) {
                    //ignore
                }
            }

            @Override
            public void onUpgradeFinished(int idCall, int reason, BizCodeModel bizCodeModel) {
                MeetingUiController.getInstance().nextStep(new UpgradeMeetingFinishStep(), null);
            }
        };
        // Polls every 100 ms until the UI state is IDLE, then opens the projection screen for
        // mProjectTalkId. This check tests hasExitApp before the leftover call activity, so after
        // an app exit it launches from the application context even if a call activity is still
        // recorded on top.
        mProjectionCheckNotIDLETask = new Runnable() {
            @Override
            public void run() {
                YLog.i(tag(), "[mProjectionCheckWhiteBoardTask] run");
                MeetingUiController instance = MeetingUiController.getInstance();
                if (instance.getCallUiState() == CallUiState.IDLE) {
                    try {
                        DeviceCallStateManager.getInstance().setCallState(4, tag());
                    } catch (Throwable throwable) {
                        //ignore
                    }
                    MeetingUiController.getInstance().setActiveProjectionId(mProjectTalkId);
                    ActivityStackManager manager = ActivityStackManager.getInstance();
                    Activity activity = manager.getTopActivity();
                    if (manager.hasExitApp()) {
                        YLog.i(tag(), "mProjectionCheckNotIDLETask Launch StartActivity ");
                        CallEntrance.projection(AppWrapper.getApp(), mProjectTalkId);
                        mHandler.removeCallbacks(this);
                    } else if (activity instanceof ICallActivity && !activity.isDestroyed()) {
                        // A call activity that is still finishing would collide with the new
                        // screen, so the task checks again after 100 ms.
                        mHandler.postDelayed(this, 100L);
                    } else {
                        YLog.i(tag(), "mProjectionCheckNotIDLETask start CallActivity from " + activity);
                        CallEntrance.projection(activity, mProjectTalkId);
                        // Removing itself after launching clears any copy of the task posted in
                        // between, so the screen is not opened twice.
                        mHandler.removeCallbacks(this);
                    }
                } else {
                    mHandler.postDelayed(this, 100L);
                }
            }
        };
        // Opens the meeting screen when every controller state is idle. Otherwise it calls
        // exitCallState and tries again in 100 ms. On a remote pull-up during another call, the
        // first run therefore ends that call and a later run does the launch.
        mPullUpMeetingTask = new Runnable() {
            @Override
            public void run() {
                MeetingUiController instance = MeetingUiController.getInstance();
                if (instance.allStateIdle()) {
                    ActivityStackManager stackManager = ActivityStackManager.getInstance();
                    CallEntrance.pullUpMeeting(stackManager.getTopActivity() == null ? AppWrapper.getApp() : stackManager.getTopActivity(), mPullUpMeetingTalkId);
                } else {
                    instance.exitCallState();
                    mHandler.removeCallbacks(mPullUpMeetingTask);
                    mHandler.postDelayed(this, 100L);
                }
            }
        };
        // Runs when a remote side connects a meeting this device was invited to. The invite UI is
        // interrupted on every run, and the meeting screen opens only once all states are idle,
        // with the device call state updated after the launch.
        mRemotePickUpMeetingTask = new Runnable() {
            @Override
            public void run() {
                MeetingUiController.getInstance().getMeetingUI().interruptInvite();

                MeetingUiController instance = MeetingUiController.getInstance();
                if (instance.allStateIdle()) {
                    ActivityStackManager stackManager = ActivityStackManager.getInstance();
                    CallEntrance.pullUpMeeting(stackManager.getTopActivity() == null ? AppWrapper.getApp() : stackManager.getTopActivity(), mPickUpMeetingTalkId);
                    try {
                        DeviceCallStateManager.getInstance().setCallState(4, tag());
                    } catch (Throwable throwable) {
                        //ignore
                    }
                } else {
                    // The current call is not ended while the invite is marked as accepted by us.
                    // In that case the task only polls until the controller becomes idle.
                    if (!ServiceManager.getMeetingService().isAcceptInviteByUs(mPickUpMeetingTalkId)) {
                        instance.exitCallState();
                    }
                    mHandler.removeCallbacks(mRemotePickUpMeetingTask);
                    mHandler.postDelayed(this, 100L);
                }
            }
        };
        // Only voice-call volume changes are passed to the meeting speaker volume. Ring and music
        // changes are ignored.
        mAudioVolumeListener = new VolumeChangeHelper.AudioVolumeListener() {
            @Override
            public void onVoiceCallVolumeChange() {
                updateYmtVolume();
            }

            @Override
            public void onRingVolumeChange() {

            }

            @Override
            public void onMusicVolumeChange() {

            }
        };
        // Passes meeting events to the protected hooks. The connect, share and finish events are
        // handled here directly.
        mMeetingListener = new MeetingLsnAdapter() {
            @Override
            public void onMeetingInvite(int talkId) {
                BaseMeetingBackgroundService.this.onMeetingInvite(talkId);
            }

            @Override
            public void onRejectInvite(int talkId) {
                BaseMeetingBackgroundService.this.onRejectInvite(talkId);
            }

            @Override
            public void onCommandCreateMeeting() {
                BaseMeetingBackgroundService.this.onCommandCreateMeeting();
            }

            @Override
            public void onCommandJoinMeeting(String meetingNumber, String password) {
                BaseMeetingBackgroundService.this.onCommandJoinMeeting(meetingNumber, password);
            }

            @Override
            public void onFinished(int talkId) {
                // A finished talk id counts as a cancelled invite only if the controller still
                // lists it as an invite. Other finished talks cause nothing here.
                if (MeetingUiController.getInstance().getInviteIds().contains(talkId)) {
                    BaseMeetingBackgroundService.this.onMeetingInviteCancel(talkId);
                }
            }

            @Override
            public void onCancelMeetingInvite(CancelMeetingInviteModel model) {
                BaseMeetingBackgroundService.this.onCancelMeetingInvite(model);
            }

            @Override
            public void onMeetingConnected(int talkId) {
                // The subclass hook runs before the speaker volume is pushed, so the meeting
                // starts with the current voice-call volume.
                BaseMeetingBackgroundService.this.onMeetingConnected(talkId);
                updateYmtVolume();
            }

            @Override
            public void onConnecting(int talkId, boolean isCallLocal) {
                // Only remote connects (isCallLocal false) are handled. A talk that is a pending
                // invite goes to the pick-up task and any other goes to the pull-up task. The task
                // is run directly the first time and reschedules itself only when it is not yet
                // idle.
                if (MeetingUiController.getInstance().getInviteIds().contains(talkId) && !isCallLocal) {
                    YLog.i(tag(), "onMeetingInvitePickUp By Remote " + talkId);
                    mPickUpMeetingTalkId = talkId;
                    mRemotePickUpMeetingTask.run();
                } else if (!isCallLocal) {
                    YLog.i(tag(), "onMeetingPullUp By Remote " + talkId);
                    mPullUpMeetingTalkId = talkId;
                    mPullUpMeetingTask.run();
                }
            }

            @Override
            public void onShareSendStart(int talkId) {
                IMeetingUIRouter router = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
                // Brings the call screen back when no activity is visible but the meeting UI
                // router reports itself busy, so the user sees the share that is starting.
                if (!ActivityStackManager.getInstance().hasVisibleActivity() && router.isBusy()) {
                    CallEntrance.restoreActivity(AppWrapper.getApp(), false);
                }
                ServiceManager.getActiveCall().getMeeting().getCurrentShareDeviceId(talkId, new CallBack<String, BizCodeModel>() {
                    @Override
                    public void onSuccess(String result) {
                        YLog.i(tag(), "getCurrentShareDeviceId deviceId: " + result);
                        mProjectionDeviceId = result;
                        // An empty id from the meeting falls back to the first local projection
                        // device. If there are none, the id stays empty.
                        if (TextUtils.isEmpty(mProjectionDeviceId)) {
                            List<ProjectionDevice> projectionDevices = ProjectionDeviceManager.getInstance().getProjectionDevices();
                            if (projectionDevices != null && projectionDevices.size() > 0) {
                                mProjectionDeviceId = projectionDevices.get(0).cameraId;
                                YLog.i(tag(), "onShareSendStart: " + mProjectionDeviceId);
                            }

                        }
                        // On desk-touch devices projection starts even with an empty id. Other
                        // devices start only with a non-empty id, through a stream info built from
                        // that id.
                        if (DeviceUtils.isDeskTouch()) {
                            YppProjectionManager.getInstance().startProjection(mProjectionDeviceId);
                        } else {
                            if (!TextUtils.isEmpty(mProjectionDeviceId)) {
                                ProjectionStreamInfo streamInfo = new ProjectionStreamInfo();
                                streamInfo.setProjectionDeviceId(mProjectionDeviceId);
                                YppProjectionManager.getInstance().startProjection(streamInfo.projectionDeviceId);
                            }
                        }
                    }

                    @Override
                    public void onFailure(BizCodeModel bizCodeModel) {
                        YLog.i(tag(), "getCurrentShareDeviceId onFailure: " + bizCodeModel);
                    }
                });

                YLog.i(tag(), "onShareSendStart: " + talkId);
            }

            @Override
            public void onMeetingFinished(int talkId, int reason, String message, MeetingFinishEntity meetingFinishEntity) {
                // Queries the projection key from the meeting service when a meeting ends; the
                // returned value is not used here.
                ServiceManager.getMeetingService().getProjectionKey();
            }
        };

        mScreenStateListener = new ScreenNotifier.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {

            }

            @Override
            public void onUserPresent() {

            }

            @Override
            public void onRecentClick() {

            }

            @Override
            public void onHomeClick() {

            }
        };


        mNetworkEvent = new NetworkNotifier.NetworkStateListener() {
            @Override
            public void onNetworkStateChanged(boolean isAvailable) {
                // Posts to the main handler so that notifyNetworkChange, and with it the
                // auto-login check, always runs on the UI thread, whatever thread the notifier
                // calls back on.
                mHandler.post(() -> notifyNetworkChange(isAvailable));
            }
        };

        wifiStateListener = state -> {
            // When Wi-Fi opens, the AP state is read again through setWifiInfoToYmc. When it
            // closes, the meeting service gets an empty Wi-Fi entity and an empty Miracast name.
            if (state == NetworkManager.WIFI_OPEN_STATE_OPEN) {
                YLog.i(tag(), "onWifiStateChanged: " + state);
                setWifiInfoToYmc();
            }

            if (state == NetworkManager.WIFI_OPEN_STATE_CLOSE) {
                ServiceManager.getMeetingService().setWifiInfo(new WifiInfoEntity());
                ServiceManager.getMeetingService().setMiraCastDeviceName("");
            }
        };
    }

    /**
     * Runs only when the projection state is 1. All projections are stopped and a new capture is
     * started so it picks up the size set by initializeCapture. In other states nothing restarts.
     */
    private void restartMeetingShareMultiStream() {
        YLog.i(tag(), "restartMeetingShareMultiStream ");
        int state = YppProjectionManager.getInstance().getProjectionState();
        if (state == 1) {
            YppProjectionManager.getInstance().stopAllProjection();
            YppProjectionManager.getInstance().startProjection();
        }
    }

    /**
     * Registers in this order: meeting, projection and upgrade listeners, then screen, foreground,
     * network and projection observers, and only then initialize() on the meeting service. The
     * notifier getInstance calls are made only to create those singletons.
     */
    public void start() {
        if (mIsInit) {
            YLog.w(tag(), "start: " + mIsInit);
            return;
        }
        YLog.i(tag(), "start");
        mIsInit = true;
        mAudioManager = (AudioManager) AppWrapper.getApp().getSystemService(Context.AUDIO_SERVICE);
        mHandlerGroup = ServiceManager.getMeetingService().getActiveMeeting();
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().addProjectionListener(mProjectionListener);
        ServiceManager.getMeetingService().addMeetingUpgradeListener(mMeetingUpgradeListener);
        YppProjectionManager.getInstance().addProjectionListener(projectionEvent);
        ScreenNotifier.getInstance().registerListener(mScreenStateListener);
        ActivityStackManager.getInstance().registerBackAndFrontCallback(this);
        NetworkNotifier.getInstance().registerListener(mNetworkEvent);
        YppProjectionManager.getInstance().startObserver(AppWrapper.getApp());
        BatteryNotifier.getInstance();
        BluetoothNotifier.getInstance();
        HeadsetNotifier.getInstance();
        ZoneNotifier.getInstance();
        ServiceManager.getMeetingService().initialize();
        boolean isAvailable = NetworkUtils.isNetworkAvailable(AppWrapper.getApp());
        // Runs before the baseline is overwritten. On the first start the field is still true from
        // construction, so no auto-login happens. If the network is down at that point, the
        // baseline becomes false and the next available event triggers a single auto-login.
        notifyNetworkChange(isAvailable);
        isInitNetworkAvailable = isAvailable;
        YLog.i(tag(), "start isNetworkAvailable:" + isAvailable + ", isInitNetworkAvailable:" + isInitNetworkAvailable);
        isInitNetworkAvailable = isAvailable;
        YLog.i(tag(), "start isNetworkAvailable:" + isAvailable + ", isInitNetworkAvailable:" + isInitNetworkAvailable);
        MeetingSettingServiceImpl.getInstance().addMeetingProfileListener(meetingProfileListener);
        // Uses the same size rule as meetingProfileListener, so the first capture matches the
        // current mode before any change event comes in.
        int mainStreamModel = MeetingSettingServiceImpl.getInstance().getMeetingMainStreamMode();
        if (mainStreamModel == 1) {//多流初始化
            YppProjectionManager.getInstance().initializeCapture("", ProjectionCaptureSize.S_1920x1080, tag());
            YLog.i(tag(), "MultiStream mode");
        } else {
            YppProjectionManager.getInstance().initializeCapture("", ProjectionCaptureSize.S_3840x2160, tag());
        }
        // Volume tracking is skipped on controller builds, so mVolumeChangeHelper stays null there
        // and stop() checks it before unregistering.
        if (!VersionHelper.isController()) {
            mVolumeChangeHelper = new VolumeChangeHelper();
            mVolumeChangeHelper.registerVolumeChangeReceiver();
            mVolumeChangeHelper.addVolumeChangeListener(mAudioVolumeListener);
            updateYmtVolume();
        }
        mScreenStateObserver.startObserver(this);
        LocaleObserver.getInstance().addCallBack(localeListener);
        MeetingUiController.getInstance().getProjectionUI().initShareKeyFlowWindow();
        // These steps run in order, and a throwable from any of them silently skips all the steps
        // after it, including registering the receiver and publishing the device list, projection
        // key and Wi-Fi info.
        try {
            NetworkManager.getInstance().addWifiStateListener(wifiStateListener);
            NetworkManager.getInstance().setWifiEnable(SysConfigManager.getInstance().getBoolean(SystemConfigKey.KEY_WIFI_FUNCTION));
            mPartnerStateChangedListener = new YLPartnerManager.PartnerStateChangedListener() {

                @Override
                public void onCallStateChanged(int callState) {
                    YLog.i(tag(), "onCallStateChanged: " + callState);
                    // Rebuilds the share-key floating window from the partner call state and the
                    // meeting state each time the partner call state changes.
                    MeetingUiController.getInstance().getProjectionUI().refreshShareKeyFloatWindow(YLPartnerManager.getInstance().getCallState(), MeetingUiController.getInstance().getMeetingState());
                }
            };
            try {
                YLPartnerManager.getInstance().registerPartnerStateChangedListener(mPartnerStateChangedListener, null);
            } catch (Throwable throwable) {
                //ignore
            }
            // Fills the floating window once with the current states, so it is right before the
            // first partner event arrives.
            MeetingUiController.getInstance().getProjectionUI().refreshShareKeyFloatWindow(YLPartnerManager.getInstance().getCallState(), MeetingUiController.getInstance().getMeetingState());
            AppWrapper.getApp().registerReceiver(meetingReceiver,
                    new IntentFilter("com.lanvilio.projection.UPGRADE_MEETING"));
            List<ProjectionDevice> projectionDevices = ProjectionDeviceManager.getInstance().getProjectionDevices();
            ServiceManager.getMeetingService().setShareDeviceInfoEx(ModelUtil.convertDevice(projectionDevices));
            // Sends the current projection key from the meeting service to the projection app
            // through ShareKeyHelper.
            ShareKeyHelper.INSTANCE.sendProjectionCodeToProjectionApp(ServiceManager.getMeetingService().getProjectionKey());
            setWifiInfoToYmc();
            // Stores the Wi-Fi function setting in the bridge preferences. Both results are only
            // logged.
            BridgePreference.getInstance().putBoolean("KEY_WIFI_FUNCTION_ENABLE", SysConfigManager.getInstance().getBoolean(SystemConfigKey.KEY_WIFI_FUNCTION), new CallBack<Boolean, BizCodeModel>() {
                @Override
                public void onSuccess(Boolean result) {
                    YLog.i(tag(), "onSuccess BridgePreference");
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    YLog.i(tag(), "putBoolean KEY_WIFI_FUNCTION_ENABLE onFailure" + bizCodeModel.getBizCode());
                }
            });
        } catch (Throwable throwable) {
            //ignore
        }
    }

    /**
     * Does the reverse of start(). The flag is cleared first, so a second stop() returns before
     * any unregister call is repeated. Capture is released last, after the listeners that could
     * restart it have been removed.
     */
    public void stop() {
        if (!mIsInit) {
            YLog.w(tag(), "stop: " + mIsInit);
            return;
        }
        mIsInit = false;
        PUtils.iLog(tag(), "stop");
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().removeMeetingUpgradeListener(mMeetingUpgradeListener);
        NetworkNotifier.getInstance().unregisterListener(mNetworkEvent);
        ServiceManager.getMeetingService().removeProjectionListener(mProjectionListener);

        ScreenNotifier.getInstance().unregisterListener(mScreenStateListener);

        YppProjectionManager.getInstance().removeProjectionListener(projectionEvent);
        ActivityStackManager.getInstance().unregisterBackAndFrontCallback(this);
        mScreenStateObserver.shutdownObserver();
        NetworkManager.getInstance().removeWifiStateListener(wifiStateListener);
        try {
            YLPartnerManager.getInstance().unregisterPartnerStateChangedListener(mPartnerStateChangedListener);
        } catch (Throwable throwable) {
            //ignore
        }
        NetworkManager.getInstance().unRegisterStateCallback();
        LocaleObserver.getInstance().shutdownObserver();
        if (mVolumeChangeHelper != null) {
            mVolumeChangeHelper.unregisterVolumeChangeReceiver();
        }
        MeetingSettingServiceImpl.getInstance().removeMeetingProfileListener(meetingProfileListener);
        AppWrapper.getApp().unregisterReceiver(meetingReceiver);
        YppProjectionManager.getInstance().uninitializedCapture("Meeting");
    }

    /**
     * Reports through onSuccess only. It returns false when a desk-touch device is not in the
     * MEETING UI, when auto-share is off, or when the checks below fail. Example: auto-share on,
     * system call state 3, meeting state IN_MEETING and share permission granted gives true.
     */
    private void allowOpenProjection(CallBack<Boolean, BizCodeModel> callBack) {
        ServiceManager.getMeetingService().getAutoShareEnable(new CallBack<Boolean, BizCodeModel>() {
            @Override
            public void onSuccess(Boolean autoProjection) {
                boolean isMeeting = DeviceUtils.isDeskTouch() && MeetingUiController.getInstance().getCallUiState() != CallUiState.MEETING;
                if (isMeeting) {
                    YLog.i(tag(), "isDeskTouch not in Meeting");
                    callBack.onSuccess(false);
                    return;
                }
                if (!autoProjection) {
                    YLog.i(tag(), "allowOpenProjection getAutoShareEnable false");
                    callBack.onSuccess(false);
                    return;
                }
                // Defaults to 4 when the device manager throws. That value fails the check for 3
                // below, so an error in the manager means no projection.
                int systemCallState = 4;
                try {
                    systemCallState = DeviceCallStateManager.getInstance().getCallState();
                } catch (Throwable throwable) {
                    //ignore
                }
                MeetingState appCallUiState = MeetingUiController.getInstance().getMeetingState();
                YLog.i(tag(), "ignoreProjection systemCallState " + systemCallState + " ; appCallUiState " + appCallUiState);
                if (systemCallState == 3 && appCallUiState == MeetingState.IN_MEETING) {
                    if (!AnnotateAction.INSTANCE.getHasSharePermission()) {
                        // Without share permission a toast is shown on the main-display top
                        // activity, or on the application context when there is none, and
                        // projection is refused.
                        ActivityStackManager manager = ActivityStackManager.getInstance();
                        ContextWrapper mainTopActivity = manager.getMainDisplayTopActivity();
                        ToastUtil.toast(mainTopActivity == null ? AppWrapper.getApp() : mainTopActivity, AppWrapper.getString(R.string.tk_has_no_share_permission));
                        callBack.onSuccess(false);
                    } else {
                        callBack.onSuccess(true);
                    }
                } else {
                    callBack.onSuccess(false);
                }
            }
        });
    }

    /**
     * Returns null when the share response has no data, so callers must check before reading the
     * share type.
     */
    private ProjectionEntity getProjectionInfo(int talkId) {
        Response<ShareInfo> shareInfoResponse = Share.getShareInfo(talkId);
        if (shareInfoResponse.getData() != null) {
            return ModelUtil.convert(shareInfoResponse.getData());
        }
        return null;
    }

    /**
     * Stops local capture for this one camera. It is used wherever projection is not allowed for
     * that device.
     */
    private void resetDeviceState(String cameraId) {
        YppProjectionManager.getInstance().stopProjection(cameraId);
    }

    /**
     * Empty default hooks that meeting events are passed to. Subclasses override the ones they
     * need.
     */
    protected void onRejectInvite(int talkId) {}

    protected void onCommandJoinMeeting(String meetingNumber, String password) {}

    protected void onCommandCreateMeeting() {}

    protected void onMeetingInviteCancel(int talkId) {}

    protected void onMeetingInvite(int talkId) {}

    protected void onMeetingConnected(int talkId) {}

    protected void onCancelMeetingInvite(CancelMeetingInviteModel model) {}

    private void notifyNetworkChange(boolean isAvailable) {
        autoLoginWhenNetworkConnect(isAvailable);
    }

    /**
     * Only an offline-to-online change after the baseline was false leads to getAutoLogin.
     * autoLogin is called only when that query returns true. Without an account router nothing
     * happens.
     */
    private void autoLoginWhenNetworkConnect(boolean isAvailable) {
        YLog.i(tag(), "autoLoginWhenNetworkConnect isAvailable:" + isAvailable + ", isInitNetworkAvailable:" + isInitNetworkAvailable);
        if (isAvailable && iAccountServiceRouter != null && !isInitNetworkAvailable) {
            isInitNetworkAvailable = true;
            iAccountServiceRouter.getAutoLogin(new BizCodeCallback<Boolean>() {
                @Override
                protected void onSuccessGetResult(Boolean result) {
                    if (result) {
                        PUtils.iLog(tag(), "autoLoginWhenNetworkConnect", "auto login");
                        iAccountServiceRouter.autoLogin(null);
                    }
                }
            });
        }
    }

    /**
     * Gives log lines the runtime subclass name instead of the base class name.
     */
    protected String tag() {
        return getClass().getSimpleName();
    }

    /**
     * An established projection has its share stopped through the handler of the active call's
     * meeting. If no handler is found for that id, nothing is stopped.
     */
    @Override
    public void onFrontToBackGround() {
        YLog.i(tag(), "onFrontToBackGround");
        if (MeetingUiController.getInstance().getProjectionState() == ProjectionState.ESTABLISHED) {
            YLog.i(tag(), "onFrontToBackGround: projection");
            IMeetingHandler meetingHandler = ServiceManager.getMeetingService().getMeeting(ServiceManager.getActiveCall().getCid());
            if (meetingHandler != null) {
                meetingHandler.getProjection().stopShare();
            }

        }

        // Skips the floating-window refresh and the account-service notice for a busy UI outside
        // the main process. The projection stop above has already run.
        if (MeetingUiController.getInstance().isBusy()) {
            if (!isMainProcess) {
                return;
            }
        }
        try {
            MeetingUiController.getInstance().getProjectionUI().refreshShareKeyFloatWindow(YLPartnerManager.getInstance().getCallState(), MeetingUiController.getInstance().getMeetingState());
        } catch (Throwable throwable) {
            //ignore
        }
        //退到后台通知账号服务
        if (iAccountServiceRouter != null) {
            iAccountServiceRouter.enterBackground();
        }
    }

    @Override
    public void onBackGroundToFront() {

        // The same busy and non-main-process check as above. In a meeting, the share-key floating
        // window is removed when the app comes to the front.
        if (MeetingUiController.getInstance().isBusy()) {
            if (!isMainProcess) {
                return;
            }
        }
        if (MeetingUiController.getInstance().getCallUiState() == CallUiState.MEETING) {
            MeetingUiController.getInstance().getProjectionUI().removeShareKeyFloatWindow();
        }
        YLog.i(tag(), "onBackGroundToFront");

    }

    @Override
    public void onScreenOnToOff() {

    }

    @Override
    public void onScreenOffToOn() {
        YLog.i(tag(), "onScreenOn");
    }


    /**
     * Converts voice-call volume to a percentage of its maximum. Example: current 5 with maximum 7
     * gives 0.714, which rounds to 71. Before start() sets mAudioManager, nothing is sent.
     */
    private void updateYmtVolume() {
        if (mAudioManager != null) {
            int curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            float percent = Float.valueOf(curVolume) / maxVolume;
            YppAudioManager.getInstance().setYmtSpeakerVolume(Math.round(percent * 100), null);
        }
    }

    /**
     * Built in the constructor. Subclasses can reach it since it is protected.
     */
    protected ProjectionToMeetingReceiver meetingReceiver;

    /**
     * Sends Wi-Fi details only while the access-point Wi-Fi is open, otherwise an empty entity.
     * The Miracast name is the network name plus "-Miracast", so "Room1" becomes "Room1-Miracast",
     * and it stays empty when the name is empty.
     */
    private void setWifiInfoToYmc() {
        WifiInfoEntity wifiInfo = NetworkManager.getInstance().getWifiInfo();
        boolean wifiOpen = NetworkManager.getInstance().isAPWifiOpen();
        if (wifiOpen) {
            ServiceManager.getMeetingService().setWifiInfo(wifiInfo);
            String netName = TextUtils.isEmpty(wifiInfo.getNetName()) ? "" : NetworkManager.getInstance().getWifiInfo().getNetName() + "-Miracast";
            ServiceManager.getMeetingService().setMiraCastDeviceName(netName);
        } else {
            ServiceManager.getMeetingService().setWifiInfo(new WifiInfoEntity());
            ServiceManager.getMeetingService().setMiraCastDeviceName("");
        }
    }

    /**
     * On a locale change the share-key floating window is removed and then rebuilt from the
     * current states. The local device list is converted and sent to the meeting service again.
     */
    private LocaleObserver.LocaleListener localeListener = () -> {
        MeetingUiController.getInstance().getProjectionUI().removeShareKeyFloatWindow();
        try {
            MeetingUiController.getInstance().getProjectionUI().refreshShareKeyFloatWindow(YLPartnerManager.getInstance().getCallState(), MeetingUiController.getInstance().getMeetingState());
        } catch (Throwable throwable) {
            //ignore
        }
        ServiceManager.getMeetingService().setShareDeviceInfoEx(ModelUtil.convertDevice(ProjectionDeviceManager.getInstance().getProjectionDevices()));
    };
}
