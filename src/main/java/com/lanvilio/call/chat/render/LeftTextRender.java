/*
 * Text content for received messages: it inflates a text layout into the stub the base left frame
 * provides, shows the message text on bind, and installs a long-press handler that opens a small
 * popup whose copy action puts the text on the system clipboard. The popup is kept in a field, so
 * a second long press while it is showing opens nothing new.
 */
package com.lanvilio.call.chat.render;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.lanvilio.base.dialog.CommonPopupWindow;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.call.chat.ChatAdapter;
import com.lanvilio.call.chat.model.ChatRecordModel;
import com.lanvilio.yltalk.R;

public class LeftTextRender extends BaseLeftRender {
    private static final String TAG = "LeftTextRender";
    private View mContentContainer;
    private CircleImageView mHeadIcon;
    private View mHeadWrapperView;
    public TextView mName;
    public TextView mTextContent;
    public TextView mTime;

    @Override
    protected void initViewStub(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.tk_chat_item_text_left);
        // Content views are looked up in the inflated stub layout, not in the whole item view.
        View inflated = viewStub.inflate();
        mTextContent = inflated.findViewById(R.id.record_content);
        mContentContainer = inflated.findViewById(R.id.record_content_container);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    protected void updateData(ChatRecordModel entity, int position, ChatAdapter chatAdapter, ChatAdapter.ItemListenerAdaper listener) {
        if (null == entity) {
            return;
        }
        //基本内容展示
        mTextContent.setText(entity.getContent());
        mTextContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes the press without building a second popup while one is still visible.
                if (null != popupWindow && popupWindow.isShowing()) {
                    return true;
                }
                popupWindow = new CommonPopupWindow.Builder(mContext)
                        .setView(R.layout.popup__copy_text)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                view.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        cm.setText(mTextContent.getText());
                                        ToastUtil.toast(mContext, com.lanvilio.im.core.R.string.had_copy);

                                        popupWindow.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                // A negative y offset of text height plus popup height lifts the popup above the
                // text: an 80 px text and a 40 px popup give -120.
                popupWindow.showAsDropDown(mTextContent, 0, -(mTextContent.getMeasuredHeight() + popupWindow.getHeight()));
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    private CommonPopupWindow popupWindow;
}
