/*
 * Builds the sender prefix for reference previews. A senderName of "Host" gives "Host: ", while a
 * null message, a null name or an empty name gives "".
 */
package com.lanvilio.call.chat.part.main.messagelist.component.reference

import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

class MeetingReferenceManager {
    companion object {
        const val TAG = "ReferenceManage"

        /** 返回“发送者名称: ”，没有名称时返回空字符串 */
        fun getName(parentMsg: ChatMessageEntity?): String {
            val senderName = parentMsg?.senderName
            return if (senderName.isNullOrEmpty()) {
                ""
            } else "$senderName: "
        }
    }
}
