/*
 * Drives the meeting's bottom-bar share button. A click either stops what the local user is
 * sharing (screen capture, camera share or their own whiteboard) or starts a new share. Starting
 * goes through an option dialog, an anti-fraud confirmation or a share-interrupt confirmation
 * before it reaches the screen-capture, camera-share or annotation-channel services. onCreate
 * builds the dialogs and drawables and registers listeners for meeting events, screen power,
 * capture changes and annotation changes; onDestroy removes them. Those listeners mostly call
 * updateMenuShare, which redraws the button and swaps the video pager for the sharing view, or
 * finishShare and closeShareAndShareAnnotateBar, which stop sharing once meeting state or
 * permissions no longer allow it.
 */
package com.lanvilio.call.bar.vc.meeting.menus.bottom;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.notifier.ScreenNotifier;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.impl.MeetingBottomMenuImpl;
import com.lanvilio.call.base.action.action.AnnotateAction;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.ShareScreenAction;
import com.lanvilio.call.model.MessageModel;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.view.ScreenShareDialog;
import com.lanvilio.call.view.ShareOptionDialog;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.manager.ScreenCaptureManager;
import com.lanvilio.service.meeting.camera.MeetingCameraShareManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.view.ComConfirmDialog;
import com.lanvilio.view.SharePreventDefraudDialog;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.ChannelHandler;
import com.lanvilio.ylannotate.service.IAnnotateChannelListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.lanvilio.screen.IScreenEvent;
import org.lanvilio.screen.YppScreenManager;

/**
 * Bottom-menu item whose clicks arrive through onMenuClick, while the sharing view's
 * tv_finishShare button arrives through onClick. The base class supplies context, activity,
 * menuTextView, mUIProvider and mTalkingState, which are used throughout.
 */
public class ShareMenu extends MeetingBottomMenuImpl implements View.OnClickListener {
    /**
     * Both drawables get their bounds in onCreate, because setCompoundDrawables in updateMenuShare
     * draws nothing for a drawable without bounds.
     */
    private Drawable mDrawableStartShare;
    private Drawable mDrawableStopShare;
    private ShareScreenAction mShareScreenAction;
    private MeetingAction mMeetingAction;
    private final String TAG = "ShareMenu";
    private ScreenShareDialog mScreenShareDialog;
    /**
     * Holds the activity given to initShareDialog; the ScreenShareDialog confirm listener reads it
     * only when the user confirms.
     */
    private WeakReference mWeakReference;
    /**
     * Rebuilt on every "mobile share disabled" notice, on whichever activity is on top of the
     * stack at that moment.
     */
    private ComConfirmDialog dialog;
    private ShareOptionDialog mShareOptionDialog;
    /**
     * Active meeting captured once in onCreate; doShareScreen and doShareCamera instead look the
     * active meeting up again from ServiceManager.
     */
    private IMeetingHandler mCallApi;
    /**
     * Asks before opening a whiteboard while someone is already sharing; its confirm runs
     * confirmOpenWhiteboard.
     */
    private ComConfirmDialog mShareInterruptDialog;
    private ChannelHandler mChannelHandler;
    /**
     * Anti-fraud confirmation; its confirm callback in initWindow resumes screen, camera or
     * whiteboard sharing according to the stored behavior code.
     */
    private SharePreventDefraudDialog mDefraudDialog;
    /**
     * Set only through setMenuContainer; switchMediaType refreshes the button only once this is
     * non-null.
     */
    private ViewGroup mMenuContainer;
    private final ScreenNotifier.ScreenStateListener mScreenStateListener = new ScreenNotifier.ScreenStateListener() {

        //主要监视电源键。
        @Override
        public void onScreenOff() {
            // Passing false stops only the screen-capture send and leaves an active camera share
            // running.
            onClickFinishShare(false);
            // Also closes a whiteboard the user opened themselves, so nothing stays shared after
            // the screen turns off.
            if (mChannelHandler != null && mChannelHandler.getSelfWhiteboardAnnotate() != null) {
                mChannelHandler.closeWhiteboard(null);
            }
        }

        @Override
        public void onScreenOn() {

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

    //屏蔽一些事件的停止分享
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onSelfLobbyChange(int instId, boolean bLobby) {
            super.onSelfLobbyChange(instId, bLobby);
            // Refreshes the button first, then stops sharing only when the user is moved into the
            // lobby.
            updateMenuShare();
            if (bLobby) {
                finishShare();
            }
        }

        @Override
        public void onSwitchBreakoutRoom(int instId, int nSwitchingRoomId) {
            // Breakout-room moves pass true, so an active capture is stopped with stopShareCapture
            // rather than only stopShareSend.
            finishShare(true);
        }

        @Override
        public void onReturnMainRoom(int instId, int roomId) {
            finishShare(true);
        }

        @Override
        public void onJoinBreakoutRoom(int instId, int roomId) {
            finishShare(true);
        }

        @Override
        public void onBreakoutRoomStatusChanged(int nInstId, int roomId, int status) {
            // Only status 3 ends sharing; every other status change is ignored.
            if (3 == status) {
                finishShare(true);
            }
        }

        @Override
        public void onMainRoomShareRecvStart(int instId) {
            // Stops the local share and tells the user why, because a share from the main room has
            // started arriving.
            finishShare(true);
            ToastUtil.toast(activity, R.string.tk_breakout_room_meeting_main_sharing);

        }

        @Override
        public void onShareGrabbed(int meetingId, int uid) {
            // Acts only when the grabbed share belongs to the active meeting; grabs in other
            // meetings are ignored.
            if (MeetingUiController.getInstance().getActiveMeetingId() == meetingId) {
                finishShare(true);
            }
        }

        @Override
        public void onMeetingFinished(int instId, int nMeetingID, String sMeetingName, MeetingFinishEntity finishEntity) {
            updateMenuShare();
            // All three meeting-finished callbacks use finishShare(false), so a running capture is
            // stopped with stopShareSend.
            finishShare();
        }

        @Override
        public void onMeetingFinishedByBeforeHost(int instId, int nMeetingID, String sMeetingName, int nBeforeHostUID) {
            updateMenuShare();
            finishShare();
        }

        @Override
        public void onMeetingFinishedByConflict(int instId, int nMeetingID, String sMeetingName, String sLastNumber) {
            updateMenuShare();
            finishShare();
        }

        @Override
        public void onMediaSettingChanged(int instId, MeetingMediaSetting oldSetting, MeetingMediaSetting newSetting) {
            // Every media-setting change rechecks share and annotate permissions through
            // closeShareAndShareAnnotateBar.
            super.onMediaSettingChanged(instId, oldSetting, newSetting);
            closeShareAndShareAnnotateBar();
        }

        @Override
        public void onRollcallStatusChanged(int instId, boolean bRollCalled) {
            // Refreshes the self info before the roll-call result is acted on; only leaving roll
            // call closes sharing.
            mCallApi.getMeeting().debugUpdateSelfInfo();
            if (!bRollCalled) {
                closeShareAndShareAnnotateBar();
            }
        }

        @Override
        public void onShareDesignatedOnChanged(int instId, boolean oldOn, boolean newOn) {
            super.onShareDesignatedOnChanged(instId, oldOn, newOn);
            // Only turning designated sharing off triggers the close; turning it on does nothing
            // here.
            if (!newOn) {
                closeShareAndShareAnnotateBar();
            }
        }

        @Override
        public void onSelfInfoChange(int nInstId, MeetingMemberInfo oldInfo, MeetingMemberInfo newInfo) {
            super.onSelfInfoChange(nInstId, oldInfo, newInfo);
            updateMenuShare();
        }
    };
    /**
     * The user's own whiteboard counts as sharing in updateMenuShare, so each annotation start,
     * update or stop redraws the button.
     */
    private final IAnnotateChannelListener mAnnotateChannelListener = new AnnotateChannelLsnrAdapter() {
        @Override
        public void onAnnotateStart(AnnotateInfoEntity info) {
            super.onAnnotateStart(info);
            updateMenuShare();
        }

        @Override
        public void onAnnotateUpdate(AnnotateInfoEntity info) {
            super.onAnnotateUpdate(info);
            updateMenuShare();
        }

        @Override
        public void onAnnotateStop(AnnotateInfoEntity whiteboard) {
            super.onAnnotateStop(whiteboard);
            updateMenuShare();
        }
    };

    /**
     * Uses false, which selects stopShareSend instead of stopShareCapture for an active screen
     * capture.
     */
    private void finishShare() {
        finishShare(false);
    }

    /**
     * Stops an active screen capture (a full capture stop when clearAnnotate is true, send only
     * otherwise) and any camera share for the active call. It then clears capture-manager state
     * and dismisses all four dialogs.
     */
    private void finishShare(boolean clearAnnotate) {
        if (YppScreenManager.getInstance().isScreenCapturing()) {
            if (clearAnnotate) {
                ScreenCaptureManager.stopShareCapture();
            } else {
                ScreenCaptureManager.stopShareSend();
            }
        }

        if (MeetingCameraShareManager.getInstance().isCameraSharing()) {
            MeetingCameraShareManager.getInstance().stopCameraShare(ServiceManager.getActiveCall().getCid());
        }

        // Runs whether or not anything was capturing or camera sharing.
        ScreenCaptureManager.clear();

        dismissDialog();
        // These dismiss calls need initWindow to have run, which onCreate does before registering
        // the meeting listener.
        mShareOptionDialog.dismiss();
        mDefraudDialog.dismiss();
        mShareInterruptDialog.dismiss();
    }


    /**
     * Routes each of the three choices in the share option dialog to its start path.
     */
    private final ShareOptionDialog.IShareOptionClickListener mShareOptionListener = new ShareOptionDialog.IShareOptionClickListener() {

        @Override
        public void onShareScreenOptionClick(View view) {
            doShareScreen(view);
        }

        @Override
        public void onShareWhiteboardOptionClick(View view) {
            doShareWhiteboard();
        }

        @Override
        public void onShareCameraOptionClick(View view) {
            doShareCamera();
        }
    };

    /**
     * Does nothing unless both interactive cooperation and whiteboard are enabled. Behavior 1
     * makes the anti-fraud dialog's confirm fall into the branch that calls doOpenWhiteboard.
     */
    private void doShareWhiteboard() {
        boolean interactCooperationEnabled = mCallApi.getMeeting().getInteractCooperationEnabled();
        boolean whiteboardEnabled = mCallApi.getMeeting().getWhiteboardEnabled();
        if (interactCooperationEnabled && whiteboardEnabled) {
            if (MeetingConfig.isShowPreventFraud() && SettingsManager.getInstance().getShowSharePreventDefraud()) {
                mDefraudDialog.setCurrentConfirmBehavior(1);
                mDefraudDialog.show();
            } else {
                doOpenWhiteboard();
            }
        }
    }

    /**
     * Opens directly when nobody is sharing and no whiteboard exists; otherwise it asks through
     * mShareInterruptDialog. Example: one sharer gives hasScreenInFront = true, so the interrupt
     * dialog is shown and its confirm later calls confirmOpenWhiteboard.
     */
    private void doOpenWhiteboard() {
        if (!AnnotateAction.INSTANCE.getHasSharePermission()) {
            ToastUtil.toast(context, MessageModel.getMessage(MessageModel.TAG.TAG_HAS_NO_SHARE_PERMISSION));
            return;
        }
        boolean hasScreenInFront = mMeetingAction.getSharers().size() > 0;
        boolean hasWhiteboardAnnotate = mChannelHandler.getHasWhiteboardAnnotate();
        // && binds tighter than ||, so this reads (!hasScreenInFront && !hasWhiteboardAnnotate) ||
        // dialogShowing; an interrupt dialog that is already showing lets the open go ahead.
        if (!hasScreenInFront && !hasWhiteboardAnnotate || mShareInterruptDialog.isShowing()) {
            confirmOpenWhiteboard();
        } else {
            mShareInterruptDialog.show();
        }
    }

    /**
     * Toggles the user's own whiteboard: opens one when they have none and closes it otherwise.
     * Permission is checked again because the interrupt dialog can confirm some time after
     * doOpenWhiteboard checked it.
     */
    private void confirmOpenWhiteboard() {
        if (!AnnotateAction.INSTANCE.getHasSharePermission()) {
            ToastUtil.toast(context, MessageModel.getMessage(MessageModel.TAG.TAG_HAS_NO_SHARE_PERMISSION));
            return;
        }
        if (mChannelHandler.getSelfWhiteboardAnnotate() == null) {
            // Records an analytics event naming the whiteboard as the share method before opening.
            HashMap<String, String> params = new HashMap<>();
            params.put("share_method", "白板");
            AnalyticsManager.uploadBuriedPointEvent("ShareScreenMethod", "sharescreen", params);
            mChannelHandler.openWhiteboard(null);
        } else {
            mChannelHandler.closeWhiteboard(false, null);
        }
    }


    //关闭共享
    private void closeShareAndShareAnnotateBar() {
        if (!mShareScreenAction.hasShareScreenPermission()) {
            onClickFinishShare(true);
        } else {
            if ((mChannelHandler.getCurWhiteboardAnnotate() != null
                    || mChannelHandler.getCurShareAnnotate() != null)) {

                if (mChannelHandler.getSelfWhiteboardAnnotate() != null
                        && !AnnotateAction.INSTANCE.getHasSharePermission()) {//在开启白板还没发起共享时查看自己打开白板的权限
                    mChannelHandler.closeWhiteboard(false, null);
                }

                // Prefers the share annotation and falls back to the whiteboard annotation when
                // there is none.
                AnnotateInfoEntity current = mChannelHandler.getCurShareAnnotate();
                if (current == null) {
                    current = mChannelHandler.getCurWhiteboardAnnotate();
                }

                if (current != null) {//关闭共享时，检查当前的批注权限，有没权限都需要退出批注模式
                    //因为有可能有批注权限退出批注模式后，权限被回收

                    if (!AnnotateAction.INSTANCE.getHasAnnotatePermission(current.getSenderId())) {//完全没有批注权限，恢复面板
                        BarBroadcast.INSTANCE.setTouchMode(0, TouchMode.NONE);
                    }
                }
            }
        }
    }


    @Override
    public void setMenuContainer(ViewGroup viewGroup) {
        mMenuContainer = viewGroup;
    }


    /**
     * Checks run in order: stop an active screen or camera share, close the user's own whiteboard,
     * go straight to screen sharing when the whiteboard option is unavailable or the bid is
     * non-empty, else show the option dialog. Example: both flags true, empty bid and neither
     * permission means a no-permission toast.
     */
    void onClickMenuShare(View view) {
        String boId = mCallApi.getMeeting().getBoMeetingInfo().getBid();
        // true makes onClickFinishShare also stop a camera share.
        if (YppScreenManager.getInstance().isScreenCapturing() || MeetingCameraShareManager.getInstance().isCameraSharing()) {//正在共享
            onClickFinishShare(true);
            return;
        }

        if (mChannelHandler.getSelfWhiteboardAnnotate() != null) {//自己正在开启白板
            mChannelHandler.closeWhiteboard(null);
            return;
        }


        boolean interactCooperationEnabled = mCallApi.getMeeting().getInteractCooperationEnabled();
        boolean whiteboardEnabled = mCallApi.getMeeting().getWhiteboardEnabled();
        // An empty bid together with both flags enabled is the only case that reaches the option
        // dialog.
        if (!(interactCooperationEnabled && whiteboardEnabled) || !TextUtils.isEmpty(boId)) {//直接开启共享，不需要选择
            doShareScreen(view);
            return;
        }

        if (mShareScreenAction.hasShareScreenPermission() || AnnotateAction.INSTANCE.getHasSharePermission()) {
            if (mShareOptionDialog != null) {
                mShareOptionDialog.show();
                return;
            }
        }

        ToastUtil.toast(context, MessageModel.getMessage(MessageModel.TAG.TAG_HAS_NO_SHARE_PERMISSION));
    }

    /**
     * When mobile sharing is disabled, shows an info dialog with the left button hidden. Party
     * subtype 0 with service level 9 or 10 selects a specific message; any other combination keeps
     * the default. Otherwise it shows the anti-fraud dialog (behavior 0) unless a capture is
     * already running, or starts the share directly.
     */
    private void doShareScreen(View view) {
        boolean mobileShareDisabled = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMobileShareDisabled();
        if (mobileShareDisabled) {
            int msgResId = R.string.tk_meeting_screen_share_content;
            MeetingInfo meetingInfo = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMeetingInfo();
            int serviceLevel = meetingInfo.getServiceLevel();
            if (meetingInfo.getPartySubType() == 0) {
                if (serviceLevel == 9) {
                    msgResId = R.string.tk_meeting_screen_share_content_enterprise_free;
                } else if (serviceLevel == 10) {
                    msgResId = R.string.tk_meeting_screen_share_content_enterprise_professional;
                }
            }
            dialog = new ComConfirmDialog(ActivityStackManager.getInstance().getTopActivity());
            dialog.setTitle(R.string.tk_meeting_screen_share);
            dialog.setSubTitle(msgResId);
            dialog.setTvRight(R.string.tk_meeting_time_ok);
            dialog.setTvLeftVisibility(View.GONE);
            dialog.show();
        } else {
            if (MeetingConfig.isShowPreventFraud() && SettingsManager.getInstance().getShowSharePreventDefraud() && !YppScreenManager.getInstance().isScreenCapturing()) {
                mDefraudDialog.setCurrentConfirmBehavior(0);
                mDefraudDialog.show();
            } else {
                onClickStartShare();
            }
            // The click event is recorded whether the anti-fraud dialog was shown or the share
            // started.
            AnalyticsManager.uploadBuriedPointEvent("ShareScreenClick", "sharescreen", null);
            // The option dialog is closed only on this branch; it stays open behind the "disabled"
            // notice.
            if (mShareOptionDialog != null)
                mShareOptionDialog.dismiss();
        }
    }

    private void onClickFinishShare() {
        ScreenCaptureManager.stopShareSend(true);
    }

    /**
     * @param stopCameraShare 关闭摄像头共享开关
     */
    private void onClickFinishShare(boolean stopCameraShare) {
        if (MeetingCameraShareManager.getInstance().isCameraSharing()) {
            if (stopCameraShare) {
                MeetingCameraShareManager.getInstance().stopCameraShare(ServiceManager.getActiveCall().getCid());
            }
        } else if (YppScreenManager.getInstance().isScreenCapturing()) {
            ScreenCaptureManager.stopShareSend(stopCameraShare);
        }
    }

    /**
     * Passes the base-class activity, so the Activity overload of onClickMenuShare runs, which
     * requests a screen capture, not the View overload that shows the option menu.
     */
    private void onClickStartShare() {
        if (mShareScreenAction != null) {
            onClickMenuShare(activity);
        }
    }

    /**
     * Builds the ScreenShareDialog, whose confirm checks share permission again before requesting
     * capture from the weakly held activity. Called lazily by onClickMenuShare(Activity).
     */
    public void initShareDialog(Activity activity) {
        mWeakReference = new WeakReference(activity);
        mScreenShareDialog = new ScreenShareDialog(activity);
        mScreenShareDialog.setConfirmListener(model -> {
            if (!mShareScreenAction.hasShareScreenPermission()) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_has_no_share_permission);
            } else {
                ScreenCaptureManager.requestStartCapture((Activity) mWeakReference.get());
            }
            return true;
        });
    }

    /**
     * Refuses when the bid is non-empty and a main-room share is being received. Otherwise, given
     * permission, it requests capture at once when no share is arriving and no whiteboard
     * annotation exists, and asks through mScreenShareDialog first in any other case.
     */
    public void onClickMenuShare(final Activity activity) {
        if (mScreenShareDialog == null) {
            initShareDialog(activity);
        }
        String boId = mCallApi.getMeeting().getBoMeetingInfo().getBid();
        boolean isMainRoomShareRecv = mCallApi.getMeeting().isMainRoomShareRecvStart();
        if (!TextUtils.isEmpty(boId) && isMainRoomShareRecv) {
            // Toasts with the base-class activity field, not the activity parameter.
            ToastUtil.toast(this.activity, R.string.tk_breakout_room_meeting_has_main_share);
            return;
        }
        if (!mShareScreenAction.hasShareScreenPermission()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_has_no_share_permission);
        } else {
            if (!ServiceManager.getActiveCall().getMeeting().getIsReceivingShare() && !AnnotateService.INSTANCE.getChannel().getHasWhiteboardAnnotate()) {//没有共享的情况下直接开始共享，以提高速度
                ScreenCaptureManager.requestStartCapture(activity);
            } else {
                mScreenShareDialog.show();
            }
        }
    }

    /**
     * Follows the same path as doShareScreen but uses anti-fraud behavior 2 and starts camera
     * capture, with no click analytics event. The anti-fraud check is also skipped while a screen
     * capture runs.
     */
    public void doShareCamera() {
        boolean mobileShareDisabled = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMobileShareDisabled();
        if (mobileShareDisabled) {
            int msgResId = R.string.tk_meeting_screen_share_content;
            MeetingInfo meetingInfo = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMeetingInfo();
            int serviceLevel = meetingInfo.getServiceLevel();
            if (meetingInfo.getPartySubType() == 0) {
                if (serviceLevel == 9) {
                    msgResId = R.string.tk_meeting_screen_share_content_enterprise_free;
                } else if (serviceLevel == 10) {
                    msgResId = R.string.tk_meeting_screen_share_content_enterprise_professional;
                }
            }
            dialog = new ComConfirmDialog(ActivityStackManager.getInstance().getTopActivity());
            dialog.setTitle(R.string.tk_meeting_screen_share);
            dialog.setSubTitle(msgResId);
            dialog.setTvRight(R.string.tk_meeting_time_ok);
            dialog.setTvLeftVisibility(View.GONE);
            dialog.show();
        } else {
            if (MeetingConfig.isShowPreventFraud() && SettingsManager.getInstance().getShowSharePreventDefraud() && !YppScreenManager.getInstance().isScreenCapturing()) {
                mDefraudDialog.setCurrentConfirmBehavior(2);
                mDefraudDialog.show();
            } else {
                onClickCameraShare();
            }
            if (mShareOptionDialog != null)
                mShareOptionDialog.dismiss();
        }
    }

    private void onClickCameraShare() {
        MeetingCameraShareManager.getInstance().startCameraCapture(activity);
    }

    /**
     * Closes only the ScreenShareDialog; finishShare closes the other dialogs itself.
     */
    public void dismissDialog() {
        if (mScreenShareDialog != null) {
            mScreenShareDialog.dismiss();
        }
    }

    /**
     * Returns early until the base class has provided its views. Visibility follows the config
     * flag, then whether screen share is supported. The label shows "finish" for a screen capture,
     * the user's own whiteboard or a camera share, and is updated even when the menu is hidden.
     */
    private void updateMenuShare() {
        if (menuTextView == null || mUIProvider == null)
            return;
        if (!MeetingConfig.View.isShowShareScreen()) {
            setMenuVisible(false);
            return;
        }
        if (mShareScreenAction.supportShareScreen()) {
            setMenuVisible(true);
        } else {
            setMenuVisible(false);
        }


        if (YppScreenManager.getInstance().isScreenCapturing() || mChannelHandler.getSelfWhiteboardAnnotate() != null || MeetingCameraShareManager.getInstance().isCameraSharing()) {//正在共享
            menuTextView.setCompoundDrawables(null, mDrawableStopShare, null, null);
            menuTextView.setText(R.string.finish_sharing);
        } else {
            menuTextView.setCompoundDrawables(null, mDrawableStartShare, null, null);
            menuTextView.setText(R.string.tk_calldata_share);
        }

        // Only screen capture swaps in the sharing view; a camera share or whiteboard keeps the
        // video pager visible.
        if (YppScreenManager.getInstance().isScreenCapturing()) {
            mUIProvider.getVideoPagerView().setVisibility(View.GONE);
            mUIProvider.getSharingView().setVisibility(View.VISIBLE);
        } else {
            mUIProvider.getVideoPagerView().setVisibility(View.VISIBLE);
            mUIProvider.getSharingView().setVisibility(View.GONE);
        }
    }

    /**
     * Creates the three context-bound dialogs that finishShare, doOpenWhiteboard and the share
     * paths show or dismiss without null checks, so it has to run in onCreate before any listener
     * is registered.
     */
    private void initWindow() {
        mDefraudDialog = new SharePreventDefraudDialog(context);
        mDefraudDialog.setDownTimerListener(new SharePreventDefraudDialog.DownTimerListener() {
            @Override
            public void onConfirmClick() {
                final int currentConfirmBehavior = mDefraudDialog.getCurrentConfirmBehavior();
                // Behavior 0 resumes screen sharing and 2 resumes camera sharing; any other value,
                // including the 1 set by doShareWhiteboard, opens the whiteboard.
                if (currentConfirmBehavior == 0) {
                    onClickStartShare();
                } else if (currentConfirmBehavior == 2) {
                    onClickCameraShare();
                } else {
                    doOpenWhiteboard();
                }
            }
        });
        mShareOptionDialog = new ShareOptionDialog(context);
        mShareOptionDialog.setShareOptionClickListener(mShareOptionListener);

        mShareInterruptDialog = new ComConfirmDialog(context);
        mShareInterruptDialog.setTitle(AppWrapper.getString(R.string.tk_meeting_share_interrupt_title));
        // Resets the title to a normal (non-bold) typeface, and the next line hides the subtitle,
        // so the dialog shows only its title.
        mShareInterruptDialog.getTvTitle().setTypeface(null,Typeface.NORMAL);
        mShareInterruptDialog.getTvSubTitle().setVisibility(View.GONE);
        mShareInterruptDialog.setConfirmListener(view -> {
            confirmOpenWhiteboard();
            return true;
        });
    }

    @Override
    public void onScreenOrientationChanged(int oldOrientation) {
        super.onScreenOrientationChanged(oldOrientation);
        if (mShareOptionDialog != null) {
            // Recomputes the option dialog's layout parameters for the new orientation.
            mShareOptionDialog.requestLayoutParam();
        }
    }

    @Override
    public void switchMediaType(int mediaType) {
        super.switchMediaType(mediaType);
        // Only media type 0 triggers a refresh, and only after a container has been set.
        if (mediaType == 0) {
            if (null != mMenuContainer) {
                updateMenuShare();
            }
        }
    }

    @Override
    public int getId() {
        return R.id.share;
    }

    @Override
    public int getDefaultDrawable() {
        return com.lanvilio.basic.resource.R.drawable.cloud_tk_menu_share_finish;
    }

    @Override
    public int getDefaultText() {
        return R.string.tk_calldata_share;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // Rapid repeat clicks are logged and dropped.
        if (YLUtils.isInvalidClick()) {
            YLog.i(TAG, "isInvalidClick");
            return;
        }
        // Reschedules the overlay auto-hide so the bar stays visible after the tap.
        mTalkingState.scheduleOverLayAutoHide();
        // Passes a View, so the option-menu overload runs rather than the direct-capture one.
        onClickMenuShare(menuTextView);
    }

    /**
     * Actions, the meeting handle and the channel handler are created before initWindow and the
     * first updateMenuShare because both depend on them. The listeners are then registered.
     * Finally, for call type 8 with the open-share flag set, it starts the screen-share flow once.
     */
    @Override
    public void onCreate(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.onCreate(uiProvider, talkingState, savedInstanceState);
        ScreenNotifier.getInstance().registerListener(mScreenStateListener);

        mShareScreenAction = new ShareScreenAction();
        mMeetingAction = new MeetingAction();
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();
        mChannelHandler = AnnotateService.INSTANCE.getChannel();


        mDrawableStartShare = context.getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_projection);
        mDrawableStartShare.setBounds(0, 0, mDrawableStartShare.getMinimumWidth(), mDrawableStartShare.getMinimumHeight());

        mDrawableStopShare = context.getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_tk_menu_share_selector);
        mDrawableStopShare.setBounds(0, 0, mDrawableStopShare.getMinimumWidth(), mDrawableStopShare.getMinimumHeight());
        initWindow();

        updateMenuShare();

        // The finish button on the sharing view goes through onClick, which stops camera share as
        // well.
        mUIProvider.getSharingView().findViewById(R.id.tv_finishShare).setOnClickListener(this);

        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        YppScreenManager.getInstance().addScreenEvent(mScreenEvent);
        AnnotateService.INSTANCE.getChannel().addListener(mAnnotateChannelListener);

        // Sets the default share icon and text; the following updateMenuShare replaces them to
        // match the current sharing state.
        Drawable drawable = AppWrapper.getResources().getDrawable(com.lanvilio.basic.resource.R.drawable.cloud_tk_menu_share);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        menuTextView.setCompoundDrawables(null, drawable, null, null);
        menuTextView.setText(R.string.tk_calldata_share);
        updateMenuShare();
        CallIntent callIntent = MeetingUiController.getInstance().getCallIntent();
        if (callIntent != null && callIntent.getCallType() == 8) {
            if (callIntent.isOpenShare()) {
                doShareScreen(null);
                // Clearing the flag keeps the auto-start from repeating on a later onCreate with
                // the same call intent.
                callIntent.setOpenShare(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes each listener registered in onCreate, then releases the share action.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        AnnotateService.INSTANCE.getChannel().removeListener(mAnnotateChannelListener);
        YppScreenManager.getInstance().removeScreenEvent(mScreenEvent);
        ScreenNotifier.getInstance().unregisterListener(mScreenStateListener);
        mShareScreenAction.release();
    }

    @Override
    public void onClick(View view) {
        if (YLUtils.isInvalidClick()) {
            YLog.i(TAG, "isInvalidClick");
            return;
        }
        mTalkingState.scheduleOverLayAutoHide();
        if (view.getId() == R.id.tv_finishShare) {
            // true also stops an active camera share.
            onClickFinishShare(true);
        }
    }

    /**
     * Each capture start or stop redraws the button and toggles between the sharing view and the
     * video pager.
     */
    private final IScreenEvent mScreenEvent = new IScreenEvent.Default() {

        @Override
        public void onScreenCaptureChanged(boolean begin) {
            updateMenuShare();
        }

    };
}
