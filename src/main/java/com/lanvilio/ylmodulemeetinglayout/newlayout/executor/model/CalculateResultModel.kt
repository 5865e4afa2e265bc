/*
 * Holds one snapshot of layout calculation results. It has read-only member lists, the self, focus
 * and share picks, an Int-keyed map of chosen members, and a mutable gallery list that starts
 * empty; isEmpty checks allMembers only.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.executor.model

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.PriorityMember

data class CalculateResultModel(
    val allMembers: List<MeetingMemberInfo>,
    val priorityMembers: List<PriorityMember>,
    val videoOnMembers: List<MeetingMemberInfo>,
    val videoOffMembers: List<MeetingMemberInfo>,
    val localMembers: List<MeetingMemberInfo>,
    val selfMember: MeetingMemberInfo?,
    val focusMember: PriorityMember?,
    val chooseMemberMap: Map<Int, MeetingMemberInfo>,
    val shareMember: PriorityMember?,
    var galleryData: MutableList<MeetingMemberInfo> = ArrayList()
) {
    fun isEmpty() = allMembers.isEmpty()
}
