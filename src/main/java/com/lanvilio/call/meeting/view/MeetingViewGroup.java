/*
 * Hosts the in-meeting screen. It inflates the call layout and then keeps it in step with state
 * pushed by MeetingUiController, the meeting service and the watermark service. Each state change
 * re-reads the controller and does one of two things: it enters a connecting or meeting state in
 * mStateManager, or, on IDLE or a breakout-room join, it releases the shared layout, signal and
 * subscription singletons and finishes activities down to this one. Listeners and the orientation
 * receiver set up in inflaterCallView are removed in onDestroy. Permission and activity results go
 * to MediaPermissionManager to open the mic or camera.
 */
package com.lanvilio.call.meeting.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.MediaPermissionManager;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.OrientationReceiver;
import com.lanvilio.service.phone.model.CallStyle;
import com.lanvilio.call.state.ConnectingState;
import com.lanvilio.call.utils.NewUserGuider;
import com.lanvilio.call.utils.SignalLevelUtil;
import com.lanvilio.call.view.AudioVideoLayer;
import com.lanvilio.call.view.BaseCallViewGroup;
import com.lanvilio.call.view.WaterMarkContainerView;
import com.lanvilio.call.view.svc.VideoPagerView;
import com.lanvilio.call.view.svc.scence.VideoSelectionManager;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.service.meeting.camera.MeetingCameraShareManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.MeetingCacheHelper;
import com.lanvilio.service.meeting.utils.PhoneStateManager;
import com.lanvilio.service.meeting.utils.ScreenLockUtils;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylmodulemeetinglayout.layout.LayoutModeManager;
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager;
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscribeManager;
import com.lanvilio.ylmodulemeetinglayout.utils.HeaderDownloadHelper;
import com.lanvilio.ylmodulemeetinglayout.utils.SignalLevelRemoteUtil;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.watermark.IWatermarkListener;
import com.lanvilio.ylservice.watermark.WatermarkService;
import com.lanvilio.ylservice.watermark.entity.WatermarkConfigEntity;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.MeetingHandlerState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;

import java.util.List;

import org.lanvilio.deviceservice.manager.DeviceManager;

public class MeetingViewGroup extends BaseCallViewGroup {
    public static final String TAG = "MeetingUI";
    private RelativeLayout mTopOfVideoLayer;
    private FrameLayout mOverLayer;
    private ViewGroup mRootView;
    private VideoPagerView mVideoPagerView;
    private AudioVideoLayer mAudioVideoLayer;
    private View mLLShareScreen;
    private OrientationReceiver mOrientationReceiver;
    private WaterMarkContainerView mWaterMarkContainerView;
    /**
     * Both state callbacks ignore the value passed in and call updateUiState, which reads the
     * controller's current state, so the result is the same whichever overload fires.
     */
    private CallStateListener mCallStateListener = new CallSateListenerAdapter() {
        @Override
        public void onMeetingStateChange(MeetingState state) {
            updateUiState();
        }

        @Override
        public void onMeetingStateChange(MeetingHandlerState state, int meetingId) {
            updateUiState();
        }

        @Override
        public void onMeetingWindowMinimizeChange(boolean minimize) {
            // Only minimizing closes the hosting activity; a change back to full window does
            // nothing here.
            if (minimize && mActivity != null) {
                mActivity.finish();
            }
        }
    };

    private MeetingLsnAdapter mMeetingLsnAdapter = new MeetingLsnAdapter() {
        @Override
        public void onMeetingConnected(int meetingID) {
            updateWatermark();
        }

        @Override
        public void onWatermarkSettingChanged(int meetingId, WatermarkSettingEntity oldEntity, WatermarkSettingEntity newEntity) {
            updateWatermark();
        }

        @Override
        public void onShareGrabbed(int meetingID, int payType) {
            // Only this pay type produces the share-stopped toast; other values are ignored, while
            // a grabbed whiteboard below always toasts.
            if (payType == 902505) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_your_share_has_been_stopped);
            }
        }

        @Override
        public void onWhiteboardGrabbed(int meetingID, int payType, String userID) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_your_share_has_been_stopped);
        }
    };

    private final IWatermarkListener mWatermarkListener = new IWatermarkListener() {
        @Override
        public void OnWatermarkConfigUpdate(WatermarkConfigEntity watermarkSet) {
            YLog.i(TAG, "OnWatermarkConfigUpdate: ");
            updateWatermark();
        }
    };

    /**
     * Decides on each connect, meeting setting change or global config update whether the
     * watermark overlay is drawn. When it is, the overlay uses the meeting's own watermark
     * setting.
     */
    private void updateWatermark() {
        WatermarkConfigEntity entity = WatermarkService.getInstance().getWatermarkConfig();
        WatermarkSettingEntity watermarkSetting = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getWatermarkSetting();
        // Hidden when the global config is enabled for phones, or when the meeting has no setting
        // or it is disabled. For example, a global config with isEnable true and isPhoneEnable
        // false, plus an enabled meeting setting, gives false, so the meeting setting is shown.
        boolean shouldHide = (entity != null && entity.isEnable() && entity.isPhoneEnable()) || watermarkSetting == null || !watermarkSetting.isEnabled();
        if (shouldHide) {
            mWaterMarkContainerView.hide();
        } else {
            mWaterMarkContainerView.show(watermarkSetting);
        }
    }

    /**
     * Returns true at most once over the stored settings. On the first call with the background
     * float option on, the flag read beforehand is still false, so it returns true and stores the
     * flag. Every later call then returns false. With the option off, nothing is stored and the
     * result is false.
     */
    @Override
    protected boolean isEnableShowFloatWindow() {
        boolean meetingFloatWindowHasLoaded = SettingsManager.getInstance().isAlreadyShowedMeetingFloat();
        boolean enable = MeetingConfig.isShowFloatWindowBackground();
        if (enable) {
            SettingsManager.getInstance().setAlreadyShowedMeetingFloat(true);
        }
        return enable && !meetingFloatWindowHasLoaded;
    }

    public MeetingViewGroup(Context context) {
        super(context);
    }

    public MeetingViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeetingViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must run after the base class has bound the activity, because the views found below only
     * exist once tk_call_content is inflated into this group.
     */
    @Override
    public void inflaterCallView(Bundle savedInstanceState, AppCompatActivity activity) {
        super.inflaterCallView(savedInstanceState, activity);
        LayoutInflater.from(getContext()).inflate(R.layout.tk_call_content, this, true);

        mRootView = findViewById(R.id.layout_root);
        mAudioVideoLayer = findViewById(R.id.audioVideoLayer);
        mVideoPagerView = findViewById(R.id.videoPager);
        mOverLayer = findViewById(R.id.screen_overlay);
        mLLShareScreen = findViewById(R.id.ll_screenShare);
        mTopOfVideoLayer = findViewById(R.id.top_of_video_layer);

        ServiceManager.getMeetingService().addMeetingListener(mMeetingLsnAdapter);
        WatermarkService.getInstance().addListener(mWatermarkListener);

        mWaterMarkContainerView = new WaterMarkContainerView(getContext());
        // Added at the current child count, so the watermark is the pager's last child and, with
        // default drawing order, is drawn over the video pages.
        mVideoPagerView.addView(mWaterMarkContainerView, mVideoPagerView.getChildCount());
        MeetingUiController.getInstance().addUiStateChangeListener(mCallStateListener);
        // Listeners only fire on later changes, so the current meeting state and watermark are
        // applied once here to match the screen to them straight away.
        updateUiState();
        updateWatermark();
        registerOrientationReceiver();
    }


    /**
     * Maps the controller's meeting state onto mStateManager and, when the meeting has ended or a
     * breakout room is being joined, tears down meeting-wide helpers and closes the screen.
     */
    private void updateUiState() {
        MeetingState state = MeetingUiController.getInstance().getMeetingState();
        PreMeetingState preMeetingState = MeetingUiController.getInstance().getPreMeetingState();
        int meetingId = MeetingUiController.getInstance().getActiveMeetingId();
        MeetingHandlerState meetingHandlerState = MeetingUiController.getInstance().getMeetingHandlerState(meetingId);
        YLog.i(TAG, "updateUiState " + state);
        switch (state) {
            case PRE_MEETING:
                // A pre-meeting that is waiting for approval or joining a breakout room keeps the
                // current screen state instead of showing the connecting state.
                if (preMeetingState == PreMeetingState.NEED_APPROVAL || meetingHandlerState == MeetingHandlerState.JOIN_BREAKOUT_ROOM) {
                    break;
                }
                mStateManager.enter(new ConnectingState().bindFragment(this), mSavedInstanceState);
                break;
            case TRY_JOIN_MEETING:
                mStateManager.enter(new ConnectingState().bindFragment(this), mSavedInstanceState);
                break;
            case IN_MEETING:
                mStateManager.enter(new com.lanvilio.call.state.MeetingState().bindFragment(this), mSavedInstanceState);
                // The media devices are opened to match the local user's current send flags for
                // this meeting, passing video before audio.
                boolean audioOn = ServiceManager.getMeetingService().getMeeting(meetingId).getMeeting().selfGetInfo().getAudioSendOn();
                boolean videoOn = ServiceManager.getMeetingService().getMeeting(meetingId).getMeeting().selfGetInfo().getVideoSendOn();
                MediaPermissionManager.getInstance().openMediaDeviceOnEstablish(mActivity, videoOn, audioOn);
                break;
            default:
                break;
        }
        boolean isIdle = MeetingState.IDLE.equals(state);
        // 结束页面
        if (isIdle || MeetingHandlerState.JOIN_BREAKOUT_ROOM.equals(meetingHandlerState)) {
            YLog.e(TAG, "finish when meetingState is: " + state + " meetingHandlerState is: " + meetingHandlerState);
            LayoutModeManager.INSTANCE.release();
            ViewPagerPageManager.INSTANCE.clear();
            getVideoPagerView().release();
            VideoSelectionManager.getInstance().release();
            SignalLevelUtil.getInstance().release();
            SignalLevelRemoteUtil.getInstance().release();
            ScreenLockUtils.getInstance().releaseProximityWakelock();
            SubscribeManager.INSTANCE.clear();
            // This runs before finishAndClearTop, which branches on the controller's minimize
            // flag.
            MeetingUiController.getInstance().minimize(false);
            PhoneStateManager.getInstance().stop();
            HeaderDownloadHelper.getInstance().cancel();
            finishAndClearTop(isIdle);
            if (isIdle) {
                NewUserGuider.getInstance().setHasCheckAITranscribeOpenTips(false);
                NewUserGuider.getInstance().setHasCheckTranslationTips(false);
                AnnotateService.INSTANCE.setCid(AppWrapper.getApp(), 0);
                MeetingCacheHelper.INSTANCE.setShowBreakoutRoomTip(false);
                MeetingCacheHelper.INSTANCE.setHasShowHelpTip(false);
            }
        }
    }

    /**
     * Walks the activity stack from top to bottom and finishes each activity until it reaches
     * mActivity, which is finished too. Take a stack of Home, the meeting activity,
     * MeetingInviteActivity and Settings with isIdle true: Settings is finished, the invite screen
     * is kept, the meeting activity is finished and the loop stops, so Home survives. If mActivity
     * is not on the stack, the walk reaches the bottom. When minimized, only mActivity is
     * finished.
     */
    private void finishAndClearTop(boolean isIdle) {
        if (!MeetingUiController.getInstance().isMinimize()) {
            List<Activity> activityStack = ActivityStackManager.getInstance().getStack();
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (!isIdle) {
                    // Activities are matched by simple class name. Outside idle the
                    // breakout-joining screen is also spared, so the breakout flow keeps its own
                    // screen open.
                    if (!"JoiningBreakoutRoomActivity".equals(activity.getClass().getSimpleName())) {
                        if (!"MeetingInviteActivity".equals(activity.getClass().getSimpleName())) {
                            activity.finish();
                        }
                    }
                } else {
                    if (!"MeetingInviteActivity".equals(activity.getClass().getSimpleName())) {
                        activity.finish();
                    }
                }
                // The loop stops at this screen, so activities opened before the meeting are left
                // running.
                if (activity == mActivity) {
                    break;
                }
            }
        } else {
            mActivity.finish();
        }
    }


    @Override
    public AudioVideoLayer getVideoLayer() {
        return mAudioVideoLayer;
    }

    @Override
    public View getSharingView() {
        return mLLShareScreen;
    }

    @Override
    public ViewGroup getContentView() {
        return mRootView;
    }

    @Override
    public CallStyle getCallStyle() {
        return CallStyle.Meeting;
    }

    @Override
    public VideoPagerView getVideoPagerView() {
        return mVideoPagerView;
    }

    @Override
    public RelativeLayout getTopOfVideoLayer() {
        return mTopOfVideoLayer;
    }


    @Override
    public FrameLayout getOverlayerLayout() {
        return mOverLayer;
    }

    /**
     * Restarts the app first when no activity is visible, so finishing this one does not leave the
     * user with nothing on screen.
     */
    private void finish() {
        // 没有可见页面时重启 app
        if (!ActivityStackManager.getInstance().hasVisibleActivity()) {
            ActivityStackManager.restartApp(mActivity);
        }
        mActivity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in inflaterCallView: the orientation receiver, the meeting
        // listener, the UI state listener and the watermark listener.
        releaseOrientationReceiver();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingLsnAdapter);
        MeetingUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
        WatermarkService.getInstance().removeListener(mWatermarkListener);
        WatermarkService.getInstance().removeListener(mWatermarkListener);

    }


    /**
     * The receiver is registered on the application context rather than the activity, so it
     * outlives this view unless releaseOrientationReceiver unregisters it.
     */
    private void registerOrientationReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        mOrientationReceiver = new OrientationReceiver();
        AppWrapper.getApp().registerReceiver(mOrientationReceiver, intentFilter);
    }

    public void releaseOrientationReceiver() {
        // unregisterReceiver throws for a receiver that is not registered, and the field is not
        // cleared afterwards. Any failure is caught and logged so that teardown continues.
        try {
            if (mOrientationReceiver != null) {
                AppWrapper.getApp().unregisterReceiver(mOrientationReceiver);
            }
        } catch (Exception e) {
            YLog.e(TAG, "releaseOrientationReceiver " + e.getLocalizedMessage());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On audio success the controller is told of the permission change and DeviceManager
        // records the microphone permission as granted. On camera success, transmit type 1280
        // starts camera-share capture and any other type reports a normal camera permission
        // change.
        MediaPermissionManager.getInstance().dealWithPermissionRequestResult(requestCode, mActivity, permissions, new MediaPermissionManager.AfterRequestPermissionSuccess() {
            @Override
            public void afterAudioSuccess(int transmitMediaType) {
                MeetingUiController.getInstance().onAudioPermissionChange(getActivity(), null, null);
                DeviceManager.getInstance().updateMicrophonePermissionStatus(true);
            }

            @Override
            public void afterCameraSuccess(int transmitMediaType) {
                if (transmitMediaType == 1280) {
                    MeetingCameraShareManager.getInstance().startCameraCapture(getActivity());
                } else {
                    MeetingUiController.getInstance().onCameraPermissionChange(getActivity(), null, null);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from a screen launched for media access. Audio success opens the mic
        // directly; camera success with type 1280 starts camera-share capture, and any other type
        // opens the camera.
        MediaPermissionManager.getInstance().onActivityResult(requestCode, new MediaPermissionManager.AfterRequestPermissionSuccess() {
            @Override
            public void afterAudioSuccess(int transmitMediaType) {
                MeetingUiController.getInstance().openMic(mActivity, null, true);
            }

            @Override
            public void afterCameraSuccess(int transmitMediaType) {
                if (transmitMediaType == 1280) {
                    MeetingCameraShareManager.getInstance().startCameraCapture(getActivity());
                }else {
                    MeetingUiController.getInstance().openCamera(mActivity);
                }
            }
        });
    }

}
