/*
 * Reports the outcome of forwarding messages as one of three status codes, built only through the
 * static factories. Each factory decides which fields are filled. Add-share failure keeps the
 * messages and an error text. Send failure keeps only the messages, with empty text. Success also
 * carries the newly created messages and the chat targets. Callers branch on the is methods rather
 * than on the status value.
 */
package com.zalmevel.app.businesskit.module.message.model;

import com.zalmevel.app.imlib.domain.ChatTarget;
import com.zalmevel.app.imlib.domain.UIMessage;

import java.util.Collection;
import java.util.List;

public class ForwardMessageResult {

    public static final int ADD_SHARE_FAILED = 1;

    public static final int SEND_FAILED = 2;

    public static final int SUCCESS = 3;


    private final int status;
    public final Collection<UIMessage> messageList;
    public final Collection<UIMessage> newMessageList;
    /**
     * newMessageList and chatTargetList are null unless the result came from success.
     */
    public final List<ChatTarget> chatTargetList;

    private final String message;

    private ForwardMessageResult(int status,
                                 Collection<UIMessage> messageList,
                                 Collection<UIMessage> newMessageList,
                                 List<ChatTarget> chatTargetList,
                                 String message) {
        this.status = status;
        this.messageList = messageList;
        this.newMessageList = newMessageList;
        this.chatTargetList = chatTargetList;
        this.message = message;
    }

    public static ForwardMessageResult addShareFailed(Collection<UIMessage> message, String errorMessage) {
        return new ForwardMessageResult(ADD_SHARE_FAILED, message, null, null, errorMessage);
    }

    public static ForwardMessageResult forwardFailed(Collection<UIMessage> message) {
        return new ForwardMessageResult(SEND_FAILED, message, null, null, "");
    }

    public static ForwardMessageResult success(Collection<UIMessage> message,
                                               Collection<UIMessage> newMessageList,
                                               List<ChatTarget> chatTargetList) {
        return new ForwardMessageResult(SUCCESS, message, newMessageList, chatTargetList, "");
    }

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    public boolean isAddShareFailed() {
        return status == ADD_SHARE_FAILED;
    }

    public boolean isSendFailed() {
        return status == SEND_FAILED;
    }

    /**
     * Returns empty text for send failure and success. Only addShareFailed sets a caller-supplied
     * text, which may itself be null.
     */
    public String getMessage() {
        return message;
    }
}
