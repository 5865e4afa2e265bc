// Stand-in for the native engine's abnormal event report (aqua abnormal_event.AbnormalEvent): a Robolectric
// shadow that takes the abnormal events the app uploads and keeps them in memory; no server.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.abnormal_event.AbnormalEvent;
import com.lanvilio.aqua.abnormal_event.AbnormalEventInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(AbnormalEvent.class)
public class ShadowAbnormalEvent {
    private static final List<AbnormalEventInfo> sEvents = new CopyOnWriteArrayList<>();

    @Implementation
    protected static Response<Void> uploadAbnormalEvent(AbnormalEventInfo event) {
        sEvents.add(event);
        return new Response<>(null, 900200, "");
    }

    @Resetter
    public static void reset() {
        sEvents.clear();
    }
}
