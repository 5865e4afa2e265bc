// Stand-in for the engine's in-meeting IM sessions (aqua meeting_im.MeetingIm): a Robolectric shadow that gives each
// meeting ShadowMeeting has joined its public chat session (named after the meeting), which the observers hear they
// have joined once the meeting connects, and a private session with each other member; the sessions' messages are
// kept by ShadowImChat and their read positions by ShadowImSession, from which each session's unread count (the other
// members' messages after the read position) is told, to the observers too when a read or a received message changes
// it; the members one can chat with are the meeting's (ShadowMeetingUsers).
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.im_chat.ImMessage;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;
import com.lanvilio.aqua.meeting_im.MeetingIm;
import com.lanvilio.aqua.meeting_im.MeetingImObserver;
import com.lanvilio.aqua.meeting_im.MemberSimpleInfo;
import com.lanvilio.aqua.meeting_im.Session;
import com.lanvilio.aqua.meeting_im.SessionInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(MeetingIm.class)
public class ShadowMeetingIm {
    private static final List<MeetingImObserver> sObservers = new CopyOnWriteArrayList<>();

    /** The public session of a joined meeting, by its talk id. */
    private static long publicSessionId(int talkId) {
        return 7000L + talkId;
    }

    /** A joined meeting has connected: the observers hear that its public session is joined. */
    static void connected(int talkId) {
        for (MeetingImObserver o : sObservers) {
            o.onJoinPublicSession(0, publicSessionId(talkId));
        }
    }

    @Implementation
    protected static void addObserver(MeetingImObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingImObserver observer) {
        sObservers.remove(observer);
    }

    /** My private session with a member of a joined meeting. */
    private static long privateSessionId(int talkId, int userId) {
        return 70_000_000L + talkId * 1000L + userId;
    }

    /** The other members' messages of a session after its read position. */
    private static int unread(long sessionId) {
        Long read = ShadowImSession.getReadSeq(sessionId);
        int count = 0;
        for (ImMessage msg : ShadowImChat.sSessions.getOrDefault(sessionId, new TreeMap<>()).values()) {
            count += msg.getMsgSeq() > (read == null ? 0 : read) && !ShadowImChat.self().equals(msg.getSenderId()) ? 1 : 0;
        }
        return count;
    }

    private static Session session(long sessionId, boolean isPublic, SessionInfo info) {
        Long read = ShadowImSession.getReadSeq(sessionId);
        return new Session(isPublic, unread(sessionId), sessionId, 0, read == null ? -1 : read, info);
    }

    private static Session publicSession(ShadowMeeting.Talk talk) {
        return session(publicSessionId(talk.id), true, new SessionInfo().setDisplayName(talk.subject));
    }

    private static Session privateSession(ShadowMeeting.Talk talk, MeetingUserInfo member) {
        return session(privateSessionId(talk.id, member.getUserId()), false, new SessionInfo(member.getUserId(), member.getRole(), 0,
                member.getDisplayName(), member.getSubjectId(), false, false, false));
    }

    /** The other members of the meeting I am in. */
    private static List<MeetingUserInfo> others(ShadowMeeting.Talk talk) {
        List<MeetingUserInfo> others = new ArrayList<>();
        for (MeetingUserInfo u : ShadowMeetingUsers.users(talk.id)) {
            if (u.getUserId() != ShadowMeetingUsers.SELF) {
                others.add(u);
            }
        }
        return others;
    }

    /** The public session and my private sessions that hold messages, in the meeting I am in. */
    private static List<Session> sessions(ShadowMeeting.Talk talk, String keyWord) {
        List<Session> sessions = new ArrayList<>();
        if (talk == null) {
            return sessions;
        }
        if (keyWord == null) {
            sessions.add(publicSession(talk));
        }
        for (MeetingUserInfo u : others(talk)) {
            long id = privateSessionId(talk.id, u.getUserId());
            if (!ShadowImChat.sSessions.getOrDefault(id, new TreeMap<>()).isEmpty() && (keyWord == null || u.getDisplayName().contains(keyWord))) {
                sessions.add(privateSession(talk, u));
            }
        }
        return sessions;
    }

    private static <T> Response<T> inMeeting(ShadowMeeting.Talk talk, T data) {
        return talk == null ? new Response<>(null, ShadowMeeting.NOT_FOUND, "in no meeting") : new Response<>(data, ShadowMeeting.OK, "");
    }

    /** The public session of the meeting I am in. */
    @Implementation
    protected static Response<Session> getPublicSession(int type) {
        ShadowMeeting.Talk in = ShadowMeeting.in();
        return inMeeting(in, in == null ? null : publicSession(in));
    }

    /** My private session with another member of the meeting I am in. */
    @Implementation
    protected static Response<Session> getPrivateSession(int byType, int id) {
        ShadowMeeting.Talk in = ShadowMeeting.in();
        for (MeetingUserInfo u : in == null ? List.<MeetingUserInfo>of() : others(in)) {
            if (u.getUserId() == id) {
                return new Response<>(privateSession(in, u), ShadowMeeting.OK, "");
            }
        }
        return new Response<>(null, ShadowMeeting.NOT_FOUND, "no such member");
    }

    @Implementation
    protected static Response<ArrayList<Session>> getPrivateSessions(int type) {
        ShadowMeeting.Talk in = ShadowMeeting.in();
        return inMeeting(in, new ArrayList<>(sessions(in, "")));
    }

    @Implementation
    protected static Response<ArrayList<Session>> searchPrivateSessions(int type, String keyWord) {
        ShadowMeeting.Talk in = ShadowMeeting.in();
        return inMeeting(in, new ArrayList<>(sessions(in, keyWord == null ? "" : keyWord)));
    }

    @Implementation
    protected static Response<ArrayList<Session>> getSessionListByIds(ArrayList<Long> sessionIds) {
        ShadowMeeting.Talk in = ShadowMeeting.in();
        ArrayList<Session> found = new ArrayList<>();
        if (in != null && sessionIds.contains(publicSessionId(in.id))) {
            found.add(publicSession(in));
        }
        for (MeetingUserInfo u : in == null ? List.<MeetingUserInfo>of() : others(in)) {
            if (sessionIds.contains(privateSessionId(in.id, u.getUserId()))) {
                found.add(privateSession(in, u));
            }
        }
        return inMeeting(in, found);
    }

    @Implementation
    protected static Response<Integer> getAllSessionUnReadCount(int type) {
        return queryAllSessionUnreadCountExcludeSession(0);
    }

    /** The unread messages of the meeting's sessions but one. */
    @Implementation
    protected static Response<Integer> queryAllSessionUnreadCountExcludeSession(long unUsedSessionId) {
        ShadowMeeting.Talk in = ShadowMeeting.in();
        int count = 0;
        for (Session s : sessions(in, null)) {
            count += s.getSessionId() == unUsedSessionId ? 0 : s.getUnReadCount();
        }
        return inMeeting(in, count);
    }

    /** The session is read up to a message; the observers hear the new unread count. */
    @Implementation
    protected static void setRead(long sessionId, long messageId, Callback<Void> callback) {
        ShadowImSession.setRead(sessionId, messageId, callback);
        unreadChanged();
    }

    /** The observers hear the meeting's unread count, which reading or a received message changed. */
    static void unreadChanged() {
        Integer count = getAllSessionUnReadCount(0).getData();
        for (MeetingImObserver o : sObservers) {
            o.onAllSessionUnReadCountChanged(count == null ? 0 : count);
        }
    }

    /** The members of the meeting I am in whom I can chat with (and me, when asked). */
    @Implementation
    protected static Response<ArrayList<MemberSimpleInfo>> getAvailableUsers(int includeMe) {
        return users(includeMe == 1, "");
    }

    @Implementation
    protected static Response<ArrayList<MemberSimpleInfo>> searchAvailableUsers(int onlineStatus, String displayName) {
        return users(false, displayName == null ? "" : displayName);
    }

    private static Response<ArrayList<MemberSimpleInfo>> users(boolean includeMe, String name) {
        ShadowMeeting.Talk in = ShadowMeeting.in();
        ArrayList<MemberSimpleInfo> users = new ArrayList<>();
        for (MeetingUserInfo u : in == null ? List.<MeetingUserInfo>of() : ShadowMeetingUsers.users(in.id)) {
            if ((includeMe || u.getUserId() != ShadowMeetingUsers.SELF) && u.getDisplayName().contains(name)) {
                users.add(new MemberSimpleInfo(u.getUserId(), u.getDisplayName()));
            }
        }
        return inMeeting(in, users);
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
    }
}
