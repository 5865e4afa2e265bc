/*
 * Chooses the row holder for the chat-target list from each ChatItemWrapper's view type: person
 * rows for ITEM_TYPE_CHATTER, header rows for ITEM_TYPE_TITLE, and the base adapter's choice for
 * any other code.
 */
package com.lanvilio.call.chat.dialog;

import android.view.ViewGroup;

import com.lanvilio.call.adapter.BaseMultiRecyclerAdapter;
import com.lanvilio.call.adapter.BaseViewHolder;

public class SelectChatPersonAdapter extends BaseMultiRecyclerAdapter<ChatItemWrapper, BaseViewHolder> {
    @Override
    protected BaseViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ChatItemWrapper.ITEM_TYPE_CHATTER:
                return new SelectChatPersonHolder(parent);
            case ChatItemWrapper.ITEM_TYPE_TITLE:
                return new ChatGroupHeaderHolder(parent);
            default:
                return super.onCreateMultiViewHolder(parent, viewType);
        }
    }

    /**
     * This fallback creation path always produces a person row.
     */
    @Override
    protected SelectChatPersonHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return new SelectChatPersonHolder(parent);
    }
}
