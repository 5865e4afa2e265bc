/*
 * A do-nothing IMemberViewController: initialize, bindMemberInfo, refresh, nameplate toggling and
 * the statistic registrations keep no state and never touch the MemberView. Because nothing is
 * stored, getMemberInfo returns a new default MeetingMemberInfo rather than the one last bound,
 * and the methods may be called in any order.
 */
package com.lanvilio.ylmodulemeetinglayout.interf.impl

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylmodulemeetinglayout.interf.IMemberViewController
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.IChooseMemberHelper
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberView

internal class DefaultMemberViewController : IMemberViewController {

    override fun toggleNameplateContainer() {

    }

    override fun bindMemberInfo(info: MeetingMemberInfo) {

    }

    override fun initialize(
        memberView: MemberView?,
        key: String?
    ) {

    }

    override fun unInitialize() {

    }

    override fun refresh(force: Boolean) {

    }

    override fun registerPerformanceStatisticCallBack(
        userId: Int,
        videoType: BaseVideoSession.VideoType?
    ) {

    }

    override fun unregisterPerformanceStatisticCallBack(userId: Int, videoType: BaseVideoSession.VideoType?) {

    }

    override fun getMemberInfo(): MeetingMemberInfo {
        return MeetingMemberInfo()
    }

    /**
     * False whatever member was bound, since no member is kept.
     */
    override fun allowAddNameplateView(): Boolean {
        return false
    }

    override fun setChooseHelper(helper: IChooseMemberHelper) {

    }
}
