/*
 * Lists the roles a meeting member can hold, with INVALID as the unset value.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum MeetingMemberRole {

    INVALID,

    /**
     * 会议主持人
     */
    HOST,

    /**
     * 联席主持人
     */
    CO_HOST,

    /**
     * 参与者
     */
    ATTENDEE,

	/**
	 * 观众
	 */
	AUDIENCE,

}
