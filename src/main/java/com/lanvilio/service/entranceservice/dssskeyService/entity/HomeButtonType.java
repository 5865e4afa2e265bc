/*
 * Names the six kinds of button a home entry can be.
 */
package com.lanvilio.service.entranceservice.dssskeyService.entity;

public enum HomeButtonType {

    JoinMeeting,
    MeetingNow,
    Share,
    Phone,
    SmartDial,
    Contact,
}
