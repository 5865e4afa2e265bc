/*
 * Static helpers that turn a quoted message into text for reference previews. getName, getFileName
 * and getCardPreview return an empty string rather than null when data is missing, so callers can
 * append them directly. checkNormal decides whether a normal preview can be shown at all.
 */
package com.lanvilio.view.reference

import android.text.TextUtils
import com.lanvilio.base.AppWrapper
import com.lanvilio.im.core.R
import com.lanvilio.utils.CardUtils
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

class ReferenceManage {

    companion object {
        const val TAG = "ReferenceManage"

        /**
         * Uses the receptionist sendName when receptionistInfo is present and chatterRole is 4,
         * and otherwise the sender display name. Either form gets ": " appended, so a display name
         * of X yields "X: ", and a missing or empty name yields "".
         */
        fun getName(parentMsg: ChatMessageEntity?): String {

            parentMsg?.run {
                receptionistInfo?.run {
                    // Role 4: the message was sent on behalf of a receptionist
                    if (chatterRole == 4) {
                        return receptionistInfo?.sendName + ": "
                    }
                }
            }

            val senderName = parentMsg?.sender?.displayName
            return if (senderName != null && !TextUtils.isEmpty(senderName)) senderName + ": " else ""
        }

        fun getFileName(parentMsg: ChatMessageEntity?) : String {

            val fileName = parentMsg?.file?.name
            return if (fileName != null && !TextUtils.isEmpty(fileName)) fileName else ""
        }

        fun getCardPreview(parentMsg: ChatMessageEntity?) : String {
            val preView = CardUtils.getCardPreview(parentMsg?.cardEntity)
            return if (preView != null && !TextUtils.isEmpty(preView)) preView else ""
        }

        /**
         * Runs its checks in order: null or isNotExist, then isDeleted, then withdrawn. The first
         * match returns normal false with its notice. A message that passes all three gets the
         * default bean, with normal true and empty content.
         */
        fun checkNormal(parentMsg: ChatMessageEntity?): ChatReferenceBean {
            val itemBean = ChatReferenceBean()
            val sb = StringBuilder()
            if (parentMsg == null || parentMsg.isNotExist) {
                sb.append(AppWrapper.getString(R.string.chat_msg_not_exist))
                itemBean.normal = false
                itemBean.content = sb.toString()
                return itemBean
            }

            if (parentMsg.isDeleted) {
                sb.append(AppWrapper.getString(R.string.chat_msg_reply_deleted))
                itemBean.normal = false
                itemBean.content = sb.toString()
                return itemBean
            }

            // State 4: the quoted message was withdrawn
            if (parentMsg.msgStateType == 4) {
                // The withdraw notice is prefixed with the sender name from getName, which may be
                // empty.
                sb.append(getName(parentMsg)).append(AppWrapper.getString(R.string.chat_msg_reply_withdraw))
                itemBean.normal = false
                itemBean.content = sb.toString()
                return itemBean
            }
            return itemBean
        }
    }
}
