/*
 * Drives the call screen while a meeting is active, as one state that StateManager enters and
 * exits. enter builds the meeting bar list and pager controller, registers the media, meeting,
 * network and bar-broadcast listeners, initialises each bar, then starts signal monitoring and a
 * microphone check. exit unregisters the same listeners, destroys the bars, clears pending handler
 * posts and restores the window's system UI flags. Activity callbacks are passed to every non-null
 * bar in mBarList. Overlay visibility is shared through mShowingOverlay, mIsAnnotateOpen and
 * mAutoHideOverlay, which the listeners, the key handler and the settings result all change.
 */
package com.lanvilio.call.state;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.notifier.NetworkNotifier;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.bar.BarFactory;
import com.lanvilio.call.bar.IBar;
import com.lanvilio.call.base.action.action.MediaAction;
import com.lanvilio.call.meeting.MeetingGlobalToast;
import com.lanvilio.service.phone.model.CallStyle;
import com.lanvilio.mobile.phone.utils.BackStackManager;
import com.lanvilio.call.utils.SignalLevelUtil;
import com.lanvilio.call.view.AudioVideoLayer;
import com.lanvilio.call.view.svc.VideoPagerView;
import com.lanvilio.call.view.svc.controller.IPagerController;
import com.lanvilio.call.view.svc.controller.MeetingPagerController;
import com.lanvilio.call.view.svc.scence.VideoSelectionManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.service.meeting.ylservice.call.impl.media.MediaLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.model.MicStatus;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylmodulemeetinglayout.utils.SignalLevelRemoteUtil;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.utils.DeviceUtils;
import com.lanvilio.yltalk.R;

public class MeetingState extends AbsTalkingState {

    private static final String TAG = "MeetingState";

    private AudioVideoLayer mAudioVideoLayer;
    private IMeetingHandler mApi;
    private IPagerController mSvcPagerController;
    private VideoPagerView mVideoPagerView;
    /**
     * System UI flags captured in enter and written back in exit, so flag changes made during the
     * meeting do not outlive this state.
     */
    private int mSystemUIVisibility;
    /**
     * Created in enter before init registers mNetworkEvent, because that listener posts to it;
     * exit removes every pending post.
     */
    private Handler mMainHandler;
    /**
     * One instance serves as both the click listener and the touch listener of the audio/video
     * layer.
     */
    private ListenerAdapter mListenerAdapter = new ListenerAdapter();

    private final MeetingGlobalToast mMeetingGlobalToast = new MeetingGlobalToast();
    private final MediaAction mMediaAction = new MediaAction();

    /**
     * Only a loss of network acts: the overlay is shown and its auto-hide rescheduled, posted to
     * mMainHandler so the work runs on the thread that called enter.
     */
    private NetworkNotifier.NetworkStateListener mNetworkEvent = new NetworkNotifier.NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(boolean isNetworkAvailable) {
            if (!isNetworkAvailable) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showOverlay();
                        scheduleOverLayAutoHide();
                    }
                });
            }
        }
    };

    private IMediaListener mMediaListener = new MediaLsnAdapter() {
        @Override
        public void onMediaTypeChange(int mediaType) {
            switchMediaType();
        }

        @Override
        public void onMuteDetection() {
            // A HAND_DOWN mic menu status selects the hand-up wording of the mute notice; any
            // other status gets the general notice.
            if (mMediaAction.getMicMenuStatus() == MicStatus.HAND_DOWN) {
                ToastUtil.toast(mUIProvider.getActivity(), R.string.tk_mute_notice_when_hand_up);
            } else {
                ToastUtil.toast(mUIProvider.getActivity(), R.string.tk_mute_notice);
            }
        }

        @Override
        public void onMicAvailableChange(boolean success) {
            // Same path as the availability check made in enter, so a later change shows or clears
            // the dialog the same way.
            showMicOpenFailDialog(success);
        }
    };

    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int oldSelfLobby, boolean isSelfLobby) {
            // Leaving the lobby (isSelfLobby false) brings the overlay back with auto-hide;
            // entering it changes nothing here.
            if (!isSelfLobby) {
                showOverlay();
                scheduleOverLayAutoHide();
            }
        }

        @Override
        public void onAudioRecvOn(int sdkType, int reason, String objectID) {
            // Each of the four block and unblock callbacks only logs and toasts; sdkType, reason
            // and objectID are not used.
            YLogHelper.logI(TAG, "onAudioRecvOn");
            ToastUtil.toast(mUIProvider.getActivity(), mUIProvider.getActivity().getString(R.string.tk_audio_has_been_unblocked));
        }

        @Override
        public void onAudioRecvOff(int sdkType, int reason, String objectID) {
            YLogHelper.logI(TAG, "onAudioRecvOff");
            ToastUtil.toast(mUIProvider.getActivity(), mUIProvider.getActivity().getString(R.string.tk_audio_has_been_blocked));
        }

        @Override
        public void onVideoBlocked(int sdkType, int reason, String objectID) {
            YLogHelper.logI(TAG, "onVideoBlocked");
            ToastUtil.toast(mUIProvider.getActivity(), mUIProvider.getActivity().getString(R.string.tk_video_has_been_blocked));
        }

        @Override
        public void onVideoUnBlocked(int sdkType, int reason, String objectID) {
            YLogHelper.logI(TAG, "onVideoUnBlocked");
            ToastUtil.toast(mUIProvider.getActivity(), mUIProvider.getActivity().getString(R.string.tk_video_has_been_unblocked));
        }
    };

    /**
     * Both annotation callbacks go to updateVisibleOnAnnotate, so the overlay stays hidden while
     * annotation is on.
     */
    private final BarListener mBarBroadcastListener = new BarListenerDefaultImpl() {
        @Override
        public void onAnnotateEnable(boolean enable) {
            updateVisibleOnAnnotate(enable);
        }

        // The SDK can open the annotation bar without a touch mode (enableHideAnnotationBar); the bars give it their room all the same.
        @Override
        public void onAnnotationBarOpen(boolean isOpen) {
            updateVisibleOnAnnotate(isOpen);
        }
    };

    @Override
    public void enter(Bundle bundle) {
        super.enter(bundle);
        // The selection index is reset before the pager controller is built in init.
        VideoSelectionManager.getInstance().setCurrentIndex(0);
        mMainHandler = new Handler();
        // init must run before loadTalkingUI, since it fills mBarList and sets mAudioVideoLayer,
        // which loadTalkingUI and switchMediaType use.
        init(bundle);
        loadTalkingUI(bundle);
        switchMediaType();
        SignalLevelUtil.getInstance().start();
        SignalLevelRemoteUtil.getInstance().start();
        mMeetingGlobalToast.init();
        // Read after init has shown the overlay, and restored in exit.
        mSystemUIVisibility = mUIProvider.getActivity().getWindow().getDecorView().getSystemUiVisibility();
        // The callback is tied to the provider's releasable; a failed query is shown as
        // unavailable by passing false.
        MeetingUiController.getInstance().getActiveHandler().getMedia().isMicAvailable(new CallBack<Boolean, BizCodeModel>(mUIProvider.getReleasable()) {
            @Override
            public void onSuccess(Boolean obj) {
                showMicOpenFailDialog(obj);
            }

            @Override
            public void onFailure(BizCodeModel errorInfo) {
                super.onFailure(errorInfo);
                showMicOpenFailDialog(false);
            }
        });
    }

    @Override
    public void exit() {
        super.exit();
        cancelOverLayAutoHide();
        // Restoring the flags needs the activity, so it is skipped when there is no UI provider.
        if (mUIProvider != null) {
            mUIProvider.getActivity().getWindow().getDecorView().setSystemUiVisibility(mSystemUIVisibility);
        }
        BackStackManager.getInstance().release();
        ServiceManager.getMeetingService().removeMediaListener(mMediaListener);
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        NetworkNotifier.getInstance().unregisterListener(mNetworkEvent);
        // Removed with the same key 0 it was added with in init.
        BarBroadcast.INSTANCE.removeListener(mBarBroadcastListener, 0);
        // Bars are destroyed only after the listeners are removed, so no listener callback reaches
        // a destroyed bar.
        for (IBar tk : mBarList) {
            if (tk != null) {
                tk.destroy();
            }
        }
        mMeetingGlobalToast.release();
        if (mMainHandler !=null){
            mMainHandler.removeCallbacksAndMessages(null);
        }
        if (mSvcPagerController != null) {
            mSvcPagerController.release();
        }
        // Reset again so the next state entered starts from the first selection.
        VideoSelectionManager.getInstance().setCurrentIndex(0);
    }

    private void init(Bundle bundle) {
        mApi = ServiceManager.getActiveCall();
        setVideoCodecConfig();
        // Cleared before refilling, so entering again does not stack a second set of meeting bars.
        mBarList.clear();
        mBarList.addAll(BarFactory.create(CallStyle.Meeting));
        mAudioVideoLayer = mUIProvider.getVideoLayer();
        mVideoPagerView = mUIProvider.getVideoPagerView();
        mSvcPagerController = new MeetingPagerController(bundle);
        // The pager view takes the concrete MeetingPagerController, so the field is cast back to
        // it.
        mVideoPagerView.setPagerController((MeetingPagerController) mSvcPagerController);
        ServiceManager.getMeetingService().addMediaListener(mMediaListener);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        NetworkNotifier.getInstance().registerListener(mNetworkEvent);
        BarBroadcast.INSTANCE.addListener(mBarBroadcastListener, 0);
        // The overlay flag starts false here, before showOverlay and the auto-hide timer run.
        mShowingOverlay = false;
        showOverlay();
        scheduleOverLayAutoHide();
    }

    /**
     * Opening hides the overlay at once; closing shows it again with auto-hide only when it is not
     * already showing, so a visible overlay keeps its timer. Example: open then close with overlay
     * hidden sets the flag true, then false, and shows it.
     */
    private void updateVisibleOnAnnotate(boolean isAnnotateOpen) {
        YLog.i(TAG, "updateVisibleOnAnnotate: isAnnotateOpen = " + isAnnotateOpen + ", mShowingOverlay = " + mShowingOverlay);

        if (isAnnotateOpen) {
            mIsAnnotateOpen = true;
            hideOverlay();
        } else {
            mIsAnnotateOpen = false;
            if (!mShowingOverlay) {
                showOverlay();
                scheduleOverLayAutoHide();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (IBar tk : mBarList) {
            if (tk != null) {
                tk.resume();
            }
        }
    }

    @Override
    public void onPause() {
        for (IBar tk : mBarList) {
            if (tk != null) {
                tk.pause();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The pager controller writes to outState first, then the base state, then each bar, all
        // into the same bundle.
        if (mSvcPagerController != null) {
            mSvcPagerController.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
        for (IBar tk : mBarList) {
            if (tk == null) {
                continue;
            }
            tk.onSaveInstanceState(outState);
        }
    }

    private void loadTalkingUI(Bundle bundle) {
        for (IBar tk : mBarList) {
            if (tk == null) {
                continue;
            }
            tk.init(mUIProvider, this, bundle);
        }
        mAudioVideoLayer.setOnClickListener(mListenerAdapter);
        mAudioVideoLayer.setOnTouchClickableView(mListenerAdapter);
    }

    /**
     * Media type is read from the active call each time rather than from the callback argument.
     */
    private void switchMediaType() {
        int mediaType = ServiceManager.getActiveCall().getMedia().getMediaType();
        YLog.i(TAG, "switchMediaType is video " + mediaType);
        scheduleOverLayAutoHide();
        // mAudioVideoLayer is set only in init, so bars get the new type only after the layer has
        // been bound.
        if (mAudioVideoLayer != null) {
            for (IBar tk : mBarList) {
                if (tk == null) {
                    continue;
                }
                tk.switchMediaType(mediaType);
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        YLog.i(TAG, "onKey: keyCode=" + keyCode);
        // A back key press pops the back stack and is consumed; the release of back still falls
        // through to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            BackStackManager.getInstance().pop();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Media next/previous keys are mapped to volume up/down
            DeviceUtils.performClick(KeyEvent.KEYCODE_VOLUME_UP);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The remapped media keys are not consumed and still reach the base handler.
            DeviceUtils.performClick(KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        return super.onKey(view, keyCode, event);
    }

    @Override
    public void onScreenOrientationChanged(int rotation) {
        for (IBar tk : mBarList) {
            if (tk == null) {
                continue;
            }
            tk.onScreenOrientationChanged(rotation);
        }
        if (mSvcPagerController != null) {
            mSvcPagerController.onScreenOrientationChanged(rotation);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request/result pair 301 and 101 with data carries settings changes; any other
        // result just reaches the bars.
        if (requestCode == 301 && resultCode == 101 && data != null) {
            boolean[] isShowBars = data.getBooleanArrayExtra("key_personal_setting_show_bars_changed");
            // Each array is {changed, value}. Example: {true, true} sets mAutoHideOverlay false,
            // cancels the timer and shows the overlay; {true, false} restarts auto-hide; {false,
            // x} is ignored.
            if (isShowBars != null && isShowBars.length == 2 && isShowBars[0]) {
                mAutoHideOverlay = !isShowBars[1];
                if (mAutoHideOverlay) {
                    scheduleOverLayAutoHide();
                } else {
                    cancelOverLayAutoHide();
                    showOverlay();
                }
            }
            boolean[] isShowSmallWindowChanged = data.getBooleanArrayExtra("key_personal_setting_show_small_window_changed");
            if (mSvcPagerController != null && isShowSmallWindowChanged != null && isShowSmallWindowChanged.length == 2 && isShowSmallWindowChanged[0]) {
                mSvcPagerController.reloadData();
            }

            String currentMediaId = data.getStringExtra("key_personal_setting_set_focus");
            // Any non-null focus id reloads the pager data.
            if (currentMediaId != null) {
                mSvcPagerController.reloadData();
            }
        }
        // Every bar gets the result, whatever the codes are.
        for (IBar tk : mBarList) {
            if (tk == null) {
                continue;
            }
            tk.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IBar tk : mBarList) {
            if (tk == null) {
                continue;
            }
            tk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Any MeetingState equals any other, so StateManager.enter ignores a new MeetingState while
     * one is current.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeetingState)) {
            return false;
        }
        return true;
    }

    private void setVideoCodecConfig() {
    }

    @Override
    public String toString() {
        // This name appears in StateManager's enter and exit logs.
        return TAG;
    }

    /**
     * A click on the audioVideoLayer view toggles the overlay; a touch on a clickable view inside
     * the layer only restarts the auto-hide timer.
     */
    private class ListenerAdapter implements View.OnClickListener, AudioVideoLayer.OnTouchClickableView {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.audioVideoLayer) {
                toggleOverlay();
            }
        }

        @Override
        public void onTouchClickableView(View v) {
            scheduleOverLayAutoHide();
        }
    }

}
