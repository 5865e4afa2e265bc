/*
 * Chooses a row type for each chat message and builds the matching view holder for a message list
 * adapter. getItemViewType sorts a message into a new-message divider, a tip, or a left or right
 * text, image, file or unknown row. getViewHolder then inflates the layouts for that code and
 * marks whether the row is on the local user's side. The two methods share only the integer
 * constants in the companion object, so every code returned by one must also be handled by the
 * other.
 */
package com.lanvilio.call.chat.provider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lanvilio.call.chat.part.main.messagelist.viewholder.MeetingLeftFileViewHolder
import com.lanvilio.call.chat.part.main.messagelist.viewholder.MeetingLeftImageViewHolder
import com.lanvilio.call.chat.part.main.messagelist.viewholder.MeetingLeftTextViewHolder
import com.lanvilio.call.chat.part.main.messagelist.viewholder.MeetingLeftUnknownViewHolder
import com.lanvilio.call.chat.part.main.messagelist.viewholder.MeetingLineTipViewHolder
import com.lanvilio.call.chat.part.main.messagelist.viewholder.MeetingRightFileViewHolder
import com.lanvilio.call.chat.part.main.messagelist.viewholder.MeetingRightImageViewHolder
import com.lanvilio.call.chat.part.main.messagelist.viewholder.MeetingRightTextViewHolder
import com.lanvilio.call.chat.part.main.messagelist.viewholder.MeetingRightUnknownViewHolder
import com.lanvilio.call.chat.part.main.messagelist.viewholder.MeetingTipViewHolder
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView
import com.lanvilio.view.messagelist.component.viewholder.BaseViewHolder
import com.lanvilio.view.provider.IChatMessageHolderProvider
import com.lanvilio.ylkotlin.KtBaseAdapter
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R

class MeetingDefaultMsgHolderProvider : IChatMessageHolderProvider {

    companion object {
        const val TAG = "DefaultChatMessageHolderProvider"
        const val TIP = 0
        const val LEFT_UNKNOWN = 1
        const val RIGHT_UNKNOWN = 2
        const val LEFT_TEXT = 3
        const val RIGHT_TEXT = 4
        const val LEFT_IMAGE = 5
        const val RIGHT_IMAGE = 6
        const val LEFT_FILE = 7
        const val RIGHT_FILE = 8
        const val NEW_MSG_TIP_LINE = 15
    }

    /**
     * The checks run in a fixed order: divider first, then tip, then side and content type. A null
     * message has no msgType, so it falls through every check to an unknown row.
     */
    override fun getItemViewType(data: ChatMessageEntity?): Int {
        val senderId: String? = data?.senderId
        val integer = data?.senderUserId

        //新消息提示消息
        if (data?.msgType == -2) {
            return NEW_MSG_TIP_LINE
        }

        //提醒消息
        if (TextUtils.isEmpty(senderId) && integer != null && integer == 0 || data?.msgStateType == 4) {
            // The tip check passes when the sender id is empty and the numeric user id is exactly
            // 0, or when msgStateType is 4. Because && binds tighter than ||, a state of 4 makes a
            // tip whatever the sender.
            return TIP
        }

        // The account router and the active call are looked up only after the divider and tip
        // checks. Those two row kinds therefore never depend on either lookup.
        val serviceRouter = ModuleManager.getService("/account/service") as IAccountServiceRouter?
        val currentAccountId: String? = serviceRouter?.curUserId
        val selfGetUserId = ServiceManager.getActiveCall().meeting.selfGetUserId()
        //文本消息
        if (data?.msgType == 1) {
            // A message is the local user's when its string sender id equals the account's current
            // user id, or when its numeric sender id equals the meeting's own user id. For
            // example, senderUserId 17 with selfGetUserId 17 goes right even if the string ids
            // differ.
            return if (senderId == currentAccountId || (integer != null && selfGetUserId == integer)) {
                RIGHT_TEXT
            } else {
                LEFT_TEXT
            }
        }

        //图片消息
        if (data?.msgType == 3) {
            return if (senderId == currentAccountId || (integer != null && selfGetUserId == integer)) {
                RIGHT_IMAGE
            } else {
                LEFT_IMAGE
            }
        }

        //文件消息
        if (data?.msgType == 5) {
            return if (senderId == currentAccountId || (integer != null && selfGetUserId == integer)) {
                RIGHT_FILE
            } else {
                LEFT_FILE
            }
        }


        // Any other msgType, such as 2 or 4, lands here but still gets a side by the same rule.
        return if (senderId == currentAccountId || (integer != null && selfGetUserId == integer)) {
            RIGHT_UNKNOWN
        } else {
            LEFT_UNKNOWN
        }
    }

    /**
     * Message rows put a side frame (tk_chat_msg_left or tk_chat_msg_right) and a content layout
     * into a ChatMsgReadView. Divider and tip rows inflate one layout each.
     */
    override fun getViewHolder(parent: ViewGroup, type: Int, adapter: KtBaseAdapter<ChatMessageEntity>): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: BaseViewHolder = when (type) {
            NEW_MSG_TIP_LINE -> {
                // Inflating against parent without attaching resolves the root's layout_
                // attributes from the parent. The list attaches the view later.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.tk_chat_msg_line_tip, parent, false)
                MeetingLineTipViewHolder(itemView)
            }

            RIGHT_UNKNOWN -> {
                // Both layouts are inflated with no parent, so their root layout_ attributes are
                // not resolved here. The ChatMsgReadView receives the two views.
                val msgReadView = ChatMsgReadView(parent.context,
                    inflater.inflate(R.layout.tk_chat_msg_right, null, false),
                    inflater.inflate(R.layout.tk_chat_msg_unknown, null, false))
                MeetingRightUnknownViewHolder(msgReadView)
            }
            LEFT_UNKNOWN -> {
                val msgReadView = ChatMsgReadView(parent.context,
                    inflater.inflate(R.layout.tk_chat_msg_left, null, false),
                    inflater.inflate(R.layout.tk_chat_msg_unknown, null, false))
                MeetingLeftUnknownViewHolder(msgReadView)
            }
            TIP -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.tk_chat_msg_tip, parent, false)
                // Tip holders are the only holders given the adapter's lifecycleScope.
                MeetingTipViewHolder(itemView, adapter.lifecycleScope)
            }
            RIGHT_TEXT -> {
                val msgReadView = ChatMsgReadView(parent.context,
                    inflater.inflate(R.layout.tk_chat_msg_right, null, false),
                    inflater.inflate(R.layout.tk_chat_msg_text, null, false))
                MeetingRightTextViewHolder(msgReadView)
            }
            LEFT_TEXT -> {
                val msgReadView = ChatMsgReadView(parent.context,
                    inflater.inflate(R.layout.tk_chat_msg_left, null, false),
                    inflater.inflate(R.layout.tk_chat_msg_text, null, false))
                MeetingLeftTextViewHolder(msgReadView)
            }
            RIGHT_IMAGE -> {
                val msgReadView = ChatMsgReadView(parent.context,
                    inflater.inflate(R.layout.tk_chat_msg_right, null, false),
                    inflater.inflate(R.layout.tk_chat_msg_image, null, false))
                MeetingRightImageViewHolder(msgReadView)
            }
            LEFT_IMAGE -> {
                val msgReadView = ChatMsgReadView(parent.context,
                    inflater.inflate(R.layout.tk_chat_msg_left, null, false),
                    inflater.inflate(R.layout.tk_chat_msg_image, null, false))
                MeetingLeftImageViewHolder(msgReadView)
            }
            RIGHT_FILE -> {
                val msgReadView = ChatMsgReadView(parent.context,
                    inflater.inflate(R.layout.tk_chat_msg_right, null, false),
                    inflater.inflate(R.layout.tk_chat_msg_file, null, false))
                MeetingRightFileViewHolder(msgReadView)
            }
            LEFT_FILE -> {
                val msgReadView = ChatMsgReadView(parent.context,
                    inflater.inflate(R.layout.tk_chat_msg_left, null, false),
                    inflater.inflate(R.layout.tk_chat_msg_file, null, false))
                MeetingLeftFileViewHolder(msgReadView)
            }
            else -> {
                // Codes this provider never returns, such as 9 to 14, still get a tip holder
                // rather than failing.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.tk_chat_msg_tip, parent, false)
                MeetingTipViewHolder(itemView, adapter.lifecycleScope)
            }
        }
        // The side comes from the type code alone. It is true for the four RIGHT_ codes and false
        // for tips and the divider.
        viewHolder.mIsMe = isMe(type)
        return viewHolder
    }

    private fun isMe(type: Int): Boolean {
        return type == RIGHT_UNKNOWN || type == RIGHT_TEXT || type == RIGHT_IMAGE || type == RIGHT_FILE
    }

}
