/*
 * Binds WeekItem data to WeekHolder rows. Every view type gets the same holder, and all other
 * adapter behaviour comes from BaseRecyclerAdapter.
 */
package com.lanvilio.schedule.order.adapter;

import android.view.ViewGroup;

import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.schedule.order.adapter.holder.WeekHolder;
import com.lanvilio.schedule.order.bean.WeekItem;

public class WeekAdapter extends BaseRecyclerAdapter<WeekItem, WeekHolder> {
    @Override
    protected WeekHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return new WeekHolder(parent);
    }
}
