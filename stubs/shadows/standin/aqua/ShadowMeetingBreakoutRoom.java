// Stand-in for the engine's breakout rooms (aqua meeting_breakout_room.MeetingBreakoutRoom): a Robolectric shadow
// for meetings that the host has not split: no rooms, I belong to none, and nobody broadcasts to the rooms.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomInfo;
import com.lanvilio.aqua.meeting_breakout_room.BreakoutRoomSimpleItem;
import com.lanvilio.aqua.meeting_breakout_room.BroadcastVoiceInfo;
import com.lanvilio.aqua.meeting_breakout_room.MeetingBreakoutRoom;
import com.lanvilio.aqua.meeting_breakout_room.MeetingBreakoutRoomObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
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

    @Implementation
    protected static Response<BreakoutRoomInfo> getBreakoutRoomInfo(int bid) {
        return new Response<>(new BreakoutRoomInfo(), OK, "");
    }

    @Implementation
    protected static Response<BreakoutRoomSimpleItem> getMyBelongRoom(int bid) {
        return new Response<>(null, ShadowMeeting.NOT_FOUND, "in no breakout room");
    }

    @Implementation
    protected static Response<BroadcastVoiceInfo> getBroadcastVoiceInfo(int bid) {
        return new Response<>(new BroadcastVoiceInfo(), OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
    }
}
