/*
 * Lists the two kinds of phone call: point-to-point and Teams meeting.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.phone;

public enum PhoneCallType {
    P2P, TEAMS_MEETING;
}
