/*
 * Helper functions that keep a mutable list of ChatMessageEntity in time order and find, add,
 * replace or remove entries in it. Most functions accept a nullable list and, when it is null, do
 * nothing or return null, false or an empty list. Some lookups match by the entity's equals
 * (findMsg, removeMsg, replaceMsg, addMsg, checkIsSameList) and others by msgSeq (findMsgBySeq,
 * findMsgIndexBySeq, findMsgByParentMsg). replaceMsg and addMsg append at the end, so the list is
 * in bornTime order again only after sortMsg runs.
 */
package com.lanvilio.utils

import com.lanvilio.base.debug.YLog
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

/**
 * 消息管理
 */
object ChatTool {
    @JvmStatic
    val TAG = "ChatTool"

    /**
     * 根据bornTime和sortOrder进行排序
     * @param curMsgList
     */
    @JvmStatic
    fun sortMsg(curMsgList: MutableList<ChatMessageEntity>?) {
        if (curMsgList == null) return
        // Ascending by bornTime, with ties broken by sortOrder; for example, two messages with
        // bornTime 5 and sortOrder 2 and 1 end up with sortOrder 1 first. sortWith is stable, so
        // entries equal in both keys keep their current relative order.
        curMsgList.sortWith(compareBy<ChatMessageEntity>({ it.bornTime }, { it.sortOrder }))
    }

    /**
     * 查找指定的单条消息
     * @param curMsgList
     * @param msg
     */
    @JvmStatic
    fun findMsg(curMsgList: List<ChatMessageEntity>?, msg: ChatMessageEntity): ChatMessageEntity? {
        // The match uses equals, so the returned element is the list's own instance, which may be
        // a different object from msg.
        return curMsgList?.firstOrNull { it == msg }
    }

    /**
     * 获取列表中最后一条消息
     * @param curMsgList
     */
    @JvmStatic
    fun getLastMsg(curMsgList: List<ChatMessageEntity>?): ChatMessageEntity? {
        if (curMsgList != null && curMsgList.size > 0) {
            // This is the last entry by position, and it is the newest only if the list was sorted
            // with sortMsg.
            return curMsgList[curMsgList.size - 1]
        }
        return null
    }

    /**
     * 获取列表中第一条消息
     * @param curMsgList
     * @return
     */
    @JvmStatic
    fun getFirstMsg(curMsgList: List<ChatMessageEntity>?): ChatMessageEntity? {
        if (curMsgList != null && curMsgList.size > 0) {
            return curMsgList[0]
        }
        return null
    }

    /**
     * 从消息集合中移除指定消息
     * @param curMsgList
     * @param msg
     */
    @JvmStatic
    fun removeMsg(curMsgList: MutableList<ChatMessageEntity>?, msg: ChatMessageEntity) {
        // The log runs before the null check, so a removal is logged even when there is no list.
        YLog.i(
            TAG,
            "removeMsg ：msgSeq：" + msg.msgSeq + "，msgId：" + msg.msgId + "，isSendFailed：" + msg.isSendFailed + "，isSending：" + msg.isSending
        )
        if (curMsgList != null) {
            // remove drops only the first element equal to msg; any further equal entries stay.
            curMsgList.remove(msg)
        }
    }

    /**
     * 替换现有的消息
     * @param curMsgList
     * @param msg
     */
    @JvmStatic
    fun replaceMsg(curMsgList: MutableList<ChatMessageEntity>?, msg: ChatMessageEntity) {
        if (curMsgList != null) {
            YLog.i(
                TAG,
                "replaceMsg：msgSeq：" + msg.msgSeq + "，msgId：" + msg.msgId + "，isSendFailed：" + msg.isSendFailed + "，isSending：" + msg.isSending
            )
            // Removing before adding swaps an equal old entry for msg and moves it to the end.
            // With no equal entry, msg is simply appended.
            curMsgList.remove(msg)
            curMsgList.add(msg)
        }
    }

    /**
     * 往指定集合添加消息
     * @param curMsgList
     * @param msg
     */
    @JvmStatic
    fun addMsg(curMsgList: MutableList<ChatMessageEntity>?, msg: ChatMessageEntity) {
        if (curMsgList != null) {
            // This has the same effect as replaceMsg without logging: at most one equal entry is
            // removed, then msg goes to the end.
            if (curMsgList.contains(msg)) {
                curMsgList.remove(msg)
            }
            curMsgList.add(msg)
        }
    }

    /**
     * 回复消息查找(根据parentmsg)
     * @param curMsgList
     * @param msg
     * @return
     */
    @JvmStatic
    fun findMsgByParentMsg(
        curMsgList: List<ChatMessageEntity>?,
        msg: ChatMessageEntity
    ): List<ChatMessageEntity> {
        val result = ArrayList<ChatMessageEntity>()
        if (curMsgList != null) {
            for (entity in curMsgList) {
                // Replies are matched by comparing the parent's msgSeq with msg.msgSeq, not by
                // equals. The result is a new list that is empty when the input is null or nothing
                // matches.
                if (entity.haveParent() && entity.parentMsg?.msgSeq == msg.msgSeq) {
                    result.add(entity)
                }
            }
        }
        return result
    }

    /**
     * 获取现有消息的拷贝
     * @param msg
     * @return
     */
    @JvmStatic
    fun getCopyMsg(msg: ChatMessageEntity): ChatMessageEntity {
        return ChatMessageEntity.getCopyMsg(msg)
    }

    /**
     * 根据msgSeq获取list中消息的index
     * @param curMsgList
     * @param msgSeq
     * @return
     */
    @JvmStatic
    fun findMsgIndexBySeq(curMsgList: List<ChatMessageEntity>?, msgSeq: Long?): Int? {
        curMsgList ?: return null
        val chatMessageEntity = curMsgList.find { it.msgSeq == msgSeq }
        // When no msgSeq matches, find gives null and indexOf(null) gives -1. So null means the
        // list was null and -1 means not found. indexOf uses equals, so an earlier element equal
        // to the match would give that earlier index.
        return curMsgList.indexOf(chatMessageEntity)
    }

    /**
     * 根据msgSeq获取消息ChatMessageEntity
     * @param curMsgList
     * @param msgSeq
     * @return
     */
    @JvmStatic
    fun findMsgBySeq(curMsgList: List<ChatMessageEntity>?, msgSeq: Long?): ChatMessageEntity? {
        return curMsgList?.firstOrNull { it.msgSeq == msgSeq }
    }

    /**
     * 判断两个消息list是否一样
     * @param aMsgList
     * @param bMsgList
     * @return
     */
    @JvmStatic
    fun checkIsSameList(
        aMsgList: List<ChatMessageEntity>?,
        bMsgList: List<ChatMessageEntity>?
    ): Boolean {
        if (aMsgList != null && bMsgList != null) {
            // Order is ignored: [a, b] and [b, a] count as the same, because each element of
            // bMsgList only has to be contained in aMsgList. If either list is null the result is
            // false, even when both are null.
            if (aMsgList.size != bMsgList.size) {
                return false
            }
            for (msg in bMsgList) {
                if (!aMsgList.contains(msg)) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * 判断类型是否属于请求类任务（1~6、9、11）
     */
    @JvmStatic
    fun isRequestTask(type: Int): Boolean {
        // For example, 7, 8 and 10 return false, while 0 and negative values also fall outside
        // every case.
        return type == 9 || type == 11 || type in 1..6
    }
}
