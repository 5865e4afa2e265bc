/*
 * Adds the meeting invite type to the join options, for meetings such as SIP or H323 ones that are
 * joined by the third-party path.
 */
package com.lanvilio.meeting;

import com.lanvilio.ylservice.model.MeetingInviteType;

public class JoinThirdParam extends JoinParam {
    /**
     * 入会的会议类型，其他会议走参数JoinParam
     */
    private MeetingInviteType meetingInviteType;

    public MeetingInviteType getMeetingInviteType() {
        return meetingInviteType;
    }

    public void setMeetingInviteType(MeetingInviteType meetingInviteType) {
        this.meetingInviteType = meetingInviteType;
    }

}
