/*
 * Builds and drives the bottom menu bar of the in-call screen, a three-column grid of buttons for
 * mic, keypad, audio route, hold, transfer, screen share, meeting upgrade, hang-up and more. The
 * buttons are chosen by orientation and config flags, or supplied whole by the UI proxy. init
 * inflates the layout, builds the items, prepares the fade animators, registers listeners on the
 * device, phone, camera, audio and UI controllers, restores saved sheets and refreshes; destroy
 * undoes each of these. Phone, device and audio events funnel into refreshUI and the update
 * methods, which rewrite BarMenuItem state inside the adapter data and notify it. While the mic is
 * open and enabled, its icon polls the energy level through a Handler message re-posted every 500
 * ms.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.sheet.AbsSheet;
import com.lanvilio.mobile.phone.p2p.action.CallAction;
import com.lanvilio.mobile.phone.p2p.action.MediaAction;
import com.lanvilio.mobile.phone.p2p.base.AbsBar;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsTalkingState;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsUIProvider;
import com.lanvilio.mobile.phone.p2p.ui.call.state.IMobileUiProxy;
import com.lanvilio.mobile.phone.p2p.view.AudioDevicePopWindows;
import com.lanvilio.mobile.phone.p2p.view.BarMenuAdapter;
import com.lanvilio.mobile.phone.p2p.view.BarMenuItem;
import com.lanvilio.mobile.phone.p2p.view.CallDtmfPopWindow;
import com.lanvilio.mobile.phone.p2p.view.CallMorePopMenu;
import com.lanvilio.mobile.phone.p2p.view.PopWindowManager;
import com.lanvilio.service.phone.PhoneIntent;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneStateManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.listener.IMeetingUpgradeListener;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.MeetingUpgradeLsnrAdpater;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.service.phone.model.TransferState;
import com.lanvilio.service.phone.utils.ScreenLockUtils;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylservice.config.PhoneConfig;
import com.lanvilio.ylservice.device.bean.DeviceInfoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.lanvilio.audio.IAudioEvent;
import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.camera.ICameraEvent;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.deviceservice.listener.DeviceChangeListener;
import org.lanvilio.deviceservice.listener.IDeviceChangeListener;
import org.lanvilio.deviceservice.manager.DeviceManager;

public class BottomBar extends AbsBar {

    private static final String TAG = "BottomBar";

    /**
     * Matched in onActivityResult: a RESULT_OK reply carrying this code puts the active call on
     * hold and blind-transfers it to the returned number.
     */
    public static final int REQUESTCODE_TRANSFER = 1000;

    /**
     * Bundle flag written by onSaveInstanceState; init only attempts to restore sheets when a
     * saved bundle carries it as true.
     */
    private static final String KEY_RESTORE = "KEY_RESTORE";

    private ViewGroup mRootView;
    private Context mContext;
    /**
     * Created lazily by the voice button when a wired headset or Bluetooth route exists, and set
     * back to null by its own dismiss listener so the next click builds a fresh picker.
     */
    private AudioDevicePopWindows mAudioDevicePopWindows;
    /**
     * Keypad sheet, replaced on each keypad click and nulled by its sheet listener on dismiss; it
     * is also saved and restored across activity recreation.
     */
    private CallDtmfPopWindow mDtmfPopWindow;
    /**
     * More sheet, replaced on each More click, closed when the active call changes, and enabled or
     * disabled together with the bar buttons by the hold, transfer and disconnect paths.
     */
    private CallMorePopMenu mMorePopMenu;

    /**
     * What code of the mic-energy poll message; each delivery runs updateMenuMic, which may queue
     * the next one 500 ms later, so the messages form a loop that ends when the mic is muted,
     * disabled or loses focus.
     */
    private static final int MENU_MIC_ENERGY = 101;
    /**
     * Built with the no-Looper Handler constructor, so poll messages run on the thread that
     * created the bar; returning true marks every message as handled, and destroy clears all of
     * them.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MENU_MIC_ENERGY:
                    updateMenuMic();
                    break;
            }
            return true;
        }
    });

    /**
     * Grid RecyclerView that holds the menu; it also stores the last known MicStatus as a view tag
     * keyed by the mic id, which onClickMenuMic reads back.
     */
    private RecyclerView mMenuContainer;
    /**
     * At most one dialog is kept at a time, because showMicFocusDialog dismisses the previous one
     * before building a new one.
     */
    private YlAlertDialog mMicFocusDialog;
    private BarMenuAdapter mBarMenuAdapter;
    private MediaAction mMediaAction;
    private CallAction mCallAction;


    /**
     * Ignores callId -1; for any other newly active call it re-derives every button state and
     * closes an open More sheet.
     */
    private final PhoneUIEventLsnrAdapter mOnActiveCallChange = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onActiveCallChange(int callId) {
            if (callId != -1) {
                refreshUI();
                if (mMorePopMenu != null && mMorePopMenu.isShowing()) {
                    mMorePopMenu.dismiss();
                }
            }
        }
    };


    /**
     * When the service reports an upgrade of this call to a meeting, the request id, meeting
     * number and password are handed to CallAction; the finished callback only defers to the
     * adapter.
     */
    private final IMeetingUpgradeListener meetingUpgradeListener = new MeetingUpgradeLsnrAdpater() {
        @Override
        public void onUpgradeMeeting(int requestId, String meetingNumber, String meetingPwd) {
            mCallAction.beUpgradedToMeeting(requestId, meetingNumber, meetingPwd);
        }

        @Override
        public void onUpgradeFinished(int requestId, int result, BizCodeModel bizCode) {
            super.onUpgradeFinished(requestId, result, bizCode);
        }
    };


    /**
     * Most callbacks act only when the event's call id equals the active call id, so events from
     * background calls do not repaint the bar; onFinish refreshes without that check.
     */
    private final IPhoneEventListener mCallListener = new PhoneEventLsnrAdapter() {

        @Override
        public void onEstablish(int callId) {
            super.onEstablish(callId);
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                refreshUI();
            }
        }

        @Override
        public void onPhoneMute(int callId) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId){
                updateMenuMic();
            }
        }

        @Override
        public void onPhoneUnMute(int callId) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId){
                updateMenuMic();
            }
        }

        @Override
        public void onPhoneHoldChange(int callId, boolean isHold) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                refreshUI();
            }
        }


        @Override
        public void onPhoneDisconnect(int callId) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                refreshUI();
            }
        }

        // Compares against the new id. doCallDisconnected(false) re-enables every menu except
        // hang-up before refreshUI re-derives the states, because the replaced call may have left
        // them disabled.
        @Override
        public void onPhoneReplace(int originalCallId, int newCallId) {
            if (PhoneUIController.getInstance().getActiveCallId() == newCallId) {
                doCallDisconnected(false);
                refreshUI();
            }
        }

        // Remote hold changes do nothing here; updateMenuHold reads remote hold state from the
        // session whenever a refresh reaches it.
        @Override
        public void onPhoneRemoteHoldChange(int callId, boolean isHold) {}

        // While the active call is being transferred, mic, keypad, hold, transfer, share and
        // meeting are locked along with the More sheet; any other transfer state runs refreshUI,
        // which re-derives them. Voice and hang-up stay usable.
        @Override
        public void onPhoneTransferState(int callId, TransferState state) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                if (TransferState.BeTransfering.equals(state)) {
                    setMenuEnable(false, R.id_2.tk_menu_mic, R.id_2.tk_menu_dial,
                            R.id_2.tk_menu_hold, R.id_2.tk_menu_transfer, R.id_2.tk_menu_share, R.id_2.tk_menu_meeting);
                    if (mMorePopMenu != null){
                        mMorePopMenu.setMenuEnable(false);
                    }
                }else {
                    refreshUI();
                }
            }

        }

        @Override
        public void onFinish(int reason, BizCodeModel bizCodeModel) {
            refreshUI();
        }


        // The toast depends on the three flags. With isStartRecord false, recordFail shows the
        // recording-failed text; otherwise the stop-fail text appears only when startFail is
        // false. With isStartRecord true, stop-success appears only when neither failure is set.
        // Every other combination shows nothing.
        @Override
        public void onPhoneAudioRecordResult(int callId, boolean startFail, boolean recordFail, boolean isStartRecord) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                if (!isStartRecord) {
                    if (recordFail) {
                        ToastUtil.toast(mContext, mContext.getString(R.string.tk_call_recording_fail));
                    } else {
                        if (!startFail) {
                            ToastUtil.toast(mContext, mContext.getString(R.string.tk_call_recording_stop_fail));
                        }
                    }
                } else if (!startFail && !recordFail) {
                    ToastUtil.toast(mContext, R.string.tk_call_recording_stop_success);
                }
            }
        }
    };
    /**
     * A camera mute change only triggers MediaAction's static orientation update; no bar button is
     * touched.
     */
    private final ICameraEvent cameraEvent = new ICameraEvent.CameraEvent() {
        @Override
        public void onCameraMuteChanged(boolean isCameraMute, String deviceType) {
            MediaAction.updateDeviceOrientation();
        }
    };

    /**
     * Mute changes reported by the audio engine repaint the mic button without checking which call
     * is active.
     */
    private final IAudioEvent audioEvent = new IAudioEvent.Default() {
        @Override
        public void onMicMuteChanged(boolean micMuted) {
            updateMenuMic();
        }
    };

    private final IDeviceChangeListener mDeviceMediaListener = new DeviceChangeListener() {

        // A route change updates the voice button and switches the proximity wake lock, which is
        // held only while the earpiece is in use.
        @Override
        public void onCurrentUsedSpeakerChanged(String deviceId) {
            updateMenuVoice(deviceId);
            proximityWakelock(deviceId);
        }

        // Regaining focus closes the retry dialog and toasts, and losing focus opens it. Both
        // paths run refreshUI, because the mic and voice icons depend on focus.
        @Override
        public void onAudioFocusStatus(boolean status) {
            if (status) {
                hideMicFocusDialog();
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_mic_focus_get);
            } else {
                showMicFocusDialog();
            }
            refreshUI();
        }
    };

    /**
     * Dismisses any earlier dialog first, so repeated focus loss or clicks never stack dialogs.
     * The left button only closes the dialog; the right button asks the audio manager to restart
     * capture and playout.
     */
    private void showMicFocusDialog() {
        hideMicFocusDialog();
        mMicFocusDialog = new YlAlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.tk_mic_focus_tip_title))
                .setContent(mContext.getString(R.string.tk_mic_focus_tip_content))
                .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                .setLeftText(mContext.getString(com.lanvilio.basic.resource.R.string.bs_cancel))
                .setRightText(mContext.getString(R.string.tk_mic_focus_tip_retry))
                .setListener(new OnDialogClickListener.DefaultLisener() {
                    @Override
                    public void onRightBtnClick(String tag) {
                        YppAudioManager.getInstance().restartCaptureAndPlayout();
                    }
                })
                .create();
        mMicFocusDialog.show();

    }

    /**
     * The reference is kept after dismiss and is overwritten by the next showMicFocusDialog.
     */
    private void hideMicFocusDialog() {
        if (mMicFocusDialog != null) {
            mMicFocusDialog.dismiss();
        }
    }

    /**
     * Re-derives every button state from the active call. A disconnected session disables
     * everything but hang-up and stops there. Otherwise the mic and voice buttons repaint and the
     * call status decides enablement. Outside TALKING, only mic and keypad are usable. In TALKING,
     * hold, transfer, share and meeting are enabled, then updateMenuHold may disable mic, keypad,
     * share and meeting again if the call is held.
     */
    private void refreshUI() {
        CallSession callSession = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (callSession != null && callSession.isDisconnected()) {
            doCallDisconnected(true);
            YLog.w(TAG, "phone disconnected");
            return;
        }
        updateMenuMic();
        updateMenuVoice(DeviceManager.getInstance().getCurrentUsedSpeaker());

        // Example: a RINGING call leaves hold, transfer, share and meeting disabled, while mic and
        // keypad stay clickable.
        if (PhoneUIController.getInstance().getActiveHandler().getStatus() != CallState.TALKING) {
            setMenuEnable(false, R.id_2.tk_menu_hold, R.id_2.tk_menu_transfer, R.id_2.tk_menu_share, R.id_2.tk_menu_meeting);
            setMenuEnable(true, R.id_2.tk_menu_mic, R.id_2.tk_menu_dial);
        } else {
            setMenuEnable(true, R.id_2.tk_menu_hold, R.id_2.tk_menu_transfer, R.id_2.tk_menu_share, R.id_2.tk_menu_meeting);
            updateMenuHold();
            // 判断是否是被升级入会电话，并同步状态
            checkBeUpgradeMeeting();
        }
        // Applied after the status branch, so it overrides the enables set above: a session that
        // cannot be upgraded loses share and meeting, and a meeting session also loses transfer.
        if (callSession != null && !callSession.isSupportUpdateMeeting()){
            setMenuEnable(false, R.id_2.tk_menu_share, R.id_2.tk_menu_meeting);
            // 会议通话时禁用转移
            if (callSession.isMeeting()) {
                setMenuEnable(false, R.id_2.tk_menu_transfer);
            }
        }
    }

    /**
     * Order matters. The layout is attached to the overlay before the container lookup, the items
     * are built before the adapter is set, and listeners are registered before sheets are restored
     * and before the first refreshUI paints the initial state.
     */
    @Override
    public void init(AbsUIProvider uiProvider, AbsTalkingState uiStatus, Bundle savedInstanceState) {
        super.init(uiProvider, uiStatus, savedInstanceState);

        mMediaAction = new MediaAction();
        mCallAction = new CallAction();

        mRootView = uiProvider.getOverlayerLayout();
        mContext = uiProvider.getActivity();
        LayoutInflater.from(mContext).inflate(R.layout.tk_mobile_phone_bottom_bar, mRootView, true);
        mMenuContainer = mRootView.findViewById(R.id_2.menu_container);

        // Three columns. In portrait with every config flag on, the nine items fill three rows:
        // mic, keypad and voice; hold, transfer and share; meeting, hang-up and more.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mMenuContainer.getContext(), 3, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
        mMenuContainer.setLayoutManager(gridLayoutManager);
        mBarMenuAdapter = new BarMenuAdapter(mContext);
        mBarMenuAdapter.setData(getBarMenuList(mContext.getResources().getConfiguration().orientation));

        // Dispatches on the clicked view's id; an id that matches no branch does nothing. Transfer
        // is delegated to uiProxy and does nothing when no proxy is set.
        mBarMenuAdapter.setMenuClickListener((view, position) -> {
            int id = view.getId();
            if (id == R.id_2.tk_menu_mic) {
                onClickMenuMic();
            } else if (id == R.id_2.tk_menu_dial) {
                onClickDial();
            } else if (id == R.id_2.tk_menu_voice) {
                onClickMenuVoice(view);
            } else if (id == R.id_2.tk_menu_hold) {
                onClickMenuHold();
            } else if (id == R.id_2.tk_menu_transfer) {
                if (uiProxy != null) {
                    uiProxy.onPhoneTransferMenuClickEvent(uiProvider.getActivity());
                }
            } else if (id == R.id_2.tk_menu_share) {
                if (mCallAction != null) {
                    mCallAction.openShare();
                } else {
                    YLog.e(TAG, "onClickMenuShare mCallAction null");
                }
            }else if (id == R.id_2.tk_menu_meeting) {
                onClickMenuMeeting();
            } else if (id == R.id_2.tk_menu_hangup) {
                onClickMenuHangup();
            } else if (id == R.id_2.tk_menu_more) {
                onClickMenuMore();
            }
        });
        mMenuContainer.setAdapter(mBarMenuAdapter);
        // With no item animator, the frequent notifyItemChanged calls from the mic energy loop
        // swap the icon in place instead of running RecyclerView's default change animation.
        mMenuContainer.setItemAnimator(null);
        // Both animators carry alpha and menuMarginBottom values, but mAnimUpdateLsnr applies only
        // alpha; visibility changes in the end listeners, to VISIBLE after showing and GONE after
        // hiding.
        mShowAnim = ObjectAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                PropertyValuesHolder.ofInt("menuMarginBottom", 0, -mMenuContainer.getHeight()));
        mShowAnim.setDuration(200);
        mShowAnim.addUpdateListener(mAnimUpdateLsnr);
        mShowAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mMenuContainer != null) {
                    mMenuContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        mHideAnim = ObjectAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
                PropertyValuesHolder.ofInt("menuMarginBottom", 0, -mMenuContainer.getHeight()));
        mHideAnim.setDuration(200);
        mHideAnim.addUpdateListener(mAnimUpdateLsnr);
        mHideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mMenuContainer != null) {
                    mMenuContainer.setVisibility(View.GONE);
                }
            }
        });

        addListener();
        // Only bundles written by onSaveInstanceState carry KEY_RESTORE, so a fresh start skips
        // restoring.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_RESTORE, false)) {
            restorePopWindow(savedInstanceState);
        }
        refreshUI();
    }

    @Override
    public boolean isOverLayer() {
        return true;
    }

    /**
     * Mirrors init: unregisters every listener, drops pending mic polls, releases both actions,
     * detaches the animator listeners, and closes every sheet, popup and the focus dialog.
     */
    @Override
    public void destroy() {
        super.destroy();
        removeListener();
        // Ends the mic-energy loop; a message still queued would otherwise call updateMenuMic
        // after teardown.
        mHandler.removeCallbacksAndMessages(null);
        mCallAction.release();
        mMediaAction.release();

        mShowAnim.removeAllListeners();
        mShowAnim.removeAllUpdateListeners();

        mHideAnim.removeAllListeners();
        mHideAnim.removeAllUpdateListeners();

        if (mAudioDevicePopWindows != null) {
            mAudioDevicePopWindows.dismiss();
        }
        if (mDtmfPopWindow != null) {
            mDtmfPopWindow.dismiss();
        }
        if (mMorePopMenu != null) {
            mMorePopMenu.dismiss();
        }
        hideMicFocusDialog();
    }

    /**
     * Registers six listeners; removeListener unregisters the same six instances.
     */
    private void addListener() {
        DeviceManager.getInstance().addDeviceListener(mDeviceMediaListener);
        PhoneServiceManager.getPhoneService().addCallListener(mCallListener);
        YppCameraManager.getInstance().addCameraEvent(cameraEvent);
        YppAudioManager.getInstance().addAudioEvent(audioEvent);

        PhoneUIController.getInstance().addPhoneUIEventListener(mOnActiveCallChange);
        PhoneServiceManager.getPhoneService().addMeetingUpgradeListener(meetingUpgradeListener);
    }

    // 检查是否被升级为会议
    private void checkBeUpgradeMeeting() {
        // Runs on each refresh in TALKING. When the active call's intent has call type 9, an
        // upgraded phone id other than -1 and a non-empty number, the upgrade is replayed through
        // CallAction with that id, number and password.
        PhoneIntent phoneIntent = PhoneUIController.getInstance().getCallIntent(PhoneUIController.getInstance().getActiveCallId());
        if (phoneIntent != null && phoneIntent.getCallType() == 9 &&
                phoneIntent.getBeUpgradedPhoneId() != -1 && !TextUtils.isEmpty(phoneIntent.getNumber())) {
            if (mCallAction != null){
                mCallAction.beUpgradedToMeeting(phoneIntent.getBeUpgradedPhoneId(), phoneIntent.getNumber(), phoneIntent.getPassword());
            }
        }
    }

    /**
     * 开始获取麦克风能量值，并不断发送消息变更麦克风图标
     */
    private void startGetMicEnergyTask() {
        // Removing the pending message first keeps at most one poll queued, so repeated
        // updateMenuMic calls do not multiply the 500 ms loop.
        stopGetMicEnergyTask();
        mHandler.sendEmptyMessageDelayed(MENU_MIC_ENERGY, 500);
    }

    /**
     * 关闭麦克风能量值回调
     */
    private void stopGetMicEnergyTask() {
        mHandler.removeMessages(MENU_MIC_ENERGY);
    }


    /**
     * A non-null list from the UI proxy wins outright: only its null entries are dropped, and
     * orientation and config are ignored. Otherwise landscape offers at most mic, meeting and
     * hang-up, and portrait offers up to nine buttons in a fixed order, each gated by its
     * PhoneConfig.View flag.
     */
    private List<BarMenuItem> getBarMenuList(int orientation) {
        List<BarMenuItem> menuItems = new ArrayList<>();
        ArrayList<IMobileUiProxy.PhoneBarMenuItem> proxyMenuItemList = null;
        if (uiProxy != null) {
            proxyMenuItemList = uiProxy.buildPhoneBarMenuItemList();
        }
        if (proxyMenuItemList != null) {
            for (IMobileUiProxy.PhoneBarMenuItem menuItem : proxyMenuItemList) {
                if (menuItem != null) {
                    menuItems.add(menuItem);
                }
            }
            return menuItems;
        }
        // 横屏
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (PhoneConfig.View.isShowMic()) {
                BarMenuItem barMenuItem = new BarMenuItem();
                barMenuItem.setBackgroundRes(R.drawable.tk_selector_menu_item_bg);
                barMenuItem.setIconDrawableRes(R.drawable.bg_call_voice);
                barMenuItem.setTitleRes(R.string.tk_mute);
                barMenuItem.setViewId(R.id_2.tk_menu_mic);
                menuItems.add(barMenuItem);
            }
            if (PhoneConfig.View.isShowUpgradeMeeting()){
                BarMenuItem barMenuItem = new BarMenuItem();
                barMenuItem.setBackgroundRes(R.drawable.tk_selector_menu_item_bg);
                barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_video);
                barMenuItem.setIconFontColorRes(R.color.tk_selector_menu_item_icon_color);
                barMenuItem.setTitleRes(R.string.tk_submenu_meeting);
                barMenuItem.setViewId(R.id_2.tk_menu_meeting);
                menuItems.add(barMenuItem);
            }
            if (PhoneConfig.View.isShowHangUp()){
                BarMenuItem barMenuItem = new BarMenuItem();
                barMenuItem.setBackgroundRes(R.drawable.tk_selector_menu_item_bg_red);
                barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_EndCall);
                barMenuItem.setIconFontColorRes(com.lanvilio.basic.resource.R.color.ifont_2);
                barMenuItem.setTitleRes(R.string.tk_submenu_hangup);
                barMenuItem.setViewId(R.id_2.tk_menu_hangup);
                menuItems.add(barMenuItem);
            }

        } else {
            if (PhoneConfig.View.isShowMic()) {
                BarMenuItem barMenuItem = new BarMenuItem();
                barMenuItem.setBackgroundRes(R.drawable.tk_selector_menu_item_bg);
                barMenuItem.setIconDrawableRes(R.drawable.bg_call_voice);
                barMenuItem.setTitleRes(R.string.tk_mute);
                barMenuItem.setViewId(R.id_2.tk_menu_mic);
                menuItems.add(barMenuItem);
            }
            if (PhoneConfig.View.isShowMainBottomDialPad()) {
                BarMenuItem barMenuItem = new BarMenuItem();
                barMenuItem.setBackgroundRes(R.drawable.tk_selector_menu_item_bg);
                barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_dial);
                barMenuItem.setIconFontColorRes(R.color.tk_selector_menu_item_icon_color);
                barMenuItem.setTitleRes(R.string.tk_submenu_dtmf);
                barMenuItem.setViewId(R.id_2.tk_menu_dial);
                menuItems.add(barMenuItem);
            }
            if (PhoneConfig.View.isShowAudioDevice()) {
                BarMenuItem barMenuItem = new BarMenuItem();
                barMenuItem.setBackgroundRes(R.drawable.tk_selector_menu_item_bg);
                barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_line_loudspeaker);
                barMenuItem.setTitleRes(R.string.tk_audiodevice_speaker);
                barMenuItem.setSelected(false);
                barMenuItem.setIconFontColorRes(R.color.tk_selector_menu_item_icon_color);
                barMenuItem.setViewId(R.id_2.tk_menu_voice);
                menuItems.add(barMenuItem);
            }
            if (PhoneConfig.View.isShowHoldOn()) {
                BarMenuItem barMenuItem = new BarMenuItem();
                barMenuItem.setBackgroundRes(R.drawable.tk_selector_menu_item_bg);
                barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_suspend);
                barMenuItem.setIconFontColorRes(R.color.tk_selector_menu_item_icon_color);
                barMenuItem.setTitleRes(R.string.tk_submenu_hold);
                barMenuItem.setViewId(R.id_2.tk_menu_hold);
                menuItems.add(barMenuItem);
            }

            if (PhoneConfig.View.isShowTransfer()) {
                BarMenuItem barMenuItem = new BarMenuItem();
                barMenuItem.setBackgroundRes(R.drawable.tk_selector_menu_item_bg);
                barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_call_transfer);
                barMenuItem.setIconFontColorRes(R.color.tk_selector_menu_item_icon_color);
                barMenuItem.setTitleRes(R.string.tk_submenu_transfer);
                barMenuItem.setViewId(R.id_2.tk_menu_transfer);
                menuItems.add(barMenuItem);
            }
            // Share is the only item built with an explicit enable state, taken from isMenuEnable,
            // the flag of the most recent setMenuEnable call.
            if (PhoneConfig.View.isShowShareScreen()) {
                BarMenuItem barMenuItem = new BarMenuItem();
                barMenuItem.setEnable(isMenuEnable);
                barMenuItem.setBackgroundRes(R.drawable.tk_selector_menu_item_bg);
                barMenuItem.setTitleRes(R.string.tk_share_screen);
                barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_projection);
                barMenuItem.setIconFontColorRes(R.color.tk_selector_menu_item_icon_color);
                barMenuItem.setViewId(R.id_2.tk_menu_share);
                menuItems.add(barMenuItem);
            }
            if (PhoneConfig.View.isShowUpgradeMeeting()){
                BarMenuItem barMenuItem = new BarMenuItem();
                barMenuItem.setBackgroundRes(R.drawable.tk_selector_menu_item_bg);
                barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_video);
                barMenuItem.setIconFontColorRes(R.color.tk_selector_menu_item_icon_color);
                barMenuItem.setTitleRes(R.string.tk_submenu_meeting);
                barMenuItem.setViewId(R.id_2.tk_menu_meeting);
                menuItems.add(barMenuItem);
            }
            if (PhoneConfig.View.isShowHangUp()){
                BarMenuItem barMenuItem = new BarMenuItem();
                barMenuItem.setBackgroundRes(R.drawable.tk_selector_menu_item_bg_red);
                barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_EndCall);
                barMenuItem.setIconFontColorRes(com.lanvilio.basic.resource.R.color.ifont_2);
                barMenuItem.setTitleRes(R.string.tk_submenu_hangup);
                barMenuItem.setViewId(R.id_2.tk_menu_hangup);
                menuItems.add(barMenuItem);
            }
            if (PhoneConfig.View.isShowMoreMenu()){
                BarMenuItem barMenuItem = new BarMenuItem();
                barMenuItem.setBackgroundRes(R.drawable.tk_selector_menu_item_bg);
                barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_more);
                barMenuItem.setIconFontColorRes(R.color.tk_selector_menu_item_icon_color);
                barMenuItem.setTitleRes(R.string.tk_submenu_more);
                barMenuItem.setViewId(R.id_2.tk_menu_more);
                menuItems.add(barMenuItem);
            }
        }

        return menuItems;
    }

    /**
     * Linear search that returns the first item carrying the id. It returns null when the adapter,
     * its data or a match is missing, and an exception is logged and also yields null. Callers
     * skip their update on null, which covers buttons that are not shown.
     */
    private BarMenuItem getMenuItemByViewId(int viewId) {
        try {
            if (mBarMenuAdapter != null && mBarMenuAdapter.getData() != null) {
                for (BarMenuItem item : mBarMenuAdapter.getData()) {
                    if (item.getViewId() == viewId) {
                        return item;
                    }
                }
            }
        } catch (Exception e) {
            YLog.e(TAG, "getMenuItemByViewId", e);
        }
        return null;
    }

    /**
     * 点击麦克风开关
     */
    private void onClickMenuMic() {
        // Without audio focus, a click only opens the retry dialog. Otherwise it acts only once
        // updateMenuMic has stored a MicStatus tag, so a click before the first result arrives
        // does nothing. Success repaints the button and failure toasts the mapped business error.
        if (!YppAudioManager.getInstance().isAudioFocus()) {
            showMicFocusDialog();
            return;
        }
        if (mMenuContainer != null && mMenuContainer.getTag(R.id_2.tk_menu_mic) instanceof MediaAction.MicStatus){
            MediaAction.MicStatus micStatus = (MediaAction.MicStatus) mMenuContainer.getTag(R.id_2.tk_menu_mic);
            // The cast requires mContext to be an AppCompatActivity; init takes it from
            // uiProvider.getActivity().
            mMediaAction.clickMicMute((AppCompatActivity) mContext, micStatus, new CallBack<Void, BizCodeModel>(getReleasable()) {
                @Override
                public void onSuccess(Void entity) {
                    updateMenuMic();
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    ToastUtil.toast(AppWrapper.getApp(), ErrorUtils.getBizCodeMessage(bizCodeModel));
                }
            });
        }
    }

    /**
     * 更新麦克风图标
     */
    private void updateMenuMic() {
        // Three cases. Without record-audio permission, the tag becomes DENIED and the muted look
        // is shown. With permission but no focus, the focus-loss look is shown and the tag is left
        // as it was. Otherwise the active handler is asked asynchronously, and the answer sets
        // MUTE or UNMUTE.
        if (mMenuContainer == null)  {
            return;
        }
        if (!PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO)) {
            mMenuContainer.setTag(R.id_2.tk_menu_mic, MediaAction.MicStatus.DENIED);
            switchMicDrawableTop(true);
        } else {
            if (!YppAudioManager.getInstance().isAudioFocus()) {
                switchMicDrawableTop(false);
            } else {
                PhoneUIController.getInstance().getActiveHandler().isMute(new CallBack<Boolean, BizCodeModel>(getReleasable()) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        switchMicDrawableTop(aBoolean);
                        if (aBoolean){
                            mMenuContainer.setTag(R.id_2.tk_menu_mic, MediaAction.MicStatus.MUTE);
                        }else {
                            mMenuContainer.setTag(R.id_2.tk_menu_mic, MediaAction.MicStatus.UNMUTE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Before the call reaches TALKING, and with permission granted, the choice is also written
     * into the call intent as setOpenMic(!isMute). The title reads mute while the mic is open and
     * unmute while it is muted, and the selected state follows isMute.
     */
    private void switchMicDrawableTop(boolean isMute) {
        CallSession callSession = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (callSession != null &&
                callSession.getState() != CallState.TALKING
                && PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO)) {
            PhoneUIController.getInstance().getCallIntent().setOpenMic(!isMute);
        }
        int iconRes = com.lanvilio.basic.resource.R.drawable.uc_bg_call_voice;
        BarMenuItem barMenuItem = getMenuItemByViewId(R.id_2.tk_menu_mic);
        if (barMenuItem != null) {
            barMenuItem.setTitleRes(!isMute ? R.string.tk_mute : R.string.tk_un_mute);
            barMenuItem.setSelected(isMute);
            // Icon choice: focus loss gives the focus-loss icon and stops the poll; open and
            // enabled gives the energy-level icon and keeps polling; open but disabled gives the
            // plain icon and stops; muted gives the off icon and stops.
            if (!YppAudioManager.getInstance().isAudioFocus()) {
                stopGetMicEnergyTask();
                iconRes = com.lanvilio.basic.resource.R.drawable.uc_bg_call_voice_focus_loss;
            } else if (!isMute) {
                // A level outside LEVEL_1 to LEVEL_4 keeps the plain icon assigned above.
                switch (mMediaAction.getMicEnergyLevel()) {
                    case LEVEL_1:
                        iconRes = com.lanvilio.basic.resource.R.drawable.uc_ic_call_voice_one_quarter;
                        break;
                    case LEVEL_2:
                        iconRes = com.lanvilio.basic.resource.R.drawable.uc_ic_call_voice_half;
                        break;
                    case LEVEL_3:
                        iconRes = com.lanvilio.basic.resource.R.drawable.uc_ic_call_voice_three_quarter;
                        break;
                    case LEVEL_4:
                        iconRes = com.lanvilio.basic.resource.R.drawable.uc_ic_call_voice_full;
                        break;
                }
                // This branch sustains the loop: the poll runs updateMenuMic, whose mute query
                // lands here again and queues the next message 500 ms later.
                if (barMenuItem.isEnable()) {
                    startGetMicEnergyTask();
                } else {
                    iconRes = com.lanvilio.basic.resource.R.drawable.uc_bg_call_voice;
                    stopGetMicEnergyTask();
                }
            } else {
                iconRes = com.lanvilio.basic.resource.R.drawable.uc_bg_call_voice_off;
                stopGetMicEnergyTask();
            }
            barMenuItem.setIconDrawableRes(iconRes);
            if (mBarMenuAdapter != null && mBarMenuAdapter.getData() != null) {
                // The item came from this same list, so indexOf yields a valid position and only
                // that cell is rebound.
                mBarMenuAdapter.notifyItemChanged(mBarMenuAdapter.getData().indexOf(barMenuItem));
            }
        }
    }

    /**
     * 点击扬声器开关
     */
    private void onClickMenuVoice(View anchorView) {
        // When only built-in outputs are listed, the click toggles directly: SpeakerPhone goes to
        // Earpiece, and any other current route, including Earpiece, goes to SpeakerPhone. When a
        // wired headset or Bluetooth device is listed, the device picker opens instead.
        if (!YppAudioManager.getInstance().isAudioFocus()) {
            showMicFocusDialog();
            return;
        }
        boolean hasWiredHeadset = false;
        boolean hasBluetooth = false;
        for (DeviceInfoModel audio : DeviceManager.getInstance().getSpeakers()) {
            if (Objects.equals(audio.getDeviceId(), "WiredHeadset")) {
                hasWiredHeadset = true;
            } else if (Objects.equals(audio.getDeviceId(), "Bluetooth")) {
                hasBluetooth = true;
            }
        }
        if (!hasWiredHeadset && !hasBluetooth) {
            // 仅切换扬声器用
            String currentDevice = DeviceManager.getInstance().getCurrentUsedSpeaker();
            String setDevice = Objects.equals(currentDevice, "SpeakerPhone") ? "Earpiece" : "SpeakerPhone";
            DeviceManager.getInstance().setCurrentUsedSpeaker(setDevice);
            return;
        }
        if (mAudioDevicePopWindows == null) {
            mAudioDevicePopWindows = new AudioDevicePopWindows(mContext, anchorView.findViewById(R.id_2.layout_icon));
            mAudioDevicePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mAudioDevicePopWindows != null) {
                        mAudioDevicePopWindows.dismiss();
                    }
                    mAudioDevicePopWindows = null;
                }
            });
        }
        // Before the popup has been measured its width is 0, and a fixed -150 dp offset is used.
        // After that, the offset is minus the width plus the menu size dimension; for example,
        // width 600 px and size 144 px give -456 px. The vertical offset passed is 10.
        int offsetX = mAudioDevicePopWindows.getMeasureWidth() == 0 ? DensityUtils.dp2px(anchorView.getContext(), -150)
                : -mAudioDevicePopWindows.getMeasureWidth() + anchorView.getResources().getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_tk_bar_menu_size);
        mAudioDevicePopWindows.show(offsetX, 10);
    }

    /**
     * 更新扬声器开关
     */
    private void updateMenuVoice(String deviceId) {
        // With focus, the four known route ids set the selection, icon font and title; any other
        // id leaves the item unchanged apart from the notify. Without focus, the icon font is
        // cleared to 0 and the focus-loss drawable is shown under the speaker title.
        BarMenuItem barMenuItem = getMenuItemByViewId(R.id_2.tk_menu_voice);
        if (barMenuItem != null) {
            if (YppAudioManager.getInstance().isAudioFocus()) {
                switch (deviceId) {
                    case "Earpiece":
                        barMenuItem.setSelected(false);
                        barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_line_loudspeaker);
                        barMenuItem.setTitleRes(R.string.tk_audiodevice_speaker);
                        break;
                    case "SpeakerPhone":
                        barMenuItem.setSelected(true);
                        barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_line_loudspeaker);
                        barMenuItem.setTitleRes(R.string.tk_audiodevice_speaker);
                        break;
                    case "Bluetooth":
                        barMenuItem.setSelected(true);
                        barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_line_bluetooth);
                        barMenuItem.setTitleRes(R.string.tk_audiodevice_bluetooth);
                        break;
                    case "WiredHeadset":
                        barMenuItem.setSelected(true);
                        barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_line_earphone);
                        barMenuItem.setTitleRes(R.string.tk_audiodevice_bluetooth_headset);
                        break;
                }
            } else {
                barMenuItem.setSelected(false);
                barMenuItem.setIconFontRes(0);
                barMenuItem.setIconDrawableRes(com.lanvilio.basic.resource.R.drawable.uc_ic_tips_audio_focus_loss);
                barMenuItem.setTitleRes(R.string.tk_audiodevice_speaker);
            }
            if (mBarMenuAdapter != null && mBarMenuAdapter.getData() != null) {
                mBarMenuAdapter.notifyItemChanged(mBarMenuAdapter.getData().indexOf(barMenuItem));
            }
        }
    }

    /**
     * 点击保持/恢复
     */
    private void onClickMenuHold() {
        // If the local side holds the call, resuming happens only when no system call is active
        // and the session's audio occupy type is 0; otherwise a mic-occupied toast appears. Every
        // other case, including a null session, asks CallAction to hold.
        if (mCallAction != null) {
            CallSession callSession = PhoneUIController.getInstance().getActiveHandler().getSession();
            if (callSession != null && callSession.isHoldByLocal()) {
                if (!PhoneStateManager.isOnSystemCall()
                        && callSession.getAudioOccupyType() == 0) {
                    mCallAction.unHold();
                } else {
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_mic_be_occupied);
                }
            } else {
                mCallAction.hold();
            }
        }
    }

    /**
     * 更新保持/恢复
     */
    private void updateMenuHold() {
        // Local hold turns the button into resume, while remote hold leaves it showing hold.
        // Either kind of hold disables mic, keypad, share and meeting along with the More sheet,
        // and no hold re-enables them.
        BarMenuItem barMenuItem = getMenuItemByViewId(R.id_2.tk_menu_hold);
        YLog.i(TAG, "ActiveCallId:"+PhoneUIController.getInstance().getActiveCallId());
        CallSession curSession = PhoneUIController.getInstance().getActiveHandler().getSession();
        YLog.i(TAG, "CallSession:"+curSession);
        boolean callStatus = curSession != null && (curSession.isHoldByRemote() || curSession.isHoldByLocal());
        if (barMenuItem != null) {
            if (curSession != null && curSession.isHoldByLocal() ) {
                barMenuItem.setSelected(true);
                barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_line_refresh);
                barMenuItem.setTitleRes(R.string.tk_submenu_resume);
            } else {
                barMenuItem.setSelected(false);
                barMenuItem.setIconFontRes(com.lanvilio.basic.resource.R.string.ic_fill_suspend);
                barMenuItem.setTitleRes(R.string.tk_submenu_hold);
            }
            if (mBarMenuAdapter != null && mBarMenuAdapter.getData() != null) {
                mBarMenuAdapter.notifyItemChanged(mBarMenuAdapter.getData().indexOf(barMenuItem));
            }
        }
        boolean menuEnable = !callStatus;
        setMenuEnable(menuEnable, R.id_2.tk_menu_mic, R.id_2.tk_menu_dial, R.id_2.tk_menu_share, R.id_2.tk_menu_meeting);
        if (mMorePopMenu != null){
            mMorePopMenu.setMenuEnable(menuEnable);
        }
    }

    /**
     * 通话断开时禁用菜单功能，否则恢复
     */
    private void doCallDisconnected(boolean isDisconnected) {
        // Hang-up is absent from the id list, so it stays usable after a disconnect.
        boolean isMenuEnable = !isDisconnected;
        setMenuEnable(isMenuEnable, R.id_2.tk_menu_mic, R.id_2.tk_menu_dial,
                R.id_2.tk_menu_voice, R.id_2.tk_menu_hold, R.id_2.tk_menu_transfer,
                R.id_2.tk_menu_share, R.id_2.tk_menu_meeting, R.id_2.tk_menu_more);
        if (mMorePopMenu != null){
            mMorePopMenu.setMenuEnable(isMenuEnable);
        }
    }

    /**
     * 禁用按钮功能
     */
    private void setMenuEnable(boolean isEnable, Integer... menuIds) {
        // Stores the flag in isMenuEnable even when no item matches the ids; that field later
        // seeds the share item and the More sheet. Items are matched by view id, and then the
        // whole list is rebound.
        this.isMenuEnable = isEnable;
        if (mBarMenuAdapter != null && menuIds != null) {
            List<BarMenuItem> barMenuItems = mBarMenuAdapter.getData();
            if (barMenuItems == null) {
                return;
            }
            List<Integer> menuIdList = Arrays.asList(menuIds);
            for (BarMenuItem menuItem : barMenuItems) {
                if (menuIdList.contains(menuItem.getViewId())) {
                    menuItem.setEnable(isEnable);
                }
            }
            mBarMenuAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 点击升级会议
     */
    private void onClickMenuMeeting() {
        // Upgrade is requested from CallAction; the outcome comes back through
        // meetingUpgradeListener and the phone callbacks.
        if (mCallAction != null) {
            mCallAction.upgradeToMeeting();
        } else {
            YLog.e(TAG, "onClickMenuMeeting mCallAction null");
        }
    }

    /**
     * 点击挂电话
     */
    private void onClickMenuHangup() {
        if (mCallAction != null) {
            // Hang-up goes through CallAction; the resulting disconnect reaches the bar through
            // onPhoneDisconnect and onFinish.
            mCallAction.hangup();
        } else {
            YLog.e(TAG, "onClickMenuHangup mCallAction null");
        }
    }

    /**
     * 点击更多
     */
    private void onClickMenuMore() {
        // The old sheet's listener is detached before dismissing it, so a late dismiss callback
        // cannot null the field that now holds the new sheet. The new sheet receives the current
        // isMenuEnable, so its entries start in the bar's state.
        AnalyticsManager.onEvent(mContext, "Meeting_More");
        if (mMorePopMenu != null) {
            mMorePopMenu.setSheetListener(null);
            mMorePopMenu.dismiss();
        }
        mMorePopMenu = new CallMorePopMenu();
        mMorePopMenu.setSheetListener(() -> mMorePopMenu = null);
        mMorePopMenu.show(mUIProvider.getActivity().getSupportFragmentManager(), isMenuEnable);
    }

    private void onClickDial() {
        // Same replace pattern as the More sheet: the old listener is detached first, so only the
        // current sheet's dismissal clears mDtmfPopWindow.
        if (mDtmfPopWindow != null) {
            mDtmfPopWindow.setSheetListener(null);
            mDtmfPopWindow.dismiss();
        }
        mDtmfPopWindow = new CallDtmfPopWindow();
        mDtmfPopWindow.setSheetListener(new AbsSheet.SheetListener() {
            @Override
            public void onDismiss() {
                mDtmfPopWindow = null;
            }
        });
        mDtmfPopWindow.show(mUIProvider.getActivity().getSupportFragmentManager());
    }


    @Override
    public void resume() {
        super.resume();
        // Events missed while paused are covered by re-deriving the full state here; this also
        // restarts the mic poll through updateMenuMic when the mic is still open.
        refreshUI();
    }

    @Override
    public void pause() {
        // Only the mic poll stops; listeners stay registered, so events keep updating item state
        // in the background.
        stopGetMicEnergyTask();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Marks the bundle and lets PopWindowManager record whichever of the two sheets exists;
        // init reads them back through restorePopWindow.
        if (savedInstanceState != null) {
            savedInstanceState.putBoolean(KEY_RESTORE, true);
            PopWindowManager.getInstance().savedPopWindow(savedInstanceState, mMorePopMenu);
            PopWindowManager.getInstance().savedPopWindow(savedInstanceState, mDtmfPopWindow);
        }
    }

    /**
     * Looks up the sheet fragment that the FragmentManager recreated and rebinds the matching
     * field, so one sheet at most is restored per call. The More sheet is restored without the
     * bundle and the keypad with it. Any exception is logged and leaves both fields unchanged.
     */
    private void restorePopWindow(Bundle savedInstanceState) {
        try {
            FragmentManager fmManager = mUIProvider.getActivity().getSupportFragmentManager();
            Fragment btnFragment = (Fragment) PopWindowManager.getInstance().findRestorePopWindow(savedInstanceState, fmManager);
            if (btnFragment != null) {
                if (btnFragment instanceof CallMorePopMenu) {
                    mMorePopMenu = (CallMorePopMenu)btnFragment;
                    PopWindowManager.getInstance().restorePopWindow(mMorePopMenu, null);
                } else if(btnFragment instanceof CallDtmfPopWindow){
                    mDtmfPopWindow = (CallDtmfPopWindow)btnFragment;
                    PopWindowManager.getInstance().restorePopWindow(mDtmfPopWindow, savedInstanceState);
                }
            }
        } catch (Exception e) {
            YLog.e(TAG, "restorePopWindow "+ e.getLocalizedMessage());
        }
    }

    private void removeListener() {
        DeviceManager.getInstance().removeDeviceListener(mDeviceMediaListener);
        PhoneServiceManager.getPhoneService().removeCallListener(mCallListener);
        YppCameraManager.getInstance().removeCameraEvent(cameraEvent);
        YppAudioManager.getInstance().removeAudioEvent(audioEvent);

        PhoneUIController.getInstance().removePhoneUIEventListener(mOnActiveCallChange);
        PhoneServiceManager.getPhoneService().removeMeetingUpgradeListener(meetingUpgradeListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful transfer pick first holds the active call and then blind-transfers it to
        // the number in key_tranfer_number. An empty number shows a toast and returns with the
        // call still on hold; null data does nothing.
        if (requestCode == REQUESTCODE_TRANSFER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                PhoneUIController.getInstance().getActiveHandler().hold();
                String number = data.getStringExtra("key_tranfer_number");
                if (TextUtils.isEmpty(number)) {
                    ToastUtil.toast(mContext, R.string.transfer_no_number_tip);
                    return;
                }
                PhoneUIController.getInstance().getActiveHandler().blindTransfer(number);
            }
        }
    }

    @Override
    public void onScreenOrientationChanged(int orientation) {
        // Rebuilds the items for the new orientation; refreshUI then re-applies mic, voice, hold
        // and enable state to the fresh items. Portrait uses bg_level_1 as the background, and
        // landscape uses bg_level_1_80.
        if (mBarMenuAdapter != null) {
            mBarMenuAdapter.setData(getBarMenuList(orientation));
        }
        refreshUI();
        if (mMenuContainer != null) {
            int colorRes = orientation == Configuration.ORIENTATION_PORTRAIT ? com.lanvilio.basic.resource.R.color.bg_level_1
                    : com.lanvilio.basic.resource.R.color.bg_level_1_80;
            mMenuContainer.setBackgroundColor(mMenuContainer.getResources().getColor(colorRes));
        }

    }

    private ValueAnimator mHideAnim;
    private ValueAnimator mShowAnim;
    /**
     * Reads only the alpha value of whichever animator is running and applies it to the container.
     */
    private final ValueAnimator.AnimatorUpdateListener mAnimUpdateLsnr = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float alpha = (float)animation.getAnimatedValue("alpha");
            mMenuContainer.setAlpha(alpha);
        }
    };

    @Override
    public void hide() {
        // In portrait the bar never hides.
        if (mUIProvider != null && mUIProvider.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        // A start request is ignored until init has run and while either animation is running, so
        // show and hide never overlap and a request made mid-animation is dropped.
        if (mHideAnim != null && mShowAnim != null && mInit && !mHideAnim.isRunning() && !mShowAnim.isRunning()) {
            mHideAnim.start();
        }
    }

    @Override
    public void show() {
        // Same guard as hide, but with no orientation check, so show works in both orientations.
        if (mShowAnim != null && mHideAnim != null && mInit && !mHideAnim.isRunning() && !mShowAnim.isRunning()) {
            mShowAnim.start();
        }
    }

    @Override
    public boolean isVisible() {
        // Reflects the visibility set when an animation ends, so the bar still reports visible
        // while it is fading out.
        if (mMenuContainer == null) {
            return false;
        }
        return mMenuContainer.getVisibility() == View.VISIBLE;
    }

    public View getContent() {
        return mMenuContainer;
    }

    /**
     * The proximity wake lock is held only while audio goes to the earpiece; every other route,
     * including null, releases it.
     */
    private void proximityWakelock(String deviceId) {
        if (Objects.equals(deviceId, "Earpiece")) {
            ScreenLockUtils.getInstance().acquireProximityWakelock();
            YLog.i(TAG, "acquireProximityWakelock");
        } else {
            ScreenLockUtils.getInstance().releaseProximityWakelock();
            YLog.i(TAG, "releaseProximityWakelock");
        }
    }

    /**
     * Starts true and is overwritten by every setMenuEnable call, whatever ids were passed. It is
     * read when the share item is built and when the More sheet opens.
     */
    private boolean isMenuEnable = true;
}
