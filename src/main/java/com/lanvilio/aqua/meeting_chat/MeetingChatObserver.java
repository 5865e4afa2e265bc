/*
 * Empty default chat-event callbacks; subclass it, override only what you need, then pass it to
 * MeetingChat.addObserver.
 */
package com.lanvilio.aqua.meeting_chat;

import java.util.ArrayList;

public class MeetingChatObserver {
    public void onNewChatMessages(int messageType, ArrayList<Message> messages) {
    }

    public void onChatMessageChanged(int messageType, Message message) {
    }

    public void onPrivateDialogChanged(int changeType, int userId) {
    }
}
