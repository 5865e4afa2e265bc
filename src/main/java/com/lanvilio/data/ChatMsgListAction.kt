/*
 * Mutable carrier for one update to a chat message list. It can hold a full list or messages to
 * add, paging flags for the previous and next sides, the sequences of target messages, an optional
 * target position and a blink flag. Most flags are nullable and start as null rather than false.
 * toString prints every value, showing list sizes instead of list contents.
 */
package com.lanvilio.data

import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

/**
 *  更新聊天消息列表信息
 */
class ChatMsgListAction {
    var list: List<ChatMessageEntity>? = null
    var addList: List<ChatMessageEntity>? = null
    var type = 0
    var isSuccess: Boolean? = null
    var havePrevious: Boolean? = null
    var haveNext: Boolean? = null
    var showPreviousFail: Boolean? = null
    var showNextFail: Boolean? = null
    var targetMsgSeqList: List<Long>? = null
    var isFromBack = false
    var isFromOffline = false
    var targetPosition: Int? = null
    var needBlink: Boolean? = null
    /**
     * Unlike the other nullable flags, this one starts as false rather than null.
     */
    var isAddMsg: Boolean? = false // 是否需要添加到最新消息上

    /**
     * Null lists print as "null", because list?.size is null when the list is absent.
     */
    override fun toString(): String {
        return "ChatMsgListAction: type = " + type +
                "，listSize = " + list?.size +
                "，addListSize = " + addList?.size +
                "，isSuccess = " + isSuccess +
                "，havePrevious = " + havePrevious + "，haveNext = " + haveNext +
                "，showPreviousFail = " + showPreviousFail + "，showNextFail = " + showNextFail +
                "，isFromBack = " + isFromBack + "，isFromOffline = " + isFromOffline +
                "，targetPosition = " + targetPosition +
                "，needBlink = " + needBlink +
                "，isAddMsg = " + isAddMsg
    }
}
