/*
 * Carries out user-driven call commands: hanging up, answering, holding, resuming, and moving a
 * one-to-one call into a meeting. Each command finds calls through PhoneUIController's id stack
 * and active id and acts on them through their IPhoneHandler. Answer paths first check for a
 * system call, then go through showConfirmDialogIfNeed, which asks the user to leave a busy
 * meeting before running the work; meeting upgrades go through showUpgradeMeetingDialog. Both
 * dialogs are kept in fields so a new one replaces the old and release() can dismiss them.
 */
package com.lanvilio.mobile.phone.p2p.action;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.lanvilio.base.dialog.YDialog;
import com.lanvilio.base.utils.Function;
import com.lanvilio.mobile.phone.CallEntrance2;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneStateManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylservice.ActivityStackManager;

import java.util.Stack;

import org.lanvilio.audio.YppAudioManager;

/**
 * APP主动发起的呼叫操作: 挂断，接通，保持，取消保持 以及显示转会议通知对话框, 不会管理相关电话状态
 */
public class CallAction extends BaseAction {
    /**
     * Created anew on each use from the current top activity; the previous one is dismissed.
     */
    private YDialog mConflictDialog;
    /**
     * Single dialog shared by upgradeToMeeting, beUpgradedToMeeting and openShare; their confirm
     * callbacks read its context at click time, so it must still be the dialog that was shown.
     */
    private YDialog mUpgradeMeetingDialog;
    /**
     * Looked up once when the action is built and may be null; showConfirmDialogIfNeed treats null
     * the same as a busy meeting.
     */
    private IMeetingUIRouter meetingServiceRouter;

    public CallAction() {
        meetingServiceRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
    }

    /**
     * 挂断所有响铃通话
     */
    public void hangupAllRingCall() {
        // Only calls still ringing, ringing back or connecting are hung up; calls with no session
        // or in any other state, such as talking, are left alone.
        for (int callId : PhoneUIController.getInstance().getCallIds()) {
            IPhoneHandler handler = PhoneServiceManager.getPhoneService().getHandler(callId);
            CallSession callSession = handler.getSession();
            if (callSession != null && (callSession.getState() == CallState.RINGING
                    || callSession.getState() == CallState.RINGBACK
                    || callSession.getState() == CallState.CONNECTING)) {
                handler.hangup();
            }
        }
    }

    /**
     * 挂断当前通话
     */
    public void hangup() {
        PhoneUIController.getInstance().getActiveHandler().hangup();
    }

    /**
     * 保持全部通话接听新来电
     */
    public void holdAndPickup() {
        // A system phone call blocks answering: the user gets a toast and no call is touched.
        if (PhoneStateManager.isOnSystemCall()) {
            toast(R.string.tk_on_system_calling);
            return;
        }
        // The work below runs at once, or only after the user agrees to leave the meeting; the ids
        // are read when it runs, not when the button was pressed.
        showConfirmDialogIfNeed(new Function<Void>() {
            @Override
            public void doSomething(Void aVoid) {
                Stack<Integer> callIds = PhoneUIController.getInstance().getCallIds();
                int activeCallId = PhoneUIController.getInstance().getActiveCallId();
                for (int callId : callIds) {
                    if (callId != activeCallId) {
                        // Every call except the active one is held rather than ended, so only the
                        // active call is answered.
                        PhoneServiceManager.getPhoneService().getHandler(callId).hold();
                    }
                }
                CallSession callSession = PhoneUIController.getInstance().getActiveHandler().getSession();
                // Video is answered only if the active session exists and has video enabled; a
                // null session answers as audio.
                answer(callSession != null && callSession.isEnableVideo());
            }
        });
    }

    /**
     * 挂断全部通话接听新来电
     */
    public void cancelAndPickup() {
        if (PhoneStateManager.isOnSystemCall()) {
            toast(R.string.tk_on_system_calling);
            return;
        }
        showConfirmDialogIfNeed(new Function<Void>() {
            @Override
            public void doSomething(Void aVoid) {
                // Unlike holdAndPickup, every non-active call is hung up before the active one is
                // answered.
                Stack<Integer> callIds = PhoneUIController.getInstance().getCallIds();
                int activeCallId = PhoneUIController.getInstance().getActiveCallId();
                for (int callId : callIds) {
                    if (callId != activeCallId) {
                        PhoneServiceManager.getPhoneService().getHandler(callId).hangup();
                    }
                }
                CallSession callSession = PhoneUIController.getInstance().getActiveHandler().getSession();
                answer(callSession != null && callSession.isEnableVideo());
            }
        });
    }

    /**
     * 挂断当前通话接听新来电
     */
    public void hangupAndPickup() {
        if (PhoneStateManager.isOnSystemCall()) {
            toast(R.string.tk_on_system_calling);
            return;
        }
        showConfirmDialogIfNeed(new Function<Void>() {
            @Override
            public void doSomething(Void aVoid) {
                // Same steps as cancelAndPickup: all calls other than the active one are ended,
                // then the active call is answered.
                Stack<Integer> callIds = PhoneUIController.getInstance().getCallIds();
                int activeCallId = PhoneUIController.getInstance().getActiveCallId();
                for (int callId : callIds) {
                    if (callId != activeCallId) {
                        PhoneServiceManager.getPhoneService().getHandler(callId).hangup();
                    }
                }
                CallSession callSession = PhoneUIController.getInstance().getActiveHandler().getSession();
                answer(callSession != null && callSession.isEnableVideo());

            }
        });
    }

    /**
     * 接听来电
     */
    public void pickup(boolean video) {
        if (PhoneStateManager.isOnSystemCall()) {
            toast(R.string.tk_on_system_calling);
            return;
        }
        // Here the caller's flag picks video or audio, not the session's video setting.
        showConfirmDialogIfNeed(v -> answer(video));
    }

    private void answer(boolean video) {
        // Marks the session as an audio pickup when video is false, resets the volume and records
        // the camera choice in the call intent, all before the handler is told to answer.
        CallSession callSession = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (callSession != null) {
            callSession.setAudioPick(!video);
        }
        YppAudioManager.getInstance().resetCurVolume();
        PhoneUIController.getInstance().getCallIntent().setOpenCamera(video);
        PhoneUIController.getInstance().getActiveHandler().answer(video);
    }


    /**
     * 保持当前通话
     */
    public void hold() {
        PhoneUIController.getInstance().getActiveHandler().hold();
    }

    /**
     * 保持其他正在通话的通话，取消保持当前通话
     */
    public void unHold() {
        // Other calls are held only if they have no session or are talking and not already held
        // locally; held or ringing calls are left as they are. Holding them first means no other
        // talking call stays live once the active one resumes.
        Stack<Integer> callIds = PhoneUIController.getInstance().getCallIds();
        int activeCallId = PhoneUIController.getInstance().getActiveCallId();
        for (int callId : callIds) {
            if (callId != activeCallId) {
                IPhoneHandler handler = PhoneServiceManager.getPhoneService().getHandler(callId);
                CallSession callSession = handler.getSession();
                if (callSession == null
                        || (callSession.getState() == CallState.TALKING
                        && !callSession.isHoldByLocal())) {
                    handler.hold();
                }
            }
        }
        PhoneUIController.getInstance().getActiveHandler().unHold();
    }

    /**
     * 1v1升级会议
     */
    public void upgradeToMeeting() {
        if (mUpgradeMeetingDialog != null) {
            mUpgradeMeetingDialog.dismiss();
        }
        // Confirming hangs up every call except the active one and then starts the upgrade from
        // the dialog's own context.
        showUpgradeMeetingDialog(R.string.tk_upgrade_meeting_tip, v -> {
            Stack<Integer> callIds = PhoneUIController.getInstance().getCallIds();
            int activeCallId = PhoneUIController.getInstance().getActiveCallId();
            for (int callId : callIds) {
                if (callId != activeCallId) {
                    PhoneServiceManager.getPhoneService().getHandler(callId).hangup();
                }
            }
            CallEntrance2.p2pUpgradeToMeeting(mUpgradeMeetingDialog.getDialog().getContext());
        }, null);
    }

    public void beUpgradedToMeeting(int id, String meetingNumber, String meetingAuth) {
        // With a single call the meeting module is told directly, with no prompt; the router is
        // looked up again here rather than taken from the field.
        if (!PhoneUIController.getInstance().isMultiCalls()) {
            IMeetingUIRouter meetingServiceRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
            if (meetingServiceRouter != null) {
                meetingServiceRouter.beUpdatedMeetingFromPhone(id, meetingNumber, meetingAuth);
            }
        } else {
            if (mUpgradeMeetingDialog != null) {
                mUpgradeMeetingDialog.dismiss();
            }
            showUpgradeMeetingDialog(R.string.tk_be_upgrade_meeting_tip, v -> {
                for (int callId : PhoneUIController.getInstance().getCallIds()) {
                    // Here the kept call is the one named by id, not the active call; declining
                    // hangs up the active call instead.
                    if (callId != id) {
                        PhoneServiceManager.getPhoneService().getHandler(callId).hangup();
                    }
                }

                IMeetingUIRouter meetingService = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
                if (meetingService != null) {
                    meetingService.beUpdatedMeetingFromPhone(id, meetingNumber, meetingAuth);
                }
            }, new YDialog.OnNegativeClickListener() {
                @Override
                public void negativeClickListener(View v, DialogInterface dialog, int which) {
                    PhoneUIController.getInstance().getActiveHandler().hangup();
                }
            });
        }
    }

    /**
     * 打开屏幕共享
     */
    public void openShare() {
        if (mUpgradeMeetingDialog != null) {
            mUpgradeMeetingDialog.dismiss();
        }
        // Same as upgradeToMeeting, but the meeting is started with screen sharing on.
        showUpgradeMeetingDialog(R.string.tk_upgrade_meeting_and_share_tip, new Function<Void>() {
            @Override
            public void doSomething(Void aVoid) {
                Stack<Integer> callIds = PhoneUIController.getInstance().getCallIds();
                int activeCallId = PhoneUIController.getInstance().getActiveCallId();
                for (int callId : callIds) {
                    if (callId != activeCallId) {
                        PhoneServiceManager.getPhoneService().getHandler(callId).hangup();
                    }
                }
                CallEntrance2.p2pUpgradeToMeetingAndOpenShare(mUpgradeMeetingDialog.getDialog().getContext());
            }
        }, null);
    }

    private void showUpgradeMeetingDialog(int resId, Function<Void> listener, YDialog.OnNegativeClickListener negativeListener) {
        // Without a top activity no dialog is shown and the listener never runs.
        if (ActivityStackManager.getInstance().getTopActivity() == null) {
            return;
        }
        if (mUpgradeMeetingDialog != null) {
            mUpgradeMeetingDialog.dismiss();
        }
        Context context = ActivityStackManager.getInstance().getTopActivity();
        mUpgradeMeetingDialog = new YDialog(context, context.getString(resId), null);
        mUpgradeMeetingDialog.setPositiveClickListener(new YDialog.OnPositiveClickListener() {
            @Override
            public void positiveClickListener(View view, DialogInterface dialog, int which) {
                listener.doSomething(null);
                dialog.cancel();
            }
        });
        // May be null, as upgradeToMeeting and openShare pass no negative action.
        mUpgradeMeetingDialog.setNegativeClickListener(negativeListener);
        mUpgradeMeetingDialog.show(false);
    }

    private void showConfirmDialogIfNeed(Function<Void> function) {
        // A null router or a busy meeting both lead to the prompt; confirming calls exitMeeting
        // when a router exists and then runs the function. With no top activity the function is
        // dropped.
        if (meetingServiceRouter == null || meetingServiceRouter.isBusy()) {
            Context context = ActivityStackManager.getInstance().getTopActivity();
            if (context == null) {
                return;
            }
            if (mConflictDialog != null) {
                mConflictDialog.dismiss();
            }
            mConflictDialog = new YDialog(context, context.getString(R.string.tk_meeting_transfer_p2p_tip), null);
            // Set on every call, so the dialog always runs the latest function.
            mConflictDialog.setPositiveClickListener(new YDialog.OnPositiveClickListener() {
                @Override
                public void positiveClickListener(View view, DialogInterface dialog, int which) {
                    if (meetingServiceRouter != null) {
                        meetingServiceRouter.exitMeeting();
                    }

                    if (function != null) {
                        function.doSomething(null);
                    }
                }
            });
            mConflictDialog.show();
        } else {
            // No meeting in progress, so the work runs straight away.
            function.doSomething(null);
        }
    }

    @Override
    public void release() {
        // Unregisters the active-call listener first, then closes any dialog still showing so none
        // outlives the action.
        super.release();
        if (mConflictDialog != null) {
            mConflictDialog.dismiss();
        }
        if (mUpgradeMeetingDialog != null) {
            mUpgradeMeetingDialog.dismiss();
        }
    }
}
