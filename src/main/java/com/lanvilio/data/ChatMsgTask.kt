/*
 * Queued task bean holding a target message (id, seq, born time), source and paging flags, a
 * message list, an optional file and optional success and finish callbacks.
 */
package com.lanvilio.data

import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.chat.bean.FileEntity

/**
 *  消息任务队列bean
 */
class ChatMsgTask {
    var type = 0
    var targetMsgId: Long? = null
    var targetMsgSeq: Long? = null
    var targetMsgBornTime: Long? = null
    var isFromBack = false
    var isFromOffline = false
    var needNext = false
    var needBlink = false
    /**
     * Defaults to an empty ArrayList, so it is never null.
     */
    var msgList: List<ChatMessageEntity> = ArrayList()
    var fileEntity: FileEntity? = null
    var successCallBack: (() -> Unit)? = null
    var finishCallBack: (() -> Unit)? = null
}
