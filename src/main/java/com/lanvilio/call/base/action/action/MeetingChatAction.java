package com.lanvilio.call.base.action.action;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;

import java.util.List;

/**
 * Shortcuts to the active meeting's chat permissions and private chat history. The attendee
 * level is the MeetingChatPermission ordinal: 1 group and private, 2 group only, 3 host only,
 * 4 none.
 */
public class MeetingChatAction extends BaseAction {

    public int getAttenderChatPermissionType() {
        MeetingChatPermission permission = getMeeting().getAttendeeChatPermission();
        return permission == null ? MeetingChatPermission.INVALID.ordinal() : permission.ordinal();
    }

    public void setAttenderChatPermission(int level, CallBack<Void, BizCodeModel> callBack) {
        getMeeting().setAttendeeChatPermission(MeetingChatPermission.values()[level], callBack);
    }

    /**
     * The audience may chat in the group when its permission is PUBLIC.
     */
    public boolean getAudienceGroupChatAvailable() {
        return MeetingChatPermission.PUBLIC.equals(getMeeting().getAudienceChatPermission());
    }

    public void setAudienceGroupChatAvailable(boolean available, CallBack<Void, BizCodeModel> callBack) {
        getMeeting().setAudienceChatPermission(available ? MeetingChatPermission.PUBLIC : MeetingChatPermission.HOST, callBack);
    }

    public List<MeetingChatMessage> getPrivateHistory(int memberId) {
        return getChat().getPrivateHistory(memberId);
    }

    public void cleanAllPrivateUnreadMsg(int memberId) {
        getChat().cleanAllPrivateUnreadMsg(memberId);
    }
}
