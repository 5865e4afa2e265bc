/*
 * Fills a list of debug statistics, one row per DebugStatsItem, showing its key as the name and
 * its value beside it. Rows are recycled through a view holder kept in the row's tag. Title-type
 * entries get a darker value colour than ordinary entries.
 */
package com.lanvilio.call.calldata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.adapter.CommonAdapter;
import com.lanvilio.service.meeting.ylservice.model.DebugStatsItem;
import com.lanvilio.yltalk.R;

public class DebugFormAdapter extends CommonAdapter<DebugStatsItem> {

    public DebugFormAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DebugStatsItem item = getItem(position);
        Hold hold;
        // A new row is inflated only when there is nothing to recycle; a recycled row already
        // carries its Hold in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tk_calldata_debug_item, parent, false);
            hold = new Hold();
            hold.firstValue = (TextView) convertView.findViewById(R.id.first_value);
            hold.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(hold);
        } else {
            hold = (Hold) convertView.getTag();
        }
        // A null item leaves a recycled row showing whatever text and colour it had before.
        if (item != null) {
            hold.name.setText(item.getKey());
            hold.firstValue.setText(item.getValue());
            // The colour is set on both branches because a recycled row may still have the other
            // type's colour.
            if (DebugStatsItem.DebugStatsType.TITLE.equals(item.getType())) {
                hold.firstValue.setTextColor(mContext.getResources().getColor(com.lanvilio.basic.resource.R.color.cloud_text_dark));
            } else {
                hold.firstValue.setTextColor(mContext.getResources().getColor(com.lanvilio.basic.resource.R.color.cloud_text_dark_gray));
            }
        }
        return convertView;
    }

    /**
     * View holder cached in the row's tag so that findViewById runs once per inflated row.
     */
    private class Hold {
        public TextView firstValue;
        public TextView name;
    }
}
