/*
 * Shows a lobby screen with the meeting title on the top-of-video layer while the local user waits
 * in the lobby, and removes it otherwise. update makes that choice from the meeting handler
 * captured in init. It runs on init, on media type switches, and on meeting connection, self info
 * changes and lobby changes. destroy removes the listener and detaches the content.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.yltalk.R;

public class InLobbyContent extends AbsBar {
    private static final String TAG = "AudioContent";
    private TextView mTitleView;
    private TextView mSubTitleView;

    private ViewGroup mContentView;
    /**
     * Active meeting handler captured once in init; every later update reads from this same
     * handler.
     */
    private IMeetingHandler mCallApi;
    private Context mContext;
    private ViewGroup mRootView;

    private MeetingMemberAction mMemberAction;

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState state, Bundle bundle) {
        super.init(uiProvider, state, bundle);
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();
        mMemberAction = new MeetingMemberAction();
        mContext = mUIProvider.getActivity();
        mRootView = mUIProvider.getTopOfVideoLayer();
        // Inflated against the layer for layout params but left unattached; update adds it only
        // when needed.
        mContentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.tk_inlobby_content, mRootView, false);

        mTitleView = mContentView.findViewById(R.id.title);
        mSubTitleView = mContentView.findViewById(R.id.sub_title);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        update();
    }

    @Override
    public void destroy() {
        super.destroy();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        if (mRootView != null) {
            mRootView.removeView(mContentView);
        }
    }

    @Override
    public void switchMediaType(int mediaType) {
        // A null content view means init has not run, so there is nothing to update.
        if (mContentView == null) {
            return;
        }
        update();
    }

    private void update() {
        if (mCallApi.getMeeting().selfInLobby()) {
            // Checks the parent first because a ViewGroup refuses to add a view that already has a
            // parent, and update runs on many events.
            if (mContentView.getParent() == null) {
                mRootView.addView(mContentView);
            }
            mTitleView.setVisibility(View.VISIBLE);
            mSubTitleView.setVisibility(View.VISIBLE);
            mSubTitleView.setText(mCallApi.getMeeting().getMeetingTitle());

        } else {
            // Detaches the content whenever the user is not in the lobby, including on the first
            // update after init.
            mRootView.removeView(mContentView);
        }
    }

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onMeetingConnected(int meetingId) {
            update();
        }

        @Override
        public void onSelfInfoChange(int meetingId, MeetingMemberInfo info, MeetingMemberInfo oldInfo) {
            update();
        }

        @Override
        public void onSelfLobbyChange(int meetingId, boolean isInlobby) {
            update();
        }
    };
}
