/*
 * Binds one AppointPersenterModel to an inflated item_appoint_presenter row. The constructor
 * inflates the layout, the base constructor then calls initView to look up the child views, and
 * updateView fills them from the model on each bind.
 */
package com.lanvilio.call.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.call.model.AppointPersenterModel;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.yltalk.R;

public class AppointPresenterHolder extends BaseViewHolder<AppointPersenterModel> {
    private AvatarView mIvHeader;
    private TextView mTvName;
    private TextView mTvNumber;
    private ImageView mIvCheckTag;

    public AppointPresenterHolder(ViewGroup parent) {
        super(parent, R.layout.item_appoint_presenter);
    }



    @Override
    protected void initView(View itemView) {
        // Runs inside the base constructor; these fields have no initializers, so the values set
        // here are not overwritten when this constructor finishes.
        super.initView(itemView);
        mIvHeader = itemView.findViewById(R.id.iv_header);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvNumber = itemView.findViewById(R.id.tv_number);
        mIvCheckTag = itemView.findViewById(R.id.check_tag);
    }

    @Override
    public void updateView(final AppointPersenterModel participant, int position) {
        // Calling super first binds the row click listener, even when the model turns out to be
        // null.
        super.updateView(participant, position);
        if (participant == null) {
            return;
        }
        // GONE rather than INVISIBLE, so an unchecked row takes no space for the tag.
        mIvCheckTag.setVisibility(participant.isChecked() ? View.VISIBLE : View.GONE);
        mTvName.setText(participant.getName());
        mTvNumber.setText(participant.getNumber());
        HeaderHelper.setHeader(mIvHeader, participant.getRoomMember());
    }
}
