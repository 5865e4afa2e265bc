/*
 * Supplies a recycler list of conference model entries, building each row as a MeetingModelHolder
 * created for the parent view group.
 */
package com.lanvilio.call.view.adapter;

import android.view.ViewGroup;

import com.lanvilio.call.adapter.BaseRecyclerAdapter;
import com.lanvilio.ylservice.model.ConferenceModelEntity;

public class MeetingModelAdapter extends BaseRecyclerAdapter<ConferenceModelEntity, MeetingModelHolder> {

    @Override
    protected MeetingModelHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return new MeetingModelHolder(parent);
    }

}
