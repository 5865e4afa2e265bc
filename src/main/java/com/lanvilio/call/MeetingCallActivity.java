/*
 * Hosts the in-meeting call screen: a MeetingViewGroup is the whole content view, and lifecycle,
 * key, touch, permission, activity-result and rotation events are forwarded to it. On creation the
 * window is styled, a fraud warning may be shown, meeting and media listeners are registered with
 * the meeting service, and phone-state permission is requested, plus Bluetooth-connect on Android
 * 12 and later when Bluetooth is enabled. onDestroy removes the listeners. Listener callbacks
 * drive bad-network dialogs that show once each, a breakout-room finishing dialog, a lobby-aware
 * fraud dialog, background member loading, and sharing a meeting card to a chat session after
 * connect. The show-once flags are instance fields, so a new instance can show these dialogs
 * again.
 */
package com.lanvilio.call;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvilio.MeetingInviteActivity;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.meeting.view.MeetingViewGroup;
import com.lanvilio.call.utils.AudioDeviceUtil;
import com.lanvilio.call.utils.ContextUtil;
import com.lanvilio.core.NativeInit;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.media.MediaSettingManager;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.router.IIMUIARouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.service.meeting.ylservice.call.impl.media.MediaLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomOptionEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.view.ComConfirmDialog;
import com.lanvilio.view.ConfirmDialog;
import com.lanvilio.view.MeetingPreventDefraudDialog;
import com.lanvilio.view.PreventDefraudDialog;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.chat.bean.MeetingShareInfo;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.deviceservice.manager.DeviceManager;

/**
 * 会议中通话页面
 */
public class MeetingCallActivity extends BaseCallActivity {

    /**
     * Log tag used by every YLog call here; its text differs from the class name, so log filters
     * must use this string.
     */
    public static final String TAG = "YlCallActivity";

    private MeetingViewGroup mCallView;

    /**
     * Set the first time the receive-side bad-network dialog is shown and never reset, so that
     * dialog appears at most once per activity instance.
     */
    private boolean hasShowRecvBadDialog = false;

    /**
     * Same once-only rule for the send-side dialog; the two flags are independent, so each dialog
     * can appear once.
     */
    private boolean hasShowSendBadDialog = false;
    /**
     * Set only inside the getMeetingInfo success callback in showDialog, after the meeting fraud
     * dialog is shown; it stops showDialog from making further requests.
     */
    private boolean mPreventDefraudDialogHasShow = false;

    /**
     * Each dialog is built lazily on first use and then reused; mFinishingDialog is also rebuilt
     * whenever the top activity changes.
     */
    private ComConfirmDialog mRecvBadDialog, mSendBadDialog, mFinishingDialog;
    private MeetingPreventDefraudDialog mPreventDefraudDialog;

    /**
     * Used by preloadMemberInfo on a ThreadPool thread rather than on the UI thread.
     */
    protected final MeetingMemberAction mMemberAction = new MeetingMemberAction();

    /**
     * 启动通话界面
     *
     * @param context
     */
    public static void start(Context context) {
        // Returns without launching when the invite screen is on top and a call activity is
        // already in the stack, so the invite screen stays in front.
        if (ActivityStackManager.getInstance().getTopActivity() instanceof MeetingInviteActivity
                && ActivityStackManager.getInstance().containActivity(MeetingCallActivity.class)) {
            YLog.w(TAG, "skip show MeetingCallActivity!");
            return;
        }
        Intent intent = new Intent();
        // REORDER_TO_FRONT moves an existing instance forward instead of stacking another;
        // NEW_TASK is required when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, MeetingCallActivity.class);
        context.startActivity(intent);
    }

    /**
     * 拉起通话界面
     *
     * @param context
     */
    public static void startForce(Context context) {
        if (ActivityStackManager.getInstance().getTopActivity() instanceof MeetingInviteActivity
                && ActivityStackManager.getInstance().containActivity(MeetingCallActivity.class)) {
            YLog.w(TAG, "skip startForce MeetingCallActivity!");
            return;
        }
        Intent intent = new Intent();
        // Unlike start, REORDER_TO_FRONT is not set, so an existing instance is not moved forward
        // by a flag; the result then depends on the activity's launch mode.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, MeetingCallActivity.class);
        context.startActivity(intent);
    }


    /**
     * The empty body consumes back presses without calling super, so the back key never finishes
     * this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        // Pairs with releaseActivity in onDestroy; the two calls must stay matched.
        ContextUtil.getInstance().setActivity(this);
        // The view is created here, set as the content view, and inflated only after
        // setContentView, receiving savedInstanceState so it can restore its own state.
        mCallView = new MeetingViewGroup(this, null);

        Window window = getWindow();
        // Android 9 and later: cutout mode NEVER keeps the window out of the display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            window.setAttributes(attributes);
        }
        // Translucent bars are cleared and bar backgrounds are drawn by the window, so the solid
        // colours set below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Clears light-status-bar (dark icons) and layout-fullscreen, then adds layout-stable, so
        // content is laid out below the status bar rather than behind it.
        int visibility = window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        visibility = visibility & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        visibility = visibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(visibility);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColor(R.color.tk_status_bar_color));
        window.setNavigationBarColor(getColor(R.color.tk_status_bar_color));
        // Lets the call screen appear over the lock screen, turn the display on, and keep it on
        // while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        YLog.i(TAG, "onCreate " + Integer.toHexString(hashCode()));
        setContentView(mCallView);
        mCallView.inflaterCallView(savedInstanceState, this);
        //开启防诈骗提示时弹出防诈骗弹框
        if (MeetingConfig.isShowPreventFraud()
                && SettingsManager.getInstance().getShowPreventDefraudAgain()
                && SettingsManager.getInstance().getShowPreventDefraud()) {
            // Shown on each creation in which all three settings checks pass; it is separate from
            // the meeting-level dialog handled in showDialog.
            PreventDefraudDialog dialog = new PreventDefraudDialog(this);
            dialog.show();
        }
        // Both listeners stay registered until onDestroy, and are removed there only when
        // NativeInit reports initialised.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().addMediaListener(mMediaListener);
        // READ_PHONE_STATE is always requested; BLUETOOTH_CONNECT is added on Android 12 and later
        // only if an adapter exists and is enabled, so getAdapter returning null on devices
        // without Bluetooth is handled.
        List<PermissionHelper.PermissionModel> permissions = new ArrayList<>();
        permissions.add(PermissionHelper.PermissionModelFactory.READ_PHONE_STATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            //如果蓝牙开关打开，申请蓝牙权限
            BluetoothAdapter adapter = bluetoothManager.getAdapter();
            if (adapter != null && adapter.isEnabled()) {
                permissions.add(PermissionHelper.PermissionModelFactory.BLUETOOTH_CONNECT);
            }
        }
        getActivityDelegate().getPermissionHelper().applyPermission(permissions);
    }

    @Override
    public void onAfterApplyPermission(String permission) {
        super.onAfterApplyPermission(permission);
        if (PermissionHelper.PermissionModelFactory.READ_PHONE_STATE.permission.equals(permission)) {
            DeviceManager.getInstance().updateSystemCallPermissionStatus(true);
        } else if (PermissionHelper.PermissionModelFactory.BLUETOOTH_CONNECT.permission.equals(permission)) {
            DeviceManager.getInstance().updateBluetoothPermissionStatus(true);
        }
    }

    /**
     * Both callbacks ignore usermediaid and open the matching dialog, which shows only once
     * however many events arrive.
     */
    private final IMediaListener mMediaListener = new MediaLsnAdapter() {
        @Override
        public void onSendBadNetwork(int usermediaid) {
            showSendBadDialog();
        }

        @Override
        public void onRecvBadNetwork(int usermediaid) {
            showRecvBadDialog();
        }
    };

    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onBreakoutRoomStatusChanged(int state, int subject_id,int previousState) {
            // The finishing dialog is shown only when previousState is 2; every other transition
            // is ignored.
            if(previousState == 2){
                showFinishingDialog();
            }
        }
        @Override
        public void onSelfLobbyChange(int state, boolean isLobby) {
            // showDialog checks selfInLobby, so leaving the lobby can trigger the fraud dialog
            // that was skipped while waiting there.
            showDialog();
        }

        @Override
        public void onMeetingConnected(int meetingId) {
            YLog.i(TAG, "MeetingTalkActivity onMeetingConnected");
            //入会后预加载成员信息
            preloadMemberInfo();
            showDialog();
            // 通知更新音频设备信息
            AudioDeviceUtil.updateDeviceInfo();
            CallIntent callIntent = MeetingUiController.getInstance().getCallIntent();
            // A non-zero session id on the call intent asks for a meeting card to be shared into
            // that chat session after joining.
            if (callIntent != null && callIntent.getMeetingSessionId() != 0) {
                //进入会议分享会议卡片
                long sessionId = callIntent.getMeetingSessionId();
                // The router may be null, in which case no card is sent, but the session id is
                // still cleared below.
                IIMUIARouter iimuiaRouter = (IIMUIARouter) ModuleManager.getService("/ylim/ui");
                if(iimuiaRouter!=null){
                    // The card copies number, title, password and organizer id and name from the
                    // active call's meeting info.
                    MeetingInfoDatum meetingInfo = ServiceManager.getActiveCall().getMeeting().getMeetingInfoDatum();
                    MeetingShareInfo meetingShareInfo = new MeetingShareInfo();
                    meetingShareInfo.setNumber(meetingInfo.getMeetingNumber());
                    meetingShareInfo.setTitle(meetingInfo.getTitle());
                    meetingShareInfo.setPassword(meetingInfo.getPassword());
                    meetingShareInfo.setOrganizerId(meetingInfo.getOrganizer().getSubjectId());
                    meetingShareInfo.setOrganizerName(meetingInfo.getOrganizer().getDisplayName());
                    iimuiaRouter.shareMeetingCardToThisSession(sessionId, meetingShareInfo);
                }
                // Cleared outside the router check, so a later onMeetingConnected for the same
                // intent does not share the card again.
                callIntent.setMeetingSessionId(0L);
            }
        }

        @Override
        public void onSelfMute(int meetingId, int mute, String reason) {
            // The toast appears only for that exact mute code; View.post runs it on the UI thread
            // whatever thread the callback uses, and the null check skips callbacks after
            // onDestroy.
            if (mute == 902505 && mCallView != null) {
                mCallView.post(
                        () -> ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_conf_close_mic_noctice)));
            }
        }
    };

    private void showSendBadDialog() {
        if (mSendBadDialog == null) {
            mSendBadDialog = new ComConfirmDialog(this);
            mSendBadDialog.setTitle(R.string.tk_meeting_network_week);
            mSendBadDialog.setSubTitle(R.string.tk_meeting_network_week_close_local);
            mSendBadDialog.setCancelable(false);
            mSendBadDialog.setConfirmListener(new ConfirmDialog.IConfirmListener<Void>() {
                @Override
                public boolean onConfirm(Void data) {
                    // Confirming turns off the user's own video in the active meeting.
                    MeetingUiController.getInstance().getActiveHandler().getMeeting().selfSetVideoOff(null, "meeting_call_activity");
                    return true;
                }
            });
        }
        // After the first show, later send-side events do nothing, even if the dialog has been
        // dismissed.
        if (!hasShowSendBadDialog) {
            mSendBadDialog.show();
            hasShowSendBadDialog = true;
        }
    }

    private void showRecvBadDialog() {
        if (mRecvBadDialog == null) {
            mRecvBadDialog = new ComConfirmDialog(this);
            mRecvBadDialog.setTitle(R.string.tk_meeting_network_week);
            mRecvBadDialog.setSubTitle(R.string.tk_meeting_network_week_close_subscribe_describe);
            mRecvBadDialog.setSubTitle2(getString(R.string.tk_meeting_network_week_subtitle));
            mRecvBadDialog.setTvRight(R.string.tk_meeting_network_week_close_subscribe);
            mRecvBadDialog.setCancelable(false);
            mRecvBadDialog.setConfirmListener(new ConfirmDialog.IConfirmListener<Void>() {
                @Override
                public boolean onConfirm(Void data) {
                    // Confirming disables media subscription for the active meeting id.
                    MediaSettingManager.getInstance().setSubscribeEnable(MeetingUiController.getInstance().getActiveMeetingId(), false);
                    return true;
                }
            });
        }
        if (!hasShowRecvBadDialog) {
            mRecvBadDialog.show();
            hasShowRecvBadDialog = true;
        }
    }

    private void showFinishingDialog(){
        // Returns with no dialog when the breakout meeting info has a null or empty bid.
        if(TextUtils.isEmpty(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBoMeetingInfo().getBid())){
            return;
        }
        Activity top = ActivityStackManager.getInstance().getTopActivity();
        // The existing dialog is dismissed before replacement, so the old owner's copy does not
        // stay on screen.
        if (mFinishingDialog == null || mFinishingDialog.getContext() != top) {
            if (mFinishingDialog != null) {
                mFinishingDialog.dismiss();
            }
            // Owned by whichever activity is on top when it is built, and rebuilt when that
            // changes, so it can appear over other screens.
            mFinishingDialog = new ComConfirmDialog(top);
        }
        // Dismissed before being reconfigured, so a copy already showing is closed and then shown
        // again with fresh text and duration.
        mFinishingDialog.dismiss();
        // Defaults to 0 when the breakout room has no option; for example, 30 wait seconds becomes
        // 30000 ms for the subtitle duration.
        int seconds = 0;
        BreakoutRoomOptionEntity option = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBreakoutRoomInfo().getOption();
        if(option != null){
            seconds = option.getWaitSeconds();
        }
        // The title string comes from this activity, while the dialog itself is owned by the top
        // activity.
        mFinishingDialog.setTitle(getActivity().getString(R.string.tip));
        mFinishingDialog.setSubTitleWithDuration(R.string.tk_breakout_room_meeting_finishing,seconds * 1000L);
        mFinishingDialog.setTvLeft(R.string.tk_meeting_dialog_cancel);
        mFinishingDialog.setCancelable(false);
        mFinishingDialog.setConfirmListener(data -> {
            // Confirming asks the active meeting to return to the main room.
            ServiceManager.getMeetingService().getActiveMeeting().getMeeting().returnMainRoom();
            return true;
        });
        mFinishingDialog.show();
    }

    /**
     * 预加载成员信息
     */
    private void preloadMemberInfo() {
        // The Job name labels the task; the elapsed time of all four queries is logged at info
        // level.
        ThreadPool.post(new Job<Void>("YlCallActivity-preloadMemberInfo") {
            @Override
            public Void run() {
                long start = System.currentTimeMillis();
                // All four queries pass the same isUc flag; their return values are discarded, so
                // they are run only for their effect inside MeetingMemberAction.
                mMemberAction.getParticipantSimpleMembers(true,false, BuildConfigInfo.getInstance().isUc());
                mMemberAction.getInvitedMembers(BuildConfigInfo.getInstance().isUc());
                mMemberAction.getLobbySimpleMembers(BuildConfigInfo.getInstance().isUc());
                mMemberAction.getAudienceSimpleMembers(BuildConfigInfo.getInstance().isUc());
                YLog.i(TAG, "preloadMemberInfo cost= " + (System.currentTimeMillis() - start));
                return null;
            }

            @Override
            public void finish(Void aVoid) {

            }
        });
    }

    private void showDialog(){
        // A request is made only when the user is outside the lobby, the dialog has not been
        // shown, and both config and settings allow it.
        if(!ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfInLobby()
                && !mPreventDefraudDialogHasShow
                && MeetingConfig.isShowMeetingRightsView()
                && SettingsManager.getInstance().getShowMeetingPreventDefraud()){
            ServiceManager.getMeetingService().getMeetingInfo(
                    MeetingUiController.getInstance().getActiveMeetingId()
                    , new CallBack<MeetingInfo, BizCodeModel>(getReleasable()) {
                        @Override
                        public void onSuccess(MeetingInfo meetingInfo) {
                            // A service level of 10 skips the dialog; any other level shows it.
                            // The flag is set only inside this callback, so calls made before it
                            // returns each send a request, but the reused instance keeps it to one
                            // dialog object.
                            if(10 != meetingInfo.getServiceLevel()){
                                //只弹出一次
                                if(mPreventDefraudDialog ==null ){
                                    mPreventDefraudDialog = new MeetingPreventDefraudDialog(getActivity());
                                }
                                mPreventDefraudDialog.show();
                                mPreventDefraudDialogHasShow = true;
                            }
                        }

                        @Override
                        public void onFailure(BizCodeModel code) {
                            YLog.i(TAG, "getMeetingInfo onFailure:" + code);
                        }
                    });

        }
    }

    @Override
    protected boolean allowMultiClick() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mCallView is null after onDestroy, so every forwarding method checks it first.
        if (mCallView != null) {
            mCallView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCallView != null) {
            mCallView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Listener removal is skipped when NativeInit is not initialised.
        if (NativeInit.isInited()) {
            ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
            ServiceManager.getMeetingService().removeMediaListener(mMediaListener);
        }
        // Releases the activity registered in onCreateCustom before the base class is destroyed.
        ContextUtil.getInstance().releaseActivity();
        super.onDestroy();
        // The view is destroyed after super.onDestroy and then nulled, so forwarding methods
        // called later do nothing.
        if (mCallView != null) {
            mCallView.onDestroy();
        }
        mCallView = null;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The call view handles the key first; super runs only when the view does not report the
        // key as consumed.
        if (mCallView != null && mCallView.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCallView != null && mCallView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCallView != null) {
            mCallView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onScreenOrientationChanged(int screenRotation) {
        super.onScreenOrientationChanged(screenRotation);
        // ContextUtil's force flag is set before the view receives the new rotation.
        ContextUtil.getInstance().setForce(true);
        if (mCallView != null) {
            mCallView.onScreenOrientationChanged(screenRotation);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCallView != null) {
            mCallView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mCallView != null) {
            mCallView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCallView != null) {
            // The view only observes the touch; normal dispatch always continues through super,
            // and its result is returned.
            mCallView.onTouchInView(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
