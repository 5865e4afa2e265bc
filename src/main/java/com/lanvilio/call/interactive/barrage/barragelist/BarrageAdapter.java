/*
 * Supplies barrage rows to a recycler list: each row is a BarrageViewHolder built from the barrage
 * text item layout, and recycled rows have their APNG emoticon playback stopped.
 */
package com.lanvilio.call.interactive.barrage.barragelist;

import android.view.ViewGroup;

import com.lanvilio.android.apng.ApngHelper;
import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageEntity;
import com.lanvilio.yltalk.R;

public class BarrageAdapter extends BaseRecyclerAdapter<BarrageEntity, BarrageViewHolder> {

    @Override
    protected BarrageViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return new BarrageViewHolder(parent, R.layout.tk_meeting_barrage_text_item);
    }

    @Override
    public void onViewRecycled(BarrageViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the APNG playback that updateView started on this text view, so a recycled row
        // does not keep animating.
        if (holder.mContentTV != null) {
            ApngHelper.getInstance().stopApngEmoticon(holder.mContentTV);
        }
    }
}
