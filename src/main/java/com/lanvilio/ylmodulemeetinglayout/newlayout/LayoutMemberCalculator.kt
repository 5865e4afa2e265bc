/*
 * Works out which meeting members the layout shows and in what priority. calculateMembers reads
 * the interactive members from the shared layout component and sorts them. It then makes one pass
 * that records the share sender, whiteboard sender, self, spotlight, audio-incentive and first
 * remote member, and puts the rest into video-on, video-off and local-site lists. From these it
 * builds PriorityMember entries, drops the local view when hiding rules apply, and sorts the
 * entries by PipRule value. The caller's priorityMembers list is cleared and refilled in place.
 * Chosen members whose user can no longer be found are cancelled in chooseMembersHelper as a side
 * effect.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession.VideoType
import com.lanvilio.ylannotate.service.AnnotateService
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.model.CalculateResultModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.PipRule
import com.lanvilio.ylmodulemeetinglayout.newlayout.page.PriorityMember
import com.lanvilio.ylrender.utils.LogUtils
import com.lanvilio.ylservice.utils.PUtils
import java.util.Comparator

/**
 * Holds no state of its own; all work is done in the companion object, which uses the layout
 * component shared by every call.
 */
class LayoutMemberCalculator {
    companion object {
        const val TAG = "MeetingLayoutManager_priority"
        /**
         * Read once, when the companion is first initialized; calculateMembers throws if it is
         * null.
         */
        private val layoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent
        /**
         * Ascending join time, so the earliest joiner comes first.
         */
        private val joinTimeComparator =
            Comparator<MeetingMemberInfo> { o1, o2 -> o1.joinTime.compareTo(o2.joinTime) }
        /**
         * Ascending PipRule value, so a rule with a lower value sorts nearer the front of
         * priorityMembers.
         */
        private val priorityComparator =
            Comparator<PriorityMember> { o1, o2 -> o1.rule.value - o2.rule.value }

        /**
         * Appends one "name -> ids; " entry to the filter log; a null session appends nothing.
         */
        protected fun logStreamId(
            name: String?,
            videoSession: MeetingMemberInfo?,
            logSb: StringBuilder,
        ) {
            if (videoSession == null) {
                return
            }
            logSb.append(name).append(" -> userName:")
                .append(videoSession.displayName).append(" -> accountName:").append(videoSession.accountName)
                .append(", userId:").append(videoSession.userId)
                .append(", videoId:").append(videoSession.videoSourceId)
                .append(", shareId:").append(videoSession.shareSourceId)
                .append("; ")
        }

        /**
         * Clears and refills the given priorityMembers, which is also the list returned in the
         * result, so callers must not rely on its previous contents. Throws RuntimeException when
         * the layout component is missing.
         */
        fun calculateMembers(
            priorityMembers: ArrayList<PriorityMember>,
            layoutManager: MeetingLayoutManager,
        ): CalculateResultModel {
            priorityMembers.clear()
            if (layoutComponent == null) {
                throw RuntimeException("MeetingLayoutComponent is null")
            }
            val availableMembersWithoutPage =
                layoutComponent.getInteractiveMembers()
            // Sorts the component's list in place by join time before the further ordering below;
            // an empty list skips that sort and is used as it is.
            availableMembersWithoutPage.sortWith(joinTimeComparator)
            val orderedMember: List<MeetingMemberInfo> =
                if (availableMembersWithoutPage.isNotEmpty()) MemberInfoListSortUtil.sort(
                    availableMembersWithoutPage
                ) else availableMembersWithoutPage
            // When the account service route is absent, an empty name is written into the self
            // member's accountName.
            val accountApi = ModuleManager.getService(
                "/account/service"
            ) as IAccountServiceRouter?
            val myName: String = if (accountApi != null) accountApi.curUserName else ""
            val audioIncentiveId = layoutComponent.getAvailableAudioIncentiveId()
            val preAudioIncentiveId = layoutComponent.getPreAudioIncentiveId()
            val hasOtherShareStream = layoutComponent.getIsReceivingShare()
            // A var because it is also set to true in the loop when self is found sending a share.
            var isProjectionShare = layoutComponent.hasProjectionShare()
            val curAnnotate = AnnotateService.getChannel().getCurWhiteboardAnnotate()
            val chooseMembersHelper = layoutManager.chooseMembersHelper

            val chooseMemberMap: MutableMap<Int, MeetingMemberInfo> = hashMapOf()
            // Keeps only the first chosen entry per key. Entries whose user the component no
            // longer knows are cancelled and left out of the map.
            for ((key) in chooseMembersHelper.getChooseMemberMap()) {
                val chooseVideoEntity = chooseMembersHelper.getFirstChooseMember(key)
                if (chooseVideoEntity != null) {
                    val member = layoutComponent.findMember(chooseVideoEntity.userId)
                    if (member == null) {
                        chooseMembersHelper.cancelChoose(chooseVideoEntity)
                        continue
                    }
                    chooseMemberMap[key] = member
                }
            }
            //--------开启 优先只显示有视频的功能
            val videoMemberOnList = ArrayList<MeetingMemberInfo>()
            val videoMemberOffList = ArrayList<MeetingMemberInfo>()
            val otherSiteMembers = java.util.ArrayList<MeetingMemberInfo>()

            val hideNonVideoParticipants = layoutComponent.getHideNonVideoParticipants()
            val audienceHideNonVideo = layoutManager.layoutConfig.isAudienceHideNonVideo
            val isAudience = layoutComponent?.getSelfRole() == MeetingMemberRole.AUDIENCE
            var newShareM: MeetingMemberInfo? = null
            var newSomeoneM: MeetingMemberInfo? = null
            var newAudioIncentiveMember: MeetingMemberInfo? = null
            var newPreAudioIncentiveMember: MeetingMemberInfo? = null
            var currentMember: MeetingMemberInfo? = null
            var firstMember: MeetingMemberInfo? = null
            var newWhiteboardM: MeetingMemberInfo? = null
            var currentMemberVideoSendOn = false
            var hasShareScreen = false
            var hasAudioIncentive = false
            var hasFirstMember = false
            var hasSpotLight = false
            var hasPreAudioIncentive = false
            var memberInfo: MeetingMemberInfo
            var i = 0
            // Share, whiteboard, self and any-remote-video are recorded before the blocked and
            // hide filters, so a filtered member can still be the share sender or self. Spotlight,
            // incentive and first-member checks only see members that pass those filters.
            while (i < orderedMember.size) {
                memberInfo = orderedMember[i]
                // If several members are sending a share, the last one in sorted order wins.
                if (memberInfo.shareSending) {
                    if (isSelf(memberInfo.userId)) {
                        isProjectionShare = true
                    }
                    hasShareScreen = true
                    newShareM = memberInfo
                }
                if (curAnnotate != null && memberInfo.userId == curAnnotate.senderId) {
                    newWhiteboardM = memberInfo
                }
                if (isSelf(memberInfo.userId)) {
                    currentMember = memberInfo
                    // Writes the account service name into the shared member object.
                    currentMember.accountName=myName
                }
                // Set when any member other than self has video on, not when self does.
                if (!currentMemberVideoSendOn && memberInfo.videoSendOn && !isSelf(memberInfo.userId)) {
                    currentMemberVideoSendOn = true
                }
                // A blocked remote member is skipped for everything below; self and local-site
                // members are never skipped here.
                if (memberInfo.isVideoBlocked && !isSelf(memberInfo.userId) && !isLocal(memberInfo)) {
                    //视频被屏蔽
                    i++
                    continue
                }
                if (memberInfo.spotLight) {
                    hasSpotLight = true
                    newSomeoneM = memberInfo
                }
                // Non-audience members follow the meeting's hide setting and the audience follows
                // the layout config. Example: an audience member with isAudienceHideNonVideo true
                // sees a member whose videoSendOn is false logged and skipped.
                if ((!isAudience && hideNonVideoParticipants || isAudience && audienceHideNonVideo)
                    && !memberInfo.videoSendOn
                ) {
                    LogUtils.wLog(
                        TAG, "calculateAvailableMembers",
                        "isHideNonVideoParticipants:$hideNonVideoParticipants ," +
                                "isAudienceHideNonVideo:$audienceHideNonVideo ," +
                                "userId: " + memberInfo.userId + " , videoSendOn:" + memberInfo.videoSendOn
                    )
                    i++
                    continue
                }
                if (audioIncentiveId == memberInfo.userId) {
                    // Marks the member object itself, so the flag stays set on it after this call.
                    memberInfo.isAudioIncentive = true
                    newAudioIncentiveMember = memberInfo
                    hasAudioIncentive = true
                }
                if (preAudioIncentiveId == memberInfo.userId) {
                    newPreAudioIncentiveMember = memberInfo
                    hasPreAudioIncentive = true
                }
                // The first member in sorted order that passed the filters and is neither self nor
                // local-site.
                if (!hasFirstMember && !isSelf(memberInfo.userId) && !isLocal(memberInfo)) {
                    firstMember = memberInfo
                    hasFirstMember = true
                }
                // Excludes self, the spotlight member found so far and anyone already chosen, so
                // they are not listed twice in the buckets.
                val isChooseMember = !isSelf(memberInfo.userId)
                        && (newSomeoneM == null || newSomeoneM.userId != memberInfo.userId) &&
                        !chooseMembersHelper.isChosen(memberInfo.userId)
                //本端和其他成员分开，方便分类
                if (isLocal(memberInfo) && !isSelf(memberInfo.userId)) {
                    if (isChooseMember) {
                        otherSiteMembers.add(memberInfo) //这里的成员是含有本地的, 不想要自己
                    }
                } else if (memberInfo.videoSendOn) {
                    if (isChooseMember) {
                        videoMemberOnList.add(
                            memberInfo
                        )
                    }
                } else {
                    // Depends only on hideNonVideoParticipants. An audience member that passed the
                    // filter because isAudienceHideNonVideo was false is still left out when
                    // hideNonVideoParticipants is true.
                    if (!hideNonVideoParticipants && isChooseMember) {
                        videoMemberOffList.add(
                            memberInfo
                        )
                    }
                }
                i++
            }
            val logSb = StringBuilder()
            logSb.append("[filter result] {")
            val inspiredAudioShowSelf = layoutManager.layoutConfig.isInspiredAudioShowSelf
            var rule: PipRule
            var speakMember: MeetingMemberInfo?
            var type: VideoType
            // whiteboard
            var whiteboardMember: PriorityMember? = null
            // When the sender is not among the members, a placeholder carrying only the sender's
            // userId is used instead.
            if (curAnnotate != null) {
                speakMember = newWhiteboardM ?: MeetingMemberInfo().apply {
                    userId = curAnnotate.senderId
                }
                speakMember.whiteboardSending = true
                whiteboardMember =
                    PriorityMember(speakMember, VideoType.WHITEBOARD, PipRule.WHITEBOARD)
                val annotationId = curAnnotate.annotationId
                logSb.append("whiteboard -> senderName:")
                    .append(speakMember.displayName)
                    .append(", annotationId:")
                    .append(annotationId)
                    .append("; ")
            }
            PUtils.iLog(
                TAG, "calculateAvailableMembers", "hasOtherShareStream=" +
                        hasOtherShareStream + ", hasProjectionShare=" + isProjectionShare +
                        ", hasShareScreen=" + hasShareScreen + ", newShareM != null=" + (newShareM != null)
            )
            //辅流，取代白板
            if ((hasOtherShareStream || isProjectionShare) && hasShareScreen && newShareM != null) {
                //本地投屏时辅流id使用-2
                if (isProjectionShare) {
                    // Changes the share id on the shared member object.
                    newShareM.shareSourceId = -2
                }
                speakMember = newShareM
                type = VideoType.SHARE
                rule = PipRule.SHARE
                whiteboardMember = PriorityMember(speakMember, type, rule)
                logStreamId("share", speakMember, logSb)
            }
            var spotLightSpeakerMember: PriorityMember? = null
            //聚焦
            if (hasSpotLight && newSomeoneM != null) {
                speakMember = newSomeoneM
                type =
                    if (isSelf(speakMember.userId)) VideoType.LOCAL else VideoType.REMOTE
                rule = PipRule.FOCUS
                spotLightSpeakerMember = PriorityMember(speakMember, type, rule)
                logStreamId("focus", speakMember, logSb)
            }
            //激励模式
            if (hasAudioIncentive && newAudioIncentiveMember != null) {
                type = VideoType.REMOTE
                val isSelf = isSelf(newAudioIncentiveMember.userId)
                val isLocal = isLocal(newAudioIncentiveMember)
                rule = if (isSelf || isLocal) {
                    type =
                        if (isSelf) VideoType.LOCAL else VideoType.REMOTE
                    if (inspiredAudioShowSelf) {
                        logSb.append(" inspiredAudio is self, ")
                        PipRule.INSPIRED
                    } else {
                        //不能显示本端
                        logSb.append(" inspiredAudio is self but not allow show self, convert to LOCAL")
                        PipRule.LOCAL
                    }
                } else {
                    PipRule.INSPIRED
                }
                priorityMembers.add(PriorityMember(newAudioIncentiveMember, type, rule))
                logStreamId("inspireAudioMember", newAudioIncentiveMember, logSb)
            }
            //预激励
            if (hasPreAudioIncentive && newPreAudioIncentiveMember != null) {
                type = VideoType.REMOTE
                val isSelf = isSelf(newPreAudioIncentiveMember.userId)
                val isLocal = isLocal(newPreAudioIncentiveMember)
                rule = if (isSelf || isLocal) {
                    type =
                        if (isSelf) VideoType.LOCAL else VideoType.REMOTE
                    if (inspiredAudioShowSelf) {
                        logSb.append(" inspiredAudioShowSelf is self, ")
                        PipRule.INSPIRED
                    } else {
                        logSb.append(" inspiredAudioShowSelf is self but not allow show self, convert to LOCAL")
                        PipRule.LOCAL
                    }
                } else {
                    PipRule.PRE_INSPIRED
                }
                priorityMembers.add(PriorityMember(newPreAudioIncentiveMember, type, rule))
                logStreamId("preInspireAudioMember", newPreAudioIncentiveMember, logSb)
            }
            //第一个人
            if (hasFirstMember && firstMember != null) {
                speakMember = firstMember
                type = VideoType.REMOTE
                rule = PipRule.FIRST_MEMBER
                priorityMembers.add(PriorityMember(speakMember, type, rule))
                logStreamId("firstMember", firstMember, logSb)
            }
            // Falls back to the component's self info when self was not among the interactive
            // members.
            if (currentMember == null) {
                currentMember = layoutComponent.getSelfInfo()
            }
            // local
            speakMember = currentMember
            type = VideoType.LOCAL
            rule = PipRule.LOCAL
            // The local entry is always added here; it can be removed again below.
            priorityMembers.add(PriorityMember(speakMember, type, rule))
            logStreamId("local", currentMember, logSb)

            // Adds at most the first two video-on members in sorted order.
            if (!videoMemberOnList.isEmpty()) {
                var count = 0
                val iterator: Iterator<MeetingMemberInfo> = videoMemberOnList.iterator()
                while (iterator.hasNext() && count < 2) {
                    speakMember = iterator.next()
                    count++
                    type = VideoType.REMOTE
                    rule = PipRule.REMOTE_VIDEO_ON
                    priorityMembers.add(PriorityMember(speakMember, type, rule))
                }
            }
            // Adds only the first video-off member.
            if (!videoMemberOffList.isEmpty()) {
                speakMember = videoMemberOffList[0]
                type = VideoType.REMOTE
                rule = PipRule.REMOTE_VIDEO_OFF
                priorityMembers.add(PriorityMember(speakMember, type, rule))
            }
            //隐藏本端画面时，有其他成员、投屏或白板则移除本端
            val isHideLocalView = layoutComponent.getIsHideLocalView()
            // Any of these three conditions allows dropping the local view when the hide setting
            // is on.
            val remoteVideo = isHideLocalView && orderedMember.size > 1
            val remoteProjection = isHideLocalView && isProjectionShare
            val remoteWhiteboard = isHideLocalView && curAnnotate != null
            var chooseSelf = false
            val chooseMembers = chooseMemberMap.values
            for (chooseMember in chooseMembers) {
                if (isSelf(chooseMember.userId)) {
                    chooseSelf = true
                    break
                }
            }
            val spotlightSelf = newSomeoneM != null && isSelf(newSomeoneM.userId)
            // Kept as a fallback: with hideNonVideoParticipants on, and currentMember nulled below
            // while no remote has video, neither branch assigns, so this self member is still
            // returned.
            var resultMember = currentMember
            if (!chooseSelf && !spotlightSelf && (remoteVideo || remoteProjection || remoteWhiteboard)) {
                //本端未被选看、未被聚焦时移除本端
                val temp = priorityMembers.filter { remote ->
                    remote.type != VideoType.LOCAL
                }
                priorityMembers.clear()
                priorityMembers.addAll(temp)
                currentMember = null
                otherSiteMembers.clear()
            }
            //隐藏无视频成员时决定是否展示自己
            PUtils.iLog(
                TAG, "calculateAvailableMembers",
                "currentMemberVideoSendOn=" + (currentMember?.videoSendOn) + ", hasVideoSend=" + currentMemberVideoSendOn
            )
            // Example: self has video off and another member has video on, so resultMember becomes
            // null. If no member has video, self is still returned.
            if (hideNonVideoParticipants) {
                if (currentMember != null && !currentMember.videoSendOn && currentMemberVideoSendOn) {
                    resultMember = null
                } else if (currentMemberVideoSendOn || currentMember != null) {
                    resultMember = currentMember
                }
            } else {
                resultMember = currentMember
            }
            // Kotlin's sortWith is stable, so entries with equal rule values keep the order they
            // were added in.
            priorityMembers.sortWith(priorityComparator)
            PUtils.iLog(TAG, "calculateAvailableMembers", logSb.append("}").toString())
            PUtils.iLog(
                TAG,
                "calculateAvailableMembers chooseMember:",
                chooseMemberMap
            )
            return CalculateResultModel(
                orderedMember,
                priorityMembers,
                videoMemberOnList,
                videoMemberOffList,
                otherSiteMembers,
                resultMember,
                spotLightSpeakerMember,
                chooseMemberMap,
                whiteboardMember
            )
        }

        /**
         * Returns the digits that end the string after a '-' or '_', e.g. "room-12" gives 12.
         * Null, no such ending, or a number too big for Int gives 0. The $ anchor allows at most
         * one match.
         */
        private fun extractLastNumberAfterHyphen(name: String?): Int {
            name ?: return 0
            val regex = "[-_]([0-9]+)$".toRegex()
            val matches = regex.findAll(name)
            val lastMatch = matches.lastOrNull()
            return lastMatch?.groupValues?.get(1)?.toIntOrNull() ?: 0
        }

        fun isSelf(userId: Int): Boolean {
            return layoutComponent.getIsSelf(userId)
        }

        /**
         * True when the member's parentUserId equals the userId of the component's self info.
         */
        fun isLocal(member: MeetingMemberInfo): Boolean {
            return member.parentUserId == layoutComponent.getSelfInfo().userId
        }
    }
}
