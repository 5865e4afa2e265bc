/*
 * Empty bodies for every IMeetingEvent callback, so a listener can extend this class and override
 * only the events it cares about instead of implementing the whole interface.
 */
package com.lanvilio.sdk.base.call;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.CancelMeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;

import java.util.List;

public class DefaultMeetingEvent implements IMeetingEvent {

    @Override
    public void onMeetingConnected() {

    }

    @Override
    public void onMemberListUpdate(int userId) {

    }

    @Override
    public void onInteractiveUserAdd(List<MeetingMemberInfo> users) {

    }

    @Override
    public void onInteractiveUserDelete(List<MeetingDeletedMember> users) {

    }

    @Override
    public void onBroadcastUserAdd(List<MeetingMemberInfo> users) {

    }

    @Override
    public void onBroadcastUserDelete(List<MeetingDeletedMember> users) {

    }

    @Override
    public void onMeetingRecordUpdated() {

    }

    @Override
    public void onMeetingFinished(BizCodeModel bizCodeModel) {

    }

    @Override
    public void onMeetingInvite(MeetingInviteModel model) {

    }

    @Override
    public void onCancelMeetingInvite(CancelMeetingInviteModel model) {

    }

    @Override
    public void onGetNewChatMessages() {

    }

    @Override
    public void onWaitingRoomUserAdded(int operator, List<MeetingMemberInfo> users) {

    }

    @Override
    public void onWaitingRoomUserDeleted(int operator, List<MeetingDeletedMember> users) {

    }

    @Override
    public void onMeetingDeviceChanged() {

    }

    /**
     * users and members match handsUpUsers and handsDownUsers in the interface, in that order.
     */
    @Override
    public void onHandUpChanged(int action, List<MeetingSimpleMemberInfo> users, List<MeetingSimpleMemberInfo> members) {

    }
}
