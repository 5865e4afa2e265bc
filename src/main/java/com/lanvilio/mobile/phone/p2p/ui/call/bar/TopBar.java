/*
 * Runs the top overlay bar of the in-call screen. init inflates the bar into the provider's
 * overlay layout, places it below the status bar, builds the fade animators and registers call,
 * media, camera, device and signal listeners; destroy unregisters them and stops animators, the
 * duration counter and the call-data sheet. Each call and media listener first checks that the
 * event is for the active call id from PhoneUIController, then refreshes the timer, the record
 * icon or the notice bar. onScreenOrientationChanged stores the mode, which updateTimeUI and
 * updateRecordUI read to hide portrait-only icons. The call-data sheet survives activity
 * recreation through a saved flag and PopWindowManager.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.bar;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.DisplayUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.sheet.AbsSheet;
import com.lanvilio.common.media.R;
import com.lanvilio.mobile.phone.p2p.base.AbsBar;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsTalkingState;
import com.lanvilio.mobile.phone.p2p.ui.call.state.AbsUIProvider;
import com.lanvilio.mobile.phone.p2p.view.CallDataPopWindow;
import com.lanvilio.mobile.phone.p2p.view.PopWindowManager;
import com.lanvilio.mobile.phone.utils.DurationHelper;
import com.lanvilio.mobile.phone.utils.SignalLevelUtil;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneStateManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.listener.IMediaListener;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.service.phone.media.MediaLsnAdapter;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.utils.OverlayWindowPermissionUtils;
import com.lanvilio.ylservice.config.PhoneConfig;

import org.lanvilio.camera.ICameraEvent;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.deviceservice.listener.DeviceChangeListener;
import org.lanvilio.deviceservice.listener.IDeviceChangeListener;
import org.lanvilio.deviceservice.manager.DeviceManager;

/**
 * show and hide fade only mTopMenuBar, through its alpha and visibility; other views under mTopBar
 * are set by the listeners instead. The class also handles clicks for the signal, minimize and
 * switch-camera views, and registers itself with SignalLevelUtil as a weak-net listener.
 */
public class TopBar extends AbsBar implements SignalLevelUtil.WeakNetStateListener, View.OnClickListener {

    private final static String TAG = "TopBar";

    private Context mContext;
    private ViewGroup mTopBar, mTopMenuBar, mRootView, mNoticeBar;
    private ImageView mNetworkSignalView;
    private View mMinimizeView;
    private ImageView mIvRecord;
    private ObjectAnimator mRecordingAnim = null;
    private View mSystemCallView;
    private ValueAnimator mHideAnim;
    private ValueAnimator mShowAnim;
    private CallDataPopWindow mCallDataPopWindow;
    private View mSwitchCamera;
    private DurationHelper mDurationHelper;

    //加密标识
    private View mEncryptionView;
    private TextView mTvTime;
    //通知
    private TextView mNoticeText;

    /**
     * Set while a minimize request is pending. It is cleared when minimize succeeds and in
     * onActivityResult, which uses it to retry the minimize click once overlay permission has been
     * granted.
     */
    private boolean isRequestMinimize = false;

    /**
     * Last orientation passed to onScreenOrientationChanged, starting as portrait. It decides
     * whether the switch-camera, signal and record icons may show.
     */
    private int mScreenMode = Configuration.ORIENTATION_PORTRAIT;

    private final IPhoneEventListener mCallListener = new PhoneEventLsnrAdapter() {
        @Override
        public void onPhoneReplace(int oldCallId, int newCallId) {

            int selectCallId = PhoneUIController.getInstance().getActiveCallId();

            // When the active call is replaced, the notice bar is cleared and the signal view is
            // bound to SignalLevelUtil again.
            if (selectCallId == newCallId) {
                showNetworkReconnectView(false, false);
                SignalLevelUtil.getInstance().bindView(mNetworkSignalView);
            }
        }

        @Override
        public void onPhoneDisconnect(int phoneId) {
            int selectCallId = PhoneUIController.getInstance().getActiveCallId();
            if (selectCallId != phoneId) {
                return;
            }
            // A disconnect shows the notice with isRemote true, which selects tk_p2p_reconnect in
            // showNetworkReconnectView.
            showNetworkReconnectView(true, true);
        }

        @Override
        public void onPhoneAudioRecordStatusChanged(int phoneId, int status) {
            int selectCallId = PhoneUIController.getInstance().getActiveCallId();
            if (selectCallId != phoneId) {
                return;
            }

            updateRecordUI();
        }
    };

    /**
     * Audio start on the active call clears the notice; broken audio shows it with isRemote false.
     * Events for other calls are ignored.
     */
    private final IMediaListener mMediaListener = new MediaLsnAdapter() {
        @Override
        public void onAudioStart(int phoneId) {
            int selectCallId = PhoneUIController.getInstance().getActiveCallId();
            if (selectCallId != phoneId) {
                return;
            }
            showNetworkReconnectView(false, false);
        }

        @Override
        public void onAudioBroken(int phoneId) {
            int selectCallId = PhoneUIController.getInstance().getActiveCallId();
            if (selectCallId != phoneId) {
                return;
            }

            showNetworkReconnectView(true, false);
        }


    };

    /**
     * -1 means no active call and is ignored. Otherwise the timer and record icon are rebuilt and
     * the notice is synced to the new session. For example, a disconnected session shows the
     * remote text, a session with only broken media shows the other text, and a healthy session
     * hides the bar.
     */
    private final PhoneUIEventLsnrAdapter mOnActiveCallChange = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onActiveCallChange(int newCallId) {

            if (newCallId != -1) {

                updateTimeUI();
                updateRecordUI();

                CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
                if (session != null) {
                    showNetworkReconnectView(session.isDisconnected() || session.isMediaBroken(), session.isDisconnected());
                }
            }
        }
    };

    /**
     * Shared by both fade animators. They have no target object, so each frame's alpha is copied
     * onto mTopMenuBar here by hand.
     */
    private final ValueAnimator.AnimatorUpdateListener mAnimUpdateLsnr = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float alpha = (float) animation.getAnimatedValue("alpha");
            mTopMenuBar.setAlpha(alpha);
        }
    };

    /**
     * A camera mute change reruns updateTimeUI, because the switch-camera button is shown only
     * while the camera is unmuted.
     */
    private final ICameraEvent mDeviceMediaListener = new ICameraEvent.CameraEvent() {

        @Override
        public void onCameraMuteChanged(boolean isMute, String deviceId) {
            updateTimeUI();
        }
    };

    /**
     * The system-call icon follows whether another service holds the audio. A Bluetooth connect
     * failure is toasted only while PhoneUIController reports a busy call.
     */
    private final IDeviceChangeListener mediaListener = new DeviceChangeListener() {

        @Override
        public void onAudioOccupyChange(boolean isHoldByOtherService) {
            if (isHoldByOtherService) {
                if (mSystemCallView != null) {
                    mSystemCallView.setVisibility(View.VISIBLE);
                }
            } else {
                if (mSystemCallView != null) {
                    mSystemCallView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onBluetoothDeviceConnectFailed() {
            if (PhoneUIController.getInstance().isBusy()) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_bluetooth_connect_fail);
            }
        }
    };

    /**
     * The order matters. initLayout must come first because every later step uses the views it
     * finds. The animators must exist before show and hide can run. The pop window is restored
     * only when onSaveInstanceState wrote the TopBar flag. The last step syncs the notice bar to
     * the current session, covering any state change that happened before the listeners were
     * registered.
     */
    @Override
    public void init(AbsUIProvider uiProvider, AbsTalkingState state, Bundle savedInstanceState) {
        super.init(uiProvider, state, savedInstanceState);

        initLayout(uiProvider);

        updateTimeUI();
        updateRecordUI();

        //Bar的marginTop为状态栏高度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTopBar.getLayoutParams();
        lp.topMargin = DisplayUtils.getStatusBarHeight(mContext);
        mTopBar.setLayoutParams(lp);

        // Both animators are built once here and reused by every show and hide.
        hideAnimator();
        showAnimator();

        addListener();
        if (savedInstanceState != null && savedInstanceState.getBoolean("TopBar", false)) {
            restorePopWindow(savedInstanceState);
        }
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (session != null) {
            showNetworkReconnectView(session.isDisconnected() || session.isMediaBroken(), session.isDisconnected());
        }
    }

    /**
     * Builds a 200 ms fade-in from 0 to 1. The menu bar becomes VISIBLE only when the animation
     * ends, so isVisible stays false during the fade-in.
     */
    private void showAnimator() {
        mShowAnim = ObjectAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        mShowAnim.setDuration(200);
        mShowAnim.addUpdateListener(mAnimUpdateLsnr);
        mShowAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mTopMenuBar != null) {
                    mTopMenuBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds a 200 ms fade-out from 1 to 0. The menu bar becomes GONE only at the end, so
     * isVisible stays true throughout the fade-out.
     */
    private void hideAnimator() {
        mHideAnim = ObjectAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        mHideAnim.setDuration(200);
        mHideAnim.addUpdateListener(mAnimUpdateLsnr);
        mHideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mTopMenuBar != null) {
                    mTopMenuBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Every registration here has a matching removal in removeListener. Keep the two lists paired,
     * or a listener will stay registered after destroy.
     */
    private void addListener() {
        SignalLevelUtil.getInstance().bindView(mNetworkSignalView);
        mMinimizeView.setOnClickListener(this);
        YppCameraManager.getInstance().addCameraEvent(mDeviceMediaListener);
        DeviceManager.getInstance().addDeviceListener(mediaListener);
        PhoneServiceManager.getPhoneService().addCallListener(mCallListener);
        PhoneServiceManager.getPhoneService().addMediaListener(mMediaListener);
        PhoneUIController.getInstance().addPhoneUIEventListener(mOnActiveCallChange);
        SignalLevelUtil.getInstance().addNetSignalListener(this);
    }

    /**
     * The layout is inflated with attachToRoot true, so the bar becomes a child of the overlay
     * layout, and the later lookups search under mTopBar. The switch-camera button starts hidden
     * until updateTimeUI decides. The system-call icon reflects the state at creation and is then
     * kept up to date by mediaListener.
     */
    private void initLayout(AbsUIProvider uiProvider) {
        mRootView = uiProvider.getOverlayerLayout();
        mContext = uiProvider.getActivity();
        LayoutInflater.from(mContext).inflate(com.lanvilio.ui.phone.mobile.R.layout.tk_mobile_phone_top_bar, mRootView, true);
        mTopBar = mRootView.findViewById(com.lanvilio.ui.phone.mobile.R.id_2.top_bar);
        mSystemCallView = mTopBar.findViewById(com.lanvilio.ui.phone.mobile.R.id_2.iv_system_call);
        mSystemCallView.setVisibility(PhoneStateManager.isOnSystemCall() ? View.VISIBLE : View.GONE);
        mSwitchCamera = mTopBar.findViewById(com.lanvilio.ui.phone.mobile.R.id_2.iv_switch_camera);
        mSwitchCamera.setVisibility(View.GONE);
        mSwitchCamera.setOnClickListener(this);
        mTopMenuBar = mTopBar.findViewById(com.lanvilio.ui.phone.mobile.R.id_2.top_menu_bar);
        mNetworkSignalView = mTopBar.findViewById(com.lanvilio.ui.phone.mobile.R.id_2.network_signal);
        mNetworkSignalView.setOnClickListener(this);
        //加密
        mEncryptionView = mTopBar.findViewById(com.lanvilio.ui.phone.mobile.R.id_2.iv_encryption);
        mIvRecord = mTopBar.findViewById(com.lanvilio.ui.phone.mobile.R.id_2.iv_record);
        mTvTime = mTopBar.findViewById(com.lanvilio.ui.phone.mobile.R.id_2.tv_time);
        mMinimizeView = mTopBar.findViewById(com.lanvilio.ui.phone.mobile.R.id_2.iv_minimize);
        mMinimizeView.setVisibility(PhoneConfig.View.isShowShrink()?View.VISIBLE:View.GONE);

        mNoticeBar = mTopBar.findViewById(com.lanvilio.ui.phone.mobile.R.id_2.notice_content);
        mNoticeText = mTopBar.findViewById(com.lanvilio.ui.phone.mobile.R.id_2.notice_text);
    }

    /**
     * When the active call is not TALKING, the timer, encryption, signal and switch-camera views
     * are hidden. While talking, each is shown according to its PhoneConfig flag and the
     * orientation, and the duration counter is rebuilt for the active call id.
     */
    private void updateTimeUI() {

        if (PhoneUIController.getInstance().getActiveHandler().getStatus() != CallState.TALKING) {
            mTvTime.setVisibility(View.GONE);
            mEncryptionView.setVisibility(View.GONE);
            mNetworkSignalView.setVisibility(View.GONE);
            mSwitchCamera.setVisibility(View.GONE);
            return;
        }

        // The switch-camera button shows only in portrait, for media type 0 with the camera unmuted.
        mSwitchCamera.setVisibility(mScreenMode == Configuration.ORIENTATION_PORTRAIT
                && PhoneUIController.getInstance().getActiveHandler().getMediaType() == 0
                && !YppCameraManager.getInstance().isCameraMute() ? View.VISIBLE : View.GONE);

        mTvTime.setVisibility(PhoneConfig.View.isShowDuration() ? View.VISIBLE : View.GONE);
        //Encryption
        mEncryptionView.setVisibility(PhoneConfig.View.isShowEncrypt() ? View.VISIBLE : View.GONE);
        //network signal
        mNetworkSignalView.setVisibility(PhoneConfig.View.isShowCallStatistics()
                && mScreenMode == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        // The old counter is cancelled first so that two helpers never write into mTvTime at once.
        if (mDurationHelper != null) {
            mDurationHelper.cancelCallDurationCount();
        }

        mDurationHelper = new DurationHelper(PhoneUIController.getInstance().getActiveCallId());
        mDurationHelper.bindTextView(mTvTime);
    }

    /**
     * Recording status 2 shows the record icon in portrait and starts its blinking; any other status, or no
     * session, hides it and stops the blinking.
     */
    private void updateRecordUI() {

        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        // Stopped up front so that both non-recording branches end with no blinking left running.
        stopRecordingAnim();
        if (session == null) {
            mIvRecord.setVisibility(View.GONE);
        } else if (session.getRecordingStatus() != 2) {
            mIvRecord.setVisibility(View.GONE);
        } else {
            // In landscape the icon is GONE, and startRecordingAnim then returns early, because it
            // animates only a visible icon.
            mIvRecord.setVisibility(mScreenMode == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
            startRecordingAnim();
        }
    }

    /**
     * Loads a fresh animator from the tk_recording_alpha resource on each call, after cancelling
     * any running one, and targets the record icon.
     */
    private void startRecordingAnim() {
        if (mIvRecord == null || mIvRecord.getVisibility() != View.VISIBLE) {
            return;
        }

        stopRecordingAnim();

        mRecordingAnim = (ObjectAnimator) AnimatorInflater.loadAnimator(mUIProvider.getActivity(),
                com.lanvilio.ui.phone.mobile.R.animator.tk_recording_alpha);
        mRecordingAnim.setTarget(mIvRecord);
        mRecordingAnim.start();
    }


    /**
     * The reference is dropped after cancel so that the null check here and in startRecordingAnim
     * reflects whether a blink is running.
     */
    private void stopRecordingAnim() {

        if (mRecordingAnim != null) {
            mRecordingAnim.cancel();
            mRecordingAnim = null;
        }
    }

    /**
     * Listeners are removed before cancel. Cancelling a running animator fires onAnimationEnd,
     * which would otherwise change the menu bar's visibility during teardown.
     */
    @Override
    public void destroy() {
        super.destroy();

        removeListener();

        if (mHideAnim != null) {
            mHideAnim.removeAllUpdateListeners();
            mHideAnim.removeAllListeners();
            mHideAnim.cancel();
        }

        if (mShowAnim != null) {
            mShowAnim.removeAllUpdateListeners();
            mShowAnim.removeAllListeners();
            mShowAnim.cancel();
        }

        if (mDurationHelper != null) {
            mDurationHelper.cancelCallDurationCount();
        }
        if (mCallDataPopWindow != null) {
            mCallDataPopWindow.dismiss();
        }
        stopRecordingAnim();
    }

    private void removeListener() {
        YppCameraManager.getInstance().removeCameraEvent(mDeviceMediaListener);
        DeviceManager.getInstance().removeDeviceListener(mediaListener);
        PhoneServiceManager.getPhoneService().removeCallListener(mCallListener);
        PhoneServiceManager.getPhoneService().removeMediaListener(mMediaListener);
        PhoneUIController.getInstance().removePhoneUIEventListener(mOnActiveCallChange);
        SignalLevelUtil.getInstance().removeNetSignalListener(this);
        SignalLevelUtil.getInstance().removeView(mNetworkSignalView);
    }

    /**
     * The mode is stored before the null check so that a later refresh uses it even if the bar is
     * not laid out yet. Portrait restores the status-bar margin and the bg_level_1 background and
     * reruns both refreshes. Landscape uses margin 0 and the bg_level_1_80 colour and hides the
     * portrait-only icons; the timer and encryption icon keep whatever visibility they had.
     */
    @Override
    public void onScreenOrientationChanged(int mode) {
        mScreenMode = mode;
        if (mTopBar == null) {
            return;
        }
        int topMargin = 0;
        if (mode == Configuration.ORIENTATION_PORTRAIT) {
            topMargin = DisplayUtils.getStatusBarHeight(mContext);
            mMinimizeView.setVisibility(PhoneConfig.View.isShowShrink() ? View.VISIBLE :View.GONE);
            updateTimeUI();
            updateRecordUI();
        } else {
            //横屏时隐藏
            mNetworkSignalView.setVisibility(View.GONE);
            mIvRecord.setVisibility(View.GONE);
            mSwitchCamera.setVisibility(View.GONE);
            mMinimizeView.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTopBar.getLayoutParams();
        lp.topMargin = topMargin;
        mTopBar.setLayoutParams(lp);

        if (mTopBar != null) {
            int bgColor = mode == Configuration.ORIENTATION_PORTRAIT ?
                    com.lanvilio.basic.resource.R.color.bg_level_1 : com.lanvilio.basic.resource.R.color.bg_level_1_80;
            mTopBar.setBackgroundColor(mTopBar.getResources().getColor(bgColor));
        }
    }

    /**
     * Ignored while either animator runs, so a hide during a fade-in is dropped rather than
     * reversing it. It also needs the base class's mInit flag to be set.
     */
    @Override
    public void hide() {
        if (mHideAnim != null && mShowAnim != null && mInit) {
            if (!mHideAnim.isRunning() && !mShowAnim.isRunning()) {
                mHideAnim.start();
            }
        }
    }

    @Override
    public boolean isVisible() {
        if (mTopMenuBar == null) {
            return false;
        }
        return mTopMenuBar.getVisibility() == View.VISIBLE ? true : false;
    }

    @Override
    public void show() {
        if (mHideAnim != null && mShowAnim != null && mInit) {
            if (!mHideAnim.isRunning() && !mShowAnim.isRunning()) {
                mShowAnim.start();
            }
        }
    }

    @Override
    public boolean isOverLayer() {
        return true;
    }

    /**
     * The text view's tag holds the string id on screen, and 0 once hidden. While tk_p2p_reconnect
     * is showing, further show calls leave the text unchanged, so an audio break after a
     * disconnect does not replace it. Only a hide, which resets the tag to 0, lets new text in.
     */
    private void showNetworkReconnectView(boolean show, boolean isRemote) {
        if (show) {
            int resId = isRemote ? com.lanvilio.ui.phone.mobile.R.string.tk_p2p_reconnect
                    : com.lanvilio.ui.phone.mobile.R.string.tk_p2p_remote_disconnect;
            if (!(mNoticeText.getTag() instanceof Integer)
                    || (Integer) mNoticeText.getTag() != com.lanvilio.ui.phone.mobile.R.string.tk_p2p_reconnect) {
                mNoticeText.setText(resId);
                mNoticeText.setTag(resId);
                mNoticeBar.setVisibility(View.VISIBLE);
            }
        } else {
            mNoticeText.setTag(0);
            mNoticeBar.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the TopBar flag that init checks before trying to restore the call-data sheet.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("TopBar", true);
            PopWindowManager.getInstance().savedPopWindow(outState, mCallDataPopWindow);
        }
    }

    /**
     * Exceptions are logged and swallowed. A failed restore leaves mCallDataPopWindow null, and
     * init carries on.
     */
    private void restorePopWindow(Bundle savedInstanceState) {
        try {
            FragmentManager manager = mUIProvider.getActivity().getSupportFragmentManager();
            Fragment fragment = (Fragment) PopWindowManager.getInstance().findRestorePopWindow(savedInstanceState, manager);
            if (fragment != null) {
                if (fragment instanceof CallDataPopWindow) {
                    mCallDataPopWindow = (CallDataPopWindow) fragment;
                    PopWindowManager.getInstance().restorePopWindow(mCallDataPopWindow, null);
                }
            }
        } catch (Exception e) {
            YLog.e(TAG, "restorePopWindow " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onWeakNet() {

    }

    @Override
    public void onWeakNetStateChange(boolean result) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // An existing sheet is reused. Its dismiss listener clears the field, so the next click
        // after a dismiss creates a new sheet.
        if (id == com.lanvilio.ui.phone.mobile.R.id_2.network_signal) {
            if (mCallDataPopWindow == null) {
                mCallDataPopWindow = new CallDataPopWindow();
            }
            mCallDataPopWindow.setSheetListener(new AbsSheet.SheetListener() {
                @Override
                public void onDismiss() {
                    mCallDataPopWindow = null;
                }
            });
            mCallDataPopWindow.show(mUIProvider.getActivity().getSupportFragmentManager());
        } else if (id == com.lanvilio.ui.phone.mobile.R.id_2.iv_minimize) {
            // If minimize returns false the flag stays true, so onActivityResult can retry after
            // the user grants overlay permission.
            isRequestMinimize = true;
            boolean minimizeResult = PhoneUIController.getInstance().minimize(true);
            if (minimizeResult) {
                isRequestMinimize = false;
                mUIProvider.getActivity().finish();
            }
        } else if (id == com.lanvilio.ui.phone.mobile.R.id_2.iv_switch_camera) {
            YppCameraManager.getInstance().switchCameraFrontAndBacking(YppCameraManager.getInstance().getMainCameraId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries only for request code 10088, and only if overlay permission is now granted. The
        // flag is cleared afterwards in every case, so each pending request leads to at most one
        // retry.
        if (isRequestMinimize && requestCode == 10088 && OverlayWindowPermissionUtils.canOverlay(AppWrapper.getApp())) {
            mMinimizeView.performClick();
        }
        isRequestMinimize = false;
    }
}
