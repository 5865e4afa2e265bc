/*
 * Shows one weekday choice in an item_week row. initView caches the name label and check box, and
 * updateView copies the item's name and selected state into them. A null item leaves the views as
 * they were.
 */
package com.lanvilio.schedule.order.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.schedule.order.bean.WeekItem;
import com.lanvilio.yltalk.R;

public class WeekHolder   extends BaseViewHolder<WeekItem> {

    private CheckBox mCbSelect;
    private TextView mTvWeekName;

    public WeekHolder(ViewGroup parent) {
        super(parent, R.layout.item_week);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        mCbSelect = itemView.findViewById(R.id.cb_select);
        mTvWeekName = itemView.findViewById(R.id.tv_week_name);
    }

    @Override
    public void updateView(WeekItem item, int position) {
        super.updateView(item,position);
        if (item == null) {
            return;
        }
        mTvWeekName.setText(item.getItemName());
        mCbSelect.setChecked(item.isSelect());
    }
}
