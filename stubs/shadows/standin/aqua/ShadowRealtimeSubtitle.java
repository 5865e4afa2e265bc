// Stand-in for the engine's realtime subtitles (aqua realtime_subtitle.RealtimeSubtitle): a Robolectric shadow that
// keeps whether subtitles are on for each kind, off until the app turns them on; a member's spoken sentence reaches
// the observers as a subtitle line when a test says so (speak), and the transcript (ShadowMeetingSubtitle).
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.realtime_subtitle.RealtimeSubtitle;
import com.lanvilio.aqua.realtime_subtitle.RealtimeSubtitleInfo;
import com.lanvilio.aqua.realtime_subtitle.RealtimeSubtitleObserver;
import com.lanvilio.aqua.realtime_subtitle.SentenceStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(RealtimeSubtitle.class)
public class ShadowRealtimeSubtitle {
    private static final Set<Integer> sAvailable = new HashSet<>();
    private static final List<RealtimeSubtitleObserver> sObservers = new CopyOnWriteArrayList<>();
    private static int sNextSentence = 1;

    @Implementation
    protected static void addObserver(RealtimeSubtitleObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(RealtimeSubtitleObserver observer) {
        sObservers.remove(observer);
    }

    /** The member (user id) of a joined meeting says a sentence; the observers get it as a finished subtitle line. */
    public static void speak(int talkId, int userId, String sentence) {
        ArrayList<RealtimeSubtitleInfo> line = new ArrayList<>(List.of(new RealtimeSubtitleInfo(sNextSentence++, userId, sentence,
                SentenceStatus.End, System.currentTimeMillis())));
        ShadowMeetingSubtitle.transcribe(talkId, userId, line.get(0).getSentenceId(), sentence, line.get(0).getTimestamp());
        for (RealtimeSubtitleObserver o : sObservers) {
            o.onRealtimeSubtitleRefresh(talkId, line);
        }
    }

    @Implementation
    protected static Response<Boolean> getSubtitleAvailable(int type) {
        return new Response<>(sAvailable.contains(type), ShadowMeeting.OK, "");
    }

    @Implementation
    protected static Response<Void> setSubtitleAvailable(int type, boolean bOpen) {
        if (bOpen) {
            sAvailable.add(type);
        } else {
            sAvailable.remove(type);
        }
        return new Response<>(null, ShadowMeeting.OK, "");
    }

    @Resetter
    public static void reset() {
        sAvailable.clear();
        sObservers.clear();
    }
}
