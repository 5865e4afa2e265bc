// Stand-in for the engine's own-user controls in a meeting (aqua meeting_self.MeetingSelf): a Robolectric shadow that
// turns my microphone off and on in the meetings ShadowMeeting has joined (the member state ShadowMeetingUsers keeps).
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.meeting_self.MeetingSelf;
import com.lanvilio.aqua.meeting_self.MeetingSelfObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(MeetingSelf.class)
public class ShadowMeetingSelf {
    private static final List<MeetingSelfObserver> sObservers = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void addObserver(MeetingSelfObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingSelfObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static void mute(int meetingId, Callback<Void> cb) {
        setMic(meetingId, false, cb);
    }

    @Implementation
    protected static void unMute(int meetingId, String operatorUserName, Callback<Void> cb) {
        setMic(meetingId, true, cb);
    }

    private static void setMic(int meetingId, boolean on, Callback<Void> cb) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            cb.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return;
        }
        ShadowMeetingUsers.setSelfMic(meetingId, on);
        cb.onSuccess(null);
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
    }

    /** Whether my microphone can be used, per joined meeting, as the app last told it. */
    private static final Map<Integer, Boolean> sMicAvailable = new ConcurrentHashMap<>();

    @Implementation
    protected static void setMicrophoneAvailable(int meetingId, boolean enabled, Callback<Void> cb) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            cb.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return;
        }
        sMicAvailable.put(meetingId, enabled);
        cb.onSuccess(null);
    }

    public static boolean isMicAvailable(int meetingId) {
        return Boolean.TRUE.equals(sMicAvailable.get(meetingId));
    }
}
