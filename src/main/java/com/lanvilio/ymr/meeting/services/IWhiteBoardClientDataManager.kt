/*
 * Callbacks that a client-side receiver implements for login state, meeting-upgrade cancellation
 * and meeting-state changes.
 */
package com.lanvilio.ymr.meeting.services

import com.lanvilio.yltvcommon.abs.call.model.MeetingState

interface IWhiteBoardClientDataManager {
    fun setMainProcessLogined(isLogined: Boolean)

    /**
     * 升级会议异常，取消会议
     */
    fun cancelMeetingUpgrade()

    fun onMeetingStateChange(state: MeetingState)
}
