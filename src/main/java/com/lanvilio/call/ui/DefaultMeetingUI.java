/*
 * Turns callbacks from the meeting flow into visible UI: most callbacks start an Activity with the
 * application context, and others show a toast, a dialog, a system notification or a floating
 * window. Error handling is posted to a main-looper Handler. An error that has to be shown while
 * no activity is visible is handed to a shared BringFrontTask and run 200 ms later through
 * ThreadPool. The confirm dialog for an ongoing phone call polls the activity stack until a usable
 * top activity exists. The remaining methods pass straight through to singletons such as
 * MeetingNotifyManager, MeetingFloatWindowManager and MeetingUiController.
 */
package com.lanvilio.call.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lanvilio.MeetingInviteActivity;
import com.lanvilio.RecoveryMeetingActivity;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.CheckNetActivity;
import com.lanvilio.call.ExitMeetingActivity;
import com.lanvilio.call.ForegroundService;
import com.lanvilio.call.InputPasswordActivity;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.MeetingFeedBackActivity;
import com.lanvilio.call.MeetingTypeChooseActivity;
import com.lanvilio.call.PreviewActivity;
import com.lanvilio.call.RejoinMeetingActivity;
import com.lanvilio.call.ServiceUpgradeActivity;
import com.lanvilio.call.TryJoinMeetingActivity;
import com.lanvilio.call.WebinarSurveyActivity;
import com.lanvilio.call.breakoutroom.JoiningBreakoutRoomActivity;
import com.lanvilio.call.checkin.ShowCheckInNoticeActivity;
import com.lanvilio.call.meeting.view.MeetingFloatWindowManager;
import com.lanvilio.call.utils.SignalLevelUtil;
import com.lanvilio.call.view.ApprovalActivity;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.foreback.BringFrontTask;
import com.lanvilio.push.MeetingNotifyManager;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.step.ApprovalStep;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.model.CancelMeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.utils.OverlayWindowPermissionUtils;
import com.lanvilio.view.ComConfirmDialog;
import com.lanvilio.view.ConfirmDialog;
import com.lanvilio.view.overlayWindow.OverlayWindowShowHelper;
import com.lanvilio.ylmodulemeetinglayout.utils.SignalLevelRemoteUtil;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.model.MeetingParam;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.ylservice.model.UpgradeMeetingParam;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

import org.lanvilio.screen.YppScreenManager;

public class DefaultMeetingUI implements com.lanvilio.service.meeting.step.IMeetingUIProxy {

    /**
     * Bound to the main looper so that the toasts and activity starts in showErrorWindow run on
     * the UI thread whatever thread reports the error; it is also given to mShowExitMeeting.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A single task object reused for every deferred exit window; its params are cleared at the
     * start of each posted error and set only on the default branch when no activity is visible.
     * It always passes false for withMeeting.
     */
    private final BringFrontTask<BizCodeModel> mShowExitMeeting = new BringFrontTask<BizCodeModel>() {
        @Override
        public void excuteTask(BizCodeModel params) {
            ExitMeetingActivity.start(AppWrapper.getApp(), params, false);
        }
    };

    @Override
    public void showCheckNetWindow() {

    }

    @Override
    public void showNetworkNoticeWindow() {
        CheckNetActivity.start(AppWrapper.getApp());
    }

    @Override
    public void showRejoinMeetingWindow(MeetingRecordEntity meetingRecordEntity) {
        RejoinMeetingActivity.start(AppWrapper.getApp(), meetingRecordEntity);
    }


    /**
     * A null model returns at once, before anything is posted. Otherwise the switch on the biz
     * code picks one outcome: a toast, nothing at all, TryJoinMeetingActivity, or the exit window.
     * For example, 901393 toasts tk_meeting_be_host_exist and 901374 shows nothing.
     */
    @Override
    public void showErrorWindow(BizCodeModel bizCodeModel, boolean withMeeting) {
        if (bizCodeModel == null) {
            return;
        }
        mHandler.post(() -> {
            // Cleared first so the shared task never keeps a model from an earlier error unless
            // the default branch below sets a new one.
            mShowExitMeeting.setParams(null);
            mShowExitMeeting.setHandler(mHandler);
            switch (bizCodeModel.getBizCode()) {
                case 901392:
                case 900599:
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_be_host_key_err);
                    break;
                case 901393:
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_be_host_exist);
                    break;
                case 901391:
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_by_device_change);
                    break;
                // These three codes are consumed silently, so no toast or window appears for them.
                case 901374:
                case 901375:
                case 901387:
                    break;
                // These five codes hand the whole model to TryJoinMeetingActivity instead of
                // showing a message.
                case 901330:
                case 902512:
                case 902513:
                case 902514:
                case 902064:
                    TryJoinMeetingActivity.start(AppWrapper.getApp(), bizCodeModel);
                    break;
                case 901383:
                    ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(com.lanvilio.im.core.R.string.err_901383));
                    break;
                case 901395:
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_be_host_close);
                    break;
                case 901389:
                    ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(com.lanvilio.im.core.R.string.err_901389));
                    break;
                // The only negative code handled here; it maps to the tk_on_system_meeting toast.
                case -3:
                    ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_on_system_meeting));
                    break;
                case 901309:
                    ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_password_error));
                    break;
                // Any other code shows the exit window only when MeetingConfig allows the
                // meeting-end alert. With a visible activity it starts at once and honours
                // withMeeting. Otherwise it is deferred 200 ms through mShowExitMeeting, and that
                // path passes false.
                default:
                    if (MeetingConfig.isShowMeetingEndAlert()) {
                        //判断入会的时候是否在前台
                        boolean hasActivity = ActivityStackManager.getInstance().hasVisibleActivity();
                        if (hasActivity) {
                            ExitMeetingActivity.start(AppWrapper.getApp(), bizCodeModel, withMeeting);
                        } else {
                            mShowExitMeeting.setParams(bizCodeModel);
                            ThreadPool.postDelayed(mShowExitMeeting, 200);
                        }
                    }
                    break;
            }
        });
    }

    /**
     * Same as the two-argument form with withMeeting false.
     */
    @Override
    public void showErrorWindow(BizCodeModel bizCodeModel) {
        showErrorWindow(bizCodeModel, false);
    }

    @Override
    public void showPreMeetingCallWindow() {

    }

    /**
     * Starts MeetingCallActivity unless all three hold: it is already on top, detection of an
     * existing meeting activity is enabled, and some activity is visible. For example, with
     * MeetingCallActivity on top but the app in the background (no visible activity), it is
     * started again.
     */
    @Override
    public void showMeetingCallWindow() {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        boolean isEnable = !(activity instanceof MeetingCallActivity);
        boolean checkEnableShow = !MeetingConfig.isEnableDetectIsExistMeetingActivity();
        boolean hasActivity = ActivityStackManager.getInstance().hasVisibleActivity();
        if (isEnable || checkEnableShow || !hasActivity) {
            MeetingCallActivity.start(AppWrapper.getApp());
        }
    }

    @Override
    public void showJoiningBreakoutRoomWindow() {
        JoiningBreakoutRoomActivity.start(AppWrapper.getApp());
    }

    /**
     * Calls startForce without any of the top-activity, config or visibility checks that
     * showMeetingCallWindow makes.
     */
    @Override
    public void showMeetingCallWindowForce() {
        MeetingCallActivity.startForce(AppWrapper.getApp());
    }

    @Override
    public void showInputPasswordWindow() {
        InputPasswordActivity.start(AppWrapper.getApp());
    }

    @Override
    public void showMeetingFeedBack(String meetingId, String meetingNumber, String isVerify) {
        MeetingFeedBackActivity.start(AppWrapper.getApp(), meetingId, meetingNumber, isVerify);
    }

    @Override
    public void showPreviewWindow() {
        PreviewActivity.start(AppWrapper.getApp());
    }

    @Override
    public void showWaitingHostWindow() {
        // As the other waiting windows: the meeting screen shows the waiting-host view.
        if (!(ActivityStackManager.getInstance().getTopActivity() instanceof MeetingCallActivity)) {
            MeetingCallActivity.start(AppWrapper.getApp());
        }
    }

    /**
     * Guarded only by the top-activity check, with none of the config or visibility checks of
     * showMeetingCallWindow; the same applies to the next two methods.
     */
    @Override
    public void showWaitingPreMeetingWindow() {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        boolean isEnable = !(activity instanceof MeetingCallActivity);
        if (isEnable) {
            MeetingCallActivity.start(AppWrapper.getApp());
        }
    }

    @Override
    public void showPrepareModeWindow() {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        boolean isEnable = !(activity instanceof MeetingCallActivity);
        if (isEnable) {
            MeetingCallActivity.start(AppWrapper.getApp());
        }
    }

    /**
     * appointmentStartTime is not passed on; the same MeetingCallActivity is started as for the
     * other waiting states.
     */
    @Override
    public void showWaitingPreMeetingForHostWindow(int appointmentStartTime) {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        boolean isEnable = !(activity instanceof MeetingCallActivity);
        if (isEnable) {
            MeetingCallActivity.start(AppWrapper.getApp());
        }
    }

    @Override
    public void showApprovalWindow(ApprovalStep.Params params) {
        ApprovalActivity.start(AppWrapper.getApp(), params);
    }

    @Override
    public void showWebinarSurveyWindow(String url) {
        WebinarSurveyActivity.start(AppWrapper.getApp(), url);
    }

    /**
     * true shows the meeting float window and false hides it; the state is held by
     * MeetingFloatWindowManager.
     */
    @Override
    public void setMeetingMinimizeWindowVisible(boolean visible) {
        if (visible) {
            MeetingFloatWindowManager.getInstance().show();
        } else {
            MeetingFloatWindowManager.getInstance().hide();
        }
    }

    /**
     * Asks only while the phone module reports a call in progress; a missing router counts as no
     * call, and then confirm runs at once with null. The cancel callback is reached only through
     * the dialog, never on the direct paths.
     */
    @Override
    public void showConfirmDialogIfNeed(Function<Void> confirm, Function<Void> cancel) {
        IPhoneServiceRouter router = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
        boolean inPhone = router != null && router.isInPhone();
        //仅在通话时才弹出确认框
        if (inPhone) {
            Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            if (topActivity != null) {
                boolean isFinishing = topActivity.isFinishing();
                if (isFinishing) {
                    // The top activity is being finished, so the check is repeated after 200 ms.
                    // If the new top is still finishing, the whole method runs again and re-reads
                    // the call state, so it keeps polling every 200 ms until a usable top exists,
                    // the call ends, or there is no top at all.
                    ThreadPool.postDelayed(() -> {
                        Activity newTopActivity = ActivityStackManager.getInstance().getTopActivity();
                        if (newTopActivity != null && !newTopActivity.isFinishing()) {
                            showDialog(confirm, cancel);
                        } else {
                            showConfirmDialogIfNeed(confirm, cancel);
                        }
                    }, 200);
                } else {
                    // The top activity is alive, so the dialog is attached to it right away.
                    showDialog(confirm, cancel);
                }
            } else {
                //未获取到topActivity时，直接允许执行即可
                confirm.doSomething(null);
            }
        } else {
            confirm.doSomething(null);
        }
    }

    /**
     * true only when SettingsManager reports the Yms version; every other build gets false.
     */
    @Override
    public boolean isShowConfirmDialog() {
        if (SettingsManager.getInstance().isYmsVersion()) {
            return true;
        }
        return false;
    }

    /**
     * The dialog is built on the top activity read again at this moment. confirm is stored as the
     * dialog data and comes back as data in the confirm listener, which hangs up every phone call
     * through the router before running it. Both listeners return true.
     */
    private void showDialog(Function<Void> confirm, Function<Void> cancel) {
        ConfirmDialog<Function> dialog = new ConfirmDialog<>(ActivityStackManager.getInstance().getTopActivity());
        dialog.setTitle(R.string.tk_p2p_transfer_meeting_tip);
        dialog.setData(confirm);
        dialog.setConfirmListener((Function data) -> {
            IPhoneServiceRouter router = (IPhoneServiceRouter) ModuleManager.getService("/servicephone/service");
            if (router != null) {
                router.hangupAll();
            }
            if (data != null) {
                data.doSomething(null);
            }
            return true;
        });
        dialog.setCancelListener(() -> {
            if (cancel != null) {
                cancel.doSomething(null);
            }
            return true;
        });
        dialog.show();
    }

    /**
     * A change in the media-server channel status restarts both the local and the remote
     * signal-level utilities, so that their readings start again for the new channel.
     */
    @Override
    public void onMediaServerChannelStatusChanged() {
        SignalLevelUtil.getInstance().reStart();
        SignalLevelRemoteUtil.getInstance().reStart();
    }

    /**
     * Clears both the incoming-invite notification and the meeting notification in one step.
     */
    @Override
    public void removeMeetingInviteNotification() {
        MeetingNotifyManager.getInstance().removeIncomingNotification();
        MeetingNotifyManager.getInstance().removeMeetingNotification();
    }

    public void release() {
    }

    /**
     * Coming to the front hides the screen-share overlay. Going to the back runs two independent
     * checks. The overlay is shown if a screen capture is running and the share float button
     * setting is on. The meeting is minimized if the state is IN_MEETING, the background float
     * window is enabled and overlay permission is granted.
     */
    @Override
    public void onMiniWindowFrontChange(boolean isFront) {

        if (isFront) {
            OverlayWindowShowHelper.getInstance().hideWindow();
        } else {
            if (YppScreenManager.getInstance().isScreenCapturing() && SettingsManager.getInstance().isShowShareFloatButton()) {
                OverlayWindowShowHelper.getInstance().showWindow();
            }

            if (MeetingState.IN_MEETING.equals(MeetingUiController.getInstance().getMeetingState())
                    && MeetingConfig.isShowFloatWindowBackground() &&
                    OverlayWindowPermissionUtils.canOverlay(AppWrapper.getApp())) {
                MeetingUiController.getInstance().minimize(true);
            }
        }
    }

    /**
     * The host role is read synchronously before the fetch, so an active meeting must already
     * exist. On success, the maximum camera count is formatted into the host or non-host subtitle;
     * for example, 6 gives the host text with 6 in it. Failure is only logged and no dialog
     * appears.
     */
    @Override
    public void showMaxVideoSendCountDialog() {
        boolean isHost = (MeetingMemberRole.HOST).equals(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetRole());
        ServiceManager.getMeetingService().getMeetingInfo(MeetingUiController.getInstance().getActiveMeetingId(), new CallBack<MeetingInfo, BizCodeModel>() {
            @Override
            public void onSuccess(MeetingInfo data) {
                int maxVideoSendOnCount = data.getMaxVideoSendOnCount();
                ComConfirmDialog cancel = new ComConfirmDialog(ActivityStackManager.getInstance().getTopActivity());
                cancel.setTitle(R.string.tk_meeting_camera_count_limit_title);
                cancel.setSubTitle(isHost ? AppWrapper.getApp().getString(R.string.tk_meeting_camera_count_limit_content_host, maxVideoSendOnCount) : AppWrapper.getApp().getString(R.string.tk_meeting_camera_count_limit_content, maxVideoSendOnCount));
                cancel.setTvRight(R.string.tk_meeting_time_ok);
                cancel.setTvLeft(R.string.tk_meeting_time_upgrade);
                // The upgrade button is shown only to the host; other members see just the OK
                // text.
                cancel.setTvLeftVisibility(isHost ? View.VISIBLE : View.GONE);
                cancel.setCancelable(false);
                // The upgrade action sits in the cancel listener, which opens
                // ServiceUpgradeActivity on the current top activity and then dismisses the
                // dialog; no listener is set for the OK text.
                cancel.setCancelListener(() -> {
                    ServiceUpgradeActivity.start(ActivityStackManager.getInstance().getTopActivity());
                    cancel.dismiss();
                    return true;
                });
                cancel.show();
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                YLog.i("getMeetingInfo", "onFailure:" + bizCodeModel);
            }
        });
    }

    @Override
    public void startForegroundService() {
        ForegroundService.start();
    }

    @Override
    public void stopForegroundService() {
        ForegroundService.stop();
    }

    /**
     * The biz code picks the text: 901301 gives the rejected tip, 900200 the answered tip, and any
     * other code the missed-call text. All three pass false as the last flag, whereas the
     * MeetingInviteModel overload passes true.
     */
    @Override
    public void showMeetingInviteNotification(CancelMeetingInviteModel meetingInviteModel) {
        if (meetingInviteModel.getBizCode() == 901301) {
            MeetingNotifyManager.getInstance().showMeetingInviteNotification(meetingInviteModel.getTitle(), AppWrapper.getString(R.string.tk_push_talk_has_been_rejected_tip, meetingInviteModel.getTitle()), false);
        } else if (meetingInviteModel.getBizCode() == 900200) {
            MeetingNotifyManager.getInstance().showMeetingInviteNotification(meetingInviteModel.getTitle(), AppWrapper.getString(R.string.tk_push_talk_has_been_answered_tip, meetingInviteModel.getTitle()), false);
        } else {
            MeetingNotifyManager.getInstance().showMeetingInviteNotification(meetingInviteModel.getTitle(), AppWrapper.getString(R.string.tk_incoming_miss_call_push, meetingInviteModel.getTitle()), false);
        }
    }

    @Override
    public void showMeetingInviteNotification(MeetingInviteModel meetingInviteModel) {
        MeetingNotifyManager.getInstance().showMeetingInviteNotification(meetingInviteModel.getTitle(), AppWrapper.getString(R.string.tk_push_meeting_invite_tip, meetingInviteModel.getTitle()), true);
    }

    /**
     * Uses the caller's context, unlike most starters here, which use the application context.
     */
    @Override
    public void startMeetingInviteActivity(Context context, int inviterId) {
        MeetingInviteActivity.start(context, inviterId);
    }

    @Override
    public void startRecoveryMeetingActivity(Context context, MeetingRecordEntity meetingRecordEntity) {
        RecoveryMeetingActivity.start(context, meetingRecordEntity);
    }

    /**
     * The given context is not used; MeetingTypeChooseActivity is started with the application
     * context, as in the upgrade overload below.
     */
    @Override
    public void showMeetingTypeChooseWindow(Context context, MeetingParam meetingParam) {
        MeetingTypeChooseActivity.start(AppWrapper.getApp(), meetingParam);
    }

    @Override
    public void showMeetingTypeChooseWindow(Context context, UpgradeMeetingParam upgradeMeetingParam) {
        MeetingTypeChooseActivity.start(AppWrapper.getApp(), upgradeMeetingParam);
    }

    /**
     * Shown only when the check-in entry of the more menu is enabled in MeetingConfig; otherwise
     * nothing happens.
     */
    @Override
    public void showCheckInNoticeWindow() {
        if (MeetingConfig.View.isShowMoreMenuCheckIn()) {
            ShowCheckInNoticeActivity.start(AppWrapper.getApp());
        }
    }

    /**
     * Always true; error dialogs are not switched off for this implementation.
     */
    @Override
    public boolean isShowErrorDialog() {
        return true;
    }

    @Override
    public boolean isYmAction() {
        return true;
    }
}
