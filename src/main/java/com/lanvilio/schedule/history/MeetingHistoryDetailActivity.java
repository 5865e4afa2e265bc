/*
 * Shows the details of one past meeting record and lets the user rejoin it while it has not
 * stopped. The summary entity is not parcelled; it is stored with ValueManager, and only its key
 * travels under "extra_arg6" in the intent or the saved state. loadData fills the summary fields
 * at once and starts requestDetail. The detail callback then fills in the participant count,
 * organizer, rooms, tags and duration, and chooses between the join button and the finished label.
 * A history listener runs the detail request again whenever the current meeting list changes. The
 * join button needs the loaded detail because the password comes from it.
 */
package com.lanvilio.schedule.history;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlStatusBarActivity;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.ValueManager;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.meeting.JoinParam;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.schedule.order.adapter.MeetingRoomAdapter;
import com.lanvilio.schedule.order.bean.MeetingRoomInfoBean;
import com.lanvilio.schedule.utils.MeetingUtil;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHistoryListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHistoryLsnrAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordDetailEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordSummaryEntity;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.utils.PhoneUtil;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.schedule.bean.RoomInfoEntity;
import com.lanvilio.ylservice.utils.StringUtils;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingHistoryDetailActivity extends YlStatusBarActivity implements View.OnClickListener {
    private final String TAG = "MeetingHistoryDetailActivity";
    private TextView mTvJoinMeeting, mTvFinished;
    private MeetingInfoHolder meetingInfoHolder;
    private RoomHolder mMeetingRoomHolder;

    /**
     * Formats use the default locale and time zone: month-day hour:minute for the join time,
     * year-month-day for the start date, and hour:minute for the start-end range.
     */
    private SimpleDateFormat sdfMDHM = new SimpleDateFormat("MM-dd HH:mm");
    private SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdfHM = new SimpleDateFormat("HH:mm");
    private MeetingRecordSummaryEntity mModel;
    private MeetingRecordDetailEntity detailEntity;

    public static void start(Activity activity, MeetingRecordSummaryEntity model) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(activity, MeetingHistoryDetailActivity.class);
        // The extra carries only the ValueManager key; the entity itself stays in ValueManager's
        // temporary storage.
        intent.putExtra("extra_arg6", ValueManager.getInstance().putTempValue(model));
        activity.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mModel != null) {
            // Puts the model into ValueManager again and saves the new key, so a recreated
            // activity can look it up from the state bundle.
            outState.putString("extra_arg6", ValueManager.getInstance().putTempValue(mModel));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the key is non-empty and ValueManager still holds the model, the screen is filled
        // again; an empty key or a lost model leaves it as it is.
        final String extrasKey = savedInstanceState.getString("extra_arg6");
        if (!TextUtils.isEmpty(extrasKey)) {
            mModel = (MeetingRecordSummaryEntity) ValueManager.getInstance().getTempValue(extrasKey);
            if (null == mModel) {
                return;
            }
            loadData();
        }
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        setContentView(R.layout.meeting_history_detail_activity);
        initTitleBar();
        mTvJoinMeeting = findViewById(R.id.tv_joinMeeting);
        mTvFinished = findViewById(R.id.tv_finished);
        mTvJoinMeeting.setOnClickListener(this);
        String extrasKey = getIntent().getStringExtra("extra_arg6");
        // The model is null when the key is missing or ValueManager no longer holds it.
        mModel = (MeetingRecordSummaryEntity) ValueManager.getInstance().getTempValue(extrasKey);

        // The holders and the listener are set up before the null check. This lets a later restore
        // call loadData safely, and it keeps the removal in onDestroy paired with this
        // registration.
        mMeetingRoomHolder = new RoomHolder();
        meetingInfoHolder = new MeetingInfoHolder();
        ServiceManager.getMeetingService().addMeetingHistoryListener(meetingHistoryListener);
        if (mModel == null) {
            return;
        }
        loadData();
    }

    /**
     * Needs a non-null mModel and both holders. The detail request starts first, and the summary
     * fields are then filled from mModel; for example, a start of 09:00 and an end of 10:30 show
     * "09:00-10:30".
     */
    private void loadData() {
        showLoading();
        requestDetail();
        meetingInfoHolder.tvMeetingTitle.setText(mModel.getTitle());
        meetingInfoHolder.tvMeetingNum.setText(PhoneUtil.getFormatNumber(mModel.getMeetingNumber()));
        String endTime = sdfHM.format(new Date(mModel.getMeetingEndTime()));
        String betweenDay = MeetingUtil.getBetweenDays(mModel.getMeetingStartTime(), mModel.getMeetingEndTime());
        meetingInfoHolder.tvStartDate.setText(sdfYMD.format(new Date(mModel.getMeetingStartTime())));
        meetingInfoHolder.tvStartTime.setText(String.format("%s-%s", sdfHM.format(new Date(mModel.getMeetingStartTime())), endTime));
        meetingInfoHolder.tvBetweenDay.setText(betweenDay);

        long joinTime = mModel.getJoinTime();
        // A join time of zero or less shows "--" in place of a date.
        if (joinTime > 0) {
            meetingInfoHolder.tvJoinTime.setText(sdfMDHM.format(new Date(joinTime)));
        } else {
            meetingInfoHolder.tvJoinTime.setText("--");
        }

        meetingInfoHolder.iconCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the already formatted meeting number shown on screen, wrapped in the
                // schedule_item_id template, and not the raw number.
                clipboardManager.setText(String.format(getString(R.string.schedule_item_id), meetingInfoHolder.tvMeetingNum.getText().toString()));
                ToastUtil.toast(MeetingHistoryDetailActivity.this, R.string.schedule_detail_copy_meeting_number);
            }
        });
    }

    /**
     * Views are looked up in field initializers, so the holder must be built after setContentView.
     * The webinar, recurring and live tags and the participant row start hidden and are shown only
     * by the detail callback.
     */
    private class MeetingInfoHolder {
        TextView tvMeetingTitle = findViewById(R.id.tv_meeting_title);
        TextView tvStartDate = findViewById(R.id.tv_start_date);
        TextView tvMeetingNum = findViewById(R.id.tv_meeting_num);
        TextView tvStartTime = findViewById(R.id.tv_start_time);
        TextView tvBetweenDay = findViewById(R.id.tv_between_day);
        AvatarView avatarView = findViewById(R.id.avatar_view);

        TextView tvOrganizer = findViewById(R.id.tv_organizer);
        TextView tvParticipantNumber = findViewById(R.id.tv_participant_number);
        TextView tvJoinTime = findViewById(R.id.tv_join_time);
        TextView tvDuration = findViewById(R.id.tv_duration);
        View iconCopy = findViewById(R.id.icon_copy);
        TextView mTvWebinar = findViewById(R.id.tv_webinar);
        TextView mTvRecurring = findViewById(R.id.tv_recurring);
        TextView mTvLive = findViewById(R.id.tv_live);
        private View layoutParticipant = findViewById(R.id.layout_participant);

        public MeetingInfoHolder() {
            mTvWebinar.setVisibility(View.GONE);
            mTvRecurring.setVisibility(View.GONE);
            mTvLive.setVisibility(View.GONE);
            layoutParticipant.setVisibility(View.GONE);
        }
    }

    private void requestDetail() {
        // Both outcomes hide the loading indicator. The callback receives getReleasable(), so its
        // lifetime is tied to whatever that object releases.
        ServiceManager.getMeetingService().getMeetingRecordDetail(mModel.getRecordId(), new CallBack<MeetingRecordDetailEntity, Void>(getReleasable()) {
            @Override
            public void onSuccess(MeetingRecordDetailEntity entity) {
                super.onSuccess(entity);
                hideLoading();
                detailEntity = entity;

                int meetingUserCount = detailEntity.getMeetingUserCount();
                // A count of zero or less keeps the participant row hidden instead of showing "0".
                if (meetingUserCount <= 0) {
                    meetingInfoHolder.layoutParticipant.setVisibility(View.GONE);
                } else {
                    meetingInfoHolder.layoutParticipant.setVisibility(View.VISIBLE);
                    meetingInfoHolder.tvParticipantNumber.setText(String.format(getString(R.string.meeting_his_detail_participant), String.valueOf(meetingUserCount)));
                }
                loadAvatar(detailEntity);
                refreshMeetingRoom(entity.getRoomInfos());
                // meeting profile 2 marks a webinar
                boolean isWebinar = 2 == detailEntity.getMeetingProfile();
                meetingInfoHolder.mTvWebinar.setVisibility(isWebinar ? View.VISIBLE : View.GONE);
                meetingInfoHolder.mTvRecurring.setVisibility(detailEntity.isIsRecurrence() ? View.VISIBLE : View.GONE);
                meetingInfoHolder.mTvLive.setVisibility(detailEntity.isHasRtmp() ? View.VISIBLE : View.GONE);

                // A positive stop time means the meeting has ended, so the finished label replaces
                // the join button; otherwise joining is offered.
                if (detailEntity.getMeetingStopTime() > 0) {
                    refreshBtn(false);
                } else {
                    refreshBtn(true);
                }
                long joinDuration = detailEntity.getJoinDuration();
                // The duration is treated as seconds; for example, 3725 is shown as "01:02:05".
                if (joinDuration > 0) {
                    meetingInfoHolder.tvDuration.setText(formatDiff(joinDuration));
                } else {
                    meetingInfoHolder.tvDuration.setText("--");
                }
            }

            @Override
            public void onFailure(Void error) {
                super.onFailure(error);
                hideLoading();
                // On failure the screen shows the finished label, and the room area falls back to
                // whatever room data the adapter already holds.
                refreshBtn(false);
                refreshMeetingRoom(null);
            }
        });
    }

    /**
     * Exactly one of the two views is visible after each call.
     */
    private void refreshBtn(boolean isShowJoinBtn) {
        if (!isShowJoinBtn) {
            mTvFinished.setVisibility(View.VISIBLE);
            mTvJoinMeeting.setVisibility(View.GONE);
        } else {
            mTvFinished.setVisibility(View.GONE);
            mTvJoinMeeting.setVisibility(View.VISIBLE);
        }
    }

    private void loadAvatar(MeetingRecordDetailEntity entity) {
        // The contact service is found by route path; without it, the avatar and organizer name
        // stay unset and only a log line is written.
        IContactServieOf10WRouter iContactServiceRouter = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        if (iContactServiceRouter != null) {
            iContactServiceRouter.getContactDetailInfoById(entity.getOrganizerId(), new CallBack<ContactNodeEntity, String>(getReleasable()) {
                @Override
                public void onSuccess(ContactNodeEntity contactNodeEntity) {
                    super.onSuccess(contactNodeEntity);
                    // Node type 0 gets a generated header from the organizer name, and the name is
                    // taken from the summary model; any other type uses the contact's own avatar
                    // and name.
                    if (contactNodeEntity.getNodeType() == 0) {
                        HeaderHelper.setHeader(meetingInfoHolder.avatarView, entity.getOrganizerName(), MeetingEndpointType.MOBILE);
                        meetingInfoHolder.tvOrganizer.setText(mModel.getOrganizerName());
                    } else {
                        meetingInfoHolder.avatarView.setUri(contactNodeEntity);
                        meetingInfoHolder.tvOrganizer.setText(contactNodeEntity.getName());
                    }
                }
            });
        } else {
            YLog.i(TAG, "IContactServiceRouter is null");
        }
    }

    /**
     * Splits the seconds into hours, minutes and seconds and pads each one below 10 with a leading
     * zero. Hours of 100 or more print in full, so 360000 seconds becomes "100:00:00".
     */
    private String formatDiff(long totalSeconds) {
        long hour = totalSeconds / 3600;
        long minute = totalSeconds % 3600 / 60;
        long second = totalSeconds % 3600 % 60;
        return (hour > 9 ? hour : "0" + hour) + ":" + (minute > 9 ? minute : "0" + minute) + ":" + (second > 9 ? second : "0" + second);
    }

    private void initTitleBar() {
        // Hides the framework's status bar view and sizes the layout's own status_bar placeholder
        // in its place.
        getStatusBarView().setVisibility(View.GONE);
        StatusBarUtil.setFakeStatusBarHeight(findViewById(R.id.status_bar), this);
        findViewById(R.id.icon_back).setOnClickListener(v -> finish());
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until the detail has loaded, because the password is read from
        // detailEntity.
        if (v.getId() == R.id.tv_joinMeeting && detailEntity != null) {
            // The default camera and mic flags are read once for the join and read again for the
            // analytics map.
            joinMeeting(mModel.getMeetingNumber(), detailEntity.getPassword(), MeetingManager.getInstance().isDefaultOpenCamera(), MeetingManager.getInstance().isDefaultOpenMic());
            // 埋点：加入会议按钮点击事件
            Map<String, String> map = new HashMap<>();
            map.put("is_camera_open", MeetingManager.getInstance().isDefaultOpenCamera() ? "true" : "false");
            map.put("is_mic_open", MeetingManager.getInstance().isDefaultOpenMic() ? "true" : "false");
            map.put("service_type", "入会历史入会");
            AnalyticsManager.uploadBuriedPointEvent("JoinMeetingClick",
                    "joinmeeting", map);
        }
    }


    private void joinMeeting(String meetingNumber, String password, boolean defaultOpenCamera, boolean defaultOpenMic) {
        // An empty meeting number stops here with an error toast.
        if (TextUtils.isEmpty(meetingNumber)) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.entrance_meeting_id_error);
            return;
        }
        IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        // An account that is not logged in stops the join; if the account service cannot be found,
        // the join goes ahead.
        if (service != null && !service.isLogined()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_notice_account_unreged);
            return;
        }

        JoinParam joinParam = new JoinParam();
        joinParam.setPassword(password);
        // 1 opens, 2 closes the device on join
        joinParam.setDefaultOpenCamera(defaultOpenCamera ? 1 : 2);
        joinParam.setDefaultOpenMic(defaultOpenMic ? 1 : 2);

        IMeetingUIRouter ysRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        if (ysRouter != null) {
            // The number goes through getShortNumberWithStar first; if the meeting UI router
            // cannot be found, nothing happens and no message is shown.
            ysRouter.joinMeeting(getActivity(), StringUtils.getShortNumberWithStar(meetingNumber), joinParam);
        }
    }

    /**
     * The room list starts collapsed with a collapse count of 0. Tapping the header flips the
     * collapsed state in both the holder and the adapter, then refreshes the header.
     */
    private class RoomHolder {
        boolean isMeetingCollapse = true;
        View content = findViewById(R.id.layout_room);
        View empty = findViewById(R.id.layout_empty);
        View layoutCollapse = findViewById(R.id.layout_room_collapse);
        TextView tvNumber = findViewById(R.id.tv_meeting_room_number);
        YLIconFontView iconCollapse = findViewById(R.id.iv_collapse);
        RecyclerView rvMeetingRoom = findViewById(R.id.rv_meeting_room);
        MeetingRoomAdapter meetingRoomAdapter;

        public RoomHolder() {
            meetingRoomAdapter = new MeetingRoomAdapter();
            meetingRoomAdapter.setDetail(true);
            meetingRoomAdapter.setCollapseCount(0);
            meetingRoomAdapter.setCollapse(isMeetingCollapse);
            rvMeetingRoom.setAdapter(meetingRoomAdapter);
            layoutCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isMeetingCollapse = !isMeetingCollapse;
                    meetingRoomAdapter.setCollapse(isMeetingCollapse);
                    refreshMeetingRoomCollapse();
                }
            });
        }

        /**
         * If the adapter has rooms, the room section and its count are shown, with a down triangle
         * when collapsed and an up triangle when expanded; null or empty data shows the empty view
         * instead.
         */
        public void refreshMeetingRoomCollapse() {
            List<MeetingRoomInfoBean> data = meetingRoomAdapter.getData();
            if (data != null && !data.isEmpty()) {
                content.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                tvNumber.setText(String.valueOf(data.size()));
                if (data.size() > 0) {
                    if (isMeetingCollapse) {
                        iconCollapse.setText(getString(com.lanvilio.basic.resource.R.string.ic_triangle_down));
                    } else {
                        iconCollapse.setText(getString(com.lanvilio.basic.resource.R.string.ic_triangle_up));
                    }
                } else {
                    isMeetingCollapse = true;
                    meetingRoomAdapter.setCollapse(isMeetingCollapse);
                }
            } else {
                content.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshMeetingRoom(ArrayList<RoomInfoEntity> roomInfos) {
        List<MeetingRoomInfoBean> data = new ArrayList<>();
        // Null or empty input leaves the adapter's previous data in place and only refreshes the
        // view.
        if (roomInfos != null && !roomInfos.isEmpty()) {
            for (int i = 0; i < roomInfos.size(); i++) {
                RoomInfoEntity roomInfoEntity = roomInfos.get(i);
                // Rooms of type 1 are left out, so a list holding only type-1 rooms gives the
                // adapter an empty list and shows the empty view.
                if (roomInfoEntity.getType() != 1) {
                    data.add(new MeetingRoomInfoBean(roomInfoEntity.getRoomId(), roomInfoEntity.getName(), roomInfoEntity.getLocations(), roomInfoEntity.getType()));
                }
            }
            mMeetingRoomHolder.meetingRoomAdapter.setData(data);
        }
        mMeetingRoomHolder.refreshMeetingRoomCollapse();
    }

    /**
     * Any change to the current meeting list reloads the detail, which can switch the join button
     * to the finished label; without a model nothing is requested.
     */
    private final IMeetingHistoryListener meetingHistoryListener = new MeetingHistoryLsnrAdapter() {
        @Override
        public void onCurrentMeetingInfoListChanged() {
            super.onCurrentMeetingInfoListChanged();
            if (mModel == null) {
                return;
            }
            requestDetail();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateCustom so that the service no longer calls into this
        // activity.
        ServiceManager.getMeetingService().removeMeetingHistoryListener(meetingHistoryListener);
    }
}
