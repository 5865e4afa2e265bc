/*
 * Holds a response's integer data, business code and message text.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity

data class MeetingUpgradeResponseEntity(
        var data:Int = 0,
        var bizCode:Int = 0,
        var message:String = ""
)
