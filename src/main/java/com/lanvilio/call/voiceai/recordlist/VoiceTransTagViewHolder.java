/*
 * Binds a marker row showing when translation started or ended, with its elapsed time formatted
 * the same way as record rows. Only SubtitleTimeEntity items are filled in; anything else leaves
 * the row's views unchanged.
 */
package com.lanvilio.call.voiceai.recordlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ISubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleTimeEntity;
import com.lanvilio.yltalk.R;

public class VoiceTransTagViewHolder extends BaseViewHolder<ISubtitleEntity> {

    private TextView mTimeTV;
    private TextView mTagTV;

    public VoiceTransTagViewHolder(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        mTimeTV = itemView.findViewById(R.id.tv_time);
        mTagTV = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void updateView(ISubtitleEntity iSubtitleEntity, int position) {
        super.updateView(iSubtitleEntity, position);
        // isStart picks the start or end label, and the time uses the local formatTime, so 61
        // seconds shows "01:01".
        if (iSubtitleEntity instanceof SubtitleTimeEntity) {
            SubtitleTimeEntity subtitleTimeEntity = (SubtitleTimeEntity) iSubtitleEntity;
            String timeStr = formatTime(subtitleTimeEntity.getCreateSecond());
            mTimeTV.setText(timeStr);
            if (subtitleTimeEntity.isStart()) {
                mTagTV.setText(R.string.tk_meeting_start_translate);
            } else {
                mTagTV.setText(R.string.tk_meeting_end_translate);
            }
        }
    }

    private static String formatTime(int second) {
        int sec = second % 60;
        int min = (second / 60) % 60;
        int hour = (second / 3600);
        if (hour <= 0) {
            return formatStr(min) + ":" + formatStr(sec);
        }
        return formatStr(hour) + ":" + formatStr(min) + ":" + formatStr(sec);
    }

    private static String formatStr(int timePart) {
        return timePart < 10 ? ("0" + timePart) : (timePart + "");
    }
}
