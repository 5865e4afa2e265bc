// Stand-in for the engine's realtime subtitles (aqua realtime_subtitle.RealtimeSubtitle): a Robolectric shadow that
// keeps whether subtitles are on for each kind, off until the app turns them on.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.realtime_subtitle.RealtimeSubtitle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashSet;
import java.util.Set;

@Implements(RealtimeSubtitle.class)
public class ShadowRealtimeSubtitle {
    private static final Set<Integer> sAvailable = new HashSet<>();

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
    }
}
