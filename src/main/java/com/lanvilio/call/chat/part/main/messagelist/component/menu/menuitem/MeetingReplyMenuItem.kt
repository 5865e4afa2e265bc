/*
 * Starts a reply to the tapped message through the owner's bottom bar, passing a delay of 100.
 * Nothing happens if mOwner or its bottom bar is null.
 */
package com.lanvilio.call.chat.part.main.messagelist.component.menu.menuitem

import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R

class MeetingReplyMenuItem : MeetingChatMenuItem() {
    companion object {
        const val TAG = "ReplyMenuItem"
    }

    override fun getTextStr(): Int {
        return R.string.chat_msg_reply
    }

    override fun onItemClick(data: ChatMessageEntity?) {
        mOwner?.chatBottomBar?.replyMsgDelay(data, 100)
    }

}
