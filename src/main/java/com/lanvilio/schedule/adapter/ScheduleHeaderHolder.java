/*
 * Binds a ScheduleModel section to the header row. The label comes from the model's header, and
 * the day text comes from the first entry's start time, or from the current time for the type-1
 * placeholder whose only item is null.
 */
package com.lanvilio.schedule.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanvilio.schedule.model.ScheduleModel;
import com.lanvilio.schedule.utils.TimeUtils;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.yltalk.R;

public class ScheduleHeaderHolder extends BaseViewHolder<ScheduleModel> {

    private TextView header;
    private TextView day;

    public ScheduleHeaderHolder(View itemView) {
        super(itemView);
        header = (TextView) itemView.findViewById(R.id.meeting_header);
        day = (TextView) itemView.findViewById(R.id.meeting_header_day);
    }

    @Override
    public void setData(ScheduleModel item, View.OnClickListener clickLsnr, View.OnClickListener itemClickLsnr) {
        if (item != null) {

            // When the first item is null and the type is not 1, the day text is not set, so a
            // recycled view keeps its earlier value.
            if (item.getScheduleItems().size() > 0 && item.getScheduleItems().get(0) != null) {
                String monthDay = TimeUtils.getMonthDay(((SimpleEntity) item.getScheduleItems().get(0)).getStartDateTime());
                day.setText(monthDay);
            } else if (item.getType() == 1) {
                String monthDay = TimeUtils.getMonthDay(System.currentTimeMillis());
                day.setText(monthDay);
            }

            header.setText(item.getHeader());
        }
    }
}
