/*
 * Binds a section header, taking the title from the bean. The look-all entry shows only when the
 * over-max flag is set and the bean's type is 0, so setOverMax has to be called before setData.
 */
package com.lanvilio.meeting.adapter

import android.view.View
import android.widget.TextView

import com.lanvilio.meeting.model.ScheduleBean
import com.lanvilio.yltalk.R

class ScheduleHeaderHolder(itemView: View) : BaseViewHolder<ScheduleBean?>(itemView) {
    private val header: TextView
    private val viewLookAll:View
    private var isOverMax: Boolean = false

    init {
        header = itemView.findViewById<TextView>(R.id.meeting_header)
        viewLookAll = itemView.findViewById<View>(R.id.layout_look_all)
    }

    fun setOverMax(isOverMax: Boolean) {
        this.isOverMax = isOverMax
    }


    override fun setData(meeting: ScheduleBean?, mJoinClickLsnr: View.OnClickListener?, mItemClickLsnr: View.OnClickListener?) {
        if (null != meeting)
            this.header.setText(meeting.header)
        // The third listener argument drives the look-all click, and the adapter passes its
        // look-all listener there.
        if (isOverMax && meeting!=null && meeting.type == 0 ) {
            viewLookAll.visibility = View.VISIBLE
            viewLookAll.setOnClickListener(View.OnClickListener { mItemClickLsnr?.onClick(it) })
        } else {
            viewLookAll.visibility = View.GONE
        }

    }
}
