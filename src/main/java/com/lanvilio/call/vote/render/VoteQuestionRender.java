/*
 * Binds a question row with two parts: a notice about the required picks, and the question text
 * built from index, dot, text and a choice-rule suffix drawn in gray. The suffix is chosen from
 * the single-choice flag and the min and max pick counts. The notice hides once the question is
 * done.
 */
package com.lanvilio.call.vote.render;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.adapter.CommonAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.QuestionStatisticsEntity;
import com.lanvilio.yltalk.R;

public class VoteQuestionRender extends BaseVoteRender {
    private View mConvertView;
    private TextView mTvQuestion;
    private TextView mTvQuestionNotice;

    @Override
    public View onViewCreate(Context context, ViewGroup parent) {
        mConvertView = LayoutInflater.from(context).inflate(
                R.layout.item_vote_question, parent, false);
        mTvQuestion = mConvertView.findViewById(R.id.tv_vote_question);
        mTvQuestionNotice = mConvertView.findViewById(R.id.tv_vote_question_notice);
        return mConvertView;
    }

    @Override
    public void setData(int position, CommonAdapter adapter) {
        QuestionStatisticsEntity itemEntity = (QuestionStatisticsEntity) adapter.getItem(position);
        if (itemEntity == null) {
            return;
        }

        if (itemEntity.isDone()) {
            mTvQuestionNotice.setVisibility(View.GONE);
        } else {
            // Single-choice notices pass getMinCheck() unchanged, while multiple-choice notices
            // pass at least 1, so a min of 0 shows as 1.
            if (itemEntity.getChoiceSetting().isSingle()) {
                mTvQuestionNotice.setText(AppWrapper.getString(R.string.tk_webinar_vote_single_warning, itemEntity.getMinCheck()));
                mTvQuestionNotice.setVisibility(View.VISIBLE);
            } else {
                mTvQuestionNotice.setText(AppWrapper.getString(R.string.tk_webinar_vote_warning, Math.max(itemEntity.getMinCheck(), 1)));
                mTvQuestionNotice.setVisibility(View.VISIBLE);
            }
        }

        String choiceString;
        if (itemEntity.getChoiceSetting().isSingle()) {
            choiceString = AppWrapper.getString(R.string.tk_vote_type_single);
        } else {
            // Cases: min 2 and max 2 give the exact-count string; min 1 and max 3 give the range
            // string; only min set gives at-least; only max set gives at-most; neither set gives
            // the open multiple-choice string.
            if (itemEntity.getMinCheck() > 0 && itemEntity.getMaxCheck() > 0) {
                if (itemEntity.getMinCheck() == itemEntity.getMaxCheck()) {
                    choiceString = AppWrapper.getString(R.string.tk_vote_select_some_one, itemEntity.getMaxCheck());
                } else {
                    choiceString = AppWrapper.getString(R.string.tk_vote_select_from_to, itemEntity.getMinCheck(), itemEntity.getMaxCheck());
                }
            } else if (itemEntity.getMinCheck() > 0) {
                choiceString = AppWrapper.getString(R.string.tk_vote_at_lest, itemEntity.getMinCheck());
            } else if (itemEntity.getMaxCheck() > 0) {
                choiceString = AppWrapper.getString(R.string.tk_vote_most, itemEntity.getMaxCheck());
            } else {
                // Reached only when neither count is above 0.
                choiceString = AppWrapper.getString(R.string.tk_vote_select_more, itemEntity.getMinCheck());
            }
        }
        // Example: index 3, text "Lunch?" and suffix S build "3.Lunch?S", and the gray span below
        // covers exactly the last S-length characters.
        SpannableString spannableString = new SpannableString(itemEntity.getIndex() + "."
                + itemEntity.getText() + choiceString);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                AppWrapper.getResources().getColor(com.lanvilio.basic.resource.R.color.com_gray_9));
        // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end also take the gray color; here
        // the span already ends at the string's end.
        spannableString.setSpan(colorSpan, spannableString.length() - choiceString.length(),
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvQuestion.setText(spannableString);
    }
}
