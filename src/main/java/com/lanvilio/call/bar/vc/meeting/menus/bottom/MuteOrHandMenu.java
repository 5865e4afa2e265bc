/*
 * Drives the meeting bar's microphone/hand-raise button and a floating round copy of it that
 * appears while the bar is hidden. updateMenuMic reads the current MicStatus from MediaAction and
 * writes label, icon, tag and enabled state onto both views, while updateMicPopViewVisibility
 * decides whether the floating view is shown. Meeting, audio, device and bar-broadcast listeners
 * call these two methods whenever state changes. A Handler polls every 500 ms to refresh the
 * voice-energy icon while unmuted, and separately dims the floating view 3 s after it was last
 * touched. onCreate loads the drawables and the active meeting before anything uses them,
 * onPause/onResume stop and restart polling, and onDestroy unregisters everything.
 */
package com.lanvilio.call.bar.vc.meeting.menus.bottom;

import android.animation.Animator;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.basic.resource.R;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.impl.MeetingBottomMenuImpl;
import com.lanvilio.call.base.action.action.MediaAction;
import com.lanvilio.call.pop.OpenMicrophoneConfirmWindow;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSpeakMode;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RollCallVideoEntity;
import com.lanvilio.service.meeting.ylservice.model.MicStatus;
import com.lanvilio.service.meeting.ylservice.utils.ChangeObserver;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylservice.config.MeetingConfig;

import org.lanvilio.audio.IAudioEvent;
import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.deviceservice.listener.DeviceChangeListener;
import org.lanvilio.deviceservice.listener.IDeviceChangeListener;
import org.lanvilio.deviceservice.manager.DeviceManager;

/**
 * Serves as the click listener only for the floating mic view passed to setMicPopView; the bar
 * button itself reaches onClickMenuMic through onMenuClick.
 */
public class MuteOrHandMenu extends MeetingBottomMenuImpl implements View.OnClickListener {
    private final String TAG = "MuteOrHandMenu";

    /**
     * Stays null until setMicPopView runs; updateMenuMic dereferences it without a check (unless
     * hand-up is hidden by config), so it must be set before onCreate calls updateMenuMic.
     */
    private ImageView mMicPopView;
    private final MediaAction mMediaAction = new MediaAction();
    private Drawable mDrawableMicMute;
    /**
     * onClickMenuMic compares the bar label's top drawable with this exact instance by reference
     * to detect lost audio focus, so the object loaded in onCreate must be the one
     * switchMicDrawableTop sets.
     */
    private Drawable mDrawableMicFocusLoss;
    private Drawable mDrawableHandUp;
    /**
     * Energy icons for levels 1 to 4 as returned by MediaAction.getMicEnergyLevel; any other level
     * falls back to the plain mic icon.
     */
    private Drawable mDrawableEnergy1;
    private Drawable mDrawableEnergy2;
    private Drawable mDrawableEnergy3;
    private Drawable mDrawableEnergy4;
    /**
     * Holds the most recently scheduled poll message; onPause reads its what code to cancel the
     * pending poll.
     */
    private Message mGetMicEnergyMessage = new Message();

    /**
     * Guards against queuing a second 500 ms polling chain when onCreate and onResume both call
     * startGetMicEnergyTask; cleared in onPause so the next resume can start a new chain.
     */
    private boolean mHasStartGetMicEnergy;
    private YlAlertDialog mMicFocusDialog;
    private OpenMicrophoneConfirmWindow mOpenMicrophoneConfirmWindow;
    private IMeetingHandler mCallApi;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this menu; both the energy poll and the fade message run there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The poll only refreshes the icon while the bar label is visible and tagged UNMUTE,
            // since that is the only state where switchMicDrawableTop shows an energy level; the
            // chain keeps rescheduling itself until its messages are removed in onPause or
            // onDestroy.
            if (msg.what == WHAT_GET_HEAR_MIC_ENERGY_GENERATION) {
                if (menuTextView != null && menuTextView.getVisibility() == View.VISIBLE) {
                    if (MicStatus.UNMUTE.equals(menuTextView.getTag())) {
                        updateMenuMic();
                    }
                }
                // A fresh Message is built for each send and kept in the field so onPause can read
                // its what code.
                mGetMicEnergyMessage = new Message();
                mGetMicEnergyMessage.what = WHAT_GET_HEAR_MIC_ENERGY_GENERATION;
                mHandler.sendMessageDelayed(mGetMicEnergyMessage, 500);
            } else if (msg.what == WHAT_CHANGE_BUTTON_ALPHA) {
                if (mMicPopView != null) {
                    mMicPopView.setAlpha(0.6f);
                }
            }
        }
    };

    public static final int WHAT_GET_HEAR_MIC_ENERGY_GENERATION = 101;
    public static final int WHAT_CHANGE_BUTTON_ALPHA = 102;
    /**
     * Set from the bar broadcast; while true, updateMicPopViewVisibility treats the status as GONE
     * and hides the floating view.
     */
    public boolean mIsAnnotateOpen;

    @Override
    public int getId() {
        return com.lanvilio.yltalk.R.id.mic;
    }

    @Override
    public int getDefaultDrawable() {
        return R.drawable.cloud_tk_menu_mic_selector;
    }

    @Override
    public int getDefaultText() {
        return com.lanvilio.yltalk.R.string.tk_un_mute;
    }

    /**
     * Ignores debounced clicks, then hands the bar label, whose tag holds the MicStatus written by
     * updateMenuMic, to onClickMenuMic.
     */
    @Override
    public void onMenuClick() {
        super.onMenuClick();
        if (YLUtils.isInvalidClick()) {
            YLog.i(TAG, "isInvalidClick");
            return;
        }
        mTalkingState.scheduleOverLayAutoHide();
        onClickMenuMic(menuTextView);
    }

    /**
     * Styles the floating view as a bordered circle with the default mic icon; falls back to the
     * application context for the drawable when no activity is attached yet.
     */
    public void setMicPopView(ImageView micPopView) {
        mMicPopView = micPopView;
        mMicPopView.setBackground(getCircleBg(AppWrapper.getResources().getColor(R.color.cloud_yl_color_notice_bg)));
        mMicPopView.setImageDrawable(
                AppCompatResources.getDrawable(activity == null ? AppWrapper.getApp() : activity, R.drawable.cloud_tk_menu_mic_selector));
        mMicPopView.setOnClickListener(this);
    }

    /**
     * Builds an oval with the given fill colour and a 0.5 dp light-gray border.
     */
    private GradientDrawable getCircleBg(int bgColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(bgColor);
        gradientDrawable.setStroke(DensityUtils.dp2px(context, 0.5f), AppWrapper.getResources().getColor(R.color.light_gray_11));
        return gradientDrawable;
    }

    /**
     * Single place that maps the MicStatus from MediaAction onto both views; the tag it writes is
     * what click handling and the energy poll read later. For example UNMUTE leads to
     * switchMicDrawableTop(false, true), giving the mute label and an energy icon.
     */
    private void updateMenuMic() {
        // When config hides hand-up, the whole menu is hidden and no tag or icon is updated.
        if (!MeetingConfig.View.isShowHandUp()) {
            setMenuVisible(false);
            return;
        }

        MicStatus micMenuStatus = mMediaAction.getMicMenuStatus();
        menuTextView.setTag(micMenuStatus);
        mMicPopView.setTag(micMenuStatus);
        // Enabled state and text colour are reset first because UNENABLE and ROLL_CALL_MUTE
        // disable the views; without the reset a disabled look would persist after the status
        // changes.
        menuTextView.setEnabled(true);
        mMicPopView.setEnabled(true);
        menuTextView.setTextColor(menuTextView.getResources().getColor(R.color.cloud_white));
        setMenuVisible(true);
        // The observer only logs transitions between consecutive statuses.
        mMicChangeObserver.compare(micMenuStatus);
        switch (micMenuStatus) {
            case MUTE: {
                switchMicDrawableTop(false, false);
                break;
            }
            case UNMUTE: {
                switchMicDrawableTop(false, true);
                break;
            }
            // Hand states pass isActionHand true: HAND_UP passes on=false, so the label is the
            // put-down-hand string, while HAND_DOWN passes on=true, giving the hand-up string and
            // the selected state.
            case HAND_UP:
                switchMicDrawableTop(true, false);
                break;
            case HAND_DOWN:
                switchMicDrawableTop(true, true);
                break;
            // GONE hides both views and skips switchMicDrawableTop, which would otherwise make the
            // menu visible again.
            case GONE: {
                setMenuVisible(false);
                mMicPopView.setVisibility(View.GONE);
                break;
            }
            case UNENABLE: {
                switchMicDrawableTop(false, false);
                menuTextView.setEnabled(false);
                mMicPopView.setEnabled(false);
                menuTextView.setTextColor(menuTextView.getResources().getColor(R.color.com_gray_9));
                break;
            }
            // A denied microphone shows the hand-raise button when the meeting is in hand-up speak
            // mode and self is an attendee, or when self is audience; everyone else sees a muted
            // mic.
            case DENIED: {
                IMeetingHandler engine = MeetingUiController.getInstance().getActiveHandler();
                MeetingMemberInfo selfMemberInfo = engine.getMeeting().selfGetInfo();
                if ((MeetingSpeakMode.HAND_UP.equals(engine.getMeeting().getMeetingSpeakMode())
                        && MeetingMemberRole.ATTENDEE.equals(selfMemberInfo.getRole())) || MeetingMemberRole.AUDIENCE.equals(selfMemberInfo.getRole())) {
                    switchMicDrawableTop(true, true);
                } else {
                    switchMicDrawableTop(false, false);
                }
                break;
            }
            // Unlike UNENABLE, only the bar label is disabled here; the floating view stays
            // enabled.
            case ROLL_CALL_MUTE: {
                switchMicDrawableTop(false, false);
                menuTextView.setEnabled(false);
                menuTextView.setText(com.lanvilio.yltalk.R.string.tk_un_mute);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Dismisses any earlier dialog first so only one is ever open; the retry button restarts audio
     * capture and playout, and the dialog is closed again when focus returns or on destroy.
     */
    private void showMicFocusDialog() {
        hideMicFocusDialog();
        mMicFocusDialog = new YlAlertDialog.Builder(activity)
                .setTitle(activity.getString(com.lanvilio.yltalk.R.string.tk_mic_focus_tip_title))
                .setContent(activity.getString(com.lanvilio.yltalk.R.string.tk_mic_focus_tip_content))
                .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                .setLeftText(activity.getString(R.string.bs_cancel))
                .setRightText(activity.getString(com.lanvilio.yltalk.R.string.tk_mic_focus_tip_retry))
                .setListener(new OnDialogClickListener.DefaultLisener() {
                    @Override
                    public void onRightBtnClick(String source) {
                        // 麦克风焦点重试逻辑
                        YppAudioManager.getInstance().restartCaptureAndPlayout();
                    }
                })
                .create();
        mMicFocusDialog.show();
    }

    private void hideMicFocusDialog() {
        if (mMicFocusDialog != null) {
            mMicFocusDialog.dismiss();
        }
    }

    /**
     * A view without a tag means updateMenuMic has not yet run for it, so the click is ignored.
     */
    void onClickMenuMic(View v) {
        if (v == null || v.getTag() == null) {
            return;
        }
        MicStatus micStatus = (MicStatus) v.getTag();
        YLog.i(TAG, "onClickMenuMic:" + micStatus);
        // Lost audio focus is detected from the bar label's icon even when the floating view was
        // clicked, since both views receive the same drawable; in that case the retry dialog
        // replaces the mute toggle.
        if (activity != null && menuTextView != null
                && menuTextView.getCompoundDrawables()[1] == mDrawableMicFocusLoss) {
            showMicFocusDialog();
            return;
        }
        // Context must be an AppCompatActivity here because of the cast; on success both the
        // button and the floating view are refreshed.
        mMediaAction.clickMicMute((AppCompatActivity) context, micStatus, new GeneralCallback<Void>() {
            @Override
            public void onSuccess(Void model) {
                updateMenuMic();
                updateMicPopViewVisibility();
            }
        });
    }

    /**
     * Picks the label from isActionHand/on, then the icon in priority order: hand icon for hand
     * states, focus-loss icon when audio focus is missing, energy icon when on, otherwise the
     * plain mic. Example: isActionHand=false, on=true, focus held and LEVEL_3 gives
     * mDrawableEnergy3 with both views selected.
     */
    private void switchMicDrawableTop(boolean isActionHand, boolean on) {
        YLog.i(TAG, "switchMicDrawableTop=" + isActionHand);
        if (isActionHand) {
            menuTextView.setText(on ? com.lanvilio.yltalk.R.string.tk_member_handup_group : com.lanvilio.yltalk.R.string.tk_put_down_hand);
        } else {
            menuTextView.setText(on ? com.lanvilio.yltalk.R.string.tk_mute : com.lanvilio.yltalk.R.string.tk_un_mute);
        }
        Drawable drawable = mDrawableMicMute;
        if (isActionHand) {
            drawable = mDrawableHandUp;
        } else {
            if (!YppAudioManager.getInstance().isAudioFocus()) {
                drawable = mDrawableMicFocusLoss;
            } else if (on) {
                YLog.i(TAG, "mMediaAction.getMicEnergyLevel()=" + mMediaAction.getMicEnergyLevel());
                switch (mMediaAction.getMicEnergyLevel()) {
                    case LEVEL_1:
                        drawable = mDrawableEnergy1;
                        break;
                    case LEVEL_2:
                        drawable = mDrawableEnergy2;
                        break;
                    case LEVEL_3:
                        drawable = mDrawableEnergy3;
                        break;
                    case LEVEL_4:
                        drawable = mDrawableEnergy4;
                        break;
                    default: {
                        drawable = mDrawableMicMute;
                        break;
                    }
                }
            }
        }
        menuTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        menuTextView.setSelected(on);
        // Makes the menu visible again, so callers that want it hidden (the GONE case) must not
        // route through this method.
        setMenuVisible(true);
        // The same drawable instance goes to both views, which the reference check in
        // onClickMenuMic relies on.
        mMicPopView.setImageDrawable(drawable);
        mMicPopView.setSelected(on);
    }

    /**
     * Starts the first poll 500 ms out; later polls are rescheduled by the handler itself.
     */
    private void startGetMicEnergyTask() {
        if (!mHasStartGetMicEnergy) {
            mHasStartGetMicEnergy = true;
            mGetMicEnergyMessage = new Message();
            mGetMicEnergyMessage.what = WHAT_GET_HEAR_MIC_ENERGY_GENERATION;
            mHandler.sendMessageDelayed(mGetMicEnergyMessage, 500);
        }
    }

    /**
     * Shows the floating view only while the bar container is GONE and the open-mic-view setting
     * is on; for hand-up attendees and for audience it also requires audio sending to be on.
     * Example: bar hidden, setting on, attendee in hand-up mode with audio off gives GONE.
     */
    void updateMicPopViewVisibility() {
        if (mMediaAction == null || mMicPopView == null) {
            YLog.i(TAG, "null return");
            return;
        }
        // The status is read fresh from MediaAction, not from the view tag.
        MicStatus micStatus = mMediaAction.getMicMenuStatus();
        //annotate open 隐藏
        if (mIsAnnotateOpen) {
            micStatus = MicStatus.GONE;
        }
        switch (micStatus) {
            case GONE: {
                // Visibility changes are posted to the view's queue and may run after teardown,
                // hence the isDestroyed check inside each runnable.
                mMicPopView.post(() -> {
                    if (isDestroyed()) {
                        return;
                    }
                    mMicPopView.setVisibility(View.GONE);
                });
                break;
            }
            default: {
                // Needs mCallApi, which is only assigned in onCreate.
                MeetingMemberInfo selfMemberInfo = mCallApi.getMeeting().selfGetInfo();
                boolean openMicView = SettingsManager.getInstance().isOpenMicView();
                if ((MeetingSpeakMode.HAND_UP.equals(mCallApi.getMeeting().getMeetingSpeakMode())
                        && MeetingMemberRole.ATTENDEE.equals(selfMemberInfo.getRole())) || MeetingMemberRole.AUDIENCE.equals(selfMemberInfo.getRole())) {
                    // Without a menu container no decision is made and the floating view keeps its
                    // current visibility.
                    if (null != mMenuContainer) {
                        boolean open = selfMemberInfo.getAudioSendOn();
                        boolean result = mMenuContainer.getVisibility() == View.GONE && openMicView && open;
                        mMicPopView.post(() -> {
                            if (isDestroyed()) {
                                return;
                            }
                            mMicPopView.setVisibility(result ? View.VISIBLE : View.GONE);
                        });
                    }
                } else {
                    if (null != mMenuContainer) {
                        boolean result = mMenuContainer.getVisibility() == View.GONE && openMicView;
                        mMicPopView.post(() -> {
                            if (isDestroyed()) {
                                return;
                            }
                            mMicPopView.setVisibility(result ? View.VISIBLE : View.GONE);
                        });
                    }
                }
                break;
            }
        }
    }

    /**
     * Removing the pending fade first restarts the 3 s countdown from the latest call instead of
     * fading early.
     */
    private void sendChangeAlphaMessage() {
        Message msg = new Message();
        msg.what = WHAT_CHANGE_BUTTON_ALPHA;
        mHandler.removeMessages(WHAT_CHANGE_BUTTON_ALPHA);
        mHandler.sendMessageDelayed(msg, 3 * 1000);
    }

    /**
     * Portrait centres the floating view horizontally; landscape pins it to the right edge with a
     * 16 dp margin. Only ALIGN_PARENT_RIGHT is removed before the new rule is added.
     */
    private void setMicPopViewParams(int orientation) {
        if (mMicPopView == null) {
            YLog.i(TAG, "mMicView null");
            return;
        }

        YLog.i(TAG, "orientation：" + orientation);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mMicPopView.getLayoutParams();
        rlp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            rlp.rightMargin = DensityUtils.dp2px(context, 16);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    /**
     * After the bar finishes hiding or showing, the container visibility has settled, so the
     * floating view is re-evaluated then rather than at the start of the animation.
     */
    @Override
    public void onHideBarAnimationEnd(Animator animator) {
        super.onHideBarAnimationEnd(animator);
        updateMicPopViewVisibility();
    }

    @Override
    public void onShowBarAnimationEnd(Animator animator) {
        super.onShowBarAnimationEnd(animator);
        updateMicPopViewVisibility();
    }

    /**
     * Refreshes only when the new media type is 0 and the container exists.
     */
    @Override
    public void switchMediaType(int newMediaType) {
        super.switchMediaType(newMediaType);
        if (newMediaType == 0 && mMenuContainer != null) {
            updateMenuMic();
            updateMicPopViewVisibility();
        }
    }

    @Override
    public void onScreenOrientationChanged(int currentOrientation) {
        super.onScreenOrientationChanged(currentOrientation);
        setMicPopViewParams(currentOrientation);
    }

    /**
     * While self is in the lobby the floating view is hidden; otherwise, if the container is still
     * visible, it is shown at full opacity and the 3 s fade is scheduled.
     */
    @Override
    public void onBarHide() {
        super.onBarHide();
        // 未进会议
        if (mCallApi.getMeeting().selfInLobby()) {
            if (mMicPopView != null) {
                mMicPopView.setVisibility(View.GONE);
            }
        } else if ((mMicPopView != null && mMenuContainer != null && mMenuContainer.getVisibility() == View.VISIBLE)) {
            YLog.i(TAG, " setAlpha:1.0");
            mMicPopView.setAlpha(1.0f);
            sendChangeAlphaMessage();
        }
    }

    /**
     * The floating view is hidden whenever the bar shows, since the bar button takes its place.
     */
    @Override
    public void onBarShow() {
        super.onBarShow();
        if (mMicPopView != null) {
            mMicPopView.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: drawables are loaded before updateMenuMic uses them, and mCallApi is fetched
     * before updateMicPopViewVisibility dereferences it.
     */
    @Override
    public void onCreate(UIProvider provider, AbsTalkingState talkingState, Bundle bundle) {
        super.onCreate(provider, talkingState, bundle);

        mDrawableMicMute = AppCompatResources.getDrawable(activity, R.drawable.cloud_tk_menu_mic_selector);
        mDrawableHandUp = AppCompatResources.getDrawable(activity, R.drawable.cloud_tk_menu_handup_selector);
        mDrawableEnergy1 = AppCompatResources.getDrawable(activity, R.drawable.cloud_ic_colour_voice_quarter);
        mDrawableEnergy2 = AppCompatResources.getDrawable(activity, R.drawable.cloud_ic_colour_voice_half);
        mDrawableEnergy3 = AppCompatResources.getDrawable(activity, R.drawable.cloud_ic_colour_voice_three_quarter);
        mDrawableEnergy4 = AppCompatResources.getDrawable(activity, R.drawable.cloud_ic_colour_voice_full);
        mDrawableMicFocusLoss = AppCompatResources.getDrawable(activity, R.drawable.cloud_ic_colour_voice_focus_loss);

        BarBroadcast.INSTANCE.addListener(mBarBroadcastListener, 0);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        YppAudioManager.getInstance().addAudioEvent(mAudioEvent);
        DeviceManager.getInstance().addDeviceListener(mediaListener);
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();
        updateMenuMic();

        // Only a restored instance recomputes floating visibility here; a fresh one waits for the
        // first bar or meeting event.
        if(bundle != null && bundle.getBoolean("KEY_RESTORE", false)) {
            updateMicPopViewVisibility();
        }

        mOpenMicrophoneConfirmWindow = new OpenMicrophoneConfirmWindow(context);

        startGetMicEnergyTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        startGetMicEnergyTask();
    }

    /**
     * Clearing the flag and the queued poll lets onResume start exactly one new chain.
     */
    @Override
    public void onPause() {
        super.onPause();
        mHasStartGetMicEnergy = false;
        mHandler.removeMessages(mGetMicEnergyMessage.what);
    }

    /**
     * Removes every pending message, unregisters the four listeners added in onCreate, releases
     * MediaAction and dismisses the focus dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        YppAudioManager.getInstance().removeAudioEvent(mAudioEvent);
        BarBroadcast.INSTANCE.removeListener(mBarBroadcastListener, 0);
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        mMediaAction.release();
        DeviceManager.getInstance().removeDeviceListener(mediaListener);
        hideMicFocusDialog();
    }

    private final BarListener mBarBroadcastListener = new BarListenerDefaultImpl() {

        // Annotation mode toggles the flag that forces the floating view hidden, then re-evaluates
        // it.
        @Override
        public void onAnnotateEnable(boolean enable) {
            mIsAnnotateOpen = enable;
            updateMicPopViewVisibility();
        }
    };

    /**
     * Acts only on the view with the iv_mic_view id: restores full opacity, toggles the mic and
     * restarts the 3 s fade.
     */
    @Override
    public void onClick(View v) {
        if (YLUtils.isInvalidClick()) {
            YLog.i(TAG, "isInvalidClick");
            return;
        }
        mTalkingState.scheduleOverLayAutoHide();
        if (v.getId() == com.lanvilio.yltalk.R.id.iv_mic_view) {
            mMicPopView.setAlpha(1.0f);
            onClickMenuMic(mMicPopView);
            sendChangeAlphaMessage();
        }
    }

    private ChangeObserver<MicStatus> mMicChangeObserver = new ChangeObserver<MicStatus>() {
        @Override
        public void onTargetChange(MicStatus oldValue, MicStatus newValue) {
            YLog.i(TAG, "updateMenuMic " + oldValue + " -> " + newValue);
        }
    };

    /**
     * Most self-state callbacks refresh both the button and the floating view so they track
     * server-side mute, hand-raise and role changes.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onSelfInfoChange(int reason, MeetingMemberInfo oldValue, MeetingMemberInfo newValue) {
            super.onSelfInfoChange(reason, oldValue, newValue);
            updateMenuMic();
            updateMicPopViewVisibility();
        }

        @Override
        public void onSelfUnMute2(int oldMuteStatus, int newMuteStatus, String errorCode, String errorDescription) {
            super.onSelfUnMute2(oldMuteStatus, newMuteStatus, errorCode, errorDescription);
            updateMenuMic();
            updateMicPopViewVisibility();
            MicStatus selfTag = (MicStatus) menuTextView.getTag();
            // Reads the tag just written by updateMenuMic above, so this check relies on that call
            // running first.
            if (MicStatus.DENIED.equals(selfTag) && 902505 == newMuteStatus) {
                // 先静音，再申请麦克风权限
                ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfMute(null);
                PermissionHelper.requestPermissions(activity, PermissionHelper.PermissionModelFactory.AUDIO);
            }
        }

        @Override
        public void onSelfMute(int myType, int myCode, String myReason) {
            super.onSelfMute(myType, myCode, myReason);
            updateMenuMic();
            updateMicPopViewVisibility();
        }

        @Override
        public void onSelfHandUp(int myType, int myCode, String myReason) {
            super.onSelfHandUp(myType, myCode, myReason);
            updateMenuMic();
            updateMicPopViewVisibility();
        }

        @Override
        public void onMediaSettingChanged(int reason, MeetingMediaSetting oldValue, MeetingMediaSetting newValue) {
            super.onMediaSettingChanged(reason, oldValue, newValue);
            updateMenuMic();
            updateMicPopViewVisibility();
        }

        // Entering the lobby also closes any pending open-microphone confirmation.
        @Override
        public void onSelfLobbyChange(int oldLobbyStatus, boolean isLobby) {
            super.onSelfLobbyChange(oldLobbyStatus, isLobby);
            updateMenuMic();
            if (isLobby) {
                mOpenMicrophoneConfirmWindow.hide();
            }
        }

        // A request to turn audio on shows the confirmation window with the server's caption and
        // error details; turning it off closes it.
        @Override
        public void onSelfSetAudio2(int type, String caption, boolean on, int errorCode, String description) {
            super.onSelfSetAudio2(type, caption, on, errorCode, description);
            if (on) {
                mOpenMicrophoneConfirmWindow.show(caption, errorCode, description);
            } else {
                mOpenMicrophoneConfirmWindow.hide();
            }
        }

        // Roll-call changes can produce ROLL_CALL_MUTE, so only the button state is refreshed.
        @Override
        public void onRollCallVideoChanged(int chage, RollCallVideoEntity oldVideo, RollCallVideoEntity newVideo) {
            super.onRollCallVideoChanged(chage, oldVideo, newVideo);
            updateMenuMic();
        }
    };

    /**
     * Local microphone mute changes from the audio manager refresh both views.
     */
    private final IAudioEvent mAudioEvent = new IAudioEvent.Default() {
        @Override
        public void onMicMuteChanged(boolean mute) {
            super.onMicMuteChanged(mute);
            updateMenuMic();
            updateMicPopViewVisibility();
        }
    };

    /**
     * Regaining focus closes the retry dialog; every focus change refreshes the button so the icon
     * switches between the focus-loss and normal mic states.
     */
    private final IDeviceChangeListener mediaListener = new DeviceChangeListener() {
        @Override
        public void onAudioFocusStatus(boolean hasAudioFocus) {
            if (hasAudioFocus) {
                hideMicFocusDialog();
            }
            updateMenuMic();
        }
    };

}
