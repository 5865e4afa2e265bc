/*
 * Binds meeting message items to list rows, choosing one of four layouts from each item's type:
 * plain prompts, chat messages, rich-text tips with a tappable link, and broadcasts. Each bind
 * method stores the item on its clickable views under R.id.selected_tag. The shared onClick reads
 * the item back and reports it through the OnItemClick callback, with a flag chosen from the
 * clicked view's id. Rows are recycled per view type. A recycled row keeps whatever text,
 * visibility and listeners an earlier item of the same type left on it, unless the bind method
 * sets them again.
 */
package com.lanvilio.call.pop;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.adapter.CommonAdapter;
import com.lanvilio.call.model.ChatSimpleModel;
import com.lanvilio.call.model.MessageModel;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.view.AvatarView;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.yltalk.R;

/**
 * The adapter itself is the click listener for every row, button and icon it wires, so one onClick
 * handles all of them.
 */
public class MessageAdapter extends CommonAdapter<MessageModel> implements View.OnClickListener {
    /**
     * Set through setOnItemClick; while it is null, taps are ignored and no callback fires.
     */
    private OnItemClick onItemClick;
    /**
     * Held apart from the inherited mContext and used to read resources in the snack and rich-text
     * binds.
     */
    private Context mcontext;

    public MessageAdapter(Context context) {
        super(context);
        mcontext = context;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type is used directly as the view type, so it has to stay within 0..4.
        MessageModel messageModel = getItem(position);
        return messageModel.getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each case inflates its layout only when no recycled view is passed; ListView only hands
        // back a view of the same type, so the child ids looked up below exist. A type outside
        // 0..4 matches no case and convertView is returned as passed.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                convertView = convertView == null ? LayoutInflater.from(mContext).inflate(R.layout.tk_prompt, parent, false) : convertView;
                initSnackView(convertView, getItem(position));
                break;
            case 1:
                convertView = convertView == null ? LayoutInflater.from(mContext).inflate(R.layout.tk_message_chat, parent, false) : convertView;
                initChatView(convertView, getItem(position));
                break;
            case 2:
                convertView = convertView == null ? LayoutInflater.from(mContext).inflate(R.layout.tk_prompt_rich_text, parent, false) : convertView;
                initRichTextView(convertView, getItem(position));
                break;
            case 3:
            // Types 3 and 4 share the broadcast layout; initBroadcastView varies the row by the
            // item's tag, not by its type.
            case 4:
                convertView = convertView == null ? LayoutInflater.from(mContext).inflate(R.layout.tk_prompt_broadcast, parent, false) : convertView;
                initBroadcastView(convertView, getItem(position));
                break;
        }

        return convertView;
    }

    private void initChatView(View convertView, MessageModel item) {
        // Type-1 items are expected to carry a ChatSimpleModel; any other model here throws
        // ClassCastException.
        ChatSimpleModel chatModel = (ChatSimpleModel) item.getModel();
        TextView tvPrivateTag = (TextView) convertView.findViewById(R.id.tv_privateTag);
        AvatarView image = (AvatarView) convertView.findViewById(R.id.iv_header);
        // The sender is looked up by subject id first, and by numeric sender id only when the
        // subject id is empty; a sender id of 0 skips the lookup entirely.
        MeetingMemberInfo meetingMemberInfo = null;
        if (!TextUtils.isEmpty(chatModel.getSubjectId())) {
            meetingMemberInfo = ServiceManager.getActiveCall().getMeeting().findMemberBySubjectId(chatModel.getSubjectId());
        } else if (chatModel.getSenderId() != 0) {
            meetingMemberInfo = ServiceManager.getActiveCall().getMeeting().findMember(chatModel.getSenderId());
        }
        // With no matching member, the avatar is drawn from the item's user name with an INVALID
        // endpoint type.
        if (meetingMemberInfo != null) {
            HeaderHelper.setHeader(image, meetingMemberInfo);
        } else {
            HeaderHelper.setHeader(image, item.getUserName(), MeetingEndpointType.INVALID);
        }
        // The private marker is set on every bind, shown or hidden, so a recycled row does not
        // keep it from another message.
        if (chatModel.getIsPrivate()) {
            tvPrivateTag.setText("[" + AppWrapper.getString(R.string.tk_chat_single) + "]");
            tvPrivateTag.setVisibility(View.VISIBLE);
        } else {
            tvPrivateTag.setVisibility(View.GONE);
        }
        TextView name = (TextView) convertView.findViewById(R.id.message_name);
        name.setText(item.getUserName());
        TextView content = (TextView) convertView.findViewById(R.id.message_text);
        content.setText(item.getMsg());
        // The whole row is tappable; its id matches none of onClick's special ids, so a tap
        // reports onItemBtnClick with false.
        convertView.setOnClickListener(this);
        convertView.setTag(R.id.selected_tag, item);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Binds type-0 prompts; which views are shown and which are wired for taps depends only on the
     * item's tag.
     */
    private void initSnackView(View convertView, MessageModel item) {

        TextView title = (TextView) convertView.findViewById(R.id.text1);
        TextView subTitle = convertView.findViewById(R.id.text2);

        ImageView img = convertView.findViewById(R.id.img1);
        TextView btn1 = convertView.findViewById(R.id.btn1);

        convertView.setTag(R.id.selected_tag, item);

        switch (item.getTag()) {
            // A hand-up request shows the title and button. Tapping the image reports
            // onItemBtnClick with true, while tapping btn1 falls to onClick's last branch and
            // reports false.
            case TAG_MEETING_OTHER_HANDUP:
                title.setText(item.getMsg());
                subTitle.setText(mcontext.getResources().getString(R.string.apply_to_speak));
                title.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.VISIBLE);
                btn1.setOnClickListener(this);
                img.setOnClickListener(this);
                btn1.setTag(R.id.selected_tag, item);
                img.setTag(R.id.selected_tag, item);
                break;
            // Wired the same way as a hand-up; only the subtitle text differs.
            case TAG_MEETING_OTHER_HOLDON:
                title.setText(item.getMsg());
                subTitle.setText(mcontext.getResources().getString(R.string.join_meetting));
                title.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.VISIBLE);
                btn1.setOnClickListener(this);
                img.setOnClickListener(this);
                btn1.setTag(R.id.selected_tag, item);
                img.setTag(R.id.selected_tag, item);
                break;
            // Roll call hides the title and button, leaving the image as the only wired control.
            case TAG_MEETING_ROLL_CALL:
                title.setVisibility(View.GONE);
                subTitle.setText(item.getMsg());
                btn1.setVisibility(View.GONE);
                img.setOnClickListener(this);
                img.setTag(R.id.selected_tag, item);
                break;
            // Any other tag detaches all three listeners, so taps on a recycled row no longer
            // report an earlier item.
            default:
                convertView.setOnClickListener(null);
                img.setOnClickListener(null);
                btn1.setOnClickListener(null);
                break;
        }

    }

    /**
     * Builds one line in which the item's message is followed by a tappable link whose label comes
     * from getUserName(). Both the link and the close icon report through onClickRichTextBtn.
     */
    private void initRichTextView(View convertView, MessageModel item) {
        TextView tvTipsAndDontRemind = convertView.findViewById(R.id.tv_tips_and_dont_remind);
        ImageView ivClose = convertView.findViewById(R.id.iv_close);
        // Both tags are read back on click. The span's onClick receives this TextView, and the
        // close icon goes through the adapter's onClick.
        tvTipsAndDontRemind.setTag(R.id.selected_tag, item);
        ivClose.setTag(R.id.selected_tag, item);
        String msg = item.getMsg();
        String btnText = item.getUserName();
        MessageModel.TAG tag = item.getTag();
        String allContent = msg + btnText;
        SpannableStringBuilder builder = new SpannableStringBuilder(allContent);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    onItemClick.onClickRichTextBtn((MessageModel) view.getTag(R.id.selected_tag), false);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mcontext.getResources().getColor(com.lanvilio.basic.resource.R.color.colorPrimary));
                if (tag == MessageModel.TAG.TAG_RECORD_NEED_AGREE) {
                    ds.setUnderlineText(true);
                } else {
                    ds.setUnderlineText(false);
                }
            }
        };
        ivClose.setOnClickListener(this);


        // A zero-width space is appended so the link is not the last character of the text. It
        // lies outside the span because allContent was measured before the append.
        builder.append("\u200b");
        // The span covers only the label. For example, with a 10-character message and a
        // 4-character label, the span runs from index 10 to 14, and the zero-width space sits at
        // index 14.
        builder.setSpan(clickableSpan, msg.length(), allContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        tvTipsAndDontRemind.setMovementMethod(LinkMovementMethod.getInstance());
        tvTipsAndDontRemind.setText(builder);
    }

    /**
     * Binds types 3 and 4. Only TAG_MEETING_BROADCAST_MSG items show the message body and the
     * close icon; other tags show just the title and the describe text.
     */
    private void initBroadcastView(View convertView, MessageModel item) {
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) convertView.findViewById(R.id.tv_content);
        TextView tvClickToCheck = (TextView) convertView.findViewById(R.id.tv_speak);
        ImageView ivClose = convertView.findViewById(R.id.iv_close);

        if (MessageModel.TAG.TAG_MEETING_BROADCAST_MSG.equals(item.getTag())) {
            tvMsg.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
        }

        // The row is tagged but gets no listener here. The close icon is the one control this
        // method wires, and it reports onClickRichTextBtn with true.
        convertView.setTag(R.id.selected_tag, item);
        tvName.setText(item.getUserName());
        tvMsg.setText(item.getMsg());
        tvClickToCheck.setText(item.getDescribeText());
        ivClose.setOnClickListener(this);
        ivClose.setTag(R.id.selected_tag, item);
    }

    private void initPromptView(View convertView, MessageModel item) {
        TextView content = (TextView) convertView.findViewById(R.id.message_text);
        content.setText(item.getMsg());
    }

    @Override
    public void onClick(View v) {
        if (onItemClick != null) {
            // Only the snack image reports isShowImageBtn as true.
            if (v.getId() == R.id.img1) {
                onItemClick.onItemBtnClick((MessageModel) v.getTag(R.id.selected_tag), true);
            } else if (v.getId() == R.id.tv_clickToCheck) {
                onItemClick.onItemBtnClick((MessageModel) v.getTag(R.id.selected_tag), false);
            } else if (v.getId() == R.id.iv_close) {
                onItemClick.onClickRichTextBtn((MessageModel) v.getTag(R.id.selected_tag), true);
            } else {
                onItemClick.onItemBtnClick((MessageModel) v.getTag(R.id.selected_tag), false);
            }
        }
    }

    /**
     * isShowImageBtn is true only for taps on the snack image. isClose is true for close icons and
     * false for the rich-text link.
     */
    public interface OnItemClick {
        void onItemBtnClick(MessageModel messageModel, boolean isShowImageBtn);

        void onClickRichTextBtn(MessageModel messageModel, boolean isClose);
    }
}
