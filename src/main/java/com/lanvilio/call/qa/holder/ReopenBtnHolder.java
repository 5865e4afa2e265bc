/*
 * Binds the "reopen" button row of the Q&A list; it only registers that button for clicks and adds
 * no data binding.
 */
package com.lanvilio.call.qa.holder;

import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.call.qa.bean.ReopenBtnBean;
import com.lanvilio.yltalk.R;

public class ReopenBtnHolder extends BaseQAHolder<ReopenBtnBean> {

    public ReopenBtnHolder(ViewGroup parent) {
        super(parent, R.layout.ytalk_item_qa_reopen_btn);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        // The reopen text is the only clickable child of this row.
        addOnClickListener(R.id.tv_reopen);
    }

    @Override
    public void updateView(ReopenBtnBean replyDisabledBean, int position) {
        super.updateView(replyDisabledBean, position);

    }
}
