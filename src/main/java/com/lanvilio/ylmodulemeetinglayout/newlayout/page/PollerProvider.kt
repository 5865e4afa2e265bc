/*
 * Builds the member lists that drive layout polling: one automatic poll list and fixed pollers
 * keyed by index. updateOriginalAutoPollList picks the automatic list's source in priority order:
 * the custom entity's white list when on, then the personal server poll, then the role server
 * poll, then every participant. Each source is sorted by join time. The personal, role and local
 * paths drop video-blocked members, but the white-list path does not. mergeAutoPollList hands the
 * result to autoPoller, and the two removal methods prune it first; setSkipParam, resetPoll and
 * resetData apply to autoPoller and to every fixed poller.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCustomEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylservice.utils.PUtils
import java.util.Collections
import java.util.Comparator

class PollerProvider {

    /**
     * Sorts in ascending joinTime order, so the earliest joiner comes first.
     */
    private var comparator = Comparator<MeetingMemberInfo> { o1, o2 -> o1.joinTime.compareTo(o2.joinTime) }

    /**
     * Can be null; updateOriginalAutoPollList then returns at once and every list keeps its
     * previous contents.
     */
    private val layoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent

    var allSortedParticipants = mutableListOf<MeetingMemberInfo>()

    var originAutoPollList = mutableListOf<MeetingMemberInfo>()
    var type: String = ""
    var isPersonalCustomLayout = false

    var autoPoller = Poller(true)
    /**
     * Keys are the indexes passed to updateFixedPollList; each holds at most one Poller.
     */
    var fixPollerMap = hashMapOf<Int, Poller>()

    fun updateOriginalAutoPollList(customEntity: MeetingLayoutCustomEntity) {
        val actualLayoutComponent = layoutComponent ?: return
        val personalEntity = actualLayoutComponent.getPersonalLayoutEntity()
        val roleEntity = actualLayoutComponent.getRoleServerPollEntity()
        // Taken from the component on each update and sorted in place, so the component's list is
        // reordered too.
        allSortedParticipants = actualLayoutComponent.getParticipantMembers()
        sortByJoinMeetingTime(allSortedParticipants)

        // The white list wins over every other source, and its members are kept even when their
        // video is blocked.
        if (customEntity.isPollListOn) {
            PUtils.iLog(TAG, "getPollList", "from white list server poll:" + customEntity.pollList.size)
            originAutoPollList = actualLayoutComponent.findMembers(customEntity.pollList.map { it.userIds }).also { sortByJoinMeetingTime(it) }
            printOriginList()
        } else {
            // When the personal server poll is off, its pooled-user list is emptied in place, so
            // that list cannot feed a later update.
            if (isPersonalCustomLayout && !personalEntity.isServerPoll) {
                personalEntity.getPooledUsers().clear()
            }
            if (isPersonalCustomLayout && personalEntity.isServerPoll && personalEntity.getPooledUsers().isNotEmpty()) {
                PUtils.iLog(TAG, "getPollList", "from personal server poll:" + personalEntity.getPooledUsers().size)
                originAutoPollList = actualLayoutComponent.findMembers(personalEntity.getPooledUsers()).also { sortByJoinMeetingTime(it) }.let {
                    filterVideoUnBlockedPollList(it)
                }
                printOriginList()
                return
            }
            // The role server poll only applies from 50 participants up. Below that, both role
            // lists are emptied in place, so 49 participants always fall through to the local
            // poll.
            if (allSortedParticipants.size < VALUE_ROLE_SERVER_AUTO_POLL) {
                roleEntity.attenderPollUsers.clear()
                roleEntity.hostPollPollUsers.clear()
            }
            // A host reads the host list and an attendee the attender list; anyone else gets an
            // empty list and so falls through to the local poll.
            val roleServerPollList = if (actualLayoutComponent.getSelfIsHoster()) {
                roleEntity.hostPollPollUsers
            } else if (actualLayoutComponent.getSelfIsAttendee()) {
                roleEntity.attenderPollUsers
            } else emptyList()

            if (allSortedParticipants.size >= VALUE_ROLE_SERVER_AUTO_POLL && roleServerPollList.isNotEmpty()) {
                PUtils.iLog(TAG, "getPollList", "from role server poll:" + roleServerPollList.size)
                originAutoPollList = actualLayoutComponent.findMembers(roleServerPollList).also { sortByJoinMeetingTime(it) }.let {
                    filterVideoUnBlockedPollList(it)
                }
                printOriginList()
                return
            }
            PUtils.iLog(TAG, "getPollList", "from local poll:" + allSortedParticipants.size)
            // The filter returns a new list, so allSortedParticipants keeps its video-blocked
            // members while the automatic list drops them.
            originAutoPollList = filterVideoUnBlockedPollList(allSortedParticipants)
            printOriginList()
        }

    }

    private fun filterVideoUnBlockedPollList(pollList: List<MeetingMemberInfo>): MutableList<MeetingMemberInfo> {
        return pollList.filter { !it.isVideoBlocked }.toMutableList()
    }

    private fun printOriginList() {
        var infoBuilder = StringBuilder()
        infoBuilder.append("originList:").append("\n")
        originAutoPollList.forEach {
            infoBuilder.append(it.toSimpleString()).append("\n")
        }
        PUtils.dLog(TAG, "updateOriginalAutoPollList", infoBuilder.toString())
    }

    /**
     * Every poller gets the same SkipParam object, including fixed pollers already in the map.
     */
    fun setSkipParam(skipParam: Poller.SkipParam) {
        autoPoller.skipParam = skipParam
        fixPollerMap.forEach {
            it.value.skipParam = skipParam
        }
    }

    fun sortByJoinMeetingTime(memberInfo: MutableList<MeetingMemberInfo>) {
        Collections.sort(memberInfo, comparator)
    }

    fun resetData() {
        isPersonalCustomLayout = false
        originAutoPollList.clear()
        allSortedParticipants.clear()
        autoPoller.clear()
        fixPollerMap.forEach {
            it.value.clear()
        }
        fixPollerMap.clear()
    }

    /**
     * The first list for an index creates a Poller(false) that holds the given list object itself.
     * Later calls for that index merge into the existing poller instead.
     */
    fun updateFixedPollList(index: Int, fixedPollList: MutableList<MeetingMemberInfo>) {
        val exitsPoller = fixPollerMap.get(index)
        if (exitsPoller == null) {
            fixPollerMap.put(index, Poller(false).also {
                it.pollList = fixedPollList
                PUtils.iLog(TAG, "updateFixedPollList:" + Poller.getPollInfoStr(fixedPollList))
            })
        } else {
            exitsPoller.merge(fixedPollList)
        }
    }

    /**
     * merge sees whatever originAutoPollList holds at call time, so removals must run before this
     * call to take effect.
     */
    fun mergeAutoPollList() {
        autoPoller.merge(originAutoPollList)
    }

    fun resetPoll() {
        autoPoller.resetPoll()
        fixPollerMap.forEach {
            it.value.resetPoll()
        }
    }

    /**
     * Removes only the last entry with the member's userId. When disallowShowSameVideo is false,
     * the list is left unchanged.
     */
    fun autoPollRemoveMember(member: MeetingMemberInfo,disallowShowSameVideo: Boolean) {
        if (disallowShowSameVideo) {
            originAutoPollList.findLast { it.userId == member.userId }?.apply {
                PUtils.eLog(TAG, "autoPollRemoveMember", "remove:" + this.toSimpleString())
                originAutoPollList.remove(this)
            }
        } else {
            PUtils.eLog(TAG, "autoPollRemoveMember", "deny! cos of allow show the same video")
        }
    }

    /**
     * Collects every automatic entry whose userId matches a fixed entry, so with automatic [A,B,C]
     * and fixed [B], the list becomes [A,C].
     */
    fun autoPollRemoveFixedPoll(fixedPollList: List<MeetingMemberInfo>) {
        val pendingRemoveList = mutableListOf<MeetingMemberInfo>()
        originAutoPollList.forEach { itAuto ->
            fixedPollList.forEach { itFixed ->
                if (itAuto.userId == itFixed.userId) {
                    pendingRemoveList.add(itAuto)
                }
            }
        }

        val builder = StringBuilder().append("${'\n'}").append("before remove, originAutoPollList.size:" + originAutoPollList.size
                + ", pendingRemoveList.size:" + pendingRemoveList.size + ", fixedPollList.size:" + fixedPollList.size).append("${'\n'}")
        // Removal happens after the scan so the list is not changed while forEach walks it.
        originAutoPollList.removeAll(pendingRemoveList)
        PUtils.eLog(TAG, "autoPollRemoveFixedPoll", builder
                .append("after remove, originAutoPollList.size:" + originAutoPollList.size).append("${'\n'}")
                .append("removed fixedPollMember:" + Poller.getPollInfoStr(pendingRemoveList)).toString())
    }

    companion object {
        const val TAG = "MeetingLayoutManager_CustomPage_PollerProvider"
        /**
         * Participant count from which role-based server poll lists are used.
         */
        const val VALUE_ROLE_SERVER_AUTO_POLL = 50
    }
}
