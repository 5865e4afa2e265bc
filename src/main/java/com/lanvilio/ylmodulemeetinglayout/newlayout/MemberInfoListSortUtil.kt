/*
 * Reorders meeting members so that each top-level member is followed by its own sub-users sorted
 * by display name, while top-level members keep their input order.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo

object MemberInfoListSortUtil {
    fun sort(src: List<MeetingMemberInfo>): List<MeetingMemberInfo> {
        if (src.isEmpty()) return arrayListOf()
        val subUserMap: MutableMap<Int, MutableList<MeetingMemberInfo>> = hashMapOf()
        // 将子用户按父用户分组
        src.forEach {
            // A nonzero parentUserId marks a sub-user, and sub-users are grouped by that parent
            // id.
            if (it.parentUserId != 0) {
                subUserMap.getOrPut(it.parentUserId, {
                    arrayListOf()
                }).add(it)
            }
        }
        val result: MutableList<MeetingMemberInfo> = arrayListOf()
        src.forEach {
            if (it.parentUserId != 0) return@forEach
            // 按顺序存储+子用户按昵称排序
            result.add(it)
            // Example: [A id 1, B parent 1 named z, C parent 1 named a, D id 2] gives [A, C, B,
            // D]. Sub-users whose parent is not in src are dropped.
            subUserMap[it.userId]?.run {
                if (this.isNotEmpty()) {
                    if (this.size > 1) {
                        this.sortBy { it.displayName }
                    }
                    result.addAll(this)
                }
            }
        }
        return result
    }
}
