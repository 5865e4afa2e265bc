/*
 * Binds one answer-option row used for voting. It sets the option text and the checkbox state,
 * then decides which box shows, the single-choice or the multiple-choice one, and whether it can
 * be clicked. Visibility and enabled state are set in passes that overwrite each other, so their
 * order matters: voted state first, then the attendee permission, then the per-question selection
 * limit.
 */
package com.lanvilio.call.vote.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvilio.base.adapter.CommonAdapter;
import com.lanvilio.call.vote.adapter.VoteAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AnswerStatisticsEntity;
import com.lanvilio.yltalk.R;

public class VoteChoiceRender extends BaseVoteRender {

    public View mConvertView;
    public CheckBox multipleItem;
    public CheckBox singleItem;
    public TextView choiceName;
    public TextView tvChoosed;
    public boolean isAttendee;

    public VoteChoiceRender(boolean isAttendee) {
        this.isAttendee = isAttendee;
    }

    @Override
    public View onViewCreate(Context context, ViewGroup parent) {
        mConvertView = LayoutInflater.from(context).inflate(
                R.layout.item_vote_choice, parent, false);
        multipleItem = mConvertView.findViewById(R.id.cb_multiple_item);
        singleItem = mConvertView.findViewById(R.id.cb_single_item);
        choiceName = mConvertView.findViewById(R.id.tv_choice_name);
        tvChoosed = mConvertView.findViewById(R.id.tv_vote_choosed);
        return mConvertView;
    }

    @Override
    public void setData(int position, CommonAdapter adapter) {
        AnswerStatisticsEntity itemEntity = (AnswerStatisticsEntity) adapter.getItem(position);
        VoteAdapter voteAdapter = (VoteAdapter) adapter;
        if (itemEntity == null) {
            return;
        }
        if (voteAdapter.getSelectItemMap() != null) {
            // Type 1 loads the checked state into the multiple-choice box and other types into the
            // single one; which box is visible is decided below from the choice setting.
            if (itemEntity.getType() == 1) {
                multipleItem.setChecked(voteAdapter.getSelectItemMap().get(itemEntity.getOptionId()));
            } else {
                singleItem.setChecked(voteAdapter.getSelectItemMap().get(itemEntity.getOptionId()));
            }
        }
        choiceName.setText(itemEntity.getText());
        // Once voted, both checkboxes hide and the chosen marker appears only on options the user
        // picked.
        if (itemEntity.isVoted()) {
            singleItem.setVisibility(View.GONE);
            multipleItem.setVisibility(View.GONE);
            tvChoosed.setVisibility(itemEntity.isSelected() ? View.VISIBLE : View.GONE);
        } else {
            tvChoosed.setVisibility(View.GONE);
            if (itemEntity.getChoiceSetting().isSingle()) {
                singleItem.setVisibility(View.VISIBLE);
                multipleItem.setVisibility(View.GONE);
            } else {
                singleItem.setVisibility(View.GONE);
                multipleItem.setVisibility(View.VISIBLE);
            }
        }
        // When the vote setting disallows attendee voting, an attendee sees the box unchecked and
        // disabled but visible, and the chosen marker hides, even on an already voted row.
        if (isAttendee) {
            if (itemEntity.getVoteSettingEntity().getAllowAttendeeVote()) {
                //允许参会者投票
                singleItem.setEnabled(true);
                multipleItem.setEnabled(true);
            } else {
                //不允许参会者投票
                tvChoosed.setVisibility(View.GONE);
                singleItem.setChecked(false);
                multipleItem.setChecked(false);
                singleItem.setEnabled(false);
                multipleItem.setEnabled(false);
                if (itemEntity.getChoiceSetting().isSingle()) {
                    singleItem.setVisibility(View.VISIBLE);
                    multipleItem.setVisibility(View.GONE);
                } else {
                    singleItem.setVisibility(View.GONE);
                    multipleItem.setVisibility(View.VISIBLE);
                }
            }
        } else {
            singleItem.setEnabled(true);
            multipleItem.setEnabled(true);
        }
        // Runs last and overrides the enabled state set by the attendee check above.
        if (voteAdapter.getSelectQuestionMap().containsKey(itemEntity.getQuestionId())) {
            // With a limit of 2 and a stored count of 2, only boxes that are already checked stay
            // enabled, so the user can uncheck but not add; a limit of 0 or less applies no cap.
            if (itemEntity.getChoiceSetting().getChooseAtMost() > 0
                    && voteAdapter.getSelectQuestionMap().get(itemEntity.getQuestionId()) >= itemEntity.getChoiceSetting().getChooseAtMost()) {
                singleItem.setEnabled(singleItem.isChecked());
                multipleItem.setEnabled(multipleItem.isChecked());
            } else {
                singleItem.setEnabled(true);
                multipleItem.setEnabled(true);
            }
        }
    }
}
