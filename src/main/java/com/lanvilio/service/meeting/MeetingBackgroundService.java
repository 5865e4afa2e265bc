/*
 * Reacts to meeting events in the background: incoming invites, invite cancels, connects, and
 * remote create or join commands. For each event it decides whether to reject, show a notification
 * or open a screen. One lazily made instance shares the base class handler with a reusable task
 * that opens the invite screen, either at once or after 1000 ms, and later events for the same cid
 * remove that pending post. Invites are rejected on several busy conditions, which are checked
 * differently depending on whether the meeting UI reports isYmAction. start pairs with stop: it
 * runs the main-process work (recovery check, auto login, login listener) and registers two app
 * bridge request receivers that stop removes again.
 */
package com.lanvilio.service.meeting;

import android.app.Activity;

import com.lanvilio.appbridge.AppBridgeRequestReceiver;
import com.lanvilio.appbridge.YppAppBridge;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.foreback.BringFrontTask;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IDialServiceARouter;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.ComponentProcessHelper;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.model.CancelMeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.VideoCodecConfigEntity;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.account.bean.AccountState;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.listener.AccountLoginListener;
import com.lanvilio.ylservice.listener.IAccountLoginListener;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.ylservice.utils.PUtils;
import com.lanvilio.yltvcommon.abs.call.model.MeetingHandlerState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.lanvilio.audio.YppAudioManager;

public class MeetingBackgroundService extends BaseMeetingBackgroundService {
    /**
     * Created lazily by the synchronized getInstance, so every caller shares one invite state and
     * one handler.
     */
    private static MeetingBackgroundService mInstance;
    /**
     * Cid of the last invite that passed the checks and was scheduled for display, and -1 before
     * the first one. A repeat invite with this cid only cancels the pending post, and connect or
     * cancel events for this cid remove the pending screen.
     */
    private int mCurInviteCid = -1;

    /**
     * Handles the bridge key "request.call.ui.state.idle" registered in start. It logs whether the
     * meeting UI is busy, then leaves the active meeting whatever that value was, and answers with
     * null.
     */
    private final AppBridgeRequestReceiver<Void, Void> mCallUiStateIdleRequestReceiver =
            new AppBridgeRequestReceiver<Void, Void>(){
                @Override
                public Void onReceive(Void params) {
                    final  boolean isBusy = MeetingUiController.getInstance().isBusy();
                    YLog.i(tag(), "onCallUiStateIdleRequestReceiver: isBusy=" + isBusy);
                    ServiceManager.getMeetingService().getActiveMeeting().getMeeting().leave(null);
                    return null;
                }
            };

    /**
     * Answers "request.process.id" with the pid of the process this service runs in.
     */
    private final AppBridgeRequestReceiver<Void, Integer> mProcessIdRequestReceiver =
            new AppBridgeRequestReceiver<Void, Integer>(){
                @Override
                public Integer onReceive(Void params) {
                    return android.os.Process.myPid();
                }
            };

    /**
     * Added in startMainProcessTask only in the main process, and removed in stop. After each
     * successful login it asks the meeting service for the video codec config.
     */
    private final IAccountLoginListener mAccountLoginListener = new AccountLoginListener() {
        @Override
        public void onLoginSuccess() {
            ServiceManager.getMeetingService().getVideoCodecConfig(new CallBack<VideoCodecConfigEntity, BizCodeModel>() {

                @Override
                public void onSuccess(VideoCodecConfigEntity videoCodecConfigEntity) {

                }

                @Override
                public void onFailure(BizCodeModel error) {
                    super.onFailure(error);
                }
            });
        }

        @Override
        public void onLogout(int reason) {
            super.onLogout(reason);
            YLog.i(tag(), "onLogout sss" + reason);
        }
    };


    /**
     * Synchronized so two threads calling at the same time cannot build two instances.
     */
    public static synchronized MeetingBackgroundService getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingBackgroundService();
        }
        return mInstance;
    }

    /**
     * Field initializers run before this body, so the invite task already exists here. This line
     * gives it the same handler that later posts and removes it.
     */
    private MeetingBackgroundService() {
        mShowMeetingInviteActivityTask.setHandler(mHandler);
    }

    /**
     * Reusable task that opens the invite screen for the cid given by setParams. It is posted
     * through mHandler, or run directly on the calling thread from handleMeetingInvite.
     */
    private final BringFrontTask<Integer> mShowMeetingInviteActivityTask = new BringFrontTask<Integer>() {

        @Override
        public void excuteTask(Integer cid) {
            YLog.i(tag(), "Recv MeetingInvite " + cid);
            // When configuration hides invite alerts, only the ring tone is stopped, and no screen
            // or notification change follows.
            if (MeetingConfig.View.isEnableHideMeetingInviteAlert()) {
                YppAudioManager.getInstance().stopRingTone();
                return;
            }
            // The invite notification is removed first, so the notification and the full invite
            // screen are not both shown.
            MeetingUiController.getInstance().getMeetingUI().removeMeetingInviteNotification();
            final ActivityStackManager manager = ActivityStackManager.getInstance();
            final Activity top = manager.getTopActivity();
            // If the app has been exited, it is restarted before the invite activity opens. Both
            // branches start the activity from the application context, and the top activity is
            // only logged.
            if (manager.hasExitApp()) {
                YLog.i(tag(), "Launch StartActivity ");
                ActivityStackManager.restartApp(AppWrapper.getApp());
                MeetingUiController.getInstance().getMeetingUI().startMeetingInviteActivity(AppWrapper.getApp(), cid);
            } else {
                YLog.i(tag(), "start MeetingInviteActivity from " + top);
                MeetingUiController.getInstance().getMeetingUI().startMeetingInviteActivity(AppWrapper.getApp(), cid);
            }
        }
    };

    /**
     * Looks for a meeting to recover after startup. With auto login on, it polls every 500 ms
     * until the account reaches REGED, then asks for the record. With auto login off, it asks at
     * once. A failed auto login query also reposts the whole check after 500 ms.
     */
    private final Runnable mRecoveryMeetingCheckTask = new Runnable() {
        @Override
        public void run() {
            // Without an account router the check does nothing and is not reposted.
            if (iAccountServiceRouter != null) {
                YLog.i(tag(), "mRecoveryMeetingCheckTask getAutoLogin");
                iAccountServiceRouter.getAutoLogin(new CallBack<Boolean, BizCodeModel>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        super.onSuccess(aBoolean);
                        YLog.i(tag(), "mRecoveryMeetingCheckTask onSuccess aBoolean: " + aBoolean);
                        if (aBoolean) {
                            final AccountState state = iAccountServiceRouter.getLoginState();
                            YLog.i(tag(), "mRecoveryMeetingCheckTask onSuccess AccountState: " + state);
                            // Example: auto login is true but the state is anything other than
                            // REGED, so the task reposts itself and checks again 500 ms later.
                            if (AccountState.REGED.equals(state)) {
                                getRecoveryMeetingRecord();
                            } else {
                                YLog.i(tag(), "mRecoveryMeetingCheckTask onSuccess retry");
                                mHandler.postDelayed(mRecoveryMeetingCheckTask, 500);
                            }
                        } else {
                            getRecoveryMeetingRecord();
                        }
                    }

                    @Override
                    public void onFailure(BizCodeModel error) {
                        super.onFailure(error);
                        YLog.i(tag(), "mRecoveryMeetingCheckTask onFailure");
                        mHandler.postDelayed(mRecoveryMeetingCheckTask, 500);
                    }

                    // Shared by both success paths. A record that is found opens the recovery
                    // meeting activity.
                    private void getRecoveryMeetingRecord() {
                        ServiceManager.getJoinHistoryService().getRecoveryMeetingRecord(new BizCodeCallback<MeetingRecordEntity>() {
                            @Override
                            protected void onSuccessGetResult(MeetingRecordEntity meetingRecordEntity) {
                                MeetingUiController.getInstance().getMeetingUI().startRecoveryMeetingActivity(AppWrapper.getApp(), meetingRecordEntity);
                            }

                            @Override
                            public void onFailure(BizCodeModel error) {
                                // Only biz code 902511 restarts the check after 500 ms. Any other
                                // failure ends it with no recovery screen.
                                if (error.getBizCode() == 902511) {
                                    YLog.i(tag(), "getRecoveryMeetingRecord onFailure retry");
                                    mHandler.postDelayed(mRecoveryMeetingCheckTask, 500);
                                }
                            }
                        });
                    }
                });
            }
        }
    };

    @Override
    public void start() {
        // The base start runs first, then the main-process work, then registration of the two
        // bridge receivers under the string keys below.
        super.start();
        startMainProcessTask();
        YppAppBridge.getInstance().addRequestReceiver("request.call.ui.state.idle", mCallUiStateIdleRequestReceiver);
        YppAppBridge.getInstance().addRequestReceiver("request.process.id", mProcessIdRequestReceiver);
    }

    @Override
    public void stop() {
        // Undoes start. The login listener is removed whether or not this is the main process, and
        // both bridge keys are unregistered.
        super.stop();
        if (iAccountServiceRouter != null) {
            iAccountServiceRouter.removeLoginListener(mAccountLoginListener);
        }
        YppAppBridge.getInstance().removeRequestReceiver("request.call.ui.state.idle");
        YppAppBridge.getInstance().removeRequestReceiver("request.process.id");
    }

    @Override
    public void onFrontToBackGround() {
        super.onFrontToBackGround();
    }

    @Override
    public void onBackGroundToFront() {
        super.onBackGroundToFront();
    }

    @Override
    protected void onMeetingConnected(int cid) {
        if (cid == mCurInviteCid) {
            mHandler.removeCallbacks(mShowMeetingInviteActivityTask);
        }
    }

    @Override
    protected void onRejectInvite(int cid) {
        MeetingUiController.getInstance().removeMeeting(cid);
    }

    @Override
    protected void onMeetingInvite(int cid) {
        MeetingUiController.getInstance().addMeeting(cid);
        MeetingUiController.getInstance().setMeetingHandlerState(cid, MeetingHandlerState.MEETING_INVITE);
        // When isYmAction is true the invite takes this branch and always returns here. The
        // do-not-disturb, dialer and same-cid checks below apply only in the other case.
        if (MeetingUiController.getInstance().getMeetingUI().isYmAction()) {
            final IAccountServiceRouter accountService = (IAccountServiceRouter) ModuleManager.getService("/account/service");
            final IPhoneServiceRouter phoneService = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
            // Rejects only when every object is present, multiple calls are disabled for the
            // account, and there is a phone call or a busy meeting UI. A null router, session or
            // info skips the reject and goes on to show the invite.
            if(accountService != null && accountService.getAccountSession() != null && accountService.getAccountSession().getAdditionalInfo() != null
            && phoneService != null &&!accountService.getAccountSession().getAdditionalInfo().isEnableMultipleCall()
                    && (phoneService.isInPhone() || MeetingUiController.getInstance().isBusy())){
                mHandler.removeCallbacks(mShowMeetingInviteActivityTask);
                ServiceManager.getMeetingService().rejectInvite(cid, null);
                YLog.i(tag(), "onMeetingInvxaite isEnableMultipleCall:" + accountService.getAccountSession().getAdditionalInfo().isEnableMultipleCall());
                return;
            }
            mCurInviteCid = cid;
            // With a visible activity, the screen opens on the next handler turn. Otherwise a
            // notification is shown once the invite info arrives, and the screen is posted 1000 ms
            // later, which leaves time for a cancel or connect event to remove it.
            if (ActivityStackManager.getInstance().hasVisibleActivity()) {
                // Removing before posting keeps at most one invite task queued, because the one
                // task object holds only the latest cid.
                mHandler.removeCallbacks(mShowMeetingInviteActivityTask);
                mShowMeetingInviteActivityTask.setParams(cid);
                mHandler.post(mShowMeetingInviteActivityTask);
            } else {
                ServiceManager.getMeetingService().getInviteInfo(cid, new CallBack<MeetingInviteModel, BizCodeModel>() {
                    @Override
                    public void onSuccess(MeetingInviteModel meetingInviteModel) {
                        MeetingUiController.getInstance().getMeetingUI().showMeetingInviteNotification(meetingInviteModel);
                    }
                });
                mHandler.removeCallbacks(mShowMeetingInviteActivityTask);
                mShowMeetingInviteActivityTask.setParams(cid);
                mHandler.postDelayed(mShowMeetingInviteActivityTask, 1000);
            }
            return;
        }
        // A new cid runs the checks below. A repeat of the current cid only cancels the pending
        // screen, in the else branch.
        if (cid != mCurInviteCid) {
            // Do-not-disturb rejects the invite at once and cancels any screen still pending.
            if(MeetingSettingServiceImpl.getInstance().getDoNotDisturb()){
                mHandler.removeCallbacks(mShowMeetingInviteActivityTask);
                ServiceManager.getMeetingService().rejectInvite(cid, null);
                YLog.i(tag(), "onMeetingInvite getDoNotDisturb");
                return;
            }
            IDialServiceARouter iDialServiceARouter = (IDialServiceARouter) ModuleManager.getService("/dialservice/router");
            if (iDialServiceARouter != null) {
                final int dialUIState = iDialServiceARouter.getDialUIState();
                YLog.i(tag(), "handleMeetingInvite dialUIState:" + dialUIState);
                // 1: the dial screen is currently dialling
                if (dialUIState == 1) {
                    YLog.i(tag(), "handleMeetingInvite reject onMeetingInvite by dial");
                    ServiceManager.getMeetingService().rejectInvite(cid, null);
                    return;
                }
            }

            IPhoneServiceRouter phoneService = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
            // A missing phone router counts as IDLE, so the invite is rejected only when a router
            // is present and reports another state.
            PhoneUiState phoneUiState = phoneService == null ? PhoneUiState.IDLE : phoneService.getPhoneUiState();

            if (phoneUiState != PhoneUiState.IDLE) {
                mHandler.removeCallbacks(mShowMeetingInviteActivityTask);
                ServiceManager.getMeetingService().rejectInvite(cid, null);
                YLog.i(tag(), "onMeetingInvite has Phone");
                return;
            }
            ActivityStackManager.getInstance().getTopActivity();
            YLog.i(tag(), "Recv meetingInvite " + cid);
            // Stored before handleMeetingInvite so that later connect, cancel and repeat events
            // for this cid match it.
            mCurInviteCid = cid;
            // Board, bar and host device types pass isInvite true. This makes handleMeetingInvite
            // open the screen at once, even with no visible activity.
            handleMeetingInvite(cid, DevType.isMeetingBoardDevice() || DevType.isMeetingBarDevice() || DevType.isYmrHostDevice());
        } else {
            mHandler.removeCallbacks(mShowMeetingInviteActivityTask);
            YLog.i(tag(), "onMeetingInvite same " + cid);
        }
    }

    @Override
    protected void onMeetingInviteCancel(int cid) {
        if (cid == mCurInviteCid) {
            mHandler.removeCallbacks(mShowMeetingInviteActivityTask);
        }
    }

    @Override
    public void onCancelMeetingInvite(CancelMeetingInviteModel model) {
        // The cancel model goes to the same notification call used for invites. The pending screen
        // is removed only when the task holds a cid.
        MeetingUiController.getInstance().getMeetingUI().showMeetingInviteNotification(model);
        if (mShowMeetingInviteActivityTask.getParams() != null) {
            mHandler.removeCallbacks(mShowMeetingInviteActivityTask);
        }
    }

    @Override
    protected void onCommandCreateMeeting() {
        if(MeetingSettingServiceImpl.getInstance().getDoNotDisturb()){
            YLog.i(tag(), "onCommandCreateMeeting getDoNotDisturb");
            return;
        }
        final IPhoneServiceRouter phoneService = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
        if (phoneService != null && !PhoneUiState.IDLE.equals(phoneService.getPhoneUiState())) {
            YLog.i(tag(), "onCommandCreateMeeting in phone call");
            return;
        }
        final MeetingState meetingState = MeetingUiController.getInstance().getMeetingState();
        if (!MeetingState.IDLE.equals(meetingState)) {
            YLog.i(tag(), "onCommandCreateMeeting in meeting");
            return;
        }
        YLog.i(tag(), "onCommandCreateMeeting");
        CallEntrance.createMeeting(ActivityStackManager.getInstance().getTopActivity() == null ? AppWrapper.getApp() : ActivityStackManager.getInstance().getTopActivity());
    }

    @Override
    protected void onCommandJoinMeeting(String number, String numberType) {
        if(MeetingSettingServiceImpl.getInstance().getDoNotDisturb()){
            YLog.i(tag(), "onCommandJoinMeeting getDoNotDisturb");
            return;
        }
        final IPhoneServiceRouter phoneService = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
        if (phoneService != null && !PhoneUiState.IDLE.equals(phoneService.getPhoneUiState())) {
            YLog.i(tag(), "onCommandJoinMeeting in phone call");
            return;
        }
        final MeetingState meetingState = MeetingUiController.getInstance().getMeetingState();
        if (!MeetingState.IDLE.equals(meetingState)) {
            YLog.i(tag(), "onCommandJoinMeeting in meeting");
            return;
        }
        YLog.i(tag(), "onCommandJoinMeeting");
        CallEntrance.joinMeeting(ActivityStackManager.getInstance().getTopActivity() == null ? AppWrapper.getApp() : ActivityStackManager.getInstance().getTopActivity(),
                number, numberType, MeetingSettingServiceImpl.getInstance().isDefaultOpenCamera(), false);
    }

    private void startMainProcessTask() {
        // Stores the result in the base class field. Only the main process runs the recovery
        // check, auto login and login listener.
        isMainProcess = ComponentProcessHelper.getInstance().isMainProcess();
        if (isMainProcess) {
            mHandler.post(mRecoveryMeetingCheckTask);
            if (iAccountServiceRouter != null) {
                iAccountServiceRouter.getAutoLogin(new BizCodeCallback<Boolean>() {

                    @Override
                    protected void onSuccessGetResult(Boolean aBoolean) {
                        YLog.i(tag(), "startMeetingMainProcessTask onSuccessGetResult aBoolean: " + aBoolean);
                        // Auto login starts only when the account reports it as enabled. A failed
                        // query goes to BizCodeCallback's own handling, and no login is attempted
                        // here.
                        if (aBoolean) {
                            PUtils.iLog(tag(), "start", "auto login");
                            iAccountServiceRouter.autoLogin(null);
                        }
                    }
                });

                iAccountServiceRouter.addLoginListener(mAccountLoginListener);
            }
        }
    }

    /**
     * isInvite true means the screen opens at once. Example: a device of another type with no
     * visible activity gets the screen after 1000 ms, while the same device with a visible
     * activity opens it synchronously inside this call.
     */
    private void handleMeetingInvite(int cid, boolean isInvite) {
        final MeetingState meetingState = MeetingUiController.getInstance().getMeetingState();
        final IPhoneServiceRouter phoneService = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
        final PhoneUiState phoneState = phoneService == null ? PhoneUiState.IDLE : phoneService.getPhoneUiState();
        // The caller did not test the meeting state, so a running meeting or a non-idle phone
        // rejects the invite here.
        if (!MeetingState.IDLE.equals(meetingState) || !PhoneUiState.IDLE.equals(phoneState)) {
            ServiceManager.getMeetingService().rejectInvite(cid, null);
            return;
        }
        if (!ActivityStackManager.getInstance().hasVisibleActivity() && !isInvite) {
            mHandler.removeCallbacks(mShowMeetingInviteActivityTask);
            mShowMeetingInviteActivityTask.setParams(cid);
            mHandler.postDelayed(mShowMeetingInviteActivityTask, 1000);
        } else {
            // Runs the task directly on the current thread instead of posting it, so nothing is
            // left pending for later cancel events to remove.
            mShowMeetingInviteActivityTask.excuteTask(cid);
        }
    }
}
