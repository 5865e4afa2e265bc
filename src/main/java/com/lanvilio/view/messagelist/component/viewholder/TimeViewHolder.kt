/*
 * Adds a time label to the holder: each refreshView first lets the base store mData, then shows
 * the formatted bornTime when isShowTime is true and hides the label otherwise.
 */
package com.lanvilio.view.messagelist.component.viewholder

import android.view.View
import android.widget.TextView
import com.lanvilio.im.core.R
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.schedule.utils.TimeUtils

open class TimeViewHolder(view: View) : BaseViewHolder(view) {
    protected val mTime: TextView?
    override fun refreshView(data: ChatMessageEntity?, position: Int) {
        super.refreshView(data, position)
        showTime()
    }


    init {
        mTime = view.findViewById(R.id.tv_msg_time)
    }

    protected fun showTime() {
        val isShowTime = mData != null && mData?.isShowTime == true
        if (isShowTime) {
            mTime?.visibility = View.VISIBLE
            mData?.apply {
                mTime?.text = TimeUtils.getFormatTimeStr(bornTime, mContext.resources)
            }
        } else {
            // GONE rather than INVISIBLE, so rows without a time take no space for it; a null
            // mData also ends up here.
            mTime?.visibility = View.GONE
        }
    }
}
