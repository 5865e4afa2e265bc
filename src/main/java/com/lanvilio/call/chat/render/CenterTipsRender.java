/*
 * Renders a centred tip line in the chat list: it inflates a single text view and on bind shows
 * the item's content, with no time header, name or popup menu.
 */
package com.lanvilio.call.chat.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.call.chat.ChatAdapter;
import com.lanvilio.call.chat.model.ChatRecordModel;
import com.lanvilio.yltalk.R;

public class CenterTipsRender extends BaseRecordRender {

    private View mItemView;
    private TextView mTvCenterTips;

    @Override
    public View onViewCreate(Context context, ViewGroup viewGroup) {

        //初始化整体Record View
        mItemView = LayoutInflater.from(context).inflate(R.layout.chat_item_center_tips, viewGroup, false);
        mTvCenterTips = mItemView.findViewById(R.id.tv_center_tips);

        return mItemView;
    }

    @Override
    public void setData(int position, ChatAdapter chatAdapter, ChatAdapter.ItemListenerAdaper listener) {
        ChatRecordModel entity = chatAdapter.getItem(position);
        if (null == entity) return;
        mTvCenterTips.setText(entity.getContent());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
