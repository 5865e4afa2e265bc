package com.lanvilio.call.bar.vc.meeting.menus.bottom;

import android.os.Bundle;

import com.lanvilio.call.bar.vc.meeting.menus.bottom.impl.MeetingBottomMenuImpl;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.yltalk.R;

/**
 * 调查
 */
public class VoteMenu extends MeetingBottomMenuImpl {
    private final String TAG = "VoteMenu";

    @Override
    public int getId() {
        return R.id.rl_vote;
    }

    @Override
    public int getDefaultDrawable() {
        return com.lanvilio.basic.resource.R.drawable.cloud_ic_vote;
    }

    @Override
    public int getDefaultText() {
        return R.string.tk_vote_text;
    }

    private void updateMenuVote() {
        if (!MeetingUiController.getInstance().getActiveHandler().getMeeting().isVoteEnable()) {
            setMenuVisible(false);
        }
    }

    @Override
    public void switchMediaType(int type) {
        super.switchMediaType(type);
        if (type == 0
                && mMenuContainer != null) {
            updateMenuVote();
        }
    }

    @Override
    public void onCreate(UIProvider provider, AbsTalkingState talkingState, Bundle bundle) {
        super.onCreate(provider, talkingState, bundle);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);

        updateMenuVote();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMenuVote();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
    }

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfInfoChange(int handle, MeetingMemberInfo oldInfo, MeetingMemberInfo newInfo) {
            super.onSelfInfoChange(handle, oldInfo, newInfo);
            updateMenuVote();
        }
    };
}
