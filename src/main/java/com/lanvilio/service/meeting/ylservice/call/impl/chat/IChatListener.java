/*
 * Callbacks for in-meeting chat events: new messages, message status changes, private dialog
 * changes, failed IM loads and cleared unread counts. These callbacks address dialogs by id and
 * give status as MeetingChatMessageStatus, where ChatObserverWrapper's raw callbacks use an int
 * status and cloudId.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat;

import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessageStatus;

import java.util.List;

/**
 * 会中聊天监听
 */
public interface IChatListener {
    void onGetNewChatMessages(int dialogId, List<MeetingChatMessage> messages);

    void onChatMessageChanged(int dialogId, String messageId, MeetingChatMessageStatus status, long errCode);

    void onPrivateDialogChanged(int requestId, int dialogId);

    void onGetAllImFailed(int type);

    void onCleanAllGroupUnreadMsg(int memberId);

    void onCleanAllPrivateUnreadMsg(int dialogId, int requestId);
}
