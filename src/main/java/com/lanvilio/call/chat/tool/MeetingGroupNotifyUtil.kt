/*
 * Builds the notice text for a chat message. Only a withdrawn message (state 4) produces text, and
 * any other state returns an empty builder. The withdrawal text depends on who withdrew the
 * message. The current user is recognised by the account service's user id or by the active call's
 * own user id. Anyone else is named.
 */
package com.lanvilio.call.chat.tool

import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R

internal class MeetingGroupNotifyUtil {
    companion object {
        private const val TAG = "GroupNotifyUtil"
        fun getNotifyContent(data: ChatMessageEntity): SpannableStringBuilder {
            val ssb = SpannableStringBuilder()
            //消息撤回
            if (data.msgStateType == 4) {
                parseWithDrawMsgTip(ssb, data, true)
            }
            return ssb
        }

        /**
         * 消息撤回文案解析
         */
        private fun parseWithDrawMsgTip(
            ssb: SpannableStringBuilder,
            data: ChatMessageEntity,
            needSpace: Boolean
        ) {
            // With no withdrawUserId, the generic tip is shown without a name and only the session
            // id is logged.
            if (TextUtils.isEmpty(data.withdrawUserId)) {
                YLog.i("parseWithDrawMsgTip", "sessionId" + data.sessionId);
                ssb.append(AppWrapper.getString(R.string.chat_msg_withdraw_tip))
            } else {
                val userId = ModuleManager.getService<IAccountServiceRouter>("/account/service")?.curUserId
                //自己
                val selfUserId: Int = ServiceManager.getActiveCall().meeting.selfGetUserId()
                if (TextUtils.equals(data.senderId, userId) || data.senderUserId == selfUserId) {//自己撤回
                    ssb.append(AppWrapper.getString(R.string.chat_msg_withdraw_tip_for_self))
                } else {
                    // The name shown is senderName, or withdrawUserId when that is empty, followed
                    // by a space and the generic tip.
                    val withDrawUserName = data.senderName
                    if (!TextUtils.isEmpty(withDrawUserName)) {
                        ssb.append(withDrawUserName)
                    } else {
                        ssb.append(data.withdrawUserId)
                    }
                    if (needSpace) {
                        ssb.append(" ")
                    }
                    ssb.append(AppWrapper.getString(R.string.chat_msg_withdraw_tip))
                }
            }
        }

    }
}
