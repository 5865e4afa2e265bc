/*
 * RecyclerView adapter listing devices that are in a meeting. Each row shows the meeting subject,
 * number, room, time range and the webinar, recurring and live tags. refreshRoomInfo merges newer
 * room info and start and end times into the existing models, matching by meeting id, then redraws
 * every row. The holder registers the device-change button and item1 for click handling through
 * the base adapter.
 */
package com.lanvilio.schedule.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.schedule.model.DeviceMeetingDataModel;
import com.lanvilio.schedule.model.MeetingDevicesModel;
import com.lanvilio.schedule.utils.MeetingUtil;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.CurrentMeetingInfoEntity;
import com.lanvilio.utils.PhoneUtil;
import com.lanvilio.yltalk.R;

import java.util.List;

public class DeviceMeetingAdapter extends BaseRecyclerAdapter<MeetingDevicesModel, DeviceMeetingAdapter.Holder> {

    private static final String TAG = "DeviceMeetingAdapter";

    @Override
    protected Holder createBaseViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent, R.layout.device_item_meeting);
    }

    /**
     * 刷新对应会议的房间信息
     *
     */
    public void refreshRoomInfo(List<CurrentMeetingInfoEntity> infoList) {
        // Changes the current models in place. A model with no meeting data, or with no entry
        // matching its meeting id, keeps its old values.
        if (infoList == null) {
            return;
        }
        List<MeetingDevicesModel> list = this.getData();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            MeetingDevicesModel model = list.get(i);
            if (model == null || model.getMeetingData() == null) {
                continue;
            }

            CurrentMeetingInfoEntity info = getCurrentMeetingInfo(model.getMeetingData().getMeetingId(), infoList);
            if (info == null) {
                continue;
            }

            DeviceMeetingDataModel meetingData = model.getMeetingData();
            meetingData.setRoomInfos(info.getRoomInfos());
            meetingData.setStartTime(info.getStartTime());
            meetingData.setEndTime(info.getEndTime());
        }
        notifyDataSetChanged();
    }

    /**
     * Linear search that returns the first entry with an equal meeting id. It returns null for an
     * empty id or when nothing matches.
     */
    private CurrentMeetingInfoEntity getCurrentMeetingInfo(String meetingNo, List<CurrentMeetingInfoEntity> infoList) {
        if (infoList != null && !TextUtils.isEmpty(meetingNo)) {
            for (int i = 0; i < infoList.size(); i++) {
                CurrentMeetingInfoEntity entity = infoList.get(i);
                if (entity.getMeetingId().equals(meetingNo)) {
                    return entity;
                }
            }
        }
        return null;
    }

    static class Holder extends com.lanvilio.call.adapter.BaseViewHolder<MeetingDevicesModel> {
        TextView join;
        TextView title;
        TextView subTitle;
        TextView deviceJoinMeeting;
        View content;
        TextView mTvStartTime;
        TextView mTvEndTime;
        TextView tvRoom;
        TextView mTvRecurring;
        TextView mTvWebinar;
        View mLlMeetingNumber;
        View mLlMeetingRoom;
        TextView mTvLive;

        public Holder(ViewGroup itemView, int resId) {
            super(itemView, resId);
        }

        @Override
        protected void initView(View view) {
            super.initView(view);
            content = (View) view;

            join = content.findViewById(R.id.btn_device_change);
            title = content.findViewById(R.id.title);
            subTitle = content.findViewById(R.id.sub_title);
            deviceJoinMeeting = content.findViewById(R.id.tv_device_in_meeting);
            mTvStartTime = content.findViewById(R.id.tv_start_time);
            mTvEndTime = content.findViewById(R.id.tv_end_time);
            tvRoom = content.findViewById(R.id.tv_room);
            mLlMeetingRoom = content.findViewById(R.id.ll_meeting_room);
            mLlMeetingNumber = content.findViewById(R.id.ll_meeting_number);
            mTvWebinar = content.findViewById(R.id.tv_webinar);
            mTvRecurring = content.findViewById(R.id.tv_recurring);
            mTvLive = content.findViewById(R.id.tv_live);

            // Clicks on these two ids are routed through the base holder to the adapter's
            // listeners.
            addOnClickListener(R.id.btn_device_change);
            addOnClickListener(R.id.item1);
        }

        @Override
        public void updateView(MeetingDevicesModel data, int index) {
            super.updateView(data, index);
            // Every bound model must carry meeting data. PresenceHelper.getOnMeetingDevices always
            // sets one.
            DeviceMeetingDataModel meetingData = data.getMeetingData();
            deviceJoinMeeting.setText(AppWrapper.getString(R.string.main_device_in_meeting, meetingData.getDeviceName()));
            if (!TextUtils.isEmpty(meetingData.getMeetingNum())) {
                mLlMeetingNumber.setVisibility(View.VISIBLE);
                subTitle.setText(PhoneUtil.getFormatNumber(meetingData.getMeetingNum()));
            } else {
                mLlMeetingNumber.setVisibility(View.GONE);
            }
            title.setText(meetingData.getSubject());
            // The room line shows only when there are room infos and MeetingUtil resolves them to
            // a non-empty name.
            if (meetingData.getRoomInfos() != null && meetingData.getRoomInfos().size() > 0) {
                mLlMeetingRoom.setVisibility(View.VISIBLE);
                String roomName = MeetingUtil.getMeetingRoomName(meetingData.getRoomInfos(), false);
                if (!TextUtils.isEmpty(roomName)) {
                    tvRoom.setText(roomName);
                } else {
                    mLlMeetingRoom.setVisibility(View.GONE);
                }
            } else {
                mLlMeetingRoom.setVisibility(View.GONE);
            }
            mTvStartTime.setText(MeetingUtil.getTimeHm(meetingData.getStartTime()) + " - ");
            long endTime = meetingData.getEndTime();
            String endHm = MeetingUtil.getTimeHm(endTime);
            String betweenDays = MeetingUtil.getBetweenDays(meetingData.getStartTime(), endTime);
            // The end time is followed by the day-difference suffix, and the span colors only that
            // suffix. If endHm is 5 characters and betweenDays adds 3, the text is 8 long and the
            // yellow span covers 5 to 8.
            if (!TextUtils.isEmpty(endHm)) {
                String textStr = endHm + betweenDays;
                SpannableString spannableString = new SpannableString(textStr);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppWrapper.getResources().getColor(com.lanvilio.basic.resource.R.color.cloud_text_yellow));
                spannableString.setSpan(colorSpan, endHm.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvEndTime.setText(spannableString);
            } else {
                mTvEndTime.setText("");
            }
            // profile 2 marks a webinar
            boolean isWebinar = (meetingData.getMeetingProfile() == 2);
            mTvWebinar.setVisibility(isWebinar ? View.VISIBLE : View.GONE);
            // Recurring and live tags follow the model's flags and are reset on each bind for
            // recycled rows.
            mTvRecurring.setVisibility(meetingData.isRecurrence() ? View.VISIBLE : View.GONE);
            mTvLive.setVisibility(meetingData.isHasRtmp() ? View.VISIBLE : View.GONE);
        }
    }
}
