/*
 * Wraps the info of an invited member who has not joined, fixing its row type to unjoined at
 * construction.
 */
package com.lanvilio.call.meetingcontrol.render;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;

public class InvitedModel extends IItemModel {

    public final MeetingInvitedMemberInfo info;

    public InvitedModel(MeetingInvitedMemberInfo info) {
        this.info = info;
        setItemType(TYPE_UNJOINED);
    }

}
