/*
 * Adds the three events this side forwards to binding: login state, upgrade cancellation and
 * meeting state.
 */
package com.lanvilio.ymr.meeting.services

import com.lanvilio.yltvcommon.abs.call.model.MeetingState

interface IWhiteBoardClientManager : IWhiteBoardBaseManager {
    fun setMainProcessLogined(isLogined: Boolean)

    fun cancelMeetingUpgrade()

    fun onMeetingStateChange(state: MeetingState)
}
