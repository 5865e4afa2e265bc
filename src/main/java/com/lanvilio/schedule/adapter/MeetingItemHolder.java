/*
 * Fills one meeting history row from a MeetingRecordSummaryEntity: title, time, formatted meeting
 * number, organizer and the recurring, webinar and live badges. The record is stored in the row's
 * tag so the itemClick listener passed in can retrieve it when the row is tapped.
 */
package com.lanvilio.schedule.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordSummaryEntity;
import com.lanvilio.utils.PhoneUtil;
import com.lanvilio.yltalk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MeetingItemHolder extends BaseViewHolder<MeetingRecordSummaryEntity> {
    /**
     * Per-holder formatter for hours and minutes in 24-hour form, for example 14:05.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    View content;
    View iconCall;
    TextView meetingTitle;
    TextView tvRecurring;
    TextView tvWebinar;
    TextView tvLive;
    TextView tvOrganizer;
    TextView tvTime;
    TextView tvNum;

    public MeetingItemHolder(View view) {
        super(view);
        content = view;
        meetingTitle = content.findViewById(R.id.meeting_title);
        iconCall = content.findViewById(R.id.icon_call);

        tvRecurring = content.findViewById(R.id.tv_recurring);
        tvWebinar = content.findViewById(R.id.tv_webinar);
        tvLive = content.findViewById(R.id.tv_live);
        tvTime = content.findViewById(R.id.meeting_time);
        tvNum = content.findViewById(R.id.tv_meeting_number);
        tvOrganizer = content.findViewById(R.id.tv_organizer);
    }

    @Override
    public void setData(MeetingRecordSummaryEntity data, View.OnClickListener cancelClick, View.OnClickListener itemClick) {
        if (data != null) {
            // Uses the basic resource tag id that MeetingHistoryAdapter's listener reads back;
            // storing under any other id would hand that listener null.
            content.setTag(com.lanvilio.basic.resource.R.id.tag_meeting, data);
            content.setOnClickListener(itemClick);
            // The call icon is shown only for records whose invitation was not accepted.
            iconCall.setVisibility(data.isAcceptInvitation() ? View.GONE : View.VISIBLE);
            meetingTitle.setText(data.getTitle());
            long joinTime = data.getJoinTime();
            // Picks the same effective time as the adapter's sort, join time when positive and
            // start time otherwise, so the times within a day read in descending order.
            if (joinTime > 0) {
                tvTime.setText(sdf.format(new Date(joinTime)));
            } else {
                tvTime.setText(sdf.format(new Date(data.getMeetingStartTime())));
            }
            tvNum.setText(PhoneUtil.getFormatNumber(data.getMeetingNumber()));
            // Builds a "label: name" string from the localized organizer label and the organizer
            // name.
            tvOrganizer.setText(String.format("%s: %s", content.getContext().getString(R.string.meeting_his_organizer), data.getOrganizerName()));
            tvRecurring.setVisibility(data.isIsRecurrence() ? View.VISIBLE : View.GONE);
            // profile 2 marks a webinar
            tvWebinar.setVisibility(data.getMeetingProfile() == 2 ? View.VISIBLE : View.GONE);
            // The live badge is shown only when the record reports RTMP.
            if (data.isHasRtmp()) {
                tvLive.setVisibility(View.VISIBLE);
            } else {
                tvLive.setVisibility(View.GONE);
            }
        }
    }
}
