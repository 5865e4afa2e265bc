/*
 * Shows the in-meeting status strip: a duration timer (or, with text binding off, an underlined
 * net-quality-detect label), self audio and video mute icons, a network signal icon and a lock
 * icon. init reads styled attributes, inflates the bar into this view, caches the active meeting
 * and registers mMeetingListener. After that, meeting callbacks refresh the icons and the strip's
 * visibility from the meeting's current state. destroy stops the duration count, unregisters the
 * listener and releases the MeetingAction.
 */
package com.lanvilio.call.bar.vc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.utils.DurationHelper;
import com.lanvilio.call.utils.SignalLevelUtil;
import com.lanvilio.call.view.NoPaddingTextView;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.utils.ScreenUtils;

public class BaseTimerDurationView extends RelativeLayout {

    private ViewGroup mTimerBar;

    private int mImageSize;

    private TextView mDurationText;
    private@ColorInt int mTextColor;
    /**
     * Only applied in the non-binding branch of init, where setTextSize treats it as sp.
     */
    private int mTextSize;
    /**
     * Suffix handed to DurationHelper when the timer text is bound; empty by default.
     */
    private String mAppendText = "";
    private boolean mSupportBindText;

    private AppCompatImageView mAudioMuteImg;
    private AppCompatImageView mVideoMuteImg;
    private AppCompatImageView mNetworkSignalImg;
    private AppCompatImageView mLockImg;

    private DurationHelper mDurationHelper;

    private MeetingAction mMeetingAction;
    private IMeetingHandler mCallApi;

    public BaseTimerDurationView(Context context) {
        super(context);
        init(context, null);
    }

    public BaseTimerDurationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseTimerDurationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    
    /**
     * Uses the active meeting with no null check, so the view must be built while a meeting is
     * active.
     */
    public void init(Context context, AttributeSet attrs) {
        // Without attributes (the one-argument constructor) nothing is read, and the fields keep
        // their defaults: binding off, colour 0, image size 0.
        if (attrs != null) {
            TypedArray t = this.getContext().obtainStyledAttributes(attrs, R.styleable.BaseTimerDurationView);
            try {
                mSupportBindText = t.getBoolean(R.styleable.BaseTimerDurationView_supportBindText, true);
                mTextColor = t.getColor(R.styleable.BaseTimerDurationView_timeTextColor, AppWrapper.getResources().getColor(com.lanvilio.basic.resource.R.color.light_gray_7));
                mTextSize = t.getInt(R.styleable.BaseTimerDurationView_timeTextSize, 11);
                // Read as pixels; the default is 10dp converted to pixels.
                mImageSize = (int)t.getDimension(R.styleable.BaseTimerDurationView_imageSize, ScreenUtils.dp2px(context, 10));
            } finally {
                // Recycled in finally so the TypedArray is returned even if a read throws.
                t.recycle();
            }
        }
        mMeetingAction = new MeetingAction();
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();
        // With attachToRoot true, inflate returns the root, so mTimerBar is this view itself.
        mTimerBar = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.tk_timer_duration_bar, this, true);
        mDurationText = mTimerBar.findViewById(R.id.time);
        mDurationText.setTextColor(mTextColor);
        mAudioMuteImg = mTimerBar.findViewById(R.id.conference_self_audio_mute);
        mVideoMuteImg = mTimerBar.findViewById(R.id.conference_self_video_mute);
        mNetworkSignalImg = mTimerBar.findViewById(R.id.network_signal);
        mLockImg = (AppCompatImageView) mTimerBar.findViewById(R.id.conference_lock);

        // Overwrites each icon's width and height; the inflated layout must have given every icon
        // layout params.
        setImageSize(mAudioMuteImg);
        setImageSize(mVideoMuteImg);
        setImageSize(mNetworkSignalImg);
        setImageSize(mLockImg);
        

        if (mSupportBindText) {
            // DurationHelper, keyed by the call id, keeps writing the elapsed time plus
            // mAppendText into mDurationText until cancelCallDurationCount.
            mDurationHelper = new DurationHelper(mCallApi.getCid());
            mDurationHelper.bindTextView(mDurationText, mAppendText);
        }
        else {
            ((NoPaddingTextView)mDurationText).setRemoveFontPadding(false);
            mDurationText.setText(AppWrapper.getString(R.string.tk_net_quality_detect));
            // setFlags replaces all paint flags, which is why anti-aliasing is turned back on on
            // the next line.
            mDurationText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mDurationText.getPaint().setAntiAlias(true);
            mDurationText.setIncludeFontPadding(false);
            mDurationText.setTextSize(mTextSize);
        }

        SignalLevelUtil.getInstance().bindView(mNetworkSignalImg);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        mNetworkSignalImg.setVisibility(MeetingConfig.View.isShowIconMeetingSignal() ? View.VISIBLE : View.GONE);
        mDurationText.setVisibility(MeetingConfig.View.isShowMeetingTimer() ? View.VISIBLE : View.GONE);
        // Runs before the lobby check below, while the bar is still visible, so the lock icon gets
        // its initial state.
        updateEncryAndLock();
        if (mCallApi.getMeeting().selfInLobby()) {
            mTimerBar.setVisibility(GONE);
        }
        updateAudioVideoIcon();
    }

    public void setAppendText(String appendText) {
        mAppendText = appendText;
        // Rebinding makes the new suffix take effect at once; in non-binding mode the value is
        // only stored.
        if (mDurationHelper != null) {
            mDurationHelper.bindTextView(mDurationText, appendText);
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
        // The mute icon shows when receiving audio is off for self.
        boolean isMute = !mCallApi.getMeeting().selfGetInfo().getAudioRecvOn();
        mAudioMuteImg.setVisibility(isMute ? View.VISIBLE : View.GONE);
    }

    private void updateVideoIcon() {
        if (mVideoMuteImg == null) {
            return;
        }
        boolean isVideoMute = mCallApi.getMeeting().selfGetInfo().isBlocked();
        mVideoMuteImg.setVisibility(isVideoMute ? View.VISIBLE : View.GONE);
    }

    public void destroy() {
        if (mDurationHelper != null) {
            mDurationHelper.cancelCallDurationCount();
        }
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mMeetingAction != null) {
            mMeetingAction.release();
        }
    }

    private void updateEncryAndLock() {
        // Skipped while the strip is hidden; onSelfLobbyChange runs it again after the strip is
        // shown.
        if (mLockImg == null || mTimerBar.getVisibility() != VISIBLE){
            return;
        }

        MeetingLobbySetting meetingLobbySetting = mCallApi.getMeeting().getLobbySetting();
        // The lock icon shows when the lobby setting is missing, the lobby is enabled or the
        // meeting is locked, and only if config allows it. With the lobby disabled and the meeting
        // unlocked, it is hidden.
        if (meetingLobbySetting == null || meetingLobbySetting.getEnable() || mCallApi.getMeeting().getLock()){
            mLockImg.setVisibility(MeetingConfig.View.isShowIconMeetingLock() ? VISIBLE : GONE);
        } else {
            mLockImg.setVisibility(GONE);
        }
    }

    private void setBarVisibility(boolean visibility) {
        // true hides the strip; callers pass selfInLobby.
        mTimerBar.setVisibility(visibility ? GONE : VISIBLE);
    }
    private void setImageSize(View imageview) {
        ViewGroup.LayoutParams layoutParams = imageview.getLayoutParams();
        layoutParams.width = mImageSize;
        layoutParams.height = mImageSize;
        imageview.setLayoutParams(layoutParams);
    }
    /**
     * Every callback ignores cid and partyId and re-reads self state, so an event for any party
     * refreshes the icons.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onLockChanged(int cid, boolean flag, boolean fromSelf) {
            updateEncryAndLock();
        }

        @Override
        public void onLobbySettingChanged(int cid, MeetingLobbySetting oldSettings, MeetingLobbySetting newSettings) {
            updateEncryAndLock();
        }

        @Override
        public void onSelfLobbyChange(int cid, boolean selfInLobby) {
            // Visibility is set first, so updateEncryAndLock sees the new state rather than
            // returning early.
            setBarVisibility(selfInLobby);
            updateEncryAndLock();
            updateAudioIcon();
        }

        @Override
        public void onAudioRecvOn(int cid, int partyId, String callUri) {
            updateAudioIcon();
        }

        @Override
        public void onAudioRecvOff(int cid, int partyId, String callUri) {
            updateAudioIcon();
        }

        @Override
        public void onVideoBlocked(int cid, int partyId, String callUri) {
            updateVideoIcon();
        }

        @Override
        public void onVideoUnBlocked(int cid, int partyId, String callUri) {
            updateVideoIcon();
        }
    };
}
