// Stand-in for the engine's breakout rooms (aqua meeting_breakout_room.MeetingBreakoutRoom): a Robolectric shadow
// that keeps the rooms the host opens in a joined meeting (none until then), with the members assigned to each but not
// yet in it, and the room I have moved into, which ShadowMeeting joins as a talk of its own and whose members I am
// among until I switch or return, and the rooms' calls for the host's help; the host broadcasts a message to the rooms
// (broadcast) and ends the discussion (finishDiscuss) when a test says so.
package standin.aqua;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.meeting_breakout_room.BroadcastSender;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_breakout_room.BoHelpEndReason;
import com.lanvilio.aqua.meeting_breakout_room.BoHelpInfo;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomInfo;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomItem;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomOption;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomStatus;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomUser;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomSimpleItem;
import com.lanvilio.aqua.meeting_breakout_room.BroadcastVoiceInfo;
import com.lanvilio.aqua.meeting_breakout_room.MeetingBreakoutRoom;
import com.lanvilio.aqua.meeting_breakout_room.MeetingBreakoutRoomObserver;
import com.lanvilio.aqua.meeting_info.BoMeetingInfoData;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(MeetingBreakoutRoom.class)
public class ShadowMeetingBreakoutRoom {
    static final int OK = 900200;

    private static final List<MeetingBreakoutRoomObserver> sObservers = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void addObserver(MeetingBreakoutRoomObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingBreakoutRoomObserver observer) {
        sObservers.remove(observer);
    }

    /** The rooms of the meeting (or of the meeting whose room this talk is); none until the host opens some. */
    @Implementation
    protected static Response<BreakoutRoomInfo> getBreakoutRoomInfo(int bid) {
        BreakoutRoomInfo info = sRooms.get(mainOf(bid));
        return new Response<>(info == null ? new BreakoutRoomInfo() : info, OK, "");
    }

    @Implementation
    protected static Response<BreakoutRoomSimpleItem> getMyBelongRoom(int bid) {
        BreakoutRoomItem room = room(mainOf(bid), sMyRoom.getOrDefault(mainOf(bid), -1));
        return room == null ? new Response<>(null, ShadowMeeting.NOT_FOUND, "in no breakout room")
                : new Response<>(new BreakoutRoomSimpleItem(room.getIndex(), room.getSubject(), room.getBid()), OK, "");
    }

    @Implementation
    protected static Response<BroadcastVoiceInfo> getBroadcastVoiceInfo(int bid) {
        return new Response<>(new BroadcastVoiceInfo(), OK, "");
    }

    /** Each meeting's rooms, once its host has opened them. */
    private static final Map<Integer, BreakoutRoomInfo> sRooms = new HashMap<>();
    /** The room I moved into, by meeting. */
    private static final Map<Integer, Integer> sMyRoom = new HashMap<>();
    /** Each room talk's meeting. */
    private static final Map<Integer, Integer> sRoomTalks = new HashMap<>();

    static int mainOf(int talkId) {
        return sRoomTalks.getOrDefault(talkId, talkId);
    }

    /** The meeting's room of that index, or null. */
    static BreakoutRoomItem room(int talkId, int index) {
        BreakoutRoomInfo info = sRooms.get(talkId);
        if (info != null) {
            for (BreakoutRoomItem room : info.getItems()) {
                if (room.getIndex() == index) {
                    return room;
                }
            }
        }
        return null;
    }

    /**
     * I have moved into the meeting's room of that index (none for -1), which is the talk roomTalkId: I leave the
     * members of the room I was in for those of that room; the meeting and its room talks hear of it after the call.
     */
    static void enter(int talkId, int index, int roomTalkId) {
        sMyRoom.put(talkId, index);
        sRoomTalks.put(roomTalkId, talkId);
        BreakoutRoomInfo info = sRooms.get(talkId);
        if (info == null) {
            return;
        }
        ArrayList<BreakoutRoomItem> before = new ArrayList<>();
        for (BreakoutRoomItem room : info.getItems()) {
            before.add(new BreakoutRoomItem(room.getIndex(), room.getSubject(), room.getBid(), new ArrayList<>(room.getUsers())));
            room.getUsers().removeIf(u -> u.getUserId() == ShadowMeetingUsers.SELF);
            if (room.getIndex() == index) {
                MeetingUserInfo me = ShadowMeetingUsers.user(talkId, ShadowMeetingUsers.SELF);
                room.getUsers().add(new BreakoutRoomUser(ShadowMeetingUsers.SELF, me.getSubjectId(),
                        ShadowMeeting.sTalks.get(talkId).selfName, me.getRole(),
                        true, index, room.getBid(), room.getSubject(), true, false, true));
            }
        }
        BreakoutRoomInfo old = new BreakoutRoomInfo(info.getOption(), before);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int id : talks(talkId)) {
                for (MeetingBreakoutRoomObserver o : sObservers) {
                    o.onBreakoutRoomInfoChanged(id, old, info);
                }
            }
        });
    }

    /** The meeting and the talks of its rooms. */
    private static List<Integer> talks(int talkId) {
        List<Integer> talks = new ArrayList<>(List.of(talkId));
        sRoomTalks.forEach((room, main) -> {
            if (main == talkId) {
                talks.add(room);
            }
        });
        return talks;
    }

    /** The breakout meeting a room talk is (its room's bid and subject), or null for a talk that is no room. */
    static BoMeetingInfoData boMeetingInfo(int talkId) {
        Integer main = sRoomTalks.get(talkId);
        BreakoutRoomItem room = main == null ? null : room(main, sMyRoom.getOrDefault(main, -1));
        return room == null ? null : new BoMeetingInfoData(room.getBid(), room.getSubject(), talkId);
    }

    /**
     * The host of a joined meeting opens breakout rooms with these subjects (indexes from 1), which anyone may choose;
     * a subject may assign members of the meeting to its room by name ("Room A=Dave" or "Room A=Dave, Erin"), each
     * listed there as assigned but not yet in it; the observers hear that the discussion has started.
     */
    public static void startDiscuss(int talkId, String... subjects) {
        ArrayList<BreakoutRoomItem> rooms = new ArrayList<>();
        for (int i = 0; i < subjects.length; i++) {
            String[] room = subjects[i].split("=", 2);
            String bid = "bo-" + talkId + "-" + (i + 1);
            ArrayList<BreakoutRoomUser> assigned = new ArrayList<>();
            for (MeetingUserInfo u : ShadowMeetingUsers.users(talkId)) {
                if (room.length > 1 && List.of(room[1].split(",\\s*")).contains(u.getDisplayName())) {
                    assigned.add(new BreakoutRoomUser(u.getUserId(), u.getSubjectId(), u.getDisplayName(), u.getRole(),
                            false, i + 1, bid, room[0], true, true, true));
                }
            }
            rooms.add(new BreakoutRoomItem(i + 1, room[0], bid, assigned));
        }
        BreakoutRoomOption option = new BreakoutRoomOption().setStatus(BreakoutRoomStatus.Started)
                .setStartTime(System.currentTimeMillis()).setAllowChooseRoom(true).setAllowReturnToMeeting(true);
        sRooms.put(talkId, new BreakoutRoomInfo(option, rooms));
        for (MeetingBreakoutRoomObserver o : sObservers) {
            o.onBreakoutRoomStatusChanged(talkId, BreakoutRoomStatus.Finished, BreakoutRoomStatus.Started);
        }
    }

    /**
     * The host ends the discussion: the rooms close once the seconds given have passed; the meeting and its room talks
     * hear that the rooms are finishing.
     */
    public static void finishDiscuss(int talkId, int waitSeconds) {
        BreakoutRoomInfo info = sRooms.get(talkId);
        if (info == null) {
            return;
        }
        info.getOption().setStatus(BreakoutRoomStatus.Finishing).setWaitSeconds(waitSeconds);
        for (int id : talks(talkId)) {
            for (MeetingBreakoutRoomObserver o : sObservers) {
                o.onBreakoutRoomStatusChanged(id, BreakoutRoomStatus.Started, BreakoutRoomStatus.Finishing);
            }
        }
    }

    /** The member of that name broadcasts a message to the rooms of a joined meeting; the observers hear it there. */
    public static void broadcast(int talkId, String sender, String text) {
        for (MeetingBreakoutRoomObserver o : sObservers) {
            o.onRecvBoBroadcastMsg(talkId, new BroadcastSender(0, sender), text);
        }
    }

    /** The rooms that have asked the host for help, by meeting and room index. */
    private static final Map<Integer, HashMap<Integer, BoHelpInfo>> sHelp = new HashMap<>();

    private static HashMap<Integer, BoHelpInfo> help(int talkId) {
        return sHelp.computeIfAbsent(mainOf(talkId), id -> new HashMap<>());
    }

    @Implementation
    protected static Response<BoHelpInfo> getBoHelpInfoByRoomIndex(int bid, int roomIndex) {
        BreakoutRoomItem room = room(mainOf(bid), roomIndex);
        BoHelpInfo info = help(bid).get(roomIndex);
        return room == null ? new Response<>(null, ShadowMeeting.NOT_FOUND, "no such breakout room")
                : new Response<>(info != null ? info : new BoHelpInfo(roomIndex, room.getBid(), false, 0, "", 0, BoHelpEndReason.None), OK, "");
    }

    @Implementation
    protected static Response<HashMap<Integer, BoHelpInfo>> getBoHelpInfoMap(int bid) {
        return new Response<>(new HashMap<>(help(bid)), OK, "");
    }

    /** From my own room I ask the host for help, unless help is asked for already; the observers hear of it. */
    @Implementation
    protected static void requestBoHelp(int bid, int roomIndex, Callback<Void> callback) {
        BreakoutRoomItem room = room(mainOf(bid), roomIndex);
        if (room == null || sMyRoom.getOrDefault(mainOf(bid), -1) != roomIndex) {
            callback.onFailure(ShadowMeeting.NOT_FOUND, "not in that breakout room");
        } else if (help(bid).containsKey(roomIndex)) {
            callback.onFailure(ShadowMeetingSetting.NOT_HOST, "help is asked for already");
        } else {
            setHelp(bid, roomIndex, new BoHelpInfo(roomIndex, room.getBid(), true, ShadowMeetingUsers.SELF,
                    ShadowMeeting.sTalks.get(mainOf(bid)).selfName, 0, BoHelpEndReason.None), callback);
        }
    }

    /** I take back my own call for help. */
    @Implementation
    protected static void cancelBoHelp(int bid, int roomIndex, Callback<Void> callback) {
        BoHelpInfo asked = help(bid).get(roomIndex);
        if (asked == null || asked.getRequestorUserId() != ShadowMeetingUsers.SELF) {
            callback.onFailure(ShadowMeeting.NOT_FOUND, "no call for help of mine");
        } else {
            setHelp(bid, roomIndex, new BoHelpInfo(roomIndex, asked.getBid(), false, ShadowMeetingUsers.SELF,
                    asked.getRequestorDisplayName(), 0, BoHelpEndReason.Cancel), callback);
        }
    }

    private static void setHelp(int bid, int roomIndex, BoHelpInfo info, Callback<Void> callback) {
        if (info.getIsInBoHelpState()) {
            help(bid).put(roomIndex, info);
        } else {
            help(bid).remove(roomIndex);
        }
        callback.onSuccess(null);
        for (MeetingBreakoutRoomObserver o : sObservers) {
            o.onBoHelpStateChanged(bid, info);
        }
    }

    /** Whether the meeting's room of that index waits for the host's help. */
    public static boolean asksForHelp(int talkId, int roomIndex) {
        return help(talkId).containsKey(roomIndex);
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sRooms.clear();
        sMyRoom.clear();
        sRoomTalks.clear();
        sHelp.clear();
    }
}
