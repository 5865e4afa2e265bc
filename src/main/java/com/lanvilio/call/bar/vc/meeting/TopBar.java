/*
 * Builds and drives the meeting screen's top bar: a title showing the meeting number or
 * breakout-room subject, speaker, camera-switch, hang-up and encryption icons, a duration timer,
 * and a notice strip for reconnect warnings. init inflates the layout into the provider's content
 * view, sends every click through one shared handler, registers listeners with the meeting
 * service, camera, device, account and signal singletons, and then refreshes each control once.
 * Those listeners call the same update methods, which read current state from the services rather
 * than from the event arguments. destroy undoes the registrations init made, and show/hide fade
 * the menu bar with two alpha animators that will not start while either one is running.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.call.ServiceUpgradeActivity;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.bar.vc.BaseTimerDurationView;
import com.lanvilio.call.base.action.action.MediaAction;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.meetingcontrol.MemberListActivity;
import com.lanvilio.call.meetingcontrol.dialog.MemberMiddleDialog;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.call.model.MessageModel;
import com.lanvilio.call.pop.AudioDeviceMenu;
import com.lanvilio.call.pop.ClosePopWindow;
import com.lanvilio.call.pop.MeetingDetailWindow;
import com.lanvilio.call.pop.PopWindowManager;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.utils.SignalLevelUtil;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.camera.MeetingCameraShareManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.ScreenLockUtils;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomOptionEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.utils.PhoneUtil;
import com.lanvilio.view.ComConfirmDialog;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.config.SettingConfig;
import com.lanvilio.ylservice.listener.AccountLoginListener;
import com.lanvilio.ylservice.listener.IAccountLoginListener;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.camera.ICameraEvent;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.deviceservice.listener.DeviceChangeListener;
import org.lanvilio.deviceservice.manager.DeviceManager;

/**
 * Implements the weak-network callback so SignalLevelUtil can call onWeakNet; the bar adds itself
 * as a listener in init and removes itself in destroy.
 */
public class TopBar extends AbsBar implements SignalLevelUtil.WeakNetStateListener {

    private static final String TAG = "TopBar";

    private static final String KEY_SAVED_WINDOW_ID = "KEY_SAVED_TOP_WINDOW_ID";

    private ViewGroup mTopBar;

    private ViewGroup mTopMenuBar;
    private TextView titleText;
    private ImageView arrowImg;
    private TextView topMessageText;

    private YLIconFontView hangUpImg;
    private ImageView switchCameraImg;
    private ImageView speakerImg;
    private ImageView mIvEncryption;

    private TextView noticeText;
    private ImageView noticeCloseImg;
    private ImageView noticeIconImg;
    private ViewGroup noticeBar;
    private Activity activity;

    /**
     * One handler instance serves the speaker, camera, hang-up, notice-close and name-container
     * views; onClick picks the action by view id.
     */
    private ListenerApdater listenerApdater = new ListenerApdater();

    /**
     * Taken once in init, after the meeting listener is registered. The update methods dereference
     * it without a null check, so init needs an active meeting to exist.
     */
    private IMeetingHandler mCallApi;
    /**
     * Queue of top messages that showTopBarRunnable consumes from the front; hide() refuses to
     * fade the bar while this queue is not empty.
     */
    private final List<MessageModel> data = new ArrayList<>();
    private BaseTimerDurationView mTimerDurationView;

    /**
     * Creates the detail window on first use and returns early while it is showing, so repeated
     * taps never stack a second copy. If restorePopWindow assigned a restored window, that
     * instance is reused.
     */
    public void showMeetingDetailWindow() {
        if (mShareMeetingDetailWindow == null) {
            mShareMeetingDetailWindow = new MeetingDetailWindow();
        }
        if (mShareMeetingDetailWindow.isShowing()) {
            return;
        }
        mShareMeetingDetailWindow.setShareTag("ShareMeetingInfo");
        mShareMeetingDetailWindow.show(mUIProvider.getActivity().getSupportFragmentManager());
    }

    /**
     * Assigned lazily by showMeetingDetailWindow or by restorePopWindow after recreation; saved in
     * onSaveInstanceState and dismissed in destroy.
     */
    private MeetingDetailWindow mShareMeetingDetailWindow;

    /**
     * Hang-up confirmation popup, created lazily by onClickMenuHandup or restored from saved
     * state; destroy dismisses it and clears the field.
     */
    private ClosePopWindow mClosePopWindow;

    private ViewGroup mRootView;
    private Context mContext;

    /**
     * Audio route menu, created lazily by showAudioDeviceMenu or restored from saved state, and
     * saved with the other pop windows.
     */
    private AudioDeviceMenu mAudioDeviceMenu;

    /**
     * Built only by showUnlockMeeting; destroy calls onDestroy on it when it exists.
     */
    private MemberMiddleDialog mUnlockPopWindow;

    /**
     * The outer container is hidden as a whole when the title is turned off; the inner rl
     * container is the tappable area.
     */
    private View mNameContainerView;
    private View mRlNameContainerView;

    @Override
    public void init(UIProvider provider, AbsTalkingState deviceState, Bundle savedInstanceState) {
        // The base init runs first; mUIProvider and mTalkingState, used below and in the click
        // handler, are not assigned in this class.
        super.init(provider, deviceState, savedInstanceState);
        // The action helpers are created before any update method runs, because
        // updateMenuSwitchCamera and showLessThanTime read them.
        mMeetingAction = new MeetingAction();
        mMediaAction = new MediaAction();
        mMemberAction = new MeetingMemberAction();
        mRootView = provider.getContentView();
        mContext = provider.getActivity();
        activity = provider.getActivity();

        // Inflated without attaching and then added explicitly, so destroy can remove exactly this
        // view from mRootView.
        mTopBar = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.tk_meeting_top_bar, mRootView, false);
        mRootView.addView(mTopBar);

        // Looked up from the whole root view rather than from mTopBar; the fade animators and
        // isVisible act on this view.
        mTopMenuBar = mRootView.findViewById(R.id.top_menu_bar);
        topMessageText = (TextView) mTopBar.findViewById(R.id.top_notice);
        titleText = (TextView) mTopBar.findViewById(R.id.top_title);
        arrowImg = (ImageView) mTopBar.findViewById(R.id.arrow);
        speakerImg = (ImageView) mTopBar.findViewById(R.id.speaker);
        hangUpImg = mTopBar.findViewById(R.id.top_hangup);
        switchCameraImg = (ImageView) mTopBar.findViewById(R.id.switch_camera);
        mIvEncryption = mTopBar.findViewById(R.id.iv_encryption);
        mTimerDurationView = mTopBar.findViewById(R.id.timer_view);

        noticeBar = (ViewGroup) mTopBar.findViewById(R.id.notice_content);
        noticeCloseImg = (ImageView) mTopBar.findViewById(R.id.notice_close);
        noticeIconImg = (ImageView) mTopBar.findViewById(R.id.notice_icon);
        noticeText = (TextView) mTopBar.findViewById(R.id.notice_text);

        mNameContainerView = mTopBar.findViewById(R.id.name_container);
        mRlNameContainerView = mTopBar.findViewById(R.id.rl_name_container);


        switchCameraImg.setOnClickListener(listenerApdater);
        hangUpImg.setOnClickListener(listenerApdater);
        speakerImg.setOnClickListener(listenerApdater);
        noticeCloseImg.setOnClickListener(listenerApdater);

        mUIProvider.getVideoLayer().addClickableView(mTopBar);

        // Built once here and shown only for organizers by showLessThanTime. It cannot be
        // dismissed by back or outside taps, and its cancel action opens the upgrade screen.
        mTimeLimitDialog = new ComConfirmDialog(provider.getActivity());
        mTimeLimitDialog.setTitle(R.string.tk_meeting_time_left);
        mTimeLimitDialog.setSubTitle(R.string.tk_meeting_time_content_host);
        mTimeLimitDialog.setTvRight(R.string.tk_meeting_time_ok);
        mTimeLimitDialog.setTvLeft(R.string.tk_meeting_time_upgrade);
        mTimeLimitDialog.setCancelable(false);
        mTimeLimitDialog.setCancelListener(() -> {
            ServiceUpgradeActivity.start(activity);
            return true;
        });

        // The alpha holder has no target object, so mAnimUpdateLsnr copies each animated value
        // onto mTopMenuBar by hand; the fade takes 200 ms.
        mHideAnim = ObjectAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        mHideAnim.setDuration(200);
        mHideAnim.addUpdateListener(mAnimUpdateLsnr);
        mHideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mTopMenuBar != null) mTopMenuBar.setVisibility(View.GONE);
                // When the always-show setting is on and getIsAnnotating(0) is false, the bar
                // returns to visible at full alpha right after fading out.
                if (SettingConfig.isAlwaysShowMeetingBar() && !BarBroadcast.INSTANCE.getIsAnnotating(0)) {
                    mTopMenuBar.setVisibility(View.VISIBLE);
                    mTopMenuBar.setAlpha(1f);
                }
            }
        });

        mShowAnim = ObjectAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        mShowAnim.setDuration(200);
        mShowAnim.addUpdateListener(mAnimUpdateLsnr);
        mShowAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The bar is made visible at the start of the fade-in, because fading alpha on a
                // GONE view would show nothing.
                if (mTopMenuBar != null) mTopMenuBar.setVisibility(View.VISIBLE);
            }
        });
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();

        YppCameraManager.getInstance().addCameraEvent(mCameraEvent);
        DeviceManager.getInstance().addDeviceListener(mDeviceMediaListener);
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        // The account router may be absent; in that case no login listener is added, and destroy
        // makes the same null check before removing it.
        if (accountServiceRouter != null) accountServiceRouter.addLoginListener(mAccountLoginListener);

        SignalLevelUtil.getInstance().addNetSignalListener(this);

        // Initial refresh of every control from current service and configuration state; later
        // events call the same methods again.
        updateInfomationPanel();
        updateMenuSpeaker();
        updateMenuSwitchCamera();
        initNameContainerView();
        updateSignalTime();
        updateHangup();
        mIvEncryption.setVisibility(MeetingConfig.View.isShowEncrypt() ? View.VISIBLE : View.GONE);
        // Only on recreation, so the pop-window fields point at fragments the FragmentManager
        // restored instead of new duplicates.
        if (savedInstanceState != null) {
            restorePopWindow(savedInstanceState);
        }
        initNetErrorViewWidth();
        updateMeetingInfo();
    }

    /**
     * Fetches the meeting's info asynchronously and applies the result on the UI thread, stopping
     * if the bar was released or no meeting is active. When serviceLevel is not 10, it appends the
     * maximum conference minutes to the timer and arranges the time-limit warning for ten minutes
     * before that limit. Example: a limit of 40 and a start 300 s ago give (40-10)*60-300 = 1500
     * s, so a countdown of 1,500,000 ms starts. A limit of 0 skips the appended text, gives a
     * negative time and shows the warning at once.
     */
    private void updateMeetingInfo() {
        ServiceManager.getMeetingService().getMeetingInfo(MeetingUiController.getInstance().getActiveMeetingId(), new CallBack<MeetingInfo, BizCodeModel>() {
            @Override
            public void onSuccess(MeetingInfo meetingInfo) {
                ThreadPool.runOnUiThread(() -> {
                    IMeetingHandler activeMeeting = ServiceManager.getMeetingService().getActiveMeeting();
                    if (getReleasable().isRelease() || activeMeeting == null) {
                        return;
                    }
                    int serviceLevel = meetingInfo.getServiceLevel();
                    int maxConfTime = meetingInfo.getMaxConfTime();
                    MeetingInfoDatum meetingInfoDatum = activeMeeting.getMeeting().getMeetingInfoDatum();
                    // Elapsed whole seconds since the meeting started; the start time is in
                    // milliseconds like currentTimeMillis.
                    long duration = (int) ((System.currentTimeMillis() - meetingInfoDatum.getStartTime()) / 1000);
                    if (serviceLevel != 10) {
                        if (maxConfTime > 0) {
                            mTimerDurationView.setAppendText("(" + maxConfTime + AppWrapper.getString(R.string.time_minute) + ")");
                        }
                        YLog.i(TAG, "getMeetingInfo maxConfTime:" + maxConfTime);
                        // Minutes are converted to seconds, so time is the seconds left until ten
                        // minutes before the limit.
                        long time = (maxConfTime - 10) * 60 - duration;

                        if (time > 0) {
                            // Only onFinish matters; the one-second ticks do nothing.
                            mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    showLessThanTime();
                                }
                            };
                            mCountDownTimer.start();
                        } else {
                            showLessThanTime();
                        }
                    }
                });
            }

            @Override
            public void onFailure(BizCodeModel code) {
                YLog.i(TAG, "getMeetingInfo onFailure" + code);
            }
        });
    }

    /**
     * Runs only when the rights view is enabled in configuration. The organizer gets the blocking
     * dialog with its upgrade option, and everyone else gets a toast.
     */
    private void showLessThanTime() {
        if (MeetingConfig.isShowMeetingRightsView()) {
            ThreadPool.runOnUiThread(() -> {
                if (mMemberAction.getIsOrganizer()) {
                    mTimeLimitDialog.show();
                } else {
                    ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_meeting_time_content));
                }
            });
        }
    }

    /**
     * Sizes the notice bar: the full screen width in portrait, or a fixed 510 dp when the screen
     * is wider than tall. The width then loses one horizontal padding and one margin, both read
     * from the same dimension. Example: a 1080 px portrait screen with a 48 px dimension gives
     * 1080-48-48 = 984 px. The cast assumes the notice bar's parent is a LinearLayout.
     */
    private void initNetErrorViewWidth() {
        Display defaultDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int width = point.x;
        if (point.y < width) {
            width = DensityUtils.dp2px(510f);
        }

        int height = ((Activity) mContext).getResources().getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_bubble_view_height);
        int horizontalPaddingWidth = ((Activity) mContext).getResources().getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_interactive_horizontal);
        int horizontalMarginWidth = ((Activity) mContext).getResources().getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_interactive_horizontal);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noticeBar.getLayoutParams();
        layoutParams.width = width - horizontalPaddingWidth - horizontalMarginWidth;
        layoutParams.height = height;
        noticeBar.setLayoutParams(layoutParams);
    }

    /**
     * Width depends on orientation, so it is recomputed after each rotation.
     */
    @Override
    public void onScreenOrientationChanged(int orientation) {
        super.onScreenOrientationChanged(orientation);
        initNetErrorViewWidth();
    }

    /**
     * Records the three fragment-based pop windows so restorePopWindow can reattach them after the
     * activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PopWindowManager.getInstance().savedPopWindow(outState, mAudioDeviceMenu);
        PopWindowManager.getInstance().savedPopWindow(outState, mShareMeetingDetailWindow);
        PopWindowManager.getInstance().savedPopWindow(outState, mClosePopWindow);
    }

    /**
     * Asks PopWindowManager for the restored fragment and stores it in the field that matches its
     * type; other types are ignored. Any exception is only logged, so a failed restore does not
     * abort init.
     */
    private void restorePopWindow(Bundle savedInstanceState) {
        try {
            Fragment fragment = PopWindowManager.getInstance().findRestorePopWindow(savedInstanceState, mUIProvider.getActivity().getSupportFragmentManager());
            if (fragment != null) {
                if (fragment instanceof AudioDeviceMenu) {
                    mAudioDeviceMenu = (AudioDeviceMenu) fragment;
                } else if (fragment instanceof MeetingDetailWindow) {
                    mShareMeetingDetailWindow = (MeetingDetailWindow) fragment;
                } else if (fragment instanceof ClosePopWindow) {
                    mClosePopWindow = (ClosePopWindow) fragment;
                }
            }
        } catch (Exception e) {
            YLog.e(TAG, "restorePopWindow : " + e.getLocalizedMessage());
        }
    }


    /**
     * With the title off, the whole name container is hidden. Otherwise the inner container gets
     * the shared click handler only when the invite dialog is enabled, and is cleared to no
     * listener otherwise. The handler also checks that number clicks are enabled.
     */
    private void initNameContainerView() {
        boolean showTitle = MeetingConfig.View.isShowTitle();
        if (!showTitle) {
            mNameContainerView.setVisibility(View.GONE);
            return;
        }
        if (MeetingConfig.isShowInviteIntoMeetingDialog()) {
            mRlNameContainerView.setOnClickListener(listenerApdater);
        } else {
            mRlNameContainerView.setOnClickListener(null);
        }
    }

    /**
     * Can only hide the timer; when the setting is on, the visibility from the layout is kept.
     */
    private void updateSignalTime() {
        boolean signalTime = MeetingConfig.View.isShowSignalTime();
        if (!signalTime) {
            mTimerDurationView.setVisibility(View.GONE);
        }
    }

    /**
     * Like updateSignalTime, this only hides; it never makes the hang-up button visible.
     */
    private void updateHangup() {
        boolean isShowHangUp = MeetingConfig.View.isShowHangUp();
        if (!isShowHangUp) {
            hangUpImg.setVisibility(View.GONE);
        }
    }

    /**
     * Tears down what init set up: the timer view, dialog and countdown, then every listener
     * registered with the singletons, the three action helpers, the inflated bar and the animator
     * callbacks. The dialog is dismissed without a null check, so destroy expects init to have
     * run.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (mTimerDurationView != null) mTimerDurationView.destroy();
        mTimeLimitDialog.dismiss();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        YppCameraManager.getInstance().removeCameraEvent(mCameraEvent);
        DeviceManager.getInstance().removeDeviceListener(mDeviceMediaListener);
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (accountServiceRouter != null) accountServiceRouter.removeLoginListener(mAccountLoginListener);

        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        SignalLevelUtil.getInstance().removeNetSignalListener(this);

        if (mMediaAction != null) {
            mMediaAction.release();
        }
        if (mMeetingAction != null) {
            mMeetingAction.release();
        }
        if (mMemberAction != null) {
            mMemberAction.release();
        }
        if (mRootView != null) {
            mRootView.removeView(mTopBar);
        }
        // Removing the listeners means an animation that is still running can no longer change
        // mTopMenuBar after teardown.
        if (mHideAnim != null) {
            mHideAnim.removeAllListeners();
            mHideAnim.removeAllUpdateListeners();
        }
        if (mShowAnim != null) {
            mShowAnim.removeAllListeners();
            mShowAnim.removeAllUpdateListeners();
        }


        // Open pop windows and dialogs are closed so they do not outlive the bar.
        if (mClosePopWindow != null) {
            mClosePopWindow.dismiss();
        }
        if (mUnlockPopWindow != null) {
            mUnlockPopWindow.onDestroy();
        }
        if (mShareMeetingDetailWindow != null) {
            mShareMeetingDetailWindow.dismiss();
        }
        if (mAudioDeviceMenu != null) {
            mAudioDeviceMenu.dismiss();
        }

        mClosePopWindow = null;

        listenerApdater = null;

        hideMicFocusDialog();
    }

    /**
     * Does nothing before the base class marks the bar initialised, while queued messages remain,
     * or while either fade is running. A hide request made during a fade is dropped, not deferred.
     */
    @Override
    public void hide() {
        if (mShowAnim != null && mHideAnim != null) {
            if (!mInit) {
                return;
            }
            if (data.size() > 0 || mHideAnim.isRunning() || mShowAnim.isRunning()) {
                return;
            }

            mHideAnim.start();
        }
    }


    @Override
    public boolean isOverLayer() {
        return true;
    }

    /**
     * Reports the menu bar, not the whole inflated bar; during a fade-out it stays VISIBLE until
     * the animation ends.
     */
    @Override
    public boolean isVisible() {
        if (null == mTopMenuBar) {
            return false;
        }
        return mTopMenuBar.getVisibility() == View.VISIBLE;
    }

    private ValueAnimator mHideAnim;
    private ValueAnimator mShowAnim;
    /**
     * Shared by both animators; it reads the value of the alpha holder and applies it to the menu
     * bar on every frame.
     */
    private final ValueAnimator.AnimatorUpdateListener mAnimUpdateLsnr =  new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator animation) {
            float val = (Float) animation.getAnimatedValue("alpha");
            mTopMenuBar.setAlpha(val);
        }
    };

    /**
     * Same guards as hide, except that queued messages do not block it.
     */
    @Override
    public void show() {
        if (mShowAnim != null && mHideAnim != null) {
            if (!mInit) {
                return;
            }
            if (mShowAnim.isRunning() || mHideAnim.isRunning()) {
                return;
            }

            mShowAnim.start();
        }
    }

    /**
     * Created in init with a non-cancelable setup; dismissed in destroy.
     */
    private ComConfirmDialog mTimeLimitDialog;

    /**
     * Set by updateMeetingInfo only while time remains before the warning; destroy cancels it and
     * clears the field.
     */
    private CountDownTimer mCountDownTimer;


    /**
     * Losing the account keep-alive shows the reconnect notice; getting it back hides the notice.
     */
    private final IAccountLoginListener mAccountLoginListener = new AccountLoginListener() {
        @Override
        public void onMeetingAccountKeepAliveStateChanged(boolean isAlive) {
            YLog.i(TAG, "onMeetingAccountKeepAliveStateChanged: " + isAlive);
            showNetwordReconnectView(!isAlive);
        }
    };

    /**
     * Any camera mute change recomputes the camera-switch button; the camera id is not used.
     */
    private final ICameraEvent mCameraEvent = new ICameraEvent.CameraEvent() {
        @Override
        public void onCameraMuteChanged(boolean muted, String cameraId) {
            updateMenuSwitchCamera();
        }
    };

    private final DeviceChangeListener mDeviceMediaListener = new DeviceChangeListener() {
        // Gaining focus closes the retry dialog and confirms with a toast, and losing it opens the
        // dialog. The speaker icon is refreshed in both cases because it has a focus-loss icon.
        @Override
        public void onAudioFocusStatus(boolean hasFocus) {
            if (hasFocus) {
                hideMicFocusDialog();
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_mic_focus_get);
            } else {
                showMicFocusDialog();
            }
            updateMenuSpeaker();
        }

        @Override
        public void onCurrentUsedSpeakerChanged(String speaker) {
            updateMenuSpeaker();
            // The proximity wakelock is held only while audio goes to the earpiece, and any other
            // route releases it. The route names must match those that updateMenuSpeaker switches
            // on.
            if (Objects.equals(speaker, "Earpiece")) {
                ScreenLockUtils.getInstance().acquireProximityWakelock();
            } else {
                ScreenLockUtils.getInstance().releaseProximityWakelock();
            }
        }
    };


    /**
     * Clicks rejected by YLUtils.isInvalidClick are only logged. Every accepted click reschedules
     * the overlay auto-hide first, so the bar stays up while the user works with it.
     */
    private class ListenerApdater implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (YLUtils.isInvalidClick()) {
                YLog.i(TAG, "isInvalidClick");
                return;
            }
            mTalkingState.scheduleOverLayAutoHide();
            int id = v.getId();
            if (id == R.id.speaker) {
                AnalyticsManager.onEvent(mContext, "Meeting_Other_SelectMicrophone");
                showAudioDeviceMenu();
            } else if (id == R.id.switch_camera) {
                AnalyticsManager.onEvent(mContext, "Meeting_Other_SwitchCamera");
                YppCameraManager.getInstance().switchCameraFrontAndBacking(YppCameraManager.getInstance().getMainCameraId());
            } else if (id == R.id.top_member) {
                if (mCallApi.getMeeting().isInit()) {
                    MeetingMemberInfo selfInfo = mCallApi.getMeeting().selfGetInfo();
                    if (selfInfo.getInLobby() || MeetingMemberRole.AUDIENCE.equals(mCallApi.getMeeting().selfGetRole()) || MeetingMemberRole.INVALID.equals(mCallApi.getMeeting().selfGetRole())) {
                        // in lobby, audience or invalid role: no member list
                    } else {
                        MemberListActivity.start(mUIProvider.getActivity(), 202);
                        AnalyticsManager.onEvent(mContext, "Meeting_ManagementMember");
                    }
                }
            } else if (id == R.id.top_hangup) {
                onClickMenuHandup();
            } else if (id == R.id.rl_name_container) {
                // The detail window needs number clicks enabled in configuration, an initialised
                // meeting, and self outside the lobby.
                if (MeetingConfig.isEnableTopMeetingNumberClickable()) {
                    MeetingMemberInfo selfInfo = mCallApi.getMeeting().selfGetInfo();
                    if (mCallApi.getMeeting().isInit() && !selfInfo.getInLobby()) {
                        AnalyticsManager.onEvent(mContext, "Meeting_Information");
                        showMeetingDetailWindow();
                    }
                }
            }
        }
    }

    public View getContent() {
        return mTopBar;
    }

    /**
     * Single entry point used by init and the meeting listener; at present it only refreshes the
     * title.
     */
    public void updateInfomationPanel() {
        updateName();
    }

    /**
     * In the lobby, the title shows the generic meeting name and has no arrow. Otherwise, when the
     * breakout option status is 1 or 2, a non-empty room subject becomes the title and the hang-up
     * glyph switches to return at size 16. An empty subject falls back to the formatted meeting
     * number with the end-call glyph at size 24. Any other status shows the number and leaves the
     * hang-up glyph unchanged.
     */
    private void updateName() {
        if (titleText == null) return;
        if (mCallApi.getMeeting().selfInLobby()) {
            titleText.setText(R.string.tk_yealinkmeeting_title);
            arrowImg.setVisibility(View.GONE);
        } else {

            BreakoutRoomOptionEntity optionEntity = mCallApi.getMeeting().getBreakoutRoomInfo().getOption();
            if (optionEntity != null && (1 == optionEntity.getStatus() || 2 == optionEntity.getStatus())) {
                String subject = mCallApi.getMeeting().getBoMeetingInfo().getSubject();
                if (TextUtils.isEmpty(subject)) {
                    titleText.setText(PhoneUtil.getFormatNumber(mCallApi.getMeeting().getMeetingNumber()));
                    hangUpImg.setText(com.lanvilio.basic.resource.R.string.ic_fill_end_call);
                    hangUpImg.setTextSize(24);
                } else {
                    titleText.setText(subject);
                    hangUpImg.setText(com.lanvilio.basic.resource.R.string.ic_fill_return);
                    hangUpImg.setTextSize(16);
                }
            } else {
                titleText.setText(PhoneUtil.getFormatNumber(mCallApi.getMeeting().getMeetingNumber()));
            }
            arrowImg.setVisibility(View.VISIBLE);
        }
        // Applied last, so number clicks being disabled hides the arrow in every branch above.
        if (!MeetingConfig.isEnableTopMeetingNumberClickable()) {
            arrowImg.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the notice bar: showing it sets the reconnect text and red warning icon and hides the
     * close button, and hiding it also clears any animation on the icon.
     */
    public void showNetwordReconnectView(boolean show) {
        if (show) {
            noticeText.setText(R.string.tk_meeting_reconnect);
            noticeIconImg.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_tk_icon_warning_red);
            noticeCloseImg.setVisibility(View.GONE);
            noticeBar.setVisibility(View.VISIBLE);
        } else {
            noticeIconImg.clearAnimation();
            noticeBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWeakNetStateChange(boolean weak) {

    }


    /**
     * Drains the message queue one entry at a time: it shows the front message, removes it and
     * reposts itself after that message's duration. When the queue is empty, it hides the text and
     * clears showingTopBar. Example: messages of 3000 ms and 2000 ms are shown for 3 s and then 2
     * s before the text is hidden.
     */
    private final Runnable showTopBarRunnable = new Runnable() {

        @Override
        public void run() {
            if (data.size() <= 0) {
                topMessageText.setVisibility(View.GONE);
                showingTopBar = false;
                return;
            }
            MessageModel model = data.get(0);
            topMessageText.setText(model.getMsg());
            topMessageText.setVisibility(View.VISIBLE);
            data.remove(0);
            ThreadPool.postDelayed(showTopBarRunnable, model.getDuration());
        }
    };

    /**
     * Cleared only by showTopBarRunnable when the queue runs empty.
     */
    public boolean showingTopBar = false;

    private YlAlertDialog mMicFocusDialog;

    /**
     * Any earlier dialog is dismissed first, so at most one focus dialog is showing. Retry
     * restarts audio capture and playout, and the left button keeps the default behaviour.
     */
    private void showMicFocusDialog() {
        hideMicFocusDialog();
        mMicFocusDialog = new YlAlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.tk_mic_focus_tip_title))
                .setContent(mContext.getString(R.string.tk_mic_focus_tip_content))
                .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                .setLeftText(mContext.getString(com.lanvilio.basic.resource.R.string.bs_cancel))
                .setRightText(mContext.getString(R.string.tk_mic_focus_tip_retry))
                .setListener(new OnDialogClickListener.DefaultLisener() {
                    @Override
                    public void onRightBtnClick(String dottingName) {
                        YppAudioManager.getInstance().restartCaptureAndPlayout();
                    }
                })
                .create();
        mMicFocusDialog.show();
    }

    /**
     * Dismisses but keeps the reference; the next showMicFocusDialog replaces it with a new
     * dialog.
     */
    private void hideMicFocusDialog() {
        if (mMicFocusDialog != null) {
            mMicFocusDialog.dismiss();
        }
    }

    /**
     * Without audio focus, the route menu would be pointless, so the focus dialog is shown
     * instead. Otherwise the menu is created once and not shown a second time while it is open.
     */
    public void showAudioDeviceMenu() {
        if (!YppAudioManager.getInstance().isAudioFocus()) {
            showMicFocusDialog();
            return;
        }
        if (mAudioDeviceMenu == null) {
            mAudioDeviceMenu = new AudioDeviceMenu();
        }
        if (mAudioDeviceMenu.isShowing()) {
            return;
        }
        mAudioDeviceMenu.show(mUIProvider.getActivity().getSupportFragmentManager());
    }

    /**
     * While camera sharing is inactive, three checks can hide the button and return early: the
     * camera setting is off, the meeting is audio-only, or the meeting type is AUDIO. During
     * camera sharing these checks are skipped. Webinar audience or lobby then hides the button.
     * Otherwise only the UNMUTE status shows it, the listed statuses hide it, and any other status
     * leaves it as it was.
     */
    void updateMenuSwitchCamera() {
        if (!MeetingCameraShareManager.getInstance().isCameraSharing()) {
            boolean isShowSwitchCameraView = MeetingConfig.View.isShowCamera();
            if (!isShowSwitchCameraView) {
                switchCameraImg.setVisibility(View.GONE);
                return;
            }
            if (mCallApi.getMeeting().isAudioOnly()) {
                switchCameraImg.setVisibility(View.GONE);
                return;
            }
            if (MeetingTypes.AUDIO.equals(mCallApi.getMeeting().getMeetingInfoDatum().getMeetingType())) {
                switchCameraImg.setVisibility(View.GONE);
                return;
            }
        }
        if (mMeetingAction.isAudienceInWebinar() || mCallApi.getMeeting().selfInLobby()) {
            switchCameraImg.setVisibility(View.GONE);
        } else {
            MediaAction.CameraStatus menuStatus = mMediaAction.getCameraMenuStatusForSwitch();
            switch (menuStatus) {
                case UNMUTE:
                    switchCameraImg.setVisibility(View.VISIBLE);
                    break;
                case DENIED:
                case MUTE:
                case GONE:
                case UNENABLE:
                    switchCameraImg.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void onWeakNet() {
        // Reads the active call from ServiceManager rather than mCallApi; the toast is suppressed
        // while self waits in the lobby.
        if (!ServiceManager.getActiveCall().getMeeting().selfGetInfo().getInLobby()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_net_weak_toast);
        }
    }

    /**
     * Visibility comes first: hidden when the setting is off (and then returns) or while in the
     * lobby. The icon is chosen by priority: speaker mute, then focus loss, then the current
     * route. An unknown route name leaves the previous icon in place.
     */
    void updateMenuSpeaker() {
        boolean isShowSpeaker = MeetingConfig.View.isShowSpeaker();
        if (!isShowSpeaker) {
            speakerImg.setVisibility(View.GONE);
            return;
        }

        if (mCallApi.getMeeting().selfInLobby()) {
            speakerImg.setVisibility(View.GONE);
        }else{
            speakerImg.setVisibility(View.VISIBLE);
        }

        if (YppAudioManager.getInstance().isSpkMute()) {
                speakerImg.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_volume_suspend_white);
            return;
        }
        if (!YppAudioManager.getInstance().isAudioFocus()) {
            speakerImg.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_ic_tips_audio_focus_loss);
            return;
        }
        String speaker = DeviceManager.getInstance().getCurrentUsedSpeaker();
        switch (speaker) {
            case "Earpiece":
                speakerImg.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_ic_line_ear);
                break;
            case "SpeakerPhone":
                speakerImg.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_volume_big);
                break;
            case "WiredHeadset":
                speakerImg.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_ic_line_earphone);
                break;
            case "Bluetooth":
                speakerImg.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_tk_top_bluetooth);
                break;
            case "None":
                speakerImg.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_ic_fill_volume_suspend_white);
                break;
            default:
                break;
        }
    }

    /**
     * Maps each meeting event to the update methods that depend on it. Info and interactive-user
     * changes refresh the title, and self-info changes refresh the speaker and camera. Role and
     * lobby-setting changes refresh all three, and lobby and breakout changes refresh the title.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingInfoChanged(int callId, MeetingInfoDatum oldInfo, MeetingInfoDatum newInfo) {
            updateInfomationPanel();
        }

        @Override
        public void onInteractiveUserUpdated(int callId, List<MeetingMemberInfo> oldList, List<MeetingMemberInfo> newList) {
            updateInfomationPanel();
        }

        @Override
        public void onSelfInfoChange(int callId, MeetingMemberInfo oldMember, MeetingMemberInfo newMember) {
            updateMenuSpeaker();
            updateMenuSwitchCamera();
        }

        @Override
        public void onSelfRoleChange(int callId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean isNotify) {
            updateMenuSpeaker();
            updateMenuSwitchCamera();
            updateName();
        }

        @Override
        public void onSelfLobbyChange(int callId, boolean isInLobby) {
            updateName();
        }

        @Override
        public void onLobbySettingChanged(int callid, MeetingLobbySetting oldSetting, MeetingLobbySetting lobbySetting) {
            updateName();
            updateMenuSwitchCamera();
            updateMenuSpeaker();
        }

        @Override
        public void onBreakoutRoomInfoChanged(int callId, BreakoutRoomInfoEntity oldInfo, BreakoutRoomInfoEntity newInfo) {
            updateName();
        }
    };

    /**
     * Action helpers created in init and released in destroy.
     */
    private MeetingMemberAction mMemberAction;
    private MeetingAction mMeetingAction;
    private MediaAction mMediaAction;

    /**
     * 解锁
     */
    private void showUnlockMeeting() {
        // The dialog and its event handler are built once and reused later. The right button calls
        // setForbidNewbieJoinOff, and the left button only returns true.
        if (mUnlockPopWindow == null) {
            mUnlockPopWindow = new MemberMiddleDialog(mUIProvider.getActivity());
            mUnlockPopWindow.setDialogEvent(new MemberMiddleDialog.DialogEvent() {

                @Override
                public boolean onBtRightClick(int position, ItemMemberModel item, boolean canifyAll) {
                    mMeetingAction.setForbidNewbieJoinOff();
                    return true;
                }

                @Override
                public boolean onBtLeftClick(int position) {
                    return true;
                }
            });
        }
        if (!mUnlockPopWindow.isShowing()) {
            mUnlockPopWindow.show(11);
        }
    }

    /**
     * The direct leave goes through the controller's active handler rather than mCallApi and
     * passes null to leave.
     */
    private void onClickMenuHandup() {
        //根据配置直接离开会议，或显示结束/离开会议的弹窗
        if (!MeetingConfig.isShowMeetingEndPopWindow()) {
            MeetingUiController.getInstance().getActiveHandler().getMeeting().leave(null);
            return;
        }

        // Created on first use and kept for reuse; it is also saved and restored with the instance
        // state.
        if (mClosePopWindow == null) {
            mClosePopWindow = new ClosePopWindow();
        }
        if (mClosePopWindow.isShowing()) {
            return;
        }
        mClosePopWindow.show(mUIProvider.getActivity());
    }

}
