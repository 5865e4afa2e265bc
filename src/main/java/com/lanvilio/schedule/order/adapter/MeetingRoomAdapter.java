/*
 * Shows meeting rooms in a list that starts collapsed to at most three rows. setCollapse and
 * setDetail refresh the whole list, and the detail flag is handed to each holder when it is
 * created.
 */
package com.lanvilio.schedule.order.adapter;

import android.view.ViewGroup;

import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.schedule.order.adapter.holder.MeetingRoomHolder;
import com.lanvilio.schedule.order.bean.MeetingRoomInfoBean;

public class MeetingRoomAdapter extends BaseRecyclerAdapter<MeetingRoomInfoBean, MeetingRoomHolder> {
    private boolean isCollapse = true;
    private boolean isDetail = false;
    private int COLLAPSE_COUNT = 3;

    public MeetingRoomAdapter() {
    }

    public void setCollapseCount(int count) {
        // No refresh follows, so a new count shows only after the next data change or setCollapse
        // call.
        COLLAPSE_COUNT = count;
    }

    public void setCollapse(boolean collapse) {
        isCollapse = collapse;
        notifyDataSetChanged();
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
        notifyDataSetChanged();
    }

    @Override
    protected MeetingRoomHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return new MeetingRoomHolder(parent, isDetail);
    }

    /**
     * 收起时最多返回 COLLAPSE_COUNT 项，展开时返回全部
     */
    @Override
    public int getItemCount() {
        // For example, with five rooms and the default count, this returns 3 while collapsed and
        // the base count once expanded.
        if (isCollapse && mData != null && mData.size() > COLLAPSE_COUNT) {
            return COLLAPSE_COUNT;
        }
        return super.getItemCount();
    }
}
