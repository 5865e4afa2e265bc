/*
 * Feeds a sectioned list in which each ScheduleBean is one section with a header row, and its
 * scheduleItems are the rows beneath it. refreshData replaces the held list and notifies the list.
 * The header and item getters inflate a layout once, keep the holder in the view's plain tag, and
 * rebind that holder when the view is reused. Clicks arrive at three shared listeners, which read
 * the clicked entity back from view tags set by ScheduleItemHolder and pass it on to the optional
 * EventListener.
 */
package com.lanvilio.meeting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanvilio.base.view.pinnedheaderlistview.SectionedBaseAdapter
import com.lanvilio.basic.resource.R
import com.lanvilio.meeting.model.ScheduleBean
import com.lanvilio.meeting.model.ScheduleEntity

class ScheduleAdapter : SectionedBaseAdapter() {
    /**
     * Stays null until setEventListener is called, and while it is null the safe calls below drop
     * every click.
     */
    private var mEventListener: EventListener? = null
    private var isOverMax: Boolean = false

    /**
     * Reads the plain tag that ScheduleItemHolder puts on its join button.
     */
    private val mJoinClickLsnr = View.OnClickListener { v ->
        val meetingEntity = v.getTag() as ScheduleEntity
        mEventListener?.onClickJoinBtn(meetingEntity)
    }
    /**
     * Reads the tag_1 keyed tag, because the row view's plain tag holds the holder.
     */
    private val mItemClickLsnr = View.OnClickListener { v ->
        val meetingEntity = v.getTag(R.id.tag_1) as ScheduleEntity
        mEventListener?.onClickItem(meetingEntity)
    }
    private val mClickLookAll = View.OnClickListener { v ->
        mEventListener?.onClickLookAll()
    }

    private val mDataList: ArrayList<ScheduleBean> = ArrayList()

    /**
     * Exposes the same backing list as read-only, so it reflects later refreshes.
     */
    val dataList: List<ScheduleBean>
        get() = mDataList

    interface EventListener {
        fun onClickJoinBtn(meeting:ScheduleEntity)
        fun onClickItem(meeting:ScheduleEntity)
        fun onClickLookAll()
    }

    /**
     * A null or empty list clears all sections but keeps the previous isOverMax value.
     */
    fun refreshData(list: List<ScheduleBean>?, isOverMax: Boolean) {
        if (list != null && list.isNotEmpty()) {
            mDataList.clear()
            mDataList.addAll(list)
            this.isOverMax = isOverMax
            notifyDataSetChanged()
        } else {
            mDataList.clear()
            notifyDataSetChanged()
        }
    }

    override fun getSectionHeaderView(section: Int, convertView: View?, parent: ViewGroup?): View {
        if (convertView == null) {
            val v = LayoutInflater.from(parent?.context).inflate(com.lanvilio.yltalk.R.layout.tk_item_header, parent, false)
            val holder = ScheduleHeaderHolder(v)
            // The flag is set before setData because setData reads it to decide whether to show
            // the look-all entry.
            holder.setOverMax(isOverMax)
            holder.setData(mDataList[section],null,mClickLookAll)
            v.setTag(holder)
            return v
        } else {
            val holder = convertView.getTag() as ScheduleHeaderHolder
            holder.setOverMax(isOverMax)
            holder.setData(mDataList[section], null, mClickLookAll)
        }
        return convertView
    }

    override fun getItem(section: Int, position: Int): Any? {
        // Gives null when a section has no scheduleItems; getCountForSection reports zero rows for
        // such a section.
        return mDataList[section].scheduleItems?.get(position)
    }

    override fun getItemId(section: Int, position: Int): Long {
        return position.toLong()
    }

    override fun getItemView(section: Int, position: Int, convertView: View?, parent: ViewGroup?): View {
        if (convertView == null) {
            val v = LayoutInflater.from(parent?.context).inflate(com.lanvilio.yltalk.R.layout.tk_item_meeting, parent, false)
            val holder = ScheduleItemHolder(v)
            val meetingEntity = getItem(section, position) as ScheduleEntity
            holder.setData(meetingEntity, mJoinClickLsnr, mItemClickLsnr)
            v.setTag(holder)
            return v
        } else {
            val holder = convertView.getTag() as ScheduleItemHolder
            val meetingEntity = getItem(section, position) as ScheduleEntity
            holder.setData(meetingEntity, mJoinClickLsnr, mItemClickLsnr)
        }
        return convertView
    }

    override fun getSectionCount(): Int {
        return mDataList.size
    }

    override fun getCountForSection(section: Int): Int {
        return mDataList[section].scheduleItems?.size?:0
    }

    fun setEventListener(listener: EventListener?) {
        this.mEventListener = listener
    }

    override fun getLeftSlidable(touchPosition: Int): Boolean {
        return false
    }
}
