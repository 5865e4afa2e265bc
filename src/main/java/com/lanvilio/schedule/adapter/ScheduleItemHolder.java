/*
 * Binds one SimpleEntity to a meeting row and shows the empty layout when the entity is null, as
 * for today's placeholder. Each branch sets visibility both ways because recycled views keep their
 * previous state. The entity is stored as view tags that the adapter's click listeners read back.
 */
package com.lanvilio.schedule.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvilio.schedule.utils.MeetingUtil;
import com.lanvilio.utils.PhoneUtil;
import com.lanvilio.ylservice.schedule.bean.SimpleEntity;
import com.lanvilio.yltalk.R;

public class ScheduleItemHolder extends BaseViewHolder<SimpleEntity> {

    /**
     * The adapter sets this to the item's position within its section on every bind. setData does
     * not read it.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    View content;
    TextView join;
    TextView title;
    TextView subTitle;
    TextView subSubTitle;
    TextView mTvWebinar;
    TextView mTvRecurring;
    TextView mTvLive;
    TextView mTvStartTime;
    TextView mTvEndTime;
    TextView mBetweenDay;
    View mIconJoin;
    TextView mTvMeetingTag;
    View mLlMeetingNumber;
    View mLlMeetingRoom;
    View layoutEmpty;
    View layoutItem;
    int position;
    View iconPhone;

    public ScheduleItemHolder(View itemView) {
        super(itemView);
        content = itemView;
        join = (TextView) content.findViewById(R.id.btn_join);
        title = (TextView) content.findViewById(R.id.title);
        subTitle = (TextView) content.findViewById(R.id.sub_title);
        subSubTitle = (TextView) content.findViewById(R.id.sub_sub_title);
        mTvWebinar = (TextView) content.findViewById(R.id.tv_webinar);
        mTvRecurring = (TextView) content.findViewById(R.id.tv_recurring);
        mTvLive = (TextView) content.findViewById(R.id.tv_live);
        mTvStartTime = (TextView) content.findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) content.findViewById(R.id.tv_end_time);
        mBetweenDay = (TextView) content.findViewById(R.id.tv_between_time);
        mTvMeetingTag = (TextView) content.findViewById(R.id.tv_meeting_tag);
        mIconJoin = content.findViewById(R.id.icon_into);
        mLlMeetingNumber = content.findViewById(R.id.ll_meeting_number);
        mLlMeetingRoom = content.findViewById(R.id.ll_meeting_room);
        layoutEmpty = content.findViewById(R.id.layout_empty);
        layoutItem = content.findViewById(R.id.layout_item);
        iconPhone = content.findViewById(R.id.icon_phone);
    }

    @Override
    public void setData(SimpleEntity item, View.OnClickListener clickLsnr, View.OnClickListener itemClickLsnr) {
        if (item != null) {
            layoutEmpty.setVisibility(View.GONE);
            layoutItem.setVisibility(View.VISIBLE);

            // The phone icon shows only for an in-meeting entry that has not accepted the
            // invitation. fillData sets accepted to true on matched entries, so only appended
            // running meetings can show it.
            if (!item.isInMeeting()) {
                iconPhone.setVisibility(View.GONE);
            } else {
                iconPhone.setVisibility(item.isAcceptInvitation() ? View.GONE : View.VISIBLE);
            }

            title.setText(item.getSubject());
            if (!TextUtils.isEmpty(item.getConferenceNo())) {
                mLlMeetingNumber.setVisibility(View.VISIBLE);
                subTitle.setText(PhoneUtil.getFormatNumber(item.getConferenceNo()));
            } else {
                mLlMeetingNumber.setVisibility(View.GONE);
            }
            // The room row needs a non-empty room list and a non-empty formatted name. Otherwise
            // it is hidden.
            if (item.getRooms() != null && item.getRooms().size() > 0) {
                mLlMeetingRoom.setVisibility(View.VISIBLE);
                String rooms = MeetingUtil.getMeetingRoomName(item.getRooms(), false);
                if (TextUtils.isEmpty(rooms)) {
                    mLlMeetingRoom.setVisibility(View.GONE);
                } else {
                    subSubTitle.setText(rooms);
                }

            } else {
                mLlMeetingRoom.setVisibility(View.GONE);
            }

            // 3为直播会议
            boolean isWebinar = 3 == item.getProfile();
            mTvWebinar.setVisibility(isWebinar ? View.VISIBLE : View.GONE);
            // 0\1为正常会议
            mTvRecurring.setVisibility(item.getRecurrenceType() == 0
                    || item.getRecurrenceType() == 1 ? View.GONE : View.VISIBLE);
            if (item.isInMeeting()) {
                mTvMeetingTag.setText(R.string.meeting_go_on);
                mTvMeetingTag.setTextColor(ContextCompat.getColor(mTvMeetingTag.getContext(), com.lanvilio.basic.resource.R.color.com_vc_6));
            } else {
                // Clears the tag text so that a recycled row does not keep an earlier in-meeting
                // label.
                mTvMeetingTag.setText("");
            }

            mTvLive.setVisibility(item.isIsRtmp() ? View.VISIBLE : View.GONE);

            long startTime = item.getStartDateTime();
            mTvStartTime.setText(String.format("%s - ", MeetingUtil.getTimeHm(startTime)));
            String endTime = MeetingUtil.getTimeHm(item.getEndDateTime());

            String betweenDay = MeetingUtil.getBetweenDays(item);
            if (!TextUtils.isEmpty(endTime)) {
                mTvEndTime.setText(endTime);
            } else {
                mTvEndTime.setText("");
            }
            mBetweenDay.setText(betweenDay);

            // Uses a keyed tag so the entity does not clash with the holder stored as the view's
            // plain tag.
            layoutItem.setTag(com.lanvilio.basic.resource.R.id.tag_1, item);
            layoutItem.setOnClickListener(itemClickLsnr);

            // An in-meeting entry shows the join button with the entity as its plain tag for the
            // join listener. Other entries show the arrow icon instead.
            if (item.isInMeeting()) {
                mIconJoin.setVisibility(View.GONE);
                join.setVisibility(View.VISIBLE);
                join.setTag(item);
                join.setOnClickListener(clickLsnr);
            } else {
                mIconJoin.setVisibility(View.VISIBLE);
                join.setVisibility(View.GONE);
            }

        } else {
            // A null entity shows the empty layout. The adapter's placeholder section relies on
            // this.
            layoutEmpty.setVisibility(View.VISIBLE);
            layoutItem.setVisibility(View.GONE);
        }


    }


}
