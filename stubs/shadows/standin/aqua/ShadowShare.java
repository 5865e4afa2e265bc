// Stand-in for the engine's hard share (aqua share.Share): a Robolectric shadow that resumes a projection
// device's share into the meeting that ShadowMeeting has joined, and keeps which device the meeting shares.
package standin.aqua;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.meeting.MeetingState;
import com.lanvilio.aqua.share.Share;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Share.class)
public class ShadowShare {
    private static volatile String sSharingDevice = "";

    /** The projection device whose stream the joined meeting shares, "" when none. */
    public static String sharingDevice() {
        return sSharingDevice;
    }

    @Implementation
    protected static void resumeShare(String deviceId, Callback<Void> callback) {
        boolean inMeeting = false;
        for (ShadowMeeting.Talk talk : ShadowMeeting.sTalks.values()) {
            inMeeting |= talk.state == MeetingState.Connected;
        }
        boolean resumed = inMeeting;
        if (resumed) {
            sSharingDevice = deviceId;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (resumed) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "not in a meeting");
            }
        });
    }
}
