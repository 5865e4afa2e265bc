/*
 * Reports whether a chat permission list allows sending images (code 2) or files (code 3); a null
 * or empty list allows neither.
 */
package com.lanvilio.call.chat.tool

internal class MeetingChatPermissionTool {
    companion object {
        //聊天设置权限 2允许发图片 3允许发文件
        fun isAllowImageSend(list: List<Int>?): Boolean {
            if (list.isNullOrEmpty()) return false
            // The first match returns, so duplicate codes change nothing.
            list.forEach {
                if (it == 2) return true
            }
            return false
        }

        fun isAllowFileSend(list: List<Int>?): Boolean {
            if (list.isNullOrEmpty()) return false
            list.forEach {
                if (it == 3) return true
            }
            return false
        }
    }
}
