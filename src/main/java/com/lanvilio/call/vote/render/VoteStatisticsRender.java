/*
 * Binds an option row that shows results. It displays the option text, a tag on options the user
 * picked, a vote count with a whole-number percentage, and a progress bar at the same percentage.
 * Voted rows indent the text and bar further than unvoted rows.
 */
package com.lanvilio.call.vote.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.adapter.CommonAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AnswerStatisticsEntity;
import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils;
import com.lanvilio.yltalk.R;

public class VoteStatisticsRender extends BaseVoteRender {
    private TextView tvVoteTag;
    private TextView tvChoiceText;
    private TextView tvVoteRate;
    private ProgressBar pgVoteRate;
    private View mConvertView;

    @Override
    public View onViewCreate(Context context, ViewGroup parent) {
        mConvertView = LayoutInflater.from(context).inflate(
                R.layout.item_vote_statistics, parent, false);
        tvVoteTag = mConvertView.findViewById(R.id.tv_vote_tag);
        tvChoiceText = mConvertView.findViewById(R.id.tv_choice_text);
        tvVoteRate = mConvertView.findViewById(R.id.tv_vote_rate);
        pgVoteRate = mConvertView.findViewById(R.id.pg_vote_rate);

        return mConvertView;
    }

    @Override
    public void setData(int position, CommonAdapter adapter) {
        AnswerStatisticsEntity itemEntity = (AnswerStatisticsEntity) adapter.getItem(position);
        if (itemEntity == null) {
            return;
        }
        if (itemEntity.isVoted()) {
            // Voted rows use 48dp and others 16dp, converted to pixels through the Activity stored
            // by create().
            setLeftMargin(tvChoiceText, ScreenUtils.dp2px(mContext, 48));
            setLeftMargin(pgVoteRate, ScreenUtils.dp2px(mContext, 48));
        } else {
            setLeftMargin(tvChoiceText, ScreenUtils.dp2px(mContext, 16));
            setLeftMargin(pgVoteRate, ScreenUtils.dp2px(mContext, 16));
        }
        tvChoiceText.setText(itemEntity.getText());
        tvVoteTag.setVisibility(itemEntity.isSelected() ? View.VISIBLE : View.GONE);
        // getVoteRate() is treated as a fraction: 0.456 times 100 is 45.6, which the cast
        // truncates to 45, shown as "45%" and set as progress 45.
        tvVoteRate.setText(AppWrapper.getString(R.string.tk_vote_option_rate, itemEntity.getVotedCount())
                + " " + (int) (itemEntity.getVoteRate() * 100.0) + "%");
        pgVoteRate.setProgress((int) (itemEntity.getVoteRate() * 100.0));
    }

    public static void setLeftMargin(View view, int marginLeft) {
        // The view's layout params must be MarginLayoutParams. The other three margins are kept,
        // and setLayoutParams applies the change and requests a new layout.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(marginLeft, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        view.setLayoutParams(lp);
    }
}
