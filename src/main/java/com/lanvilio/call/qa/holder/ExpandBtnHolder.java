/*
 * Binds the row that expands or collapses a question's answers; the label and the arrow are both
 * registered for clicks, and the row reflects the bean's expanded flag and answer count.
 */
package com.lanvilio.call.qa.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.call.qa.bean.ExpandBtnBean;
import com.lanvilio.yltalk.R;

public class ExpandBtnHolder extends BaseQAHolder<ExpandBtnBean> {

    private TextView mTvExpandCollapse;
    private ImageView mIvArrow;

    public ExpandBtnHolder(ViewGroup parent) {
        super(parent, R.layout.ytalk_item_qa_expand_btn);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        mTvExpandCollapse = (TextView) itemView.findViewById(R.id.tv_expand_collapse);
        mIvArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);

        addOnClickListener(R.id.iv_arrow);
        addOnClickListener(R.id.tv_expand_collapse);
    }

    @Override
    public void updateView(ExpandBtnBean expandBtnBean, int position) {
        super.updateView(expandBtnBean, position);
        if (expandBtnBean == null) {
            return;
        }
        // When the bean is expanded the row offers "collapse", so the local flag means "show
        // collapse".
        boolean isCollapse = expandBtnBean.isExpand();
        int strId = isCollapse ? R.string.tk_qa_collapse_answer : R.string.tk_qa_expand_answer;
        // The arrow points the other way (rotated 180 degrees) while expanded and stays at 0
        // degrees while collapsed.
        mIvArrow.setRotation(isCollapse ? 180f : 0f);
        // The answer count fills the chosen string's format argument; for example, 3 collapsed
        // answers use tk_qa_expand_answer with 3.
        mTvExpandCollapse.setText(getContext().getString(strId, expandBtnBean.getAnswerCount()));
    }
}
