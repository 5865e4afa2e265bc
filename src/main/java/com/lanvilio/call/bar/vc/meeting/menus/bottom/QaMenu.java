package com.lanvilio.call.bar.vc.meeting.menus.bottom;

import android.os.Bundle;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.impl.MeetingBottomMenuImpl;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.qa.activity.QAListActivity;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingQASetting;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.IQAListener;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.QALsnAdapter;
import com.lanvilio.yltalk.R;

/**
 * 会中问答
 */
public class QaMenu extends MeetingBottomMenuImpl {
    private final String TAG = "QaMenu";

    private IMeetingHandler mCallApi;
    private MeetingAction mMeetingAction;

    @Override
    public int getId() {
        return R.id.rl_qa;
    }

    @Override
    public int getDefaultDrawable() {
        return com.lanvilio.basic.resource.R.drawable.cloud_ytalk_ic_qa;
    }

    @Override
    public int getDefaultText() {
        return R.string.tk_qa_menu;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        if (YLUtils.isInvalidClick()) {
            YLog.i(TAG, "isInvalidClick");
            return;
        }
        mTalkingState.scheduleOverLayAutoHide();
        onClickMenuQA();
    }

    private void updateMenuQA() {
        if (!mMeetingAction.isAudienceEnableQA()) {
            setMenuVisible(false);
            msgView.setText("");
        } else {
            setMenuVisible(true);
            int unReadMsgNum = mCallApi.getQA().getUnReadReplyMessageNum();
            msgView.showRedDot(unReadMsgNum);
        }
    }

    void onClickMenuQA() {
        QAListActivity.start(activity);
    }

    @Override
    public void switchMediaType(int type) {
        super.switchMediaType(type);
        if (type == 0 && mMenuContainer != null) {
            updateMenuQA();
        }
    }

    @Override
    public void onCreate(UIProvider provider, AbsTalkingState talkingState, Bundle bundle) {
        super.onCreate(provider, talkingState, bundle);
        mMeetingAction = new MeetingAction();
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().addQAListener(mQAListener);
        updateMenuQA();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMenuQA();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().removeQAListener(mQAListener);
    }

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfInfoChange(int handle, MeetingMemberInfo oldInfo, MeetingMemberInfo newInfo) {
            super.onSelfInfoChange(handle, oldInfo, newInfo);
            updateMenuQA();
        }

        @Override
        public void onQaSettingChanged(int handle, MeetingQASetting oldSetting, MeetingQASetting newSetting) {
            super.onQaSettingChanged(handle, oldSetting, newSetting);
            updateMenuQA();
        }
    };

    private final IQAListener mQAListener = new QALsnAdapter() {
        @Override
        public void onUnReadReplyMessage(int handle, int count) {
            updateMenuQA();
        }
    };
}
