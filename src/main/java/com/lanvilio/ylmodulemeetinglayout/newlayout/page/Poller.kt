/*
 * Serves members from a list in round-robin order. poll returns the next member after the cursor,
 * wrapping to index 0, skipping members that SkipParam rejects, and returns null after one full
 * lap finds none. merge swaps in a new list while placing the cursor just after the furthest
 * already-polled member's position in that list. availableSize is recomputed only when skipParam
 * is assigned; merge and direct list changes leave it as it was. isAuto turns on the no-camera and
 * hide-self skip rules.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.ylservice.utils.PUtils
import kotlin.math.min

/**
 * 轮询器
 */
class Poller(val isAuto: Boolean) {

    companion object {
        const val TAG = "CustomPage_Poller"

        /**
         * Each member is written on its own line with a leading newline; an empty list gives an
         * empty string.
         */
        fun getPollInfoStr(list: List<MeetingMemberInfo>): String {
            val builder = StringBuilder()
            list.forEach {
                builder.append("\n").append(it.toSimpleString())
            }
            return builder.toString()
        }
    }


    var pollList: MutableList<MeetingMemberInfo> = ArrayList()

    /**
     * Number of members in pollList that skipParam does not skip, counted when skipParam was last
     * assigned; clear sets it back to 0.
     */
    var availableSize: Int = 0
        private set

    /**
     * 注意: setSkipParam后会重新计算availableSize
     */
    var skipParam: SkipParam = SkipParam()
        set(value) {
            field = value
            // Counts down from the list size once per skipped member; for example, 5 members with
            // 2 skipped gives 3.
            var availableSize = pollList.size
            pollList.forEach {
                if (needSkip(it)) {
                    availableSize--
                }
            }
            this.availableSize = availableSize
        }

    /**
     * 轮询光标, 越界时归位到0, 从首位开始轮询
     */
    private var cursor: Int = 0

    /**
     * 标记轮询的起始点, 防止递归轮询时出现死循环
     */
    private var markTraverseCursor: Int = 0

    /**
     * The index argument is only written into log lines. The result is null for an empty list or
     * when every member is skipped.
     */
    fun poll(index: Int = -1): MeetingMemberInfo? {
        if (pollList.size == 0) {
            cursor = 0
            PUtils.eLog(TAG, getListPollPrint(), "poll list is empty")
            return null
        }
        PUtils.iLog(
            TAG,
            getListPollPrint(),
            "(wIndex:$index) start-> cursor:$cursor, pollList.size:${pollList.size}"
        )
        //进入轮询前, 记录此次轮询的起始点
        markTraverseCursor = cursor
        // The start mark is clamped to 0 when the cursor is past the end, for example after the
        // list shrank. This matches the wrap getPolledInfo does, so the lap check compares like
        // with like.
        if (markTraverseCursor >= pollList.size) {
            //越界则从首位开始
            markTraverseCursor = 0
        }
        val resultInfo = getPolledInfo(false, index)
        PUtils.iLog(
            TAG,
            getListPollPrint(),
            "(wIndex:$index) end-> cursor:$cursor, resultInfo:${resultInfo?.toSimpleString()}"
        )
        return resultInfo
    }

    private fun getPolledInfo(isRecursion: Boolean, waitingIndex: Int): MeetingMemberInfo? {
        if (cursor >= pollList.size) {
            PUtils.eLog(TAG, getListPollPrint(), "(wIndex:$waitingIndex) reset cursor")
            cursor = 0
        }
        // Because && binds tighter than ||, an empty list always returns null. Otherwise only a
        // recursive call stops here, when the cursor is back at the start mark. Trace with
        // [A,B,C], all skipped, cursor 1: B, then C, wrap to 0, A, cursor 1 equals the mark, so
        // null.
        if (isRecursion && cursor == markTraverseCursor || pollList.size == 0) {
            PUtils.eLog(TAG, getListPollPrint(), "(wIndex:$waitingIndex) poll to origin")
            return null
        }
        val resultInfo: MeetingMemberInfo = pollList[cursor]
        // The cursor moves past the member just read, so the next poll starts after the returned
        // member.
        cursor++
        if (needSkip(resultInfo)) {
            PUtils.eLog(
                TAG,
                getListPollPrint(),
                "(wIndex:$waitingIndex) poll skip, recurse getPolledInfo," +
                        " skip member is${resultInfo.toSimpleString()}"
            )
            //递归获取下一个
            return getPolledInfo(true, waitingIndex)
        }
        return resultInfo
    }

    fun needSkip(pendingPollMember: MeetingMemberInfo): Boolean {
        return skipParam.needSkipPoll(pendingPollMember, isAuto)
    }

    /**
     * Only the cursor is reset; the list and skip settings stay as they are.
     */
    fun resetPoll() {
        PUtils.eLog(TAG, getListPollPrint(), "resetPoll!")
        cursor = 0
    }

    /**
     * 合并列表:
     * 将cursor定位到已轮询的老成员在新列表中的最大位置之后, 并以新列表作为轮询列表
     */
    fun merge(newList: MutableList<MeetingMemberInfo>) {
        val preCursor = cursor
        val newSize = newList.size
        PUtils.dLog(
            TAG,
            "merge",
            "before merge, cursor:${preCursor}, newList.size:${newSize}, newList:${getPollInfoStr(newList)}"
        )

        val preList: List<MeetingMemberInfo> = this.pollList
        val preSize = preList.size
        PUtils.dLog(
            TAG,
            "merge",
            "before merge, cursor:${cursor}, preList.size:${preSize},  preList:${getPollInfoStr(preList)}"
        )

        var changeIndex = 0

        //处理老数据轮询部分
        val preLimitIndex = min(preSize, cursor)
        for (index in 0 until preLimitIndex) {
            val oldMember = preList[index]
            // A polled member missing from the new list counts as index 0, so the cursor ends at 1
            // or more whenever any old member was polled.
            val curChangedIndex = checkTheSameMember(newList, oldMember)

            //取最大位置
            if (curChangedIndex + 1 > changeIndex) {
                changeIndex = curChangedIndex + 1
            }
        }

        // Example: cursor 2, old [A,B,C], new [C,A,B,D]. A is at 1 and B at 2, so the cursor
        // becomes 3 and the next poll returns D.
        cursor = changeIndex
        PUtils.dLog(TAG, "merge", "after merge, cursor:${cursor}")
        // The given list object becomes pollList directly, and availableSize is not recomputed
        // here.
        pollList = newList
    }

    /**
     * @return 老成员在新列表中的位置(index), 不存在时返回0
     */
    private fun checkTheSameMember(
        newList: List<MeetingMemberInfo>, preMember: MeetingMemberInfo
    ): Int {
        val newSize = newList.size
        // The first entry with the same user id wins.
        for (index in 0 until newSize) {
            val updateMember: MeetingMemberInfo = newList[index]
            if (preMember.getUserId() == updateMember.getUserId()) {
                PUtils.dLog(TAG, "merge", "has polled index:$index, member:${preMember.toSimpleString()}")
                return index
            }
        }
        return 0
    }

    /**
     * Matches by user id over the whole list, whether or not the member would be skipped.
     */
    fun contains(userId: Int): Boolean {
        pollList.forEach {
            if (it.getUserId() == userId) return true
        }
        return false
    }

    fun clear() {
        availableSize = 0
        cursor = 0
        // Empties the current list in place; after merge that is the object the caller passed in.
        pollList.clear()
    }

    private fun getListPollPrint(): String {
        return "list-Poll"
    }

    class SkipParam {
        //是否不允许展示与语音激励成员相同的视频
        var disallowShowSameVideo = false
        var hideNoCameraMember = false
        var audioIncentiveId = 0
        var selfId = 0
        var showSelf = true

        /**
         * The first matching branch wins. The same-video rule applies in both modes, while the
         * no-camera and hide-self rules apply only when isAuto is true.
         */
        fun needSkipPoll(memberInfo: MeetingMemberInfo, isAuto: Boolean): Boolean {
            val skip = when {
                //与语音激励成员相同时跳过
                disallowShowSameVideo && memberInfo.getUserId() == audioIncentiveId -> true
                //无视频跳过
                isAuto && hideNoCameraMember && !memberInfo.getVideoSendOn() -> true
                //不显示自己时跳过自己
                isAuto && !showSelf && selfId == memberInfo.getUserId() -> true
                else -> false
            }
            if (skip) {
                PUtils.wLog(TAG, "needSkipPoll", "skipper:${memberInfo.toSimpleString()},and ${this}")
            }
            return skip
        }

        override fun toString(): String {
            return "SkipParam(disallowShowSameVideo=$disallowShowSameVideo, " +
                    "hideNoCameraMember=$hideNoCameraMember, " +
                    "audioIncentiveId=$audioIncentiveId, " +
                    "selfId=$selfId, " +
                    "showSelf=$showSelf)"
        }
    }

    override fun toString(): String {
        return "Poller(isAuto=$isAuto, skipParam=$skipParam, availableSize=$availableSize, cursor=$cursor, markTraverseCursor=$markTraverseCursor, pollList=$pollList)"
    }


}
