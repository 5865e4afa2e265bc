// Stand-in for the engine's in-meeting IM sessions (aqua meeting_im.MeetingIm): a Robolectric shadow that gives each
// meeting ShadowMeeting has joined its public chat session (named after the meeting), which the observers hear they
// have joined once the meeting connects; the session's messages are kept by ShadowImChat.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting.MeetingState;
import com.lanvilio.aqua.meeting_im.MeetingIm;
import com.lanvilio.aqua.meeting_im.MeetingImObserver;
import com.lanvilio.aqua.meeting_im.Session;
import com.lanvilio.aqua.meeting_im.SessionInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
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

    /** The public session of the meeting I am in (the last one to connect). */
    @Implementation
    protected static Response<Session> getPublicSession(int type) {
        ShadowMeeting.Talk in = null;
        for (ShadowMeeting.Talk talk : ShadowMeeting.sTalks.values()) {
            in = talk.state == MeetingState.Connected ? talk : in;
        }
        return in == null ? new Response<>(null, ShadowMeeting.NOT_FOUND, "in no meeting")
                : new Response<>(new Session(true, 0, publicSessionId(in.id), 0, -1, new SessionInfo().setDisplayName(in.subject)),
                ShadowMeeting.OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
    }
}
