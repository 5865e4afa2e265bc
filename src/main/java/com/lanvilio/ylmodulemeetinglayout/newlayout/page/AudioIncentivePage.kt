/*
 * Builds a one-member page for one display. It picks which meeting member to show, wraps that
 * member in a PagerModel inside a PageStyleWrapper, and records the wrapper in the response's
 * pending page styles and in that display's pending page info. In filter, the choice goes through
 * three tiers. If the request has a share, choose or focus flag, the request's first-priority
 * member is used. A non-audience two-party call prefers the other party. Otherwise
 * getIncentiveMemberInfo checks the current and previous audio incentive ids, then scans for hosts
 * and attendees. If no tier finds anyone, the local user's own info is shown.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutFilterRequestModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse

/**
 * 音频激励
 */
class AudioIncentivePage(layoutModeName: String, layoutManager: MeetingLayoutManager) : BaseFreePageFilter(layoutModeName, layoutManager) {

    override fun getName(): String {
        return "AudioIncentivePage"
    }

    override fun getPageStyle(): PageStyle {
        return PageStyle.INCENTIVE
    }

    /**
     * Returns the same response object it was given, after appending one page for displayId;
     * earlier pending entries are kept, not removed or replaced.
     */
    override fun filter(layoutFilterModel: MeetingLayoutResponse, displayId: Int, layoutFilterRequestModel: LayoutFilterRequestModel?): MeetingLayoutResponse {
        // Members come from the request's calculated result when there is one; with no request or
        // no result, the component's interactive members are used instead.
        val meetingMemberInfoList: List<MeetingMemberInfo> = layoutFilterRequestModel?.calculateResultModel?.let {
            it.allMembers
        } ?: layoutComponent.getInteractiveMembers()
        val pageStyle = getPageStyle()
        // Starts as the local user, so a branch below that finds nobody still leaves a member to
        // display.
        var memberInfo: MeetingMemberInfo = layoutComponent.getSelfInfo()
        val size = meetingMemberInfoList.size
        val selfRole = layoutComponent.getSelfRole()
        // Share, choose and focus all outrank the audio incentive, and in that case the request
        // decides which member is shown on this display.
        if (layoutFilterRequestModel?.hasShare == true || layoutFilterRequestModel?.hasChoose == true || layoutFilterRequestModel?.hasFocus == true) {
            val firstPriorityMember = layoutFilterRequestModel.getFirstPriorityMember(displayId)
            memberInfo = firstPriorityMember?.memberInfo!!
        } else if (selfRole != MeetingMemberRole.AUDIENCE && size == 2) {
            //非观众进入两方会议时，默认显示除了自己之外的连线成员
            //若另外一个人的视频为闭塞，则默认显示自己
            for (member in meetingMemberInfoList) {
                // Takes the first member who is not the local user and whose video is not blocked;
                // if no member passes, memberInfo stays the local user.
                if (!layoutComponent.getIsSelf(member.userId) && !member.isVideoBlocked) {
                    memberInfo = member
                    break
                }
            }
        } else {
            // Only this branch sets isAudioIncentive, and it sets it on the member object itself;
            // a null result keeps the local user.
            getIncentiveMemberInfo(meetingMemberInfoList)?.let {
                it.isAudioIncentive = true
                memberInfo = it
            }
        }
        val pagerModel = PagerModel()
        pagerModel.type = 2
        // The local user is added through addMeetingLocalModel; anyone else is wrapped as a REMOTE
        // UnitVideoModel that carries that member's video and share source ids.
        val isSelf = layoutComponent.getIsSelf(memberInfo.userId)
        iLog("filter", "final memberInfo => {name:${memberInfo.displayName}, userId:${memberInfo.userId}, remoteSourceId:${memberInfo.videoSourceId}, isSelf:$isSelf}")
        if (isSelf) {
            pagerModel.addMeetingLocalModel(memberInfo)
        } else {
            val unitVideoModel = UnitVideoModel(memberInfo.userId)
            unitVideoModel.setMeetingMemberInfo(memberInfo).setVideoSourceId(memberInfo.videoSourceId)
                .setShareSourceId(memberInfo.shareSourceId)
                .setVideoType(BaseVideoSession.VideoType.REMOTE)
            pagerModel.addMeetingModel(unitVideoModel)
        }
        val pageStyleWrapper = PageStyleWrapper()
        pageStyleWrapper.pageStyle = pageStyle
        pageStyleWrapper.displayId = displayId
        pageStyleWrapper.pagerModels.add(pagerModel)
        // hasShare is false when the request is null.
        pageStyleWrapper.hasShare = layoutFilterRequestModel?.hasShare == true
        layoutFilterModel.pendingPageStyles.add(pageStyleWrapper)
        // Reuses the display's existing page info, so pages added earlier for the same display are
        // kept; putting it back registers a newly created one.
        var pageInfo = layoutFilterModel.pendingPageInfo[displayId]
        if (pageInfo == null) {
            pageInfo = MeetingLayoutPageInfo()
        }
        pageInfo.pages.add(pageStyleWrapper)
        layoutFilterModel.pendingPageInfo[displayId] = pageInfo
        return layoutFilterModel
    }


    /**
     * Resolution order: the member for the current incentive id, then the member for the previous
     * id, each looked up through findMember rather than in members and accepted only when its
     * video is not blocked; then a scan of members. Returns null only when all of these fail.
     */
    private fun getIncentiveMemberInfo(members: List<MeetingMemberInfo>): MeetingMemberInfo? {
        val incentiveId: Int = layoutComponent.getAvailableAudioIncentiveId()
        val preIncentiveId: Int = layoutComponent.getPreAudioIncentiveId()
        val sb: StringBuilder = StringBuilder()
        sb.append("incentiveId:").append(incentiveId)
            .append(", preIncentiveId:").append(preIncentiveId)
            .append(", member.size:").append(members.size)
            .append(" {")
        layoutComponent.findMember(incentiveId)?.let {
            if (!it.isVideoBlocked) {
                logStreamId("incentiveMember", it, sb)
                iLog("getIncentiveMemberInfo", sb.toString())
                return it
            } else {
                wLog("getIncentiveMemberInfo", "this incentiveMember is video blocked, ${it.toSimpleString()}")
            }
        }
        layoutComponent.findMember(preIncentiveId)?.let {
            if (!it.isVideoBlocked) {
                logStreamId("preIncentiveMember", it, sb)
                iLog("getIncentiveMemberInfo", sb.toString())
                return it
            } else {
                wLog("getIncentiveMemberInfo", "this preIncentiveMember is video blocked, ${it.toSimpleString()}")
            }
        }
        // isSet and isAttenderSet make the scan keep the first camera-off host and the first
        // non-self attendee, not the last ones.
        var isSet = false
        var isAttenderSet = false
        var firstOpenCameraHostInfo: MeetingMemberInfo? = null
        var firstCloseCameraHostInfo: MeetingMemberInfo? = null
        var firstNotSelfAttenderInfo: MeetingMemberInfo? = null
        for (info in members) { //会控者不受进会时间影响，会控者优先显示
            when {
                // Branches are checked in order, so a camera-off host fills the attendee slot only
                // once the camera-off host slot is taken. Example: for [A attender, H host with
                // camera off, G host with camera on], the scan records A and H, stops at G, and G
                // is returned.
                layoutComponent.getIsHoster(info.role) && info.videoSendOn && !info.isVideoBlocked -> {
                    firstOpenCameraHostInfo = info
                    logStreamId("firstOpenCameraHostInfo", info, sb)
                    break
                }
                !isSet && layoutComponent.getIsHoster(info.role) && !info.videoSendOn && !info.isVideoBlocked -> {
                    firstCloseCameraHostInfo = info
                    logStreamId("firstCloseCameraHostInfo", info, sb)
                    isSet = true
                    continue
                }
                !isAttenderSet && !layoutComponent.getIsSelf(info.userId) && !info.isVideoBlocked -> {
                    firstNotSelfAttenderInfo = info
                    logStreamId("firstNotSelfAttenderInfo", info, sb)
                    isAttenderSet = true
                    continue
                }
            }
        }
        // The returned member is logged in one line together with the incentive ids, the member
        // count and every candidate recorded above.
        iLog("getIncentiveMemberInfo", sb.toString())
        // Priority on return: a host with camera on, then a host with camera off, then the first
        // non-self attendee, which may be null.
        return when {
            firstOpenCameraHostInfo != null -> firstOpenCameraHostInfo
            firstCloseCameraHostInfo != null -> firstCloseCameraHostInfo
            else -> firstNotSelfAttenderInfo
        }
    }

    /**
     * Uses the same format as the base class's logStreamId but writes into the caller's builder
     * instead of the shared logSb, so each log line holds only this call's entries; a null member
     * adds nothing.
     */
    private fun logStreamId(name: String, info: MeetingMemberInfo?, logSb: StringBuilder) {
        if (info == null) {
            return
        }
        logSb.append(name).append(" -> userName:").append(info.displayName).append(", userId:").append(info.userId)
            .append(", videoId:").append(info.videoSourceId).append(", shareId:").append(info.shareSourceId)
            .append("; ")
    }
}
