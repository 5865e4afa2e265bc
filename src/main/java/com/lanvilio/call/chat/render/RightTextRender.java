/*
 * Text content for messages the local user sent: it fills the stub of the sent-message frame with
 * text plus a status area. On bind it shows the text, maps the message's send status to a progress
 * spinner or a failed icon, and forwards taps on the failed icon to the adapter's item listener.
 * Long-pressing the text opens the same copy popup as on the received side, and the popup is kept
 * in a field so only one shows at a time.
 */
package com.lanvilio.call.chat.render;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvilio.base.dialog.CommonPopupWindow;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.chat.ChatAdapter;
import com.lanvilio.call.chat.model.ChatRecordModel;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessageStatus;
import com.lanvilio.yltalk.R;

public class RightTextRender extends BaseRightRender {
    private static final String TAG = "RightTextRender";
    public TextView mTextContent;
    private ImageView ivSendFailed;
    private ProgressBar mStatusProgress;
    private View mLayoutStatus;

    private Animatable mStatusAnim;

    @Override
    protected void initViewStub(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.tk_chat_item_text_right);
        View inflated = viewStub.inflate();
        mTextContent = inflated.findViewById(R.id.record_content);
        mStatusProgress = inflated.findViewById(R.id.record_status);
        ivSendFailed = inflated.findViewById(R.id.iv_send_failed);
        mLayoutStatus = inflated.findViewById(R.id.layout_record_status);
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
        // The listener is replaced on every bind, so a tap reports the entity and position of the
        // latest bind; a null listener makes the tap do nothing.
        ivSendFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(v, entity, position);
                }
            }
        });
        //基本内容展示
        mTextContent.setText(entity.getContent());

        // While sending, the spinner shows and the failed icon is hidden.
        if (MeetingChatMessageStatus.PROCESSING == entity.getStatus()) {
            mLayoutStatus.setVisibility(View.VISIBLE);
            mStatusProgress.setVisibility(View.VISIBLE);
            ivSendFailed.setVisibility(View.GONE);
            mLayoutStatus.setClickable(false);
        } else if (MeetingChatMessageStatus.SUCCESS == entity.getStatus()) {
            mLayoutStatus.setVisibility(View.GONE);
            mLayoutStatus.setClickable(false);
        } else if ((MeetingChatMessageStatus.FAILURE == entity.getStatus()) || (MeetingChatMessageStatus.INVALID == entity.getStatus())) {
            mLayoutStatus.setVisibility(View.VISIBLE);
            mStatusProgress.setVisibility(View.GONE);
            ivSendFailed.setVisibility(View.VISIBLE);
            mLayoutStatus.setClickable(true);
        }

        mTextContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A second long press while the popup is visible is consumed without opening
                // another.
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
                // An offset of minus the text height plus the popup height raises the popup above
                // the text: a 60 px text and a 30 px popup give -90.
                popupWindow.showAsDropDown(mTextContent, 0, -(mTextContent.getMeasuredHeight() + popupWindow.getHeight()));
                return true;
            }
        });
    }

    private CommonPopupWindow popupWindow;
}
