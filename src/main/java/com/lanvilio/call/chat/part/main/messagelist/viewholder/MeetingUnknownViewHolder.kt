/*
 * Binds unknown-type messages in the meeting chat list by showing a fixed placeholder string
 * instead of the message content, after the base class refresh.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import com.lanvilio.base.view.textview.YLEmojiTextView
import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R

open class MeetingUnknownViewHolder(view: ChatMsgReadView) : MeetingChatMsgViewHolder(view) {

    private val mText: YLEmojiTextView? = view.findViewById(R.id.tv_unknown)

    override fun refreshView(data: ChatMessageEntity?, position: Int) {
        super.refreshView(data, position)

        mText?.let {
            // The long-press listener goes on the text view rather than on the bubble container,
            // as it does in the text holder.
            it.setOnLongClickListener(getLongClickListener())
            it.setText(R.string.chat_msg_unknown)
        }
    }
}
