/*
 * Turns SDK invite requests into invite calls on the meeting that is active when the call is made.
 * Contact numbers go out with the ACCOUNT invite type, node and subject ids with SUBJECTID.
 * Calling an unjoined member again is allowed only for an entry the meeting service still lists as
 * unjoined.
 */
package com.lanvilio.sdk.api;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.sdk.entity.meeting.UnjoinedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.ylservice.model.MeetingInviteType;

import java.util.List;

public class MeetingInviteController implements IMeetingInviteController {
    private static final String TAG = "MeetingInviteController";

    /**
     * Looked up again on each call rather than cached, so every method acts on whichever meeting
     * is active at that time.
     */
    private IMeetingHandlerWrapper getMeeting() {
        return ServiceManager.getMeetingService().getActiveMeeting().getMeeting();
    }

    @Override
    public int inviteContactByNumbers(List<String> numberList, CallBack<Void, BizCodeModel> callBack) {
        YLog.i(TAG, "inviteContactByNumbers: numberList=" + numberList);
        getMeeting().invite(numberList, MeetingInviteType.ACCOUNT, callBack);
        return 200;
    }

    @Override
    public int inviteContactByNodeIds(List<String> nodeIdList, CallBack<Void, BizCodeModel> callBack) {
        YLog.i(TAG, "inviteContactByNodeIds: nodeIdList=" + nodeIdList);
        getMeeting().invite(nodeIdList, MeetingInviteType.SUBJECTID, callBack);
        return 200;
    }

    @Override
    public int inviteConfMemberBySubjectId(String subjectId, CallBack<Void, BizCodeModel> callBack) {
        YLog.i(TAG, "inviteConfMemberBySubjectId: subjectId=" + subjectId);
        getMeeting().invite(subjectId, MeetingInviteType.SUBJECTID, callBack);
        return 200;
    }

    @Override
    public int callUnjoinedMember(UnjoinedMemberInfo memberInfo) {
        if (memberInfo == null) {
            return -200;
        }
        // Re-invites, with a null callback, only when an entry has both the same contact and the
        // same invite type; a matching contact with a different type does not count, and with no
        // match the method returns -200.
        List<UnjoinedMemberInfo> list = LanvilioSdk.getMeetingService().getUnJoinedMemberInfoList();
        for (UnjoinedMemberInfo info : list) {
            if (info.contact.equals(memberInfo.contact) && info.inviteType.equals(memberInfo.inviteType)) {
                getMeeting().invite(memberInfo.contact, memberInfo.inviteType, null);
                return 200;
            }
        }
        return -200;
    }
}
