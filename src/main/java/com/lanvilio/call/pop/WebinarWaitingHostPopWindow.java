/*
 * A full-screen waiting overlay for a webinar, with the meeting title, the start time and a
 * hang-up button. It can be shown with or without MeetingInfo. Given info fills the texts in
 * initView; otherwise they are filled when the service reports that static info has loaded. The
 * hang-up button leaves the meeting state through MeetingUiController, and when the meeting
 * connects a user in the audience role sees a started toast. The overlay view is attached in
 * initView and detached in onDestroyView.
 */
package com.lanvilio.call.pop;

import com.lanvilio.mobile.phone.utils.BackStackManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatFragment;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.yltalk.R;
import com.lanvilio.schedule.utils.TimeUtils;

public class WebinarWaitingHostPopWindow extends YlCompatFragment implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = " WebinarWaitingHostPopWindow";
    protected View mContentView;
    protected ViewGroup mRootView;
    private ImageView mHangupBtn;

    private boolean mDismissed = true;

    private TextView mMeetingName;
    private TextView mMeetingBeginTime;
    /**
     * The source for the title and time texts, set by show(manager, meetingInfo) or by the
     * static-info callback.
     */
    private MeetingInfo mMeetingInfo;

    /**
     * Registered at the end of initView and removed in onDestroyView.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onMeetingConnected(int instId) {
            // Only the audience role gets the toast, and this callback does not dismiss the
            // overlay.
            MeetingMemberRole role = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetRole();
            if (MeetingMemberRole.AUDIENCE.equals(role)) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_webianr_started);
            }
        }

        @Override
        public void onStaticInfoLoaded(int instId) {
            // Fetches the info again for the instance id that reported loading, and also keeps it
            // in mMeetingInfo.
            ServiceManager.getMeetingService().getMeetingInfo(instId,
                    new CallBack<MeetingInfo, BizCodeModel>(getReleasable()) {
                        @Override
                        public void onSuccess(MeetingInfo meetingInfo) {
                            YLog.i(TAG, "onStaticInfoLoaded:" + meetingInfo);
                            mMeetingInfo = meetingInfo;
                            // The text updates are posted through the view so they run on the UI
                            // thread.
                            mMeetingName.post(() -> {
                                mMeetingName.setText(meetingInfo.getTitle());
                                // The time text is the start-time label, a space, then
                                // TimeUtils.getDateTime of getBeginTime().
                                mMeetingBeginTime.setText(getResources().getString(R.string.tk_meeting_start_time) + " " + TimeUtils.getDateTime(meetingInfo.getBeginTime()));
                            });
                        }
                    });
        }
    };

    /**
     * Shows without info, so the texts keep their layout values until static info loads.
     */
    public void show(FragmentManager manager) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, TAG);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same as show(manager), but keeps meetingInfo for initView. Because of the mDismissed guard,
     * info passed while the overlay is already shown is dropped.
     */
    public void show(FragmentManager manager, MeetingInfo meetingInfo) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        mMeetingInfo = meetingInfo;

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, TAG);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Idempotent: only the first call after show() removes the fragment.
     */
    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // With no manager, the method returns before the back-stack removal below, which is then
        // left to onDestroy.
        if (getFragmentManager() == null) {
            YLog.i(TAG, "dismiss when FragmentManager is null !");
            return;
        }

        try {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Matches the push in onCreate. onDestroy also unregisters a fragment removed any other
        // way.
        BackStackManager.getInstance().remove(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.ytalk_fragment_webinar_waiting_host;
    }

    @Override
    protected void initView(View contentView) {
        contentView.setOnClickListener(this);
        contentView.setOnTouchListener(this);
        mContentView = contentView;
        mRootView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        mRootView.addView(mContentView);
        // The listener is registered only after these views are found, so its posted updates
        // always have the text views to write to.
        mHangupBtn = mContentView.findViewById(R.id.top_webinar_hangup);
        mHangupBtn.setOnClickListener(this);
        mMeetingName = mContentView.findViewById(R.id.meeting_title);
        mMeetingBeginTime = mContentView.findViewById(R.id.meeting_time);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        // Without meeting info the texts are filled in once the static info is loaded
        if (mMeetingInfo != null) {
            mMeetingName.setText(mMeetingInfo.getTitle());
            mMeetingBeginTime.setText(getResources().getString(R.string.tk_meeting_start_time) + " " + TimeUtils.getDateTime(mMeetingInfo.getBeginTime()));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every created instance is pushed, including one recreated by the framework.
        BackStackManager.getInstance().push(this);
    }

    @Override
    public boolean onBackPressed() {
        // Dismisses first, then returns whatever the base class returns.
        dismiss();
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mRootView != null && mContentView != null) {
            mRootView.removeView(mContentView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BackStackManager.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Hang-up only exits the meeting state; the overlay does not dismiss itself here.
        if (v.getId() == R.id.top_webinar_hangup) {
            MeetingUiController.getInstance().exitMeetingState();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so click handling still takes place.
        return false;
    }
}
