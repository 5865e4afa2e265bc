/*
 * Renders a title row in the chat-target list by inflating the group-header layout and showing the
 * bound wrapper's name as the header text.
 */
package com.lanvilio.call.chat.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.yltalk.R;

public class ChatGroupHeaderHolder extends BaseViewHolder<ChatItemWrapper> {
    private TextView mTvHeaderTips;

    public ChatGroupHeaderHolder(ViewGroup parent) {
        super(parent, R.layout.item_chat_group_header);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        mTvHeaderTips = itemView.findViewById(R.id.tv_header_tips);
    }

    @Override
    public void updateView(ChatItemWrapper data, int pos) {
        super.updateView(data, pos);
        // A null item returns early, so a recycled row keeps the text from its previous bind.
        if (data == null) {
            return;
        }
        mTvHeaderTips.setText(data.getName());
    }
}
