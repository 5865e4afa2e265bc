// Stand-in for the engine's breakout rooms (aqua meeting_breakout_room.MeetingBreakoutRoom): a Robolectric shadow
// that keeps the rooms the host opens in a joined meeting (none until then) and the room I have moved into, which
// ShadowMeeting joins as a talk of its own; nobody broadcasts to the rooms.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomInfo;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomItem;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomOption;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomStatus;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomSimpleItem;
import com.lanvilio.aqua.meeting_breakout_room.BroadcastVoiceInfo;
import com.lanvilio.aqua.meeting_breakout_room.MeetingBreakoutRoom;
import com.lanvilio.aqua.meeting_breakout_room.MeetingBreakoutRoomObserver;
import com.lanvilio.aqua.meeting_info.BoMeetingInfoData;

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

    private static int mainOf(int talkId) {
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

    /** I have moved into the meeting's room of that index, which is the talk roomTalkId. */
    static void enter(int talkId, int index, int roomTalkId) {
        sMyRoom.put(talkId, index);
        sRoomTalks.put(roomTalkId, talkId);
    }

    /** The breakout meeting a room talk is (its room's bid and subject), or null for a talk that is no room. */
    static BoMeetingInfoData boMeetingInfo(int talkId) {
        Integer main = sRoomTalks.get(talkId);
        BreakoutRoomItem room = main == null ? null : room(main, sMyRoom.getOrDefault(main, -1));
        return room == null ? null : new BoMeetingInfoData(room.getBid(), room.getSubject(), talkId);
    }

    /**
     * The host of a joined meeting opens breakout rooms with these subjects (indexes from 1), which anyone may choose;
     * the observers hear that the discussion has started.
     */
    public static void startDiscuss(int talkId, String... subjects) {
        ArrayList<BreakoutRoomItem> rooms = new ArrayList<>();
        for (int i = 0; i < subjects.length; i++) {
            rooms.add(new BreakoutRoomItem(i + 1, subjects[i], "bo-" + talkId + "-" + (i + 1), new ArrayList<>()));
        }
        BreakoutRoomOption option = new BreakoutRoomOption().setStatus(BreakoutRoomStatus.Started)
                .setStartTime(System.currentTimeMillis()).setAllowChooseRoom(true).setAllowReturnToMeeting(true);
        sRooms.put(talkId, new BreakoutRoomInfo(option, rooms));
        for (MeetingBreakoutRoomObserver o : sObservers) {
            o.onBreakoutRoomStatusChanged(talkId, BreakoutRoomStatus.Finished, BreakoutRoomStatus.Started);
        }
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
    }
}
