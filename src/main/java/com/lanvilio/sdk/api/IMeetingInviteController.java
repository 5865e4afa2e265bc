package com.lanvilio.sdk.api;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.sdk.entity.meeting.UnjoinedMemberInfo;

import java.util.List;

/**
 * Invites people to the current meeting by subject id, node ids or numbers, or calls an unjoined
 * member.
 */
public interface IMeetingInviteController {
    /**
     * Calls a member who has not joined the meeting.
     */
    int callUnjoinedMember(UnjoinedMemberInfo model);

    /**
     * Invite conference member by contact subjectId.
     *
     * @param subjectId contact subject id
     */
    int inviteConfMemberBySubjectId(String subjectId, CallBack<Void, BizCodeModel> callBack);
    /**
     * Invite contact by nodeId.
     *
     * @param nodeIds nodeId
     */
    int inviteContactByNodeIds(List<String> nodeIds, CallBack<Void, BizCodeModel> callBack);
    /**
     * Invite contact by numbers
     */
    int inviteContactByNumbers(List<String> numbers, CallBack<Void, BizCodeModel> callBack);


}
