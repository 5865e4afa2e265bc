/*
 * Binds one conference model entry to a list row inflated from item_meeting_model and shows the
 * entry's model name as the row text.
 */
package com.lanvilio.call.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.ylservice.model.ConferenceModelEntity;
import com.lanvilio.yltalk.R;

public class MeetingModelHolder extends BaseViewHolder<ConferenceModelEntity> {

    private TextView mTvMeetingModel;

    public MeetingModelHolder(ViewGroup parent) {
        super(parent, R.layout.item_meeting_model);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The text view is found by the id button, and updateView relies on this field being set
        // here.
        this.mTvMeetingModel = view.findViewById(R.id.button);
    }

    @Override
    public void updateView(ConferenceModelEntity item, int position) {
        super.updateView(item, position);
        this.mTvMeetingModel.setText(item.getModelName());
    }

}
