/*
 * Shows a bar above the menu with the meeting duration, network signal, lock state, and self audio
 * and video mute icons; tapping it can open the call data screen. Init inflates the bar, binds the
 * duration counter and the signal view, registers a meeting listener and sets the first icon
 * states. Lock and video icons are then updated on lock, lobby and video block events. The bar is
 * hidden while the user is in the lobby. Destroy stops the counter, unregisters the listener and
 * detaches the view.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.calldata.CallDataActivity;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.call.utils.DurationHelper;
import com.lanvilio.call.utils.SignalLevelUtil;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

public class TimerDurationBar extends AbsBar implements View.OnClickListener {
    private ViewGroup mRootView;
    private TextView mDurationText;
    private AppCompatImageView mNetworkSignalImg;
    private AppCompatImageView mLockImg;
    private ViewGroup mTimerBar;
    /**
     * Counts the duration for the active meeting id into mDurationText; it is cancelled in
     * destroy.
     */
    private DurationHelper mDurationHelper;
    private IMeetingHandler mCallApi;
    private AppCompatImageView mAudioMuteImg;
    private AppCompatImageView mVideoMuteImg;
    private MeetingAction mMeetingAction;

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onLockChanged(int reason, boolean enable, boolean prelock) {
            updateEncryAndLock();
        }

        @Override
        public void onLobbySettingChanged(int reason, MeetingLobbySetting oldSetting, MeetingLobbySetting newSetting) {
            updateEncryAndLock();
            updateVideoIcon();
        }
        @Override
        public void onSelfLobbyChange(int reason, boolean isInLobby) {
            // hide or show runs before updateEncryAndLock, because that method skips work while
            // the bar is not visible.
            if (isInLobby) {
                hide();
            } else {
                show();
            }
            updateEncryAndLock();
            updateVideoIcon();
        }

        @Override
        public void onVideoBlocked(int type, int code, String msg) {
            updateVideoIcon();
        }

        @Override
        public void onVideoUnBlocked(int type, int code, String msg) {
            updateVideoIcon();
        }
    };

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState state, Bundle savedInstanceState) {
        super.init(uiProvider, state, savedInstanceState);
        mMeetingAction = new MeetingAction();
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();
        mRootView = mUIProvider.getContentView();
        // Inflated with the content view as parent only to get layout params; it is not attached
        // by the inflation.
        mTimerBar = (ViewGroup) LayoutInflater.from(uiProvider.getActivity()).inflate(R.layout.tk_timer_duration_bar, mRootView, false);
        mUIProvider.getVideoLayer().addClickableView(mTimerBar);
        mDurationText = mTimerBar.findViewById(R.id.time);
        mNetworkSignalImg = mTimerBar.findViewById(R.id.network_signal);
        mLockImg = mTimerBar.findViewById(R.id.conference_lock);
        mAudioMuteImg = mTimerBar.findViewById(R.id.conference_self_audio_mute);
        mVideoMuteImg = mTimerBar.findViewById(R.id.conference_self_video_mute);
        mTimerBar.setOnClickListener(this);

        // The counter is created for the meeting id that is active at init.
        mDurationHelper = new DurationHelper(MeetingUiController.getInstance().getActiveMeetingId());
        mDurationHelper.bindTextView(mDurationText);
        SignalLevelUtil.getInstance().bindView(mNetworkSignalImg);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);

        // Timer and signal visibility are read from the config only once, here.
        mDurationText.setVisibility(MeetingConfig.View.isShowMeetingTimer() ? View.VISIBLE : View.GONE);
        mNetworkSignalImg.setVisibility(MeetingConfig.View.isShowIconMeetingSignal() ? View.VISIBLE : View.GONE);
        updateEncryAndLock();
        addTimerBarPostionRule();
        // This is the only place the audio icon is set; no listener updates it later.
        updateAudioVideoIcon();
        // Starting in the lobby hides the bar directly, since show and hide are bypassed here.
        if (mCallApi.getMeeting().selfInLobby()) {
            mTimerBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        mDurationHelper.cancelCallDurationCount();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mMeetingAction != null) {
            mMeetingAction.release();
        }
        if (mRootView != null) {
            mRootView.removeView(mTimerBar);
        }
    }

    private void updateAudioVideoIcon() {
        updateAudioIcon();
        updateVideoIcon();
    }

    private void updateAudioIcon() {
        if (mAudioMuteImg == null) {
            return;
        }

        boolean murmur = mCallApi.getMeeting().selfGetInfo().getAudioRecvOn();
        // The icon is shown when audio receive is off and hidden when it is on.
        mAudioMuteImg.setVisibility(murmur ? View.GONE : View.VISIBLE);
    }

    private void updateVideoIcon() {
        if (mVideoMuteImg == null) {
            return;
        }

        boolean disableVideo = mCallApi.getMeeting().selfGetInfo().isBlocked();
        // The video mute icon is shown while self video is blocked.
        mVideoMuteImg.setVisibility(disableVideo ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isVisible() {
        return mTimerBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hide() {
        // Calls before init finishes are ignored; the flag comes from the base bar.
        if (!mInit) {
            return;
        }
        mTimerBar.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        if (!mInit) {
            return;
        }
        // show will not reveal the bar while the user is in the lobby.
        if (mCallApi.getMeeting().selfInLobby()) {
            mTimerBar.setVisibility(View.GONE);
            return;
        }
        mTimerBar.setVisibility(View.VISIBLE);
        // The lock icon is refreshed after the bar becomes visible, catching up on changes skipped
        // while it was hidden.
        updateEncryAndLock();
    }

    private void updateEncryAndLock() {
        if (mLockImg == null) {
            return;
        }

        // A hidden bar is not updated; show calls this again once visible.
        if (mTimerBar.getVisibility() != View.VISIBLE) {
            return;
        }
        MeetingLobbySetting lobbySetting = mCallApi.getMeeting().getLobbySetting();
        // The icon is hidden when a lobby setting exists, is disabled, and the meeting is not
        // locked; a null setting falls through to the config check.
        if (lobbySetting != null && !lobbySetting.getEnable() && !mCallApi.getMeeting().getLock()) {
            mLockImg.setVisibility(View.GONE);
        } else {
            // Despite its name, show being true hides the icon: this happens when the config
            // disables the lock icon, or disables both the forbid-new and waiting-room settings.
            // With the lock icon on and forbid-new shown, the icon is visible.
            boolean show = (!MeetingConfig.View.isShowIconMeetingLock()) || (!MeetingConfig.View.isShowSettingForbidNew()
                    && !MeetingConfig.View.isShowSettingWaitingRoom());
            mLockImg.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.timer_bar) {
            // The tap opens the call data screen only when the config allows it; 201 is passed as
            // is.
            if (MeetingConfig.isEnableTimeDurationClickable()) {
                CallDataActivity.start(mUIProvider.getActivity(), 201);
            }
        }
    }

    @Override
    public void switchMediaType(int mediaType) {
        super.switchMediaType(mediaType);
        addTimerBarPostionRule();
    }

    @Override
    public void onScreenOrientationChanged(int configuration) {

    }

    public View getContent() {
        return mTimerBar;
    }

    @Override
    public boolean isOverLayer() {
        // Always reports this bar as over the layer.
        return true;
    }

    private void addTimerBarPostionRule() {
        if (getContent() == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getContent().getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Places the bar above the menu container and drops any parent-bottom rule so the two
        // cannot conflict; alignWithParent makes the parent the anchor when the menu container
        // cannot be found.
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.menu_container);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.alignWithParent = true;
        getContent().setLayoutParams(layoutParams);
    }
}
