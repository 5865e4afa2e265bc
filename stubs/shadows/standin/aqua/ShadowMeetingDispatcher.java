// Stand-in for the engine's meeting dispatcher settings (aqua meeting_dispatcher.MeetingDispatcher): a Robolectric shadow
// keeping the dispatcher servers that a join without sign-in goes through (the first one is the main dispatcher).
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_dispatcher.MeetingDispatcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;

@Implements(MeetingDispatcher.class)
public class ShadowMeetingDispatcher {
    private static final ArrayList<String> sDispatchers = new ArrayList<>();

    @Implementation
    protected static Response<String> getMeetingDispatcher() {
        return new Response<>(sDispatchers.isEmpty() ? "" : sDispatchers.get(0), ShadowMeeting.OK, "");
    }

    @Implementation
    protected static Response<Void> setMeetingDispatcher(String mainDispatcher) {
        sDispatchers.remove(mainDispatcher);
        sDispatchers.add(0, mainDispatcher);
        return new Response<>(null, ShadowMeeting.OK, "");
    }

    @Implementation
    protected static Response<ArrayList<String>> getMeetingDispatchers() {
        return new Response<>(new ArrayList<>(sDispatchers), ShadowMeeting.OK, "");
    }

    @Implementation
    protected static Response<Void> setMeetingDispatchers(ArrayList<String> dispatchers) {
        sDispatchers.clear();
        if (dispatchers != null) {
            sDispatchers.addAll(dispatchers);
        }
        return new Response<>(null, ShadowMeeting.OK, "");
    }

    @Resetter
    public static void reset() {
        sDispatchers.clear();
    }
}
