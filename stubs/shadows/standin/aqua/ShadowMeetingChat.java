// Stand-in for the engine's in-meeting chat (aqua meeting_chat.MeetingChat): a Robolectric shadow that keeps the
// public and private messages of the meetings ShadowMeeting has joined in memory, sends mine at once and hands the
// other members' messages to the observers.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_chat.ContentType;
import com.lanvilio.aqua.meeting_chat.Dialog;
import com.lanvilio.aqua.meeting_chat.DialogInfo;
import com.lanvilio.aqua.meeting_chat.MeetingChat;
import com.lanvilio.aqua.meeting_chat.MeetingChatObserver;
import com.lanvilio.aqua.meeting_chat.MemberSimpleInfo;
import com.lanvilio.aqua.meeting_chat.Message;
import com.lanvilio.aqua.meeting_chat.MessageStatus;
import com.lanvilio.aqua.meeting_chat.SenderInfo;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(MeetingChat.class)
public class ShadowMeetingChat {
    static final int OK = 900200;

    private static final List<MeetingChatObserver> sObservers = new CopyOnWriteArrayList<>();
    /** Per meeting: the public messages (key 0) and the private ones by the other member's id. */
    private static final Map<Integer, Map<Integer, List<Message>>> sChats = new HashMap<>();
    private static int sNextUid = 1;

    private static List<Message> dialog(int talkId, int peer) {
        return sChats.computeIfAbsent(talkId, k -> new HashMap<>()).computeIfAbsent(peer, k -> new ArrayList<>());
    }

    private static MeetingUserInfo member(int talkId, int userId) {
        for (MeetingUserInfo u : ShadowMeetingUsers.users(talkId)) {
            if (u.getUserId() == userId) {
                return u;
            }
        }
        return null;
    }

    private static int unread(List<Message> messages) {
        int count = 0;
        for (Message m : messages) {
            count += m.getIsRead() ? 0 : 1;
        }
        return count;
    }

    private static Dialog toDialog(int talkId, int peer) {
        MeetingUserInfo u = member(talkId, peer);
        DialogInfo info = new DialogInfo().setUserId(peer);
        if (u != null) {
            info.setDisplayName(u.getDisplayName()).setRole(u.getRole());
        }
        return new Dialog(peer == 0, unread(dialog(talkId, peer)), info);
    }

    /** Another member of the meeting writes to everyone (isPublic) or to me; the observers hear of it. */
    public static void receive(int talkId, int fromUserId, String content, boolean isPublic) {
        MeetingUserInfo u = member(talkId, fromUserId);
        Message m = new Message("m" + sNextUid++, MessageStatus.Success, content, ContentType.Plain, isPublic,
                new SenderInfo().setUserId(fromUserId).setDisplayName(u == null ? "" : u.getDisplayName()),
                isPublic ? 0 : ShadowMeetingUsers.SELF, System.currentTimeMillis(), false);
        dialog(talkId, isPublic ? 0 : fromUserId).add(m);
        ArrayList<Message> batch = new ArrayList<>();
        batch.add(m);
        for (MeetingChatObserver o : sObservers) {
            o.onNewChatMessages(talkId, batch);
        }
    }

    private static void send(int talkId, int recipient, String content, int contentType, Callback<Message> callback) {
        if (!ShadowMeeting.sTalks.containsKey(talkId)) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "not in this meeting");
            return;
        }
        if (recipient != 0 && member(talkId, recipient) == null) {
            callback.onFailure(ShadowMeeting.NOT_FOUND, "no such member");
            return;
        }
        Message m = new Message("m" + sNextUid++, MessageStatus.Success, content, contentType, recipient == 0,
                new SenderInfo().setUserId(ShadowMeetingUsers.SELF).setDisplayName("Me"), recipient,
                System.currentTimeMillis(), true);
        dialog(talkId, recipient).add(m);
        callback.onSuccess(m);
    }

    /** The messages of a meeting's public chat (peer 0) or of my private chat with a member. */
    public static List<Message> history(int talkId, int peer) {
        return new ArrayList<>(dialog(talkId, peer));
    }

    @Implementation
    protected static void addObserver(MeetingChatObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingChatObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static void sendPublicMessage(int userId, String content, Callback<Message> callback) {
        send(userId, 0, content, ContentType.Plain, callback);
    }

    @Implementation
    protected static void sendPublicMessageEx(int userId, String content, int contentType, Callback<Message> callback) {
        send(userId, 0, content, contentType, callback);
    }

    @Implementation
    protected static void sendPrivateMessage(int userId, int recipient, String content, Callback<Message> callback) {
        send(userId, recipient, content, ContentType.Plain, callback);
    }

    @Implementation
    protected static void resendMessage(int userId, String messageId, Callback<Message> callback) {
        for (List<Message> messages : sChats.getOrDefault(userId, new HashMap<>()).values()) {
            for (Message m : messages) {
                if (m.getUid().equals(messageId)) {
                    callback.onSuccess(m.setStatus(MessageStatus.Success));
                    return;
                }
            }
        }
        callback.onFailure(ShadowMeeting.NOT_FOUND, "no such message");
    }

    @Implementation
    protected static Response<Dialog> getPublicDialog(int userId) {
        return new Response<>(toDialog(userId, 0), OK, "");
    }

    @Implementation
    protected static Response<ArrayList<Message>> getPublicHistory(int userId) {
        return new Response<>(new ArrayList<>(dialog(userId, 0)), OK, "");
    }

    @Implementation
    protected static Response<Dialog> getPrivateDialog(int userId, int sender) {
        return new Response<>(toDialog(userId, sender), OK, "");
    }

    @Implementation
    protected static Response<ArrayList<Message>> getPrivateHistory(int userId, int sender) {
        return new Response<>(new ArrayList<>(dialog(userId, sender)), OK, "");
    }

    /** The private chats that hold a message. */
    @Implementation
    protected static Response<ArrayList<Dialog>> getPrivateDialogs(int userId) {
        ArrayList<Dialog> dialogs = new ArrayList<>();
        for (Map.Entry<Integer, List<Message>> e : sChats.getOrDefault(userId, new HashMap<>()).entrySet()) {
            if (e.getKey() != 0 && !e.getValue().isEmpty()) {
                dialogs.add(toDialog(userId, e.getKey()));
            }
        }
        return new Response<>(dialogs, OK, "");
    }

    @Implementation
    protected static void searchPrivateDialogs(int userId, String name, Callback<ArrayList<Dialog>> callback) {
        ArrayList<Dialog> found = new ArrayList<>();
        for (Dialog d : getPrivateDialogs(userId).getData()) {
            if (name == null || d.getInfo().getDisplayName().toLowerCase().contains(name.toLowerCase())) {
                found.add(d);
            }
        }
        callback.onSuccess(found);
    }

    /** Everyone in the meeting but me. */
    @Implementation
    protected static Response<ArrayList<MemberSimpleInfo>> getAvailableUsers(int userId) {
        ArrayList<MemberSimpleInfo> users = new ArrayList<>();
        for (MeetingUserInfo u : ShadowMeetingUsers.users(userId)) {
            if (u.getUserId() != ShadowMeetingUsers.SELF) {
                users.add(new MemberSimpleInfo().setUserId(u.getUserId()).setDisplayName(u.getDisplayName()));
            }
        }
        return new Response<>(users, OK, "");
    }

    @Implementation
    protected static void searchAvailableUsers(int userId, String name, Callback<ArrayList<MemberSimpleInfo>> callback) {
        ArrayList<MemberSimpleInfo> found = new ArrayList<>();
        for (MemberSimpleInfo u : getAvailableUsers(userId).getData()) {
            if (name == null || u.getDisplayName().toLowerCase().contains(name.toLowerCase())) {
                found.add(u);
            }
        }
        callback.onSuccess(found);
    }

    @Implementation
    protected static Response<Void> setPublicDialogRead(int userId) {
        for (Message m : dialog(userId, 0)) {
            m.setIsRead(true);
        }
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> setPrivateDialogRead(int userId, int sender) {
        for (Message m : dialog(userId, sender)) {
            m.setIsRead(true);
        }
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> setMessageRead(int userId, String messageId) {
        for (List<Message> messages : sChats.getOrDefault(userId, new HashMap<>()).values()) {
            for (Message m : messages) {
                if (m.getUid().equals(messageId)) {
                    m.setIsRead(true);
                }
            }
        }
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Integer> getTotalUnreadCount(int userId) {
        int count = 0;
        for (List<Message> messages : sChats.getOrDefault(userId, new HashMap<>()).values()) {
            count += unread(messages);
        }
        return new Response<>(count, OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sChats.clear();
        sNextUid = 1;
    }
}
