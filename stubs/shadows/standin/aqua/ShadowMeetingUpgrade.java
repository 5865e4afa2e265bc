// Stand-in for the engine's call-to-meeting upgrade (aqua meeting_upgrade.MeetingUpgrade): a Robolectric shadow that turns
// a talking call of ShadowCall into an instant meeting of ShadowMeeting (me as host, the far end as member); once the
// meeting (keeping the address of my picture that the upgrade sent) connects the call ends and the observers hear that
// the upgrade finished; a call that the peer upgraded is handed over to the meeting I was moved into.
package standin.aqua;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.call.CallState;
import com.lanvilio.aqua.meeting_common.MediaConfig;
import com.lanvilio.aqua.meeting_upgrade.MeetingUpgrade;
import com.lanvilio.aqua.meeting_upgrade.MeetingUpgradeObserver;
import com.lanvilio.aqua.meeting_upgrade.UpgradeMeetingParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(MeetingUpgrade.class)
public class ShadowMeetingUpgrade {
    private static final List<MeetingUpgradeObserver> sObservers = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void addObserver(MeetingUpgradeObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingUpgradeObserver observer) {
        sObservers.remove(observer);
    }

    /** Only a call that is talking can be upgraded; answers the new meeting's talk id. */
    @Implementation
    protected static Response<Integer> upgradeMeeting2(int fromCallId, UpgradeMeetingParam param, MediaConfig config) {
        ShadowCall.Talk call = ShadowCall.talk(fromCallId);
        if (call == null || call.state != CallState.Talking) {
            return new Response<>(null, ShadowCall.NO_CALL, "no talking call");
        }
        call.upgraded = true;
        String farEnd = call.name.isEmpty() ? call.number : call.name;
        int meetingId = ShadowMeeting.upgrade(param == null || param.getTitle() == null ? farEnd : param.getTitle(), farEnd,
                config != null && config.getAudioSendOn());
        ShadowMeeting.sTalks.get(meetingId).selfAvatarUrl = param == null ? "" : param.getAvatarUrl();
        // after the meeting has connected
        new Handler(Looper.getMainLooper()).post(() -> {
            ShadowCall.farEndHangUp(fromCallId);
            for (MeetingUpgradeObserver o : sObservers) {
                o.onUpgradeFinished(fromCallId, meetingId, ShadowMeeting.OK, "");
            }
        });
        return new Response<>(meetingId, ShadowMeeting.OK, "");
    }

    /** The call that the peer upgraded ends here: I carry on in the meeting. */
    @Implementation
    protected static Response<Void> setUpgradedMeeting(int fromCallId, int toMeetingId) {
        if (ShadowCall.talk(fromCallId) == null) {
            return new Response<>(null, ShadowCall.NO_CALL, "no such call");
        }
        ShadowCall.talk(fromCallId).upgraded = true;
        ShadowCall.farEndHangUp(fromCallId);
        return new Response<>(null, ShadowMeeting.OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
    }
}
