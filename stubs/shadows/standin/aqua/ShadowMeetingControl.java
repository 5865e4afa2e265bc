// Stand-in for the engine's meeting control (aqua meeting_control.MeetingControl): a Robolectric shadow that answers
// the recording state that ShadowMeetingRecord keeps and mutes or unmutes all other members for the host; the host
// admits or refuses all who wait in the lobby (ShadowMeetingUsers' members) and lowers all raised hands; the host
// starts, pauses, resumes and stops the meeting's live stream (watched at schedule.properties' live.link and the
// meeting's number) to the platforms of server.properties (YouTube among them, where the YouTube stream follows it); no
// third-party stream runs and the host has set no barrage.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_control.BarrageInfo;
import com.lanvilio.aqua.meeting_control.LiveStreamInfo;
import com.lanvilio.aqua.meeting_control.LiveStreamPlatform;
import com.lanvilio.aqua.meeting_control.LiveStreamState;
import com.lanvilio.aqua.meeting_control.MeetingControl;
import com.lanvilio.aqua.meeting_control.MeetingControlObserver;
import com.lanvilio.aqua.meeting_control.RecordInfo;
import com.lanvilio.aqua.meeting_control.RecordNotifyState;
import com.lanvilio.aqua.meeting_control.RecordState;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(MeetingControl.class)
public class ShadowMeetingControl {
    static final int OK = 900200;

    private static final List<MeetingControlObserver> sObservers = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void addObserver(MeetingControlObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingControlObserver observer) {
        sObservers.remove(observer);
    }

    /** The cloud recording as ShadowMeetingRecord keeps it. */
    @Implementation
    protected static Response<RecordInfo> getRecordInfo(int meetingId) {
        int state = ShadowMeetingRecord.cloudState(meetingId);
        return new Response<>(new RecordInfo().setState(state == com.lanvilio.aqua.meeting_record.RecordState.Paused
                ? RecordState.Paused : state == com.lanvilio.aqua.meeting_record.RecordState.Started
                ? RecordState.Started : RecordState.Stopped), OK, "");
    }

    @Implementation
    protected static Response<RecordNotifyState.Data> getRecordNotifyState(int meetingId) {
        return new Response<>(new RecordNotifyState.Data(RecordNotifyState.Hidden), OK, "");
    }

    /** Each joined meeting's live stream (LiveStreamState), stopped until its host starts it. */
    private static final Map<Integer, Integer> sLive = new HashMap<>();

    private static LiveStreamInfo live(int meetingId) {
        int state = sLive.getOrDefault(meetingId, LiveStreamState.Stopped);
        ShadowMeeting.Talk talk = ShadowMeeting.sTalks.get(meetingId);
        return new LiveStreamInfo().setState(state).setWatchUrl(state == LiveStreamState.Stopped || talk == null ? ""
                : ShadowCommonInfo.properties("schedule.properties").getProperty("live.link", "") + talk.number);
    }

    @Implementation
    protected static Response<LiveStreamInfo> getLiveStreamInfo(int meetingId) {
        return new Response<>(live(meetingId), OK, "");
    }

    /** The meeting's live stream reaches YouTube too while the server streams to it (server.properties' platforms). */
    private static boolean onYoutube() {
        return List.of(ShadowCommonInfo.server().getProperty("meeting.live-platforms").replace(" ", "").split(","))
                .contains(String.valueOf(LiveStreamPlatform.Youtube));
    }

    @Implementation
    protected static Response<LiveStreamInfo> getYoutubeLiveStreamInfo(int meetingId) {
        return new Response<>(onYoutube() ? live(meetingId) : new LiveStreamInfo().setState(LiveStreamState.Stopped), OK, "");
    }

    @Implementation
    protected static void stopYoutubeLiveStream(int meetingId, Callback<Void> callback) {
        stopLiveStream(meetingId, callback);
    }

    @Implementation
    protected static Response<LiveStreamState.Data> getAllLiveStreamState(int meetingId) {
        return new Response<>(new LiveStreamState.Data(live(meetingId).getState()), OK, "");
    }

    @Implementation
    protected static Response<LiveStreamState.Data> getThirdPartyLiveStreamState(int meetingId) {
        return new Response<>(new LiveStreamState.Data(LiveStreamState.Stopped), OK, "");
    }

    @Implementation
    protected static void startLiveStream(int meetingId, Callback<Void> callback) {
        setLive(meetingId, LiveStreamState.Started, callback, LiveStreamState.Stopped);
    }

    @Implementation
    protected static void pauseLiveStream(int meetingId, Callback<Void> callback) {
        setLive(meetingId, LiveStreamState.Paused, callback, LiveStreamState.Started);
    }

    @Implementation
    protected static void resumeLiveStream(int meetingId, Callback<Void> callback) {
        setLive(meetingId, LiveStreamState.Started, callback, LiveStreamState.Paused);
    }

    @Implementation
    protected static void stopLiveStream(int meetingId, Callback<Void> callback) {
        setLive(meetingId, LiveStreamState.Stopped, callback, LiveStreamState.Started, LiveStreamState.Paused);
    }

    /** The host moves the live stream from one of the given states to another; the observers hear of it. */
    private static void setLive(int meetingId, int state, Callback<Void> callback, Integer... from) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
        } else if (!ShadowMeetingUsers.isSelfHost(meetingId)) {
            callback.onFailure(ShadowMeetingSetting.NOT_HOST, "only the host can do this");
        } else if (!List.of(from).contains(live(meetingId).getState())) {
            callback.onFailure(ShadowAudio.BAD_VALUE, "the live stream is not in a state for that");
        } else {
            sLive.put(meetingId, state);
            callback.onSuccess(null);
            for (MeetingControlObserver o : sObservers) {
                o.onLiveStreamStateChanged(meetingId, live(meetingId));
                if (onYoutube()) {
                    o.onYoutubeLiveStreamStateChanged(meetingId, live(meetingId));
                }
            }
        }
    }

    @Implementation
    protected static Response<ArrayList<LiveStreamInfo>> getThirdPartyLiveStreamInfo(int meetingId) {
        return new Response<>(new ArrayList<>(), OK, "");
    }

    /** The platforms the meeting server streams a joined meeting to (server.properties, the engine's LiveStreamPlatform codes). */
    @Implementation
    protected static Response<ArrayList<LiveStreamPlatform.Data>> getLiveStreamPlatforms(int meetingId) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            return new Response<>(null, ShadowMeeting.NO_SUCH_TALK, "no such meeting");
        }
        ArrayList<LiveStreamPlatform.Data> platforms = new ArrayList<>();
        for (String code : ShadowCommonInfo.server().getProperty("meeting.live-platforms").split(",")) {
            platforms.add(new LiveStreamPlatform.Data(Integer.parseInt(code.trim())));
        }
        return new Response<>(platforms, OK, "");
    }

    @Implementation
    protected static Response<BarrageInfo> getBarrage(int meetingId) {
        return new Response<>(null, ShadowMeeting.NOT_FOUND, "no barrage is set");
    }

    /** The host turns every other member's microphone off; anyone else is refused. */
    @Implementation
    protected static void muteAll(int meetingId, Callback<Void> callback) {
        setOthersMic(meetingId, false, callback);
    }

    @Implementation
    protected static void unmuteAll(int meetingId, Callback<Void> callback) {
        setOthersMic(meetingId, true, callback);
    }

    private static void setOthersMic(int meetingId, boolean on, Callback<Void> callback) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
        } else if (!ShadowMeetingUsers.isSelfHost(meetingId)) {
            callback.onFailure(ShadowMeetingSetting.NOT_HOST, "only the host can do this");
        } else {
            ShadowMeetingUsers.setOthersMic(meetingId, on);
            callback.onSuccess(null);
        }
    }

    /** The host lets everyone waiting in the lobby in, as setInLobby does for one. */
    @Implementation
    protected static void lobbyAdmitAll(int meetingId, Callback<Void> callback) {
        ShadowMeetingUsers.answerLobby(meetingId, true, callback);
    }

    /** The host turns everyone waiting in the lobby away, as removeUser does for one. */
    @Implementation
    protected static void lobbyRefuseAll(int meetingId, Callback<Void> callback) {
        ShadowMeetingUsers.answerLobby(meetingId, false, callback);
    }

    /** The host lowers every raised hand, as replyHandUp does for one that is not allowed to speak; anyone else is refused. */
    @Implementation
    protected static void rejectAllHandUp(int meetingId, Callback<Void> callback) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            callback.onFailure(ShadowMeeting.NO_SUCH_TALK, "no such meeting");
        } else if (!ShadowMeetingUsers.isSelfHost(meetingId)) {
            callback.onFailure(ShadowMeetingSetting.NOT_HOST, "only the host can do this");
        } else {
            for (MeetingUserInfo u : ShadowMeetingUsers.users(meetingId)) {
                ShadowMeetingUsers.setHandUp(meetingId, u.getUserId(), false);
            }
            callback.onSuccess(null);
        }
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sLive.clear();
    }
}
