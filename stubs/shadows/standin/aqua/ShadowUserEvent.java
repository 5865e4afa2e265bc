// Stand-in for the native engine's user event log (aqua user_event.UserEvent): a Robolectric shadow that
// takes the user events the app adds and keeps them in memory; no server. Whether the server makes Android
// terminals report screen captures for audit comes from server.properties (account.force-android-capture-audit).
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.user_event.UserEvent;
import com.lanvilio.aqua.user_event.UserEventInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(UserEvent.class)
public class ShadowUserEvent {
    private static final List<UserEventInfo> sEvents = new CopyOnWriteArrayList<>();

    @Implementation
    protected static Response<Void> addEvent(UserEventInfo info) {
        sEvents.add(info);
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Void> addEvents(ArrayList<UserEventInfo> list) {
        sEvents.addAll(list);
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> isForceAndroidCaptureAuditEnabled() {
        return new Response<>(Boolean.parseBoolean(ShadowCommonInfo.server().getProperty("account.force-android-capture-audit")), 900200, "");
    }

    @Resetter
    public static void reset() {
        sEvents.clear();
    }
}
