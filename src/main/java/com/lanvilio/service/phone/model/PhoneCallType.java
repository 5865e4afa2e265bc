package com.lanvilio.service.phone.model;

/**
 * Only two kinds, narrower than the four CallStyle values.
 */
public enum  PhoneCallType {
    P2P,            //普通通话
    TEAMS_MEETING  //teams 会议
}
