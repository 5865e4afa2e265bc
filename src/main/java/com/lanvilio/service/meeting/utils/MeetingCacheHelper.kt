/*
 * Holds meeting-wide cache values in a singleton: whether the breakout-room tip and the help tip
 * were shown, the breakout-room end time, and a duplicate-free list of group ids. clear() resets
 * only the group ids and the end time, so both tip flags keep their values across it.
 */
package com.lanvilio.service.meeting.utils

object MeetingCacheHelper {
    private var hasShowBreakoutRoomTip = false
    var hasShowHelpTip = false
    private var endBreakoutRoomTime: Long? = null

    /**
     * 所有分组的id
     */
    private val collapseGroupBid: ArrayList<String> = ArrayList()
    fun hasShowBreakoutRoomTip(): Boolean {
        return hasShowBreakoutRoomTip
    }

    fun setShowBreakoutRoomTip(hasShow: Boolean) {
        hasShowBreakoutRoomTip = hasShow
    }

    fun getEndBreakoutRoomTime(): Long? {
        return endBreakoutRoomTime
    }

    fun setEndBreakoutRoomTime(time: Long?) {
        endBreakoutRoomTime = time
    }

    /**
     * 返回所有分组的bid
     * @return
     */
    fun getCollapseGroupBids(): ArrayList<String> {
        // Returns the live backing list, so changes made by a caller alter the cache directly.
        return collapseGroupBid
    }

    /**
     * 添加分组数据
     * @param openId
     */
    fun addCollapseGroupBid(openId: String) {
        if (!collapseGroupBid.contains(openId)) {
            collapseGroupBid.add(openId)
        }
    }

    /**
     * 删除分组数据
     * @param openId
     */
    fun removeCollapseGroupBid(openId: String) {
        if (collapseGroupBid.contains(openId)) {
            collapseGroupBid.remove(openId)
        }
    }

    fun clear() {
        collapseGroupBid.clear()
        setEndBreakoutRoomTime(null)
    }
}
