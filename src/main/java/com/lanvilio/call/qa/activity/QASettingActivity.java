/*
 * Shows the meeting's question settings for a host: a switch for anonymous questions and a
 * single-choice list of which questions the audience may see. initView finds the switch and
 * registers a meeting listener, and initData fills both controls from the active meeting. A tap on
 * a list item or on the switch sends the change to the meeting service while a loading indicator
 * is shown. On failure a toast appears and the switch is set back. The listener redraws the
 * controls after a Q&A setting change and closes the screen on lobby entry, meeting end or loss of
 * host rights.
 */
package com.lanvilio.call.qa.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.qa.bean.SelectBean;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAudienceViewPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingQASetting;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

import java.util.ArrayList;
import java.util.List;

public class QASettingActivity extends BaseSelectActivity implements ICallActivity, View.OnClickListener {

    /**
     * Assigned in initView; refreshSettingView and onClick use it without a null check, so
     * initView must run first.
     */
    private Switch mScAnonymousAskQuestion;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, QASettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ytalk_activity_qa_setting;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        setTitle(R.string.tk_qa_setting_title);

        mScAnonymousAskQuestion = findViewById(R.id.sc_anonymous_ask_question);
        mScAnonymousAskQuestion.setOnClickListener(this);

        // Paired with removeMeetingListener in onDestroy; keep the two matched.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
    }

    @Override
    public void initData() {
        refreshSettingView();
    }

    /**
     * Reads both settings fresh from the active meeting, so it also serves as the redraw after a
     * remote change. Each entry is checked only when its permission equals the current one. For
     * example, OnlyTop checks only the third entry, and a value that matches none of the three
     * leaves all of them unchecked.
     */
    private void refreshSettingView(){
        boolean isAllowAnonymousAskQuestion = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().isAllowAnonymous();
        mScAnonymousAskQuestion.setChecked(isAllowAnonymousAskQuestion);

        MeetingAudienceViewPermission permission = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getViewQuestionType();
        List<SelectBean> selectBeans = new ArrayList<>();
        SelectBean selectAll = new SelectBean(getString(R.string.tk_qa_all_question), MeetingAudienceViewPermission.All,
                MeetingAudienceViewPermission.All.equals(permission));
        SelectBean selectAnswered = new SelectBean(getString(R.string.tk_qa_answered_question), MeetingAudienceViewPermission.OnlyAnswered
                , MeetingAudienceViewPermission.OnlyAnswered.equals(permission));
        SelectBean selectTop = new SelectBean(getString(R.string.tk_qa_top_question), MeetingAudienceViewPermission.OnlyTop
                , MeetingAudienceViewPermission.OnlyTop.equals(permission));

        selectBeans.add(selectAll);
        selectBeans.add(selectAnswered);
        selectBeans.add(selectTop);

        getAdapter().setData(selectBeans);
    }

    @Override
    protected void onItemClick(BaseViewHolder holder, final SelectBean selectBean, View v, int position) {
        showLoading();
        // The cast holds because refreshSettingView stores only MeetingAudienceViewPermission
        // values as select types.
        ServiceManager.getMeetingService().getActiveMeeting().getMeeting().setViewQuestionType(
                (MeetingAudienceViewPermission) selectBean.getSelectType(),
                new CallBack<Void, BizCodeModel>(getReleasable()) {
                    @Override
                    public void onSuccess(Void result) {
                        hideLoading();
                        notifySelectItemView(selectBean.getSelectType());
                    }

                    @Override
                    public void onFailure(BizCodeModel bizCodeModel) {
                        hideLoading();
                        ToastUtil.toast(AppWrapper.getApp(), R.string.operate_failed);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sc_anonymous_ask_question){
            // The Switch has already toggled before onClick runs, so this is the new value the
            // user asked for.
            final boolean isCheck = mScAnonymousAskQuestion.isChecked();
            showLoading();
            ServiceManager.getMeetingService().getActiveMeeting().getMeeting().setAllowAnonymous(isCheck,
                    new CallBack<Void, BizCodeModel>(getReleasable()) {
                        @Override
                        public void onSuccess(Void result) {
                            hideLoading();
                        }

                        @Override
                        public void onFailure(BizCodeModel bizCodeModel) {
                            hideLoading();
                            ToastUtil.toast(AppWrapper.getApp(), R.string.operate_failed);
                            // Restores the state from before the tap, because the change was
                            // rejected.
                            mScAnonymousAskQuestion.setChecked(!isCheck);
                        }
                    });
        }
    }

    private IMeetingListener mMeetingListener = new MeetingLsnAdapter(){
        @Override
        public void onQaSettingChanged(int meetingId, MeetingQASetting oldQaSetting, MeetingQASetting newQaSetting) {
            // Ignores the old and new settings passed in and rereads the meeting instead.
            refreshSettingView();
        }

        @Override
        public void onSelfLobbyChange(int confId, boolean selfInLobby) {
            if (selfInLobby) {
                finish();
            }
        }

        @Override
        public void onMeetingFinished(int meetingId, int meetingNumber, String meetingName, MeetingFinishEntity meetingFinishData) {
            finish();
        }

        @Override
        public void onSelfRoleChange(int confId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean isPresenter) {
            // Closes the screen when the new role is neither HOST nor CO_HOST. A move between host
            // and co-host keeps it open.
            if (!MeetingMemberRole.HOST.equals(newRole) && !MeetingMemberRole.CO_HOST.equals(newRole)){
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        super.onDestroy();
    }
}
