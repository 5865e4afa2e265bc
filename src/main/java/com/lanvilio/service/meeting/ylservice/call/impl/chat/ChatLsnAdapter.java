/*
 * No-op implementation of IChatListener. Each of its six chat callbacks, from a failed full fetch
 * to unread clears, does nothing, so a listener can extend it and override only the events it
 * needs.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat;

import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessageStatus;

import java.util.List;

public class ChatLsnAdapter implements IChatListener {
    @Override
    public void onGetAllImFailed(int cid) {

    }

    @Override
    public void onGetNewChatMessages(int cid, List<MeetingChatMessage> messages) {

    }

    @Override
    public void onChatMessageChanged(int cid, String seq, MeetingChatMessageStatus status, long extra) {

    }

    @Override
    public void onPrivateDialogChanged(int cid, int userId) {

    }

    @Override
    public void onCleanAllGroupUnreadMsg(int cid) {

    }

    @Override
    public void onCleanAllPrivateUnreadMsg(int cid, int userId) {

    }
}
