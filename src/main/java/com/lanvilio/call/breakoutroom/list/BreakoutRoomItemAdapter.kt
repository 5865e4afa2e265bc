/*
 * Feeds an expandable list in which each group is a breakout room entity and each child is one
 * entry of that room's users list. setData replaces the whole group list and returns the new group
 * count. Views are recycled by keeping their render object in the view tag:
 * BreakoutRoomGroupRender for groups and BreakoutRoomItemRender for children. The listener passed
 * to setItemEventCallback is handed to each render on every bind, so a new listener applies to
 * rows bound after it is set.
 */
package com.lanvilio.call.breakoutroom.list

import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import com.lanvilio.call.breakoutroom.render.BaseRender
import com.lanvilio.call.breakoutroom.render.BreakoutRoomGroupRender
import com.lanvilio.call.breakoutroom.render.BreakoutRoomItemRender
import com.lanvilio.call.breakoutroom.render.ItemClickListener
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomItemEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BreakoutRoomUserEntity

class BreakoutRoomItemAdapter : BaseExpandableListAdapter() {
    companion object {
        private const val TAG = "BreakoutRoomItemAdapter"
    }

    /**
     * Group and child positions index straight into this list and each room's users, so a position
     * left over from an older data set throws IndexOutOfBoundsException.
     */
    private val mGroupList: MutableList<BreakoutRoomItemEntity> = ArrayList()
    private var itemEvent: ItemClickListener? = null
    fun clear() {
        mGroupList.clear()
        notifyDataSetChanged()
    }

    fun setData(group: List<BreakoutRoomItemEntity>): Int {
        // clear() already notifies, so observers first see an empty list and then the new one.
        clear()
        mGroupList.addAll(group)
        notifyDataSetChanged()
        return mGroupList.size
    }

    fun getGroupIndex(entity: BreakoutRoomItemEntity): Int {
        // Matches by equals and returns -1 when the entity is absent.
        return mGroupList.indexOf(entity)
    }

    override fun getGroupCount(): Int {
        return mGroupList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return mGroupList[groupPosition].users.size
    }

    override fun getGroup(groupPosition: Int): BreakoutRoomItemEntity {
        return mGroupList[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): BreakoutRoomUserEntity {
        return mGroupList[groupPosition].users[childPosition]
    }

    /**
     * Every group and child reports id 0; this goes with hasStableIds returning false, so ids are
     * not used to track rows.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return 0
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView
        val groupViewHolder: BaseRender<BreakoutRoomItemEntity>
        if (convertView == null) {
            groupViewHolder = BreakoutRoomGroupRender()
            convertView = groupViewHolder.create(parent.context, parent)
            convertView?.tag = groupViewHolder
        } else {
            // A recycled group view is expected to carry a BreakoutRoomGroupRender in its tag.
            groupViewHolder = convertView.tag as BreakoutRoomGroupRender
        }
        val group = getGroup(groupPosition)
        // Copies the list's expansion state into the entity so the render can draw the matching
        // state.
        group.isExpanded = isExpanded
        groupViewHolder.setItemEvent(itemEvent)
        (groupViewHolder as BreakoutRoomGroupRender).bindData(group)
        return convertView!!
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView
        // 复用已有的渲染器，否则丢弃旧视图重新创建
        val childRender = if (convertView != null && convertView.tag is BaseRender<*>) {
            convertView.tag as BreakoutRoomItemRender
        } else {
            convertView = null
            null
        }
        val childViewHolder = childRender ?: createNewChildRender()
        if (convertView == null) {
            convertView = childViewHolder.create(parent.context, parent)
            convertView?.tag = childViewHolder
        }
        childViewHolder.setItemEvent(itemEvent)
        childViewHolder.bindData(getChild(groupPosition, childPosition))
        // create returns a nullable view; the non-null assertion relies on the render always
        // building one.
        return convertView!!
    }

    private fun createNewChildRender(): BaseRender<BreakoutRoomUserEntity> {
        return BreakoutRoomItemRender()
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    fun setItemEventCallback(itemEventCallback: ItemClickListener?) {
        itemEvent = itemEventCallback
    }
}
