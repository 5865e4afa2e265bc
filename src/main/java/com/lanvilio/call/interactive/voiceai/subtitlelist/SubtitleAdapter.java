/*
 * Binds SubtitleEntity rows to list item views, building one SubtitleRender for each new row view
 * and reusing it through the view tag when the list recycles rows.
 */
package com.lanvilio.call.interactive.voiceai.subtitlelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.adapter.CommonAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;

public class SubtitleAdapter extends CommonAdapter<SubtitleEntity> {

    public SubtitleAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its render as its tag, so only new rows inflate a
        // layout.
        SubtitleRender render;
        if (convertView == null) {
            render = new SubtitleRender();
            convertView = render.onViewCreate(mContext, parent);
            convertView.setTag(render);
        } else {
            render = (SubtitleRender) convertView.getTag();
        }
        render.setData(position, this);
        return convertView;
    }
}
