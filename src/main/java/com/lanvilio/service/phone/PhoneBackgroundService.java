/*
 * Singleton that connects phone call events to the phone UI. start registers a call listener, a
 * projection listener and an account login listener, and creates the notifier singletons. It also
 * initializes the phone and call-log services and enables calling only when the phone account is
 * REGED. Ringback, ring, answering and make-call commands become PhoneIntent objects passed to
 * PhoneUIController.prepared; when the UI is not idle or a meeting is running, the call id is
 * queued with pushCallId instead. On finish the controller is notified, and cameras close once the
 * UI is idle again. stop removes the projection and login listeners and shuts down the locale
 * observer.
 */
package com.lanvilio.service.phone;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.notifier.BatteryNotifier;
import com.lanvilio.base.notifier.BluetoothNotifier;
import com.lanvilio.base.notifier.HeadsetNotifier;
import com.lanvilio.base.notifier.ZoneNotifier;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.camera.PhoneCameraManager;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.service.phone.ui.IPhoneUIProxy;
import com.lanvilio.service.phone.utils.LocaleObserver;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.account.bean.AccountState;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.listener.AccountLoginListener;
import com.lanvilio.ylservice.listener.IAccountLoginListener;
import com.lanvilio.ylservice.utils.PUtils;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import org.lanvilio.projection.IProjectionEvent;
import org.lanvilio.projection.ProjectionEventAdapter;
import org.lanvilio.projection.YppProjectionManager;

public class PhoneBackgroundService {
    private static final String TAG = "PhoneBackgroundService";
    /**
     * Created lazily by the synchronized getInstance, so concurrent first callers share a single
     * instance.
     */
    private static PhoneBackgroundService mInstance;
    private final Handler mHandler;
    private final com.lanvilio.service.phone.api.IPhoneService mApi;
    /**
     * Looked up once in the constructor and may be null; each use in this class checks for null
     * first.
     */
    private IAccountServiceRouter iAccountServiceRouter;
    private boolean isMainProcess = true;
    /**
     * Only used as a null gate before calling inMeeting, which does its own fresh lookup of the
     * same service.
     */
    private IMeetingUIRouter mMeetingRouter;

    private PhoneBackgroundService() {
        mApi = PhoneServiceManager.getPhoneService();
        PUtils.iLog(TAG, "init");
        mHandler = new Handler(Looper.getMainLooper());
        iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        mMeetingRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
    }

    public static synchronized PhoneBackgroundService getInstance() {
        if (mInstance == null) {
            mInstance = new PhoneBackgroundService();
        }
        return mInstance;
    }

    public void start() {
        PUtils.iLog(TAG, "start");
        PhoneServiceManager.getPhoneService().addCallListener(mCallAdapter);
        IPhoneHandler call = PhoneServiceManager.getPhoneService().getActiveCall();
        // A call already ringing before the listener was added above would not reach it, so onRing
        // is replayed by hand for that call id.
        if (call.getStatus() == CallState.RINGING) {
            PUtils.iLog(TAG, "phone state is onRing");
            mCallAdapter.onRing(call.getCid());
        }
        YppProjectionManager.getInstance().addProjectionListener(mProjectionEventListener);
        // Each getInstance result is discarded; the calls only make sure these notifier singletons
        // exist from start onward.
        BatteryNotifier.getInstance();
        BluetoothNotifier.getInstance();
        HeadsetNotifier.getInstance();
        ZoneNotifier.getInstance();
        PhoneServiceManager.getPhoneService().initialize();
        PhoneServiceManager.getCallogService().initialize();
        PhoneServiceManager.getCalLogService2().initialize();

        startMainProcessTask();
        // Sets the initial call-enable flag from the current registration; a null router disables
        // calls. Later changes come through mAccountLoginListener.
        if (iAccountServiceRouter != null && iAccountServiceRouter.getPhoneAccountState() == AccountState.REGED) {
            PhoneServiceManager.getPhoneService().setCallEnable(true);
        } else {
            PhoneServiceManager.getPhoneService().setCallEnable(false);
        }
    }

    /**
     * The auto-login flag is fetched asynchronously and autoLogin runs only if it is true. The
     * login listener is added right away, without waiting for that callback.
     */
    private void startMainProcessTask() {
        if (iAccountServiceRouter != null) {
            YLog.i(TAG , "startPhoneMainProcessTask getAutoLogin");
            iAccountServiceRouter.getAutoLogin(new BizCodeCallback<Boolean>() {
                @Override
                protected void onSuccessGetResult(Boolean aBoolean) {
                    YLog.i(TAG , "startPhoneMainProcessTask onSuccessGetResult aBoolean: " +aBoolean);
                    if (aBoolean){
                        PUtils.iLog(TAG, "start", "auto login");
                        iAccountServiceRouter.autoLogin(null);
                    }
                }
            });
            iAccountServiceRouter.addLoginListener(mAccountLoginListener);
        }
    }

    public void stop() {
        PUtils.iLog(TAG, "stop");
        YppProjectionManager.getInstance().removeProjectionListener(mProjectionEventListener);
        LocaleObserver.getInstance().shutdownObserver();
        if (iAccountServiceRouter != null) {
            iAccountServiceRouter.removeLoginListener(mAccountLoginListener);
        }
    }

    /**
     * 设置 IPhoneUIProxy
     *
     * @param proxy UI 代理接口
     * @return 当前实例
     */
    public <Proxy extends IPhoneUIProxy> PhoneBackgroundService setUIProxy(Proxy proxy) {
        // Delegates to the controller and returns this so the call can be chained after
        // getInstance.
        PhoneUIController.getInstance().setUIProxy(proxy);
        return this;
    }

    /**
     * 同步呼叫
     *
     * @param context
     * @param cid     呼叫cid
     */
    private void syncRingback(Context context, int cid) {
        // Call type 14 asks for both mic and camera open. The availability flags report the actual
        // permission grants, so the UI can tell a request from a granted permission.
        PhoneIntent intent = new PhoneIntent();
        intent.setCallType(14);
        intent.setIncomingId(cid);
        intent.setOpenMic(true);
        intent.setOpenCamera(true);
        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        startCallActivity(context, intent);
    }

    /**
     * Call type 6 opens the mic with the camera off. Image capture is turned off only when
     * DevType.isSipHoneDevice returns true.
     */
    private void incoming(Context context, int cid) {
        PhoneIntent intent = new PhoneIntent();
        intent.setCallType(6);
        intent.setIncomingId(cid);
        intent.setOpenMic(true);
        intent.setOpenCamera(false);
        if (DevType.isSipHoneDevice()) {
            intent.setImageCapture(false);
        } else {
            intent.setImageCapture(true);
        }
        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        startCallActivity(context, intent);
    }

    /**
     * Call type 18 carries only the call id and always uses the application context.
     */
    private void answering(int cid) {
        PhoneIntent intent = new PhoneIntent();
        intent.setCallType(18);
        intent.setIncomingId(cid);
        startCallActivity(AppWrapper.getApp(), intent);
    }

    /**
     * Keeps the call-enable flag in line with the REGED check made in start; any state other than
     * REGED disables calls.
     */
    private final IAccountLoginListener mAccountLoginListener = new AccountLoginListener() {

        @Override
        public void onLoginSuccess() {
        }

        @Override
        public void onPhoneAccountStateChange(AccountState state) {
            YLog.d(TAG, "Receive Account state from Sip Account " + state);
            if (state == AccountState.REGED) {
                PhoneServiceManager.getPhoneService().setCallEnable(true);
            } else {
                PhoneServiceManager.getPhoneService().setCallEnable(false);
            }
        }
    };


    private IMeetingUIRouter getMeetingModule() {
        return (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
    }

    private final IPhoneEventListener mCallAdapter = new PhoneEventLsnrAdapter() {
        @Override
        public void onRingback(int cid) {
            // Stays false when the router looked up in the constructor was null, even if a meeting
            // is running.
            boolean isInMeeting = false;
            if (mMeetingRouter != null) {
                isInMeeting = inMeeting();
            }
            YLog.i(TAG, "Recv onRingback cid: " + cid + " isInMeeting: " + isInMeeting + ",phoneState:" + PhoneUIController.getInstance().getPhoneUiState());
            // A new outgoing UI is opened only when the UI is idle and no meeting runs. The
            // application context is used if the app has exited, otherwise the top activity.
            if (PhoneUIController.getInstance().getPhoneUiState() == PhoneUiState.IDLE && !isInMeeting) {
                ActivityStackManager asmInstance = ActivityStackManager.getInstance();
                Activity act = asmInstance.getTopActivity();
                if (asmInstance.hasExitApp()) {
                    YLog.i(TAG, "Launch StartActivity ");
                    syncRingback(AppWrapper.getApp(), cid);
                } else {
                    YLog.i(TAG, "start OutgoingActivity from " + act);
                    syncRingback(act, cid);
                }
            } else {
                // When the UI is busy, the id is queued and the UI state exchanged, except during
                // multi-calls or when this id is already the active PHONE_OUTGOING call. Example:
                // active id 3 in PHONE_OUTGOING with ringback for 3 does nothing; ringback for 5
                // is pushed.
                if ((PhoneUIController.getInstance().getActiveCallId() != cid ||
                        (PhoneUIController.getInstance().getPhoneUiState() != PhoneUiState.PHONE_OUTGOING)) &&
                        !PhoneUIController.getInstance().isMultiCalls()) {
                    PhoneUIController.getInstance().pushCallId(cid);
                    PhoneUIController.getInstance().exchangeUIState();
                }
            }
        }

        @Override
        public void onRing(int cid) {
            // Unlike onRingback, the meeting check here does not depend on mMeetingRouter.
            boolean isInMeeting = inMeeting();
            YLog.i(TAG, "Recv incoming cid: " + cid + " isInMeeting: " + isInMeeting);
            IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
            // Each link of the session chain is null-checked; if any link is missing, the
            // multiple-call rule is skipped.
            if (accountServiceRouter != null && accountServiceRouter.getAccountSession() != null && accountServiceRouter.getAccountSession().getAdditionalInfo() != null) {
                // Rejects the incoming call by hanging it up when a call is already in progress
                // and the account does not allow multiple calls.
                if (PhoneUIController.getInstance().isBusy() && !accountServiceRouter.getAccountSession().getAdditionalInfo().isEnableMultipleCall()) {
                    YLog.w(TAG, "isEnableMultipleCall: " + accountServiceRouter.getAccountSession().getAdditionalInfo().isEnableMultipleCall());
                    mApi.getHandler(cid).hangup();
                    return;
                }
            }

            // The controller's maximum call count applies whatever the account setting says.
            if (PhoneUIController.getInstance().isInMaxCallsCount()) {
                YLog.w(TAG, "incoming isInMaxCallsCount");
                mApi.getHandler(cid).hangup();
                return;
            }

            // Uses the same launch rule as onRingback. When the UI is busy, the id is only queued,
            // without exchanging the UI state.
            if (PhoneUIController.getInstance().getPhoneUiState() == PhoneUiState.IDLE && !isInMeeting) {
                ActivityStackManager asmInstance = ActivityStackManager.getInstance();
                Activity act = asmInstance.getTopActivity();
                if (asmInstance.hasExitApp()) {
                    YLog.i(TAG, "Launch StartActivity ");
                    incoming(AppWrapper.getApp(), cid);
                } else {
                    YLog.i(TAG, "start CallActivity from " + act);
                    incoming(act, cid);
                }
            } else {
                PhoneUIController.getInstance().pushCallId(cid);
            }
        }

        @Override
        public void onEstablish(int cid) {
            // An established call no longer waits as an incoming one, so its id is dropped from
            // the incoming queue.
            PhoneUIController.getInstance().removeCallIdForIncoming(cid);
        }

        @Override
        public void onAnswering(int cid) {
            answering(cid);
        }

        @Override
        public void onFinish(int cid, BizCodeModel bizCode) {
            YLog.i(TAG, "onFinish  cid:" + cid + "bizcode " + bizCode);
            // The adapter's own handling runs before the controller is updated.
            super.onFinish(cid, bizCode);

            // A null bizCode is reported with the fixed code 900200 and an empty message.
            if (bizCode != null) {
                PhoneUIController.getInstance().notifyPhoneFinishChange(cid, bizCode.getBizCode(), bizCode.getMsg());
            } else {
                PhoneUIController.getInstance().notifyPhoneFinishChange(cid, 900200, "");
            }

            // Runs after the finish notification; the idle check below reads the state this call
            // leaves behind.
            PhoneUIController.getInstance().exitPhoneState(cid, bizCode);

            // Cameras are closed and media released only when no call is left in the UI, so
            // finishing one of several calls keeps them open.
            if (PhoneUIController.getInstance().getPhoneUiState() == PhoneUiState.IDLE) {
                PhoneCameraManager.getInstance().closeAllCamera(cid);
                releaseMedia();
                YLog.i(TAG, "onFinish: " + DeviceCallStateManager.getInstance().getCallState());
            }
        }

        public void releaseMedia() {
            YLog.i(TAG, "releaseMedia");
            releaseAudioDeviceManager();
        }

        public void releaseAudioDeviceManager() {
            YLog.i(TAG, "releaseAudioDeviceManager");
        }

        @Override
        public void onCommandMakeCall(String number, int mediaType) {
            // Any non-idle UI state counts as in a call. The command is then dropped without
            // feedback, as it is during a meeting.
            boolean isInCalling = PhoneUIController.getInstance().getPhoneUiState() != PhoneUiState.IDLE;
            boolean isInMeeting = false;
            if (mMeetingRouter != null) {
                isInMeeting = inMeeting();
            }
            YLog.i(TAG, "Recv onCommandMakeCall number: " + number + " mediaType: " + mediaType + ",isInMeeting " + isInMeeting + ",isInCalling " + isInCalling);
            if (isInCalling || isInMeeting) {
                return;
            }

            PhoneIntent intent = new PhoneIntent();
            intent.setCallType(5);
            intent.setOpenMic(true);
            // The camera opens only for mediaType 1; for example, mediaType 0 starts an audio-only
            // call with the mic open.
            intent.setOpenCamera(mediaType == 1);
            intent.setNumber(number);
            intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
            intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));

            startCallActivity(AppWrapper.getApp(), intent);
        }
    };

    /**
     * No activity is started here. The intent gets skip-preview when the phone manager enables it
     * and is then handed to PhoneUIController.prepared.
     */
    private void startCallActivity(Context context, PhoneIntent intent) {

        if (PhoneManager.getInstance().getSkipPreviewEnable()) {
            intent.setSkipPreview(true);
        }

        PhoneUIController.getInstance().prepared(intent);

    }

    /**
     * onProjectionStart does nothing. A projection becoming available asks the controller to
     * upgrade the current two-party call into a meeting with projection.
     */
    private final IProjectionEvent mProjectionEventListener = new ProjectionEventAdapter() {

        @Override
        public void onProjectionStart(String sn) {
        }

        @Override
        public void onProjectionAvailable(String sn) {
            PhoneUIController.getInstance().p2pUpgradeToMeetingWithProjectionInTalking();
        }
    };

    private LocaleObserver.LocaleListener localeListener = () -> {
    };

    /**
     * The service is looked up again on every call; a null router counts as not in a meeting.
     */
    private boolean inMeeting() {
        IMeetingUIRouter meetingRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        if (meetingRouter != null && meetingRouter.getMeetingState() == MeetingState.IN_MEETING) {
            return true;
        } else {
            return false;
        }
    }
}
