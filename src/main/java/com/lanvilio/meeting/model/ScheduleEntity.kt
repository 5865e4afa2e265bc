/*
 * Holds one scheduled conference entry. The short constructor sets type, title, conference number,
 * join time and the show-time flag; the long one sets plan, sequence, password, start, end and
 * ahead times and the video flags. Other fields keep their defaults unless assigned afterwards;
 * thirdConferenceNo, thirdConferencePwd and meetingHistoryInfo have no constructor parameter at
 * all.
 */
package com.lanvilio.meeting.model

import com.lanvilio.service.meeting.ylservice.account.bean.MeetingHistoryModel
import com.lanvilio.ylservice.schedule.bean.ThirdVideoInfo

class ScheduleEntity {
    var title: String = ""
    var conferenceNo: String = ""
    var conferencePwd: String = ""
    var thirdConferenceNo: String = ""
    var thirdConferencePwd: String = ""
    var startTime: Long = 0
    var endTime: Long = 0
    var aheadTime: Long = 0
    var joinTime: Long = 0
    var enableShowTime: Boolean = false
    var planId: String = ""
    var sequence: Long = 0
    var meetingHistoryInfo: MeetingHistoryModel? = null
    var isVideo = true
    var hasThirdVideo = false
    var thirdVideoInfo: ThirdVideoInfo? = null
    var type: Int = 0

    /**
     * Entries built here keep startTime 0, so ScheduleBean.toString passes 0 to
     * ScheduleUtil.getSection for them.
     */
    constructor(type: Int, title: String, conferenceNo: String, joinTime: Long, enableShowTime: Boolean) {
        this.type = type
        this.title = title
        this.conferenceNo = conferenceNo
        this.joinTime = joinTime
        this.enableShowTime = enableShowTime
    }

    /**
     * Because thirdVideoInfo follows the defaulted isThirdVideo and has no default of its own, a
     * call that omits isThirdVideo must pass thirdVideoInfo by name.
     */
    constructor(
        planId: String,
        sequence: Long,
        type: Int,
        title: String,
        conferenceNo: String,
        conferencePwd: String,
        startTime: Long,
        endTime: Long,
        aheadTime: Long,
        enableShowTime: Boolean,
        isVideo: Boolean,
        isThirdVideo: Boolean = false,
        thirdVideoInfo: ThirdVideoInfo?
    ) {
        this.planId = planId
        this.sequence = sequence
        this.type = type
        this.title = title
        this.conferenceNo = conferenceNo
        this.conferencePwd = conferencePwd
        this.startTime = startTime
        this.endTime = endTime
        this.aheadTime = aheadTime
        this.enableShowTime = enableShowTime
        this.isVideo = isVideo
        // The parameter isThirdVideo is stored in hasThirdVideo.
        this.hasThirdVideo = isThirdVideo
        this.thirdVideoInfo = thirdVideoInfo
    }

    override fun toString(): String {
        return "ScheduleEntity(title='$title', conferenceNo='$conferenceNo', conferencePwd='$conferencePwd', thirdConferenceNo='$thirdConferenceNo', thirdConferencePwd='$thirdConferencePwd', startTime=$startTime, endTime=$endTime, aheadTime=$aheadTime, joinTime=$joinTime, enableShowTime=$enableShowTime, planId='$planId', sequence=$sequence, meetingHistoryInfo=$meetingHistoryInfo, isVideo=$isVideo, hasThirdVideo=$hasThirdVideo, thirdVideoInfo=$thirdVideoInfo, type=$type)"
    }


}
