// Stand-in for the engine's own-user controls in a meeting (aqua meeting_self.MeetingSelf): a Robolectric shadow that
// turns my microphone off and on in the meetings ShadowMeeting has joined (the member state ShadowMeetingUsers keeps);
// also my camera video and my share, telling the observers when they go on and off.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.meeting_self.MeetingSelf;
import com.lanvilio.aqua.meeting_self.MeetingSelfObserver;
import com.lanvilio.aqua.meeting_self.OperatedReason;
import com.lanvilio.aqua.meeting_self.ShareOptions;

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

    @Implementation
    protected static void setVideoOn(int meetingId, String operatorUserName, Callback<Void> cb) {
        if (setVideo(meetingId, true, cb)) {
            for (MeetingSelfObserver o : sObservers) {
                o.onVideoOn(meetingId, ShadowMeetingUsers.OK, "");
            }
        }
    }

    @Implementation
    protected static void setVideoOff(int meetingId, Callback<Void> cb) {
        if (setVideo(meetingId, false, cb)) {
            for (MeetingSelfObserver o : sObservers) {
                o.onVideoOff2(meetingId, ShadowMeetingUsers.OK, "", OperatedReason.Common);
            }
        }
    }

    /** Answers whether my video changed; the observers hear only of a change. */
    private static boolean setVideo(int meetingId, boolean on, Callback<Void> cb) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            cb.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return false;
        }
        boolean changed = ShadowMeetingUsers.setSelfVideo(meetingId, on);
        cb.onSuccess(null);
        return changed;
    }

    @Implementation
    protected static void startShare2(int meetingId, ShareOptions options, Callback<Void> cb) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            cb.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return;
        }
        boolean changed = ShadowMeetingUsers.setSelfShare(meetingId, true);
        cb.onSuccess(null);
        for (MeetingSelfObserver o : changed ? sObservers : List.<MeetingSelfObserver>of()) {
            o.onShareSendStart(meetingId, ShadowMeetingUsers.OK, "");
        }
    }

    @Implementation
    protected static void stopShare(int meetingId, Callback<Void> cb) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            cb.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return;
        }
        boolean changed = ShadowMeetingUsers.setSelfShare(meetingId, false);
        cb.onSuccess(null);
        for (MeetingSelfObserver o : changed ? sObservers : List.<MeetingSelfObserver>of()) {
            o.onShareSendStop(meetingId, ShadowMeetingUsers.OK, "");
        }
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
