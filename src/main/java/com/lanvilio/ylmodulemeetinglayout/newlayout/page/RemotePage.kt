/*
 * Builds a REMOTE page that shows one member. From the interactive members in sorted order it
 * picks another member whose video is not blocked, preferring a host, then a co-host, then an
 * attendee. If none qualifies it falls back to the local user. The choice becomes one PagerModel
 * in a PageStyleWrapper appended to the response's pendingPageStyles, and the same response object
 * is returned.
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
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse
import java.util.Collections

class RemotePage(layoutModeName: String, layoutManager: MeetingLayoutManager) : BaseFreePageFilter(layoutModeName, layoutManager) {

    override fun getPageStyle(): PageStyle {
        return PageStyle.REMOTE
    }

    override fun filter(layoutFilterModel: MeetingLayoutResponse, displayId: Int, layoutFilterRequestModel: LayoutFilterRequestModel?): MeetingLayoutResponse {
        val pageStyle = getPageStyle()
        val members = layoutComponent.getInteractiveMembers()
        // Sorts the returned list in place; this order decides which member counts as the first of
        // each role.
        Collections.sort(members, comparator)
        // Starts as self and stays self when no eligible remote member is found.
        var realRemoteInfo: MeetingMemberInfo = layoutComponent.getSelfInfo()

        iLog("filter", "totalCount:" + members.size + ", selfInfo:${realRemoteInfo.toSimpleString()}")

        var firstOrganizer: MeetingMemberInfo? = null
        var firstCoHoster: MeetingMemberInfo? = null
        var firstAttendee: MeetingMemberInfo? = null
        // The loop stops at the first unblocked host other than self. A blocked host does not stop
        // it, and co-host and attendee candidates keep the first unblocked match seen. For
        // example, [attendee X, blocked host H, co-host C] gives firstAttendee X and firstCoHoster
        // C.
        loop@ for (it in members) {
            if (it.role == MeetingMemberRole.HOST && !isSelf(it.userId)) {
                if (!it.isVideoBlocked) {
                    firstOrganizer = it
                    iLog("filter", "first organizer:" + it.toSimpleString())
                    break@loop
                }else {
                    wLog("filter", "firstOrganizer is video blocked")
                }
            }
            if (it.role == MeetingMemberRole.CO_HOST && !isSelf(it.userId) && firstCoHoster == null) {
                if (!it.isVideoBlocked) {
                    firstCoHoster = it
                    iLog("filter", "first co_host:" + it.toSimpleString())
                }else {
                    wLog("filter", "firstHoster is video blocked")
                }
            }
            if (it.role == MeetingMemberRole.ATTENDEE && !isSelf(it.userId) && firstAttendee == null) {
                if (!it.isVideoBlocked) {
                    firstAttendee = it
                    iLog("filter", "first attendee:" + it.toSimpleString())
                }else {
                    wLog("filter", "firstAttendee is video blocked")
                }
            }
        }
        // Role decides the winner rather than list position, so in the example above C is chosen
        // over the earlier X.
        if (firstOrganizer != null) {
            realRemoteInfo = firstOrganizer
            iLog("filter", "realRemoteInfo is organizer")
        }else if(firstCoHoster != null){
            realRemoteInfo = firstCoHoster
            iLog("filter", "realRemoteInfo is co_host")
        }else if(firstAttendee != null){
            realRemoteInfo = firstAttendee
            iLog("filter", "realRemoteInfo is attendee")
        }else {
            eLog("filter", "realRemoteInfo is self?!")
        }

        val pagerModel = PagerModel().apply {
            setType(2)
        }

        // Self is shown through the local model. Any other member gets a unit model carrying its
        // video and share source ids with the REMOTE video type.
        if (isSelf(realRemoteInfo.userId)) {
            eLog("filter", "remote type has no remote info")
            pagerModel.addMeetingLocalModel(realRemoteInfo)
        } else {
            val unitVideoModel = UnitVideoModel(realRemoteInfo.userId)
            unitVideoModel.setMeetingMemberInfo(realRemoteInfo).setVideoSourceId(realRemoteInfo.videoSourceId)
                    .setShareSourceId(realRemoteInfo.shareSourceId).setVideoType(BaseVideoSession.VideoType.REMOTE)
            pagerModel.addMeetingModel(unitVideoModel)

        }
        val pageStyleWrapper = PageStyleWrapper().apply {
            this.pageStyle = pageStyle
            this.displayId = displayId
            this.pagerModels.add(pagerModel)
        }
        // Each call appends exactly one wrapper for the given displayId to the response it was
        // handed.
        layoutFilterModel.pendingPageStyles.add(pageStyleWrapper)
        return layoutFilterModel
    }

    override fun getName(): String {
        return "RemotePage"
    }

}
