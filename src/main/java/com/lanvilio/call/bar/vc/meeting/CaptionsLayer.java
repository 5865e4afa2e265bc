/*
 * Shows meeting caption text (the barrage content) in one of three text views laid over the call
 * content view, choosing top, middle or bottom from the meeting's barrage position. Meeting events
 * and annotation broadcasts drive it. A barrage update re-reads the font size, and that update or
 * a meeting connection restarts a countdown that hides the text when it runs out, then posts a
 * refresh to the main thread. The refresh shows text only while the countdown has time left and
 * shouldShow accepts the local user's role, lobby state or designation. init must run before the
 * other methods, and release unhooks the listeners and the timer.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageDesignatedEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.Receiver;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.yltalk.R;

import java.util.List;

public class CaptionsLayer extends AbsBar implements View.OnClickListener {
    private static final String TAG = "CaptionsLayer";

    protected RelativeLayout mCaptionsView;
    private AppCompatTextView mTextViewTop;
    private AppCompatTextView mTextViewMid;
    private AppCompatTextView mTextViewBottom;
    private ViewGroup mRootView;
    /**
     * Text size passed to setTextSize, set by getSize from the meeting's font size; it stays 0
     * until one of the listed sizes arrives.
     */
    private int mFontSize;
    /**
     * Meeting font sizes that getSize recognizes; each maps to a smaller text size, for example 40
     * becomes 18.
     */
    private static final int fontSize32 = 32;
    private static final int fontSize34 = 34;
    private static final int fontSize36 = 36;
    private static final int fontSize40 = 40;
    private static final int fontSize44 = 44;
    /**
     * Hex alpha strings parsed in base 16 by setBackgroundColor: E0 gives 224 of 255, and 00 gives
     * 0, which is fully transparent.
     */
    private static final String mAlpha = "E0";
    private static final String mTransparent = "00";
    private MeetingMemberAction mAction;
    private Handler mMainHandler;
    /**
     * Milliseconds left before the captions hide. reStartDownTimer sets it, each tick lowers it by
     * 1000, and it becomes 0 when the timer finishes, after which showTextView does nothing.
     */
    private long mDuration;

    private CountDownTimer mCountDownTimer;
    /**
     * Chooses the margin in setLayoutParams: true picks TOP_MARGIN or BOTTOM_MARGIN, false picks 0
     * or HIDE_MARGIN. hide sets it true and show sets it false.
     */
    private boolean mIsShow = true;
    /**
     * Margin values passed through DensityUtils.dp2px; each is applied both above and below the
     * captions view.
     */
    private final int TOP_MARGIN = 48;
    private final int BOTTOM_MARGIN = 56;
    private final int HIDE_MARGIN = 44;

    /**
     * Counts down the duration in one-second ticks and hides the text views on finish, so text
     * shown later needs a new timer from reStartDownTimer.
     */
    private void startDownTimer(long duration) {
        mCountDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Tracks the remaining time alongside the timer so showTextView can tell an
                // expired caption from a live one.
                mDuration = mDuration - 1000;
            }

            @Override
            public void onFinish() {
                mDuration = 0;
                hideTextView();
            }
        };
        mCountDownTimer.start();
    }

    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState state, Bundle bundle) {
        super.init(uiProvider, state, bundle);
        // With no provider the layer stays unbuilt: views, handler and listeners are never set,
        // although super.init has already run.
        if (uiProvider == null) {
            YLog.i(TAG, "uiProvider is null");
            return;
        }

        mRootView = uiProvider.getContentView();
        mMainHandler = new Handler(Looper.getMainLooper());
        // Inflated without a parent; the match-parent params below give it the whole content area,
        // with BOTTOM_MARGIN above and below.
        mCaptionsView = (RelativeLayout) LayoutInflater.from(uiProvider.getActivity()).inflate(R.layout.tk_layout_captionslayer, null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(0, DensityUtils.dp2px(mCaptionsView.getContext(),BOTTOM_MARGIN), 0, DensityUtils.dp2px(mCaptionsView.getContext(),BOTTOM_MARGIN));
        mRootView.addView(mCaptionsView, layoutParams);

        // Looked up through the root view, after the captions view has been added to it.
        mTextViewTop = mRootView.findViewById(R.id.captions_top);
        mTextViewMid = mRootView.findViewById(R.id.captions_mid);
        mTextViewBottom = mRootView.findViewById(R.id.captions_bottom);

        // Starts hidden when annotation is already on, matching what onAnnotateEnable does later.
        mCaptionsView.setVisibility(BarBroadcast.INSTANCE.getIsAnnotating(0) ? View.GONE : View.VISIBLE);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        BarBroadcast.INSTANCE.addListener(mBarListener, 0);
        mAction = new MeetingMemberAction();
        // Font size, then timer, then refresh: showTextView reads mFontSize and returns early
        // unless the new timer has set a nonzero mDuration.
        getSize(ServiceManager.getActiveCall().getMeeting().getFontSize());
        reStartDownTimer();
        updateUI();
    }

    /**
     * Hides any current text, then restarts the countdown from the meeting's barrage duration in
     * seconds. A duration of 5 gives mDuration 5000, and the text hides about 5 seconds later. A
     * duration of 0 leaves mDuration at 0, so no text is shown.
     */
    private void reStartDownTimer() {
        hideTextView();
        // Stops the running timer before a new one replaces it, so the old onFinish cannot hide
        // freshly shown text.
        cancelTimer();
        mDuration = ServiceManager.getActiveCall().getMeeting().getBarrageDuration() * 1000;
        startDownTimer(mDuration);
    }


    private final BarListener mBarListener = new BarListenerDefaultImpl() {

        @Override
        public void onAnnotateEnable(boolean enable) {
            // The captions view is null when init returned early.
            if (mCaptionsView != null) {
                mCaptionsView.setVisibility(enable ? View.GONE : View.VISIBLE);
            }
        }
    };

    private void hideTextView(){
        mTextViewTop.setVisibility(View.GONE);
        mTextViewMid.setVisibility(View.GONE);
        mTextViewBottom.setVisibility(View.GONE);
    }

    /**
     * Runs the show-or-hide decision through mMainHandler, so the view changes happen on the main
     * thread whichever thread calls updateUI.
     */
    private void updateUI() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Without a meeting there is no barrage data to read, so the text is hidden.
                if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting() == null) {
                    hideTextView();
                    return;
                }
                if (shouldShow()){
                    showTextView();
                } else {
                    hideTextView();
                }
            }
        });
    }



    @Override
    public void onScreenOrientationChanged(int currentOrientation) {
        setLayoutParams();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Sets mIsShow to true, which applies the larger margins in setLayoutParams.
     */
    @Override
    public void hide() {
        mIsShow = true;
        setLayoutParams();
    }

    /**
     * Sets mIsShow to false, which applies the smaller margins in setLayoutParams.
     */
    @Override
    public void show() {
        mIsShow = false;
        setLayoutParams();
    }

    /**
     * Only the Top and Bottom positions change the margins; Medium and Invalid keep whatever
     * margins the view already has. For example, a bottom caption in portrait with mIsShow false
     * gets HIDE_MARGIN, 44, above and below, while in landscape it gets 0.
     */
    private void setLayoutParams() {
        if (mCaptionsView == null || ServiceManager.getMeetingService().getActiveMeeting().getMeeting() == null) {
            return;
        }

        int orientation = mCaptionsView.getResources().getConfiguration().orientation;
        YLog.i(TAG, "orientation:" + orientation);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCaptionsView.getLayoutParams();
        final BarrageModel.Position pos = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBarragePosition();
        if (pos == BarrageModel.Position.Top) {
            int margin;
            // Both orientations give the same top margin.
            if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                margin = mIsShow ? TOP_MARGIN : 0;
            } else {
                margin = mIsShow ? TOP_MARGIN : 0;
            }
            layoutParams.setMargins(0, DensityUtils.dp2px(mCaptionsView.getContext(), margin), 0, DensityUtils.dp2px(mCaptionsView.getContext(), margin));
            mCaptionsView.setLayoutParams(layoutParams);
        } else if (pos == BarrageModel.Position.Bottom) {
            int margin;
            if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                margin = mIsShow ? BOTTOM_MARGIN : HIDE_MARGIN;
            } else {
                margin = mIsShow ? BOTTOM_MARGIN : 0;
            }
            layoutParams.setMargins(0, DensityUtils.dp2px(mCaptionsView.getContext(), margin), 0, DensityUtils.dp2px(mCaptionsView.getContext(), margin));
            mCaptionsView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns at once when the countdown has expired, so a refresh after expiry keeps the text
     * hidden.
     */
    private void showTextView() {
        if (mDuration == 0) return;
        setLayoutParams();
        mTextViewTop.setTextSize(mFontSize);
        mTextViewMid.setTextSize(mFontSize);
        mTextViewBottom.setTextSize(mFontSize);
        YLog.i(TAG, "fontSize:" + mFontSize);

        IMeetingHandler callApi = ServiceManager.getMeetingService().getActiveMeeting();
        String backgroundColor = callApi.getMeeting().getBarrage().getBackgroundColor();
        String fontColor = callApi.getMeeting().getBarrage().getFontColor();
        // A set background color is drawn at alpha E0; an empty one only makes the existing
        // background fully transparent.
        if (!TextUtils.isEmpty(backgroundColor)) {
            setBackgroundColor(backgroundColor, mAlpha);
        } else {
            setBackgroundColor(backgroundColor, mTransparent);
        }
        // An empty font color keeps the current text color.
        if (!TextUtils.isEmpty(fontColor)) {
            setTextColor(fontColor);
        }
        YLog.i(TAG, " fontSize:" + mFontSize + " backgroundColor:" + backgroundColor + " fontColor:" + fontColor);

        // For Top, Medium or Bottom, only the matching text view is visible, and it holds the
        // barrage content; Invalid hides all three.
        switch (callApi.getMeeting().getBarragePosition()) {
            case Top:
                mTextViewTop.setVisibility(View.VISIBLE);
                mTextViewMid.setVisibility(View.GONE);
                mTextViewBottom.setVisibility(View.GONE);
                mTextViewTop.setText(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBarrageContent());
                break;
            case Medium:
                mTextViewTop.setVisibility(View.GONE);
                mTextViewMid.setVisibility(View.VISIBLE);
                mTextViewBottom.setVisibility(View.GONE);
                mTextViewMid.setText(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBarrageContent());
                break;
            case Bottom:
                mTextViewTop.setVisibility(View.GONE);
                mTextViewMid.setVisibility(View.GONE);
                mTextViewBottom.setVisibility(View.VISIBLE);
                mTextViewBottom.setText(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBarrageContent());
                break;
            case Invalid:
                mTextViewTop.setVisibility(View.GONE);
                mTextViewMid.setVisibility(View.GONE);
                mTextViewBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * 透明度：范围 0~255
     * 0 完全透明，255 不透明
     * 十六进制转化成十进制。
     */
    private void setBackgroundColor(String mColor, String alpha) {
        // Any exception, such as one from a color string Color.parseColor cannot read, is logged
        // and leaves the remaining views unchanged.
        try {
            if (!TextUtils.isEmpty(mColor)) {
                mTextViewTop.setBackgroundColor(Color.parseColor(mColor));
                mTextViewMid.setBackgroundColor(Color.parseColor(mColor));
                mTextViewBottom.setBackgroundColor(Color.parseColor(mColor));
            }
            mTextViewTop.getBackground().setAlpha(Integer.valueOf(alpha, 16));
            mTextViewMid.getBackground().setAlpha(Integer.valueOf(alpha, 16));
            mTextViewBottom.getBackground().setAlpha(Integer.valueOf(alpha, 16));
        } catch (Exception e) {
            YLogHelper.logI(TAG, "setBackgroundColor", "Exception:" + e);
        }
    }

    private void setTextColor(String mColor) {
        try {
            mTextViewTop.setTextColor(Color.parseColor(mColor));
            mTextViewMid.setTextColor(Color.parseColor(mColor));
            mTextViewBottom.setTextColor(Color.parseColor(mColor));
        } catch (Exception e) {
            YLogHelper.logI(TAG, "setTextColor", "Exception:" + e);
        }
    }

    /**
     * Maps the meeting's font size to a text size: 32 to 12, 34 to 14, 36 to 16, 40 to 18 and 44
     * to 20. Any other value leaves mFontSize as it was.
     */
    private void getSize(int size) {
        switch (size) {
            case fontSize32:
                mFontSize = 12;
                break;
            case fontSize34:
                mFontSize = 14;
                break;
            case fontSize36:
                mFontSize = 16;
                break;
            case fontSize40:
                mFontSize = 18;
                break;
            case fontSize44:
                mFontSize = 20;
                break;
            default:
                break;
        }
    }

    /**
     * Returns false when there is no receiver or the local user is in the lobby. A designated user
     * then sees captions whatever their role; otherwise the receiver's flag for the user's role
     * decides. HOST and CO_HOST share the host flag, and roles not listed get false.
     */
    private boolean shouldShow() {
        Receiver receiver = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBarrageReceiver();
        if (receiver == null) return false;
        if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfInLobby()) {
            return false;
        }

        if (isDesignatedUser()) {
            return true;
        }
        boolean isShow = false;
        switch (mAction.getSelfRole()) {
            case CO_HOST:
            case HOST:
                isShow = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBarrageReceiver().isHostReceive();
                break;
            case ATTENDEE:
                isShow = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBarrageReceiver().isAttendeeReceive();
                break;
            case AUDIENCE:
                isShow = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBarrageReceiver().isAudienceReceive();
                break;
            default:
        }
        return isShow;
    }

    /**
     * release stops the timer and removes the listeners before the view is taken out of the root.
     */
    @Override
    public void destroy() {
        super.destroy();
        release();
        if (mRootView != null && mCaptionsView != null) {
            mRootView.removeView(mCaptionsView);
        }
    }

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int meetingId, boolean inLobby) {
            super.onSelfLobbyChange(meetingId, inLobby);
            updateUI();
        }

        @Override
        public void onSelfRoleChange(int meetingId, MeetingMemberRole role, MeetingMemberRole newRole, boolean isOnLine) {
            super.onSelfRoleChange(meetingId, role, newRole, isOnLine);
            // Role changes are acted on only when a receiver is set; otherwise the refresh is
            // skipped.
            if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBarrageReceiver() == null) return;
            updateUI();
        }

        @Override
        public void onBarrageUpdated(int meetingId) {
            super.onBarrageUpdated(meetingId);
            // A barrage update reloads the font size, restarts the countdown and refreshes the
            // text, in that order.
            getSize(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getFontSize());
            YLog.i(TAG, "onBarrageUpdated:" + mFontSize);
            reStartDownTimer();
            updateUI();
        }


        @Override
        public void onMeetingConnected(int meetingId) {
            super.onMeetingConnected(meetingId);
            // Restarts the countdown from the meeting's barrage duration and refreshes the text
            // once connected.
            reStartDownTimer();
            updateUI();
        }

    };

    /**
     * True only when the barrage targets designated users and the list holds the local user. A
     * match is by numeric user id or, when the account router provides one, by a non-empty subject
     * id. For example, self user id 7 matches an entry with user id 7 even if the subject ids
     * differ; null entries are skipped.
     */
    private boolean isDesignatedUser() {
        boolean isDesignated = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBarrage().getReceiver().isDesignated();
        int selfUserId = MeetingUiController.getInstance().getActiveHandler().getMeeting().selfGetUserId();
        IAccountServiceRouter router = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        String selfSubjectId = "";
        // Without an account router the subject id stays empty, so only the user id can match.
        if (router != null) {
            selfSubjectId = router.getAccountSession().getSubjectId();
        }
        boolean hasSubjectId = !TextUtils.isEmpty(selfSubjectId);
        List<BarrageDesignatedEntity> designatedUsers = MeetingUiController.getInstance().getActiveHandler().getMeeting().getDesignatedUsers();
        YLog.i(TAG, "isDesignatedUser: isDesignated=" + isDesignated + " selfGetUserId=" + selfUserId + " selfSubjectId=" + selfSubjectId + " designatedUsers=" + designatedUsers);
        if (!isDesignated || designatedUsers == null || designatedUsers.isEmpty()) {
            return false;
        }
        for (BarrageDesignatedEntity designatedEntity : designatedUsers) {
            if (designatedEntity == null) {
                continue;
            }
            boolean isEqualedSubjectId = hasSubjectId && selfSubjectId.equals(designatedEntity.getSubjectId());
            boolean isEqualedUserId = selfUserId == designatedEntity.getUserId();
            if (isEqualedUserId || isEqualedSubjectId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels the countdown and removes both listeners; the view itself stays attached until
     * destroy removes it.
     */
    public void release() {
        cancelTimer();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        BarBroadcast.INSTANCE.removeListener(mBarListener, 0);
    }
}
