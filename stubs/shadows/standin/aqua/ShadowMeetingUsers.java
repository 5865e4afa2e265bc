// Stand-in for the engine's meeting member service (aqua MeetingUsers): a Robolectric shadow that answers the
// member lists of the meetings ShadowMeeting has joined: me (user 1, under the sender id of my chat messages, carrying the address of my picture that my join sent) and the members that meetings.properties names, each allowed to chat
// (their simple info carries their subject ids);
// every member, newcomers too, carries the chat capability;
// my microphone, camera video, share and raised hand as ShadowMeetingSelf turns them on and off; the host renames,
// sets roles, turns members' cameras on and off, moves them to and from the lobby, removes them and answers raised
// hands; the members ShadowMeetingView spotlights, and each member's face focus; finds members and invitations by
// name; anyone invites people, who stay on the invited list until they join (an invitee of phones.properties answers
// or refuses as the file says, anyone else does not answer; one who answers joins under the invitation's subject id,
// none for a number outside the directory: a guest), whose dialling can be ended and who can be taken off it; a member raises a hand
// (raiseHand), a call on a member's side takes his microphone (occupyMic) or a newcomer waits in the lobby (knock) when a test says so.
// While no host is in a meeting with a host key, I claim the host's role with that key (claimHost).
// The host lets members chat and record locally (which members of a meeting with the feature "local-record" can) or not,
// and stops a member's share (the first listed member shares in a meeting with "member-share").
// The engine fetches the asked members' pictures from their avatar addresses (downloadAvatar2) and tells the observers.
package standin.aqua;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.contact2.ContactInfo;
import com.lanvilio.aqua.media_common.UserPipWindowInfo;
import com.lanvilio.aqua.meeting_common.UserRole;
import com.lanvilio.aqua.meeting_users.CheckInInfo;
import com.lanvilio.aqua.meeting_users.CheckInOperator;
import com.lanvilio.aqua.meeting_users.CheckInStatus;
import com.lanvilio.aqua.meeting_users.DeletedUser;
import com.lanvilio.aqua.meeting_users.InterpreterInfo;
import com.lanvilio.aqua.meeting_users.InviteErrorInfo;
import com.lanvilio.aqua.meeting_users.InviteStatus;
import com.lanvilio.aqua.meeting_users.InviteUserInfo;
import com.lanvilio.aqua.meeting_users.MediaStream;
import com.lanvilio.aqua.meeting_users.ModifiedUser;
import com.lanvilio.aqua.meeting_users.ParticipantCount;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;
import com.lanvilio.aqua.meeting_users.UserCapability;
import com.lanvilio.aqua.meeting_users.UserPermission;
import com.lanvilio.aqua.meeting_users.ResultInfo;
import com.lanvilio.aqua.meeting_users.RollcallUserInfo;
import com.lanvilio.aqua.meeting_users.SpeakerInfo;
import com.lanvilio.aqua.meeting_users.TranslationLanguage;
import com.lanvilio.aqua.meeting_users.MeetingUsers;
import com.lanvilio.aqua.meeting_users.MeetingUsersObserver;
import com.lanvilio.aqua.meeting_users.UserQueryInfo;
import com.lanvilio.aqua.meeting_users.UserSimpleInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

@Implements(MeetingUsers.class)
public class ShadowMeetingUsers {
    static final int OK = 900200;
    /** Roles as the engine numbers them. */
    static final int HOST = 1;
    static final int ATTENDEE = 3;
    /** My own user id in every meeting. */
    static final int SELF = 1;

    private static final List<MeetingUsersObserver> sObservers = new CopyOnWriteArrayList<>();
    /** Each meeting's check-in, once its host has opened one. */
    private static final Map<Integer, CheckInInfo> sCheckIns = new HashMap<>();

    /** Each joined meeting's members, as they stand. */
    private static final Map<Integer, List<MeetingUserInfo>> sUsers = new HashMap<>();

    /**
     * Me (under the name I joined with, with the address of my picture that my join sent) first, then the listed members, who joined with their microphones on; the
     * meeting's host is the one meetings.properties names ("me" or a member), else the first listed member, or me
     * when none is listed.
     */
    static List<MeetingUserInfo> users(int talkId) {
        ShadowMeeting.Talk talk = ShadowMeeting.sTalks.get(talkId);
        if (talk == null) {
            sUsers.remove(talkId);
            return new ArrayList<>();
        }
        return sUsers.computeIfAbsent(talkId, id -> {
            List<MeetingUserInfo> users = new CopyOnWriteArrayList<>();
            String host = !talk.host.isEmpty() ? talk.host : talk.members.isEmpty() ? "me" : talk.members.get(0);
            boolean localRecord = talk.features.contains("local-record");
            users.add(new MeetingUserInfo().setUserId(SELF).setDisplayName(talk.selfName)
                    .setRole(host.equals("me") ? HOST : ATTENDEE).setAudio(mic(talk.selfMicOn)).setVideo(mic(talk.selfVideoOn)).setSubjectId(ShadowImChat.self()).setPerm(new UserPermission().setChat(true)).setCaps(new UserCapability().setChat(true).setLocalRecord(localRecord))
                    .setAvatarUrl(talk.selfAvatarUrl));
            for (int i = 0; i < talk.members.size(); i++) {
                users.add(new MeetingUserInfo().setUserId(SELF + 1 + i).setDisplayName(talk.members.get(i))
                        .setRole(host.equals(talk.members.get(i)) ? HOST : ATTENDEE).setAudio(mic(true))
                        .setSubjectId("member-" + (SELF + 1 + i)).setPerm(new UserPermission().setChat(true)).setCaps(new UserCapability().setChat(true).setLocalRecord(localRecord))
                        .setShare(mic(i == 0 && talk.features.contains("member-share"))));
            }
            return users;
        });
    }

    static MediaStream mic(boolean on) {
        MediaStream audio = new MediaStream();
        audio.setDeviceOn(true);
        audio.setSendOn(on);
        audio.setRecvOn(true);
        return audio;
    }

    /** My microphone in a joined meeting goes on or off; the observers hear that I changed; answers whether it did. */
    static boolean setSelfMic(int talkId, boolean on) {
        return setSelf(talkId, on, MeetingUserInfo::getAudio, MeetingUserInfo::setAudio);
    }

    /** My camera video, likewise. */
    static boolean setSelfVideo(int talkId, boolean on) {
        return setSelf(talkId, on, MeetingUserInfo::getVideo, MeetingUserInfo::setVideo);
    }

    /** My share, likewise, allowing annotation as it asked (0 for none). */
    static boolean setSelfShare(int talkId, boolean on, int annotation) {
        return setSelf(talkId, on, MeetingUserInfo::getShare, (me, share) -> me.setShare(share.setAnnotation(annotation)));
    }

    /** The language my captions are translated into ("" for none); the observers hear that I changed. */
    static boolean setSelfTranslationChannel(int talkId, String channel) {
        update(talkId, user(talkId, SELF), me -> me.setTranslationChannel(channel));
        return true;
    }

    private static boolean setSelf(int talkId, boolean on, Function<MeetingUserInfo, MediaStream> stream,
            BiConsumer<MeetingUserInfo, MediaStream> setStream) {
        MeetingUserInfo me = user(talkId, SELF);
        if (me == null || stream.apply(me).getSendOn() == on) {
            return false;
        }
        MeetingUserInfo old = copy(me);
        setStream.accept(me, mic(on));
        tellSelfChanged(talkId, old, me);
        return true;
    }

    private static void tellSelfChanged(int talkId, MeetingUserInfo old, MeetingUserInfo me) {
        for (MeetingUsersObserver o : sObservers) {
            o.onCurrentUserChange(talkId, old, me);
        }
    }

    private static MeetingUserInfo copy(MeetingUserInfo u) {
        return new MeetingUserInfo().setUserId(u.getUserId()).setDisplayName(u.getDisplayName()).setRole(u.getRole())
                .setAudio(mic(u.getAudio().getSendOn())).setVideo(mic(u.getVideo().getSendOn()))
                .setShare(mic(u.getShare().getSendOn())).setIsHandUp(u.getIsHandUp()).setIsInLobby(u.getIsInLobby())
                .setSubjectId(u.getSubjectId()).setPerm(u.getPerm());
    }

    /** A member's state changes; the observers hear of it (of mine as my own change). */
    private static void update(int talkId, MeetingUserInfo u, Consumer<MeetingUserInfo> change) {
        MeetingUserInfo old = copy(u);
        change.accept(u);
        if (u.getUserId() == SELF) {
            tellSelfChanged(talkId, old, u);
        } else {
            ArrayList<ModifiedUser> changed = new ArrayList<>(List.of(new ModifiedUser(old, u)));
            for (MeetingUsersObserver o : sObservers) {
                if (u.getIsInLobby()) {
                    o.onLobbyUserUpdated(talkId, changed);
                } else {
                    o.onInteractiveUserUpdated(talkId, changed);
                }
            }
        }
    }

    /**
     * What the host does to a member of a joined meeting: refused (answering why) when there is no such member or I
     * do not host, else changed and answered.
     */
    private static void hostChanges(int id, int userId, Callback<Void> callback, Consumer<MeetingUserInfo> change) {
        MeetingUserInfo u = user(id, userId);
        if (u == null || !isSelfHost(id)) {
            callback.onFailure(u == null ? ShadowMeeting.NOT_FOUND : ShadowMeetingSetting.NOT_HOST,
                    u == null ? "no such member" : "only the host can do this");
            return;
        }
        update(id, u, change);
        callback.onSuccess(null);
    }

    /** A hand-up list that names only this member. */
    private static ArrayList<UserSimpleInfo> simple(MeetingUserInfo u) {
        return new ArrayList<>(List.of(new UserSimpleInfo().setUserId(u.getUserId()).setDisplayName(u.getDisplayName())));
    }

    /** A member of a joined meeting raises or lowers a hand; the observers hear of it. Answers whether it changed. */
    static boolean setHandUp(int talkId, int userId, boolean up) {
        MeetingUserInfo u = user(talkId, userId);
        if (u == null || u.getIsHandUp() == up) {
            return false;
        }
        update(talkId, u, x -> x.setIsHandUp(up).setHandUpTime(up ? System.currentTimeMillis() / 1000 : 0));
        for (MeetingUsersObserver o : sObservers) {
            o.onHandUpChanged(talkId, up ? simple(u) : new ArrayList<>(), up ? new ArrayList<>() : simple(u));
        }
        return true;
    }

    /** The member of that name raises a hand in a joined meeting, asking to speak. */
    public static void raiseHand(int talkId, String name) {
        for (MeetingUserInfo u : users(talkId)) {
            if (u.getDisplayName().equals(name)) {
                setHandUp(talkId, u.getUserId(), true);
            }
        }
    }

    /** A call on the side of the member of that name takes his microphone (the engine's AudioOccupancy, 0 when freed); the observers hear of it. */
    public static void occupyMic(int talkId, String name, int occupancy) {
        for (MeetingUserInfo u : users(talkId)) {
            if (u.getDisplayName().equals(name)) {
                update(talkId, u, x -> x.setAudioOccupancy(occupancy));
            }
        }
    }

    /** A newcomer of that name waits in the lobby of a joined meeting, with the microphone on; the observers hear of it. */
    public static void knock(int talkId, String name) {
        MeetingUserInfo newcomer = newcomer(talkId, name).setIsInLobby(true);
        for (MeetingUsersObserver o : sObservers) {
            o.onLobbyUserAdded(talkId, new ArrayList<>(List.of(newcomer)));
        }
    }

    /** A newcomer of that name joins a joined meeting under the next user id, with the microphone on. */
    private static MeetingUserInfo newcomer(int talkId, String name) {
        List<MeetingUserInfo> users = users(talkId);
        int userId = SELF;
        for (MeetingUserInfo u : users) {
            userId = Math.max(userId, u.getUserId());
        }
        MeetingUserInfo newcomer = new MeetingUserInfo().setUserId(userId + 1).setDisplayName(name).setRole(ATTENDEE)
                .setAudio(mic(true)).setSubjectId("member-" + (userId + 1)).setCaps(new UserCapability().setChat(true));
        users.add(newcomer);
        return newcomer;
    }

    /** The host moves a member into the lobby or lets one in; the observers hear who left one list for the other. */
    private static void moveLobby(int id, int userId, boolean inLobby, Callback<Void> callback) {
        MeetingUserInfo u = user(id, userId);
        if (u == null || userId == SELF || !isSelfHost(id)) {
            callback.onFailure(u == null ? ShadowMeeting.NOT_FOUND : ShadowMeetingSetting.NOT_HOST,
                    u == null ? "no such member" : "only the host moves others to and from the lobby");
            return;
        }
        if (u.getIsInLobby() != inLobby) {
            u.setIsInLobby(inLobby);
            ArrayList<DeletedUser> gone = new ArrayList<>(List.of(new DeletedUser(u.getUserId(), 0, u.getSubjectId(),
                    u.getDisplayName(), u.getRole(), OK, "")));
            ArrayList<MeetingUserInfo> added = new ArrayList<>(List.of(u));
            for (MeetingUsersObserver o : sObservers) {
                if (inLobby) {
                    o.onInteractiveUserDeleted(id, gone);
                    o.onLobbyUserAdded(id, added);
                } else {
                    o.onLobbyUserDeleted(id, gone);
                    o.onInteractiveUserAdded(id, added);
                }
                o.onParticipantCountChanged(id, getParticipantCountInfo(id).getData());
            }
        }
        callback.onSuccess(null);
    }

    @Implementation
    protected static void setInLobby(int id, int userId, boolean isInLobby, Callback<Void> callback) {
        moveLobby(id, userId, isInLobby, callback);
    }

    @Implementation
    protected static void setInLobby2(int id, int userId, boolean isInLobby, boolean allowJoinWeb, Callback<Void> callback) {
        moveLobby(id, userId, isInLobby, callback);
    }

    /** The host admits (as setInLobby) or refuses (as removeUser) each member who waits in the lobby. */
    static void answerLobby(int id, boolean admit, Callback<Void> callback) {
        if (!isSelfHost(id)) {
            callback.onFailure(ShadowMeetingSetting.NOT_HOST, "only the host answers the lobby");
            return;
        }
        Callback<Void> each = new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFailure(int bizCode, String message) {
            }
        };
        for (MeetingUserInfo u : new ArrayList<>(users(id))) {
            if (u.getIsInLobby()) {
                if (admit) {
                    moveLobby(id, u.getUserId(), false, each);
                } else {
                    removeUser(id, u.getUserId(), each);
                }
            }
        }
        callback.onSuccess(null);
    }

    /** Whether I host the meeting. */
    static boolean isSelfHost(int talkId) {
        MeetingUserInfo me = user(talkId, SELF);
        return me != null && me.getRole() == HOST;
    }

    static MeetingUserInfo user(int talkId, int userId) {
        for (MeetingUserInfo u : users(talkId)) {
            if (u.getUserId() == userId) {
                return u;
            }
        }
        return null;
    }

    @Implementation
    protected static void addObserver(MeetingUsersObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingUsersObserver observer) {
        sObservers.remove(observer);
    }

    /** No roll call is going on: nobody is called. */
    @Implementation
    protected static Response<RollcallUserInfo> getRollcallUserInfo(int id) {
        return new Response<>(new RollcallUserInfo(), OK, "");
    }

    @Implementation
    protected static Response<MeetingUserInfo> getCurrentUserInfo(int id) {
        return getUserInfo(id, SELF);
    }

    @Implementation
    protected static Response<MeetingUserInfo> getUserInfo(int id, int userId) {
        MeetingUserInfo u = user(id, userId);
        return u == null ? new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such member") : new Response<>(u, OK, "");
    }

    @Implementation
    protected static Response<ArrayList<MeetingUserInfo>> findUsers(int id, ArrayList<Integer> userIds) {
        ArrayList<MeetingUserInfo> found = new ArrayList<>();
        for (MeetingUserInfo u : users(id)) {
            if (userIds != null && userIds.contains(u.getUserId())) {
                found.add(u);
            }
        }
        return new Response<>(found, OK, "");
    }

    /** The members in the meeting whose subject ids are given. */
    @Implementation
    protected static Response<ArrayList<MeetingUserInfo>> getJoinedUserInfo(int id, ArrayList<String> subjects) {
        ArrayList<MeetingUserInfo> found = new ArrayList<>();
        for (MeetingUserInfo u : users(id)) {
            if (subjects != null && subjects.contains(u.getSubjectId()) && !u.getIsInLobby()) {
                found.add(u);
            }
        }
        return new Response<>(found, OK, "");
    }

    /** The members of each given subject id that any member has. */
    @Implementation
    protected static Response<HashMap<String, ArrayList<MeetingUserInfo>>> getUsersBySubjectIds(int id, ArrayList<String> subjectIds) {
        HashMap<String, ArrayList<MeetingUserInfo>> found = new HashMap<>();
        for (MeetingUserInfo u : users(id)) {
            if (subjectIds.contains(u.getSubjectId())) {
                found.computeIfAbsent(u.getSubjectId(), k -> new ArrayList<>()).add(u);
            }
        }
        return new Response<>(found, OK, "");
    }

    @Implementation
    protected static Response<ArrayList<MeetingUserInfo>> findUserIncludeBo(int id, ArrayList<Integer> userIds, boolean includeBoUser) {
        return findUsers(id, userIds);
    }

    /**
     * Fetches the pictures of the asked members (by subject id) of a joined meeting from their avatar addresses (any
     * scheme Java opens, e.g. file:) into the engine's avatar cache, as ShadowAvatar keeps it; sets each fetched one's
     * avatar path and tells the observers of the members whose pictures came. A member whose picture does not come
     * keeps his path (none: initials), and the callback, if any, then answers not found.
     */
    @Implementation
    protected static void downloadAvatar2(int id, ArrayList<String> subjectIds, Callback<Void> callback) {
        ArrayList<MeetingUserInfo> fetched = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (MeetingUserInfo u : users(id)) {
            String url = u.getAvatarUrl();
            if (subjectIds == null || !subjectIds.contains(u.getSubjectId()) || url == null || url.isEmpty()) {
                continue;
            }
            ShadowAvatar.downloadAvatar(url, new Callback<String>() {
                @Override
                public void onSuccess(String path) {
                    u.setAvatarPath(path);
                    fetched.add(u);
                }

                @Override
                public void onFailure(int bizCode, String message) {
                    missing.add(u.getSubjectId());
                }
            });
        }
        if (callback != null) {
            if (!ShadowMeeting.sTalks.containsKey(id)) {
                callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            } else if (!missing.isEmpty()) {
                callback.onFailure(ShadowMeeting.NOT_FOUND, "no picture for " + missing);
            } else {
                callback.onSuccess(null);
            }
        }
        if (!fetched.isEmpty()) {
            for (MeetingUsersObserver o : sObservers) {
                o.onUserAvatarInfoChanged(id, new ArrayList<>(fetched));
            }
        }
    }

    /** The members whose role, place (in the lobby or not) and hand the query names. */
    @Implementation
    protected static Response<ArrayList<UserSimpleInfo>> getUsers(int id, UserQueryInfo query) {
        ArrayList<UserSimpleInfo> list = new ArrayList<>();
        for (MeetingUserInfo u : users(id)) {
            boolean placeWanted = query == null || query.getIsInLobby().isEmpty() || query.getIsInLobby().contains(u.getIsInLobby());
            boolean handWanted = query == null || query.getIsHandUp().isEmpty() || query.getIsHandUp().contains(u.getIsHandUp());
            boolean roleWanted = query == null || query.getRoles().isEmpty();
            if (!roleWanted) {
                for (UserRole.Data role : query.getRoles()) {
                    roleWanted |= role.getData() == u.getRole();
                }
            }
            if (roleWanted && placeWanted && handWanted) {
                list.add(new UserSimpleInfo().setUserId(u.getUserId()).setDisplayName(u.getDisplayName()).setSubjectId(u.getSubjectId()));
            }
        }
        return new Response<>(list, OK, "");
    }

    /** The members that getUsers answers whose names hold the keyword, in any case. */
    @Implementation
    protected static void searchUsers(int id, UserQueryInfo query, String keyword, Callback<ArrayList<UserSimpleInfo>> callback) {
        ArrayList<UserSimpleInfo> found = getUsers(id, query).getData();
        found.removeIf(u -> !u.getDisplayName().toLowerCase().contains(keyword.toLowerCase()));
        callback.onSuccess(found);
    }

    @Implementation
    protected static Response<Boolean> isExistHost(int id) {
        for (MeetingUserInfo u : users(id)) {
            if (u.getRole() == HOST) {
                return new Response<>(true, OK, "");
            }
        }
        return new Response<>(false, OK, "");
    }

    @Implementation
    protected static Response<ParticipantCount> getParticipantCountInfo(int id) {
        return new Response<>(new ParticipantCount((int) users(id).stream().filter(u -> !u.getIsInLobby()).count(), 0), OK, "");
    }

    /** How many members of the meeting send video. */
    @Implementation
    protected static Response<Integer> getVideoOnUserCount(int id) {
        int count = 0;
        for (MeetingUserInfo u : users(id)) {
            if (u.getVideo() != null && u.getVideo().getSendOn()) {
                count++;
            }
        }
        return new Response<>(count, OK, "");
    }

    /** The members of the given ids are spotlit, the others not (as ShadowMeetingView sets it); the observers hear of each change. */
    static void setSpotlight(int talkId, List<Integer> userIds) {
        for (MeetingUserInfo u : users(talkId)) {
            if (u.getIsSpotlight() != userIds.contains(u.getUserId())) {
                update(talkId, u, x -> x.setIsSpotlight(userIds.contains(x.getUserId())));
            }
        }
    }

    /** Whether a member's video is face-focused (user id -1: every member's); the engine starts each member with it on. */
    @Implementation
    protected static Response<Boolean> getUserFaceFocusEnable(int id, int userId) {
        MeetingUserInfo u = user(id, userId);
        return userId == -1 ? new Response<>(users(id).stream().allMatch(MeetingUserInfo::getIsFaceFocus), OK, "")
                : u == null ? new Response<>(null, ShadowMeeting.NOT_FOUND, "no such member") : new Response<>(u.getIsFaceFocus(), OK, "");
    }

    /** Turns a member's face focus (user id -1: every member's) on or off; the observers hear of each change. */
    @Implementation
    protected static Response<Void> setUserFaceFocusEnable(int id, int userId, boolean enable) {
        if (userId != -1 && user(id, userId) == null) {
            return new Response<>(null, ShadowMeeting.NOT_FOUND, "no such member");
        }
        for (MeetingUserInfo u : users(id)) {
            if ((userId == -1 || u.getUserId() == userId) && u.getIsFaceFocus() != enable) {
                update(id, u, x -> x.setIsFaceFocus(enable));
            }
        }
        return new Response<>(null, OK, "");
    }

    /** The host turns a member's microphone off or on; the observers hear of the change. */
    @Implementation
    protected static void setAudioSendOn(int id, int userId, boolean isOn, Callback<Void> callback) {
        MeetingUserInfo u = user(id, userId);
        if (u == null || !isSelfHost(id)) {
            callback.onFailure(u == null ? ShadowMeeting.NOT_FOUND : ShadowMeetingSetting.NOT_HOST,
                    u == null ? "no such member" : "only the host can do this");
            return;
        }
        MeetingUserInfo old = copy(u);
        u.setAudio(mic(isOn));
        callback.onSuccess(null);
        for (MeetingUsersObserver o : sObservers) {
            o.onInteractiveUserUpdated(id, new ArrayList<>(List.of(new ModifiedUser(old, u))));
        }
    }

    /** The host removes a member from the meeting; the observers hear who left and the new count. */
    @Implementation
    protected static void removeUser(int id, int userId, Callback<Void> callback) {
        MeetingUserInfo u = user(id, userId);
        if (u == null || userId == SELF || !isSelfHost(id)) {
            callback.onFailure(u == null ? ShadowMeeting.NOT_FOUND : ShadowMeetingSetting.NOT_HOST,
                    u == null ? "no such member" : "only the host can remove others");
            return;
        }
        users(id).remove(u);
        callback.onSuccess(null);
        DeletedUser gone = new DeletedUser(u.getUserId(), 0, u.getSubjectId(), u.getDisplayName(), u.getRole(), OK, "");
        for (MeetingUsersObserver o : sObservers) {
            o.onInteractiveUserDeleted(id, new ArrayList<>(List.of(gone)));
            o.onParticipantCountChanged(id, getParticipantCountInfo(id).getData());
        }
    }

    /**
     * The host removes a member, as removeUser does; whether the member may come back, or comes back to the lobby, is
     * the server's concern at the next join, which no member of the stand-in makes.
     */
    @Implementation
    protected static void removeUser2(int id, int userId, boolean isBlacklist, boolean allowJoinWeb, Callback<Void> callback) {
        removeUser(id, userId, callback);
    }

    /** The host lets a member chat or not, record the meeting locally or not, and stops a member's share; the observers hear of each change. */
    @Implementation
    protected static void setAllowChat(int id, int userId, boolean isAllow, Callback<Void> callback) {
        hostChanges(id, userId, callback, u -> u.setPerm(perm(u).setChat(isAllow)));
    }

    @Implementation
    protected static void grantLocalRecordPermission(int id, int userId, Callback<Void> callback) {
        hostChanges(id, userId, callback, u -> u.setPerm(perm(u).setRecord(true)));
    }

    @Implementation
    protected static void revokeLocalRecordPermission(int id, int userId, Callback<Void> callback) {
        hostChanges(id, userId, callback, u -> u.setPerm(perm(u).setRecord(false)));
    }

    @Implementation
    protected static void stopShare(int id, int userId, Callback<Void> callback) {
        hostChanges(id, userId, callback, u -> u.setShare(mic(false)));
    }

    /** A member's permissions, copied for a change (the old state keeps its own). */
    private static UserPermission perm(MeetingUserInfo u) {
        UserPermission p = u.getPerm();
        return new UserPermission(p.getRecord(), p.getChat(), p.getAcceptRemoteControlled());
    }

    /** The host turns a member's camera on or off; the observers hear of the change. */
    @Implementation
    protected static void setVideoSendOn(int id, int userId, boolean isOn, Callback<Void> callback) {
        hostChanges(id, userId, callback, u -> u.setVideo(mic(isOn)));
    }

    /** The host gives a member another role (engine numbering); the observers hear of the change. */
    @Implementation
    protected static void setRole(int id, int userId, int role, Callback<Void> callback) {
        if (role < UserRole.Host || role > UserRole.Audience) {
            callback.onFailure(ShadowAudio.BAD_VALUE, "no such role");
            return;
        }
        hostChanges(id, userId, callback, u -> u.setRole(role));
    }

    /** Why a claim of the host's role is refused, as the app reads it: a wrong key, a host present, no host key. */
    static final int HOST_KEY_WRONG = 901392;
    static final int HOST_PRESENT = 901393;
    static final int HOST_KEY_OFF = 901395;

    /**
     * I claim the host's role with the meeting's host key (ShadowMeeting's hostKey): refused while the meeting has no
     * host key, while it has a host, or with another key; else I host and the observers hear of it.
     */
    @Implementation
    protected static void claimHost(int id, String hostPin, Callback<Void> callback) {
        ShadowMeeting.Talk talk = ShadowMeeting.sTalks.get(id);
        MeetingUserInfo me = user(id, SELF);
        if (talk == null || me == null) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
        } else if (talk.hostKey.isEmpty()) {
            callback.onFailure(HOST_KEY_OFF, "the meeting has no host key");
        } else if (isExistHost(id).getData()) {
            callback.onFailure(HOST_PRESENT, "the meeting has a host");
        } else if (!talk.hostKey.equals(hostPin)) {
            callback.onFailure(HOST_KEY_WRONG, "wrong host key");
        } else {
            update(id, me, u -> u.setRole(HOST));
            callback.onSuccess(null);
        }
    }

    /**
     * The host renames anyone, a member only himself and only while the meeting allows it; a blank name is refused.
     * The observers hear of the change.
     */
    @Implementation
    protected static void setDisplayName(int id, int userId, String displayName, Callback<Void> callback) {
        MeetingUserInfo u = user(id, userId);
        if (displayName == null || displayName.trim().isEmpty()) {
            callback.onFailure(ShadowAudio.BAD_VALUE, "a name is needed");
        } else if (u != null && userId == SELF && !isSelfHost(id) && ShadowMeetingSetting.allowsRenameSelf(id)) {
            update(id, u, x -> x.setDisplayName(displayName).setIsNameChanged(true));
            callback.onSuccess(null);
        } else {
            hostChanges(id, userId, callback, x -> x.setDisplayName(displayName).setIsNameChanged(true));
        }
    }

    /** The host answers a raised hand: allowed to speak (the microphone goes on) or not; either way the hand goes down. */
    @Implementation
    protected static void replyHandUp(int id, int userId, boolean allow, Callback<Void> callback) {
        if (user(id, userId) != null && isSelfHost(id) && !setHandUp(id, userId, false)) {
            callback.onFailure(ShadowMeeting.NOT_FOUND, "no hand raised");
            return;
        }
        hostChanges(id, userId, callback, u -> u.setAudio(mic(allow || u.getAudio().getSendOn())));
    }

    @Implementation
    protected static Response<ArrayList<UserSimpleInfo>> getHandUpUsers(int id) {
        ArrayList<UserSimpleInfo> list = new ArrayList<>();
        for (MeetingUserInfo u : users(id)) {
            if (u.getIsHandUp()) {
                list.add(new UserSimpleInfo().setUserId(u.getUserId()).setDisplayName(u.getDisplayName()));
            }
        }
        return new Response<>(list, OK, "");
    }

    /** My languages as an interpreter (none until the host makes me one, see makeMeInterpreter). */
    @Implementation
    protected static Response<InterpreterInfo> getSelfInterpretInfo(int id) {
        return ShadowMeeting.sTalks.containsKey(id) ? new Response<>(sSelfInterpret.getOrDefault(id, new InterpreterInfo()), OK, "")
                : new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting");
    }

    /** Nobody is speaking over a shared annotation. */
    @Implementation
    protected static Response<SpeakerInfo> getCurrentSpeakerInfo(int id) {
        return new Response<>(null, ShadowMeeting.NOT_FOUND, "no speaker");
    }

    /** No face picture-in-picture window is open. */
    @Implementation
    protected static Response<UserPipWindowInfo> getCurrentFacePipWindowInfo(int id) {
        return new Response<>(null, ShadowMeeting.NOT_FOUND, "no face window");
    }

    @Implementation
    protected static Response<ArrayList<Integer>> getSharers(int id) {
        ArrayList<Integer> sharers = new ArrayList<>();
        for (MeetingUserInfo u : users(id)) {
            if (u.getShare().getSendOn()) {
                sharers.add(u.getUserId());
            }
        }
        return new Response<>(sharers, OK, "");
    }

    @Implementation
    protected static Response<ArrayList<Integer>> getWhiteboards(int id) {
        return new Response<>(new ArrayList<>(), OK, "");
    }

    /** Each meeting's invitations, until the people invited join. */
    private static final Map<Integer, ArrayList<InviteUserInfo>> sInvites = new HashMap<>();
    private static int sNextInvite = 1;
    /** How an invitation ended that nobody joined (as the app reads an invitation's result). */
    static final int REFUSED = 901301;
    static final int NOT_ANSWERED = 901303;

    /**
     * Anyone in a joined meeting invites people by contact (account number, contact id, terminal address); a staff
     * member of directory.properties keeps the directory's name, anyone else is named by the contact. Someone invited
     * again is called again, not listed twice. The observers hear that the invitations changed. After
     * ShadowCall.RING_SECONDS an invitee whose number (a staff member's account) phones.properties names answers (joins)
     * or refuses as the file says; anyone else does not answer.
     */
    @Implementation
    protected static void inviteUser(int id, int inviteType, ArrayList<String> peopleNumber, Callback<Void> callback) {
        ShadowMeeting.Talk talk = ShadowMeeting.sTalks.get(id);
        if (talk == null || peopleNumber == null || peopleNumber.isEmpty()) {
            callback.onFailure(talk == null ? ShadowMeeting.NO_SUCH_TALK : ShadowAudio.BAD_VALUE,
                    talk == null ? "no such meeting" : "nobody to invite");
            return;
        }
        ArrayList<InviteUserInfo> invited = sInvites.computeIfAbsent(id, k -> new ArrayList<>());
        for (String contact : peopleNumber) {
            ContactInfo staff = ShadowContact2.directory().get(contact);
            for (ContactInfo c : ShadowContact2.directory().values()) {
                staff = staff == null && contact.equals(c.getAccount()) ? c : staff;
            }
            dropInvites(invited, inviteType, contact);
            InviteUserInfo invite = new InviteUserInfo(inviteType, contact, "invite-" + sNextInvite++, talk.selfName,
                    System.currentTimeMillis() / 1000, InviteStatus.Inviting, ATTENDEE, staff == null ? contact : staff.getName(),
                    staff == null ? "" : staff.getAccount(), new InviteErrorInfo(OK, 0, ""),
                    staff == null ? "" : staff.getContactId(), -1, -1, "");
            invited.add(invite);
            new Handler(Looper.getMainLooper()).postDelayed(() -> answer(id, invite), ShadowCall.RING_SECONDS * 1000L);
        }
        callback.onSuccess(null);
        for (MeetingUsersObserver o : sObservers) {
            o.onInviteRecordUpdated(id);
        }
    }

    /**
     * An invitee still dialled answers (joins the meeting under the name phones.properties gives and the subject id of
     * the invitation, none for a number outside the directory: a guest; leaving the invited list), refuses or does not
     * answer.
     */
    private static void answer(int id, InviteUserInfo invite) {
        if (invite.getInviteState() != InviteStatus.Inviting || !sInvites.getOrDefault(id, new ArrayList<>()).contains(invite)) {
            return;
        }
        String far = ShadowCall.phones().getProperty(invite.getAccount().isEmpty() ? invite.getContact() : invite.getAccount());
        if (far == null || !far.endsWith("|answer")) {
            endInvite(id, invite, far == null ? NOT_ANSWERED : REFUSED, far == null ? "no answer" : "refused");
            return;
        }
        sInvites.get(id).remove(invite);
        MeetingUserInfo joined = newcomer(id, far.substring(0, far.indexOf('|'))).setSubjectId(invite.getSubjectId());
        for (MeetingUsersObserver o : sObservers) {
            o.onInteractiveUserAdded(id, new ArrayList<>(List.of(joined)));
            o.onParticipantCountChanged(id, getParticipantCountInfo(id).getData());
            o.onInviteRecordUpdated(id);
        }
    }

    private static void endInvite(int id, InviteUserInfo invite, int bizCode, String message) {
        invite.setInviteState(InviteStatus.Fail).setResultInfo(new InviteErrorInfo(bizCode, 0, message));
        for (MeetingUsersObserver o : sObservers) {
            o.onInviteRecordUpdated(id);
        }
    }

    /** Ends an invitation that is still dialling: the invitee has not answered. */
    @Implementation
    protected static void cancelInvite(int id, String callId, Callback<Void> callback) {
        for (InviteUserInfo invite : sInvites.getOrDefault(id, new ArrayList<>())) {
            if (invite.getInviteTransId().equals(callId) && invite.getInviteState() == InviteStatus.Inviting) {
                callback.onSuccess(null);
                endInvite(id, invite, NOT_ANSWERED, "cancelled");
                return;
            }
        }
        callback.onFailure(ShadowMeeting.NOT_FOUND, "no invitation is dialling");
    }

    /** Takes the invitations of that kind to that contact off the invited list; the observers hear of it. */
    @Implementation
    protected static void deleteInviteUsers(int id, int inType, String contact, Callback<Void> callback) {
        if (!dropInvites(sInvites.getOrDefault(id, new ArrayList<>()), inType, contact)) {
            callback.onFailure(ShadowMeeting.NOT_FOUND, "no such invitation");
            return;
        }
        callback.onSuccess(null);
        for (MeetingUsersObserver o : sObservers) {
            o.onInviteRecordUpdated(id);
        }
    }

    /** Takes the invitations of that kind to that contact off a meeting's list; true if there were any. */
    private static boolean dropInvites(ArrayList<InviteUserInfo> invited, int inviteType, String contact) {
        return invited.removeIf(i -> i.getType() == inviteType && i.getContact().equals(contact));
    }

    @Implementation
    protected static Response<ArrayList<InviteUserInfo>> getInviteUsers(int id) {
        return ShadowMeeting.sTalks.containsKey(id) ? new Response<>(new ArrayList<>(sInvites.getOrDefault(id, new ArrayList<>())), OK, "")
                : new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting");
    }

    /** The invitations whose invitee's name or contact holds the keyword, in any case. */
    @Implementation
    protected static Response<ArrayList<InviteUserInfo>> searchInviteUsers(int id, String keyword) {
        Response<ArrayList<InviteUserInfo>> invites = getInviteUsers(id);
        if (invites.getData() != null) {
            invites.getData().removeIf(i -> !(i.getDisplayName() + " " + i.getContact()).toLowerCase().contains(keyword.toLowerCase()));
        }
        return invites;
    }

    /** The host (the first listed member) opens a check-in in a joined meeting; the observers hear of it. */
    public static void openCheckIn(int talkId, String instructions, int durationSeconds) {
        MeetingUserInfo host = user(talkId, SELF + 1);
        CheckInInfo info = new CheckInInfo().setId("check-in-" + talkId).setStartTime(System.currentTimeMillis() / 1000)
                .setDuration(durationSeconds).setInstructions(instructions).setStatus(CheckInStatus.Started)
                .setOperatorInfo(new CheckInOperator().setUserId(SELF + 1).setSubjectId("member-" + (SELF + 1))
                        .setDisplayName(host == null ? "" : host.getDisplayName()))
                .setResultInfo(new ResultInfo(OK, ""));
        sCheckIns.put(talkId, info);
        for (MeetingUsersObserver o : sObservers) {
            o.onCheckInStatusChanged(talkId, info);
        }
    }

    /** Whether I have checked in to the meeting's open check-in. */
    public static boolean isCheckedIn(int talkId) {
        CheckInInfo info = sCheckIns.get(talkId);
        return info != null && info.getIsCheckIned();
    }

    @Implementation
    protected static Response<CheckInInfo> getCheckInInfo(int id) {
        CheckInInfo info = sCheckIns.get(id);
        return info == null ? new Response<>(null, ShadowMeeting.NOT_FOUND, "no check-in") : new Response<>(info, OK, "");
    }

    @Implementation
    protected static void checkIn(int id, Callback<Void> callback) {
        CheckInInfo info = sCheckIns.get(id);
        if (info == null) {
            callback.onFailure(ShadowMeeting.NOT_FOUND, "no check-in is open");
            return;
        }
        info.setIsCheckIned(true);
        callback.onSuccess(null);
        for (MeetingUsersObserver o : sObservers) {
            o.onCheckInStatusChanged(id, info);
        }
    }

    /** Each meeting's interpretation channels, once the host has started interpretation. */
    private static final Map<Integer, ArrayList<TranslationLanguage>> sLanguages = new HashMap<>();

    /**
     * The host starts interpretation into the given languages (codes such as "en"); their channels are numbered from
     * 1 in that order (0 is the original sound); the observers hear of the new languages, and the meeting's settings
     * say that interpretation has started.
     */
    public static void startInterpretation(int talkId, String... languages) {
        ArrayList<TranslationLanguage> list = new ArrayList<>();
        for (int i = 0; i < languages.length; i++) {
            list.add(new TranslationLanguage(languages[i], i + 1));
        }
        sLanguages.put(talkId, list);
        for (MeetingUsersObserver o : sObservers) {
            o.onNotifyTranslationLanguagesChanged(talkId, new ArrayList<>(list));
        }
        ShadowMeetingSetting.startInterpretation(talkId);
    }

    /** My interpretation in each meeting where the host has made me an interpreter. */
    private static final Map<Integer, InterpreterInfo> sSelfInterpret = new HashMap<>();

    /**
     * The host makes me the interpreter between two of the meeting's interpretation languages (codes as started); I
     * speak the first until I switch; the observers hear that I am an interpreter and the language I speak.
     */
    public static void makeMeInterpreter(int talkId, String first, String second) {
        MeetingUserInfo me = user(talkId, SELF);
        InterpreterInfo info = new InterpreterInfo(SELF, me.getSubjectId(), me.getDisplayName(), language(talkId, first),
                language(talkId, second), language(talkId, first), true);
        sSelfInterpret.put(talkId, info);
        update(talkId, me, u -> u.setIsInterpreter(true).setActiveLanguage(first));
        for (MeetingUsersObserver o : sObservers) {
            o.onSelfInterpretationUpdate(talkId, info, true);
        }
    }

    private static TranslationLanguage language(int talkId, String name) {
        return sLanguages.get(talkId).stream().filter(l -> l.getName().equals(name)).findFirst().orElseThrow();
    }

    /**
     * As an interpreter I speak one of my two languages, by its channel, and the observers hear of it as of my other
     * changes; answers whether it is one of them.
     */
    static boolean setActiveLanguage(int talkId, int channel) {
        InterpreterInfo info = sSelfInterpret.get(talkId);
        if (info == null || (channel != info.getFirstLanguage().getId() && channel != info.getSecondLanguage().getId())) {
            return false;
        }
        info.setActiveLanguage(channel == info.getFirstLanguage().getId() ? info.getFirstLanguage() : info.getSecondLanguage());
        update(talkId, user(talkId, SELF), u -> u.setActiveLanguage(info.getActiveLanguage().getName()));
        return true;
    }

    @Implementation
    protected static Response<ArrayList<TranslationLanguage>> getTranslationLanguages(int id) {
        return ShadowMeeting.sTalks.containsKey(id) ? new Response<>(new ArrayList<>(sLanguages.getOrDefault(id, new ArrayList<>())), OK, "")
                : new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting");
    }

    /** Every member but me has the microphone turned off or on by the host; the observers hear of the changes. */
    static void setOthersMic(int talkId, boolean on) {
        ArrayList<ModifiedUser> changed = new ArrayList<>();
        for (MeetingUserInfo u : users(talkId)) {
            if (u.getUserId() != SELF && u.getAudio().getSendOn() != on) {
                MeetingUserInfo old = copy(u);
                u.setAudio(mic(on));
                changed.add(new ModifiedUser(old, u));
            }
        }
        if (!changed.isEmpty()) {
            for (MeetingUsersObserver o : sObservers) {
                o.onInteractiveUserUpdated(talkId, new ArrayList<>(changed));
            }
        }
    }

    /** Whether the member of that name sends audio in the meeting. */
    public static boolean isMicOn(int talkId, String name) {
        for (MeetingUserInfo u : users(talkId)) {
            if (u.getDisplayName().equals(name)) {
                return u.getAudio().getSendOn();
            }
        }
        return false;
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sCheckIns.clear();
        sUsers.clear();
        sInvites.clear();
    }
}
