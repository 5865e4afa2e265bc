/*
 * Listener contract for meeting-wide events: connection, member and audience list changes,
 * recording state, meeting end, invitations and their cancellation, new chat messages,
 * waiting-room changes, device changes and hand raising. Listeners are added through
 * IMeetingService.addMeetingEvent and removed with removeMeetingEvent; DefaultMeetingEvent gives
 * every method an empty body.
 */
package com.lanvilio.sdk.base.call;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.CancelMeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;

import java.util.List;

public interface IMeetingEvent {
    //与会成功
    public void onMeetingConnected();

    //与会者列表更新
    public void onMemberListUpdate(int type);

    //参会者加入
    public void onInteractiveUserAdd(List<MeetingMemberInfo> listUserInfo);

    //参会者删除
    public void onInteractiveUserDelete(List<MeetingDeletedMember> listDeletedUserInfo);

    //观众加入
    public void onBroadcastUserAdd(List<MeetingMemberInfo> listUserInfo);

    //观众删除
    public void onBroadcastUserDelete(List<MeetingDeletedMember> listDeletedUserInfo);

    //会议录制状态改变
    public void onMeetingRecordUpdated();

    //结束会议
    public void onMeetingFinished(BizCodeModel bizCodeModel);

    //收到会议邀请
    public void onMeetingInvite(MeetingInviteModel model);

    //取消入会邀请
    public void onCancelMeetingInvite(CancelMeetingInviteModel model);

    //收到消息
    void onGetNewChatMessages();

    /**
     * 等候室用户添加
     * @param operator
     * @param listUserInfo
     */
    public void onWaitingRoomUserAdded(int operator,List<MeetingMemberInfo> listUserInfo);

    /**
     *
     * @param operator 触发此回调的用户（主持人）
     * @param listDeletedUserInfo 准入用户
     */
    public void onWaitingRoomUserDeleted(int operator,List<MeetingDeletedMember> listDeletedUserInfo);

    /**
     * Carries no payload; a listener that needs the new device set has to query it, for instance
     * with IMeetingService.getMeetingDevicesList.
     */
    public void onMeetingDeviceChanged();


    /**
     * Delivers an action code together with two lists: users who raised their hands and users who
     * lowered them.
     */
    public void onHandUpChanged(int action, List<MeetingSimpleMemberInfo> handsUpUsers, List<MeetingSimpleMemberInfo> handsDownUsers);
}
