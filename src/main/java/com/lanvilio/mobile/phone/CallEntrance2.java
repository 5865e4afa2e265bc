/*
 * Starts outgoing, flipped and incoming phone calls, brings the call screen back to the front, and
 * upgrades a point-to-point call into a meeting. Each outgoing path checks a series of conditions
 * and stops with a toast at the first one that fails: a system call in progress, no phone login,
 * or the call limit already reached. It then fills a PhoneIntent with a call type, media flags and
 * the current camera and microphone permission results, and passes it to startCallActivity. That
 * method calls PhoneUIController.prepared straight away, or first asks the user to leave a busy
 * meeting. Every member is static, and shared state lives in the singletons it calls.
 */
package com.lanvilio.mobile.phone;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanvilio.account.SipAccountInfo;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.YDialog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.ActionSheet;
import com.lanvilio.mobile.phone.p2p.ui.PhoneCallActivity;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneIntent;
import com.lanvilio.service.phone.PhoneManager;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneStateManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.model.UpgradeMeetingParam;
import com.lanvilio.ylservice.phone.CallFlipInfo;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import java.util.Arrays;
import java.util.List;

import org.lanvilio.camera.YppCameraManager;

public class CallEntrance2 {
    private static final String TAG = "CallEntrance";

    /**
     * The checks run in a fixed order, so a null CallFlipInfo is only logged once no system call
     * is active. The video flag sets both enableVideo and openCamera, and the microphone is always
     * requested open.
     */
    public static void callFlip(CallFlipInfo callFlipInfo) {
        if (PhoneStateManager.isOnSystemCall()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_on_system_calling);
            return;
        }

        if (callFlipInfo == null || callFlipInfo.getParams() == null) {
            YLog.e(TAG, "CallFlipInfo is null");
            return;
        }
        if (PhoneUIController.getInstance().isInMaxCallsCount()) {
            ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getApp().getString(R.string.tk_more_than_two_calls,
                    PhoneUIController.getInstance().getMaxCallsCount()));
            return;
        }

        IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (!iAccountServiceRouter.isPhoneLogined()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_notice_account_unreged);
            return;
        }

        PhoneIntent phoneIntent = new PhoneIntent();
        phoneIntent.setCallType(13);
        phoneIntent.setCallFlipParams(callFlipInfo.getParams());
        phoneIntent.setEnableVideo(callFlipInfo.isEnableVideo());
        phoneIntent.setOpenCamera(callFlipInfo.isEnableVideo());
        phoneIntent.setOpenMic(true);
        // These flags only record whether each permission is already granted at this moment;
        // nothing here asks the user for it.
        phoneIntent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        phoneIntent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        // Passing false makes startCallActivity copy the skip-preview setting from PhoneManager
        // into the intent.
        startCallActivity(phoneIntent, false);
    }

    /**
     * When video calling is enabled and the context can host a fragment, shows an action sheet
     * with an audio option and a video option for the number. Otherwise it dials audio-only.
     * accountId is passed on as the phone extension.
     */
    public static void dial(Context context, String number, String accountId) {
        if (PhoneServiceManager.getPhoneService().isPhoneVideoEnable() && context instanceof FragmentActivity) {
            final List<String> dataSource = Arrays.asList(context.getString(R.string.use_audio_call) + " " + number,
                    context.getString(R.string.use_video_call) + " " + number);
            ActionSheet.createBuilder(context).setCancelableOnTouchOutside(true)
                    .setMsgText(context.getString(R.string.tk_call_way)).setOtherButtonTitles(dataSource)
                    .setCancelButtonTitle(com.lanvilio.basic.resource.R.string.bs_cancel)
                    .setListener(new ActionSheet.ActionSheetAdapter() {
                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            // Index 0 is the audio entry and any other index means video, so
                            // tapping the second entry gives enableVideo=true with the camera
                            // requested on.
                            boolean enableVideo = index != 0;
                            dial(number, enableVideo, enableVideo, accountId);
                        }
                    }).create("TalkRouterImpl&dial").show(((FragmentActivity) context).getSupportFragmentManager());
        } else {
            dial(number, false, false, accountId);
        }
    }


    public static void dial(String number, boolean enableVideo) {
        dial(number, enableVideo, enableVideo, null);
    }

    /**
     * The context is passed to no one; this overload only forwards the flags, with no extension.
     */
    public static void dial(Context context, String number, boolean enableVideo, boolean isOpenCamera) {
        dial(number, enableVideo, isOpenCamera, null);
    }


    /**
     * Unlike callFlip, a null account router is treated as not logged in. When no extension is
     * given, the current account is fetched asynchronously and its extension is used, so the call
     * starts later, inside the callback.
     */
    public static void dial(String number, boolean enableVideo, boolean isOpenCamera, String phoneExtension) {
        if (PhoneStateManager.isOnSystemCall()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_on_system_calling);
            return;
        }
        IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (iAccountServiceRouter == null || !iAccountServiceRouter.isPhoneLogined()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_notice_account_unreged);
            return;
        }

        if (PhoneUIController.getInstance().isInMaxCallsCount()) {
            ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getApp().getString(R.string.tk_more_than_two_calls,
                    PhoneUIController.getInstance().getMaxCallsCount()));
            return;
        }

        if (phoneExtension == null || TextUtils.isEmpty(phoneExtension)) {
            iAccountServiceRouter.getCurrentAccount(new CallBack<SipAccountInfo, Void>() {
                @Override
                public void onSuccess(SipAccountInfo result) {
                    super.onSuccess(result);
                    // The account's phone extension becomes the PhoneIntent account id in
                    // callAsAccountNumberType.
                    callAsAccountNumberType(result.getPhoneExtension(), number, enableVideo, isOpenCamera);
                }

                @Override
                public void onFailure(Void failInfo) {
                    super.onFailure(failInfo);
                    // On failure nothing is dialed and the user gets no toast; only a warning is
                    // logged.
                    YLog.w(TAG, "onFailure: getCurrentAccount ");
                }
            });
        } else {
            callAsAccountNumberType(phoneExtension, number, enableVideo, isOpenCamera);
        }
    }

    /**
     * Builds the outgoing call intent with call type 5, then starts it through the overload that
     * leaves the skip-preview flag untouched.
     */
    private static void callAsAccountNumberType(String accountNumber, String number, boolean enableVideo, boolean isOpenCamera) {
        PhoneIntent phoneIntent = new PhoneIntent();
        phoneIntent.setCallType(5);
        phoneIntent.setAccountId(accountNumber);
        phoneIntent.setNumber(number);
        phoneIntent.setEnableVideo(enableVideo);

        // In a video call, image capture is the opposite of the camera flag. For example,
        // enableVideo=true and isOpenCamera=false give openCamera=false and imageCapture=true. An
        // audio call clears both, whatever isOpenCamera says.
        if (enableVideo) {
            phoneIntent.setOpenCamera(isOpenCamera);
            phoneIntent.setImageCapture(!isOpenCamera);
        } else {
            phoneIntent.setOpenCamera(false);
            phoneIntent.setImageCapture(false);
        }

        phoneIntent.setOpenMic(true);
        phoneIntent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        phoneIntent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        startCallActivity(phoneIntent);
    }

    /**
     * 点对点转入会议 + 同时开启共享
     */
    public static void p2pUpgradeToMeetingAndOpenShare(Context context) {
        // Does nothing when the meeting router is not registered. The mute state of the active
        // call is read asynchronously, and the upgrade is only requested from the success
        // callback.
        IMeetingUIRouter iMeetingUIRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        if (iMeetingUIRouter != null) {
            PhoneServiceManager.getPhoneService().getActiveCall().isMute(new CallBack<Boolean, BizCodeModel>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                    IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
                    String curUserName = null;
                    if (iAccountServiceRouter != null) {
                        curUserName = iAccountServiceRouter.getCurUserName();
                    }
                    // The title resource is formatted with the current user name, which stays null
                    // when the account router is absent.
                    String name = AppWrapper.getString(R.string.calllog_default_video_meetting_title, curUserName);
                    // The microphone stays on in the meeting only if the call is not muted. The
                    // camera stays on only if YppCameraManager reports it as not muted.
                    boolean openMic = !aBoolean;
                    boolean openCamera = !YppCameraManager.getInstance().isCameraMute();
                    int phoneId = PhoneUIController.getInstance().getActiveCallId();
                    UpgradeMeetingParam params = new UpgradeMeetingParam();
                    params.setTitle(name);
                    params.setPhoneId(phoneId);
                    // Screen sharing is requested as well; this is the only difference from
                    // p2pUpgradeToMeeting.
                    params.setOpenShare(true);
                    params.setCameraOn(openCamera);
                    params.setMicOn(openMic);

                    YLog.i(TAG, "p2pUpgradeToMeetingWithInviteUsers call meeting service params(phoneId=" + phoneId +
                            ",openMic=" + openMic +
                            ",openCamera=" + openCamera + "name=" + name);
                    iMeetingUIRouter.updateMeetingFromPhone(params);
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    // If the mute state cannot be read, only the superclass handler runs and no
                    // upgrade is requested.
                    super.onFailure(bizCodeModel);
                }
            });
        }
    }

    /**
     * 点对点转入会议
     */
    public static void p2pUpgradeToMeeting(Context context) {
        // Does the same as p2pUpgradeToMeetingAndOpenShare but never sets open-share on the
        // parameters. Nothing happens without the meeting router or when the mute query fails.
        IMeetingUIRouter iMeetingUIRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        if (iMeetingUIRouter != null) {
            PhoneServiceManager.getPhoneService().getActiveCall().isMute(new CallBack<Boolean, BizCodeModel>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                    IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
                    String curUserName = null;
                    if (iAccountServiceRouter != null) {
                        curUserName = iAccountServiceRouter.getCurUserName();
                    }
                    String name = AppWrapper.getString(R.string.calllog_default_video_meetting_title, curUserName);
                    boolean openMic = !aBoolean;
                    boolean openCamera = !YppCameraManager.getInstance().isCameraMute();
                    int phoneId = PhoneUIController.getInstance().getActiveCallId();

                    YLog.i(TAG, "p2pUpgradeToMeetingWithInviteUsers call meeting service params(phoneId=" + phoneId +
                            ",openMic=" + openMic +
                            ",openCamera=" + openCamera + ",name=" + name + ")");
                    UpgradeMeetingParam upgradeMeetingParam = new UpgradeMeetingParam();
                    upgradeMeetingParam.setTitle(name);
                    upgradeMeetingParam.setPhoneId(phoneId);
                    upgradeMeetingParam.setCameraOn(openCamera);
                    upgradeMeetingParam.setMicOn(openMic);
                    iMeetingUIRouter.updateMeetingFromPhone(upgradeMeetingParam);
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    super.onFailure(bizCodeModel);
                }
            });
        }
    }

    /**
     * 通话界面后台显示时，回到phonecallactivity页面
     *
     * @param context 上下文实例
     * @param force   未使用
     */
    public static void restoreActivity(Context context, boolean force) {
        YLog.e(TAG, "restoreActivity");
        PhoneIntent intent = new PhoneIntent();
        intent.setCallType(-1);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity. REORDER_TO_FRONT brings an existing PhoneCallActivity forward instead of
        // stacking a new one.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        PhoneUiState uiState = PhoneUIController.getInstance().getPhoneUiState();
        // Only the incoming, outgoing and established states reopen the call screen. IDLE is
        // logged as an error, and any other state returns silently.
        switch (uiState) {
            case IDLE:
                YLogHelper.logE(TAG, "restoreActivity", "error when state is Idle");
                return;
            case PHONE_INCOMING:
            case PHONE_OUTGOING:
            case PHONE_ESTABLISH:
                intent.setClass(context, PhoneCallActivity.class);
                context.startActivity(intent);
                return;
            default:
                return;
        }
    }

    public static void restoreActivity(Context context) {
        restoreActivity(context, false);
    }

    /**
     * With needPreview=true the intent's skip-preview flag is left as it is. With false it follows
     * the PhoneManager setting.
     */
    public static void startCallActivity(PhoneIntent phoneIntent, boolean needPreview) {
        if (!needPreview) {
            phoneIntent.setSkipPreview(PhoneManager.getInstance().getSkipPreviewEnable());
        }
        showConfirmDialogIfNeed(o -> PhoneUIController.getInstance().prepared(phoneIntent));
    }

    public static void startCallActivity(PhoneIntent phoneIntent) {
        // Leaves the skip-preview flag of the intent unchanged.
        showConfirmDialogIfNeed(o -> PhoneUIController.getInstance().prepared(phoneIntent));
    }

    /**
     * Prepares an incoming call with call type 6 directly through PhoneUIController. Unlike the
     * outgoing paths, it skips the busy-meeting confirmation.
     */
    public static void incoming(int incomingId) {
        PhoneIntent phoneIntent = new PhoneIntent();
        phoneIntent.setCallType(6);
        phoneIntent.setIncomingId(incomingId);
        phoneIntent.setOpenMic(true);
        phoneIntent.setOpenCamera(false);
        // On a SIP phone device type image capture is off; on any other device type it is on,
        // while the camera itself starts off.
        if (DevType.isSipHoneDevice()) {
            phoneIntent.setImageCapture(false);
        } else {
            phoneIntent.setImageCapture(true);
        }
        phoneIntent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        phoneIntent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        PhoneUIController.getInstance().prepared(phoneIntent);
    }


    /**
     * Runs the function at once when there is no meeting router or the meeting is not busy. When
     * it is busy and there is no top activity, it logs a warning and still runs the function
     * without asking.
     */
    private static void showConfirmDialogIfNeed(Function<Void> function) {
        IMeetingUIRouter iMeetingUIRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        if (iMeetingUIRouter == null || !iMeetingUIRouter.isBusy()) {
            function.doSomething(null);
            return;
        }
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity != null) {
            // A finishing activity cannot host the dialog, so the check is retried after 200 ms.
            if (activity.isFinishing()) {
                ThreadPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = ActivityStackManager.getInstance().getTopActivity();
                        // On retry a null top activity re-enters the whole method, which rechecks
                        // the busy state and, if still busy, runs the function without a dialog. A
                        // finishing activity schedules another 200 ms retry, and this repeats for
                        // as long as the top activity stays finishing.
                        if (activity == null || activity.isFinishing()) {
                            showConfirmDialogIfNeed(function);
                        } else {
                            showDialog(function);
                        }
                    }
                }, 200);
            } else {
                showDialog(function);
            }
        } else {
            YLog.w(TAG, "showConfirmDialogIfNeed topActivity is null and not show dialog!");
            function.doSomething(null);
        }
    }

    /**
     * Takes the top activity again, because it may have changed since the caller checked it. If it
     * is gone, the method returns without running the function, so the pending call is not
     * started.
     */
    private static void showDialog(Function<Void> function) {
        Context context = ActivityStackManager.getInstance().getTopActivity();
        if (context == null) {
            YLog.w(TAG, "context null");
            return;
        }
        YDialog yDialog = new YDialog(context, context.getString(R.string.tk_meeting_transfer_p2p_enter_tip), null);
        yDialog.setPositiveClickListener(new YDialog.OnPositiveClickListener() {
            @Override
            public void positiveClickListener(View view, DialogInterface dialogInterface, int i) {//退出当前会议
                // The router is fetched again at click time, and the meeting exit is requested
                // before the call is prepared.
                IMeetingUIRouter iMeetingUIRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
                if (iMeetingUIRouter != null) {
                    iMeetingUIRouter.exitMeeting();
                }
                if (function != null) {
                    function.doSomething(null);
                }
            }
        });
        yDialog.show();
    }


}
