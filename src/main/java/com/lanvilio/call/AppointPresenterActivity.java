/*
 * Lets the user pick one interactive meeting member to become co-host, and then leaves the
 * meeting. The caller puts the member list in ValueManager's temporary store under KEY_MEMBER_LIST
 * before starting the activity. onCreateCustom reads the list back and leaves at once when it is
 * null or empty; otherwise it builds a single-choice list whose first entry starts checked. A
 * meeting listener, registered in onCreateCustom and removed in onDestroy, rebuilds the list from
 * the meeting's current interactive members, minus the local user, whenever members are added,
 * updated or deleted. Tapping an entry moves the check to it, and the action button sends the role
 * change for the checked member and leaves the meeting on success.
 */
package com.lanvilio.call;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.call.adapter.AppointPresenterAdapter;
import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.model.AppointPersenterModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppointPresenterActivity extends YlTitleBarActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemHolderClickListener, ICallActivity {
    private TextView mTvAppointAndLeave;
    private RecyclerView mRecyclerView;
    private AppointPresenterAdapter mAdapter;
    private static final String KEY_MEMBER_LIST = "key_member_list";

    /**
     * Passes the list through the temporary store rather than as an intent extra, and
     * onCreateCustom reads it back under the same key.
     */
    public static void stactAc(Activity context, List<MeetingMemberInfo> memberList) {
        Intent intent = new Intent(context, AppointPresenterActivity.class);
        ValueManager.getInstance().putTempValue(KEY_MEMBER_LIST, memberList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.activity_appoint_persenter);
        mTvAppointAndLeave = findViewById(R.id.tv_appoint_and_leave);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvAppointAndLeave.setOnClickListener(this);
        // The listener is registered before the list is read, so any membership change from here
        // on calls queryNewMemberList; onDestroy removes it again.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AppointPresenterAdapter();
        mAdapter.setOnItemHolderClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        setTitle(R.string.tk_appoint_presenter_title);
        List<MeetingMemberInfo> memberList = (List<MeetingMemberInfo>) ValueManager.getInstance().getTempValue(KEY_MEMBER_LIST);
        // With nothing to pick from, the screen closes and the local user leaves the meeting
        // instead of seeing an empty list.
        if (memberList == null || memberList.size() == 0) {
            finishAndHangUp();
            return;
        }
        refreshView(memberList);
    }

    /**
     * Rebuilds the list from the meeting's interactive members. The local user is dropped by
     * matching user id, so self is never offered as a candidate. A null result keeps the current
     * list and shows a generic error toast.
     */
    private void queryNewMemberList() {
        List<MeetingMemberInfo> infoList = new MeetingMemberAction().getInteractiveMembers();
        if (infoList != null) {
            MeetingMemberInfo selfInfo = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetInfo();
            Iterator<MeetingMemberInfo> iterator = infoList.iterator();
            while (iterator.hasNext()) {
                MeetingMemberInfo info = iterator.next();
                if (info.getUserId() == selfInfo.getUserId()) {
                    // Iterator.remove is used because removing from the list inside a for-each
                    // loop would throw ConcurrentModificationException.
                    iterator.remove();
                }
            }
            refreshView(infoList);
        } else {
            ToastUtil.toast(AppWrapper.getApp(), R.string.unknown_error);
        }
    }

    /**
     * Wraps each member in a model and checks only index 0; for example, three members give models
     * checked true, false, false. A refresh therefore drops any earlier choice and reselects the
     * first member. The action button is enabled only when at least one model exists.
     */
    private void refreshView(List<MeetingMemberInfo> meetingMemberInfoList) {
        if (meetingMemberInfoList == null) return;
        List<AppointPersenterModel> modelList = new ArrayList<>();
        for (int i = 0; i < meetingMemberInfoList.size(); i++) {
            MeetingMemberInfo info = meetingMemberInfoList.get(i);
            AppointPersenterModel model = new AppointPersenterModel(info);
            if (i == 0) {
                model.setChecked(true);
            }
            modelList.add(model);
        }
        mTvAppointAndLeave.setEnabled(modelList.size() > 0 ? true : false);
        mAdapter.setData(modelList);
    }

    /**
     * Every add, update or delete event rebuilds the whole list and ignores the delta passed in
     * the arguments.
     */
    private IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onInteractiveUserAdded(int nParticipantID, List<MeetingMemberInfo> memberInfoList) {
            super.onInteractiveUserAdded(nParticipantID, memberInfoList);
            queryNewMemberList();
        }

        @Override
        public void onInteractiveUserUpdated(int nParticipantID, List<MeetingMemberInfo> memberInfoList, List<MeetingMemberInfo> changedMemberList) {
            super.onInteractiveUserUpdated(nParticipantID, memberInfoList, changedMemberList);
            queryNewMemberList();
        }

        @Override
        public void onInteractiveUserDeleted(int nParticipantID, List<MeetingDeletedMember> changedMemberList) {
            super.onInteractiveUserDeleted(nParticipantID, changedMemberList);
            queryNewMemberList();
        }
    };

    /**
     * Closes this screen first, then asks the active meeting to leave. Only a failure is reported,
     * as a toast with the mapped biz-code message.
     */
    private void finishAndHangUp() {
        finish();
        ServiceManager.getMeetingService().getActiveMeeting().getMeeting().leave(new CallBack<Void, BizCodeModel>(getReleasable()) {
            @Override
            public void onFailure(BizCodeModel errorCode) {
                ToastUtil.toast(AppWrapper.getApp(), ErrorUtils.getBizCodeMessage(errorCode));
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_appoint_and_leave) {
            setPresenter();
        }
    }

    /**
     * Sends a co-host role request for the first checked model, and the break ends the loop so
     * each click sends at most one request. Both callbacks hide the loading indicator. On success
     * the local user leaves the meeting; on failure a toast is shown and the screen stays open.
     */
    private void setPresenter() {
        showLoading();
        List<AppointPersenterModel> data = mAdapter.getData();
        for (AppointPersenterModel model : data) {
            if (model.isChecked()) {
                // The role is set within the main room's talk id, taken from the meeting service.
                int mainRoomTalkId = ServiceManager.getMeetingService().getMainRoomTalkId();
                ServiceManager.getMeetingService().getActiveMeeting().getMeeting().setUserRole(mainRoomTalkId, model.getRoomMember().getUserId(), MeetingMemberRole.CO_HOST, new CallBack<Void, BizCodeModel>(getReleasable()) {
                    @Override
                    public void onSuccess(Void result) {
                        super.onSuccess(result);
                        hideLoading();
                        finishAndHangUp();
                    }

                    @Override
                    public void onFailure(BizCodeModel errorCode) {
                        super.onFailure(errorCode);
                        hideLoading();
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_member_more_set_present_failed);
                    }
                });
                break;
            }
        }
    }

    /**
     * Compares by identity, so only the tapped model ends up checked and all the others are
     * cleared. The whole list is then redrawn.
     */
    @Override
    public void onItemClick(BaseViewHolder holder, Object data, View view, int position) {
        List<AppointPersenterModel> modelList = mAdapter.getData();
        for (AppointPersenterModel model : modelList) {
            model.setChecked(model == data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Removing the listener before super.onDestroy stops later membership events from reaching
        // this activity's views.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        super.onDestroy();
    }
}
