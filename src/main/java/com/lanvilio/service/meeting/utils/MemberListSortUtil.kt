/*
 * Reorders a flat member list so that each top-level member (parentUserId 0) is followed by the
 * members whose parentUserId equals its userId, keeping input order on both levels. Children whose
 * parent is not in the list are dropped. Each attached child takes its parent's subjectId, which
 * changes the input objects themselves.
 */
package com.lanvilio.service.meeting.utils

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo

object MemberListSortUtil {

    fun sort(src: List<MeetingSimpleMemberInfo>): List<MeetingSimpleMemberInfo> {
        if (src.isEmpty()) return emptyList()

        val childrenMap = HashMap<Int, ArrayList<MeetingSimpleMemberInfo>>()

        // 将所有子对象按照parentUserId存储到Map中
        for (info in src) {
            if (info.parentUserId != 0) {
                val children = childrenMap.getOrPut(info.parentUserId) { ArrayList() }
                children.add(info)
            }
        }

        val result = ArrayList<MeetingSimpleMemberInfo>()

        // 合并结果列表
        for (info in src) {
            // For example, [C(parent 5), P(user 5), Q(user 7)] becomes [P, C, Q].
            if (info.parentUserId == 0) {
                // 添加父对象
                result.add(info)
                // 添加该父对象的所有子对象
                val children = childrenMap[info.userId]
                if (!children.isNullOrEmpty()) {
                    for (child in children) {
                        child.subjectId = info.subjectId
                        result.add(child)
                    }
                }
            }
        }

        return result
    }

}
