/*
 * Shows a waiting overlay above the video layer to a webinar audience member while nobody is
 * presenting interactively. init inflates the overlay without attaching it, registers a meeting
 * listener and runs update once. After that, every listener event and every switchMediaType call
 * runs update again. update first checks on the calling thread whether the overlay applies at all.
 * If it does, it posts a job that gathers the interactive members off the calling thread, and the
 * job's finish step attaches or detaches the overlay. destroy unregisters the listener, detaches
 * the overlay and releases both action helpers.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.yltalk.R;

import java.util.List;

public class WebinarContent extends AbsBar {
    private static final String TAG = "AudioContent";

    /**
     * These fields are filled in init. update assumes init has run, because it dereferences the
     * actions, the handler and the views without null checks.
     */
    private Context mContext;
    private ViewGroup mRootView;

    private ViewGroup mContentView;
    private IMeetingHandler mCallApi;
    private AppCompatImageView mWaitingIconView;
    private TextView mTitleView;

    private MeetingAction mMeetingAction;
    private MeetingMemberAction mMeetingMemberAction;

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState state, Bundle savedInstanceState) {
        super.init(uiProvider, state, savedInstanceState);
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();
        mMeetingAction = new MeetingAction();
        mMeetingMemberAction = new MeetingMemberAction();
        mContext = mUIProvider.getActivity();
        mRootView = mUIProvider.getTopOfVideoLayer();
        // The overlay is inflated with attachToRoot false, so it stays detached until update
        // decides that the waiting state applies.
        mContentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.tk_webinar_content, mRootView, false);
        mWaitingIconView = mContentView.findViewById(R.id.waiting_icon);
        mTitleView = mContentView.findViewById(R.id.audio_title);

        // The listener is registered before the first update, so any change that arrives after
        // this point triggers another refresh.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        update();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregistering the listener here keeps events from calling update on actions that are
        // released just below.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mRootView != null) {
            mRootView.removeView(mContentView);
        }
        if (mMeetingAction != null) {
            mMeetingAction.release();
        }
        if (mMeetingMemberAction != null) {
            mMeetingMemberAction.release();
        }
    }

    @Override
    public void switchMediaType(int targetMediaType) {
        // This guard covers calls that arrive before init has inflated the overlay. The media type
        // value is ignored, because update rereads all state from the meeting.
        if (mContentView == null) return;
        update();
    }

    // Refreshes the waiting view whenever meeting or self state changes
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingConnected(int meetingId) {
            update();
        }

        @Override
        public void onSelfInfoChange(int requestId, MeetingMemberInfo meetingMemberInfo, MeetingMemberInfo meetingMemberInfo1) {
            update();
        }

        @Override
        public void onMeetingInfoChanged(int requestId, MeetingInfoDatum oldMeetingDatum, MeetingInfoDatum meetingInfoDatum) {
            update();
        }

        @Override
        public void onInteractiveUserCountChange(int requestId, int fromCount, int toCount) {
            update();
        }

        @Override
        public void onInteractiveUserUpdated(int requestId, List<MeetingMemberInfo> joinedUsers, List<MeetingMemberInfo> removedUsers) {
            update();
        }

        @Override
        public void onSelfLobbyChange(int requestId, boolean inLobby) {
            update();
        }
    };

    private void update() {
        // The overlay is dropped unless all of these hold: the meeting is a webinar, self is not
        // in the lobby, self has the AUDIENCE role, and no screen share is being received.
        // ViewGroup.removeView does nothing when the overlay is not attached, so this early return
        // can run repeatedly.
        if (!mMeetingAction.isWebinar() || mCallApi.getMeeting().selfInLobby()
                || MeetingMemberRole.AUDIENCE != mCallApi.getMeeting().selfGetRole() || ServiceManager.getActiveCall().getMeeting().getIsReceivingShare()) {
            mRootView.removeView(mContentView);
            return;
        }
        // The member list lookup runs inside the posted job, and its Boolean result is handed to
        // finish as allBlocked.
        ThreadPool.post(new Job<Boolean>("update") {
            @Override
            public Boolean run() {
                // A released job skips the member lookup. finish then checks the same flag and
                // returns early, so no view is touched after release.
                if (getReleasable().isRelease()) {
                    return false;
                }
                List<MeetingMemberInfo> interactiveMembers = mMeetingMemberAction.getInteractiveMembers();
                return isAllInteractiveUserBlock(interactiveMembers);
            }

            @Override
            public void finish(Boolean allBlocked) {
                if (getReleasable().isRelease()) {
                    return;
                }
                // The overlay shows when the interactive count is 0, or when every interactive
                // member is blocked. For example, a count of 2 with both members blocked shows it,
                // while a count of 2 with one member unblocked removes it.
                if (mCallApi.getMeeting().getInteractiveUserCount() == 0 || allBlocked) {
                    // Adding a view that already has a parent throws IllegalStateException, so the
                    // overlay is attached only when it is detached.
                    if (mContentView.getParent() == null) {
                        mRootView.addView(mContentView);
                    }
                    mWaitingIconView.setVisibility(View.VISIBLE);
                    mTitleView.setVisibility(View.VISIBLE);
                    mTitleView.setText(R.string.tk_waiting_for_castviewer);
                    // The icon, title text and color are set on every refresh, not once in init.
                    mTitleView.setTextColor(AppWrapper.getResources().getColor(com.lanvilio.basic.resource.R.color.com_gray_8));
                } else {
                    mRootView.removeView(mContentView);
                }
            }
        });
    }

    /**
     * An empty list returns true, so an empty member list counts as all blocked and the waiting
     * overlay is shown.
     */
    private boolean isAllInteractiveUserBlock(List<MeetingMemberInfo> userList) {
        for (int i = 0; i < userList.size(); i++) {
            if (!userList.get(i).isBlocked()) {
                return false;
            }
        }
        return true;
    }
}
