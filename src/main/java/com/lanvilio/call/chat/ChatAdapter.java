/*
 * Shows chat records in a list, choosing a render for each row from the record's position type
 * (right, left or centre). The view type count and each row's type both come from the
 * RecordPositionType enum, so the list keeps separate recycling pools per position. Each render
 * builds its row view and binds it from the adapter and position, and it is handed the click
 * listener stored here.
 */
package com.lanvilio.call.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.adapter.CommonAdapter;
import com.lanvilio.call.chat.model.ChatRecordModel;
import com.lanvilio.call.chat.model.RecordPositionType;
import com.lanvilio.call.chat.render.BaseRecordRender;
import com.lanvilio.call.chat.render.CenterTipsRender;
import com.lanvilio.call.chat.render.LeftTextRender;
import com.lanvilio.call.chat.render.RightTextRender;

public class ChatAdapter extends CommonAdapter<ChatRecordModel> {

    /**
     * Passed to every render in getView; it may be null if no listener has been set.
     */
    private ItemListenerAdaper mOnItemListenerAdaper;

    public ChatAdapter(Context mContext) {
        super(mContext);
    }

    public ItemListenerAdaper getOnItemListenerAdaper() {
        return mOnItemListenerAdaper;
    }

    public void setOnItemListenerAdaper(ItemListenerAdaper mOnItemListenerAdaper) {
        this.mOnItemListenerAdaper = mOnItemListenerAdaper;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per enum constant, which keeps every ordinal returned by getItemViewType
        // inside the allowed range 0 to count minus 1.
        return RecordPositionType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is used as the type, e.g. the third declared constant gives type 2.
        return getItem(position).getRecordPositionType().ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseRecordRender render = null;
        switch (getItem(position).getRecordPositionType()) {
            case RIGHT:
                render = new RightTextRender();
                break;
            case LEFT:
                render = new LeftTextRender();
                break;
            case CENTER:
                render = new CenterTipsRender();
                break;
        }
        // The passed-in convertView is not reused; whatever the render's create returns becomes
        // the row view.
        convertView = render.create(mContext, parent);
        // The render receives the adapter and position rather than the model, so it reads the
        // record itself.
        render.setData(position, this, mOnItemListenerAdaper);
        return convertView;
    }


    /**
     * Click callback for chat rows; viewType tells the handler which kind of view or row was
     * clicked.
     */
    public interface ItemListenerAdaper {
        void onClick(View view, ChatRecordModel model, int viewType);

    }

}
