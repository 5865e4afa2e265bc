/*
 * Binds the "input answer" button row of the Q&A list; beyond the base binding, it only registers
 * that button for clicks.
 */
package com.lanvilio.call.qa.holder;

import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.call.qa.bean.AnswerBtnBean;
import com.lanvilio.yltalk.R;

public class AnswerBtnHolder extends BaseQAHolder<AnswerBtnBean> {

    public AnswerBtnHolder(ViewGroup parent) {
        super(parent, R.layout.ytalk_item_qa_answer_btn);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        // The click is registered through the base holder; this row has no data to bind.
        addOnClickListener(R.id.tv_input_answer);
    }

    @Override
    public void updateView(AnswerBtnBean answerBtnBean, int position) {
        super.updateView(answerBtnBean, position);
    }
}
