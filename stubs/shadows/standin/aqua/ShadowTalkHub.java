// Stand-in for the engine's talk statistics (aqua talk_hub.TalkHub): a Robolectric shadow that reports which streams
// of a meeting ShadowMeeting has joined flow, from the member states ShadowMeetingUsers keeps (my microphone, camera
// and share going out; the other members' coming in), and of a point-to-point call that ShadowCall holds in talk
// (its audio both ways unless held, mine not while muted; its video both ways in a video call); no media flows
// here, so rates, losses and codecs stay unset; the signal level of either is one bar of three once its network turned
// bad (ShadowVideo.badNetwork), else full.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.call.CallState;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;
import com.lanvilio.aqua.talk_hub.ChannelStats;
import com.lanvilio.aqua.talk_hub.TalkHub;
import com.lanvilio.aqua.talk_hub.TalkStats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TalkHub.class)
public class ShadowTalkHub {

    /** The signal level (0 to 3 bars) of the call in talk or the joined meeting that the talk id names. */
    @Implementation
    protected static void getSignalBarLevel(int talkId, Callback<Integer> callback) {
        ShadowCall.Talk call = ShadowCall.talk(talkId);
        if ((call == null || call.state != CallState.Talking) && !ShadowMeeting.sTalks.containsKey(talkId)) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such talk");
            return;
        }
        callback.onSuccess(ShadowVideo.sBadNetworks.contains(talkId) ? 1 : 3);
    }

    /** The statistics of the call in talk or the joined meeting that the talk id names. */
    @Implementation
    protected static void getStats(int talkId, Callback<TalkStats> callback) {
        ShadowCall.Talk call = ShadowCall.talk(talkId);
        if (call != null && call.state == CallState.Talking) {
            TalkStats stats = new TalkStats();
            stats.getAudio().getSend().setValid(!call.held && !call.muted);
            stats.getAudio().getReceive().setValid(!call.held);
            stats.getVideo().getSend().setEnable(call.video && !call.held);
            stats.getVideo().getRecv().setEnable(call.video && !call.held);
            callback.onSuccess(stats);
            return;
        }
        if (!ShadowMeeting.sTalks.containsKey(talkId)) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
            return;
        }
        TalkStats stats = new TalkStats();
        for (MeetingUserInfo user : ShadowMeetingUsers.users(talkId)) {
            boolean me = user.getUserId() == ShadowMeetingUsers.SELF;
            if (user.getAudio() != null && user.getAudio().getSendOn()) {
                (me ? stats.getAudio().getSend() : stats.getAudio().getReceive()).setValid(true);
            }
            if (user.getVideo() != null && user.getVideo().getSendOn()) {
                if (me) {
                    stats.getVideo().getSend().setUserId(user.getUserId()).setEnable(true);
                } else {
                    stats.getVideo().getRecvList().add(new ChannelStats().setUserId(user.getUserId()).setEnable(true));
                    stats.getVideo().getRecv().setUserId(user.getUserId()).setEnable(true);
                }
            }
            if (user.getShare() != null && user.getShare().getSendOn()) {
                (me ? stats.getShare().getSend() : stats.getShare().getRecv()).setUserId(user.getUserId()).setEnable(true);
            }
        }
        callback.onSuccess(stats);
    }
}
