/*
 * Adapts the native MeetingChat observer to three abstract callbacks that subclasses implement.
 * getNativeObserver builds an anonymous MeetingChatObserver whose methods each pass the meeting
 * id, a label naming the callback and a lambda to mWrapperHelper.executeNotice. Each lambda calls
 * the matching abstract method without the meeting id. initialize adds mNativeObserver to
 * MeetingChat and unInitialize removes that same object.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat;

import com.lanvilio.aqua.meeting_chat.MeetingChat;
import com.lanvilio.aqua.meeting_chat.MeetingChatObserver;
import com.lanvilio.aqua.meeting_chat.Message;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;

import java.util.ArrayList;

public abstract class ChatObserverWrapper extends AbsMeetingObserverWrapper<MeetingChatObserver> {

    @Override
    protected MeetingChatObserver getNativeObserver() {
        return new MeetingChatObserver() {

            @Override
            public void onNewChatMessages(int meetingId, ArrayList<Message> messages) {
                mWrapperHelper.executeNotice(meetingId, "onNewChatMessages", () -> {
                    // The ChatObserverWrapper.this qualifier is required because, inside the
                    // anonymous class, an unqualified onNewChatMessages call would resolve to the
                    // anonymous observer's own two-argument method and fail to compile.
                    ChatObserverWrapper.this.onNewChatMessages(messages);
                });
            }

            public void onChatMessageChanged(int meetingId, String messageId, int status, long time) {
                mWrapperHelper.executeNotice(meetingId, "onChatMessageChanged", () -> {
                    ChatObserverWrapper.this.onChatMessageChanged(messageId, status, time);
                });
            }

            @Override
            public void onPrivateDialogChanged(int meetingId, int cloudId) {
                mWrapperHelper.executeNotice(meetingId, "onPrivateDialogChanged", () -> {
                    ChatObserverWrapper.this.onPrivateDialogChanged(cloudId);
                });
            }
        };
    }

    @Override
    public void initialize() {
        MeetingChat.addObserver(mNativeObserver);
    }

    /**
     * Removes the same mNativeObserver instance that initialize added, so the field must not be
     * replaced between the two calls.
     */
    @Override
    public void unInitialize() {
        MeetingChat.removeObserver(mNativeObserver);
    }

    protected abstract void onPrivateDialogChanged(int cloudId);

    protected abstract void onChatMessageChanged(String messageId, int status, long time);

    protected abstract void onNewChatMessages(ArrayList<Message> messages);
}
