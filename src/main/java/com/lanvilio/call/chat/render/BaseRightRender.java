/*
 * Base view holder for messages the local user sent: it inflates the right-side frame, lets a
 * subclass fill its view stub, and on bind shows the time header, a fixed name string for the
 * local user, then the subclass content. Like the received-side base, it relies on create having
 * stored mContext before inflation.
 */
package com.lanvilio.call.chat.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.call.chat.ChatAdapter;
import com.lanvilio.call.chat.model.ChatRecordModel;
import com.lanvilio.yltalk.R;

/**
 * 发送消息Base Render
 */
public abstract class BaseRightRender extends BaseRecordRender {
    private static final String TAG = "BaseRightRender";
    private CircleImageView mHeadIcon;
    private View mHeadWrapperView;
    public TextView mName;
    public TextView mTime;

    public View itemView;

    @Override
    public View onViewCreate(Context context, ViewGroup viewGroup) {
        //初始化整体Record View
        itemView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_base_right, viewGroup, false);
        mHeadIcon = itemView.findViewById(R.id.head_icon);
        mHeadWrapperView = itemView.findViewById(R.id.right_wrapper);
        //name时间初始化
        mName = itemView.findViewById(R.id.record_nick_name);
        mTime = itemView.findViewById(R.id.record_time);
        //设置viewstub，用以子View引入
        ViewStub viewStub = itemView.findViewById(R.id.view_stub);
        // Subclass content views are created here, once per render, before any bind.
        initViewStub(viewStub);

        itemView.setTag(this);
        return itemView;
    }

    protected abstract void initViewStub(ViewStub viewStub);

    @Override
    public void setData(final int position, ChatAdapter chatAdapter, ChatAdapter.ItemListenerAdaper listener) {
        ChatRecordModel entity = (ChatRecordModel) chatAdapter.getItem(position);
        if (null == entity) {
            return;
        }
        // The previous item controls the time header; position 0 asks the adapter for index -1.
        final ChatRecordModel preEntity = (ChatRecordModel) chatAdapter.getItem(position - 1);
        setTimeText(mTime, position, entity, preEntity);

        // Every sent message shows the same resource string as its name, so no member lookup is
        // needed.
        mName.setText(mContext.getResources().getString(R.string.tk_chat_me));
        updateData(entity, position, chatAdapter, listener);
    }

    protected abstract void updateData(ChatRecordModel entity, int position, ChatAdapter chatAdapter, ChatAdapter.ItemListenerAdaper listener);
}
