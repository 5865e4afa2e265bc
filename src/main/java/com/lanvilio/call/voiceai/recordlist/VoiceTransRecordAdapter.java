/*
 * Feeds a list of subtitle entities to a RecyclerView and maps each item to one of two row
 * layouts. Concrete SubtitleEntity items become transcript record rows, and every other non-null
 * entity becomes a tag row. getItemViewType picks the type, and createBaseViewHolder builds the
 * matching holder.
 */
package com.lanvilio.call.voiceai.recordlist;

import android.view.ViewGroup;

import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ISubtitleEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.yltalk.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VoiceTransRecordAdapter extends BaseRecyclerAdapter<ISubtitleEntity, BaseViewHolder<ISubtitleEntity>> {

    /**
     * Only the Tag type gets a tag holder. Record, and also None (which getItemViewType returns
     * for a null item), fall through to a record holder.
     */
    @Override
    protected BaseViewHolder<ISubtitleEntity> createBaseViewHolder(ViewGroup viewGroup, int type) {
        if (type == VoiceTransType.Tag) {
            return new VoiceTransTagViewHolder(viewGroup, R.layout.tk_voice_trans_tag_item);
        }
        return new VoiceTransRecordViewHolder(viewGroup, R.layout.tk_voice_trans_record_item);
    }

    @Override
    public int getItemViewType(int position) {
        ISubtitleEntity item = getItem(position);
        if (item == null) {
            return VoiceTransType.None;
        }
        // Any other ISubtitleEntity implementation, such as the SubtitleTimeEntity markers that
        // the tag holder renders, is drawn as a tag.
        if (item instanceof SubtitleEntity) {
            return VoiceTransType.Record;
        }
        return VoiceTransType.Tag;
    }

    /**
     * Source-retention int constants used as view types; None marks a position whose item is null.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VoiceTransType {
        int None = -1;
        int Record = 0;
        int Tag = 1;
    }
}
