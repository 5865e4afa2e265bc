/*
 * Binds one schedule row and picks between two layouts by type. Type 0 rows get a join button, the
 * start time, a status countdown and video numbers, while other types show the join time and an
 * arrow icon. Each branch sets every view it toggles, so a recycled view keeps nothing from its
 * previous entity. Binding ends by tagging views with the entity and attaching the adapter's
 * listeners, which read those tags back on click.
 */
package com.lanvilio.meeting.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.meeting.model.ScheduleEntity
import com.lanvilio.meeting.util.ScheduleUtil
import com.lanvilio.yltalk.R

class ScheduleItemHolder(itemView: View) : BaseViewHolder<ScheduleEntity>(itemView) {
    /**
     * All views are nullable and only used through safe calls, so a layout that lacks one of them
     * just skips it.
     */
    private var iconLayout: View?
    private var iconLogo: YLIconFontView?
    private var iconInto: YLIconFontView?
    private var tvName: TextView?
    private var tvNumber: TextView?
    private var tvThirdNumber: TextView?
    private var tvStartTime: TextView?
    private var tvStatus: TextView?
    private var tvJoin: TextView?
    private var tvTime: TextView?

    init {
        iconLayout = itemView.findViewById<View>(R.id.icon_layout)
        iconLogo = itemView.findViewById<YLIconFontView>(R.id.icon_logo)
        iconInto = itemView.findViewById<YLIconFontView>(R.id.icon_into)
        tvName = itemView.findViewById<TextView>(R.id.tv_name)
        tvNumber = itemView.findViewById<TextView>(R.id.tv_number)
        tvThirdNumber = itemView.findViewById<TextView>(R.id.tv_third_number)
        tvStartTime = itemView.findViewById<TextView>(R.id.tv_start_time)
        tvStatus = itemView.findViewById<TextView>(R.id.tv_status)
        tvJoin = itemView.findViewById<TextView>(R.id.tv_join)
        tvTime = itemView.findViewById<TextView>(R.id.tv_time)
    }


    override fun setData(meeting: ScheduleEntity, mJoinClickLsnr: View.OnClickListener?, mItemClickLsnr: View.OnClickListener?) {
        if (meeting.type == 0) {
            tvJoin?.visibility = View.VISIBLE
            iconInto?.visibility = View.GONE
            iconLayout?.setBackgroundResource(R.drawable.bg_r6_main1)
            iconLogo?.setTextColor(ContextCompat.getColor(itemView.context, com.lanvilio.basic.resource.R.color.com_main_6))

            val startTime = meeting.startTime
            tvStartTime?.text = AppWrapper.getString(R.string.tk_meeting_start_time) + "  " + ScheduleUtil.getTimeHm(startTime)
            // The date label is highlighted when the start falls today and shown in gray
            // otherwise.
            if (ScheduleUtil.isToday(startTime)) {
                tvTime?.setTextColor(ContextCompat.getColor(itemView.context, com.lanvilio.basic.resource.R.color.com_main_6))
            } else {
                tvTime?.setTextColor(ContextCompat.getColor(itemView.context, com.lanvilio.basic.resource.R.color.com_gray_9))
            }
            // This check runs first, so an entity it accepts never shows the countdown.
            if (ScheduleUtil.isAboutToBegin(meeting)) {
                tvStatus?.visibility = View.VISIBLE
                tvStatus?.setTextColor(ContextCompat.getColor(itemView.context, com.lanvilio.basic.resource.R.color.com_green_6))
                tvStatus?.setText(R.string.meeting_go_on)
            } else {
                // A result above zero is read as the milliseconds left within the one-hour window.
                val timeToBegin = ScheduleUtil.isInTimeToBegin(meeting, (60 * 60 * 1000).toLong())
                if (timeToBegin > 0) {
                    tvStatus?.visibility = View.VISIBLE
                    // Counts whole minutes plus one: 90,000 ms gives 1 + 1 = 2, and 59,999 ms
                    // gives 0 + 1 = 1.
                    val min = timeToBegin / 1000 / 60 + 1
                    tvStatus?.setTextColor(ContextCompat.getColor(itemView.context, com.lanvilio.basic.resource.R.color.com_orange_6))
                    tvStatus?.text = String.format(itemView.context.getString(R.string.tk_meeting_time_to_begin), " " + min)
                } else {
                    tvStatus?.visibility = View.GONE
                }
            }
            // The date label text comes from the start time here and from the join time in the
            // other branch.
            tvTime?.text = ScheduleUtil.getSection(startTime)

            if (meeting.isVideo) {
                tvNumber?.visibility = View.VISIBLE
                tvNumber?.text = String.format(AppWrapper.getString(R.string.schedule_ume_item_id), meeting.conferenceNo)
            } else {
                tvNumber?.visibility = View.GONE
            }
            if (meeting.hasThirdVideo) {
                tvThirdNumber?.visibility = View.VISIBLE
                // the third-party number label depends on the platform type
                tvThirdNumber?.text = if (meeting.thirdVideoInfo?.platformType == 1)
                    String.format(AppWrapper.getString(R.string.schedule_third_tc_item_id), meeting.thirdVideoInfo?.conferenceNo) else if (meeting.thirdVideoInfo?.platformType == 6)
                    String.format(AppWrapper.getString(R.string.schedule_third_yl_item_id), meeting.thirdVideoInfo?.conferenceNo) else if (meeting.thirdVideoInfo?.platformType == 11)
                    String.format(AppWrapper.getString(R.string.schedule_third_tm_item_id), meeting.thirdVideoInfo?.conferenceNo) else String.format(AppWrapper.getString(R.string.schedule_third_item_id), meeting.thirdVideoInfo?.conferenceNo)
            } else {
                tvThirdNumber?.visibility = View.GONE
            }
        } else {
            iconLayout?.setBackgroundResource(R.drawable.bg_r6_gray2)
            iconLogo?.setTextColor(ContextCompat.getColor(itemView.context, com.lanvilio.basic.resource.R.color.com_gray_7))

            val joinTime = meeting.joinTime
            tvStartTime?.text= AppWrapper.getString(R.string.meeting_hold_item_time) + ScheduleUtil.getTimeHm(joinTime)
            tvTime?.setTextColor(ContextCompat.getColor(itemView.context, com.lanvilio.basic.resource.R.color.com_gray_9))
            tvTime?.text = ScheduleUtil.formatSectionDate(joinTime)

            tvJoin?.visibility = View.GONE
            tvStatus?.visibility = View.GONE
            iconInto?.visibility = View.VISIBLE

            if (meeting.isVideo) {
                tvNumber?.visibility = View.VISIBLE
                tvNumber?.text= String.format(AppWrapper.getString(R.string.schedule_item_id), meeting.conferenceNo)
            } else {
                tvNumber?.visibility = View.GONE
            }
            // Hidden in every case here, so a reused type 0 row drops its third-party number.
            tvThirdNumber?.visibility = View.GONE
        }

        // Visibility of the date label depends only on this flag, in both branches.
        if (meeting.enableShowTime) {
            tvTime?.visibility = View.VISIBLE
        } else {
            tvTime?.visibility = View.GONE
        }


        tvName?.text = meeting.title
        // The join button's plain tag carries the entity for the adapter's join listener, and it
        // is set even when the button is hidden.
        tvJoin?.setOnClickListener(mJoinClickLsnr)
        tvJoin?.setTag(meeting)

        // Stored under a key because the adapter keeps this holder in the view's plain tag and
        // casts it back on reuse; overwriting that tag would break the cast.
        itemView.setTag(com.lanvilio.basic.resource.R.id.tag_1, meeting)
        itemView.setOnClickListener(mItemClickLsnr)
    }
}
