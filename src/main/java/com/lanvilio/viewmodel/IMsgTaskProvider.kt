/*
 * Contract for a chat screen's message source. Message list, session id and own user id are
 * exposed as LiveData for observation, while the other methods replace the list, report reads, add
 * a virtual trailing message and refresh @-mention markers after deletions. fetchLastReadMsg is
 * suspend, so it must be called from a coroutine. Only updateSession has a default (empty) body;
 * every other method must be implemented.
 */
package com.lanvilio.viewmodel

import androidx.lifecycle.LiveData
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

interface IMsgTaskProvider {

    /**
     * 聊天消息
     */
    fun getMessageList(): LiveData<List<ChatMessageEntity>>

    /**
     * The opened session's id; null until a session is opened.
     */
    fun getSessionId(): LiveData<Long>

    /**
     * 我的id
     */
    fun getMyUserId(): LiveData<String>

    /**
     * 设置mesList
     *
     */
    fun setMsgList(list: List<ChatMessageEntity>?)

    /**
     * 消息已读上报
     */
    fun setRead(chatMessageEntity: ChatMessageEntity?)

    /**
     * 已读模式。
     */
    fun getReadMode(): Int

    /**
     * 全部设置为已读
     */
    fun setAllRead()

    /**
     * 拉取消息
     *
     */
    suspend fun fetchLastReadMsg()

    /**
     * 会话更新
     */
    fun updateSession() {}

    /**
     * 获取未读@信息
     */
    fun fetchUnreadAiteList()

    /**
     * 添加一个空白消息
     */
    fun addLastVirtualMsg(list: MutableList<ChatMessageEntity>?)

    /**
     * 根据消息序号给表情消息赋值对于的表情content
     */
    fun addNewMsgSeqToList(list: List<ChatMessageEntity>, isOffline: Boolean)

    /**
     * 删除后更新(高)被At消息标识
     */
    fun updateAboveAtMsgByDelete()

    /**
     * 删除后更新(低)被At消息标识
     */
    fun updateBelowAtMsgByDelete()
}
