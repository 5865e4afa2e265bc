/*
 * Binds a speaker row with avatar, name and a checkbox that mirrors the adapter's selection.
 * Tapping the row container flips the checkbox and then reports the new state through select or
 * cancelSelect. This keeps the checkbox and the adapter's list in step without a rebind.
 */
package com.lanvilio.call.voiceai.speakerlist;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.SubtitleSpeakerEntity;
import com.lanvilio.yltalk.R;

public class MeetingSpeakerViewHolder extends BaseViewHolder<SubtitleSpeakerEntity> {

    private final MeetingSpeakerAdapter mAdapter;
    private LinearLayout mContainer;
    private CheckBox mSelect;
    private AvatarView mHeadIV;
    private TextView mNameTV;

    public MeetingSpeakerViewHolder(MeetingSpeakerAdapter adapter, ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
        mAdapter = adapter;
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        mContainer = itemView.findViewById(R.id.ll_container);
        mSelect = itemView.findViewById(R.id.cb_select);
        mHeadIV = itemView.findViewById(R.id.iv_head);
        mNameTV = itemView.findViewById(R.id.tv_name);

        // The checkbox ignores its own taps, so every toggle goes through the container listener,
        // which also updates the adapter.
        mSelect.setClickable(false);
    }

    @Override
    public void updateView(SubtitleSpeakerEntity speaker, int position) {
        super.updateView(speaker, position);
        if (speaker == null) {
            return;
        }

        mHeadIV.setTag(speaker);

        // Without member info or a subject id, the avatar is built from the display name with an
        // INVALID endpoint type; otherwise member info alone drives it.
        if (speaker.getMeetingMemberInfo() == null && TextUtils.isEmpty(speaker.getSubjectId())) {
            HeaderHelper.setHeader(mHeadIV, speaker.getSubjectId(), speaker.getDisplayName(), MeetingEndpointType.INVALID);
        } else {
            HeaderHelper.setHeader(mHeadIV, speaker.getMeetingMemberInfo());
        }
        mNameTV.setText(speaker.getDisplayName());
        // 设置选中状态
        mSelect.setChecked(mAdapter.isSelected(speaker));

        // The checked state is restored from the adapter on each bind, so a recycled row never
        // keeps another speaker's tick. The listener is replaced as well and captures the speaker
        // bound now.
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flip first, then read the new state: a change to checked calls select, and a
                // change to unchecked calls cancelSelect.
                mSelect.setChecked(!mSelect.isChecked());
                if (mSelect.isChecked()) {
                    mAdapter.select(speaker);
                } else {
                    mAdapter.cancelSelect(speaker);
                }
            }
        });
    }
}
