// Stand-in for the engine's multi-stream meetings (aqua meeting_multi_stream.MeetingMultiStream): a Robolectric shadow
// that keeps the multi-stream users the engine connects for a room's extra cameras (each a user of its own that sends
// one camera into the meeting) and tells the observers; connect plays the engine bringing a camera in.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_multi_stream.MeetingMultiStream;
import com.lanvilio.aqua.meeting_multi_stream.MeetingMultiStreamObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(MeetingMultiStream.class)
public class ShadowMeetingMultiStream {
    private static final List<MeetingMultiStreamObserver> sObservers = new CopyOnWriteArrayList<>();
    /** Multi-stream user id -> the camera (device id) it sends. */
    private static final Map<Integer, String> sUsers = new LinkedHashMap<>();
    private static int sNextUserId = 101;

    @Implementation
    protected static void addObserver(MeetingMultiStreamObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingMultiStreamObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<ArrayList<Integer>> getMultiStreamUserId() {
        return new Response<>(new ArrayList<>(sUsers.keySet()), ShadowMeeting.OK, "");
    }

    @Implementation
    protected static Response<String> getMultiStreamUserDeviceId(int userId) {
        String deviceId = sUsers.get(userId);
        return deviceId == null ? new Response<>(null, ShadowImChat.NOT_FOUND, "no such multi-stream user")
                : new Response<>(deviceId, ShadowMeeting.OK, "");
    }

    /** The engine connects a multi-stream user that sends the camera deviceId; answers its user id. */
    public static int connect(String deviceId) {
        int userId = sNextUserId++;
        sUsers.put(userId, deviceId);
        for (MeetingMultiStreamObserver observer : sObservers) {
            observer.onMultiStreamUserConnected(userId);
        }
        return userId;
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sUsers.clear();
        sNextUserId = 101;
    }
}
