/*
 * Shows a webinar preparation button below the top bar during a practice session, and opens a
 * preparation pop window for hosts and co-hosts. Init inflates and positions the view, registers
 * it as clickable on the video layer, and subscribes to role, webinar start and lobby events.
 * Update recomputes the button on the main thread. The pop window opens automatically on the first
 * show, and that first-show flag survives instance-state recreation through the bundle.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.pop.PrepareWebinarPopWindow;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.yltalk.R;

public class PrepareWebinarBar extends AbsBar implements View.OnClickListener {
    private static final String TAG = "PrepareWebinarBar";
    private ViewGroup mRootView;

    /**
     * Inflated without a parent, so init builds its layout params explicitly.
     */
    protected View mPrepareWebinarView;

    private IMeetingHandler mCallApi;
    private Handler mMainHandler;
    private Context mContext;
    private ViewGroup mThisBar;
    private TextView mPrepareWebinarBtn;
    private PrepareWebinarPopWindow prepareWebinarPopWindow;

    /**
     * Bundle key under which isFirstShow is saved and restored.
     */
    private final String IS_FIRST_SHOW = "isFirstShow";

    /**
     * True until the pop window has been shown once; it is passed to the window's show call.
     */
    private boolean isFirstShow = true;

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onSelfRoleChange(int type, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean isHand) {
            // Role changes and webinar start both refresh the button and may open the pop window.
            update();
            showPrepareWebinarPopWindow();
        }

        @Override
        public void onWebinarStarted(int type) {
            update();
            showPrepareWebinarPopWindow();
        }

        @Override
        public void onSelfLobbyChange(int reason, boolean isInLobby) {
            // Only entering the lobby triggers an update; leaving it does not.
            if (isInLobby) {
                update();
            }
        }
    };

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState state, Bundle savedInstanceState) {
        super.init(uiProvider, state, savedInstanceState);
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();
        // Main-looper handler used by update to touch views from listener callbacks.
        mMainHandler = new Handler(Looper.getMainLooper());
        mRootView = mUIProvider.getContentView();
        mContext = mUIProvider.getActivity();
        mPrepareWebinarView = LayoutInflater.from(mContext).inflate(R.layout.ytalk_view_webinar_prepare_bar, null, false);

        // Wrap-content view placed 8dp below the top bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 8), 0, 0);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.top_bar);

        mRootView.addView(mPrepareWebinarView, layoutParams);
        // Looked up from the root after adding, which finds the bar inside the view inflated
        // above.
        mThisBar = mRootView.findViewById(R.id.prepare_webinar_bar);
        mPrepareWebinarBtn = mThisBar.findViewById(R.id.prepare_webinar_notice);

        mPrepareWebinarBtn.setOnClickListener(this);

        mUIProvider.getVideoLayer().addClickableView(mThisBar);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        update();

        // The flag is restored after the first update but before deciding whether to open the
        // window automatically.
        if (savedInstanceState != null) {
            isFirstShow = savedInstanceState.getBoolean(IS_FIRST_SHOW);
        }
        if (isFirstShow) {
            showPrepareWebinarPopWindow();
        }
    }

    @Override
    public void destroy() {
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        super.destroy();
        if (mRootView != null) {
            mRootView.removeView(mPrepareWebinarView);
        }
    }

    private void update() {
        // Posting to the main looper keeps view changes on the UI thread, and the meeting state is
        // read when the runnable runs, not when it was posted.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                MeetingMemberRole role = mCallApi.getMeeting().selfGetRole();
                // Outside a practice session the button is hidden whatever the role.
                if (!ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getPracticeSession()) {
                    mPrepareWebinarBtn.setVisibility(View.GONE);
                    return;
                }
                if (mCallApi.getMeeting().selfInLobby()) {
                    mPrepareWebinarBtn.setVisibility(View.GONE);
                    return;
                }
                // Host, co-host and attendee see the button; every other role has it hidden.
                if (MeetingMemberRole.HOST.equals(role) || MeetingMemberRole.CO_HOST.equals(role)
                        || MeetingMemberRole.ATTENDEE.equals(role)) {
                    mPrepareWebinarBtn.setVisibility(View.VISIBLE);
                    mPrepareWebinarBtn.setText(R.string.tk_webianr_preparation);
                } else {
                    mPrepareWebinarBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.prepare_webinar_notice) {
            showPrepareWebinarPopWindow();
        }
    }

    public void showPrepareWebinarPopWindow() {
        // Runs on the caller's thread, unlike update, and hides the button directly when not in a
        // practice session.
        MeetingMemberRole role = mCallApi.getMeeting().selfGetRole();
        if (!ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getPracticeSession()) {
            mPrepareWebinarBtn.setVisibility(View.GONE);
            return;
        }
        // Only hosts and co-hosts get the window; an attendee tapping the button gets nothing
        // here.
        if (MeetingMemberRole.HOST.equals(role) || MeetingMemberRole.CO_HOST.equals(role)) {
            if (prepareWebinarPopWindow == null) {
                // Created lazily and reused for later shows.
                prepareWebinarPopWindow = new PrepareWebinarPopWindow();
            }
            // The isAdded check stops the same fragment being shown twice when several events
            // arrive close together.
            if (prepareWebinarPopWindow.isAdded()) {
                return;
            }
            prepareWebinarPopWindow.show(mUIProvider.getActivity().getSupportFragmentManager(), mPrepareWebinarBtn, isFirstShow);
            // After the first display, later shows pass false, and a saved false keeps a recreated
            // bar from opening the window on its own.
            isFirstShow = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the flag so init can restore it after recreation.
        outState.putBoolean(IS_FIRST_SHOW, isFirstShow);
    }
}
