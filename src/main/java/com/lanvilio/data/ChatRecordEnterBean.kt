/*
 * Mutable bean of entry parameters for a chat record. It holds a title, session id and seq, record
 * content, display flags and an optional ChatFavoriteEntity.
 */
package com.lanvilio.data

import com.lanvilio.ylservice.chat.bean.ChatFavoriteEntity

class ChatRecordEnterBean {
    var title: String = ""
    var sessionId: Long = 0
    /**
     * The type allows null, but the value starts as an empty string.
     */
    var recordContent: String? = ""
    var msgSeq: Long = 0
    var showMore: Boolean = false
    var needLocate: Boolean = false
    var showVoice: Boolean = false
    var canWithdraw: Boolean = false
    var chatFavoriteEntity: ChatFavoriteEntity? = null
    var permissionSessionType: Int = 0
    var isFavorite: Boolean = false
}
