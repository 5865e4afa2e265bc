/*
 * Static native entry points for meeting chat, each implemented outside Java. Except for the
 * observer methods and getChatSavePath, every call takes the local userId first. Methods that take
 * a Callback hand their result to it, while the others return a Response wrapping the result, with
 * Void where there is no value. Private calls add a second user id for the other party, and public
 * calls omit it.
 */
package com.lanvilio.aqua.meeting_chat;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class MeetingChat {
    /**
     * Register with the same instance later passed to removeObserver.
     */
    public static native void addObserver(com.lanvilio.aqua.meeting_chat.MeetingChatObserver observer);

    public static native void removeObserver(com.lanvilio.aqua.meeting_chat.MeetingChatObserver observer);

    /**
     * Search form of getPrivateDialogs, filtered by a name string, with the list delivered to the
     * callback instead of returned.
     */
    public static native void searchPrivateDialogs(int userId, String name, Callback<java.util.ArrayList<com.lanvilio.aqua.meeting_chat.Dialog>> callback);

    public static native Response<java.util.ArrayList<com.lanvilio.aqua.meeting_chat.Dialog>> getPrivateDialogs(int userId);

    public static native Response<Dialog> getPrivateDialog(int userId, int sender);

    public static native Response<Dialog> getPublicDialog(int userId);

    /**
     * Search form of getAvailableUsers, filtered by name, with the result passed to the callback.
     */
    public static native void searchAvailableUsers(int userId, String name, Callback<java.util.ArrayList<MemberSimpleInfo>> callback);

    public static native Response<java.util.ArrayList<MemberSimpleInfo>> getAvailableUsers(int userId);

    public static native Response<java.util.ArrayList<Message>> getPrivateHistory(int userId, int sender);

    public static native Response<java.util.ArrayList<Message>> getPublicHistory(int userId);

    /**
     * Takes a target path, which getChatSavePath can supply, and reports completion through a Void
     * callback.
     */
    public static native void savePrivateChatMsg(int userId, int sender, String path, Callback<Void> callback);

    public static native void saveGroupChatMsg(int userId, String path, Callback<Void> callback);

    public static native void getChatSavePath(Callback<String> callback);

    public static native Response<Void> setPrivateDialogRead(int userId, int sender);

    public static native Response<Void> setPublicDialogRead(int userId);

    /**
     * Marks one message by its string id, unlike the two dialog-level read calls above.
     */
    public static native Response<Void> setMessageRead(int userId, String messageId);

    public static native void sendPrivateMessage(int userId, int recipient, String content, Callback<com.lanvilio.aqua.meeting_chat.Message> callback);

    public static native void sendPublicMessage(int userId, String content, Callback<com.lanvilio.aqua.meeting_chat.Message> callback);

    /**
     * Like sendPublicMessage but with an explicit contentType, such as ContentType.BarrageEmoji;
     * the parameter is a plain int, so the compiler does not check it.
     */
    public static native void sendPublicMessageEx(int userId, String content, int contentType, Callback<com.lanvilio.aqua.meeting_chat.Message> callback);

    public static native void resendMessage(int userId, String messageId, Callback<com.lanvilio.aqua.meeting_chat.Message> callback);

    /**
     * Boxed Integer inside the Response, so unwrap it with care.
     */
    public static native Response<java.lang.Integer> getTotalUnreadCount(int userId);

}
