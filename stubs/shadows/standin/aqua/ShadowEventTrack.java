// Stand-in for the native engine's event tracking (aqua event_track.EventTrack): a Robolectric shadow that
// takes the buried-point events the app uploads and keeps them in memory; no server.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.event_track.BuriedPointEvent;
import com.lanvilio.aqua.event_track.EventTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(EventTrack.class)
public class ShadowEventTrack {
    private static final List<BuriedPointEvent> sEvents = new CopyOnWriteArrayList<>();

    @Implementation
    protected static Response<Void> uploadBuriedPointEvent(BuriedPointEvent event) {
        sEvents.add(event);
        return new Response<>(null, 900200, "");
    }

    /** The buried-point events uploaded so far, oldest first. */
    public static List<BuriedPointEvent> events() {
        return new ArrayList<>(sEvents);
    }

    @Resetter
    public static void reset() {
        sEvents.clear();
    }
}
