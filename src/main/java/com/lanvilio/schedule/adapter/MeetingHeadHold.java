/*
 * Holds the section header row of the meeting history list and shows the group's heading text in
 * meeting_header_time.
 */
package com.lanvilio.schedule.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanvilio.service.meeting.ylservice.account.bean.MeetingModelAndHead;
import com.lanvilio.yltalk.R;

public class MeetingHeadHold extends BaseViewHolder<MeetingModelAndHead> {

    View content;
    TextView meetingTime;

    public MeetingHeadHold(View view) {
        super(view);
        content = view;
        meetingTime = content.findViewById(R.id.meeting_header_time);
    }

    @Override
    public void setData(MeetingModelAndHead data, View.OnClickListener cancelClick, View.OnClickListener itemClick) {
        // Both click listeners are ignored, and a null model leaves the previous text in place.
        if (data != null) {
            meetingTime.setText(data.getHead());
        }
    }
}
